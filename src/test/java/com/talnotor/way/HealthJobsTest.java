/*
 * Drives the survey screens under Robolectric against a test server and the local database to
 * check two flows: exam-report photos with remarks, and the food-frequency survey answered
 * category by category until its report is generated. Each test logs in and seeds reports or
 * answers directly where that step is not under test. It then opens InvestigateActivity, clicks
 * rows and buttons, and asserts on views, toasts, dialogs, stored rows and server data. The static
 * helpers find the fragment shown in the container, reach list rows by position, answer the
 * gallery picker and enter remarks, waiting on conditions rather than asserting at once.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;
import com.talnotor.service.entity.report.GetReportList;
import com.talnotor.service.entity.report.HealthInvestionState;
import com.talnotor.way.db.entity.AnserEntity;
import com.talnotor.way.db.entity.HealthReport;
import com.talnotor.way.ui.frequency.FoodCatelogFragment;
import com.talnotor.way.ui.frequency.FoodTypeFragment;
import com.talnotor.way.ui.health.HealthReportFragment;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.question.ChioceQuestionFragment;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Exam-report photos with remarks, the professional food-frequency survey and its report. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HealthJobsTest extends WayTestBase {

    /**
     * Walks from an empty report list to a committed photo: picker, upload, remark, local save,
     * and the section marked done locally, on the server and in the survey list.
     */
    @Test
    public void examReportPhotoWithRemarkIsUploadedSavedAndMarksTheSectionDone() throws Exception {
        login();
        InvestigateActivity survey = openSurvey(launch(MainActivity.class), R.id.health);
        // after a question section: the exam report's question type has no questions, and no error
        row(survey, 0).performClick();
        ChioceQuestionFragment questions = SurveyJobsTest.questions(survey);
        waitUntil(() -> "您的身高和体重".equals(title(questions)));
        back(survey);
        // Row 6 is the exam-report section; row 0, opened just before, is a question section whose
        // title confirms it loaded.
        row(survey, 6).performClick();
        HealthReportFragment reports = reports(survey);
        waitUntil(() -> reports.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertFalse(shows(survey, "问卷类型不存在"));

        // With no reports yet, the empty view itself is the tap target that opens the image
        // dialog.
        reports.getView().findViewById(R.id.empty_view).performClick();
        pickFromGallery(survey, reports);
        RecyclerView grid = reports.getView().findViewById(R.id.recycler_view);
        // Position 0 of the grid is the cell that opens the picker (the second test taps it to
        // pick again), so one picked photo gives a count of 2 and sits at position 1.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, reports.getView().findViewById(R.id.empty_view).getVisibility());
        remark(grid, 1, "空腹血糖偏高");

        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        List<HealthReport> saved = component().getDatabaseHelper().getHealthReportLst();
        assertEquals(1, saved.size());
        assertEquals("空腹血糖偏高", saved.get(0).remart);
        // The row must hold the uploaded file's server URL, not the local content URI; the next
        // line downloads it from there.
        assertTrue(saved.get(0).network.startsWith(server.url() + "files/"));
        byte[] uploaded = download(saved.get(0).network);
        // Bytes 0xFF 0xD8 are the JPEG start-of-image marker while the picked photo is PNG, so the
        // server received a re-encoded image rather than the picked bytes.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        // Section 20 must be complete in local persistence and on the server, where every other
        // health part must stay incomplete, so the commit marks only its own part.
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(20));
        for (HealthInvestionState part : component().getAPIInvestion().getHealthList().toBlocking().first().data.list) {
            assertEquals(part.id == 20 ? 1 : 0, part.complete);
        }
        assertEquals(View.VISIBLE, row(survey, 6).findViewById(R.id.finish).getVisibility());
    }

    /**
     * Seeds one stored report to check what a commit sends in three cases: nothing changed, a
     * remark alone, and a changed remark beside a new photo.
     */
    @Test
    public void remarkOnlyChangesAreSentAloneAndNewPhotosAreUploadedBesideThem() throws Exception {
        login();
        HealthReport old = new HealthReport();
        old.network = server.url() + "img/exam_old.png";
        old.remart = "旧备注";
        // Written straight to the database, so the section loads a report whose image is already
        // on the server.
        component().getDatabaseHelper().addHealthReport(new ArrayList<>(Collections.singletonList(old)));
        InvestigateActivity survey = survey(1);
        row(survey, 6).performClick();
        HealthReportFragment reports = reports(survey);
        RecyclerView grid = reports.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("旧备注", remarkShown(grid, 1));
        // a reload lists each report once
        reports.onRefreshBegin(null);
        component();
        idle();
        // Still 2 after the reload: the picker cell plus the one seeded report, not a second copy
        // of it.
        assertEquals(2, grid.getAdapter().getItemCount());

        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> true);
        // With nothing changed, the commit is refused with this toast and the section stays open.
        assertEquals("没有新的报告可供更新！", ShadowToast.getTextOfLatestToast());
        assertFalse(reports.isHidden());

        remark(grid, 1, "复查正常");
        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        List<HealthReport> saved = component().getDatabaseHelper().getHealthReportLst();
        // Still one row with the old URL, so changing only a remark updates the existing report
        // without a new upload.
        assertEquals(1, saved.size());
        assertEquals(old.network, saved.get(0).network);
        assertEquals("复查正常", saved.get(0).remart);

        row(survey, 6).performClick();
        waitUntil(() -> !reports.isHidden());
        remark(grid, 1, "再次复查");
        // Position 0 is the picker cell; it is tapped while the first report's new remark is still
        // uncommitted, so both changes go out together.
        row(grid, 0).performClick();
        pickFromGallery(survey, reports);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        remark(grid, 2, "新报告");
        reports.getView().findViewById(R.id.health_report_commit).performClick();
        waitUntil(() -> reports.isHidden());
        // Keyed by URL because row order is not asserted; once the old report's entry is removed,
        // exactly one entry remains, the new upload.
        Map<String, String> remarks = new HashMap<>();
        for (HealthReport r : component().getDatabaseHelper().getHealthReportLst()) {
            remarks.put(r.network, r.remart);
        }
        assertEquals(2, remarks.size());
        assertEquals("再次复查", remarks.remove(old.network));
        assertEquals("新报告", remarks.values().iterator().next());
        assertTrue(remarks.keySet().iterator().next().startsWith(server.url() + "files/"));
    }

    /**
     * Covers one category answered as none and one answered through its questions, checking the
     * finished marks, the stored answers and the category list.
     */
    @Test
    public void foodCategoriesAreAnsweredNoneOrThroughTheirQuestionsAndMarked() throws Exception {
        login();
        InvestigateActivity survey = survey(3);
        waitUntil(() -> list(survey).getAdapter().getItemCount() == 3);
        assertEquals("谷薯类", text(row(survey, 0), R.id.food_set_title));
        assertFalse(answered(survey, 0));

        row(survey, 0).performClick();
        waitUntil(() -> current(survey) instanceof FoodTypeFragment);
        assertEquals("米饭", text(row(survey, 0), R.id.food_type_name));
        // Going back without choosing anything must leave the category unmarked.
        back(survey);
        assertTrue(current(survey) instanceof FoodCatelogFragment);
        assertFalse(answered(survey, 0));
        row(survey, 0).performClick();
        waitUntil(() -> current(survey) instanceof FoodTypeFragment);
        current(survey).getView().findViewById(R.id.sel_nothing).performClick();
        waitUntil(() -> current(survey) instanceof FoodCatelogFragment && answered(survey, 0));

        row(survey, 1).performClick();
        waitUntil(() -> current(survey) instanceof FoodTypeFragment);
        assertEquals("肉蛋奶类", text(current(survey).getView(), R.id.food_tip));
        // Done with no food chosen is rejected with a prompt, and the screen stays on the food
        // list.
        current(survey).getView().findViewById(R.id.done).performClick();
        assertTrue(shows(survey, "请选择吃过的食物，都没吃过请点击“都没吃过”"));
        row(survey, 0).performClick();
        current(survey).getView().findViewById(R.id.done).performClick();
        waitUntil(() -> current(survey) instanceof ChioceQuestionFragment && questionRows(survey) > 0);
        assertEquals("过去一年您吃肉蛋奶类的次数", title(current(survey)));
        // The option at child 2 is selected and then its field gets the count 3, which must come
        // back below as the filling stored for question 8201.
        question(current(survey)).getChildAt(2).performClick();
        fill(question(current(survey)).getChildAt(2), "3");
        next(current(survey));
        assertEquals("您每次吃肉蛋奶类的量", title(current(survey)));
        fill(question(current(survey)).getChildAt(1), "150");
        next(current(survey));
        // Finishing the last question asks for confirmation through a dialog, and OK stores the
        // answers and returns to the category list.
        Dialog commit = ShadowDialog.getLatestDialog();
        assertEquals("完成作答，是否提交答案！", text(commit.getWindow().getDecorView(), R.id.text));
        commit.findViewById(R.id.ok).performClick();

        waitUntil(() -> current(survey) instanceof FoodCatelogFragment && answered(survey, 1));
        assertFalse(answered(survey, 2));
        // The commit row stays hidden while a category, here position 2, is unanswered.
        assertEquals(View.GONE, current(survey).getView().findViewById(R.id.commit).getVisibility());
        Map<Integer, AnserEntity> stored = new HashMap<>();
        // Type-8 answers are keyed by question id, so the two answered questions appear as two
        // entries with their category and fillings.
        for (AnserEntity a : component().getDatabaseHelper().getAnswerLst(8)) {
            stored.put(a.pId, a);
        }
        assertEquals(2, stored.size());
        assertEquals("肉蛋奶类", stored.get(8201).catelog);
        assertEquals(82012, stored.get(8201).answer);
        assertEquals("3", stored.get(8201).filling);
        assertEquals("150", stored.get(8202).filling);
        // The category list names both categories answered so far; it is sorted here because its
        // order is not asserted.
        assertEquals(Arrays.asList("肉蛋奶类", "谷薯类"), sorted(component().getDatabaseHelper().getCatelogLst()));
    }

    /**
     * Seeds all three categories through the same storage calls the screens use, then generates
     * the report from the category screen.
     */
    @Test
    public void allCategoriesAnsweredGenerateTheProfessionalReport() throws Exception {
        login();
        answerNone("谷薯类", "蔬菜水果类");
        answer("肉蛋奶类", 8201, 82011, "2");
        answer("肉蛋奶类", 8202, 82021, "200");
        InvestigateActivity survey = survey(3);
        // The commit row turns visible once all three categories count as answered.
        View commit = current(survey).getView().findViewById(R.id.commit);
        waitUntil(() -> commit.getVisibility() == View.VISIBLE);
        assertTrue(answered(survey, 0) && answered(survey, 1) && answered(survey, 2));

        current(survey).getView().findViewById(R.id.commit_zy).performClick();
        waitUntil(() -> shows(survey, "已生成报告"));
        assertTrue(survey.isFinishing());
        // Generating the report clears the answered-category list and marks type 8 complete, and
        // the server then lists one report, of type 3.
        assertTrue(component().getDatabaseHelper().getCatelogLst().isEmpty());
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(8));
        GetReportList reports = component().getAPIInvestion().getReportLst(0, 10).toBlocking().first().data;
        assertEquals(1, reports.list.size());
        assertEquals(3, reports.list.get(0).type);
    }

    /**
     * Answers stored under an earlier login or with another type must not mark a category, so
     * position 2 stays open until it is answered here.
     */
    @Test
    public void onlyThisUsersTypeEightAnswersCountAsAnsweredCategories() throws Exception {
        login();
        answerNone("蔬菜水果类");
        // Answers stored before this second login must not mark their category.
        login();
        answerNone("谷薯类");
        answer("肉蛋奶类", 8201, 82011, "2");
        // Shares the category name but has type 7, so it must not mark the category either.
        AnserEntity other = new AnserEntity();
        other.pId = 701;
        other.answer = 7011;
        other.type = 7;
        other.catelog = "蔬菜水果类";
        component().getDatabaseHelper().addAnswerLst(Collections.singletonList(other));

        InvestigateActivity survey = survey(3);
        waitUntil(() -> list(survey).getAdapter().getItemCount() == 3);
        assertTrue(answered(survey, 0));
        assertTrue(answered(survey, 1));
        assertFalse(answered(survey, 2));
        View commit = current(survey).getView().findViewById(R.id.commit);
        assertEquals(View.GONE, commit.getVisibility());

        row(survey, 2).performClick();
        waitUntil(() -> current(survey) instanceof FoodTypeFragment);
        current(survey).getView().findViewById(R.id.sel_nothing).performClick();
        // Answering the last open category shows the commit row without reopening the screen.
        waitUntil(() -> commit.getVisibility() == View.VISIBLE);
        assertTrue(answered(survey, 2));
    }

    // ---- helpers

    /** Opens the survey of the given type with the extra the home screen sends. */
    static InvestigateActivity survey(int type) {
        // setup() creates, starts and resumes the activity, so its first fragment is attached
        // before the wait.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestigateActivity.class)
                .putExtra(InvestigateActivity.TYPE, type);
        InvestigateActivity survey = Robolectric.buildActivity(InvestigateActivity.class, intent).setup().get();
        waitUntil(() -> true);
        return survey;
    }

    /**
     * Scrolls first because a RecyclerView only has row views near its visible window, then waits
     * for the row to exist after layout.
     */
    static View row(Activity activity, int position) {
        waitUntil(() -> true);
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        waitUntil(() -> row(list, position) != null);
        return row(list, position);
    }

    static RecyclerView list(Activity activity) {
        return current(activity).getView().findViewById(R.id.recycler_view);
    }

    /** The finished mark of a food category row. */
    static boolean answered(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.food_set_finish).getVisibility() == View.VISIBLE;
    }

    /** Stores "none of these" for the categories, as FoodTypePresenter does. */
    static void answerNone(String... categories) {
        // Each category becomes its own entity with type 8 and the category name but no question
        // id.
        for (String category : categories) {
            AnserEntity none = new AnserEntity();
            none.type = 8;
            none.catelog = category;
            component().getDatabaseHelper().addAnswerLst(Collections.singletonList(none));
        }
    }

    /** Stores one answered type-8 question of the category, as ChioceQuestionPresenter does. */
    static void answer(String category, int question, int option, String filling) {
        // Builds one question with one selected option whose filling list holds the single value,
        // then hands it to the cache manager with type 8 and the category.
        Question q = new Question();
        q.id = question;
        Option o = new Option();
        o.id = option;
        o.isSelected = true;
        o.filling = new ArrayList<>(Collections.singletonList(filling));
        q.options = new ArrayList<>(Collections.singletonList(o));
        component().getCacheManager().addAnswerLst(new ArrayList<>(Collections.singletonList(q)), 8, category);
    }

    static int questionRows(Activity activity) {
        // Zero while the current fragment has no question view yet, so callers can wait on this
        // without a null check.
        return question(current(activity)) == null ? 0 : question(current(activity)).getChildCount();
    }

    static List<String> sorted(List<String> list) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(list);
        return list;
    }

    /** The fragment of the survey's container that the user sees. */
    static Fragment current(Activity activity) {
        // Returns the first visible fragment whose container is the survey's; hidden ones are
        // skipped, and finding none fails the test.
        for (Fragment f : ((InvestigateActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    static HealthReportFragment reports(InvestigateActivity survey) {
        // Waits because the section's fragment is shown only after the row click has been handled.
        waitUntil(() -> current(survey) instanceof HealthReportFragment);
        return (HealthReportFragment) current(survey);
    }

    /** Picks a new photo in the open image dialog, answering as the gallery would. */
    static void pickFromGallery(Activity activity, Fragment owner) {
        // The dialog is a child fragment of the section, found by its tag once pending
        // transactions have run.
        waitUntil(() -> owner.getChildFragmentManager().findFragmentByTag("GetImageDialog") != null);
        Fragment dialog = owner.getChildFragmentManager().findFragmentByTag("GetImageDialog");
        dialog.getView().findViewById(R.id.get_image_gallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The gallery button must start an ACTION_GET_CONTENT request for a result, which is
        // answered below in place of a real picker.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A random media id gives each pick its own content URI, and the content resolver shadow
        // serves the PNG bytes under it.
        Uri picked = Uri.parse("content://media/external/images/media/" + new Random().nextInt(1000));
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo()));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The dialog's removal shows that the result has been handled.
        waitUntil(() -> owner.getChildFragmentManager().findFragmentByTag("GetImageDialog") == null);
    }

    static byte[] photo() {
        // A 600 by 900 bitmap of one colour, compressed to PNG; native graphics mode makes
        // compress write real image bytes, and PNG is lossless, so the quality argument has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3ADBC6);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String remarkShown(RecyclerView grid, int position) {
        waitUntil(() -> row(grid, position) != null);
        return text(row(grid, position), R.id.report_remark);
    }

    /** Taps a photo of the grid and enters its remark. */
    static void remark(RecyclerView grid, int position, String text) {
        // The remark editor opens as a dialog, taken here as the latest one shown.
        waitUntil(() -> row(grid, position) != null);
        row(grid, position).performClick();
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.text)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        waitUntil(() -> true);
        // Checks that the grid shows the new remark on that cell before the caller moves on.
        assertEquals(text, remarkShown(grid, position));
    }
}
