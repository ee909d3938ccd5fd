// Stand-in for Android-PickerView (old API) WheelOptions: up to three linked option wheels built into the given layout.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class WheelOptions<T> {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean linkage;
    private boolean cyclic = true;

    /**
     * In this stub the constructor creates three NumberPicker wheels and adds them to the given
     * view, which must be a ViewGroup. The library's WheelOptions instead looks up the wheel views
     * already in that layout by their ids.
     */
    public WheelOptions(View view) {
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(view.getContext());
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(View.GONE);
            if (parent instanceof LinearLayout) {
                parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                parent.addView(wheel);
            }
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                fill(1, 0);
                fill(2, 0);
            }
        });
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                fill(2, 0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items, boolean linkage) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
        this.linkage = linkage;
        fill(0, 0);
        fill(1, 0);
        fill(2, 0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    private List<T> itemsOf(int level) {
        int first = linkage ? wheels[0].getValue() : 0;
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return items2 == null ? null : pick(items2, first);
        }
        List<List<T>> third = items3 == null ? null : pick(items3, first);
        return third == null ? null : pick(third, linkage ? wheels[1].getValue() : 0);
    }

    private static <E> E pick(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private void fill(int level, int current) {
        NumberPicker wheel = wheels[level];
        List<T> items = itemsOf(level);
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(current, names.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setVisibility(View.VISIBLE);
    }
}
