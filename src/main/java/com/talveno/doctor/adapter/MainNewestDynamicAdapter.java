/*
 * Shows a list of MainNewListModel items as rows with a Picasso-loaded icon, a title and share
 * text, and reports a tapped row's model to an OnItemClickListener. The list comes from the
 * three-argument constructor or later from setItems, which swaps the reference and redraws
 * everything. Until a list is set, the item count is 0.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.MainNewListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainNewestDynamicAdapter extends RecyclerView.Adapter<MainNewestDynamicAdapter.ViewHolder> {

    static  class  ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView mDescTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(MainNewListModel mainListModel);
    }

    /**
     * May be null, in which case taps are ignored. It is read at click time, so
     * setOnItemClickListener also affects rows already bound.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<MainNewListModel> mList;

    /**
     * Leaves mList null, so rows appear only after setItems.
     */
    public MainNewestDynamicAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.mContext = context;
    }

    public MainNewestDynamicAdapter(Context context, List<MainNewListModel> list, OnItemClickListener onItemClickListener) {
        this.mList = list;
        this.mOnItemClickListener = onItemClickListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_newest_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click closure reports the item bound now rather than looking up
        // a position later.
        final MainNewListModel mainNewListModel = mList.get(position);
        Picasso.with(mContext).load(mainNewListModel.smallicon).into(holder.imageView);
        holder.titleTv.setText(mainNewListModel.title);
        holder.mDescTv.setText(mainNewListModel.sharecontent);
        // A new listener is set on every bind, replacing the one from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mainNewListModel);
                }
            }
        });
    }

    public void setItems(List<MainNewListModel> list) {
        // The list is kept by reference, not copied, so later changes made by the caller show only
        // after another notify call.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
