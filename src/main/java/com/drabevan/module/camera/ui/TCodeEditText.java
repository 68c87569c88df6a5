/*
 * Single-character code box chained to neighbour boxes by its owner. A TextWatcher trims each edit
 * to one character and moves focus to the next box. On the box with no next box, it calls
 * LastActionListener unless the character equals the one recorded in preFormatStr. A wrapped input
 * connection turns soft-keyboard backspace into DEL key events and consumes them: an empty box
 * clears and focuses the previous box, a filled box clears itself, and a long press clears this
 * box and every earlier one.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

public class TCodeEditText extends AppCompatEditText {
    public TCodeEditText nextEditText, preEditText;
    public LastActionListener lastActionListener;
    public boolean notifyLastAction = true;
    public String preFormatStr = null;

    public TCodeEditText(Context context) {
        this(context, null);
    }

    public TCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {

            public String previousText = null;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before each edit so onTextChanged can tell which character is new.
                previousText = getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                if (s.length() > 0) {
                    if (s.length() > 1) {
                        // Appending case: previous "3" and new text "35" contain the old text and
                        // are one character longer, so removing "3" leaves "5". Anything else,
                        // such as pasting "78" into "3", keeps only the last character "8".
                        if ( !TextUtils.isEmpty(previousText) && s.toString().contains(previousText) && previousText.length() == (s.length() - 1)) {
                            currentText = s.toString().replaceFirst(Pattern.quote(previousText), "");
                            // setText re-enters this watcher at once with a single character,
                            // which does the focus hop and records preFormatStr; the outer call
                            // then finds preFormatStr equal to currentText and does not raise the
                            // last action a second time.
                            setText(currentText);
                        } else {
                            currentText = s.subSequence(s.length() - 1, s.length()).toString();
                            setText(currentText);
                        }
                        setSelection(getText().length());
                    }
                    if (nextEditText != null) {
                        nextEditText.requestFocus();
                        // Clearing the next box's record lets the same character typed there again
                        // count as new input.
                        nextEditText.resetPreFormatStr();
                    } else if (getText().length() > 0) {
                        // Raised only on the last box, and only when the text differs from the
                        // recorded value; typing "5" over an existing "5" leaves "5", equal to the
                        // record, so nothing fires.
                        if (lastActionListener != null && notifyLastAction && !TextUtils.equals(preFormatStr, currentText)) {
                            lastActionListener.lastAction();
                        }
                    }

                    if (preEditText != null) {
                        TransformationMethod method = preEditText.getTransformationMethod();
                        if (method instanceof CustomPasswordTransformationMethod) {
                            ((CustomPasswordTransformationMethod) method).clearVisibleSpans();
                            preEditText.invalidate();
                        }
                    }
                }
                // Recorded even for empty text, so clearing a box and retyping the same character
                // fires again.
                preFormatStr = currentText;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setNeighbors(TCodeEditText pre, TCodeEditText next) {
        preEditText = pre;
        nextEditText = next;
    }

    /**
     * Recurses backward through preEditText, clearing this box and each earlier one.
     */
    public void clearAll() {
        setText("");
        if (preEditText != null) {
            preEditText.clearAll();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new ZanyInputConnection(connection, true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A collapsed caret is pushed to the end so typing always appends; ranged selections are left
     * alone.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public void resetPreFormatStr() {
        this.preFormatStr = null;
    }

    public void setLastActionListener(LastActionListener lastActionListener) {
        this.lastActionListener = lastActionListener;
    }

    public void setNextEditText(TCodeEditText nextEditText) {
        this.nextEditText = nextEditText;
    }

    public void setNotifyLastAction(boolean notifyLastAction) {
        this.notifyLastAction = notifyLastAction;
    }

    public void setPreEditText(TCodeEditText preEditText) {
        this.preEditText = preEditText;
    }

    public interface LastActionListener {
        public void lastAction();
    }

    public class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backspace is replayed as a DEL down/up pair so that it reaches the
            // handling in sendKeyEvent.
            if (beforeLength == 1 && afterLength == 0) {
                boolean result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return result;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Every DEL event is consumed here and never reaches the wrapped connection; the
            // deletion itself happens on key up.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    String preCode = getText().toString();
                    // An empty box steps back, clears the previous box and gives it focus; the
                    // first box has no previous box, so nothing changes there.
                    if (preCode.length() <= 0 && preEditText != null) {
                        preEditText.requestFocus();
                        preEditText.setText("");
                        return true;
                    }
                    if (preCode.length() > 0) {
                        setText("");
                        return true;
                    }
                } else if (event.isLongPress()) {
                    clearAll();
                }
                return true;
            }
            return super.sendKeyEvent(event);
        }

    }
}
