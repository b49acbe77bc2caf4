/*
 * Trims the digits after the dot of an EditText in afterTextChanged, then hands the text to
 * doAfterTextChanged; onTextChanged reports deletions through textChange. The correcting flag
 * silences both callbacks while the watcher edits the text itself.
 */
package com.lorvotro.gxlinmu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText's decimal places within setDigits (no limit until set; 0 allows no dot),
 * then reports the final text through doAfterTextChanged. textChange tells whether the text
 * got shorter.
 */
public abstract class DecimalsTextWatcher implements TextWatcher {

    private final EditText editText;
    private int digits = -1;
    /**
     * True only while s.delete runs, since editing the Editable calls this watcher again.
     */
    private boolean correcting;

    public DecimalsTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!correcting) {
            textChange(count < before);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (correcting) {
            return;
        }
        if (digits >= 0) {
            String text = s.toString();
            int dot = text.indexOf('.');
            if (dot >= 0) {
                // With 2 digits, "12.345" has its dot at 2, so allowedEnd is 5 and the text
                // becomes "12.34". With 0 digits, "12.5" is cut at the dot to "12".
                int allowedEnd = digits == 0 ? dot : dot + 1 + digits;
                if (text.length() > allowedEnd) {
                    correcting = true;
                    s.delete(allowedEnd, text.length());
                    correcting = false;
                    if (editText.getText() != null) {
                        // Puts the cursor at the end of the shortened text.
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        }
        doAfterTextChanged(s.toString());
    }

    public abstract void doAfterTextChanged(String s);

    public abstract void textChange(boolean isReduce);
}
