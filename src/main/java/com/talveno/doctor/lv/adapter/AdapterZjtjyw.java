/*
 * Shows recommendation sections, one row per key in listsize: a "yw" row lists the bean's yw items
 * and a "fyw" row its fyw items, as tappable text chips in a FlexboxLayout. Binding sets the
 * section title and then calls setdata to rebuild that row's chips. Each chip carries its FywBean
 * in its tag, so the click handler can pass the bean to the listener set through
 * setFlowlayoutListenter. That listener must be set before any chip is tapped.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.IntelligentEvaModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterZjtjyw extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    IntelligentEvaModel.ZjtjywBean bean;
    AdapterZjtjyw2 adapterZjtjyw2;
    /**
     * Row keys: the list's size is the row count, and each entry picks which bean list that row
     * shows.
     */
    List<String> listsize;
    private AdapterZjtjyw.onChildLitenter litenter;

    public AdapterZjtjyw(Context context, IntelligentEvaModel.ZjtjywBean bean, List<String> listsize) {
        new ArrayList<String>();
        this.context = context;
        this.bean = bean;
        this.listsize = listsize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itemzjtjyw, parent, false);
        AdapterZjtjyw.HolderChatRoom chatRoomHolder = new AdapterZjtjyw.HolderChatRoom(itemView);
        return chatRoomHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AdapterZjtjyw.HolderChatRoom chatRoomHolder = (AdapterZjtjyw.HolderChatRoom) holder;
        String listsize1 = listsize.get(position);

        if (listsize1.equals("yw")) {
            chatRoomHolder.tv_title.setText("药物推荐");
            new ArrayList<String>();
            List<IntelligentEvaModel.ZjtjywBean.FywBean> yw = bean.yw;
            setdata(yw,chatRoomHolder);
        } else if (listsize1.equals("fyw")) {
            chatRoomHolder.tv_title.setText("非药物推荐");
            new ArrayList<String>();
            List<IntelligentEvaModel.ZjtjywBean.FywBean> fyw = bean.fyw;
            setdata(fyw,chatRoomHolder);
        }

    }


    /**
     * Clears the container first, so a reused row does not keep the previous section's chips. It
     * then adds one 14-unit dark text chip per bean, with 20 px right and 14 px bottom margins. A
     * null list throws on size().
     */
    public void setdata(List<IntelligentEvaModel.ZjtjywBean.FywBean> zjblys,AdapterZjtjyw.HolderChatRoom chatRoomHolder){
        chatRoomHolder.fbl.removeAllViews();

        for(int i = 0;i<zjblys.size();i++){
            TextView textView = new TextView(context);
            textView.setText(zjblys.get(i).name);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            // The bean itself rides in the tag, so the one click handler can recover which item
            // was tapped without tracking indexes.
            textView.setTag(zjblys.get(i));
            chatRoomHolder.fbl.addView(textView);//把组件添加到flexboxLayout里面
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 20, 14);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntelligentEvaModel.ZjtjywBean.FywBean o = (IntelligentEvaModel.ZjtjywBean.FywBean) view.getTag();

                    // litenter is read at tap time, so it must be set before a chip is tapped, or
                    // this call throws a NullPointerException.
                    litenter.onClick(o);

                }
            });
        }

    }



    @Override
    public int getItemCount() {
        return listsize.size();
    }



    public class HolderChatRoom extends RecyclerView.ViewHolder {

        TextView tv_title;
        FlexboxLayout fbl;

        public HolderChatRoom(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            fbl = itemView.findViewById(R.id.fbl);
        }
    }



    public void setFlowlayoutListenter(AdapterZjtjyw.onChildLitenter listenter) {
        this.litenter = listenter;

    }
    public interface onChildLitenter {
        public void onClick(IntelligentEvaModel.ZjtjywBean.FywBean o);

    }
}
