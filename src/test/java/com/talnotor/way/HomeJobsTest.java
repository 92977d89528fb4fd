/*
 * Robolectric tests that drive the app's main screen as a user would. Each test logs in or stays a
 * guest, launches MainActivity and clicks views. It then checks which activity started, the text
 * shown, or what was stored locally or on the test server. Started activities are queued on the
 * application's shadow until something consumes them, so assertOpens takes exactly one intent per
 * click. Asynchronous work and animation are moved forward by waitUntil polling, by settling the
 * main looper, or by the frames helper for the drawer.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.db.entity.DailyStatus;
import com.talnotor.way.ui.daily.DairyBlogActivity;
import com.talnotor.way.ui.food.FoodDetialActivity;
import com.talnotor.way.ui.help.HelpActivity;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.range.RangeActivity;
import com.talnotor.way.ui.report.ReportListActivity;
import com.talnotor.way.ui.useraccount.AboutUsActivity;
import com.talnotor.way.ui.useraccount.FeedBackActivity;
import com.talnotor.way.ui.useraccount.LoginActivity;
import com.talnotor.way.ui.useraccount.SetupActivity;
import com.talnotor.way.ui.userinfo.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;

/** The home dashboard, the features opened from it, food search, the side menu, avatar, exit. */
public class HomeJobsTest extends WayTestBase {

    @Test
    public void dashboardShowsSurveyStatusesDiaryDaysAndAvatar() {
        // login returns the user; pointing its avatar at an image on the test server and saving it
        // gives the dashboard a picture to load.
        UserInfo user = login();
        healthSurveyDone();
        user.avatar = server.url() + "img/me.png";
        component().getLocalPersistent().setUser(user);
        // Two stored diary days plus the after_login event make the app recount the run of
        // recorded days; the wait makes sure the count reached 2 before the screen opens.
        draftDays(2);
        RxBus.get().post("after_login", user);
        waitUntil(() -> component().getLocalPersistent().getDinnerBlogDays() == 2);

        MainActivity main = launch(MainActivity.class);
        View jkdc = main.findViewById(R.id.jkdc);
        // jkdc turning visible and survey 30 being saved as 1 show that the dashboard has finished
        // loading the survey statuses.
        waitUntil(() -> jkdc.getVisibility() == View.VISIBLE);
        waitUntil(() -> stored(30) == 1);

        // The 2 days stored by draftDays appear in the streak text.
        assertEquals("已经连续记录2天", text(main, R.id.blog_day));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.swrm).getVisibility());
        // getInvestionStatus and stored read the same saved statuses: 30 and TJCGSJ are 1, CYQK is
        // 1 and SWPLFRM is still 0.
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(30));
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(Constants.QuestionType.TJCGSJ));
        assertEquals(1, stored(Constants.QuestionType.CYQK));
        assertEquals(0, stored(Constants.QuestionType.SWPLFRM));
        waitUntil(() -> showsPicture(main.findViewById(R.id.user_icon)));
    }

    /**
     * The health survey is marked done before launch, so none of the buttons below is held back by
     * the survey gate.
     */
    @Test
    public void homeButtonsOpenTheirScreens() {
        login();
        healthSurveyDone();
        MainActivity main = launch(MainActivity.class);
        // Waiting for status 30 means the gate has its data before the first click.
        waitUntil(() -> component().getLocalPersistent().getInvestionStatus(30) == 1);

        assertOpens(main, R.id.daily, DairyBlogActivity.class);
        assertOpens(main, R.id.help, HelpActivity.class);
        // The three survey buttons share InvestigateActivity and differ only in the TYPE extra (1,
        // 2, 3); a missing extra would read as the default 0.
        assertEquals(1, assertOpens(main, R.id.health, InvestigateActivity.class).getIntExtra(InvestigateActivity.TYPE, 0));
        assertEquals(2, assertOpens(main, R.id.jourly, InvestigateActivity.class).getIntExtra(InvestigateActivity.TYPE, 0));
        assertEquals(3, assertOpens(main, R.id.supper, InvestigateActivity.class).getIntExtra(InvestigateActivity.TYPE, 0));
        assertOpens(main, R.id.banner, RangeActivity.class);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Clicking the avatar opens the side drawer. Robolectric does not animate the slide, so
        // frames advances it before the check.
        click(main, R.id.user_icon);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void gatesSendGuestsToLoginAndNeedTheHealthSurveyFirst() {
        // A guest gets LoginActivity from every gated button, while help is open to anyone.
        MainActivity guest = launch(MainActivity.class);
        for (int id : new int[]{R.id.daily, R.id.health, R.id.jourly, R.id.supper, R.id.banner}) {
            assertOpens(guest, id, LoginActivity.class);
        }
        assertOpens(guest, R.id.help, HelpActivity.class);

        login();
        MainActivity main = launch(MainActivity.class);
        // Logged in without the health survey, these three start nothing (the queue stays empty)
        // and a prompt asks for the survey first.
        for (int id : new int[]{R.id.daily, R.id.jourly, R.id.supper}) {
            click(main, id);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        assertTrue(shows(main, "请先完成健康调查"));
        // The health survey itself and the banner stay reachable before the survey is done.
        assertOpens(main, R.id.health, InvestigateActivity.class);
        assertOpens(main, R.id.banner, RangeActivity.class);
    }

    @Test
    public void searchListsFoodsAndOpensTheChosenFoodsDetail() {
        // Typing into the field is enough to start the lookup; no button is pressed.
        MainActivity main = launch(MainActivity.class);
        ((EditText) main.findViewById(R.id.search)).setText("米");
        ListView list = waitForList();
        assertEquals("米饭", rowName(list, 0));
        // Position 0 picks the first row, the one read above.
        list.performItemClick(null, 0, 0);

        FoodDetialActivity detail = startNext(FoodDetialActivity.class);
        assertEquals("米饭", text(detail, R.id.food_name));
        assertEquals("主食宜粗细搭配，每餐一碗左右", text(detail, R.id.food_recommend));
        RecyclerView notrs = detail.findViewById(R.id.recycler_view);
        // The detail lists 5 nutrient rows; the first holds the energy value per 100 g.
        assertEquals(5, notrs.getAdapter().getItemCount());
        assertEquals("116.0千卡/100克", text(row(notrs, 0), R.id.notr_content));
        ImageView image = detail.findViewById(R.id.food_image);
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void searchWithoutMatchShowsPlaceholderThatOpensNothing() {
        MainActivity main = launch(MainActivity.class);
        EditText search = main.findViewById(R.id.search);
        search.setText("不存在的食物");
        ListView list = waitForList();
        // With no match the adapter holds one placeholder row, and clicking it must queue no
        // activity; settle lets any start happen before the null check.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("无相关食物", rowName(list, 0));
        list.performItemClick(null, 0, 0);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clearing the query closes the suggestion popup.
        search.setText("");
        settle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void sideMenuShowsTheUserAndOpensEachEntry() {
        // The menu header shows the logged-in user's name, and each entry opens its own screen.
        UserInfo user = login();
        MainActivity main = launch(MainActivity.class);
        assertEquals(user.userName, text(main, R.id.name));

        assertOpens(main, R.id.base_info, UserInfoActivity.class);
        assertOpens(main, R.id.user_report, ReportListActivity.class);
        assertOpens(main, R.id.range, RangeActivity.class);
        assertOpens(main, R.id.suject, FeedBackActivity.class);
        assertOpens(main, R.id.about_us, AboutUsActivity.class);
        // The menu's survey entry reuses InvestigateActivity with TYPE 4.
        assertEquals(4, assertOpens(main, R.id.investigate, InvestigateActivity.class).getIntExtra(InvestigateActivity.TYPE, 0));
        assertOpens(main, R.id.setting, SetupActivity.class);

        // Clearing the stored user makes the next launch a guest session: the name is empty, base
        // info leads to login and tapping the icon opens no avatar dialog.
        component().getLocalPersistent().setUser(null);
        MainActivity guest = launch(MainActivity.class);
        assertEquals("", text(guest, R.id.name));
        assertOpens(guest, R.id.base_info, LoginActivity.class);
        click(guest, R.id.icon);
        assertNull(menuDialog(guest));
    }

    @Test
    public void changeAvatarUploadsThePickedImageAndShowsIt() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class);
        // Tapping the menu icon opens the avatar dialog; its gallery button asks another app for
        // an image.
        click(main, R.id.icon);
        DialogFragment dialog = menuDialog(main);
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.get_image_gallery).performClick();

        ShadowActivity shadow = shadowOf(main);
        // The gallery choice starts an ACTION_GET_CONTENT intent for a result, which the test
        // answers itself.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 64-byte body, four leading bytes then zeros from Arrays.copyOf. The content resolver
        // shadow serves it for the picked Uri.
        byte[] png = Arrays.copyOf(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, 64);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // RESULT_OK with the Uri as data mimics a picker's reply.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The upload is done once the stored avatar is set. It must sit under the server's files/
        // path, download to the same bytes and match what the server now reports for the user.
        waitUntil(() -> component().getLocalPersistent().getUser().avatar != null);
        String avatar = component().getLocalPersistent().getUser().avatar;
        assertTrue(avatar, avatar.startsWith(server.url() + "files/"));
        assertTrue(Arrays.equals(png, download(avatar)));
        assertEquals(avatar, component().getAPIUser().getUserInfo().toBlocking().first().data.avatar);
        // After the upload the dialog closes and the menu icon loads the new picture.
        waitUntil(() -> menuDialog(main) == null);
        waitUntil(() -> showsPicture(main.findViewById(R.id.icon)));
    }

    @Test
    public void backClosesTheMenuThenAsksThenExits() {
        MainActivity main = launch(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened with animation off, so it is open at once.
        drawer.openDrawer(Gravity.LEFT, false);
        // The first back only closes the drawer; no exit prompt appears.
        back(main);
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(shows(main, main.getString(R.string.exit_app)));

        // The second back shows the exit prompt and leaves the activity running.
        back(main);
        settle();
        assertTrue(shows(main, main.getString(R.string.exit_app)));
        assertFalse(main.isFinishing());

        // The third back ends the process with System.exit. This manager allows every check except
        // exit, which throws with the status. That keeps the test JVM alive and lets the test read
        // the status. The previous manager is restored in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            // Reaching this line means back returned without trying to exit.
            fail("the app should end its process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity was also finished before the exit call.
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    /** Stores draft diary days for the logged-in user, as the diary keeps them. */
    private static void draftDays(int count) {
        // Each day gets its own date key, counted up from a fixed base, and status 1. Writing
        // through the database helper the diary uses makes count 2 two consecutive days.
        for (int i = 1; i <= count; i++) {
            DailyStatus day = new DailyStatus();
            day.setDate(20261200L + i);
            day.setStatus(1);
            component().getDatabaseHelper().createDaily(day);
        }
    }

    /** Clicks the view and returns the intent of the activity it opened, checking its class. */
    private static Intent assertOpens(Activity activity, int id, Class<? extends Activity> type) {
        click(activity, id);
        // peek does not consume the intent, so the wait sees it and the get below removes it; the
        // next check then sees only later starts.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent names its target by component, so class names are compared.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Draws frames of the drawer's slide, which Robolectric does not render by itself. */
    private static void frames(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Builds the row for position straight from the adapter, with no view to recycle, and reads
     * its label; this also works for the placeholder row.
     */
    private static String rowName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvAutoCompleteItem)).getText().toString();
    }

    /** The avatar dialog the side menu shows, or null. */
    private static DialogFragment menuDialog(MainActivity main) {
        // The avatar dialog lives in the side menu fragment's child manager under the tag
        // UploadImageDialog, so a null result means it is not showing.
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.side_menu_container);
        return (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("UploadImageDialog");
    }
}
