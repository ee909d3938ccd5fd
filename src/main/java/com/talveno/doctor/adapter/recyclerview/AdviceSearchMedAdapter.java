/*
 * Lists medicines by brand name, one text row each, and reports a tapped row's position to an
 * optional OnItemClickListener. The list is passed in at construction and kept by reference. Each
 * bind sets a fresh click handler that carries the position it was bound with.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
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
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.CommonMedicineModel;

import java.util.List;

public class AdviceSearchMedAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list itself, so edits the caller makes show up only after a notify call.
     */
    private List<CommonMedicineModel> dataList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AdviceSearchMedAdapter(Context context, List<CommonMedicineModel> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the inflater built once from the constructor's context rather than the parent's
        // context.
        View view = inflater.inflate(R.layout.medicine_select_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CommonMedicineModel model = dataList.get(position);
        viewHolder.medicineName.setText(model.brandName);

        // Set on every bind, replacing the handler left by the holder's previous row, so a
        // recycled row reports its new position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes only the position; the listener must index the same list to find the
                    // medicine.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.medicine_name)
        TextView medicineName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
