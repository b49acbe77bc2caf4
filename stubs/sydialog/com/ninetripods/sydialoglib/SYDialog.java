// Stand-in for SYDialog (not served): SYDialog with its Builder, over android.app.AlertDialog.
package com.ninetripods.sydialoglib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;

/**
 * A title / content / two-button dialog. A button whose text is empty is not shown; a button
 * without a listener just closes the dialog.
 */
public class SYDialog implements IDialog {

    private final AlertDialog dialog;

    private SYDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        if (!TextUtils.isEmpty(builder.title)) {
            alert.setTitle(builder.title);
        }
        alert.setMessage(builder.content);
        // Clicks are wired after show, so a button does not close the dialog by itself.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            alert.setPositiveButton(builder.positiveText, null);
        }
        if (!TextUtils.isEmpty(builder.negativeText)) {
            alert.setNegativeButton(builder.negativeText, null);
        }
        alert.setCancelable(builder.cancelable);
        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(builder.cancelableOutSide);
        dialog.setOnShowListener(d -> {
            bindButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.positiveListener);
            bindButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.negativeListener);
        });
    }

    private void bindButton(Button button, IDialog.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The underlying AlertDialog (e.g. to read its buttons).
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String content;
        private String positiveText;
        private IDialog.OnClickListener positiveListener;
        private String negativeText;
        private IDialog.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a touch outside closes the dialog.
         */
        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        /**
         * Builds and shows the dialog.
         */
        public SYDialog show() {
            SYDialog syDialog = new SYDialog(this);
            syDialog.dialog.show();
            return syDialog;
        }
    }
}
