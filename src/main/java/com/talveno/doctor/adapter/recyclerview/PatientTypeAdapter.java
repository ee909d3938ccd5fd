/*
 * Shows a list of patient-type form fields, picking one of three row layouts per item and writing
 * what the user enters into the app-wide App.toServerMap under each field's name. getItemViewType
 * maps the model's type string to a layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands the model to that holder's setData. Radio rows host a nested
 * PatientTypeRadioAdapter that stores the chosen option value, while option rows use two date
 * pickers and number rows two edit fields, both storing a "left,right" string. chooseFirstData
 * runs at construction and in notifyDataList, and it blanks every field's entry in the shared maps
 * and clears option selections.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.PatientTypeModel;
import com.talveno.doctor.mvp.model.ValueModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientTypeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PatientTypeAdapter";
    private LayoutInflater inflater;
    private Context context;
    private List<PatientTypeModel> dataList;
    private int selectPos = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the field names, each set to an empty string by chooseFirstData and exposed through
     * getMap; the holders write their answers to App.toServerMap, not here.
     */
    private Map<String, String> map = new HashMap<>();

    public PatientTypeAdapter(Context context, List<PatientTypeModel> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Resetting at once gives every field name an entry before the user touches any row.
        chooseFirstData();
    }

    public Map<String, String> getMap() {
        return map;
    }


    /**
     * Redraws every row, then blanks all stored answers and option selections, so the entered
     * values in the shared maps are cleared too.
     */
    public void notifyDataList() {
        notifyDataSetChanged();
        chooseFirstData();
    }


    /**
     * For each field name, puts an empty string into App.patientSelectMap, App.toServerMap and
     * map, and sets isSelect false on every option of that field. PatientTypeRadioAdapter works on
     * these same option objects, so radio rows lose their highlighted choice when next bound.
     * Models with the same name share one key.
     */
    private void chooseFirstData() {
        for (PatientTypeModel patientTypeModel : dataList) {
            App.patientSelectMap.put(patientTypeModel.name, "");
            //到后台的字段
            App.toServerMap.put(patientTypeModel.name, "");
            map.put(patientTypeModel.name, "");
            for(ValueModel model:patientTypeModel.option){
                model.isSelect=false;
            }

        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 and 2 come from getItemViewType; any other value, including the 0 returned for
        // unrecognised type strings, gets the two-date option layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_patient_type_radio, parent, false);
            RadioViewHolder myHolder = new RadioViewHolder(view);
            return myHolder;
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_patient_type_number, parent, false);
            NumnerViewHolder numnerViewHolder = new NumnerViewHolder(view);
            return numnerViewHolder;
        } else {
            View view = inflater.inflate(R.layout.item_patient_type_option, parent, false);
            OptionViewHolder optionViewHolder = new OptionViewHolder(view);
            return optionViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Log.d(TAG, "onBindViewHolder: position=" + position);

        // The holder's class picks which setData runs, so this relies on getItemViewType having
        // chosen the matching holder for this position.
        PatientTypeModel patientTypeModel = dataList.get(position);

        if (holder instanceof RadioViewHolder) {
            ((RadioViewHolder) holder).setData(patientTypeModel, context);
        } else if (holder instanceof NumnerViewHolder) {
            ((NumnerViewHolder) holder).setData(patientTypeModel);
        } else {
            ((OptionViewHolder) holder).setData(patientTypeModel, context);
        }


    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type "radio" returns 1, "number" returns 2, and any other string falls through
        // to the base class, which returns 0 and so leads to OptionViewHolder.
        if (dataList.get(position).type.equals("radio")) {
            return 1;
        } else if (dataList.get(position).type.equals("number")) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; it only matters when stable ids are turned on.
        return position;
    }

    /**
     * Row for a single-choice field: a title and a three-column grid of option cells backed by
     * PatientTypeRadioAdapter.
     */
    static class RadioViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rcy_item)
        RecyclerView rcyItem;
        @BindView(R.id.line_radio)
        View lineRadio;

        RadioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final PatientTypeModel patientTypeModel, Context context) {
            String title = TextUtils.isEmpty(patientTypeModel.title) ? "" : patientTypeModel.title;

            tvTitle.setText(title);

            if (!CommentUtil.isEmpty(patientTypeModel.option)) {
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                rcyItem.setLayoutManager(layoutManager);
                // A fresh inner adapter is built on every bind, and the field name passed in is
                // the key it uses to store the chosen value in App.toServerMap.
                PatientTypeRadioAdapter adapter = new PatientTypeRadioAdapter(context, patientTypeModel.name, patientTypeModel.option);
                rcyItem.setAdapter(adapter);

                // The body is empty, but the listener must be set, because PatientTypeRadioAdapter
                // only changes the selection when a listener is present.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });


            }
        }
    }

    /**
     * Row for a field answered by up to two dates, each picked with its own TimePickerView and
     * shown in tvLeft and tvRight.
     */
    static class OptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_option_title)
        TextView tvOptionTitle;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        private TimePickerView leftPickerView;
        private TimePickerView rightPickerView;
        /**
         * Kept so that the picker setup and the picker callbacks can reach the context and model
         * after setData returns.
         */
        private Context context;
        private PatientTypeModel patientTypeModel;

        OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final PatientTypeModel patientTypeModel, Context context) {
            // context must be assigned before initLeftOption or initRightOption runs, since both
            // build their pickers with it.
            this.context = context;
            this.patientTypeModel = patientTypeModel;
            String title = TextUtils.isEmpty(patientTypeModel.title) ? "" : patientTypeModel.title;

            tvOptionTitle.setText(title);
            if (!CommentUtil.isEmpty(patientTypeModel.option)) {

                // The first option fills the left side: its value becomes the text, and its name
                // becomes the hint and the picker title.
                String left = TextUtils.isEmpty(patientTypeModel.option.get(0).value) ? "" : patientTypeModel.option.get(0).value;

                tvLeft.setText(left);
                tvLeft.setHint(patientTypeModel.option.get(0).name);
                initLeftOption(patientTypeModel.option.get(0));


                if (patientTypeModel.option.size() > 1) {
                    String right = TextUtils.isEmpty(patientTypeModel.option.get(1).value) ? "" : patientTypeModel.option.get(1).value;
                    tvRight.setText(right);
                    tvRight.setHint(patientTypeModel.option.get(1).name);
                    initRightOption(patientTypeModel.option.get(1));

                } else {
                    // With a single option the right side is blanked and gets no picker, so
                    // tapping it does nothing.
                    tvRight.setText("");
                    rightPickerView = null;
                }
            }


            // Listeners are replaced on every bind and read the picker fields at tap time, so they
            // open whichever pickers the latest setData created.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftPickerView != null) {
                        // The isShowing check keeps a second tap from showing the dialog again
                        // while it is open.
                        if (!leftPickerView.isShowing()) {
                            leftPickerView.show();
                        }
                    }
                }
            });

            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightPickerView != null) {
                        if (!rightPickerView.isShowing()) {
                            rightPickerView.show();
                        }
                    }
                }
            });

        }

        private void initLeftOption(final ValueModel valueModel) {

            leftPickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            if (!TextUtils.isEmpty(valueModel.name)) {
                leftPickerView.setTitle(valueModel.name);
            }
            // Years offered run from 1916 through the current calendar year.
            leftPickerView.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));
            // The pattern is a four-digit year and two-digit month and day with literal characters
            // between them, and stored values must use the same form to parse.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            boolean isEmpty = TextUtils.isEmpty(valueModel.value);
            try {
                // An empty stored value starts the picker on the fixed default date parsed below;
                // otherwise it starts on the stored date.
                if (isEmpty) {
                    Date d = simpleDateFormat.parse("1981年01月01日");
                    leftPickerView.setTime(d);
                } else {
                    // A stored value that does not match the pattern throws here, and the catch
                    // below skips setTime without reporting it.
                    Date date = simpleDateFormat.parse(valueModel.value);
                    leftPickerView.setTime(date);
                }
            } catch (ParseException e) {

            }
            leftPickerView.setCyclic(false);
            leftPickerView.setCancelable(true);
            // 设置时间选择回调
            leftPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    String time = format.format(date);
                    // tvLeft must be updated before saveData, because saveData reads both text
                    // views to build the stored string.
                    tvLeft.setText(time);

                    // The result is stored under the field's name. The stored string holds both
                    // sides.
                    saveData(patientTypeModel.name);

                }
            });


        }

        /**
         * Same setup as initLeftOption for the second option, writing to tvRight; both callbacks
         * save under the same field name.
         */
        private void initRightOption(final ValueModel valueModel) {
            rightPickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            if (!TextUtils.isEmpty(valueModel.name)) {
                rightPickerView.setTitle(valueModel.name);
            }
            rightPickerView.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

            boolean isEmpty = TextUtils.isEmpty(valueModel.value);
            try {
                if (isEmpty) {
                    Date d= simpleDateFormat.parse("1981年01月01日");
                    rightPickerView.setTime(d);
                } else {
                    Date date = simpleDateFormat.parse(valueModel.value);
                    rightPickerView.setTime(date);
                }
            } catch (ParseException e) {

            }
            rightPickerView.setCyclic(false);
            rightPickerView.setCancelable(true);
            // 设置时间选择回调
            rightPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    String time = format.format(date);
                    tvRight.setText(time);

                    saveData(patientTypeModel.name);

                }
            });

        }

        /**
         * Joins both displayed texts with a comma. For example, a picked left date with an
         * untouched right side stores that date followed by a lone comma, and with both sides
         * empty it stores ",".
         */
        private void saveData(String name) {
            String left = TextUtils.isEmpty(tvLeft.getText().toString()) ? "" : tvLeft.getText().toString();
            String right = TextUtils.isEmpty(tvRight.getText().toString()) ? "" : tvRight.getText().toString();
            App.toServerMap.put(name, left + "," + right);

        }

    }

    /**
     * Row for a field answered by two typed numbers, stored as one comma-joined string after every
     * edit.
     */
    static class NumnerViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_number_title)
        TextView tvNumberTitle;
        @BindView(R.id.et_left)
        EditText etLeft;
        @BindView(R.id.et_right)
        EditText etRight;
        private TextWatcher leftWatcher;
        private TextWatcher rightWatcher;

        NumnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final PatientTypeModel patientTypeModel) {
            // Watchers from the previous bind are removed first; otherwise the setText calls below
            // would fire them and overwrite the earlier row's entry with this row's prefilled
            // text.
            etLeft.removeTextChangedListener(leftWatcher);
            etRight.removeTextChangedListener(rightWatcher);
            String title = TextUtils.isEmpty(patientTypeModel.title) ? "" : patientTypeModel.title;

            tvNumberTitle.setText(title);

            if (!CommentUtil.isEmpty(patientTypeModel.option)) {
                etLeft.setHint(patientTypeModel.option.get(0).name);

                String left = TextUtils.isEmpty(patientTypeModel.option.get(0).value) ? "" : patientTypeModel.option.get(0).value;

                // Setting text before the new watchers are attached keeps prefilled values from
                // being saved just by binding.
                etLeft.setText(left);

                if (patientTypeModel.option.size() > 1) {
                    etRight.setHint(patientTypeModel.option.get(1).name);

                    String right = TextUtils.isEmpty(patientTypeModel.option.get(1).value) ? "" : patientTypeModel.option.get(1).value;

                    etRight.setText(right);
                } else {
                    etRight.setText("");
                }
            }


            // Only afterTextChanged acts, and each edit on either side rewrites the whole entry
            // for this field.
            leftWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveData(patientTypeModel.name);
                }
            };
            etLeft.addTextChangedListener(leftWatcher);

            rightWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveData(patientTypeModel.name);
                }
            };
            etRight.addTextChangedListener(rightWatcher);


        }

        /**
         * Example: etLeft "120" and etRight "80" store "120,80", and clearing etRight then leaves
         * "120,".
         */
        private void saveData(String name) {
            String left = TextUtils.isEmpty(etLeft.getText().toString()) ? "" : etLeft.getText().toString();
            String right = TextUtils.isEmpty(etRight.getText().toString()) ? "" : etRight.getText().toString();
            App.toServerMap.put(name, left + "," + right);

        }

    }
}
