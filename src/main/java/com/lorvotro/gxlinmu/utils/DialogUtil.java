/*
 * Builds a non-cancelable AlertDialog and shows it. Only then is each button's click handler
 * replaced with one that calls the IDialog listener on a DefaultDialog wrapper, or dismisses when
 * there is no listener. A null context or a finishing Activity shows nothing.
 */
package com.lorvotro.gxlinmu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.ninetripods.sydialoglib.IDialog;

/**
 * Shared two-button prompt. A button with empty text is not shown; a button without listener
 * just closes the dialog. Clicking a button does not close the dialog by itself: the listener
 * decides, as with SYDialog.
 */
public class DialogUtil {

    public static void createDefaultDialog(Context context, String title, String content,
                                           String positiveText, IDialog.OnClickListener positiveListener,
                                           String negativeText, IDialog.OnClickListener negativeListener) {
        if (context == null) {
            return;
        }
        // A finishing Activity can no longer host a new window, so no dialog is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(content);
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(positiveText)) {
            // Buttons get a null listener here because their real handlers are set after show.
            builder.setPositiveButton(positiveText, null);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, null);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        DefaultDialog dialog = new DefaultDialog(alertDialog);
        // The buttons exist only after show. Setting their OnClickListener then replaces the
        // dialog's own click handling, so a click no longer dismisses automatically.
        alertDialog.show();
        bindButton(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), dialog, positiveListener);
        bindButton(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), dialog, negativeListener);
    }

    private static void bindButton(Button button, DefaultDialog dialog, IDialog.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * IDialog over a platform AlertDialog.
     */
    private static class DefaultDialog implements IDialog {
        private final AlertDialog alertDialog;

        DefaultDialog(AlertDialog alertDialog) {
            this.alertDialog = alertDialog;
        }

        @Override
        public void dismiss() {
            // Checked so that a listener dismissing twice, or after the dialog is gone, does
            // nothing.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }
}
