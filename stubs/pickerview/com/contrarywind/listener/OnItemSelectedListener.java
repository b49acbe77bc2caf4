// Stand-in for Android-PickerView 4.1.9 / WheelView (not served): listener.OnItemSelectedListener.
package com.contrarywind.listener;

/**
 * Called when the user settles a wheel on an item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
