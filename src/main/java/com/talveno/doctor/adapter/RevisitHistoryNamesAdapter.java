/*
 * Shows a list of RevisitNamesModel orders in a RecyclerView, one row per model, with the order
 * time, a label chosen by the order's resource, and a colored status. onCreateViewHolder inflates
 * the row and makes the adapter itself the click listener of every row view. onBindViewHolder
 * stores the row's position as the view's tag and fills the texts. onClick reads that tag back and
 * hands the position to the registered onItemClickListener. The list is kept as passed and read
 * again by each call.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RevisitNamesModel;

import java.util.List;

public class RevisitHistoryNamesAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The rows shown, indexed by adapter position. It must be non-null by the time getItemCount
     * runs, since size is called on it directly.
     */
    private List<RevisitNamesModel> models;
    private Context context;


    public RevisitHistoryNamesAdapter(List<RevisitNamesModel> models, Context context) {
        this.models=models;
        this.context = context;
    }
    /**
     * Optional receiver of row clicks. While it is null, onClick does nothing.
     */
    private RevisitHistoryNamesAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(RevisitHistoryNamesAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revisit_names, parent, false);
        ViewHolder myViewHolder=new ViewHolder(view);
        // One listener, this adapter, serves all rows. Rows are told apart by the position tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // The tag is a boxed Integer position, and onClick unboxes it with an int cast. Nothing
        // else may be stored as this view's tag.
        viewHolder.view.setTag(position);
        RevisitNamesModel model=models.get(position);
        viewHolder.itemRevisitNameTime.setText(model.cftime);
        String resource=model.resource;
        // "online_imgtext" and "online_appoint" each get their own label. Any other value, and
        // also null or empty, gets the generic label, so every bind overwrites tvtype.
        if(!TextUtils.isEmpty(resource)){
            if(resource.equals("online_imgtext")){
                viewHolder.tvtype.setText("图文订单时间");
            }else if(resource.equals("online_appoint")){
                viewHolder.tvtype.setText("电话订单时间");
            }else{
                viewHolder.tvtype.setText("订单时间");
            }
        }else{
        viewHolder.tvtype.setText("订单时间");
    }
        // status must be non-null, because switching on a null String throws NullPointerException.
        // Example: "2" sets the green #00AB04 text, while "1", "3" and "4" all use #FF7384.
        String status=model.status;
        // Statuses "1" to "4" set both the text and the color. Any other value clears the text, so
        // a recycled row shows no status left from another order.
        switch (status){
            case "1":
                viewHolder.itemRevisitNameStatus.setTextColor(Color.parseColor("#FF7384"));
                viewHolder.itemRevisitNameStatus.setText("待支付");
                break;
            case "2":
                viewHolder.itemRevisitNameStatus.setTextColor(Color.parseColor("#00AB04"));
                viewHolder.itemRevisitNameStatus.setText("已支付");
                break;
            case "3":
                viewHolder.itemRevisitNameStatus.setTextColor(Color.parseColor("#FF7384"));
                viewHolder.itemRevisitNameStatus.setText("已过期");
                break;
            case "4":
                viewHolder.itemRevisitNameStatus.setTextColor(Color.parseColor("#FF7384"));
                viewHolder.itemRevisitNameStatus.setText("已拒绝");
                break;
                default:
                    viewHolder.itemRevisitNameStatus.setText("");
                    break;
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // This is the position recorded at the last bind of this row view.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * Callback that receives the clicked row's index into models.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtype)
        TextView tvtype;
        @BindView(R.id.item_revisit_name_time)
        TextView itemRevisitNameTime;
        @BindView(R.id.item_revisit_name_status)
        TextView itemRevisitNameStatus;
        /**
         * The row view is kept so onBindViewHolder can set its position tag.
         */
        public View view;

        ViewHolder(View view) {
            super(view);
            this.view=view;
            ButterKnife.bind(this, view);
        }
    }
}
