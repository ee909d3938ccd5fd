package com.talveno.doctor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.ActiveMessage;

import java.util.List;

/**
 * 通知消息适配器
 */

public class ActiveMessageAdapter extends RecyclerView.Adapter {
    private List<ActiveMessage> activeMessages;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{

        void onItemClick(int position);
    }

    public ActiveMessageAdapter(List<ActiveMessage> activeMessages) {
        this.activeMessages = activeMessages;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent,
                false);
        return new DefaultViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DefaultViewHolder itemHolder = (DefaultViewHolder) holder;
        ActiveMessage message = activeMessages.get(position);

        itemHolder.setOnItemClickListener(mOnItemClickListener);

        //给item赋值
            String title = message.getTitle();
            itemHolder.tv_message_title.setText(title);
            //time
            String sendTime = message.getSendTime();
            itemHolder.tv_messeage_date.setText(sendTime);
            //type
            String pushtype = message.getPushtype();
            //是否已读
            String readed = message.getReaded();
            if (!TextUtils.isEmpty(readed)) {
                //给item赋值
                String content = message.getContent();
                itemHolder.tv_message_content.setText(content);

                if (readed.equals("0")) {
                    itemHolder.iv_message_img.setVisibility(View.VISIBLE);
                }
                if (readed.equals("1")) {
                    itemHolder.iv_message_img.setVisibility(View.GONE);
                }

            }

    }

    @Override
    public int getItemCount() {
        return activeMessages.size();
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        OnItemClickListener mOnItemClickListener;
        public ImageView iv_message_img;
        public TextView tv_message_title;
        public TextView tv_message_content;
        public TextView tv_messeage_date;

        public DefaultViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            iv_message_img = itemView.findViewById(R.id.iv_message_img);
            tv_message_title = itemView.findViewById(R.id.tv_message_title);
            tv_messeage_date = itemView.findViewById(R.id.tv_messeage_date);
            tv_message_content = itemView.findViewById(R.id.tv_message_content);
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void updateMessage(int lastPosition) {
        notifyItemChanged(lastPosition);
    }

    public void setMessageList(List<ActiveMessage> messages) {
        this.activeMessages=messages;
        notifyDataSetChanged();
    }
}
