/*
 * Feeds CBIModel items into item_main_dynamic rows, each showing a title, shared content and a
 * thumbnail loaded with Glide. The adapter stores the caller's list by reference, setDataList
 * appends to that same list, and row taps go to an optional listener with the row's position.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.CBIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页=》动态
 */

public class MainDynamicAdapter extends RecyclerView.Adapter<MainDynamicAdapter.MyViewHolder> {
    private List<CBIModel> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MainDynamicAdapter(Context context, List<CBIModel> dataList) {
        this.context = context;
        // Built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Appends rather than replaces, changing the list given to the constructor; with 10 rows and 5
     * new items it notifies an insert of 5 starting at position 10. The list passed in must not be
     * null.
     */
    public void setDataList(List<CBIModel> dataList) {
        int size = this.dataList.size();
        this.dataList.addAll(dataList);
        this.notifyItemRangeInserted(size, dataList.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayout = inflater.inflate(R.layout.item_main_dynamic, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemLayout);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CBIModel model = dataList.get(position);
        // Empty or null text is set to "" so a recycled row never keeps a previous item's title;
        // the content below follows the same rule.
        if (!TextUtils.isEmpty(model.title)) {
            holder.dynamicTitle.setText(model.title);
        } else {
            holder.dynamicTitle.setText("");
        }
        if (!TextUtils.isEmpty(model.sharecontent)) {
            holder.dynamicContent.setText(model.sharecontent);
        } else {
            holder.dynamicContent.setText("");
        }
        // Items without a smallicon load the default picture, so a recycled row drops its old one.
        if (!TextUtils.isEmpty(model.smallicon)) {
            Glide.with(context).load(model.smallicon).into(holder.imgPic);
        } else {
            Glide.with(context).load(R.mipmap.default_image).into(holder.imgPic);
        }
        // A new listener is attached on every bind and reports the position this bind received,
        // not one read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Inner, non-static holder whose three views are assigned by ButterKnife.bind through
     * MainDynamicAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.dynamic_title)
        TextView dynamicTitle;
        @BindView(R.id.dynamic_content)
        TextView dynamicContent;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
