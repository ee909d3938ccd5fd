/*
 * Shows a list of GroupListModel groups, printing each groupname and marking the one whose status
 * is "current". Each holder registers itself as its row's click listener in its constructor.
 * onBindViewHolder copies the adapter's listener into the holder, so a tap reports the holder's
 * adapter position to whichever listener was present at the last bind.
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
import com.talveno.doctor.model.GroupListModel;

import java.util.List;

/**
 * <p>
 * 切换诊室
 * </p>
 */
public class MenuAdapter extends RecyclerView.Adapter {

    private List<GroupListModel> titles;
    Context context;
    /**
     * Copied into each holder at bind time, so a listener set after rows are bound reaches them
     * only on their next bind.
     */
    private OnItemClickListener mOnItemClickListener;

    public MenuAdapter(List<GroupListModel> titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_group_item, parent, false);
        return new DefaultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultViewHolder vh = (DefaultViewHolder) holder;
        vh.setData(titles.get(position).groupname);
        // The status is read on every bind, so rebinding after a status change moves the check
        // mark.
        vh.setStatus(context, titles.get(position).status);
        vh.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null titles list gives zero rows.
        return titles == null ? 0 : titles.size();
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        private final ImageView check;
        OnItemClickListener mOnItemClickListener;

        private DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTitle = itemView.findViewById(R.id.select_name);
            check = itemView.findViewById(R.id.check_img);

        }

        private void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        private void setData(String str) {
            tvTitle.setText(str);
        }

        /**
         * Only "current" turns the title green and shows check_img; any other non-null status uses
         * the register_shili colour and hides it. A null status leaves both as they are.
         */
        private void setStatus(Context context, String status) {
            if (status != null) {
                if (status.equals("current")) {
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
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or before layout, so the listener can receive -1.
                mOnItemClickListener.onItemClick(getAdapterPosition());

            }

        }
    }
}
