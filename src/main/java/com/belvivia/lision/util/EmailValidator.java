package com.belvivia.lision.util;

import java.util.regex.Pattern;

public class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Accepts name@domain.tld, e.g. "a.b@example.com"; null or blank is invalid.
     */
    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
