/*
 * Reformats the text after every change: it removes all spaces, rebuilds the digits with a space
 * before every fourth one, and replaces the Editable only when the result differs. The formatting
 * flag stops the watcher from reacting to its own replace call.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText for bank card numbers: the digits are shown in groups of four separated by spaces
 * ("6222 0212 3456 7890"). Callers remove the spaces when reading the number.
 */
public class CardNumberEditText extends AppCompatEditText {
    private boolean formatting;

    public CardNumberEditText(Context context) {
        this(context, null);
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits and the space separator are the only characters this listener accepts.
        setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Works on the digits alone, so spaces the user types or deletes never count;
                // "62220" becomes "6222 0".
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the 5th, 9th and 13th digits, so 16 digits become 19
                    // characters.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Leaving text that is already grouped untouched avoids a replace that would fire
                // every watcher again.
                if (!grouped.toString().equals(s.toString())) {
                    // replace calls this watcher again synchronously; the flag makes that nested
                    // call return at the check above.
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
