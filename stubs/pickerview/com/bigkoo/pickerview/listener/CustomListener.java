// Stand-in for Android-PickerView 4.1.9 (not served): listener.CustomListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the inflated custom layout (setLayoutRes) so the caller can wire its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
