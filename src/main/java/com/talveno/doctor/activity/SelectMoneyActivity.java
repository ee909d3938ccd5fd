/*
 * Lets the user choose a consultation fee from five presets or type a custom amount. The choice is
 * saved in the shared SelectTwoTextModel instance, the screen closes, and EventBus event "6" is
 * posted. The intent's "key" extra picks the preset set: "0" gives 40 to 200, and any other value
 * gives 100 to 500. A stored amount matching a preset is pre-checked; otherwise it is put in the
 * custom box.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SelectTextAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.SelectTextModel;
import com.talveno.doctor.model.SelectTwoTextModel;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectMoneyActivity extends BaseActivity {
    private ListView list;
    private SelectTextAdapter adapter;
    private List<SelectTextModel> datas;
    private EditText editText;
    private SelectTwoTextModel instance;
    /**
     * Stays true only when the stored money matches no preset; it then decides whether the edit
     * box is prefilled.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("沟通金额");
    }

    @Override
    protected void initView() {
        String key = getIntent().getStringExtra("key");
        instance = SelectTwoTextModel.getInstance();
        datas = new ArrayList<>();
        // The intent must carry "key", since equals is called on it directly.
        if (key.equals("0")) {
            datas.add(new SelectTextModel("40", false));
            datas.add(new SelectTextModel("50", false));
            datas.add(new SelectTextModel("100", false));
            datas.add(new SelectTextModel("150", false));
            datas.add(new SelectTextModel("200", false));
        } else {
            datas.add(new SelectTextModel("100", false));
            datas.add(new SelectTextModel("200", false));
            datas.add(new SelectTextModel("300", false));
            datas.add(new SelectTextModel("400", false));
            datas.add(new SelectTextModel("500", false));
        }
        // Text equality stops at the first matching preset. A stored "150" checks that row;
        // "150.0" matches nothing.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).text.equals(instance.getMoney())) {
                datas.get(i).check = true;
                flag = false;
                break;
            }
        }

        list = findViewById(R.id.select_money_list);
        adapter = new SelectTextAdapter(datas, this);
        list.setAdapter(adapter);
        editText = findViewById(R.id.select_money_add);
        // Example: key "0" with stored "250" checks no preset, so the box shows 250.
        if (flag) {
            editText.setText(instance.getMoney());
        }
        TextView ok = findViewById(R.id.select_money_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText())) {
                    CommentUtil.showSingleToast(SelectMoneyActivity.this, "请输入自定义金额");
                } else {
                    float money;
                    // Unparsable input counts as 0 and is rejected like zero or negative: "abc"
                    // clears the box and shows the toast, while "12.5" passes.
                    try {
                        money = Float.parseFloat(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    if (money <= 0) {
                        editText.setText("");
                        CommentUtil.showSingleToast(SelectMoneyActivity.this, "金额不能小于0");
                    } else {
                        // The text is saved as typed, not the parsed float.
                        instance.setMoney(editText.getText().toString());
                        remove(SelectMoneyActivity.this);
                        EventBus.getDefault().post(new EventBusUtil("6"));
                    }
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecking every row first keeps exactly one preset checked.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).check = false;
                }
                datas.get((int) id).check = true;
                adapter.notifyDataSetChanged();

                // Picking a preset saves it at once and ignores whatever is in the custom box.
                instance.setMoney(datas.get((int) id).text);
                remove(SelectMoneyActivity.this);
                EventBus.getDefault().post(new EventBusUtil("6"));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_money;
    }
}
