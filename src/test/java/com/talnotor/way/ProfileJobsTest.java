/*
 * Robolectric tests for the profile, settings, feedback, about and help screens. Most tests start
 * from MainActivity's side menu through fromMenu, then act on pages and dialogs with small input
 * helpers. tap clicks and idles, spin drags a WheelView by whole items, pick spins and confirms a
 * list dialog, and drag pulls a RulerView by marks. Results are checked on screen, in local
 * storage and through the user API on the test server. Dates go to the server as seconds from
 * midnight, and list choices appear to be stored one above their index.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lsp.RulerView;
import com.talnotor.mvp.widget.dateselector.dialog.SelectAddressDialog;
import com.talnotor.mvp.widget.dateselector.view.WheelView;
import com.talnotor.mvp.widget.switchbutton.SwitchButton;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.ui.help.HelpActivity;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.useraccount.AboutUsActivity;
import com.talnotor.way.ui.useraccount.FeedBackActivity;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.talnotor.way.ui.userinfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * View and edit the profile, settings, feedback, about us and help.
 */
public class ProfileJobsTest extends WayTestBase {

    /**
     * Profile values are written to the server first, so the screen has to fetch them instead of
     * using local data.
     */
    @Test
    public void viewProfileShowsTheServersInfoAndStoresIt() {
        login();
        UserInfo set = new UserInfo();
        set.sex = 1;
        // midnight takes a zero-based month, so 2 means March, shown below as 1985-03-02; dividing
        // by 1000 gives seconds.
        set.birthday = midnight(1985, 2, 2) / 1000;
        set.nation = "汉族";
        set.education = "本科";
        set.city = "浙江省杭州市西湖区";
        set.area = "城镇";
        set.profession = 3;
        set.income = 2;
        component().getAPIUser().setUserInfo(set).toBlocking().single();
        component().getAPIUser().uploadAvatar(server.url() + "img/avatar.png").toBlocking().single();

        UserInfoActivity info = fromMenu(R.id.base_info, UserInfoActivity.class);
        View full = page(info, 0);
        waitUntil(() -> "男".equals(text(full, R.id.sex)));
        assertEquals("1985-03-02", text(full, R.id.birthday));
        assertEquals("汉族", text(full, R.id.nation));
        assertEquals("本科", text(full, R.id.edu));
        assertEquals("浙江省杭州市西湖区", text(full, R.id.city));
        assertEquals("城镇", text(full, R.id.area));
        // profession 3 and income 2 are shown as JOB[2] and INCOME[1], the entry one below the
        // stored value.
        assertEquals(Constants.JOB[2], text(full, R.id.profession));
        assertEquals(Constants.INCOME[1], text(full, R.id.income));
        assertEquals("我的基本信息", text(info.findViewById(R.id.center_space), R.id.title));
        ImageView icon = full.findViewById(R.id.icon);
        waitUntil(() -> showsPicture(icon));

        // The fetched info is also saved as the local user, avatar included.
        UserInfo stored = component().getLocalPersistent().getUser();
        assertEquals("浙江省杭州市西湖区", stored.city);
        assertEquals(set.birthday, stored.birthday);
        assertEquals(server.url() + "img/avatar.png", stored.avatar);
    }

    @Test
    public void editProfileWalksTheFivePagesAndSavesThem() {
        login();
        UserInfoActivity info = fromMenu(R.id.base_info, UserInfoActivity.class);
        View full = page(info, 0);
        // Waits for the loading dialog to close before editing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(full.findViewById(R.id.reWrite));

        View one = page(info, 1);
        assertEquals("1/5", rightTitle(info));
        tap(one.findViewById(R.id.man));
        // The sex boxes exclude each other, so checking man clears woman.
        assertFalse(((CheckBox) one.findViewById(R.id.woman)).isChecked());
        tap(one.findViewById(R.id.birth));
        Dialog date = dialog();
        Calendar today = Calendar.getInstance();
        // The date wheels start on today, so each step count is the distance to the target: year
        // to 1990, month index 4 (May), day index 19 (the 20th).
        spin(date, R.id.select_date_wheel_year_wheel, 1990 - today.get(Calendar.YEAR));
        spin(date, R.id.select_date_month_wheel, 4 - today.get(Calendar.MONTH));
        WheelView day = date.findViewById(R.id.select_date_day_wheel);
        spin(date, R.id.select_date_day_wheel, 19 - day.getCurrentItem());
        tap(date.findViewById(R.id.select_date_sure));
        assertEquals("1990年5月20日", text(one, R.id.birth));
        tap(one.findViewById(R.id.next));

        View two = page(info, 2);
        assertEquals("2/5", rightTitle(info));
        // Going back to page 1 keeps the date, now shown in yyyy-MM-dd form.
        navigateUp(info);
        idle();
        assertEquals("1/5", rightTitle(info));
        assertEquals("1990-05-20", text(one, R.id.birth));
        tap(one.findViewById(R.id.next));
        assertEquals("2/5", rightTitle(info));
        tap(two.findViewById(R.id.nation));
        // One step on the list wheel gives 回族 for nation; one step for education gives 研究生,
        // checked at the end.
        pick(R.id.select_date_relation_wheel, 1);
        tap(two.findViewById(R.id.edu));
        pick(R.id.select_date_relation_wheel, 1);
        assertEquals("回族", text(two, R.id.nation));
        // leaving the app for a moment keeps the edits made so far
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // A pause and resume of the activity must not reset the pages already filled.
        instrumentation.callActivityOnPause(info);
        instrumentation.callActivityOnResume(info);
        component();
        tap(two.findViewById(R.id.btn));

        View three = page(info, 3);
        assertEquals("3/5", rightTitle(info));
        // a new user's rulers start at 125
        drag(three.findViewById(R.id.hight_ruler), 45);
        drag(three.findViewById(R.id.weight_ruler), -60);
        assertEquals("170", text(three, R.id.hight));
        tap(three.findViewById(R.id.next));

        View four = page(info, 4);
        tap(four.findViewById(R.id.job));
        // Four steps show JOB[4] and save profession 5; two income steps save 3, one above the
        // index.
        pick(R.id.select_date_relation_wheel, 4);
        tap(four.findViewById(R.id.income));
        pick(R.id.select_date_relation_wheel, 2);
        assertEquals(Constants.JOB[4], text(four, R.id.job));
        tap(four.findViewById(R.id.next));

        View five = page(info, 5);
        assertEquals("5/5", rightTitle(info));
        tap(five.findViewById(R.id.address));
        Dialog address = addressDialog();
        // Steps 2, 1, 2 on the province, city and county wheels pick 广东省深圳市南山县.
        spin(address, R.id.select_date_wheel_year_wheel, 2);
        spin(address, R.id.select_date_month_wheel, 1);
        spin(address, R.id.select_date_day_wheel, 2);
        tap(address.findViewById(R.id.select_date_sure));
        assertEquals("广东省深圳市南山县", text(five, R.id.address));
        tap(five.findViewById(R.id.area));
        pick(R.id.select_date_relation_wheel, 1);
        tap(five.findViewById(R.id.next));

        // The save is done when the server reports the area 农村; the right title is cleared and the
        // overview shows the new values.
        waitUntil(() -> "农村".equals(serverUser().area));
        assertEquals("", rightTitle(info));
        assertEquals("男", text(full, R.id.sex));
        assertEquals("1990-05-20", text(full, R.id.birthday));
        assertEquals("研究生", text(full, R.id.edu));
        assertEquals("广东省深圳市南山县", text(full, R.id.city));
        assertEquals(Constants.INCOME[2], text(full, R.id.income));
        UserInfo saved = serverUser();
        assertEquals(1, saved.sex);
        // The birthday is stored as seconds at local midnight of May 20, month index 4.
        assertEquals(midnight(1990, 4, 20) / 1000, saved.birthday);
        assertEquals("回族", saved.nation);
        assertEquals(170, saved.height);
        assertEquals(65, saved.weight);
        assertEquals(5, saved.profession);
        assertEquals(3, saved.income);
        assertEquals("广东省深圳市南山县", saved.city);
        assertEquals("农村", saved.area);
    }

    @Test
    public void convertParamsSendsOnlyTheSetProfileFields() {
        UserInfo user = new UserInfo();
        user.userId = "1";
        user.userName = "13800000000";
        user.avatar = "a.png";
        user.tel = "13800000000";
        user.education = "";
        user.profession = -1;
        user.weight = 655;
        user.city = "北京市北京市东城区";
        HashMap<String, Object> params = new HashMap<>();
        params.put("act", 10206);
        user.convertParams(params);
        // Only weight and city are sent: id, name, avatar and tel are never sent, the empty
        // education is skipped and profession −1 counts as unset.
        assertEquals(new TreeSet<>(Arrays.asList("act", "weight", "city")), new TreeSet<>(params.keySet()));
        assertEquals(655, params.get("weight"));
        assertEquals(10206, params.get("act"));

        user.sex = 2;
        user.birthday = 86400;
        user.profession = 1;
        // A second call on the same map adds sex, birthday as a long and profession once they hold
        // values; profession 1 is sent where −1 was not.
        user.convertParams(params);
        assertEquals(2, params.get("sex"));
        assertEquals(86400L, params.get("birthday"));
        assertEquals(1, params.get("profession"));
    }

    @Test
    public void addressPickerChainsCitiesAndCountiesToTheProvince() {
        Activity activity = launch(AboutUsActivity.class);
        List<String> sure = new ArrayList<>();
        // The listener collects province, city and county when sure is pressed.
        SelectAddressDialog picker = new SelectAddressDialog(activity, new SelectAddressDialog.OnClickListener() {
            @Override
            public boolean onSure(String province, String city, String county) {
                sure.addAll(Arrays.asList(province, city, county));
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        picker.showDialog();
        Dialog dialog = addressDialog();
        // Province +2, city +1 lands on 深圳.
        spin(dialog, R.id.select_date_wheel_year_wheel, 2);
        spin(dialog, R.id.select_date_month_wheel, 1);
        assertEquals("深圳", ((WheelView) dialog.findViewById(R.id.select_date_month_wheel)).getCurrentItemStr());
        // back to 上海: its only city comes first and the counties follow it
        spin(dialog, R.id.select_date_wheel_year_wheel, -1);
        spin(dialog, R.id.select_date_day_wheel, 3);
        tap(dialog.findViewById(R.id.select_date_sure));
        assertEquals(Arrays.asList("上海", "上海", "浦东"), sure);

        // closed through the picker itself, it opens again
        picker.dismiss();
        picker.showDialog();
        assertTrue(addressDialog() == dialog);
    }

    @Test
    public void settingsShowAndClearTheCacheAndSetThePublicSwitch() throws Exception {
        login();
        // 3000 bytes written into Glide's photo cache show as 2.9KB (3000 / 1024 ≈ 2.93).
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        Files.write(new File(cache, "photo.0").toPath(), new byte[3000]);
        SetupActivity setup = fromMenu(R.id.setting, SetupActivity.class);
        SwitchButton open = setup.findViewById(R.id.shake_btn);
        // loaded (10106), and the switch's echo of it (10209) has come back
        waitUntil(() -> open.isChecked() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2.9KB", text(setup, R.id.cache));
        assertEquals("设置", text(setup, R.id.toolbar_title));

        tap(open);
        // Turning the switch off is sent to the server, which then reports report = 0.
        waitUntil(() -> component().getAPICommon().getAppConfig().toBlocking().single().data.report == 0);

        // Clearing empties the cache directory or removes it, and the label reads 0B.
        tap(setup.findViewById(R.id.clear_cache));
        waitUntil(() -> "0B".equals(text(setup, R.id.cache)));
        assertEquals(0, cache.exists() ? cache.list().length : 0);
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        // With content and contact filled in, commit sends the feedback, shows a confirmation and
        // finishes the screen.
        FeedBackActivity feedBack = fromMenu(R.id.suject, FeedBackActivity.class);
        ((TextView) feedBack.findViewById(R.id.feed_back_content)).setText("希望增加更多食物");
        ((TextView) feedBack.findViewById(R.id.feed_back_contact)).setText("13800000000");
        tap(feedBack.findViewById(R.id.feed_back_commit));
        waitUntil(feedBack::isFinishing);
        assertTrue(shows(feedBack, "反馈已提交"));
    }

    @Test
    public void feedbackWithoutContentIsNotSent() {
        FeedBackActivity feedBack = fromMenu(R.id.suject, FeedBackActivity.class);
        ((TextView) feedBack.findViewById(R.id.feed_back_content)).setText("   ");
        tap(feedBack.findViewById(R.id.feed_back_commit));
        waitUntil(() -> shows(feedBack, "请输入反馈内容"));
        assertFalse(feedBack.isFinishing());
    }

    @Test
    public void aboutUsAndHelpOpenWithTheirToolbarAndBack() {
        // Each screen shows its toolbar title, and navigating up finishes it.
        AboutUsActivity about = fromMenu(R.id.about_us, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.toolbar_title));
        navigateUp(about);
        assertTrue(about.isFinishing());

        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.help));
        HelpActivity help = startNext(HelpActivity.class);
        assertEquals("帮助", text(help, R.id.toolbar_title));
        navigateUp(help);
        assertTrue(help.isFinishing());
    }

    private static UserInfo serverUser() {
        // Reads the user straight from the server API, blocking until the single reply arrives.
        return component().getAPIUser().getUserInfo().toBlocking().single().data;
    }

    private static long midnight(int year, int month, int day) {
        // clear() zeroes every field first, so the result is local midnight; month is zero-based,
        // e.g. (1990, 4, 20) is May 20.
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        return date.getTimeInMillis();
    }

    private static <T extends Activity> T fromMenu(int item, Class<T> type) {
        MainActivity main = launch(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation lets the menu item be tapped at once.
        drawer.openDrawer(Gravity.LEFT, false);
        waitUntil(() -> drawer.isDrawerOpen(Gravity.LEFT));
        tap(main.findViewById(item));
        return startNext(type);
    }

    /** Clicks and lets the main looper run, as frames pass between a user's taps. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static String rightTitle(UserInfoActivity info) {
        return text(info.findViewById(R.id.right_space), R.id.title);
    }

    /** The view of the user-info page at index, once it has been added. */
    private static View page(UserInfoActivity activity, int index) {
        // Pages are fragments tagged by their index as a string; the wait covers both the fragment
        // being added and its view being created.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("" + index) != null
                && activity.getSupportFragmentManager().findFragmentByTag("" + index).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("" + index).getView();
    }

    private static Dialog dialog() {
        // Idling first lets a dialog opened by the last tap show; the latest dialog must be
        // showing.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The address dialog shows once the city data has loaded. */
    private static Dialog addressDialog() {
        // The wheel view is present only after the city data has loaded and the dialog content is
        // built.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.select_date_wheel_year_wheel) != null);
        return dialog();
    }

    /** Spins the list dialog just opened by steps and confirms. */
    private static void pick(int wheel, int steps) {
        Dialog dialog = dialog();
        spin(dialog, wheel, steps);
        tap(dialog.findViewById(R.id.select_date_sure));
        // Confirming closes the list dialog.
        assertFalse(dialog.isShowing());
    }

    /** Drags the wheel by steps items, slowly, and lets it settle as the frames would. */
    private static void spin(Dialog dialog, int id, int steps) {
        WheelView wheel = dialog.findViewById(id);
        // One item is 40 dp. Moving the finger up by steps × item from y = 500 scrolls forward by
        // that many items, and a negative steps scrolls back.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, wheel.getResources().getDisplayMetrics());
        int target = wheel.getCurrentItem() + steps;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        // The slow move (500 ms) and the release 1000 ms after the press keep the gesture from
        // being treated as a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 500 - steps * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 500 - steps * item, 0));
        // Up to 20 looper steps of 100 ms, with computeScroll after each, let the wheel snap. The
        // loop stops as soon as the target item is current, and the assert fails if it never gets
        // there.
        for (int i = 0; i < 20 && wheel.getCurrentItem() != target; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            wheel.computeScroll();
        }
        assertEquals(target, wheel.getCurrentItem());
    }

    /** Drags the ruler's scale left by marks and lifts the finger. */
    private static void drag(RulerView ruler, int marks) {
        // One mark is 8 dp. The finger starts at x = 600 and moves left by marks × mark, so
        // negative marks drag right; no settling is run after the release.
        float mark = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, ruler.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 600 - marks * mark, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 600 - marks * mark, 10, 0));
    }
}
