/*
 * Shows a list of names as wrapped text tags inside a single RecyclerView row. The adapter reports
 * one item, and binding that row rebuilds a FlexboxLayout with one TextView per entry of the list
 * given at construction. Every name therefore lands in the same row, and the flexbox wraps them
 * onto new lines as space runs out.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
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

public class AdapterZjtjyw2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<IntelligentEvaModel.ZjtjywBean.FywBean> list = new ArrayList<>();


    public AdapterZjtjyw2(Context context, List<IntelligentEvaModel.ZjtjywBean.FywBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemzjtjyw2, parent, false);
        RecyclerView.ViewHolder holder = new HolderChatRoom(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderChatRoom holder1 = (HolderChatRoom) holder;


        // Clearing first stops a rebind of a recycled holder from adding a second copy of every
        // tag next to the ones from the last bind.
        holder1.fbl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(list.get(i).name);
            tv.setTextSize(14);
            holder1.fbl.addView(tv);
            FlexboxLayout.LayoutParams localLayoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, not dp, so the gap between tags changes with screen
            // density.
            localLayoutParams.setMargins(10, 10, 10, 10);
            tv.setLayoutParams(localLayoutParams);
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, because onBindViewHolder draws every list entry inside it; an empty list
        // still gives one row with an empty flexbox.
        return 1;
    }

    public class HolderChatRoom extends RecyclerView.ViewHolder {
        FlexboxLayout fbl;

        public HolderChatRoom(View itemView) {
            super(itemView);
            fbl = itemView.findViewById(R.id.fbl);

        }


    }

}
