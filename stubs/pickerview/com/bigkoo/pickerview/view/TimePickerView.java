// Stand-in for Android-PickerView 4.1.9 (not served): view.TimePickerView.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time wheels (year, month, day, hour, minute, second). With setLayoutRes the caller's layout
 * is inflated and its wheels are found by the app ids year, month, day, hour, min and second
 * (or, failing that, as the first six WheelViews in layout order); the caller's CustomListener
 * wires its own buttons and calls returnData(). Without it a cancel / title / confirm bar and six
 * wheels are built in code. Year, month and day stay inside the range (setRangDate); months and
 * days are rebuilt when the year or month changes.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHours;
    private WheelView wvMinutes;
    private WheelView wvSeconds;

    private Calendar startDate;
    private Calendar endDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        initViews();
        WheelView[] wheels;
        if (mPickerOptions.customListener == null || mPickerOptions.layoutRes == 0) {
            addTitleBar();
            LinearLayout timePicker = new LinearLayout(context);
            timePicker.setOrientation(LinearLayout.HORIZONTAL);
            timePicker.setBackgroundColor(mPickerOptions.bgColorWheel);
            wheels = new WheelView[WHEEL_IDS.length];
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(context);
                int id = appId(WHEEL_IDS[i]);
                if (id != 0) {
                    wheels[i].setId(id);
                }
                timePicker.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            contentContainer.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(custom);
            wheels = findWheels(custom);
        }
        wvYear = wheels[0];
        wvMonth = wheels[1];
        wvDay = wheels[2];
        wvHours = wheels[3];
        wvMinutes = wheels[4];
        wvSeconds = wheels[5];
        initWheels();
    }

    /**
     * The six wheels of a custom layout, by app id or else in layout order.
     */
    private WheelView[] findWheels(View root) {
        WheelView[] wheels = new WheelView[WHEEL_IDS.length];
        List<WheelView> inOrder = new ArrayList<>();
        collectWheels(root, inOrder);
        for (int i = 0; i < wheels.length; i++) {
            int id = appId(WHEEL_IDS[i]);
            View view = id == 0 ? null : root.findViewById(id);
            if (view instanceof WheelView) {
                wheels[i] = (WheelView) view;
            } else if (i < inOrder.size()) {
                wheels[i] = inOrder.get(i);
            } else {
                throw new IllegalStateException("the time picker layout has no WheelView " + WHEEL_IDS[i]);
            }
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    private void initWheels() {
        PickerOptions options = mPickerOptions;
        startDate = options.startDate;
        endDate = options.endDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (endDate.before(startDate)) {
            throw new IllegalArgumentException("the end date is before the start date");
        }
        Calendar date = options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone();
        if (date.before(startDate)) {
            date = (Calendar) startDate.clone();
        } else if (date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }

        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        String[] labels = {options.label_year, options.label_month, options.label_day,
                options.label_hours, options.label_minutes, options.label_seconds};
        int[] offsets = {options.x_offset_year, options.x_offset_month, options.x_offset_day,
                options.x_offset_hours, options.x_offset_minutes, options.x_offset_seconds};
        for (int i = 0; i < wheels.length; i++) {
            applyWheelStyle(wheels[i]);
            if (labels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
            wheels[i].setTextXOffset(offsets[i]);
            boolean shown = options.type == null || options.type.length <= i || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        wvYear.setAdapter(new ArrayWheelAdapter<>(range(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR))));
        select(wvYear, date.get(Calendar.YEAR));
        fillMonths(date.get(Calendar.MONTH) + 1);
        fillDays(date.get(Calendar.DAY_OF_MONTH));
        wvHours.setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        select(wvHours, date.get(Calendar.HOUR_OF_DAY));
        wvMinutes.setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        select(wvMinutes, date.get(Calendar.MINUTE));
        wvSeconds.setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        select(wvSeconds, date.get(Calendar.SECOND));

        wvYear.setOnItemSelectedListener(index -> {
            fillMonths(value(wvMonth));
            fillDays(value(wvDay));
        });
        wvMonth.setOnItemSelectedListener(index -> fillDays(value(wvDay)));
    }

    /**
     * Months of the selected year inside the range; keeps month if possible, else the nearest.
     */
    private void fillMonths(int month) {
        int year = value(wvYear);
        int first = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int last = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        wvMonth.setAdapter(new ArrayWheelAdapter<>(range(first, last)));
        select(wvMonth, Math.max(first, Math.min(last, month)));
    }

    /**
     * Days of the selected month inside the range; keeps day if possible, else the nearest.
     */
    private void fillDays(int day) {
        int year = value(wvYear);
        int month = value(wvMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            first = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            last = Math.min(last, endDate.get(Calendar.DAY_OF_MONTH));
        }
        wvDay.setAdapter(new ArrayWheelAdapter<>(range(first, last)));
        select(wvDay, Math.max(first, Math.min(last, day)));
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return values;
    }

    private static void select(WheelView wheel, int value) {
        int index = ((ArrayWheelAdapter<Integer>) wheel.getAdapter()).indexOf(value);
        wheel.setCurrentItem(Math.max(0, index));
    }

    private static int value(WheelView wheel) {
        Object item = wheel.getAdapter().getItem(wheel.getCurrentItem());
        return item == null ? 0 : (Integer) item;
    }

    /**
     * Hands the date on the wheels to the OnTimeSelectListener.
     */
    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(wvYear), value(wvMonth) - 1, value(wvDay), value(wvHours), value(wvMinutes), value(wvSeconds));
        // Passes null as the clicked view, unlike Android-PickerView, which hands the listener the
        // view whose click confirmed the picker.
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
