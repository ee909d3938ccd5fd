/*
 * Lists QiangDanPatientModel patients as rows with photo, name, sex icon, age and symptom, and
 * forwards a row tap to an OnItemClickLisetener as the view plus its position. The adapter itself
 * is the click listener for all rows. onBindViewHolder stores the position in the row view's tag
 * and onClick reads it back, so the tag and the listener must stay on the same view.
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

import com.talveno.doctor.R;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.ui.view.MyImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainNowTelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private OnItemClickLisetener onItemClickLisetener;
    /**
     * Held by reference from the constructor, and getItemCount returns its size, so it has to be
     * non-null before the first layout.
     */
    private List<QiangDanPatientModel> qiangDanPatientModels;

    public MainNowTelAdapter(List<QiangDanPatientModel> qiangDanPatientModels, Context context) {
        this.qiangDanPatientModels = qiangDanPatientModels;
        this.context = context;
    }

    public void setOnItemClickLisetener(OnItemClickLisetener onItemClickLisetener) {
        this.onItemClickLisetener = onItemClickLisetener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_now_tel_main, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stores the bind-time position. onClick casts this tag back to int, so the row view must
        // carry no other tag.
        viewHolder.view.setTag(position);
        QiangDanPatientModel model = qiangDanPatientModels.get(position);
        //开始绑定数据了
        viewHolder.nowTelAge.setText(model.age);
        viewHolder.nowTelDesc.setText(model.symptom);
        viewHolder.nowTelName.setText(model.name);
        // The value "女" picks the main_woman icon; every other value, including an empty string,
        // gets main_man.
        if (model.sex.equals("女")) {
            viewHolder.nowTelSex.setImageResource(R.drawable.main_woman);
        } else {
            viewHolder.nowTelSex.setImageResource(R.drawable.main_man);
        }
        // With no picture name, the bundled patient_default drawable is shown; otherwise the name
        // is appended to the fixed upload base URL.
        if (TextUtils.isEmpty(model.pic)) {
            Picasso.with(context).load(R.drawable.patient_default).into(viewHolder.nowTelImg);
        } else {
            Picasso.with(context).load("https://service.clinic-app.example/upload/" + model.pic).into(viewHolder.nowTelImg);
            System.out.println("--path:https://service.clinic-app.example/upload/" + model.pic);
        }
        viewHolder.itemView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return qiangDanPatientModels.size();
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener, taps do nothing. The position reported is the one from
        // the last bind of that row.
        if (onItemClickLisetener != null) {
            int position = (int) v.getTag();
            onItemClickLisetener.onItemClick(v, position);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.now_tel_img)
        MyImageView nowTelImg;
        @BindView(R.id.now_tel_name)
        TextView nowTelName;
        @BindView(R.id.now_tel_sex)
        ImageView nowTelSex;
        @BindView(R.id.now_tel_age)
        TextView nowTelAge;
        @BindView(R.id.now_tel_desc)
        TextView nowTelDesc;
        /**
         * The same object as itemView, kept as a field for setting the position tag.
         */
        public View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLisetener {
        void onItemClick(View view, int position);
    }
}
