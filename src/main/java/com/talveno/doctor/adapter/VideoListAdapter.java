/*
 * Shows a list of video entries and reports row taps to an optional listener. Each row shows a
 * title, a name, a view label with a chosen color, a play count, and tv_cover only when the item's
 * link is the string "false". The adapter itself is the click listener for every row:
 * onBindViewHolder stores the row's position as the view tag, and onClick reads it back and
 * forwards it only for items whose link is not "false".
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.VideoBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; taps before then are dropped in onClick.
     */
    private  OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<VideoBean> list;

    public VideoListAdapter(Context context, List<VideoBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false);
        // One shared listener serves every row, so onClick learns which row was tapped from the
        // tag written in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        VideoBean videoBean=list.get(position);
        viewHolder.tv_title.setText(videoBean.getTheless());  //标题
        viewHolder.tv_content.setText(videoBean.getVname()); //内容
        // An empty view value clears tv_look's text. Likewise, a color other than "1",
        // "2" or "3" restores the layout's text color.
        viewHolder.tv_look.setText(videoBean.getView());
        // Starting each bind from the colors saved at holder creation keeps a recycled row from
        // carrying a previous item's tint.
        viewHolder.tv_look.setTextColor(viewHolder.lookDefaultColors);
        if(!TextUtils.isEmpty(videoBean.getColor())){
            switch (videoBean.getColor()){
                case "1" :viewHolder.tv_look.setTextColor(context.getResources().getColor(R.color.calendar_yellow_color)); break;
                case "2" :viewHolder.tv_look.setTextColor(context.getResources().getColor(R.color.calendar_green_color)); break;
                case "3" :viewHolder.tv_look.setTextColor(Color.BLACK); break;
            }
        }
        viewHolder.tv_play_count.setText(videoBean.getPlayes()); //播放数量
        // Comparing from the literal side also handles a null link, which, like any value other
        // than "false", hides tv_cover.
        if("false".equals(videoBean.getLink())){
            viewHolder.tv_cover.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_cover.setVisibility(View.GONE);
        }
        // Rewritten on every bind, so a recycled row holds the position of the item it now shows.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_look;
        public TextView tv_play_count;
        public TextView tv_cover;
        /**
         * Read in the constructor before any bind changes the color, so it holds the layout's own
         * text colors for the reset in onBindViewHolder.
         */
        public ColorStateList lookDefaultColors;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_look=itemView.findViewById(R.id.tv_look);
            lookDefaultColors=tv_look.getTextColors();
            tv_play_count=itemView.findViewById(R.id.tv_play_count);
            tv_cover=itemView.findViewById(R.id.tv_cover);
        }
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int pos=(int)v.getTag();
            if(!"false".equals(list.get(pos).getLink()))
            mOnItemClickListener.onItemClick(v,pos);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the tapped row view and the position taken from its tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
