/*
 * Drives the survey screens as a user would and checks where answers and done marks end up. Those
 * places are the catalog's finish marks, the home screen's badges, the local status store, the
 * answer cache and database, and the backend's status from getHealthList. The UI tests open
 * InvestigateActivity through openSurvey, find its ChioceQuestionFragment by tag, and walk the
 * pages with row, next, pro and fill. A question page's container holds one question layout: child
 * 0 is the title and the later children are options, so option n is child n + 1. The last two
 * tests post status events and call CacheManager directly.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.talnotor.mvp.widget.fillblank.FillBlankView;
import com.talnotor.service.entity.question.Option;
import com.talnotor.service.entity.question.Question;
import com.talnotor.way.cache.CacheManager;
import com.talnotor.way.db.entity.InvestionStatus;
import com.talnotor.way.ui.investigate.InvestigateActivity;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.question.ChioceQuestionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The survey jobs: health survey by sections, redo or modify, food-frequency intro, app usage. */
public class SurveyJobsTest extends WayTestBase {
    /**
     * The tip and the two dialog messages are compared exactly with the shown text, so they must
     * match the app's wording.
     */
    static final String UNANSWERED = "本题未作答，请作答！";
    static final String COMMIT = "完成作答，是否提交答案！";
    static final String REDO_OR_MODIFY = "已提交过答案？请选择作答方式";

    @Test
    public void healthSurveyBySectionsMarksEachDoneAndThenTheWholeSurvey() {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        InvestigateActivity survey = openSurvey(home.get(), R.id.health);
        RecyclerView sections = survey.findViewById(R.id.recycler_view);
        // The catalog lists 7 sections; answering sections 0 to 5 below makes the health survey
        // done.
        assertEquals(7, sections.getAdapter().getItemCount());
        assertFalse(done(survey, 0));

        section(survey, 0).performClick();
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> "您的身高和体重".equals(title(questions)));
        // The example icon opens a dialog, which shows only after one looper pass.
        questions.getView().findViewById(R.id.example_icon).performClick();
        waitUntil(() -> true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        next(questions);
        // Pressing next with no answer shows the tip and stays on the question.
        assertTrue(shows(survey, UNANSWERED));
        // The first question has two blanks, height then weight.
        fill(row(questions, 0), "170", "65");
        next(questions);
        assertEquals("您的血压情况", title(questions));
        back(survey);   // through Navigation's stack: to the catalog, then out
        // After back, the question page is hidden behind the catalog and the screen stays open.
        assertTrue(questions.isHidden());
        assertFalse(survey.isFinishing());

        for (int i = 0; i < 6; i++) {
            answerSection(survey, i);
        }
        // Type 30 is the whole health survey; it reads 1 only after all six parts are sent.
        assertEquals(1, component().getLocalPersistent().getInvestionStatus(30));
        back(survey);
        assertTrue(survey.isFinishing());
        // Pausing and resuming the home screen makes it read the status again, so its badge shows.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.jkdc).getVisibility());
        // The backend must list parts 1 to 6 as complete.
        Map<Integer, Integer> kept = backendStatus();
        for (int type = 1; type <= 6; type++) {
            assertEquals(Integer.valueOf(1), kept.get(type));
        }
    }

    @Test
    public void reopenedHealthSurveyModifyKeepsAnswersAndRedoClearsThem() {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        InvestigateActivity survey = openSurvey(home.get(), R.id.health);
        for (int i = 0; i < 6; i++) {
            answerSection(survey, i);
        }
        back(survey);

        survey = openSurvey(home.get(), R.id.health);
        // In this dialog R.id.ok keeps the earlier answers, while R.id.cannel, used below, clears
        // them.
        dialog(REDO_OR_MODIFY).findViewById(R.id.ok).performClick();
        assertTrue(done(survey, 0));
        section(survey, 0).performClick();
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> "您的身高和体重".equals(title(questions)));
        // answerSection fills every blank with 12, so the kept answer shows it inside the option
        // text.
        assertTrue(((TextView) row(questions, 0).findViewById(R.id.option)).getText().toString().contains(" 12 "));
        // Two backs: from the question page to the catalog, then out of the survey.
        back(survey);
        back(survey);

        survey = openSurvey(home.get(), R.id.health);
        dialog(REDO_OR_MODIFY).findViewById(R.id.cannel).performClick();
        InvestigateActivity redo = survey;
        // The finish marks clear after a looper pass, so the test waits for them.
        waitUntil(() -> !done(redo, 0));
        assertEquals(0, component().getLocalPersistent().getInvestionStatus(30));
        section(survey, 1).performClick();
        ChioceQuestionFragment again = questions(survey);
        waitUntil(() -> "您平均每天睡眠多长时间".equals(title(again)));
        assertFalse(checked(row(again, 0)));
        home.pause().resume();
        // With the status back at 0, the badge hides again.
        assertEquals(View.INVISIBLE, home.get().findViewById(R.id.jkdc).getVisibility());
    }

    @Test
    public void foodFrequencyIntroIsAnsweredSentAndBadged() {
        login();
        // The backend is told the six parts and an exam report are done; the test then waits until
        // home has stored status 30 as 1 before opening the food survey.
        healthSurveyDone();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> component().getLocalPersistent().getInvestionStatus(30) == 1);
        // The jourly button opens a question page directly.
        InvestigateActivity survey = openSurvey(home.get(), R.id.jourly);
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> "您平时吃米饭、馒头、红薯等主食的量".equals(title(questions)));
        // The question's header, child 0, carries its group tag.
        assertEquals("谷薯类", ((TextView) question(questions).getChildAt(0).findViewById(R.id.tag)).getText().toString());
        row(questions, 1).performClick();
        next(questions);
        // Option 3 of the second question has a blank, which is filled after the option is chosen.
        row(questions, 3).performClick();
        fill(row(questions, 3), "200");
        next(questions);
        // On the last question the next button reads 完成, and the following click asks to commit.
        assertEquals("完成", ((TextView) questions.getView().findViewById(R.id.next)).getText().toString());
        row(questions, 0).performClick();
        next(questions);
        dialog(COMMIT).findViewById(R.id.ok).performClick();
        waitUntil(survey::isFinishing);
        // Committing closes the screen, shows the swrm badge on home and records type 7 as
        // complete on the backend.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.swrm).getVisibility());
        assertEquals(Integer.valueOf(1), backendStatus().get(7));
    }

    @Test
    public void appUsageSurveyFromTheMenuIsAnsweredAndSent() {
        login();
        MainActivity home = launch(MainActivity.class);
        // The menu's investigate button opens the app usage survey: two questions, sent as type 9.
        InvestigateActivity survey = openSurvey(home, R.id.investigate);
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> "您是否用过膳食日记功能".equals(title(questions)));
        row(questions, 1).performClick();
        next(questions);
        assertEquals("您会向朋友推荐本应用吗", title(questions));
        row(questions, 0).performClick();
        next(questions);
        dialog(COMMIT).findViewById(R.id.ok).performClick();
        waitUntil(survey::isFinishing);
        assertEquals(Integer.valueOf(1), backendStatus().get(9));
    }

    @Test
    public void optionsBranchBackGoesAlongThePathAndUnansweredQuestionsStop() {
        login();
        MainActivity home = launch(MainActivity.class);
        InvestigateActivity survey = openSurvey(home, R.id.health);
        // Section 2 is the third part, which is sent as type 3 below.
        section(survey, 2).performClick();
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> "您每天大约喝多少水".equals(title(questions)));
        // Next with nothing chosen stays on the same question.
        next(questions);
        assertTrue(shows(survey, UNANSWERED));
        assertEquals("您每天大约喝多少水", title(questions));
        row(questions, 0).performClick();
        next(questions);
        row(questions, 0).performClick();   // 是: the following question
        next(questions);
        assertEquals("您每周饮酒几次", title(questions));
        // pro steps back one question along the path taken.
        pro(questions);
        row(questions, 1).performClick();   // 否: on to 304, 303 left unanswered
        next(questions);
        assertEquals("您是否常喝茶或咖啡", title(questions));
        // Going back from 304 lands on the drinking question rather than the skipped 303, with its
        // earlier choice still checked.
        pro(questions);
        assertEquals("您是否饮酒", title(questions));
        assertTrue(checked(row(questions, 1)));
        next(questions);
        row(questions, 2).performClick();
        next(questions);
        dialog(COMMIT).findViewById(R.id.ok).performClick();
        // The section's finish mark shows once the commit is answered.
        waitUntil(() -> done(survey, 2));
        assertEquals(Integer.valueOf(1), backendStatus().get(3));
    }

    @Test
    public void redoOfTheFoodIntroClearsItsAnswersAndBadge() {
        login();
        healthSurveyDone();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> component().getLocalPersistent().getInvestionStatus(30) == 1);
        InvestigateActivity survey = openSurvey(home.get(), R.id.jourly);
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> question(questions) != null);
        // The food intro here has three questions, and the first option of each is chosen.
        for (int i = 0; i < 3; i++) {
            row(questions, 0).performClick();
            next(questions);
        }
        dialog(COMMIT).findViewById(R.id.ok).performClick();
        waitUntil(survey::isFinishing);

        survey = openSurvey(home.get(), R.id.jourly);
        ChioceQuestionFragment modify = questions(survey);
        // Reopened, the page first shows the kept answers, with the redo-or-modify dialog over it.
        waitUntil(() -> question(modify) != null && checked(row(modify, 0)));
        dialog(REDO_OR_MODIFY).findViewById(R.id.cannel).performClick();
        // Redo clears the choices on the same page, type 7's local status and the swrm badge.
        waitUntil(() -> question(modify) != null && !checked(row(modify, 0)));
        assertEquals(0, component().getLocalPersistent().getInvestionStatus(7));
        assertEquals(View.INVISIBLE, home.get().findViewById(R.id.swrm).getVisibility());
    }

    @Test
    public void answersAreCachedUnderTheirGroupAndPackedBackIntoQuestions() {
        // There is no login; this test works on the cache and the database only.
        CacheManager cache = component().getCacheManager();
        Question height = question(101, option(1011, "身高[@@]厘米，体重[@@]公斤", "170", "65"));
        Question sleep = question(201, option(2011, "少于6小时"), option(2012, "6至8小时"));
        sleep.options.get(1).isSelected = true;
        Question grains = question(701, option(7011, "很少吃"));
        grains.options.get(0).isSelected = true;

        // Blank values are joined with commas, so "170" and "65" become "170,65".
        assertEquals("170,65", cache.addAnswerLst(list(height), 1, "").get(0).filling);
        // An answer to a health survey part is stored under group 30, not under its own type 2.
        assertEquals(30, cache.addAnswerLst(list(sleep), 2, "").get(0).type);
        cache.addAnswerLst(list(grains), 7, "");
        sleep.options.get(0).isSelected = true;
        sleep.options.get(1).isSelected = false;
        cache.addAnswerLst(list(sleep), 2, "");   // a changed answer replaces the stored one
        // Questions 101, 201 and 701 each have one row, so the count stays 3 after the change.
        assertEquals(3, component().getDatabaseHelper().getAllAnswerLst().size());

        // A new CacheManager loads from the database in init, so packAnser below works from stored
        // rows, not from the first manager's memory.
        CacheManager restarted = new CacheManager(component().getDatabaseHelper());
        restarted.init();
        // packAnser marks the stored option selected and restores its blank values as a list.
        Question packed = restarted.packAnser(question(101, option(1011, "身高[@@]厘米，体重[@@]公斤")));
        assertTrue(packed.options.get(0).isSelected);
        assertEquals(Arrays.asList("170", "65"), packed.options.get(0).filling);
        Question sleepAgain = restarted.packAnser(question(201, option(2011, "少于6小时"), option(2012, "6至8小时")));
        // The later answer wins: option 2011 is selected and 2012 is not.
        assertTrue(sleepAgain.options.get(0).isSelected);
        assertFalse(sleepAgain.options.get(1).isSelected);

        restarted.deleteAnserList(5);   // any part clears the whole health survey
        assertFalse(restarted.packAnser(question(201, option(2011, "少于6小时"))).options.get(0).isSelected);
        // The food intro answer, stored under type 7, survives the deletion.
        assertTrue(restarted.packAnser(question(701, option(7011, "很少吃"))).options.get(0).isSelected);
    }

    @Test
    public void healthSurveyStatusFollowsItsSixPartsAndSpreadsToThem() {
        LocalPersistent local = component().getLocalPersistent();
        for (int type = 1; type <= 5; type++) {
            // Parts 1 to 5 alone leave the whole survey at 0.
            post(type, 1);
        }
        assertEquals(0, local.getInvestionStatus(30));
        // The sixth part sets 30 to 1 and leaves type 20 alone.
        post(6, 1);
        assertEquals(1, local.getInvestionStatus(30));
        assertEquals(0, local.getInvestionStatus(20));
        // The database rows are written apart from the local store, so the test waits; stored
        // returns 1 only when all six rows hold 1.
        waitUntil(() -> stored(1, 2, 3, 4, 5, 6) == 1);
        // other types leave the whole survey done
        post(20, 0);
        post(7, 1);
        assertEquals(1, local.getInvestionStatus(30));

        // Clearing 30 resets parts 1 to 6 locally and in the database, while type 7 keeps its 1.
        post(30, 0);
        assertEquals(0, local.getInvestionStatus(30));
        for (int type = 1; type <= 6; type++) {
            assertEquals(0, local.getInvestionStatus(type));
        }
        assertEquals(1, local.getInvestionStatus(7));
        waitUntil(() -> stored(1, 2, 3, 4, 5, 6, 30) == 0);
        // Setting 30 marks parts 1 to 6 done, while type 20 keeps the 0 posted earlier.
        post(30, 1);
        for (int type = 1; type <= 6; type++) {
            assertEquals(1, local.getInvestionStatus(type));
        }
        waitUntil(() -> stored(1, 2, 3, 4, 5, 6, 30) == 1);
        assertEquals(0, stored(20));
    }

    // ---- helpers

    static void post(int type, int value) {
        // The event goes through the app's bus under the tag investion_done; one looper pass lets
        // the app's subscribers handle it.
        RxBus.get().post("investion_done", status(type, value));
        waitUntil(() -> true);
    }

    static InvestionStatus status(int type, int value) {
        InvestionStatus status = new InvestionStatus();
        status.setType(type);
        status.setStatus(value);
        return status;
    }

    static Map<Integer, Integer> backendStatus() {
        Map<Integer, Integer> map = new HashMap<>();
        // Each entry's id maps to its complete value; a repeated id keeps the last one.
        component().getAPIInvestion().getHealthList().toBlocking().first().data.list
                .forEach(s -> map.put(s.id, s.complete));
        return map;
    }

    static View section(InvestigateActivity survey, int position) {
        return row((RecyclerView) survey.findViewById(R.id.recycler_view), position);
    }

    static boolean done(InvestigateActivity survey, int position) {
        // Runs the looper first so a pending change to the marks is shown before it is read.
        waitUntil(() -> true);
        return section(survey, position).findViewById(R.id.finish).getVisibility() == View.VISIBLE;
    }

    static ChioceQuestionFragment questions(InvestigateActivity survey) {
        // The question page is found by its tag, its class name, and is null when it has not been
        // added.
        waitUntil(() -> true);
        return (ChioceQuestionFragment) survey.getSupportFragmentManager()
                .findFragmentByTag(ChioceQuestionFragment.class.getName());
    }

    static View row(ChioceQuestionFragment questions, int option) {
        // Child 0 of the question layout is the title, so option n is child n + 1; before a
        // question loads, question returns null and this throws NullPointerException.
        return question(questions).getChildAt(option + 1);
    }

    static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.check_icon)).isChecked();
    }

    static void pro(ChioceQuestionFragment questions) {
        questions.getView().findViewById(R.id.pro).performClick();
        waitUntil(() -> true);
    }

    /** Answers every question of a catalog section with its first option and sends it. */
    static void answerSection(InvestigateActivity survey, int position) {
        section(survey, position).performClick();
        ChioceQuestionFragment questions = questions(survey);
        waitUntil(() -> question(questions) != null);
        // Answers at most 10 pages, stopping as soon as the commit dialog shows.
        for (int n = 0; n < 10 && showing(COMMIT) == null; n++) {
            View first = row(questions, 0);
            // More than two children means a title and at least two options; a lone option or an
            // already-checked one is not clicked, so a kept choice stays.
            if (question(questions).getChildCount() > 2 && !checked(first)) {
                first.performClick();
            }
            FillBlankView blanks = first.findViewById(R.id.option);
            if (blanks != null && blanks.getText().toString().contains("____")) {
                // split with limit -1 keeps trailing empty parts, so "a____b____" gives three
                // parts and a blank count of 2.
                int count = blanks.getText().toString().split("____", -1).length - 1;
                String[] values = new String[count];
                Arrays.fill(values, "12");
                fill(first, values);
            }
            next(questions);
        }
        dialog(COMMIT).findViewById(R.id.ok).performClick();
        waitUntil(() -> done(survey, position));
    }

    static Dialog showing(String text) {
        waitUntil(() -> true);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards, skipping dialogs that are closed or
        // have no R.id.text view.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            TextView message = dialog.findViewById(R.id.text);
            if (dialog.isShowing() && message != null && text.equals(message.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    static Dialog dialog(String text) {
        Dialog dialog = showing(text);
        assertNotNull("no dialog " + text, dialog);
        return dialog;
    }

    static Question question(int id, Option... options) {
        Question question = new Question();
        question.id = id;
        question.options = new ArrayList<>(Arrays.asList(options));
        return question;
    }

    static Option option(int id, String text, String... filling) {
        Option option = new Option();
        option.id = id;
        option.option = text;
        // Blank values mark the option chosen; without them the option keeps its defaults.
        if (filling.length > 0) {
            option.isSelected = true;
            option.filling = new ArrayList<>(Arrays.asList(filling));
        }
        return option;
    }

    static ArrayList<Question> list(Question... questions) {
        return new ArrayList<>(Arrays.asList(questions));
    }
}
