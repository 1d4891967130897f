/*
 * Drives DecimalInputFilter through a real EditText, so the filter sees edits exactly as the
 * editor passes them: appended text, replaced ranges and spannable input. Each test builds a fresh
 * field with the filter installed and checks the text left after its edits.
 */
package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    private EditText priceField() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{new DecimalInputFilter(99999)});
        return edit;
    }

    @Test
    public void priceKeepsTwoDecimalsAndOneDot() {
        EditText edit = priceField();
        // The first append is taken whole; the "5" would be a third decimal and the "." a second
        // dot, so both are dropped and the text stays "12.34".
        edit.getText().append("12.34");
        edit.getText().append("5");
        edit.getText().append(".");
        assertEquals("12.34", edit.getText().toString());
    }

    @Test
    public void aDotTypedOnTheKeyboardAfterTheDotIsRefused() {
        EditText edit = priceField();
        edit.getText().append("12.3");
        // the keyboard hands its text over as a spannable, not a String
        edit.getText().append(new SpannableString("."));
        assertEquals("12.3", edit.getText().toString());
    }

    @Test
    public void aDigitTypedOverTheSelectedDigitsReplacesThem() {
        EditText edit = priceField();
        edit.getText().append("50");
        // Positions 0 to 2 cover all of "50", so the whole field is replaced and only "8" is left.
        edit.getText().replace(0, 2, "8");
        assertEquals("8", edit.getText().toString());
    }
}
