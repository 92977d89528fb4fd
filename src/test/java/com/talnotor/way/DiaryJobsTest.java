/*
 * Walks the food diary as a user reaches it from the home screen: browsing days, adding catalog
 * foods, adding photo, voice and text records, editing and deleting rows, and submitting draft
 * days for a report. Each test first logs in a new user who has finished the health survey, then
 * opens the diary from MainActivity and waits for the food catalog and the meal rows. Diary
 * content is read on an io thread, so checks go through eventually, assertRows and waitUntil. The
 * row helpers lay out the RecyclerView themselves before reading it. storeFood and storeMedia
 * write records straight into the DatabaseHelper, as the add screens do.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.mvp.utils.MediaManager;
import com.talnotor.service.entity.daily.Food;
import com.talnotor.service.entity.daily.FoodSet;
import com.talnotor.service.entity.report.ReportDetial;
import com.talnotor.service.entity.report.Report;
import com.talnotor.service.entity.report.Quota;
import com.talnotor.way.db.DbUtil;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.ui.daily.DairyBlogActivity;
import com.talnotor.way.ui.daily.FoodFragment;
import com.talnotor.way.ui.daily.MediaRecordActivity;
import com.talnotor.way.ui.daily.SelectFoodActivity;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.talnotor.way.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The food diary, reached from the home screen's diary button. */
public class DiaryJobsTest extends WayTestBase {

    @Test
    public void browsesTheDiaryByDay() {
        loginWithHealthSurveyDone();
        long yesterday = DbUtil.proDay(DbUtil.today());
        // A bun for yesterday's lunch only. Today and the earlier days have only the four meal
        // headers.
        storeFood(yesterday, 3, 2, "馒头", 1, "个");

        ActivityController<DairyBlogActivity> diary = openDiary();
        eventually("今天", () -> text(diary.get(), R.id.date));
        // An empty day shows just the four meal names: breakfast, lunch, dinner and other.
        assertRows(diary.get(), "早餐", "午餐", "晚餐", "其他");
        List<FoodSet> catalog = component().getCacheManager().getGetFoodList().list;
        // The catalog is cached by CacheManager once the diary loads, with these three categories
        // in this order.
        assertEquals(Arrays.asList("主食", "肉蛋奶", "蔬菜水果"), categories(catalog));

        click(diary.get(), R.id.next_day);
        // Stepping forward from today stays on today.
        eventually("今天", () -> text(diary.get(), R.id.date));
        click(diary.get(), R.id.pro_day);
        eventually("昨天", () -> text(diary.get(), R.id.date));
        // A stored food appears as its own row under its meal, with name, count and unit.
        assertRows(diary.get(), "早餐", "午餐", "晚餐", "馒头 1 个", "其他");
        click(diary.get(), R.id.pro_day);
        eventually("前天", () -> text(diary.get(), R.id.date));
        click(diary.get(), R.id.pro_day);
        long day = DbUtil.proDay(DbUtil.proDay(yesterday));
        // Three days back no longer has a relative name and is shown as a full date.
        eventually(DateUtils.getSdfYyyymmdd(new java.util.Date(day)), () -> text(diary.get(), R.id.date));
        click(diary.get(), R.id.next_day);
        eventually("前天", () -> text(diary.get(), R.id.date));
        assertRows(diary.get(), "早餐", "午餐", "晚餐", "其他");
        // a day of last year is shown by its date too, whatever its day of the year
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        lastYear.setTimeInMillis(DbUtil.today());
        lastYear.add(java.util.Calendar.YEAR, -1);
        // getUserStr gives a date a year back in the same full-date form.
        assertEquals(DateUtils.getSdfYyyymmdd(lastYear.getTime()), DateUtils.getUserStr(lastYear.getTimeInMillis()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures told apart by their colour
    public void addsFoodsToAMeal() throws Exception {
        loginWithHealthSurveyDone();
        ActivityController<DairyBlogActivity> diary = openDiary();
        SelectFoodActivity select = openMeal(diary, "午餐");
        ViewGroup tabs = tabs(select);
        // One tab for each of the three catalog categories.
        assertEquals(3, tabs.getChildCount());

        choose(select, 0, "米饭", "2");
        // A tab's badge counts the foods chosen from that tab, and tabs with none hide it.
        assertEquals("1", badge(select, 0));
        assertNull(badge(select, 1));
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals(1, ((ViewPager) select.findViewById(R.id.tabpager)).getCurrentItem());
        choose(select, 1, "鸡蛋", "1");
        assertEquals("1", badge(select, 1));

        // the search works as on the home screen
        ((EditText) select.findViewById(R.id.search)).setText("馒");
        // Typing in the search box brings up a result list, and tapping the first result opens the
        // food's detail screen.
        ListView list = waitForList();
        list.performItemClick(null, 0, 0);
        startNext(FoodDetialActivity.class);

        done(select);
        waitUntil(select::isFinishing);
        DailyEntity today = component().getDatabaseHelper().getDaily(DbUtil.today());
        // Adding foods leaves today as a draft, status 1, with both lunch foods stored.
        assertEquals(1, today.status);
        assertEquals(2, today.lunch.size());
        // Resuming the paused diary makes it read today again and show the new rows.
        diary.resume();
        eventually(6, () -> rows(diary.get()).size());
        List<String> rows = rows(diary.get());
        assertEquals(Arrays.asList("早餐", "午餐"), rows.subList(0, 2));
        // The two lunch rows are compared as a set, so their order does not matter.
        assertEquals(new java.util.HashSet<>(Arrays.asList("米饭 2 克", "鸡蛋 1 克")), new java.util.HashSet<>(rows.subList(2, 4)));
        assertEquals(Arrays.asList("晚餐", "其他"), rows.subList(4, 6));
        // One recorded day makes the streak tip read 1.
        eventually("您已连续记录1天", () -> text(diary.get(), R.id.daily_tip));
    }

    @Test
    public void addsAPhotoVoiceAndTextRecord() throws Exception {
        loginWithHealthSurveyDone();
        ActivityController<DairyBlogActivity> diary = openDiary();
        SelectFoodActivity select = openMeal(diary, "早餐");

        // the gallery: the system's content picker answers with two pictures
        click(select, R.id.media_record);
        // The media button starts the system content picker for images. The test answers for it
        // with two generated pictures in ClipData.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        ClipData picked = new ClipData("images", new String[]{"image/png"}, new ClipData.Item(picture(1)));
        picked.addItem(new ClipData.Item(picture(2)));
        Intent answer = new Intent();
        answer.setClipData(picked);
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, answer);

        ActivityController<MediaRecordActivity> media = next(MediaRecordActivity.class);
        MediaRecordActivity record = media.get();
        // The record screen shows one pager page for each picked picture.
        assertEquals(2, pager(record).getAdapter().getCount());
        ((EditText) record.findViewById(R.id.dec)).setText("午饭的照片");

        // hold to record, release to stop; the recorder's shadow takes the place of the microphone
        TextView tip = record.findViewById(R.id.record_tip);
        tip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // Pressing the record tip starts recording and swaps its text to the release prompt.
        assertEquals("松开结束", tip.getText().toString());
        // The recorder is reached through the activity's private fields, because the shadow's
        // state is the only evidence that recording began.
        Object recording = ReflectionHelpers.getField(record, "audioRecoderUtils");
        MediaRecorder recorder = ReflectionHelpers.getField(recording, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // Bytes written to the recorder's output path become the voice file, which is later
        // compared with what the server stored.
        byte[] voice = "#!AMR\n voice".getBytes("UTF-8");
        String recorded = shadowOf(recorder).getOutputPath();
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(voice);
        }
        tip.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // Releasing stops recording, hides the record control and shows the audio icon in its
        // place.
        assertEquals(View.GONE, record.findViewById(R.id.record).getVisibility());
        View audio = record.findViewById(R.id.audio_icon);
        assertEquals(View.VISIBLE, audio.getVisibility());
        // The media info gives the shadow player a 2000 ms clip at that path, so playback can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(2000, 0));
        audio.performClick();
        MediaPlayer player = ReflectionHelpers.getStaticField(MediaManager.class, "mediaPlayer");
        // MediaManager keeps its player in a static field, and tapping the audio icon must leave
        // it started.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // done uploads; back while it runs asks first
        done(record);
        // Going back while the upload runs asks first. Its cancel button leaves the screen and
        // drops the upload.
        navigateUp(record);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(shows(ask.getWindow().getDecorView(), "正在上传文件，确定取消上传并退出？"));
        ask.findViewById(R.id.cannel).performClick();
        waitUntil(record::isFinishing);
        // Leaving the record screen still counts one record on the select screen.
        assertEquals("1", text(select, R.id.count));

        done(select);
        waitUntil(select::isFinishing);
        DietRecord stored = component().getDatabaseHelper().getDaily(DbUtil.today()).breakfast.get(0);
        // Type 2 marks a photo record; it keeps the note, the local voice path and both pictures.
        assertEquals(2, stored.getType());
        assertEquals("午饭的照片", stored.getTxt());
        assertEquals(recorded, stored.localAudio);
        assertEquals(2, stored.getImage().size());
        // The voice file fetched back from the server must match the bytes written at the
        // recorder's path.
        assertTrue(Arrays.equals(voice, download(stored.audio)));
        assertTrue(download(stored.getImage().get(0)).length > 0);
        diary.resume();
        assertRows(diary.get(), "早餐", "午饭的照片", "午餐", "晚餐", "其他");
    }

    @Test
    public void aFailedUploadKeepsTheScreenAndBackThenLeavesWithoutAsking() {
        loginWithHealthSurveyDone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaRecordActivity.class);
        // The one picture path points to a file that does not exist, so the upload fails.
        intent.putStringArrayListExtra(MediaRecordActivity.KEY_IMAGE,
                new ArrayList<>(Arrays.asList(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath())));
        MediaRecordActivity record = Robolectric.buildActivity(MediaRecordActivity.class, intent).setup().get();
        done(record);
        waitUntil(() -> shows(record, "网络链接失败，请检查下网络设置！"));
        assertFalse(record.isFinishing());
        Dialog before = ShadowDialog.getLatestDialog();
        navigateUp(record);
        assertTrue(record.isFinishing());
        // Back after a failed upload must not raise the confirm dialog: either no new dialog
        // appeared or it is not showing.
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMediaRowOpensTheRecordReadOnly() throws Exception {
        loginWithHealthSurveyDone();
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.amr");
        voice.createNewFile();
        // Meal 1 is breakfast; the empty voice file still makes the audio icon appear.
        storeMedia(DbUtil.today(), 1, "早饭", voice.getPath());
        ActivityController<DairyBlogActivity> diary = openDiary();
        row(diary.get(), "早饭").findViewById(R.id.main).performClick();

        MediaRecordActivity record = next(MediaRecordActivity.class).get();
        settle();
        assertTrue(shows(record, "记录详情"));
        EditText note = record.findViewById(R.id.dec);
        assertEquals("早饭", note.getText().toString());
        // Opened from a row, the note cannot be edited and the record control is hidden.
        assertFalse(note.isEnabled());
        assertEquals(View.GONE, record.findViewById(R.id.record).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.audio_icon).getVisibility());
        View done = (View) findText(record.findViewById(R.id.appbar_container), "完成").getParent();
        // performClick returns false when the view has no click listener, so the done action does
        // nothing here.
        assertFalse(done.performClick());
        settle();
        assertFalse(record.isFinishing());
    }

    @Test
    public void editsAndDeletesRecords() throws Exception {
        loginWithHealthSurveyDone();
        storeFood(DbUtil.today(), 1, 1, "米饭", 2, "碗");
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.amr");
        voice.createNewFile();
        storeMedia(DbUtil.today(), 3, "晚饭", voice.getPath());
        ActivityController<DairyBlogActivity> diary = openDiary();
        eventually("您已连续记录1天", () -> text(diary.get(), R.id.daily_tip));

        row(diary.get(), "米饭").findViewById(R.id.main).performClick();
        Dialog dosage = ShadowDialog.getLatestDialog();
        EditText num = dosage.findViewById(R.id.num);
        // The dosage dialog opens with the stored count, and confirming 3 updates the row and the
        // stored record.
        assertEquals("2", num.getText().toString());
        num.setText("3");
        dosage.findViewById(R.id.select_date_sure).performClick();
        settle();
        assertEquals("米饭 3 碗", rows(diary.get()).get(1));
        eventually(3, () -> component().getDatabaseHelper().getDaily(DbUtil.today()).breakfast.get(0).getCount());

        row(diary.get(), "晚饭").findViewById(R.id.delete).performClick();
        assertRows(diary.get(), "早餐", "米饭 3 碗", "午餐", "晚餐", "其他");
        // Deleting a photo record also deletes its local voice file, while the day stays a draft
        // because rice is left.
        assertFalse(voice.exists());
        assertEquals(1, component().getDatabaseHelper().getDailyStatus(DbUtil.today()));

        row(diary.get(), "米饭").findViewById(R.id.delete).performClick();
        assertRows(diary.get(), "早餐", "午餐", "晚餐", "其他");
        // Removing the last record returns the day to status 0 and the streak to 0.
        assertEquals(0, component().getDatabaseHelper().getDailyStatus(DbUtil.today()));
        eventually("您已连续记录0天", () -> text(diary.get(), R.id.daily_tip));
    }

    @Test
    public void submitsThreeDraftDaysForAReport() {
        loginWithHealthSurveyDone();
        long day = DbUtil.today();
        storeFood(day, 1, 1, "米饭", 2, "碗");
        // Media records with no voice file, spread over today and the two days before, make three
        // draft days in a row.
        storeMedia(day, 2, "午饭", null);
        day = DbUtil.proDay(day);
        storeFood(day, 2, 1, "米饭", 100, "克");
        day = DbUtil.proDay(day);
        storeMedia(day, 3, "晚饭", null);
        MainActivity main = launch(MainActivity.class);
        // Waits until the home screen has loaded the health survey state, as openDiary does,
        // before the diary button is used.
        waitUntil(() -> component().getLocalPersistent().getInvestionStatus(30) == 1);
        ActivityController<DairyBlogActivity> diary = open(main);

        eventually("您已连续记录3天", () -> text(diary.get(), R.id.daily_tip));
        TextView report = diary.get().findViewById(R.id.report);
        assertEquals(View.VISIBLE, report.getVisibility());
        // The home screen's streak follows the same three draft days.
        eventually("已经连续记录3天", () -> text(main, R.id.blog_day));

        report.performClick();
        // The report button turns invisible once submission ends; both ends of the range become
        // status 2 and both streak texts drop to 0.
        waitUntil(() -> report.getVisibility() == View.INVISIBLE);
        eventually("您已连续记录0天", () -> text(diary.get(), R.id.daily_tip));
        eventually("已经连续记录0天", () -> text(main, R.id.blog_day));
        assertEquals(2, component().getDatabaseHelper().getDailyStatus(DbUtil.today()));
        assertEquals(2, component().getDatabaseHelper().getDailyStatus(day));

        // the stand-in made the report from the foods sent: rice, 2 bowls (300 g) and 100 g, over 3 days
        Report list = component().getAPIInvestion().getReportLst(0, 10).toBlocking().first().data.list.get(0);
        // The report the stub built is fetched back through the app's own API classes, and its
        // type is 1.
        assertEquals(1, list.type);
        ReportDetial detail = component().getAPIInvestion().getReportDetial(list.id).toBlocking().first().data;
        Quota energy = detail.list.get(0);
        assertEquals("能量", energy.name);
        assertEquals("154.7千卡", energy.intake);
    }

    // ---- helpers ----

    /** A new user on the stand-in who has finished the health survey, exam report included (the diary's gate). */
    private static void loginWithHealthSurveyDone() {
        login();
        healthSurveyDone();
    }

    private static ActivityController<DairyBlogActivity> openDiary() {
        MainActivity main = launch(MainActivity.class);
        // The diary button is used only after the survey state reads 1, the state
        // loginWithHealthSurveyDone set up.
        waitUntil(() -> component().getLocalPersistent().getInvestionStatus(30) == 1);
        return open(main);
    }

    /** Taps the home screen's diary button and waits for the day and the food catalog. */
    private static ActivityController<DairyBlogActivity> open(MainActivity main) {
        main.findViewById(R.id.daily).performClick();
        ActivityController<DairyBlogActivity> diary = next(DairyBlogActivity.class);
        // At least four rows means the day's meal headers are drawn. The catalog is needed before
        // a meal can be opened.
        waitUntil(() -> component().getCacheManager().getGetFoodList() != null && rows(diary.get()).size() >= 4);
        settle();
        return diary;
    }

    private static SelectFoodActivity openMeal(ActivityController<DairyBlogActivity> diary, String meal) {
        row(diary.get(), meal).performClick();
        // Pausing the diary lets a later resume() run its resume path, as when coming back from
        // the add screen.
        diary.pause();
        SelectFoodActivity select = next(SelectFoodActivity.class).get();
        settle();
        return select;
    }

    /** Taps a food of a tab and gives its amount in the dosage dialog (the first unit, 克). */
    private static void choose(SelectFoodActivity select, int tab, String name, String amount) throws Exception {
        // Tags of this form are the ones FragmentPagerAdapter gives the fragment of each page.
        FoodFragment fragment = (FoodFragment) select.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tabpager + ":" + tab);
        ((View) findText(fragment.getView(), name).getParent()).performClick();
        Dialog dosage = ShadowDialog.getLatestDialog();
        assertEquals("添加食物", ((TextView) dosage.findViewById(R.id.title)).getText().toString());
        // its example icon shows the food's example picture
        String example = null;
        for (FoodSet set : component().getCacheManager().getGetFoodList().list) {
            for (Food food : set.list) {
                // The loop keeps the last food with this name across all sets; the name is assumed
                // to be in the catalog.
                example = name.equals(food.name) ? food.example : example;
            }
        }
        byte[] png = download(example);
        int expected = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        dosage.findViewById(R.id.example_icon).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        ImageView picture = shown.findViewById(R.id.img);
        waitUntil(() -> picture.getDrawable() instanceof TransitionDrawable);
        // The loaded picture is drawn into 8 by 8 pixels and its middle pixel is compared with the
        // downloaded example's corner pixel. The check tells pictures apart by colour, not by
        // content.
        Drawable loaded = ((TransitionDrawable) picture.getDrawable()).getDrawable(1); // what it fades into
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, 8, 8);
        loaded.draw(new Canvas(drawn));
        assertEquals(expected, drawn.getPixel(4, 4));
        shown.dismiss();
        ((EditText) dosage.findViewById(R.id.num)).setText(amount);
        dosage.findViewById(R.id.select_date_sure).performClick();
        settle();
        // A confirmed amount appears on the food in grams, the first unit of the list.
        assertNotNull(findText(fragment.getView(), amount + "克"));
    }

    private static ViewGroup tabs(SelectFoodActivity select) {
        // The tab layout's first child is the strip that holds one view for each tab.
        return (ViewGroup) ((ViewGroup) select.findViewById(R.id.tablayout)).getChildAt(0);
    }

    /** The count on a tab's badge, or null when it is hidden. */
    private static String badge(SelectFoodActivity select, int tab) {
        ViewGroup content = (ViewGroup) ((ViewGroup) tabs(select).getChildAt(tab)).getChildAt(0);
        // Each tab's content view holds the badge as its second child.
        TextView badge = (TextView) content.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    /** Stores a food as the add screen does. */
    private static void storeFood(long date, int meal, int fid, String name, int count, String unit) {
        DietRecord record = new DietRecord();
        record.setDietId(component().getDatabaseHelper().getDaily(date).id);
        record.setDietType(meal);
        record.setType(1);
        record.setFid(fid);
        record.setTitle(name);
        // The remark holds the food's picture URL on the test server, as built from fid.
        record.setRemark(server.url() + "img/food_" + fid + ".png");
        record.setCount(count);
        record.setUnit(unit);
        // The unit list always starts with grams, followed by the record's own unit.
        record.setUnitLst("克," + unit);
        component().getDatabaseHelper().addFoodLst(new ArrayList<>(Arrays.asList(record)));
    }

    /** Stores a photo record as the add screen does after an upload. */
    private static void storeMedia(long date, int meal, String note, String localAudio) {
        DietRecord record = new DietRecord();
        record.setDietId(component().getDatabaseHelper().getDaily(date).id);
        record.setDietType(meal);
        record.setType(2);
        record.setTitle(note);
        record.setTxt(note);
        record.setImage(Arrays.asList(server.url() + "img/meal.png"));
        record.localAudio = localAudio;
        component().getDatabaseHelper().addFoodLst(new ArrayList<>(Arrays.asList(record)));
    }

    /** A picture the content picker hands over, readable through the content resolver. */
    private static Uri picture(int n) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // x is scaled by n, so each n gives a different picture, and content URIs differ
                // by n as well.
                image.setRGB(x, y, (x * n) << 8 | y);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        // The content resolver's shadow serves the PNG bytes for this URI, so the app can read the
        // picked picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Down and up events at the same point; only the action differs between press and release.
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    private static ViewPager pager(MediaRecordActivity record) {
        // The pager is the first child of the view of the fragment held in the image container.
        return (ViewPager) ((ViewGroup) record.getSupportFragmentManager().findFragmentById(R.id.image).getView()).getChildAt(0);
    }

    /** The 完成 action of the title bar (its click sits on the bar's right space). */
    private static void done(Activity activity) {
        ((View) findText(activity.findViewById(R.id.appbar_container), "完成").getParent()).performClick();
    }

    /** The diary's rows as shown: a meal's name, or a record's name and its amount when shown. */
    private static List<String> rows(DairyBlogActivity diary) {
        RecyclerView list = diary.findViewById(R.id.recycler_view);
        // A fixed 720 by 2000 layout makes the RecyclerView attach its rows. Only attached rows
        // are read, so a longer day would be cut off.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            TextView intake = row.findViewById(R.id.intake);
            // A catalog food shows its amount next to its name; meal headers and photo records
            // have no visible intake text.
            rows.add(intake != null && intake.getVisibility() == View.VISIBLE ? name + " " + intake.getText() : name);
        }
        return rows;
    }

    /** Waits for a value the app shows after an io-thread read, then checks it. */
    private static void eventually(Object expected, java.util.function.Supplier<Object> actual) {
        try {
            // waitUntil fails without the values. The second check repeats the comparison, so a
            // timeout reports expected and actual.
            waitUntil(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /** Waits for the diary to show these rows (its day is read on an io thread). */
    private static void assertRows(DairyBlogActivity diary, String... expected) {
        try {
            waitUntil(() -> rows(diary).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows(diary));
        }
        // Settles pending work after the rows match, so the next click meets a still screen.
        settle();
    }

    private static View row(DairyBlogActivity diary, String name) {
        // rows is called for its layout, which attaches the rows searched below.
        rows(diary);
        RecyclerView list = diary.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // No row with that name fails the test here instead of with a null view later.
        throw new AssertionError("no row " + name);
    }

    private static List<String> categories(List<FoodSet> sets) {
        List<String> names = new ArrayList<>();
        for (FoodSet set : sets) {
            names.add(set.category);
        }
        return names;
    }

}
