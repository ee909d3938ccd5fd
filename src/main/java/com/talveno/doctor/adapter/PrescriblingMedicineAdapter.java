/*
 * Lists medicines from a caller-owned list, one row per model showing title, rate and dose. The
 * click listener is copied into each holder at bind time. The holder reports clicks by adapter
 * position, so the receiver must resolve that index against the same list.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineModel;

import java.util.List;

/**
 * Medicines on a prescription, by title, rate and dose. Clicks go to an
 * OnDocAdviceItemClickListener with the holder's adapter position.
 */
public class PrescriblingMedicineAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    private List<RevisitIssueMedicineModel> models;
    private Context context;
    private OnDocAdviceItemClickListener mOnItemClickListener;

    public PrescriblingMedicineAdapter(List<RevisitIssueMedicineModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnDocAdviceItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_revisit_issue_medicine, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder rv = (DefaultViewHolder) holder;
        // Copied on every bind, so a listener set later reaches an existing row only after that
        // row is rebound.
        rv.mOnItemClickListener = mOnItemClickListener;
        RevisitIssueMedicineModel model = models.get(position);
        rv.name.setText(model.title);
        rv.rate.setText(model.rate);
        rv.dose.setText(model.dose);
    }

    @Override
    public int getItemCount() {
        // Guards against null, so onBindViewHolder is never reached with a null list.
        return models == null ? 0 : models.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, rate, dose;
        OnDocAdviceItemClickListener mOnItemClickListener;

        private DefaultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_revisit_issue_name);
            rate = itemView.findViewById(R.id.item_revisit_issue_pin);
            dose = itemView.findViewById(R.id.item_revisit_issue_liang);
            // One click listener per holder, attached once at creation rather than on each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at click time; during a removal it can be
                // RecyclerView.NO_POSITION (-1), which is passed on as is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
