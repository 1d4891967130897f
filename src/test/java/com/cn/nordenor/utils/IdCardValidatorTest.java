/*
 * Pins the identity number rules with valid and invalid samples. An 18-character number needs a
 * real birth date, from 1900 on and not in the future, and a matching check character. A 15-digit
 * number carries a 1900s date and no check character.
 */
package com.cn.nordenor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The id number check of the shop verification form (StoreApproveFragment). */
@RunWith(RobolectricTestRunner.class)
public class IdCardValidatorTest {

    @Test
    public void checkCharacterFollowsWeightedSum() {
        // With the standard weights the first 17 digits sum to 167, and 167 mod 11 is 2, which
        // maps to X; the next line shows surrounding spaces and a lower-case x are accepted too.
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardValidator.isValidIdCard(" 11010519491231002x "));
        // 2000 is divisible by 400, so 29 February 2000 is a real date.
        assertTrue(IdCardValidator.isValidIdCard("110101200002290018"));
        assertFalse(IdCardValidator.isValidIdCard("110105194912310021"));
        assertFalse(IdCardValidator.isValidIdCard("110101200002290017"));
        assertFalse(IdCardValidator.isValidIdCard("11010519491231002"));
    }

    @Test
    public void birthDateMustBeRealAndPast() {
        // check characters below are right, only the dates are wrong
        assertFalse(IdCardValidator.isValidIdCard("110101190002290011")); // 1900 was no leap year
        assertFalse(IdCardValidator.isValidIdCard("11010119990230001X")); // 30 February
        assertFalse(IdCardValidator.isValidIdCard("110101209901010017")); // not yet born
        assertFalse(IdCardValidator.isValidIdCard("110105189912310015")); // before 1900
        // 15 digits: yyMMdd of the 1900s, no check character
        assertTrue(IdCardValidator.isValidIdCard("110105491231002"));
        assertFalse(IdCardValidator.isValidIdCard("110105490230002"));
    }
}
