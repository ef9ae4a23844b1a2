package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the unserved library com.contrarywind:Android-PickerView (OptionsPickerView): one
 * to three linked wheels. The second wheel lists options2[first choice], the third
 * options3[first][second]; 确定 reports the three indices (0 for a missing wheel).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** A single wheel. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Linked wheels: options2.get(i) belongs to options1.get(i), options3.get(i).get(j) to options2.get(i).get(j). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2 = options2Items;
        this.options3 = options3Items;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = addWheel(row);
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        if (options2 != null) {
            wheel2 = addWheel(row);
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird();
                }
            });
            if (options3 != null) {
                wheel3 = addWheel(row);
            }
        }
        fillSecond();
        return row;
    }

    private NumberPicker addWheel(LinearLayout row) {
        NumberPicker wheel = newWheel();
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fillSecond() {
        if (wheel2 != null) {
            fill(wheel2, item(options2, wheel1.getValue()));
        }
        fillThird();
    }

    private void fillThird() {
        if (wheel3 != null) {
            fill(wheel3, item(item(options3, wheel1.getValue()), wheel2.getValue()));
        }
    }

    /** list.get(index) as a list, or an empty list when missing. */
    private static List<?> item(List<?> list, int index) {
        if (list == null || index < 0 || index >= list.size() || !(list.get(index) instanceof List)) {
            return Collections.emptyList();
        }
        return (List<?>) list.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setWheel(wheel, 0, texts, 0, false);
        wheel.setEnabled(!items.isEmpty());
    }

    @Override
    protected void onSubmit(View submit) {
        int options1 = wheel1.getValue();
        int options2 = wheel2 != null ? wheel2.getValue() : 0;
        int options3 = wheel3 != null ? wheel3.getValue() : 0;
        if (listener != null) {
            listener.onOptionsSelect(options1, options2, options3, submit);
        }
    }
}
