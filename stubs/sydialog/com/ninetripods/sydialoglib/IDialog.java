// Stand-in for SYDialog (not served): IDialog.
package com.ninetripods.sydialoglib;

/**
 * A shown dialog, handed to button callbacks so they can close it.
 */
public interface IDialog {

    void dismiss();

    /**
     * Called when a dialog button is clicked; the dialog stays open until the callback dismisses it.
     */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}
