// Stand-in for emojicon (io.github.rockerhieu.emojicon): the emoji panel (grid plus backspace key) and the helpers that edit the input.
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private static final String USE_SYSTEM_DEFAULT = "useSystemDefaults";

    /** The stand-in always draws emoji with the system font, whatever this says. */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the emoji in place of the selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // With no selection (-1), the emoji goes in at the start of the text here, while
        // emojicon's input appends it at the end.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes like the keyboard's backspace key. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** The nearest parent fragment, or else the activity, that implements type. */
    static <L> L findListener(Fragment fragment, Class<L> type) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridHolder = new FrameLayout(getContext());
        gridHolder.setId(View.generateViewId());
        root.addView(gridHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView backspace = new TextView(getContext());
        backspace.setText("⌫");
        backspace.setTextSize(24);
        backspace.setGravity(Gravity.END);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        backspace.setPadding(pad, pad, pad * 2, pad);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the key just does nothing here, while emojicon's fragment
                // throws IllegalArgumentException on attach; its key also repeats while held, and
                // this one deletes once per click.
                OnEmojiconBackspaceClickedListener listener = findListener(EmojiconsFragment.this, OnEmojiconBackspaceClickedListener.class);
                if (listener != null) {
                    listener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        root.addView(backspace);
        getChildFragmentManager().beginTransaction().replace(gridHolder.getId(), new EmojiconGridFragment()).commit();
        return root;
    }
}
