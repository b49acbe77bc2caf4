package com.lorvotro.mapview.areapicker.pickerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.lorvotro.mapview.R;

import java.util.List;

/**
 * An options picker with up to five cascading wheels (area levels), built like Android-PickerView's
 * OptionsPickerView over WheelOptionsFive. A wheel given a null list is hidden. Changes on a wheel
 * go to the OnOptionsFiveSelectChangeListener (which loads the next level); confirm reports the five
 * indices to the OnSelectListener.
 */
public class OptionsFivePickerView<T> extends BasePickerView {
    private WheelOptionsFive<T> wheelOptions;
    private final OnSelectListener selectListener;
    private int option1;
    private int option2;
    private int option3;
    private int option4;
    private int option5;

    /**
     * Receives the five wheel indices on confirm (0 for an unused wheel).
     */
    public interface OnSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, int options4, int options5);
    }

    public OptionsFivePickerView(PickerOptions pickerOptions,
                                 WheelOptionsFive.OnOptionsFiveSelectChangeListener changeListener,
                                 OnSelectListener selectListener) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        this.selectListener = selectListener;
        option1 = pickerOptions.option1;
        option2 = pickerOptions.option2;
        option3 = pickerOptions.option3;
        initView(changeListener);
    }

    @SuppressWarnings("unchecked")
    private void initView(WheelOptionsFive.OnOptionsFiveSelectChangeListener changeListener) {
        initViews();
        addTitleBar();
        View optionsPicker = LayoutInflater.from(context).inflate(R.layout.pickerview_options_five, contentContainer, false);
        optionsPicker.setBackgroundColor(mPickerOptions.bgColorWheel);
        contentContainer.addView(optionsPicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelOptions = new WheelOptionsFive<>(optionsPicker, mPickerOptions.isRestoreItem);
        wheelOptions.setOptionsSelectChangeListener(changeListener);
        wheelOptions.setTextContentSize(mPickerOptions.textSizeContent);
        wheelOptions.setItemsVisible(mPickerOptions.itemsVisibleCount);
        wheelOptions.setAlphaGradient(mPickerOptions.isAlphaGradient);
        wheelOptions.setCyclic(false);
        wheelOptions.setTypeface(mPickerOptions.font);
        wheelOptions.setDividerColor(mPickerOptions.dividerColor);
        wheelOptions.setDividerType(mPickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(mPickerOptions.textColorOut);
        wheelOptions.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelOptions.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    /**
     * Sets the five lists (null hides a wheel) and shows the last selection set.
     */
    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items,
                          List<T> options4Items, List<T> options5Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, options4Items, options5Items);
        reSetCurrentItems();
    }

    /**
     * Indices to show on the five wheels.
     */
    public void setSelectOptions(int option1, int option2, int option3, int option4, int option5) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(option1, option2, option3, option4, option5);
        }
    }

    /**
     * Hands the current indices to the OnSelectListener.
     */
    @Override
    public void returnData() {
        if (selectListener != null) {
            int[] optionsCurrentItems = wheelOptions.getCurrentItems();
            selectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2],
                    optionsCurrentItems[3], optionsCurrentItems[4]);
        }
    }
}
