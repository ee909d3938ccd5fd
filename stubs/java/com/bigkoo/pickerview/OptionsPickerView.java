// Stand-in for Android-PickerView (old API) OptionsPickerView: an option wheel in a dialog that returns the picked index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final LinearLayout content;
    private final WheelOptions<T> wheelOptions;
    private final TextView label;
    private OnOptionsSelectListener optionsSelectListener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        wheelOptions = new WheelOptions<>(content);
        label = new TextView(context);
        content.addView(label);
    }

    public void setPicker(List<T> optionsItems) {
        wheelOptions.setPicker(optionsItems, null, null, false);
    }

    public void setLabels(String label1) {
        label.setText(label1);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        if (content.getParent() != null) {
            dialog.dismiss();
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The library shows the picker as a panel added over the activity's content view; this
        // stub puts the wheel in an AlertDialog with 确定 and 取消 buttons instead.
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (optionsSelectListener != null) {
                        int[] items = wheelOptions.getCurrentItems();
                        optionsSelectListener.onOptionsSelect(items[0], items[1], items[2]);
                    }
                })
                .create();
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
