/*
 * Builds a PickerOptions preset for an administrative-area picker, with its title, text sizes,
 * white backgrounds and colours from app resources. It then hands that preset, with two listeners,
 * to a new OptionsFivePickerView. Construct the builder with a Context, since the colours are read
 * through it, then call build once for each picker needed.
 */
package com.lorvotro.mapview.areapicker;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.lorvotro.mapview.R;
import com.lorvotro.mapview.areapicker.pickerview.OptionsFivePickerView;
import com.lorvotro.mapview.areapicker.pickerview.WheelOptionsFive;

public class AreaPickerBuilder {

    private PickerOptions pickerOptions;

    /**
     * The Context must be non-null, because every colour below is resolved through its resources
     * at construction time, not when the picker is shown.
     */
    public AreaPickerBuilder(Context context) {
        pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = context;
        pickerOptions.textContentTitle = "行政定位";
        pickerOptions.textSizeTitle = 20;
        pickerOptions.textSizeContent = 14;
        pickerOptions.dividerColor = context.getResources().getColor(R.color.colorPrimary);
        pickerOptions.option1 = 0;
        pickerOptions.option2 = 0;
        pickerOptions.bgColorWheel = Color.WHITE;
        pickerOptions.bgColorTitle = Color.WHITE;
        pickerOptions.textColorTitle = context.getResources().getColor(R.color.color_333333);
        pickerOptions.textColorCancel = context.getResources().getColor(R.color.colorPrimary);
        pickerOptions.textColorConfirm = context.getResources().getColor(R.color.colorPrimary);
        pickerOptions.textColorCenter = context.getResources().getColor(R.color.colorPrimary);
        pickerOptions.textColorOut = context.getResources().getColor(R.color.color_666666);
        pickerOptions.isRestoreItem = true;
        pickerOptions.isCenterLabel = false;
        // 0x00000000 has zero alpha, so this colour is fully transparent.
        pickerOptions.outSideColor = 0x00000000;
    }

    /**
     * Each call creates a new view but passes this same PickerOptions object, so repeated builds
     * share one options instance. The per-column change listener and the select listener are
     * forwarded as given.
     */
    public OptionsFivePickerView build(WheelOptionsFive.OnOptionsFiveSelectChangeListener optionsFiveSelectChangeListener, OptionsFivePickerView.OnSelectListener optionsFiveselectListener) {
        return new OptionsFivePickerView<>(pickerOptions, optionsFiveSelectChangeListener, optionsFiveselectListener);
    }
}
