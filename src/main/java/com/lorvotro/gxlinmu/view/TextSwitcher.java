package com.lorvotro.gxlinmu.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher for EditTexts inside list rows. Each change is reported with the row position kept
 * in the EditText's tag, so the value lands in the row it belongs to even after views are reused.
 */
public class TextSwitcher implements TextWatcher {
    private final EditText editText;
    private final SaveEditListener mListener;

    public TextSwitcher(EditText editText, SaveEditListener listener) {
        this.editText = editText;
        this.mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Nothing is reported while the EditText has no Integer tag (before its row position is set).
     */
    @Override
    public void afterTextChanged(Editable s) {
        Object tag = editText.getTag();
        if (mListener != null && tag instanceof Integer) {
            mListener.SaveEdit((Integer) tag, s.toString(), editText);
        }
    }

    /**
     * Receives the new text of a row's EditText.
     */
    public interface SaveEditListener {
        void SaveEdit(int position, String content, EditText editText);
    }
}
