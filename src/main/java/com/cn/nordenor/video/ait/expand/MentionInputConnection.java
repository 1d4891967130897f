/*
 * Wraps the keyboard's InputConnection so that backspace deletes an AitEditText mention as a
 * whole. The mentions list is the edit text's own list, not a copy. Single-character deletes from
 * the keyboard are turned into DEL key events. sendKeyEvent then checks whether the caret is in a
 * mention, using the edit text's selection and isSelected state.
 */
package com.cn.nordenor.video.ait.expand;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.cn.nordenor.video.ait.AitEditText;
import com.cn.nordenor.video.ait.Mention;
import com.cn.nordenor.video.ait.TextRange;

import java.util.List;

public class MentionInputConnection extends InputConnectionWrapper {

    private final List<Mention> mentions;
    private final AitEditText editText;

    public MentionInputConnection(InputConnection target, boolean mutable, AitEditText editText) {
        super(target, mutable);
        this.editText = editText;
        mentions = editText.mentions;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Sending a DEL down/up pair routes the delete through sendKeyEvent. The result is true
        // only if both sends succeed.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DEL && mentions != null) {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            TextRange mention = editText.findMentionAt(start, end);

            // Outside any mention, the flag is cleared and the key passes through unchanged.
            if (mention == null) {
                editText.setSelected(false);
                return super.sendKeyEvent(event);
            } else {
                // Deletes the whole mention range at once and consumes the key.
                if (!editText.isSelected() && start != mention.getStart()) {
                    editText.setSelected(true);
                    //end 的位置大于 text 的长度
                    if(mention.getEnd() > editText.getText().length()){
                        if(editText.getText().length() > 0)
                            mention.shift(-1);
                    }
                    editText.getText().delete(mention.getStart(), mention.getEnd());
                    return true;
                } else {
                    // Otherwise the flag is cleared and the key deletes normally.
                    editText.setSelected(false);
                    return super.sendKeyEvent(event);
                }
            }
        }
        return super.sendKeyEvent(event);
    }
}
