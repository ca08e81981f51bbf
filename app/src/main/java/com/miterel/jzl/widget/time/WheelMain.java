/*
 * Binds the five NumberPickers in the given view and keeps the day wheel's upper bound tied to the
 * chosen year and month through fitDays. initDateTimePicker sets ranges and starting values, and
 * getTime reads the wheels back as text; hour and minute ranges are set only by the five-argument
 * overload.
 */
package com.miterel.jzl.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import com.miterel.jzl.R;

import java.util.Calendar;

/**
 * Date (and optionally time) wheels inside the R.layout.timepicker view: year, month and day
 * pickers, plus hour and minute pickers shown only when hasTime.
 */
public class WheelMain {

    public int screenheight;
    private final boolean hasTime;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public WheelMain(View view, boolean hasTime) {
        this.hasTime = hasTime;
        year = (NumberPicker) view.findViewById(R.id.timepicker_year);
        month = (NumberPicker) view.findViewById(R.id.timepicker_month);
        day = (NumberPicker) view.findViewById(R.id.timepicker_day);
        hour = (NumberPicker) view.findViewById(R.id.timepicker_hour);
        minute = (NumberPicker) view.findViewById(R.id.timepicker_minute);
        hour.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
    }

    /** month0 is zero-based, as Calendar.MONTH. */
    public void initDateTimePicker(int y, int month0, int d) {
        // Ten years either side of y, e.g. 2014 to 2034 for 2024.
        year.setMinValue(y - 10);
        year.setMaxValue(y + 10);
        year.setValue(y);
        month.setMinValue(1);
        month.setMaxValue(12);
        // The wheel shows months 1 to 12 while month0 is zero-based, so 0 shows as 1.
        month.setValue(month0 + 1);
        day.setMinValue(1);
        // fitDays runs before day.setValue so d is held to this month's length rather than an
        // unset upper bound.
        fitDays();
        day.setValue(d);
    }

    public void initDateTimePicker(int y, int month0, int d, int h, int min) {
        initDateTimePicker(y, month0, d);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(h);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(min);
    }

    /** The day wheel ends on the last day of the chosen month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time and other fields, so only the year, month and day set next
        // decide the month's length.
        c.clear();
        // Calendar months are zero-based, hence the -1; February 2024 gives a maximum of 29.
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** "yyyy-M-d", with " H:m" after it when hasTime. */
    public String getTime() {
        String date = year.getValue() + "-" + month.getValue() + "-" + day.getValue();
        // Numbers are not zero-padded: 2024, 3, 5, 9, 7 give "2024-3-5 9:7".
        return hasTime ? date + " " + hour.getValue() + ":" + minute.getValue() : date;
    }
}
