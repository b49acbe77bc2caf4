// Stand-in for Android-PickerView 4.1.9 (not served): listener.OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called on confirm with the index chosen on each wheel (0 for a wheel not used).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
