/*
 * Feeds a list of SearchPatientModel patients to an AdapterView, one row per patient, with an
 * avatar, a sex icon, the name, the age and an optional note. getView builds a row once and keeps
 * its looked-up views in a ViewHolder stored as the row's tag. When a row is reused, getView takes
 * those views back from the tag and fills them for the new position.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.SearchPatientModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Item适配器
 *
 */

public class SearchPatientItemAdapter extends BaseAdapter {
    /**
     * Patients in display order. The list is used as given and must be non-null.
     */
    List<SearchPatientModel> datas;

    public SearchPatientItemAdapter(List<SearchPatientModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Used to inflate rows and to load images.
     */
    Context context;
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // patient.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // This is a row's first use: it is inflated and its views are looked up once.
            convertView = View.inflate(context, R.layout.search_patient_item_item, null);
            viewHolder.pic = convertView.findViewById(R.id.patient_search_img);
            viewHolder.sex = convertView.findViewById(R.id.patient_search_sex);
            viewHolder.name = convertView.findViewById(R.id.patient_search_name);
            viewHolder.age = convertView.findViewById(R.id.patient_search_age);
            viewHolder.bz = convertView.findViewById(R.id.patient_search_bz);
            convertView.setTag(viewHolder);
        } else {
            // Reused row: its tag holds the ViewHolder set above, because this adapter tags every
            // row it creates.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty comment hides the note view, and a non-empty one shows it and sets its text, so
        // a reused row drops or replaces the old note. comment, sex and pic must be non-null,
        // because equals is called on each of them.
        if(datas.get(position).comment.equals("")){
            viewHolder.bz.setVisibility(View.GONE);
        }else{
            viewHolder.bz.setVisibility(View.VISIBLE);
            viewHolder.bz.setText(datas.get(position).comment);
        }
        // Any sex value other than "女" gets the man icon, including an empty value.
        if(datas.get(position).sex.equals("女")) {
            viewHolder.sex.setImageResource(R.drawable.woman);
        }else{
            viewHolder.sex.setImageResource(R.drawable.man);
        }
        // An empty pic loads the default picture into the circle view. Otherwise the file name is appended to the upload
        // path and loaded into the circle view.
        if(!datas.get(position).pic.equals("")){
            Picasso.with(context).load("https://files.example/upload/"+datas.get(position).pic).into(viewHolder.pic);
        }else{
            Picasso.with(context).load(R.drawable.patient_default).into(viewHolder.pic);
        }
        // age and name are overwritten for the new position on every call.
        viewHolder.age.setText(datas.get(position).age);
        viewHolder.name.setText(datas.get(position).name);
        return convertView;
    }
    /**
     * The views of one row, looked up once and kept in the row's tag.
     */
    private static class ViewHolder {
        TextView name,age,bz;
        CircleImageView pic;
        ImageView sex;
    }
}
