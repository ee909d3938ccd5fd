/*
 * Binds a plain list of patients as rows with an avatar, name, age, sex icon and buy time.
 * Recycled rows keep their child views in a tag-held ViewHolder. Each bind hides all six score
 * views first, so none of them shows, whatever the row showed before.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.PatientMyDoctorModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientMyDoctorAdapter extends BaseAdapter {
    Context context;
    List<PatientMyDoctorModel> datas;

    public PatientMyDoctorAdapter(Context context, List<PatientMyDoctorModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getCount() {
        return this.datas.size();
    }

    public Object getItem(int position) {
        return this.datas.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Holds the eleven child views found once per inflated row; the three *g fields are the score
     * views with the _gone ids.
     */
    private static class ViewHolder {
        TextView age;
        TextView gad;
        TextView gadg;
        CircleImageView imageView;
        TextView name;
        TextView phq;
        TextView phqg;
        TextView psqi;
        TextView psqig;
        ImageView sex;
        TextView time;

        private ViewHolder() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed; after that the holder comes from
        // the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.patient_list_item, null);
            holder.imageView = convertView.findViewById(R.id.patient_list_img);
            holder.name = convertView.findViewById(R.id.patient_list_name);
            holder.age = convertView.findViewById(R.id.patient_list_age);
            holder.sex = convertView.findViewById(R.id.patient_list_sex);
            holder.psqi = convertView.findViewById(R.id.patient_list_psqi);
            holder.gad = convertView.findViewById(R.id.patient_list_gad);
            holder.phq = convertView.findViewById(R.id.patient_list_phd);
            holder.time = convertView.findViewById(R.id.patient_list_time);
            holder.psqig = convertView.findViewById(R.id.patient_list_psqi_gone);
            holder.gadg = convertView.findViewById(R.id.patient_list_gad_gone);
            holder.phqg = convertView.findViewById(R.id.patient_list_phd_gone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All six score views are set to GONE on every bind, and nothing in this adapter makes
        // them visible again.
        holder.psqi.setVisibility(View.GONE);
        holder.gad.setVisibility(View.GONE);
        holder.phq.setVisibility(View.GONE);
        holder.psqig.setVisibility(View.GONE);
        holder.gadg.setVisibility(View.GONE);
        holder.phqg.setVisibility(View.GONE);
        holder.name.setText(this.datas.get(position).name);
        // Only "女" selects the woman icon; every other value shows the man icon.
        if (this.datas.get(position).sex.equals("女")) {
            holder.sex.setImageResource(R.drawable.woman);
        } else {
            holder.sex.setImageResource(R.drawable.man);
        }
        holder.age.setText(this.datas.get(position).age);
        // An empty pic loads the bundled patient_default drawable; otherwise Picasso fetches the
        // upload base URL plus pic.
        if (!TextUtils.isEmpty(this.datas.get(position).pic)) {
            Picasso.with(this.context).load("https://service.example/upload/" + this.datas.get(position).pic).into(holder.imageView);
        } else {
            Picasso.with(this.context).load((int) R.drawable.patient_default).into(holder.imageView);
        }
        // The time column shows buytime as the raw string from the model, with no formatting.
        holder.time.setText(this.datas.get(position).buytime);
        return convertView;
    }
}
