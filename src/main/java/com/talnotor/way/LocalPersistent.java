/*
 * Keeps the user's session and device state in memory and mirrors most of it to the preference
 * file Constants.PreferenceConfig.DEFAULT_FILE. newLocalPersistent builds an instance and runs
 * init at once, loading the saved user, version number, phone number, device id and report, so
 * getters answer from fields without reading storage. Most setters update the field and write the
 * same value through. Login time and app config have no fields and go to the preference file on
 * each call. Investigation statuses, the dinner blog day count and the Version live only in memory
 * and start over with each new instance.
 */
package com.talnotor.way;

import android.app.Application;
import android.text.TextUtils;

import com.talnotor.commonservice.entity.Version;
import com.talnotor.mvp.entity.common.DeviceInfo;
import com.talnotor.mvp.utils.DeviceUtils;
import com.talnotor.mvp.utils.GsonUtil;
import com.talnotor.mvp.utils.PreferenceUtils;
import com.talnotor.service.entity.common.AppConfig;
import com.talnotor.service.entity.user.UserInfo;
import com.talnotor.way.Constants.QuestionType;
import com.talnotor.way.db.entity.InvestionStatus;
import com.google.gson.Gson;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class LocalPersistent {

    /**
     * The cast throws ClassCastException if the application context is not a WayApplication.
     */
    private WayApplication appApplication;
    private Gson gson;

    private String lastPhone;
    /**
     * Loaded once in init. setLastVersionNum writes storage but leaves this field unchanged, so
     * getLastVersionNum keeps returning the value read at construction.
     */
    private int lastVersionNum;
    private Version version;
    private UserInfo userInfo;
    /**
     * The soft reference lets the device info be dropped under memory pressure, and getDeviceInfo
     * rebuilds it when that happens.
     */
    private SoftReference<DeviceInfo> deviceRef;
    private String deviceId;
    /**
     * Maps a question type code to its status value. It is seeded with 0 for ten codes and is
     * never written to storage.
     */
    private HashMap<Integer, Integer> investionStatusHashMap = new HashMap<>();
    private int dinnerBlogDays = 0;
    private String report;

    private LocalPersistent(Application app) {
        this.appApplication = (WayApplication) app.getApplicationContext();
        this.gson = GsonUtil.getGson();
    }

    /**
     * The only way to obtain an instance. init runs before the object is returned, so the fields
     * already reflect stored values.
     */
    public static LocalPersistent newLocalPersistent(Application app) {
        return new LocalPersistent(app).init();
    }

    private LocalPersistent init() {
        String userInfo = PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_USERINFO);
        // An absent or empty string leaves userInfo null, and hasLogin then reports logged out.
        // This includes the empty string written by setUser(null).
        if (!TextUtils.isEmpty(userInfo)) {
            this.userInfo = gson.fromJson(userInfo, UserInfo.class);
        }
        this.lastVersionNum = PreferenceUtils.readInt(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_VERSION_NUM);
        this.lastPhone = PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_USER_NUM);
        deviceId = PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_DEVICE_ID);
        report = PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_REPORT);

        initInvestionStatus();
        return this;
    }

    /**
     * Clears the map and seeds all ten QuestionType codes with 0. updateInvestionStatus and
     * getInvestionStatus need these keys present, because reading an absent key unboxes null and
     * throws NullPointerException.
     */
    void initInvestionStatus() {
        investionStatusHashMap.clear();
        investionStatusHashMap.put(QuestionType.CYQK, 0);
        investionStatusHashMap.put(QuestionType.HSYJ, 0);
        investionStatusHashMap.put(QuestionType.JBQK, 0);
        investionStatusHashMap.put(QuestionType.LDYD, 0);
        investionStatusHashMap.put(QuestionType.SMXXQK, 0);
        investionStatusHashMap.put(QuestionType.SWPLFRM, 0);
        investionStatusHashMap.put(QuestionType.SWPLFZY, 0);
        investionStatusHashMap.put(QuestionType.TJBG, 0);
        investionStatusHashMap.put(QuestionType.TJCGSJ, 0);
        investionStatusHashMap.put(QuestionType.HEALTH_ALL, 0);
    }

    /**
     * Stores the status for its type, then keeps HEALTH_ALL in step with the six codes 1 to 6. For
     * example, if HSYJ, JBQK, LDYD, SMXXQK and TJCGSJ are already 1, an update of CYQK to 1 also
     * sets HEALTH_ALL to 1. SWPLFRM, SWPLFZY and TJBG play no part in this.
     */
    public void updateInvestionStatus(InvestionStatus status) {
        investionStatusHashMap.put(status.getType(), status.getStatus());
        // This roll-up only ever sets HEALTH_ALL to 1. Setting a section back to 0 leaves
        // HEALTH_ALL as it was.
        if (status.getType() != QuestionType.HEALTH_ALL
                && investionStatusHashMap.get(QuestionType.CYQK) == 1 && investionStatusHashMap.get(QuestionType.HSYJ) == 1
                && investionStatusHashMap.get(QuestionType.JBQK) == 1 && investionStatusHashMap.get(QuestionType.LDYD) == 1
                && investionStatusHashMap.get(QuestionType.SMXXQK) == 1 && investionStatusHashMap.get(QuestionType.TJCGSJ) == 1) {
            investionStatusHashMap.put(QuestionType.HEALTH_ALL, 1);     // 如果健康调查的全部数据填写完毕，则为HEALTH_ALL设值
        }
        // For example, an update of HEALTH_ALL to 0 copies 0 onto all six sections, clearing them
        // in one call.
        if (status.getType() == QuestionType.HEALTH_ALL) {      // 如果是HEALTH_ALL，则同步设置其他各项
            investionStatusHashMap.put(QuestionType.CYQK, status.getStatus());
            investionStatusHashMap.put(QuestionType.HSYJ, status.getStatus());
            investionStatusHashMap.put(QuestionType.JBQK, status.getStatus());
            investionStatusHashMap.put(QuestionType.LDYD, status.getStatus());
            investionStatusHashMap.put(QuestionType.SMXXQK, status.getStatus());
            investionStatusHashMap.put(QuestionType.TJCGSJ, status.getStatus());
        }
    }

    /**
     * The map value is unboxed, so a type that was never seeded or updated throws
     * NullPointerException instead of returning 0.
     */
    public int getInvestionStatus(int type) {
        return investionStatusHashMap.get(type);
    }

    public int getDinnerBlogDays() {
        return dinnerBlogDays;
    }

    public void setDinnerBlogDays(int data) {
        this.dinnerBlogDays = data;
    }

    public void setLastVersionNum(int num) {
        PreferenceUtils.writeInt(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_VERSION_NUM, num);
    }

    public int getLastVersionNum() {
        return lastVersionNum;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * True only when a Version has been set and its code field is non-null. The Version is not
     * persisted, so after a restart this stays false until setVersion runs again.
     */
    public boolean hasNewVersion() {
        return version != null && version.code != null;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = null;
        if (deviceRef != null) {
            info = deviceRef.get();
        }
        // Covers both the first call and a reference already cleared by the garbage collector.
        // DeviceUtils is then called again and the fresh result is re-cached.
        if (info == null) {
            info = DeviceUtils.getDeviceInfo(appApplication);
            deviceRef = new SoftReference<>(info);
        }
        return info;
    }

    public void setUser(UserInfo user) {
        this.userInfo = user;
        // A null user is stored as an empty string, so init later treats the user as logged out.
        String userInfo = "";
        if (user != null) {
            userInfo = gson.toJson(user);
        }
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_USERINFO, userInfo);
    }

    public void setUserNum(String phone) {
        this.lastPhone = phone;
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_USER_NUM, lastPhone);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getReport() {
        // A missing or empty report falls back to "1" in memory only. Nothing is written, so
        // storage stays empty until setReport is called.
        if (TextUtils.isEmpty(report)) {
            report = "1";
        }
        return report;
    }

    public void setReport(String report) {
        this.report = report;
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE, Constants.PreferenceConfig.KEY_REPORT, report);
    }

    public boolean hasLogin() {
        return userInfo != null;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public String getUserNum() {
        return lastPhone;
    }

    public void setLoginTime(String time) {
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE,
                Constants.PreferenceConfig.KEY_LOGIN_TIME, time);
    }

    /**
     * No field backs login time, so each call reads the preference file.
     */
    public String getLoginTime() {
        return PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE,
                Constants.PreferenceConfig.KEY_LOGIN_TIME);
    }

    /**
     * 保存app配置
     */
    public void setAppConfig(AppConfig config) {
        PreferenceUtils.write(appApplication, Constants.PreferenceConfig.DEFAULT_FILE,
                Constants.PreferenceConfig.KEY_APP_CONFIG, gson.toJson(config));
    }

    /**
     * 获取保存的app配置
     */
    public AppConfig getAppConfig() {
        String json = PreferenceUtils.read(appApplication, Constants.PreferenceConfig.DEFAULT_FILE,
                Constants.PreferenceConfig.KEY_APP_CONFIG);
        // Returns null when no config has been saved.
        return !TextUtils.isEmpty(json) ? gson.fromJson(json, AppConfig.class) : null;
    }

}
