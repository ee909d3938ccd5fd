/*
 * Shows RevisitMedicalModel medicines in a RecyclerView, one row per model, with its name, rate
 * and dose. A field that is null or empty is shown as blank text.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RevisitMedicalModel;

import java.util.ArrayList;

public class RevisitRecordMedicineAdapter extends RecyclerView.Adapter {
    /**
     * The rows shown, kept as passed in.
     */
    ArrayList< RevisitMedicalModel> dataList;
    /**
     * Built once from the constructor's context and used for every row.
     */
    private LayoutInflater inflater;

    public RevisitRecordMedicineAdapter(Context context,ArrayList<RevisitMedicalModel> dataList){
        this.dataList=dataList;
        inflater=LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_revisit_record_medicine,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RevisitMedicalModel model=dataList.get(position);
        ViewHolder viewHolder= (ViewHolder) holder;
        // Each of the three views is set on every bind, so a reused row keeps no text from an
        // earlier medicine.
        String name=TextUtils.isEmpty(model.name)?"":model.name;
        viewHolder.tvMedicineName.setText(name);
        String rate=TextUtils.isEmpty(model.rate)?"":model.rate;
        viewHolder.tvMedicineRate.setText(rate);
        String dose=TextUtils.isEmpty(model.dose)?"":model.dose;
        // The dose value goes into the view named tvMedicineCount.
        viewHolder.tvMedicineCount.setText(dose);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CommentUtil.isEmpty says the list is empty, so
        // onBindViewHolder is not asked for rows of such a list.
        return CommentUtil.isEmpty(dataList)?0: dataList.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @BindView(R.id.tv_medicine_rate)
        TextView tvMedicineRate;
        @BindView(R.id.tv_medicine_count)
        TextView tvMedicineCount;
        ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields. The row layout must contain each of these ids.
            ButterKnife.bind(this, view);
        }
    }
}
