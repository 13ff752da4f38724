package com.tools.util;

import java.util.regex.Pattern;

/**
 * Account format checks.
 */
public class RegexUtil {
    /** A letter, then 3-15 letters, digits or underscores. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Mainland China mobile number: 11 digits starting 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** WeChat id: a letter, then 5-19 letters, digits, underscores or hyphens. */
    private static final Pattern WX_USER = Pattern.compile("^[A-Za-z][A-Za-z0-9_-]{5,19}$");

    /**
     * With the leading letter, the whole name is 4 to 16 characters. null gives false rather than
     * throwing.
     */
    public static boolean checkUsername(String s) {
        return s != null && USERNAME.matcher(s).matches();
    }

    public static boolean checkEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean checkPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean checkWXUser(String s) {
        return s != null && WX_USER.matcher(s).matches();
    }
}
