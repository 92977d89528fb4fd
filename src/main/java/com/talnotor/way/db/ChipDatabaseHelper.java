/*
 * Persists a per-user food diary, questionnaire answers, questionnaire progress and health reports
 * in SQLite, mapping rows to entity objects through Cupboard. Writes stamp each entity with the
 * current user id from LocalPersistent, or "0" when nobody is logged in, and most reads and
 * updates append a uid clause built from the same source. A day is a DailyStatus row whose status
 * starts at 0, becomes 1 when food is added and 2 when marked done; food rows point at it through
 * dietId. getLastDraftDaily ties these together: it finds the latest done date, then rebuilds
 * every later status-1 day through getDaily and getDietFood. Data methods first call
 * assetNotClosed, and most catch and print exceptions so callers get defaults instead of errors.
 */
package com.talnotor.way.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talnotor.way.Constants.DietType;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.LocalPersistent;
import com.talnotor.way.db.entity.AnserEntity;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DailyStatus;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.db.entity.HealthReport;
import com.talnotor.way.db.entity.InvestionStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;
import nl.qbusict.cupboard.QueryResultIterable;

public class ChipDatabaseHelper extends SQLiteOpenHelper implements DatabaseHelper {

	/**
	 * Every class here becomes a table; they are registered in the static block so the mapping
	 * exists before onCreate or onUpgrade asks Cupboard to create or upgrade tables.
	 */
	private static final Class[] ENTITIES = {
			DailyStatus.class,
			DietRecord.class,
			AnserEntity.class,
			InvestionStatus.class,
			HealthReport.class
		};

	static {
		// register our models
		for (Class clazz : ENTITIES) {
			cupboard().register(clazz);
		}
	}

	private static final String DATABASE_NAME = "chip.db";
	private static final int DATABASE_VERSION = 5;
	/**
	 * onUpgrade reruns onCreate only when the old version is below this value; any other older
	 * schema is brought forward by Cupboard's upgradeTables.
	 */
	private static final int LAST_DATABASE_VERSION = 1;

	/**
	 * When true, assetNotClosed makes every data method throw a RuntimeException.
	 */
	private boolean mIsClosed = false;

	LocalPersistent localPersistent;

	public ChipDatabaseHelper(Context context, LocalPersistent localPersistent) {
		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
		this.localPersistent = localPersistent;
	}

	/**
	 * Owner id written into new rows; all anonymous data shares the id "0".
	 */
	public String getUid(){

		return localPersistent.hasLogin() ? localPersistent.getUser().userId : "0";
	}
	/**
	 * Appended to other selections to restrict them to the current user; user id 42 yields " and
	 * uid = 42", and without a login " and uid = 0". The leading space keeps it apart from the
	 * preceding clause.
	 */
	public String getSelectUserId(){

		return " and uid = " + (localPersistent.hasLogin() ? localPersistent.getUser().userId : 0);
	}
	/**
	 * Same clause without the "and", for when the user filter is the first or only condition.
	 */
	public String getSelectUserIdWithoutAnd(){

		return " uid = " + (localPersistent.hasLogin() ? localPersistent.getUser().userId : 0);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Tables must exist before the seed rows below are inserted into them.
		cupboard().withDatabase(db).createTables();

		createInvestionData(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	/**
	 * Seeds ten questionnaire status rows, one per QuestionType, all at status 0; it writes
	 * through the db handed to onCreate because calling getWritableDatabase from inside onCreate
	 * would re-enter database opening.
	 */
	void createInvestionData(SQLiteDatabase db){

		List< InvestionStatus> inst = new ArrayList<InvestionStatus>();
		InvestionStatus ent = new InvestionStatus();
		ent.setStatus(0);
		ent.setType(QuestionType.HEALTH_ALL);
		inst.add(ent);

		InvestionStatus ent1 = new InvestionStatus();
		ent1.setStatus(0);
		ent1.setType(QuestionType.TJBG);
		inst.add(ent1);

		InvestionStatus ent2 = new InvestionStatus();
		ent2.setStatus(0);
		ent2.setType(QuestionType.SWPLFZY);
		inst.add(ent2);

		InvestionStatus ent3 = new InvestionStatus();
		ent3.setStatus(0);
		ent3.setType(QuestionType.SWPLFRM);
		inst.add(ent3);

		InvestionStatus ent4 = new InvestionStatus();
		ent4.setStatus(0);
		ent4.setType(QuestionType.CYQK);
		inst.add(ent4);

		InvestionStatus ent5 = new InvestionStatus();
		ent5.setStatus(0);
		ent5.setType(QuestionType.HSYJ);
		inst.add(ent5);

		InvestionStatus ent6 = new InvestionStatus();
		ent6.setStatus(0);
		ent6.setType(QuestionType.JBQK);
		inst.add(ent6);

		InvestionStatus ent7 = new InvestionStatus();
		ent7.setStatus(0);
		ent7.setType(QuestionType.LDYD);
		inst.add(ent7);

		InvestionStatus ent8 = new InvestionStatus();
		ent8.setStatus(0);
		ent8.setType(QuestionType.SMXXQK);
		inst.add(ent8);

		InvestionStatus ent9 = new InvestionStatus();
		ent9.setStatus(0);
		ent9.setType(QuestionType.TJCGSJ);
		inst.add(ent9);

		this.addInvestionLst(db, inst);
	}

	/**
	 * Variant taking an explicit database for use during onCreate; rows are stamped with whoever
	 * is logged in at that moment, "0" if nobody.
	 */
	public void addInvestionLst(SQLiteDatabase db, List<InvestionStatus> investions) {

		assetNotClosed();

		for (InvestionStatus d : investions) {
			d.setUid(getUid());
		}

		try {
			// Writes each entity in the list; a failure is only printed, so the caller sees no
			// error.
			cupboard().withDatabase(db)
			.put(investions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrades from a schema older than LAST_DATABASE_VERSION rebuild through onCreate, which
		// also reseeds the questionnaire rows; others only get Cupboard's in-place table upgrade.
		if (oldVersion < LAST_DATABASE_VERSION) {
			onCreate(db);
		} else {
			cupboard().withDatabase(db).upgradeTables();
		}
	}

	private void assetNotClosed() {

		if (mIsClosed) {
			throw new RuntimeException("the database had closed!!");
		}
	}

	/**
	 * Stores the day under the current user and returns its row id, or -1 if the write failed.
	 */
	@Override
	public long createDaily(DailyStatus daily) {

		assetNotClosed();
		if (daily != null) {
			daily.setUid(getUid());
		}

		long toReturn = -1;
		try {
			toReturn = cupboard().withDatabase(getWritableDatabase())
					.put(daily);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	@Override
	public List<DietRecord> getDietFood(long dietId, int type) {

		assetNotClosed();

		Cursor cursor = null;
		List<DietRecord> foodLst = new ArrayList<DietRecord>();

		try {

			// Rows match on the owning day's _id (dietId) and the meal (dietType), both bound as
			// strings, plus the user clause.
			cursor = cupboard()
					.withDatabase(getReadableDatabase())
					.query(DietRecord.class)
					.withSelection("dietId = ? and dietType = ?" +  getSelectUserId(), dietId + "", type + "")
					.getCursor();
			if ((cursor != null) && cursor.moveToFirst()) {

				// Column indexes are resolved once, before the loop, and reused for every row.
				int idIndex = cursor.getColumnIndex("_id");
				int dietIdIndex = cursor.getColumnIndex("dietId");
				int typeIndex = cursor.getColumnIndex("type");
				int dietTypeIndex = cursor.getColumnIndex("dietType");
				int countIndex = cursor.getColumnIndex("count");
				int unitIndex = cursor.getColumnIndex("unit");
				int remarkIndex = cursor.getColumnIndex("remark");
				int titleIndex = cursor.getColumnIndex("title");
				int txtIndex = cursor.getColumnIndex("txt");
				int imageIndex = cursor.getColumnIndex("image");
				int audioIndex = cursor.getColumnIndex("audio");

				int fidIndex = cursor.getColumnIndex("fid");
				int exampleIndex = cursor.getColumnIndex("example");
				int unitLstIndex = cursor.getColumnIndex("unitLst");
				int localAudioIndex = cursor.getColumnIndex("localAudio");

				do {

					// The uid column is not read, so returned records carry only the fields set
					// below.
					long _id = cursor.getLong(idIndex);
					long dietid = cursor.getLong(dietIdIndex);

					int tp = cursor.getInt(typeIndex);
					int dt = cursor.getInt(dietTypeIndex);
					int ct = cursor.getInt(countIndex);
					String un = cursor.getString(unitIndex);

					int fid = cursor.getInt(fidIndex);

					String rk = cursor.getString(remarkIndex);
					String title = cursor.getString(titleIndex);
					String txt = cursor.getString(txtIndex);
					String img = cursor.getString(imageIndex);
					String auio = cursor.getString(audioIndex);
					String exmp = cursor.getString(exampleIndex);
					String unitLst = cursor.getString(unitLstIndex);
					String localAudio = cursor.getString(localAudioIndex);

					DietRecord d = new DietRecord();
					d.set_id(_id);
					d.setCount(ct);
					d.setDietId(dietid);
					d.setRemark(rk);
					d.setUnit(un);
					d.setType(tp);
					d.setDietType(dt);
					d.setTitle(title);
					d.setTxt(txt);
					d.setImage(img);
					d.setAudio(auio);
					d.setFid(fid);
					d.setExample(exmp);
					d.setUnitLst(unitLst);
					d.localAudio = localAudio;

					foodLst.add(d);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			if (cursor != null) {

				cursor.close();
			}
		}

		// Empty when no rows match or the query failed.
		return foodLst;
	}

	/**
	 * Sets status 2 (done) on each listed DailyStatus _id of the current user, one update per id;
	 * an exception stops the remaining ids.
	 */
	@Override
	public void dailyUpdateDone(long[] ls) {

		assetNotClosed();
		
		try {
			for (long id : ls) {
				ContentValues cv = new ContentValues(1);
				cv.put("status", 2);
				cupboard().withDatabase(getReadableDatabase())
						.update(DailyStatus.class, cv,
								"_id = ?" +  getSelectUserId(), id + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets each listed day to status 0, with the same per-id loop and early stop on error as
	 * dailyUpdateDone.
	 */
	@Override
	public void dailyUpdateClear(long[] ls) {

		assetNotClosed();
		
		try {
			for (long id : ls) {
				ContentValues cv = new ContentValues(1);
				cv.put("status", 0);
				cupboard().withDatabase(getReadableDatabase())
						.update(DailyStatus.class, cv,
								"_id = ?" +  getSelectUserId(), id + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the status of the user's row for that date, or 0 when no row exists or the query
	 * fails, so a missing day reads the same as a cleared one.
	 */
	@Override
	public int getDailyStatus(long date) {

		assetNotClosed();
		
		int flag = 0;

		try {

			DailyStatus dd = cupboard().withDatabase(getReadableDatabase())
					.query(DailyStatus.class)
					.withSelection("date = ?" +  getSelectUserId(), date + "").get();

			if (dd != null) {
				flag = dd.getStatus();
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			return flag;
		}
	}

	/**
	 * Latest date among the user's done (status 2) days; stays 0 if the query returns no row or
	 * reading it fails.
	 */
	public long getMaxDoneDate() {

		assetNotClosed();
		
		long maxDate = 0;

		String sql = "select max(date) as maxDate  from DailyStatus where status == "
				+ 2 + getSelectUserId();

		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		if (cursor != null) {
			
			try {
				if (cursor.moveToFirst()) {
					int maxDateIndex = cursor.getColumnIndex("maxDate");

					maxDate = cursor.getLong(maxDateIndex);					
				}
			} catch (Exception e) {

				e.printStackTrace();

			} finally {

				cursor.close();
			}
		}

		return maxDate;
	}
	
	/**
	 * @return 草稿的日记
	 */
	@Override
	public List<DailyEntity> getLastDraftDaily() {

		assetNotClosed();
		
		long maxDoneDate = getMaxDoneDate();

		// Only drafts strictly after the last done day count: with done days up to 100 and drafts
		// at 90 and 120, just 120 is returned.
		String sql = "select date from DailyStatus where status == " + 1 + " and date > "
				+ maxDoneDate + getSelectUserId();
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);

		List<DailyEntity> daiList = new ArrayList<DailyEntity>();

		if (cursor != null) {
			

			try {

				if (cursor.moveToFirst()) {
					int dateIndex = cursor.getColumnIndex("date");

					do {
						long date = cursor.getLong(dateIndex);						
						// Each draft is rebuilt in full, so a day costs one status query plus four
						// meal queries.
						DailyEntity d = getDaily(date);
						daiList.add(d);
					} while (cursor.moveToNext());

				}

			} catch (Exception e) {

				e.printStackTrace();

			} finally {

				cursor.close();
			}
		}

		return daiList;
	}

	@Override
	public DailyEntity getDaily(long date) {

		assetNotClosed();
		
		DailyEntity de = new DailyEntity();
		try {

			DailyStatus dd = cupboard().withDatabase(getReadableDatabase())
					.query(DailyStatus.class)
					.withSelection("date = ?" +  getSelectUserId(), date + "").get();

			// A day never seen before is created on the spot at status 0 and its meal lists are
			// left unset; its id is -1 if that insert failed.
			if (dd == null) {
				dd = new DailyStatus();
				dd.setDate(date);
				dd.setStatus(0);
				long id = createDaily(dd);
				dd.set_id(id);

			} else {

				// Food rows are fetched by the daily row's _id, once for each of the four meal
				// types.
				de.breakfast = getDietFood(dd.get_id(), DietType.Breakfest);
				de.lunch = getDietFood(dd.get_id(), DietType.Lunch);
				de.dinner = getDietFood(dd.get_id(), DietType.Dinner);
				de.other = getDietFood(dd.get_id(), DietType.Other);
			}

			de.date = dd.getDate();
			de.id = dd.get_id();
			de.status = dd.getStatus();

		} catch (Exception e) {

			e.printStackTrace();

		}

		return de;
	}

	@Override
	public void addFood(DietRecord rd) {

		assetNotClosed();
		
		if (rd != null) {
			rd.setUid(getUid());
		}
			long id;
		try {

			
			// put returns the new row id, which is written back so the caller's record can later
			// be deleted by _id.
			id = cupboard().withDatabase(getWritableDatabase())
					.put(rd);
			
			rd.set_id(id);

			// Adding food turns its day into a draft (status 1); dietId is that day's DailyStatus
			// _id. Skipped when the insert throws.
			updateDailyStatus(1, rd.getDietId());

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	@Override
	public void deleteFood(DietRecord rd) {

		assetNotClosed();
		
		try {

			// Only the current user's row with this _id is removed.
			cupboard().withDatabase(getWritableDatabase())
					.delete(DietRecord.class, "_id = ?" +  getSelectUserId(),
							rd._id + "");

			// The recorded audio file is removed whether or not the delete matched a row; audio
			// holds its uploaded address.
			String au = rd.localAudio;

			if (!TextUtils.isEmpty(au)) {

				File f = new File(au);

				if (f != null) {
					if (f.exists()) {
						f.delete();
					}
				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	@Override
	public void addFoodLst(List<DietRecord> lst) {

		assetNotClosed();
		
		for (DietRecord d : lst) {
			d.setUid(getUid());
		}
		try {
			cupboard().withDatabase(getWritableDatabase())
					.put(lst);

			// The day is taken from the first record, so the list is expected to hold one day's
			// food; an empty list throws at get(0), which is caught and printed after put already
			// ran.
			updateDailyStatus(1, lst.get(0).getDietId());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void updateDailyStatus(int sta, long id) {

		assetNotClosed();
		
		try {
			ContentValues cv = new ContentValues(1);
			cv.put("status", sta);
			cupboard()
					.withDatabase(getReadableDatabase())
					.update(DailyStatus.class, cv,
							"_id = ?" +  getSelectUserId(), id + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addAnswerLst(List<AnserEntity> anserLst) {

		assetNotClosed();
		
		for (AnserEntity d : anserLst) {
			d.uid = getUid();
		}
		
		try {
			cupboard().withDatabase(getWritableDatabase()).put(anserLst);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the user's answers of one type with a non-zero pid; unlike the write methods,
	 * exceptions here propagate, and the finally block still closes the iterator's cursor.
	 */
	@Override
	public List<AnserEntity> getAnswerLst(int type) {

		assetNotClosed();
		
		QueryResultIterable<AnserEntity> itr = null;
		List<AnserEntity> anserLst = new ArrayList<AnserEntity>();
		try {
			itr = cupboard().withDatabase(getWritableDatabase())
					.query(AnserEntity.class)
					.withSelection(" pid != 0 and type = " + type +  getSelectUserId())
					.query();
			for (AnserEntity person : itr) {
				anserLst.add(person);
			}
		} finally {
			// close the cursor
			if (itr != null)
				itr.close();
		}
		return anserLst;
	}

	@Override
	public List<String> getCatelogLst() {

		assetNotClosed();
		
		// Lists each distinct catelog among the user's type 8 answers; GROUP BY collapses
		// duplicates, and a null catelog appears once as null.
		String sql = "select catelog from AnserEntity where type = 8"+  getSelectUserId() +" group by catelog";
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);

		List<String> catelogLst = new ArrayList<String>();

		if (cursor != null) {
		

			try {
				if (cursor.moveToFirst()) {
					int catelogIndex = cursor.getColumnIndex("catelog");

					do {
						String catelog = cursor.getString(catelogIndex);
						
						catelogLst.add(catelog);
					} while (cursor.moveToNext());

				}

			} catch (Exception e) {

				e.printStackTrace();

			} finally {

				cursor.close();
			}
		}

		return catelogLst;
	}

	/**
	 * Same as the two-argument overload but writes through getWritableDatabase.
	 */
	@Override
	public void addInvestionLst(List<InvestionStatus> investions) {
		assetNotClosed();

		for (InvestionStatus d : investions) {
			d.setUid(getUid());
		}

		try {
			cupboard().withDatabase(getWritableDatabase())
			.put(investions);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every row with no uid filter, so rows stamped for any user are included.
	 */
	@Override
	public List<InvestionStatus> getInvestionLst() {
		assetNotClosed();

		QueryResultIterable<InvestionStatus> itr = null;
		List<InvestionStatus> investionLst = new ArrayList<InvestionStatus>();

		
		try {
			itr = cupboard().withDatabase(getWritableDatabase())
					.query(InvestionStatus.class)
					.query();
			for (InvestionStatus person : itr) {
				investionLst.add(person);
			}
		} finally {
			// close the cursor
			if (itr != null){
				itr.close();
			}
		}
		return investionLst;

	}

	@Override
	public void updateInvestionStatus(int type, int status) {

		assetNotClosed();

		try {
			ContentValues cv = new ContentValues(1);
			cv.put("status", status);
			// Matches on type alone, across users, and rewrites uid to the current user on each
			// matched row.
			cv.put("uid", getUid());
			cupboard()
			.withDatabase(getReadableDatabase())
			.update(InvestionStatus.class, cv,
					"type = ? ", type + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the current user's type 8 answers, the set getCatelogLst reads from.
	 */
	@Override
	public void deleteCatelogLst() {
		assetNotClosed();
		
		try {

			cupboard().withDatabase(getWritableDatabase())
				.delete(AnserEntity.class,
					 " type = 8" +  getSelectUserId());

		} catch (Exception e) {

			e.printStackTrace();

		}

	}


	/**
	 * All answers of the current user, regardless of type or pid.
	 */
	@Override
	public List<AnserEntity>getAllAnswerLst() {

		assetNotClosed();
		
		QueryResultIterable<AnserEntity> itr = null;
		List<AnserEntity> anserLst = new ArrayList<AnserEntity>();
		try {
			itr = cupboard().withDatabase(getWritableDatabase())
					.query(AnserEntity.class)
					.withSelection(getSelectUserIdWithoutAnd())
					.query();
			for (AnserEntity person : itr) {
				anserLst.add(person);
			}
		} finally {
			// close the cursor
			if (itr != null)
				itr.close();
		}
		return anserLst;
	}

	@Override
	public void delAnswerLst(int type) {
		assetNotClosed();
		
		try {

			cupboard().withDatabase(getWritableDatabase())
				.delete(AnserEntity.class,
					 " type = " + type +  getSelectUserId());

		} catch (Exception e) {

			e.printStackTrace();

		}

		
	}

	/**
	 * Stores the reports, then returns the user's reports still at status 0 as reread from the
	 * table, not just those passed in; null if the put or the reread throws.
	 */
	@Override
	public List<HealthReport> addHealthReport(List<HealthReport> reports) {

		assetNotClosed();
		List<HealthReport> newEnt = null;
		for (HealthReport d : reports) {
			d.setUid(getUid());
		}

		try {
			cupboard().withDatabase(getWritableDatabase())
			.put(reports);

			newEnt = getHealthReportLst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return newEnt;
	}

	/**
	 * Despite the name, writes HealthReport rows, stamping each with the current user, and touches
	 * no InvestionStatus row.
	 */
	@Override
	public void updateInvestionStatus(List<HealthReport> reports) {

		assetNotClosed();

		for (HealthReport d : reports) {
			d.setUid(getUid());
		}

		try {
			cupboard().withDatabase(getWritableDatabase())
			.put(reports);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the current user's reports at status 0 are returned.
	 */
	@Override
	public List<HealthReport> getHealthReportLst() {
		assetNotClosed();

		QueryResultIterable<HealthReport> itr = null;
		List<HealthReport> anserLst = new ArrayList<HealthReport>();
		try {
			itr = cupboard().withDatabase(getWritableDatabase())
					.query(HealthReport.class)
					.withSelection(getSelectUserIdWithoutAnd() + " and status == 0")
					.query();
			for (HealthReport person : itr) {
				anserLst.add(person);
			}
		} finally {
			// close the cursor
			if (itr != null)
				itr.close();
		}
		return anserLst;
	}

}
