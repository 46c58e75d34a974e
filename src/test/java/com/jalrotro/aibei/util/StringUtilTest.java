/*
 * Checks StringUtil's mobile-number test and the way it masks a number for display.
 */
package com.jalrotro.aibei.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingOneThreeToNine() {
        assertTrue(StringUtil.isMobileNumber("13800000000"));
        assertTrue(StringUtil.isMobileNumber("19912345678"));
        // A second digit of 2 fails. The next cases fail for having ten digits, twelve digits and
        // a letter.
        assertFalse(StringUtil.isMobileNumber("12800000000"));
        assertFalse(StringUtil.isMobileNumber("1380000000"));
        assertFalse(StringUtil.isMobileNumber("138000000001"));
        assertFalse(StringUtil.isMobileNumber("1380000000a"));
    }

    @Test
    public void phoneTagMasksTheMiddleFourDigits() {
        // Digits four to seven become asterisks, while the first three and the last four stay as
        // they are.
        assertEquals("138****5678", StringUtil.getPhoneTag("13800005678"));
    }
}
