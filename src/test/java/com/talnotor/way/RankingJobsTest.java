/*
 * Checks the ranking screen and the report screens end to end. Each test registers a user with
 * login and makes reports on the test backend, either by sending diary days through diary or by
 * sending survey answers through answerOnServer. It then opens the screens from the main menu or
 * directly and reads the rows their RecyclerViews lay out. Network answers arrive on real threads,
 * so every read of a row waits behind waitUntil, settle or pullDown, which run the main looper
 * until the data is in. Paging tests check order and counts through the adapters' data lists, both
 * after scrolling to the end and after a pull-to-refresh.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotor.mvp.base.recycler.RecyclerAdapter;
import com.talnotor.mvp.utils.DateUtils;
import com.talnotor.service.entity.daily.DinnerBlog;
import com.talnotor.service.entity.daily.DinnerBlogLst;
import com.talnotor.service.entity.report.Range;
import com.talnotor.service.entity.report.Report;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.range.RangeActivity;
import com.talnotor.way.ui.range.RangeFragment;
import com.talnotor.way.ui.report.DailyFoodReportActivity;
import com.talnotor.way.ui.report.ReportListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The ranking tabs, my report list and one report's detail, on reports made from the app's own diary and answers. */
public class RankingJobsTest extends WayTestBase {
    /** A varied day that scores 90 with the stand-in; plain rice scores far lower. */
    private static final Object[] BALANCED = {"红薯", 600, "鸡蛋", 200, "牛奶", 1000, "菠菜", 500, "苹果", 600};

    @Test
    public void rankingTabsFromTheMenuListEachTypeWithTheUsersOwnRank() {
        UserInfo user = login();
        // The avatar is uploaded before the ranking opens, so the header row's avatar can load a
        // real picture instead of the default icon that showsPicture rejects.
        component().getAPIUser().uploadAvatar(server.url() + "img/me.png").toBlocking().first();
        // BALANCED gives this user's daily report a score of 90, which both the header and the
        // user's own ranked row must show.
        diary(BALANCED);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.range).performClick();
        RangeActivity range = startNext(RangeActivity.class);

        // The tab layout's first child is the strip holding one view per tab; the titles are
        // checked in order, so a reordered tab list fails here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) range.findViewById(R.id.tablayout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertTrue(shows(tabs.getChildAt(0), "三天膳食"));
        assertTrue(shows(tabs.getChildAt(1), "频率法(入门)"));
        assertTrue(shows(tabs.getChildAt(2), "频率法(专业)"));
        ViewPager pager = range.findViewById(R.id.tabpager);
        // Clicking a tab moves the pager, and moving the pager moves the tab highlight; both
        // directions are checked.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // settle lets the pager's scroll and the title colour change finish before selected reads
        // the colour.
        settle();
        assertTrue(selected(tabs, 1));
        assertFalse(selected(tabs, 2));

        RecyclerView daily = list(range, 1);
        // Position 0 of a ranking list is the current user's header row; the test waits for its
        // score text because the row can be laid out before the data arrives.
        waitUntil(() -> row(daily, 0) != null && !text(row(daily, 0), R.id.range_my_point).isEmpty());
        String rank = text(row(daily, 0), R.id.range_my_rank);
        assertTrue(rank, rank.matches("我的排名：第\\d+名"));
        assertEquals("得分：90", text(row(daily, 0), R.id.range_my_point));
        ImageView avatar = row(daily, 0).findViewById(R.id.range_my_avatar);
        waitUntil(() -> showsPicture(avatar));
        // The rank text is cut to its digits, so "我的排名：第3名" gives 3; with the header at position
        // 0, rank 3 sits at adapter position 3, as the asserts below check.
        int mine = Integer.parseInt(rank.replaceAll("\\D", ""));
        // Scrolling first makes sure that position is laid out, since row returns null otherwise.
        daily.scrollToPosition(mine);
        settle();
        View myRow = row(daily, mine);
        assertEquals(String.valueOf(mine), text(myRow, R.id.range_rank));
        assertEquals(user.realname, text(myRow, R.id.range_name));
        assertEquals("90分", text(myRow, R.id.range_point));

        // This user sent no frequency answers, so the other ranking's header shows no rank and a
        // score of 0.
        RecyclerView intro = list(range, 2);
        waitUntil(() -> row(intro, 0) != null && !text(row(intro, 0), R.id.range_my_point).isEmpty());
        assertEquals("我的排名：暂无", text(row(intro, 0), R.id.range_my_rank));
        assertEquals("得分：0", text(row(intro, 0), R.id.range_my_point));
    }

    @Test
    public void myReportsFromTheMenuOpenOneReportWithItsQuotas() {
        login();
        // One diary day makes exactly one report, which the list waits for below.
        diary("米饭", 1600);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.user_report).performClick();
        ReportListActivity list = startNext(ReportListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0) != null);
        assertEquals("3天膳食报告", text(row(rows, 0), R.id.report_title));
        // The date is today's date in the app's format, because diary stamps the day with the
        // current time.
        assertEquals(DateUtils.getSdfYyyymmdd(new Date()), text(row(rows, 0), R.id.report_date));
        assertEquals("50.2分", text(row(rows, 0), R.id.report_point));
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        row(rows, 0).performClick();
        DailyFoodReportActivity report = startNext(DailyFoodReportActivity.class);
        RecyclerView quotas = report.findViewById(R.id.recycler_view);
        // The detail list is read only once all five quota rows are in.
        waitUntil(() -> quotas.getAdapter().getItemCount() == 5);
        settle();
        assertEquals("50.2", text(report, R.id.report_point));
        assertTrue(shows(report, "3天膳食报告"));
        View energy = row(quotas, 0);
        assertEquals("能量", text(energy, R.id.quota_name));
        assertEquals("适量", text(energy, R.id.quota_level));
        // The ratio is intake over recommendation: 1856.0 / 2000 = 0.928, shown as 0.93.
        assertEquals("摄入量：1856.0千卡    比例：0.93", text(energy, R.id.quota_intake));
        assertEquals("每日平均摄入1856.0千卡，推荐2000千卡，摄入适量", text(energy, R.id.quota_comment));
        // A quota judged 适量 hides its advice line, while 不足 and 过量 show one, as the next rows
        // check.
        assertEquals(View.GONE, energy.findViewById(R.id.quota_recommend).getVisibility());
        View protein = row(quotas, 1);
        assertEquals("不足", text(protein, R.id.quota_level));
        assertEquals("建议：适当补充", text(protein, R.id.quota_recommend));
        // Row 3 may lie below the screen, so it is scrolled into view before row can return it.
        quotas.scrollToPosition(3);
        settle();
        View carbohydrate = row(quotas, 3);
        assertEquals("过量", text(carbohydrate, R.id.quota_level));
        assertEquals("建议：适当减少", text(carbohydrate, R.id.quota_recommend));
    }

    @Test
    public void frequencyAnswersMakeReportsOfTheirTypes() {
        login();
        ReportListActivity empty = launch(ReportListActivity.class);
        // Before any answers exist, the list shows its empty view.
        waitUntil(() -> empty.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        answerOnServer(7, "");
        // Type 8's questions are fetched once per filter and sent together in one commit.
        answerOnServer(8, "谷薯类", "肉蛋奶类", "蔬菜水果类");
        ReportListActivity list = launch(ReportListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The report made last is on top: type 8 is answered after type 7, so the 专业 report is row
        // 0.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && row(rows, 1) != null);
        assertEquals("食物频率法专业报告", text(row(rows, 0), R.id.report_title));
        assertEquals("食物频率法入门报告", text(row(rows, 1), R.id.report_title));
    }

    @Test
    public void reportPagesLoadFromTheShownCountStopAfterAShortPageAndRefreshStartsOver() {
        login();
        // Each day has 50 g more rice than the one before (50 g up to 1050 g), giving 21 reports
        // whose scores assertNewestFirst can order strictly.
        for (int i = 1; i <= 21; i++) {
            diary("米饭", 50 * i);
        }
        ReportListActivity list = launch(ReportListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 20 reports; scrolling past the end loads the 21st.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 21);
        assertNewestFirst(rows, 21);

        // A 22nd report now exists on the backend, but the last page held 1 report rather than 20,
        // so scrolling must not ask for more.
        diary("米饭", 50 * 22);
        // the user scrolls up a little and back down to the end
        rows.scrollBy(0, -10);
        rows.scrollBy(0, 100000);
        assertFalse("a short page ends paging: no load starts", ShadowDialog.getLatestDialog().isShowing());

        rows.scrollToPosition(0);
        settle();
        // The refresh drops the loaded rows and loads the first page again, 20 rows topped by the
        // newest report (1100 g of rice, scored 45.2).
        pullDown(rows, () -> rows.getAdapter().getItemCount() == 20);
        assertEquals(45.2f, report(rows, 0).point, 0.01f);
        rows.scrollBy(0, 100000);
        // After the refresh, paging starts over, so scrolling now brings the total to all 22.
        waitUntil(() -> rows.getAdapter().getItemCount() == 22);
        assertNewestFirst(rows, 22);
    }

    @Test
    public void rankingPagesContinueAfterTheHeaderRow() {
        // Each pass registers another user with 10 g more rice than the last, so 21 users get a
        // daily report; the last user stays logged in.
        for (int i = 1; i <= 21; i++) {
            login();
            diary("米饭", 10 * i);
        }
        RangeActivity range = launch(RangeActivity.class);
        RecyclerView daily = list(range, 1);
        // 21 items are the header row plus a first page of 20 ranked users.
        waitUntil(() -> daily.getAdapter().getItemCount() == 21);
        daily.scrollBy(0, 100000);
        waitUntil(() -> daily.getAdapter().getItemCount() > 21);
        // Across both pages the ranks run 1, 2, 3 ... with no gap or repeat, so the second page's
        // numbering continues from the first.
        List<Range> ranked = ((RecyclerAdapter) daily.getAdapter()).getData();
        for (int i = 0; i < ranked.size(); i++) {
            assertEquals(i + 1, ranked.get(i).rank);
        }

        // The logged-in user adds a balanced day, and the refresh must show its new score of 90 in
        // the header.
        diary(BALANCED);
        daily.scrollToPosition(0);
        settle();
        pullDown(daily, () -> row(daily, 0) != null && text(row(daily, 0), R.id.range_my_point).equals("得分：90"));
        // After the refresh, only the first page of 20 is loaded again.
        assertEquals(20, ((RecyclerAdapter) daily.getAdapter()).getData().size());
    }

    // ---- helpers ----

    /** Submits one diary day of foods (name, grams, ...) as the diary does; the stand-in makes a type-1 report of it. */
    private static void diary(Object... foods) {
        // Foods come in pairs, a String name then an Integer count; other types throw
        // ClassCastException, and an odd length throws ArrayIndexOutOfBoundsException.
        DinnerBlogLst day = new DinnerBlogLst();
        day.date = System.currentTimeMillis();
        // All foods go into breakfast, each with type 1 and grams as its unit.
        day.breakfast = new ArrayList<>();
        for (int i = 0; i < foods.length; i += 2) {
            DinnerBlog food = new DinnerBlog();
            food.type = 1;
            food.text = (String) foods[i];
            food.count = (Integer) foods[i + 1];
            food.unit = "克";
            day.breakfast.add(food);
        }
        List<DinnerBlogLst> days = new ArrayList<>();
        days.add(day);
        // One day is sent per call, and the call blocks until the backend answers.
        component().getAPIInvestion().commitDinnerBlog(days).toBlocking().first();
    }

    private static Report report(RecyclerView rows, int position) {
        // Reads the adapter's data rather than a laid-out row, so it works for positions that are
        // off screen.
        return (Report) ((RecyclerAdapter) rows.getAdapter()).getData().get(position);
    }

    /** The list holds count reports, each older (so, here, lower scored) than the one above it. */
    private static void assertNewestFirst(RecyclerView rows, int count) {
        List<Report> reports = ((RecyclerAdapter) rows.getAdapter()).getData();
        assertEquals(count, reports.size());
        for (int i = 1; i < reports.size(); i++) {
            // The check is strictly lower, so two equal scores in a row fail.
            assertTrue("row " + i, reports.get(i).point < reports.get(i - 1).point);
        }
    }

    /**
     * Drags the list's pull-to-refresh frame down by a finger, as a user refreshes, then runs the
     * main looper with its clock moving until loaded holds and the frame has had time to close. The
     * frame's scroll posts itself again at once, so idle() would never end while it moves.
     */
    private static void pullDown(RecyclerView list, BooleanSupplier loaded) {
        // The list's parent must be a PtrFrameLayout, or the cast fails.
        PtrFrameLayout frame = (PtrFrameLayout) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // A drag from y 10 to y 610 in ten 60-pixel steps 16 ms apart, released at 610; the assert
        // below checks that this starts a refresh.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, 10 + 60 * i, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue("the pull starts a refresh", frame.isRefreshing());
        // The 15 s limit counts wall-clock time, while closed counts on the looper's own clock.
        long end = System.currentTimeMillis() + 15000;
        long closed = Long.MAX_VALUE;
        while (SystemClock.uptimeMillis() < closed) {
            assertTrue("refresh not finished", System.currentTimeMillis() < end);
            // Once the data is in and the frame has stopped refreshing, the loop runs 3000 ms more
            // of looper time so the header's closing scroll can end.
            if (closed == Long.MAX_VALUE && loaded.getAsBoolean() && !frame.isRefreshing()) {
                closed = SystemClock.uptimeMillis() + 3000;
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // An idle looper means the test thread sleeps briefly so the io threads can deliver;
            // otherwise one task runs per pass, because idle() would never return.
            if (looper.isIdle()) {
                sleep(5);
            } else {
                looper.runOneTask();
            }
            // Each pass moves the clock 4 ms, so the 3000 ms close takes at least 750 passes.
            ShadowSystemClock.advanceBy(Duration.ofMillis(4));
        }
        // A closed header leaves the list at the top of its frame.
        assertEquals("the header is closed", 0, list.getTop());
    }

    /** The list of the ranking page of the type. */
    private static RecyclerView list(RangeActivity range, int type) {
        for (Fragment fragment : range.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "type" argument, not by tab position; a page not yet
            // created ends in the AssertionError below.
            if (fragment instanceof RangeFragment && fragment.getArguments().getInt("type") == type) {
                return ((RangeFragment) fragment).getRecyclerView();
            }
        }
        throw new AssertionError("no ranking page of type " + type);
    }

    /** The current tab's title is drawn in the highlight colour. */
    private static boolean selected(ViewGroup tabs, int position) {
        // The tab view's first child is a layout whose first child is the title TextView.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(position)).getChildAt(0)).getChildAt(0);
        return title.getCurrentTextColor() == 0xFF3F8FD2;
    }
}
