// Stand-in for Android-PickerView (old API) TimePickerView: date or hour/minute wheels in a dialog that return the picked time.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private String title;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener timeSelectListener;
    private AlertDialog dialog;

    /**
     * The library offers more types than these two, such as full date and time; this stub only
     * builds the date wheels or the hour and minute wheels.
     */
    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        final NumberPicker[] wheels;
        if (type == Type.YEAR_MONTH_DAY) {
            wheels = new NumberPicker[]{
                    addWheel(content, startYear, endYear, calendar.get(Calendar.YEAR), "年"),
                    addWheel(content, 1, 12, calendar.get(Calendar.MONTH) + 1, "月"),
                    addWheel(content, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "日")};
            NumberPicker.OnValueChangeListener monthChange = (picker, oldVal, newVal) -> {
                Calendar month = Calendar.getInstance();
                month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            };
            wheels[0].setOnValueChangedListener(monthChange);
            wheels[1].setOnValueChangedListener(monthChange);
        } else {
            wheels = new NumberPicker[]{
                    addWheel(content, 0, 23, calendar.get(Calendar.HOUR_OF_DAY), "时"),
                    addWheel(content, 0, 59, calendar.get(Calendar.MINUTE), "分")};
        }
        // The library shows its wheels, title and buttons in a panel added over the activity's
        // content view; this stub builds a new AlertDialog on each show.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (type == Type.YEAR_MONTH_DAY) {
                        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                        calendar.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, wheels[0].getValue());
                        calendar.set(Calendar.MINUTE, wheels[1].getValue());
                    }
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (timeSelectListener != null) {
                        timeSelectListener.onTimeSelect(calendar.getTime());
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout content, int min, int max, int value, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(value, max)));
        wheel.setWrapSelectorWheel(cyclic);
        content.addView(wheel);
        TextView unit = new TextView(context);
        unit.setText(label);
        content.addView(unit);
        return wheel;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
