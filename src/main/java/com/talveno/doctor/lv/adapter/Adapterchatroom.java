/*
 * Binds chat-room messages to rows, one row per BeanCharRoom entry. Each row shows the doctor name
 * followed by " :", the message text, and the doctor's picture loaded with Glide into a circular
 * image view. The field holds the caller's list itself, so changes the caller makes appear once
 * the adapter is notified.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.BeanCharRoom;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class Adapterchatroom extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<BeanCharRoom> listchat = new ArrayList<>();


    public Adapterchatroom(Context context, List<BeanCharRoom> listchat) {
        this.context = context;
        this.listchat = listchat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemchatroom, parent, false);
        RecyclerView.ViewHolder holder = new HolderChatRoom(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HolderChatRoom holder1= (HolderChatRoom) holder;
        // The " :" suffix is added here, so the bean supplies only the bare name.
        holder1.doctorname.setText(listchat.get(position).getDoctorname()+" :");
        holder1.content.setText(listchat.get(position).getContent());
        String imgurl=listchat.get(position).getDoctorpic();
        // Any exception thrown while starting the load is caught and dropped, so the name and text
        // already set still show. The default doctor drawable covers both the time while loading
        // and a failed load.
        try {
            Glide.with(context).load(imgurl)
                    .dontAnimate()
                    .placeholder(R.drawable.default_doctor)
                    .error(R.drawable.default_doctor)
                    .into(holder1.imgpic);
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // One row per message, read from the shared list at each call.
        return listchat.size();
    }

    public class HolderChatRoom extends RecyclerView.ViewHolder {
        TextView doctorname,content;
        CircleImageView imgpic;

        public HolderChatRoom(View itemView) {
            super(itemView);
            imgpic =  itemView.findViewById(R.id.doctorpic);
            doctorname =  itemView.findViewById(R.id.doctorname);
            content =  itemView.findViewById(R.id.content);

        }


    }

}
