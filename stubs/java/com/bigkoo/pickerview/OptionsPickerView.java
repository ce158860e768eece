// Stand-in for the unserved library Android-PickerView 3.x (com.bigkoo.pickerview): one to three
// linked option wheels (Android NumberPickers) in a dialog that hands back the picked positions.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = addWheel(wheels);
        final NumberPicker wheel2 = options2 == null ? null : addWheel(wheels);
        final NumberPicker wheel3 = options3 == null ? null : addWheel(wheels);
        fill(wheel1, options1);
        final Runnable link = () -> {
            if (wheel2 != null) {
                fill(wheel2, options2.get(wheel1.getValue()));
            }
            if (wheel3 != null) {
                fill(wheel3, options3.get(wheel1.getValue()).get(wheel2.getValue()));
            }
        };
        link.run();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> link.run());
        if (wheel2 != null && wheel3 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fill(wheel3, options3.get(wheel1.getValue()).get(newVal)));
        }
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> builder.listener.onOptionsSelect(wheel1.getValue(),
                        wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), null))
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Android's NumberPicker.setTextSize exists only from API 29, so on older devices the size
        // set on the builder is ignored here, unlike the library, whose wheels always use it.
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
