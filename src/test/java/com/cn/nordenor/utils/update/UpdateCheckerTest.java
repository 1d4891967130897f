/*
 * Checks UpdateChecker.compareVersion, whose sign tells which of two dot-separated version names
 * is newer: positive when the first is newer, negative when it is older, zero when they are equal.
 */
package com.cn.nordenor.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the update offer rests on: which version name is newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void partsCompareAsNumbersNotText() {
        // As text, "1.10.0" would sort before "1.9.9"; compared part by part as numbers, 10 beats
        // 9.
        assertTrue(UpdateChecker.compareVersion("1.10.0", "1.9.9") > 0);
        assertTrue(UpdateChecker.compareVersion("2.0", "10.0") < 0);
    }

    @Test
    public void missingPartsCountAsZero() {
        assertEquals(0, UpdateChecker.compareVersion("1.2", "1.2.0"));
        assertTrue(UpdateChecker.compareVersion("1.2.1", "1.2") > 0);
    }

    @Test
    public void sameOrOlderServerVersionIsNoUpdate() {
        assertEquals(0, UpdateChecker.compareVersion("1.0.0", "1.0.0"));
        assertTrue(UpdateChecker.compareVersion("1.0.0", "1.0.1") < 0);
    }
}
