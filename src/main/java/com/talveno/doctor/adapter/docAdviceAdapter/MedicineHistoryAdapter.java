/*
 * Shows one of two row kinds, chosen once by isCheck at construction. When isCheck is false, rows
 * come from dataList and show a date, plus either the dose or a stop image. When it is true, rows
 * come from stringList and show a check name. getItemCount, onBindViewHolder and each holder's
 * visible section all follow the same flag, so the count and the bound list always match. A null
 * or empty list gives zero rows.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.docAdviceModel.MedicineHsitoryModel;

import java.util.ArrayList;
import java.util.List;

public class MedicineHistoryAdapter extends RecyclerView.Adapter<MedicineHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Never changes after construction; every holder reads it once to pick which section to show.
     */
    private boolean isCheck;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * guards against that.
     */
    private List<MedicineHsitoryModel> dataList = new ArrayList<>();
    private List<String> stringList;

    public MedicineHistoryAdapter(Context context, boolean isCheck, List<MedicineHsitoryModel> dataList, List<String> stringList) {
        this.dataList = dataList;
        this.context = context;
        this.isCheck = isCheck;
        this.stringList = stringList;
        // The inflater is created once from the constructor's context and used for every holder.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.medicine_history_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (!isCheck) {
            MedicineHsitoryModel model = dataList.get(position);
            // An empty createtime leaves the date from the recycled row in place.
            if (!TextUtils.isEmpty(model.createtime)) {
                holder.tvMedicineDate.setText(model.createtime);
            }
            // An isstop of "0" shows the dose number and hides the stop image. Any other value
            // does the opposite.
            if (CommentUtil.isEquals(model.isstop, "0")) {
                holder.tvMedicineNum.setVisibility(View.VISIBLE);
                holder.imgStopMedicine.setVisibility(View.GONE);
                // An empty brandNum clears the recycled text.
                if (!TextUtils.isEmpty(model.brandNum)) {
                    holder.tvMedicineNum.setText(model.brandNum);
                } else {
                    holder.tvMedicineNum.setText("");
                }
            } else {
                holder.tvMedicineNum.setVisibility(View.GONE);
                holder.imgStopMedicine.setVisibility(View.VISIBLE);
            }
        } else {
            // Check mode: an empty name leaves the recycled text in place.
            String checkName = stringList.get(position);
            if (!TextUtils.isEmpty(checkName)) {
                holder.tvCheckOptionName.setText(checkName);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (isCheck) {
            // The count comes from the list that matches the mode, so a row is never bound from
            // the other list.
            size = CommentUtil.isEmpty(stringList) ? 0 : stringList.size();
        } else {
            size = CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
        }
        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMedicineDate;
        TextView tvMedicineNum;
        ImageView imgStopMedicine;
        LinearLayout llCheck;
        LinearLayout llMedicine;
        TextView tvCheckOptionName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMedicineDate = itemView.findViewById(R.id.tv_medicine_date);
            tvMedicineNum = itemView.findViewById(R.id.tv_medicine_num);
            imgStopMedicine = itemView.findViewById(R.id.img_medicine_stop);
            tvCheckOptionName = itemView.findViewById(R.id.tv_check_option_name);
            llMedicine = itemView.findViewById(R.id.ll_medicine);
            llCheck = itemView.findViewById(R.id.ll_check);
            // The section is chosen once per holder. This works only because isCheck is fixed for
            // the adapter's whole life.
            if (!isCheck) {
                llMedicine.setVisibility(View.VISIBLE);
                llCheck.setVisibility(View.GONE);
            } else {
                llMedicine.setVisibility(View.GONE);
                llCheck.setVisibility(View.VISIBLE);
            }
        }
    }
}
