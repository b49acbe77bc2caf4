// Stand-in for Android-PickerView 4.1.9 / WheelView (not served): adapter.WheelAdapter.
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
