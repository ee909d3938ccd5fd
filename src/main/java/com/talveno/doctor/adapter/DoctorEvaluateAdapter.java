/*
 * Shows a list of DoctorEvaluateModel items as select_group_item rows: each row shows the item's
 * title, and a status of "1" turns the title green and shows the check image. The adapter keeps
 * one click listener and hands it to each holder on every bind, and a holder reports a tap as its
 * adapter position.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.DoctorEvaluateModel;

import java.util.List;

public class DoctorEvaluateAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Can be set or replaced at any time; rows pick up the new listener the next time they are
     * bound.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<DoctorEvaluateModel> datas;

    public DoctorEvaluateAdapter(List<DoctorEvaluateModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_group_item, parent, false);
        return new DefaultViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
        // Title and status come from the same model, and the status step needs the stored context
        // to resolve colors.
        defaultViewHolder.setData(datas.get(position).title);
        defaultViewHolder.setStatus(context ,datas.get(position).status);
        defaultViewHolder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        OnItemClickListener mOnItemClickListener;
        private final ImageView check;

        private DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTitle = itemView.findViewById(R.id.select_name);
            check = itemView.findViewById(R.id.check_img);
        }

        private void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        private void setData(String city) {
            tvTitle.setText(city);
        }

        private void setStatus(Context context,String status) {
            // A null status changes neither the title color nor the check image, so the row keeps
            // whatever its recycled view last showed.
            if (status != null) {
                // Only the exact string "1" counts as selected; "01" or " 1" go to the else
                // branch.
                if (status.equals("1")) {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.green));
                    check.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.register_shili));
                    check.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                // while the adapter updates; that value is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
