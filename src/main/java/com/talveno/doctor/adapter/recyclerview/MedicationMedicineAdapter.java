/*
 * Lists the doses of one medication day, one row per MedicationMedicine showing its time and
 * count. MedicationInnerAdapter creates one instance per MedicationDays entry and shows it in a
 * three-column grid. The doses list is kept by reference and read again on each bind.
 */
package com.talveno.doctor.adapter.recyclerview;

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
import com.talveno.doctor.mvp.model.MedicationMedicine;

import java.util.List;

public class MedicationMedicineAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MedicationMedicineAdapt";
    private List<MedicationMedicine> dataList;
    private LayoutInflater inflater;

    public MedicationMedicineAdapter(Context context, List<MedicationMedicine> doses) {
        this.dataList = doses;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View item_view = inflater.inflate(R.layout.item_medication_medicine, parent, false);
        return new ViewHolder(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MedicationMedicine medicationMedicine = dataList.get(position);
        // A null or empty time, and likewise a null or empty count, becomes an empty string, so a
        // recycled row never keeps the previous dose's text.
        String time = TextUtils.isEmpty(medicationMedicine.time) ? "" : medicationMedicine.time;
        viewHolder.tvMedicineTime.setText(time);

        String num = !TextUtils.isEmpty(medicationMedicine.num) ? medicationMedicine.num : "";
        viewHolder.tvMedicineCount.setText(num);

    }

    @Override
    public int getItemCount() {
        // A list that CommentUtil.isEmpty treats as empty gives zero rows, without calling size().
        return CommentUtil.isEmpty(dataList)?0:dataList.size();
    }

    /**
     * The package-private fields are filled through
     * MedicationMedicineAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_medicine_time)
        TextView tvMedicineTime;
        @BindView(R.id.tv_medicine_count)
        TextView tvMedicineCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
