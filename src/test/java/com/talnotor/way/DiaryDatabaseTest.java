/*
 * Checks the diary rules of the DatabaseHelper that the diary screens rely on. It covers which
 * days count as drafts, how a day's status moves as records are added, submitted and changed, and
 * that records belong to the stored user. Days are keyed by walking back from DbUtil.today with
 * DbUtil.proDay. Foods are added through addFoodLst, as the add screen does.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.db.DatabaseHelper;
import com.talnotor.way.db.DbUtil;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DietRecord;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The diary rules of ChipDatabaseHelper the diary screens rest on. */
public class DiaryDatabaseTest extends WayTestBase {

    @Test
    public void draftDaysAreTheOnesAfterTheLastSubmittedDay() {
        // Twelve, ten and eight days back. Only the middle day gets submitted first, so older and
        // newer days sit on either side of it.
        long older = day(12), submitted = day(10), newer = day(8);
        add(older, "红薯");
        add(submitted, "馒头");
        add(newer, "米饭");
        // Before any submission, every day with a record is a draft.
        assertEquals(Arrays.asList(older, submitted, newer), dates(db().getLastDraftDaily()));

        db().dailyUpdateDone(new long[]{db().getDaily(submitted).id});
        List<DailyEntity> drafts = db().getLastDraftDaily();
        // Once the day ten back is submitted, only the later day counts as a draft. The older one
        // is dropped even though it was never submitted.
        assertEquals(Arrays.asList(newer), dates(drafts));
        assertEquals("米饭", drafts.get(0).breakfast.get(0).getTitle());

        db().dailyUpdateDone(new long[]{db().getDaily(newer).id});
        // With the newest recorded day submitted, no day comes after it, so the draft list is
        // empty.
        assertTrue(db().getLastDraftDaily().isEmpty());
    }

    @Test
    public void aDaysStatusFollowsAddSubmitAndChange() {
        long date = day(3);
        DailyEntity empty = db().getDaily(date);
        // Reading a day creates it with status 0. A second read returns the same row rather than
        // making another.
        assertEquals(0, empty.status);
        assertEquals(empty.id, db().getDaily(date).id);

        DietRecord rice = add(date, "米饭");
        // Status 1 follows a first record and status 2 follows dailyUpdateDone, as the day's
        // status moves through empty, draft and submitted.
        assertEquals(1, db().getDailyStatus(date));
        db().dailyUpdateDone(new long[]{empty.id});
        assertEquals(2, db().getDailyStatus(date));

        // changing a submitted day's record makes it a draft again
        rice.setCount(3);
        // addFood writes the changed count onto the existing record rather than adding a second
        // breakfast row.
        db().addFood(rice);
        assertEquals(1, db().getDailyStatus(date));
        assertEquals(3, db().getDaily(date).breakfast.get(0).getCount());
    }

    @Test
    public void recordsAreKeptPerUser() {
        long date = day(5);
        user("501");
        add(date, "米饭");
        user("502");
        // Another user sees an empty breakfast, status 0 and no drafts on the same date.
        assertTrue(db().getDaily(date).breakfast.isEmpty());
        assertEquals(0, db().getDailyStatus(date));
        assertTrue(db().getLastDraftDaily().isEmpty());
        add(date, "馒头");
        // With no stored user, the day reads as empty even though both users have records.
        component().getLocalPersistent().setUser(null);
        assertTrue(db().getDaily(date).breakfast.isEmpty());

        user("501");
        List<DietRecord> mine = db().getDaily(date).breakfast;
        assertEquals(1, mine.size());
        assertEquals("米饭", mine.get(0).getTitle());
        // Switching back to user 501 shows only that user's food and that user's one draft day.
        assertEquals(1, db().getLastDraftDaily().size());
    }

    private static DatabaseHelper db() {
        return component().getDatabaseHelper();
    }

    private static void user(String id) {
        UserInfo user = new UserInfo();
        user.userId = id;
        component().getLocalPersistent().setUser(user);
    }

    /** A day some days back, keyed as the diary keys days. */
    private static long day(int back) {
        // Each proDay call steps one day back from today's key, so day(0) is today.
        long date = DbUtil.today();
        for (int i = 0; i < back; i++) {
            date = DbUtil.proDay(date);
        }
        return date;
    }

    /** Adds a breakfast food to the day, as the add screen does. */
    private static DietRecord add(long date, String name) {
        DietRecord record = new DietRecord();
        // getDaily creates the day when needed, so the record always has a diet id to hang on.
        record.setDietId(db().getDaily(date).id);
        // Diet type 1 places the food in breakfast; record type 1 marks a catalog food rather than
        // a photo record.
        record.setDietType(1);
        record.setType(1);
        record.setTitle(name);
        record.setCount(1);
        record.setUnit("克");
        db().addFoodLst(new ArrayList<>(Arrays.asList(record)));
        return record;
    }

    private static List<Long> dates(List<DailyEntity> days) {
        List<Long> dates = new ArrayList<>();
        for (DailyEntity day : days) {
            dates.add(day.date);
        }
        // Sorted ascending, so the order the helper returns days in does not matter.
        dates.sort(null);
        return dates;
    }
}
