/*
 * Normalises the input, picks the 15- or 18-character rule by regex and checks the embedded birth
 * date with isValidDate. For 18 characters it also compares the last character with the entry of
 * CHECK_CHARS that the weighted sum mod 11 selects.
 */
package com.cn.nordenor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident id number: 18 characters (17 digits and a check character, digit or
 * X) or the older 15 digits. The birth date must be a real past date, and for 18 characters the
 * check character must match the weighted sum of the first 17 digits (mod 11).
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a lowercase x check character pass.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            // Older numbers hold a six-digit yyMMdd at positions 6 to 11, and "19" is prefixed to
            // make yyyyMMdd.
            return isValidDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isValidDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return CHECK_CHARS[sum % 11] == id.charAt(17);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects month 13, or day 30 of month 02, instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // A date after the present moment, or in a year before 1900, fails.
            return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
