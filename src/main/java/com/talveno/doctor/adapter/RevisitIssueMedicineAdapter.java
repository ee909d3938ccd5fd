/*
 * Lists RevisitIssueMedicineModel entries in a RecyclerView, showing each entry's title, rate and
 * dose in a row. The adapter keeps one OnDocAdviceItemClickListener and copies it into each holder
 * when that holder is bound. The holder listens for clicks on its own row view and reports the
 * row's adapter position to that listener.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineModel;

import java.util.List;

public class RevisitIssueMedicineAdapter extends RecyclerView.Adapter {
    private List<RevisitIssueMedicineModel> models;
    private Context context;
    /**
     * The list is kept as given. A null list shows no rows.
     */
    public RevisitIssueMedicineAdapter(List<RevisitIssueMedicineModel> models, Context context) {
        this.models=models;
        this.context=context;
    }
    /**
     * Copied into holders at bind time. A listener set later reaches a row only when that row is
     * next bound.
     */
    private OnDocAdviceItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnDocAdviceItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_revisit_issue_medicine,parent,false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder rv = (DefaultViewHolder) holder;
        // Set on every bind, because holders are reused for different positions and may predate
        // the latest setOnItemClickListener call.
        rv.setOnItemClickListener(mOnItemClickListener);
        rv.setData(models.get(position));
    }

    @Override
    public int getItemCount() {
        // A null models list gives 0 rows, so onBindViewHolder is not asked to read from it.
        return models== null?0: models.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_revisit_issue_name)
        TextView itemRevisitIssueName;
        @BindView(R.id.item_revisit_issue_pin)
        TextView itemRevisitIssuePin;
        @BindView(R.id.item_revisit_issue_liang)
        TextView itemRevisitIssueLiang;
        OnDocAdviceItemClickListener mOnItemClickListener;
        private DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        private void setOnItemClickListener(OnDocAdviceItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
        /**
         * All three views are written on every bind, which replaces what a reused row showed
         * before.
         */
        private void setData(RevisitIssueMedicineModel model){
            itemRevisitIssueName.setText(model.title);
            itemRevisitIssuePin.setText(model.rate);
            itemRevisitIssueLiang.setText(model.dose);
        }

        @Override
        public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getAdapterPosition is computed at click time, not at bind time. It is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or before layout, and
            // that value is passed on unchanged.
            mOnItemClickListener.onItemClick(getAdapterPosition());
        }

        }
    }
}
