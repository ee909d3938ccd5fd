/*
 * Lists check-item names from a list of strings, one TextView per row. Tapping a row reports the
 * position it was bound at to the OnItemClickListener, which must be set before any tap. A null or
 * empty list counts as zero rows, and a null or empty entry shows blank text.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;

import java.util.List;

public class CheckItemAdapter extends RecyclerView.Adapter<CheckItemAdapter.MyViewHolder> {

    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CheckItemAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_future_check, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // An empty string clears the text, so a recycled TextView shows nothing from before.
        if (!TextUtils.isEmpty(list.get(position))) {
            holder.tvCheckName.setText(list.get(position));
        } else {
            holder.tvCheckName.setText("");
        }
        // A new listener replaces the old one on each bind, holding the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must have been called before
                // the first tap.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero as well as an empty one.
        return CommentUtil.isEmpty(list) ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCheckName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCheckName = itemView.findViewById(R.id.tv_check_item_name);
        }
    }

}
