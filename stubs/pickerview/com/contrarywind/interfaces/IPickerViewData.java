// Stand-in for Android-PickerView 4.1.9 / WheelView (not served): interfaces.IPickerViewData.
package com.contrarywind.interfaces;

/**
 * An item that gives its own wheel text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
