/*
 * Accepts exactly eleven digits starting with 1, such as "12345678901"; anything shorter, longer
 * or containing other characters fails.
 */
package com.belvivia.lision.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {

    public static boolean isPhoneNumber(String src) {
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(src);
        return matcher.matches();
    }
}
