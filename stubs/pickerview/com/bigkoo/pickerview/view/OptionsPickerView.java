// Stand-in for Android-PickerView 4.1.9 (not served): view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three linked wheels under a cancel / title / confirm bar. Wheel 2 shows the sub-list of
 * the item on wheel 1, wheel 3 the sub-list of wheels 1 and 2; an unused wheel is hidden. Confirm
 * reports the three indices to the OnOptionsSelectListener (0 for an unused wheel).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wvOption1;
    private WheelView wvOption2;
    private WheelView wvOption3;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        initViews();
        addTitleBar();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        wvOption1 = createWheel(wheels, "options1");
        wvOption2 = createWheel(wheels, "options2");
        wvOption3 = createWheel(wheels, "options3");
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wvOption1.setOnItemSelectedListener(index -> {
            fillOption2(index);
            fillOption3(index, wvOption2.getCurrentItem());
        });
        wvOption2.setOnItemSelectedListener(index -> fillOption3(wvOption1.getCurrentItem(), index));
    }

    private WheelView createWheel(LinearLayout parent, String idName) {
        WheelView wheel = new WheelView(context);
        int id = appId(idName);
        if (id != 0) {
            wheel.setId(id);
        }
        applyWheelStyle(wheel);
        wheel.setIsOptions(true);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * Sets the lists and shows the selection given by setSelectOptions (or the builder).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(mOptions3Items == null ? View.GONE : View.VISIBLE);
        applySelection();
    }

    /**
     * Indices to show on the three wheels.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelection();
    }

    private void applySelection() {
        if (mOptions1Items == null) {
            return;
        }
        wvOption1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items));
        wvOption1.setCurrentItem(mPickerOptions.option1);
        int option1 = wvOption1.getCurrentItem();
        fillOption2(option1);
        wvOption2.setCurrentItem(mPickerOptions.option2);
        fillOption3(option1, wvOption2.getCurrentItem());
        wvOption3.setCurrentItem(mPickerOptions.option3);
    }

    /**
     * Shows on wheel 2 the sub-list of item option1; the wheel keeps its index (within the new
     * list) unless isRestoreItem moves it to the first item.
     */
    private void fillOption2(int option1) {
        if (mOptions2Items == null) {
            return;
        }
        List<T> items = option1 >= 0 && option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null;
        int keep = mPickerOptions.isRestoreItem ? 0 : wvOption2.getCurrentItem();
        wvOption2.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption2.setCurrentItem(keep);
    }

    private void fillOption3(int option1, int option2) {
        if (mOptions3Items == null) {
            return;
        }
        List<List<T>> level = option1 >= 0 && option1 < mOptions3Items.size() ? mOptions3Items.get(option1) : null;
        List<T> items = level != null && option2 >= 0 && option2 < level.size() ? level.get(option2) : null;
        int keep = mPickerOptions.isRestoreItem ? 0 : wvOption3.getCurrentItem();
        wvOption3.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption3.setCurrentItem(keep);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int option1 = wvOption1.getCurrentItem();
        int option2 = mOptions2Items == null ? 0 : wvOption2.getCurrentItem();
        int option3 = mOptions3Items == null ? 0 : wvOption3.getCurrentItem();
        // Passes null as the clicked view, unlike Android-PickerView, which hands the listener the
        // view whose click confirmed the picker.
        mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
    }
}
