/*
 * Checks text against a fixed email pattern. A null value gives false instead of throwing, and
 * matches() requires the whole string to fit, so any text before or after the address fails.
 */
package com.dalvira.common.utils;

import java.util.regex.Pattern;

public class EmailUtils {
    // local@domain.tld: letters, digits and . _ % + - before the @, dotted labels after it, and a
    // top-level part of two letters or more. No spaces anywhere.
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
