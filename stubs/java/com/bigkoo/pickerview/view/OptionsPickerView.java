// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (linked option wheels).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker first;
    private final NumberPicker second;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        first = addWheel(null);
        second = addWheel(null);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> showSecond());
    }

    /** Items of the second wheel follow the item chosen in the first. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        setItems(first, texts(options1Items));
        showSecond();
    }

    private void showSecond() {
        int index = first.getValue();
        second.setValue(0);
        setItems(second, texts(options2Items != null && index < options2Items.size() ? options2Items.get(index) : null));
        second.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    protected void onSubmit(View submitView) {
        // This stub has only two linked wheels, so the third index is always 0, unlike the
        // library, which offers a third linked wheel.
        options.optionsSelectListener.onOptionsSelect(first.getValue(), second.getValue(), 0, submitView);
    }
}
