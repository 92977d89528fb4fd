/*
 * Shared constants: an interval for detecting a double press of the back key, a page size of 20
 * items, event-bus tag strings, and the name of the default preferences file with a short key
 * stored in it.
 */
package com.talnotor.mvp;

public final class Constants {
    public static final int BACKKEY_DOUBLE_INTERVAL = 3000;
    public static final int PER_ITEMS = 20;

    public static final class EventBusTag {

        /**
         * Posting and receiving code must use these exact strings, since the tags are matched by
         * text.
         */
        public static final String AFTER_REGISTER = "after_register";
        public static final String AFTER_LOGIN = "after_login";
        public static final String LOGIN_OUT = "login_out";
        public static final String HAS_NEW_VERSION = "has_new_version";
    }

    public static final class PreferenceConfig {
        public static final String DEFAULT_FILE = "com.talnotor.app.DEFAULT_PREF";
        public static final String KEY_DEVICE_FACTOR = "kdf";
    }
}
