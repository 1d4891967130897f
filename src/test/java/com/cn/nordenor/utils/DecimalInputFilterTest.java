package com.cn.nordenor.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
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
        edit.getText().append("12.34");
        edit.getText().append("5");
        edit.getText().append(".");
        assertEquals("12.34", edit.getText().toString());
    }
}
