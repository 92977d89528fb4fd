package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.talnotor.service.APIResponse;
import com.talnotor.service.entity.user.GetUserInfo;
import com.talnotor.way.db.entity.HealthReport;
import com.talnotor.way.di.AppComponent;
import com.talnotor.way.ui.health.HealthReportFragment;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stub.backend.StubServer;

/** Issue 9: exam-report photos with remarks, the professional food-frequency survey and its report. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthJobsTest extends WayTestBase {

    @Test
    public void examReportPhotoWithRemarkIsUploadedSavedAndMarksTheSectionDone() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        home.findViewById(R.id.health).performClick();
        InvestigateActivity survey = startNext(InvestigateActivity.class);
        waitUntil(() -> true);
        row(survey, 6).performClick();
        HealthReportFragment reports = reports(survey);
        waitUntil(() -> reports.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        reports.getView().findViewById(R.id.empty_view).performClick();
        pickFromGallery(survey, reports);
        RecyclerView grid = reports.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, reports.getView().findViewById(R.id.empty_view).getVisibility());
        AppStart.shot(survey, "reports");
        remark(grid, 1, "空腹血糖偏高");

        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        List<HealthReport> saved = component().getDatabaseHelper().getHealthReportLst();
        assertEquals(1, saved.size());
        assertEquals("空腹血糖偏高", saved.get(0).remart);
        assertTrue(saved.get(0).network.startsWith(server.url() + "files/"));
        try (InputStream in = new URL(saved.get(0).network).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(20));
        assertEquals(View.VISIBLE, row(survey, 6).findViewById(R.id.finish).getVisibility());
    }

    @Test
    public void remarkOnlyChangesAreSentAloneAndNewPhotosAreUploadedBesideThem() throws Exception {
        login();
        HealthReport old = new HealthReport();
        old.network = server.url() + "img/exam_old.png";
        old.remart = "旧备注";
        component().getDatabaseHelper().addHealthReport(new ArrayList<>(Collections.singletonList(old)));
        InvestigateActivity survey = survey(1);
        row(survey, 6).performClick();
        HealthReportFragment reports = reports(survey);
        RecyclerView grid = reports.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("旧备注", remarkShown(grid, 1));

        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> true);
        assertEquals("没有新的报告可供更新！", ShadowToast.getTextOfLatestToast());
        assertFalse(reports.isHidden());

        remark(grid, 1, "复查正常");
        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        List<HealthReport> saved = component().getDatabaseHelper().getHealthReportLst();
        assertEquals(1, saved.size());
        assertEquals(old.network, saved.get(0).network);
        assertEquals("复查正常", saved.get(0).remart);

        row(survey, 6).performClick();
        waitUntil(() -> !reports.isHidden());
        remark(grid, 1, "再次复查");
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickFromGallery(survey, reports);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        remark(grid, 2, "新报告");
        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        Map<String, String> remarks = new HashMap<>();
        for (HealthReport r : component().getDatabaseHelper().getHealthReportLst()) {
            remarks.put(r.network, r.remart);
        }
        assertEquals(2, remarks.size());
        assertEquals("再次复查", remarks.remove(old.network));
        assertEquals("新报告", remarks.values().iterator().next());
        assertTrue(remarks.keySet().iterator().next().startsWith(server.url() + "files/"));
    }

    // ---- helpers

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppComponent component() {
        return (AppComponent) ((WayApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Registers a new user with the stand-in and keeps it as the app's register screen does. */
    static void login() {
        String tel = "137" + (10000000 + new Random().nextInt(89999999));
        component().getAPIUser().getSmsMessage(tel, 1).toBlocking().first();
        APIResponse<GetUserInfo> r = component().getAPIUser().register(tel, "secret1", StubServer.lastSmsCode(tel)).toBlocking().first();
        component().getLocalPersistent().setUser(r.data.userInfo);
        RxBus.get().post("after_login", r.data.userInfo);
    }

    /** Opens the survey of the given type as the home screen does. */
    static InvestigateActivity survey(int type) {
        InvestigateActivity.startActivity(RuntimeEnvironment.getApplication(), type);
        InvestigateActivity survey = startNext(InvestigateActivity.class);
        waitUntil(() -> true);
        return survey;
    }

    static View row(Activity activity, int position) {
        waitUntil(() -> true);
        RecyclerView list = current(activity).getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragment of the survey's container that the user sees. */
    static Fragment current(Activity activity) {
        for (Fragment f : ((InvestigateActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    static HealthReportFragment reports(InvestigateActivity survey) {
        waitUntil(() -> current(survey) instanceof HealthReportFragment);
        return (HealthReportFragment) current(survey);
    }

    /** Picks a new photo in the open image dialog, answering as the gallery would. */
    static void pickFromGallery(Activity activity, Fragment owner) {
        waitUntil(() -> owner.getChildFragmentManager().findFragmentByTag("GetImageDialog") != null);
        Fragment dialog = owner.getChildFragmentManager().findFragmentByTag("GetImageDialog");
        dialog.getView().findViewById(R.id.get_image_gallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/" + new Random().nextInt(1000));
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> owner.getChildFragmentManager().findFragmentByTag("GetImageDialog") == null);
    }

    static byte[] photo() {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3ADBC6);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String remarkShown(RecyclerView grid, int position) {
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.report_remark)).getText().toString();
    }

    /** Taps a photo of the grid and enters its remark. */
    static void remark(RecyclerView grid, int position, String text) {
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.text)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        waitUntil(() -> true);
        assertEquals(text, remarkShown(grid, position));
    }
}
