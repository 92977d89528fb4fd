/*
 * Opens AboutUsActivity before each test and uses it as the host for mvp widgets: AlartDialog,
 * LabelRander, AppProgress, RulerDialog, CheckboxGroupPopupWindow and TabAppbarBuilder. Widget
 * callbacks are appended to the shared calls list and compared with the expected sequence. Timed
 * behaviour is driven by idling Robolectric's main looper for set durations. The popup tests go
 * through the Meals subclass and the list, click and checked helpers, which idle the looper before
 * reading the popup's RecyclerView.
 */
package com.talnotor.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talnotor.mvp.appbar.TabAppbarBuilder;
import com.talnotor.mvp.widget.AlartDialog;
import com.talnotor.mvp.widget.AppProgress;
import com.talnotor.mvp.widget.dateselector.dialog.RulerDialog;
import com.talnotor.mvp.widget.popupmenu.CheckboxGroupPopupWindow;
import com.talnotor.mvp.widget.ruler.LabelRander;
import com.talnotor.way.WayTestBase;
import com.talnotor.way.ui.useraccount.AboutUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mvp widgets that no screen opens yet, opened by a plain screen as a caller would.
 */
public class WidgetsTest extends WayTestBase {
    /**
     * Receives every callback in the order it fired; it starts empty in each test because JUnit
     * creates a new instance per test method.
     */
    private final List<Object> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void openScreen() {
        // AboutUsActivity serves only as a host with an app bar container, which the popup and tab
        // tests attach to.
        activity = launch(AboutUsActivity.class);
    }

    @Test
    public void alartDialogClosesAfterItsSecondsAndReportsItsType() {
        AlartDialog dialog = new AlartDialog(activity);
        dialog.setiDissmiss(calls::add);
        // Type, message and a time in seconds: with 2, the dialog must still be showing after 1.9
        // s and gone after 2.1 s.
        dialog.showMessage(AlartDialog.TYPE_FIAL, "保存失败", 2);
        assertEquals("保存失败", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The icon is checked by the resource it was created from, read through Robolectric's
        // drawable shadow.
        assertEquals(R.drawable.icon_fail,
                shadowOf(((ImageView) dialog.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        // The dismiss listener receives the type that was passed to showMessage.
        assertEquals(Arrays.asList(AlartDialog.TYPE_FIAL), calls);

        // 0 seconds keeps it open
        dialog.showMessage(AlartDialog.TYPE_SUCCESS, "已保存", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(dialog.isShowing());
        // Still one entry: with 0 seconds nothing dismisses the dialog, so no second type is
        // reported.
        assertEquals(1, calls.size());

        // a timed show with no message first reports no type
        AlartDialog plain = new AlartDialog(activity);
        plain.setiDissmiss(calls::add);
        plain.show(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(plain.isShowing());
        // The plain dialog shares the calls list, so its 0 lands after the first dialog's type.
        assertEquals(Arrays.asList(AlartDialog.TYPE_FIAL, 0), calls);
    }

    @Test
    public void rulerLabelsStandEveryTenTicksFromTheFirstTick() {
        // A Canvas subclass fixes the size at 500 by 100 and records each label's x instead of
        // drawing.
        List<Float> at = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public int getWidth() {
                return 500;
            }

            @Override
            public int getHeight() {
                return 100;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                at.add(x);
            }
        };
        // split 10 and offset 37: the first tick is 7 px in
        new LabelRander(Color.BLACK, Color.WHITE, 10, 1000, 37).onDraw(canvas);
        // With split 10, ten ticks are 100 px, so labels fall at 7, 107, 207, 307 and 407 on the
        // 500 px canvas.
        assertEquals(Arrays.asList(7f, 107f, 207f, 307f, 407f), at);
    }

    @Test
    public void appProgressAnimatesAndCancelsOnlyWhenCancelable() {
        // true makes the progress cancelable; the listener receives the progress itself when it is
        // cancelled.
        AppProgress progress = AppProgress.getAppProgress(activity, true, calls::add);
        progress.show();
        // The animation is expected to be running once the window reports focus.
        progress.onWindowFocusChanged(true);
        assertTrue(((AnimationDrawable) progress.findViewById(R.id.progress_app_img).getBackground()).isRunning());
        progress.onBackPressed();
        // idle lets the dismissal triggered by the back press finish before the check.
        idle();
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList(progress), calls);

        AppProgress fixed = AppProgress.getAppProgress(activity, false, calls::add);
        fixed.show();
        fixed.onBackPressed();
        idle();
        assertTrue(fixed.isShowing());
        // When not cancelable, back leaves it showing and no callback is added.
        assertEquals(1, calls.size());
    }

    @Test
    public void rulerDialogHandsBackTheSettledValue() {
        RulerDialog rulerDialog = new RulerDialog(activity);
        rulerDialog.setOnClickListener(new RulerDialog.OnClickListener() {
            @Override
            public boolean onSure(String rets) {
                calls.add(rets);
                return calls.size() == 1; // the first answer keeps the dialog open
            }

            @Override
            public boolean onCancel() {
                calls.add("cancel");
                return false;
            }
        });
        // With these arguments the settled value is "150", handed back on both confirmations.
        rulerDialog.show(200, 100);
        // This root is used again after the second show, so the second show must reuse the same
        // views.
        View dialogView = ShadowDialog.getLatestDialog().findViewById(R.id.ok).getRootView();
        dialogView.findViewById(R.id.ok).performClick();
        // onSure returned true on the first answer, which keeps the dialog open; the second answer
        // returns false and closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogView.findViewById(R.id.ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        rulerDialog.show(200, 100);
        // onCancel returning false lets the dialog close.
        dialogView.findViewById(R.id.cannel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("150", "150", "cancel"), calls);
    }

    @Test
    public void checkboxGroupPopupKeepsOneSelection() {
        // No group rows, so adapter positions equal data indexes.
        Meals popup = new Meals(0);
        popup.setData(Arrays.asList("早餐", "午餐", "晚餐"));
        popup.showAsDropDown(activity.findViewById(R.id.appbar_container));
        click(popup, 1);
        // Picking an item closes the popup and reports its position and data.
        assertFalse(popup.window().isShowing());
        assertEquals(Arrays.asList(1, "午餐"), calls);

        popup.showAsDropDown(activity.findViewById(R.id.appbar_container));
        // Reopening shows the check on the item picked last.
        assertEquals(Arrays.asList(false, true, false), checked(popup));
        click(popup, 1); // the selected item again: no news
        assertEquals(2, calls.size());
        popup.showAsDropDown(activity.findViewById(R.id.appbar_container));
        click(popup, 2);
        assertEquals(Arrays.asList(1, "午餐", 2, "晚餐"), calls);
        popup.showAsDropDown(activity.findViewById(R.id.appbar_container));
        assertEquals(Arrays.asList(false, false, true), checked(popup));
        // getSelectedItem returns the data of the checked row.
        assertEquals("晚餐", popup.getSelectedItem());
    }

    @Test
    public void checkboxGroupRowStandsOnTopOfTheItemsItGroups() {
        // One group row on top shifts every item down one position, so data index 1 sits at
        // adapter position 2.
        Meals popup = new Meals(1);
        popup.setData(Arrays.asList("早餐", "午餐"));
        popup.showAsDropDown(activity.findViewById(R.id.appbar_container));
        RecyclerView list = list(popup);
        // Two items plus one group row.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("午餐", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        click(popup, 2);
        // The click reports adapter position 2, not data index 1.
        assertEquals(Arrays.asList(2, "午餐"), calls);

        // setSpanSize changes the span count of the grid layout already attached to the list.
        popup.setSpanSize(2);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tabAppbarReportsSelectAndReselect() {
        // Three tabs; builder() returns the fragment committed into the app bar container.
        TabAppbarBuilder builder = new TabAppbarBuilder().setTabEntities(new String[]{"日", "周", "月"});
        ((AboutUsActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, builder.builder()).commitNow();
        // The listener is set after the fragment is committed and still receives the clicks.
        builder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                calls.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                calls.add("reselect " + position);
            }
        });
        SegmentTabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        // Tab 2 is clicked twice: the first click selects it, the second reselects it.
        strip.getChildAt(2).performClick();
        strip.getChildAt(2).performClick();
        builder.setCurrentTab(0); // moves the highlight only
        // After setCurrentTab(0), tab 0 is current, so this click counts as a reselect;
        // setCurrentTab itself reported nothing.
        strip.getChildAt(0).performClick();
        assertEquals(Arrays.asList("select 2", "reselect 2", "reselect 0"), calls);
    }

    private static RecyclerView list(Meals popup) {
        // Idles the looper first so the popup's list has laid out its rows before holders are
        // fetched.
        idle();
        return popup.window().getContentView().findViewById(R.id.recycler_view);
    }

    private static void click(Meals popup, int position) {
        // Clicks the row view at an adapter position, so group rows count in the position.
        list(popup).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<Boolean> checked(Meals popup) {
        RecyclerView list = list(popup);
        List<Boolean> checked = new ArrayList<>();
        // Every row is cast to CheckedTextView, so this helper only suits popups without group
        // rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            checked.add(((CheckedTextView) list.findViewHolderForAdapterPosition(i).itemView).isChecked());
        }
        return checked;
    }

    /** A caller's popup: meals as checked text rows under the given number of group rows. */
    private class Meals extends CheckboxGroupPopupWindow<String, Meals.Holder> {
        /** Group rows on top of the items. */
        private final int groups;

        /**
         * The item listener records position, then data: two entries per reported pick.
         */
        Meals(int groups) {
            super(activity, (position, data) -> {
                calls.add(position);
                calls.add(data);
            });
            this.groups = groups;
        }

        /**
         * Exposes the protected popupWindow so tests can check isShowing and reach its content
         * view.
         */
        PopupWindow window() {
            return popupWindow;
        }

        @Override
        protected int getCheckBoxGroupLayoutID() {
            // Group rows use a plain text row and items a checked row; bindView sets a check mark
            // only on the latter.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected int getCheckBoxLayoutID() {
            return android.R.layout.simple_list_item_checked;
        }

        @Override
        protected Holder createViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        protected int checkboxGroupCount() {
            // Number of group rows placed before the items; isCheckboxGroupItem agrees with it
            // through position < groups.
            return groups;
        }

        @Override
        protected boolean isCheckboxGroupItem(int position) {
            return position < groups;
        }

        class Holder extends CheckboxGroupPopupWindow.CheckboxHolder<String> {
            Holder(View itemView) {
                super(itemView);
            }

            @Override
            protected void bindView(String data, boolean b) {
                ((TextView) itemView).setText(data);
                // Group rows are plain TextViews and take only the text.
                if (itemView instanceof CheckedTextView) {
                    ((CheckedTextView) itemView).setChecked(b);
                }
            }
        }
    }
}
