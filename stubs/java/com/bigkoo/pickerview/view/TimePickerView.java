// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (year to second wheels).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    /** The value of each wheel's first item (e.g. the first year shown). */
    private final int[] first = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = copy(options.startDate, 1900);
        end = copy(options.endDate, 2100);
        if (options.endDate == null) {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        for (int i = 0; i < 6; i++) {
            pickers[i] = addWheel(options.labels[i]);
            pickers[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        }
        updateRanges();
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setValue(Math.min(Math.max(value - first[i], 0), pickers[i].getMaxValue()));
            updateRanges();
        }
    }

    private static Calendar copy(Calendar calendar, int year) {
        if (calendar != null) {
            return (Calendar) calendar.clone();
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private int value(int i) {
        return first[i] + pickers[i].getValue();
    }

    /** Narrows month and day to the chosen year and month, and to the allowed range. */
    private void updateRanges() {
        int year = pickers[0].getDisplayedValues() == null ? start.get(Calendar.YEAR) : value(0);
        int month = pickers[1].getDisplayedValues() == null ? 1 : value(1);
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        year = Math.min(Math.max(year, start.get(Calendar.YEAR)), end.get(Calendar.YEAR));
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(1, minMonth, maxMonth);
        month = Math.min(Math.max(month, minMonth), maxMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        setRange(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
    }

    private void setRange(int i, int from, int to) {
        if (pickers[i].getDisplayedValues() != null && first[i] == from && pickers[i].getMaxValue() == to - from) {
            return;
        }
        int current = pickers[i].getDisplayedValues() == null ? from : value(i);
        // With centerLabel set, this stub drops the label entirely, while the library draws it
        // once at the wheel's centre line instead of after each item.
        String label = options.centerLabel ? "" : options.labels[i];
        String[] items = new String[to - from + 1];
        for (int k = 0; k < items.length; k++) {
            items[k] = (i == 0 ? String.valueOf(from + k) : String.format("%02d", from + k)) + label;
        }
        first[i] = from;
        setItems(pickers[i], items);
        pickers[i].setValue(Math.min(Math.max(current - from, 0), items.length - 1));
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        // A null timeSelectListener throws here, while the library checks for null before it
        // reports the chosen date.
        options.timeSelectListener.onTimeSelect(c.getTime(), submitView);
    }
}
