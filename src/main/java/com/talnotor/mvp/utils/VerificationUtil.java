package com.talnotor.mvp.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class VerificationUtil {
    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null and empty input are rejected before matching. Surrounding spaces are trimmed first, so
     * a padded number still passes.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
