/*
 * Checks a phone number and an ID number by pattern; an 18-character ID must also carry the right
 * check character. Null or empty input fails both checks.
 */
package com.evmenex.sg.utils;

import android.text.TextUtils;

/**
 * 手机号与身份证号校验
 */
public class RegardsUtils {

    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    private static final String ID_CARD_15_REGEX = "^\\d{15}$";
    private static final String ID_CARD_18_REGEX = "^\\d{17}[\\dXx]$";
    // ISO 7064 mod 11-2 weights of the first 17 digits
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11, so there is one entry per remainder; for example, remainder 2 expects
     * 'X'.
     */
    private static final String ID_CARD_CHECKS = "10X98765432";

    /**
     * 大陆手机号: 11 digits starting with 13-19.
     */
    public static boolean phoneRegard(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches(PHONE_REGEX);
    }

    /**
     * 身份证号: 15 digits, or 17 digits plus the mod 11-2 check character.
     */
    public static boolean idCardRegard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        if (idCard.matches(ID_CARD_15_REGEX)) {
            // A 15-digit number passes on its pattern alone, with no check character.
            return true;
        }
        if (!idCard.matches(ID_CARD_18_REGEX)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Safe to treat as digits: the 18-character pattern has already required the first 17
            // to be 0-9.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x match.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECKS.charAt(sum % 11);
    }
}
