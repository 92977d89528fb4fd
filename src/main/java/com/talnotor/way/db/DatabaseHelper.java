/*
 * Declares the storage operations for per-day food diaries, questionnaire answers and their
 * progress, and health reports, implemented over SQLite by ChipDatabaseHelper. Daily rows are
 * looked up by date, and food records link to a daily row through dietId.
 */
package com.talnotor.way.db;

import com.talnotor.way.db.entity.AnserEntity;
import com.talnotor.way.db.entity.DailyEntity;
import com.talnotor.way.db.entity.DailyStatus;
import com.talnotor.way.db.entity.DietRecord;
import com.talnotor.way.db.entity.HealthReport;
import com.talnotor.way.db.entity.InvestionStatus;

import java.util.List;

public interface DatabaseHelper {
	
	public long createDaily(DailyStatus daily);

	/**
	 * dietType picks the meal; dietId is the _id of the owning daily row.
	 */
	public List<DietRecord> getDietFood(long dietId, int dietType);

	public void dailyUpdateDone(long[] ls);
	
	public void dailyUpdateClear(long[] ls);

	public int getDailyStatus(long date);

	public List<DailyEntity> getLastDraftDaily();

	public DailyEntity getDaily(long date);

	public void addFood(DietRecord rd);
	
	public void deleteFood(DietRecord rd);

	public void addFoodLst(List<DietRecord> lst);

	public void updateDailyStatus(int sta, long id);

	public void addAnswerLst(List<AnserEntity> anserLst);

	public List<AnserEntity> getAnswerLst(int type);

	public List<String> getCatelogLst();
	
	public void addInvestionLst(List<InvestionStatus> investions);

	public List<InvestionStatus> getInvestionLst();

	public void updateInvestionStatus(int type, int status);

	public void deleteCatelogLst();

	public List<AnserEntity>getAllAnswerLst();

	public void delAnswerLst(int type);

	/**
	 * Returns the current user's pending reports after storing, not only the ones passed in.
	 */
	public List<HealthReport> addHealthReport(List<HealthReport> reports);//健康报告
 
	public void updateInvestionStatus(List<HealthReport> reports);//健康报告

	public List<HealthReport> getHealthReportLst();
}
