/*
 * Holds the app's shared constants: string arrays of job and income labels, the preference file
 * name and key names, event tag strings, and integer code groups in nested classes. Most code
 * groups pair their codes with a NAMES map of display labels. Each map is filled once in a static
 * block when its nested class is first loaded, so a label lookup is NAMES.get(code).
 */
package com.talnotor.way;

import java.util.HashMap;

public final class Constants {
    public static final int BACKKEY_DOUBLE_INTERVAL = 3000;
    public static final String[] JOB = {"退休", "自由职业", "公司职员", "实验室技术人员", "教师", "司机", "公务员", "医生", "护士", "售货员", "服务员", "小学生", "中学生", "大学生", "工人", "农民", "运动员", "其他"};
    public static final String[] INCOME = {"0-1000","1001-2000","2001-5000","5001-8000", " 8001-12000", "12001-20000","20000以上"};

    /**
     * Key names for values kept in the preference file named by DEFAULT_FILE. LocalPersistent
     * stores user info, phone number, device id, report, version number, login time and app config
     * under these keys, so changing a key's string leaves values saved under the old string
     * unreachable.
     */
    public final static class PreferenceConfig {
        public static final String KEY_USER_NUM = "n";    // 用户名
        public static final String KEY_REPORT = "key_public";    // 报告
        public static final String KEY_DEVICE_ID = "key_device_id";
        public static final String KEY_USERINFO = "u";
        public static final String KEY_VERSION_NUM = "key_version_num";
        /**
         * Name of the preference file that every read and write in LocalPersistent goes to.
         */
        public static final String DEFAULT_FILE = "co.talnotor.ss.DEFAULT_PREF";
        public static final String KEY_LOGIN_TIME = "login_time";
        public static final String KEY_TOKEN = "t";
        public static final String KEY_CRYPTO_KEY = "ck";
        public static final String KEY_DEVICE_FACTOR = "kdf";
        public static final String KEY_PUBLIC_KEY = "pk";
        public static final String KEY_APP_CONFIG = "app_config";   // json格式字符串，对应AppConfig类
        public static final String KEY_COLLECTION_KEY = "collection_key";
        public static final String KEY_SHOW_ORDER_TIPS = "ksot";
        public static final String KEY_SHAKE_TYPE = "key_shake_type";   // 摇一摇进入类型
        public static final String KEY_BETTING_AGREEMENT_URL = "key_bet";
        public static final String KEY_REGISTRATION_AGREEMENT_URL = "key_reg";

        public static final String KEY_SPLASH = "ksplash";
        public static final String IS_INTRODUCE = "IS_INTRODUCE";
        public static final String API_ADDRESS = "API_ADDRESS";
    }

    public final static class EVENT_TAG {
        public static final String CREATE_MEDIA = "create_media";
        public static final String OPEN_MENU = "OPEN_MENU";
        public static final String DAIRY_BLOG_DAY_CHANGE = "dairy_blog_day_change";
        public static final String INVESTION_DONE = "investion_done";
    }

    /**
     * Report codes 1 to 3, each labeled in NAMES. InvestionType uses the same numbers for JOUR and
     * SUPER but its map holds different label strings, so use the map that matches the code group.
     */
    public static class ReportType {
        public static final int DAILY = 1;
        public static final int JOUR = 2;
        public static final int SUPER = 3;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(DAILY, "3天膳食");
            NAMES.put(JOUR, "食物频率法入门");
            NAMES.put(SUPER, "食物频率法专业");
        }
    }

    /**
     * Question codes 1 to 8 plus 20 and 30. LocalPersistent seeds a status entry for each of these
     * ten codes.
     */
    public static class QuestionType {
        public static final int TJCGSJ = 1;
        public static final int SMXXQK = 2;
        public static final int HSYJ = 3;
        public static final int LDYD = 4;
        public static final int JBQK = 5;
        public static final int CYQK = 6;
        public static final int SWPLFRM = 7;   //食物频率法入门
        public static final int SWPLFZY = 8;    //食物频率法专业

        public static final int HEALTH_ALL = 30;    //健康调查
        public static final int TJBG = 20;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(TJCGSJ, "体检常规数据");
            NAMES.put(SMXXQK, "睡眠休息情况");
            NAMES.put(HSYJ, "喝水、饮酒");
            NAMES.put(LDYD, "劳动、运动情况");
            NAMES.put(JBQK, "疾病情况");
            NAMES.put(CYQK, "餐饮情况");
            NAMES.put(SWPLFRM, "食物频率法（入门）");
            NAMES.put(TJBG, "体检报告");
        }

        /**
         * True for the six codes 1 to 6 and for TJBG. For example, isHealth(20) is true, while
         * isHealth(7), isHealth(8) and isHealth(30) are false, so the aggregate HEALTH_ALL code is
         * not counted.
         */
        public static boolean isHealth(int type) {
            return type == TJCGSJ
                    ||type == SMXXQK
                    || type == HSYJ
                    || type == LDYD
                    || type == JBQK
                    || type == CYQK
                    || type == TJBG;
        }
    }

    /**
     * The codes run NORM=1, MORE=2, LOW=3, so sorting by number does not order the levels from low
     * to high. Compare against the constants rather than relying on numeric order.
     */
    public static class QuotaLevel {
        public static final int LOW = 3;
        public static final int MORE = 2;
        public static final int NORM = 1;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(LOW, "不足");
            NAMES.put(NORM, "适量");
            NAMES.put(MORE, "过量");
        }
    }

    /**
     * Investigation categories 1 to 4, each labeled in NAMES. Code 1 is HEALTH here, while in
     * QuestionType code 1 is TJCGSJ, so the two code sets are not interchangeable.
     */
    public static class InvestionType {
        public static final int HEALTH = 1;
        public static final int JOUR = 2;
        public static final int SUPER = 3;
        public static final int APP = 4;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(HEALTH, "健康信息调查");
            NAMES.put(JOUR, "食物频率法(入门)");
            NAMES.put(SUPER, "食物频率法(专业)");
            NAMES.put(APP, "APP使用调查");
        }
    }

    /**
     * Codes 1 and 2 only, with no NAMES map. An int left at its default 0 matches neither code.
     */
    public static class Sex {
        public static final int MAN = 1;
        public static final int WOMAN = 2;
    }

    /**
     * Record kinds 1 and 2, each labeled in NAMES.
     */
    public static class DietRecord {
        public static final int FOOD = 1;
        public static final int MEDIA = 2;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(FOOD, "食物");
            NAMES.put(MEDIA, "多媒体");
        }
    }

    /**
     * Meal slot codes 1 to 4, with Other as 4, each labeled in NAMES.
     */
    public static class DietType {
        public static final int Breakfest = 1;
        public static final int Lunch = 2;
        public static final int Dinner = 3;
        public static final int Other = 4;
        public static final HashMap<Integer, String> NAMES = new HashMap<>();

        static {
            NAMES.put(Breakfest, "早餐");
            NAMES.put(Lunch, "午餐");
            NAMES.put(Dinner, "晚餐");
            NAMES.put(Other, "其他");
        }

    }
}
