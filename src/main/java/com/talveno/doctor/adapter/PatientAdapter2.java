/*
 * Lists FPatientModel entries with the same patient_list_item layout and tag-stored view holder as
 * the patient list, but shows only the name, sex icon, age, avatar and a comment line. Each score
 * view, and its companion view with the _gone id, is hidden on every bind, so rows never show
 * scores. The comment text sits where the other list shows the assessment time.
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
import com.talveno.doctor.model.FPatientModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientAdapter2 extends BaseAdapter {

    Context context;
    List<FPatientModel> datas;

    public PatientAdapter2(Context context, List<FPatientModel> datas) {
        this.context = context;
        this.datas = datas;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = View.inflate(context, R.layout.patient_list_item, null);
            viewHolder.imageView = convertview.findViewById(R.id.patient_list_img);
            viewHolder.name = convertview.findViewById(R.id.patient_list_name);
            viewHolder.age = convertview.findViewById(R.id.patient_list_age);
            viewHolder.sex = convertview.findViewById(R.id.patient_list_sex);
            viewHolder.psqi = convertview.findViewById(R.id.patient_list_psqi);
            viewHolder.gad = convertview.findViewById(R.id.patient_list_gad);
            viewHolder.phq = convertview.findViewById(R.id.patient_list_phd);
            viewHolder.time = convertview.findViewById(R.id.patient_list_time);
            // These three views are looked up only so they can be hidden below; no data is written
            // to them.
            viewHolder.psqig = convertview.findViewById(R.id.patient_list_psqi_gone);
            viewHolder.gadg = convertview.findViewById(R.id.patient_list_gad_gone);
            viewHolder.phqg = convertview.findViewById(R.id.patient_list_phd_gone);
            convertview.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        // Visibility is set on every call, so the hiding does not depend on whether the row was
        // just inflated or recycled.
        viewHolder.psqi.setVisibility(View.GONE);
        viewHolder.gad.setVisibility(View.GONE);
        viewHolder.phq.setVisibility(View.GONE);

        viewHolder.psqig.setVisibility(View.GONE);
        viewHolder.gadg.setVisibility(View.GONE);
        viewHolder.phqg.setVisibility(View.GONE);

        viewHolder.name.setText(datas.get(position).name);

        // sex must be non-null; any other value, including an empty one, shows the man icon.
        if (datas.get(position).sex.equals("女")) {
            viewHolder.sex.setImageResource(R.drawable.woman);
        } else {
            viewHolder.sex.setImageResource(R.drawable.man);
        }
        viewHolder.age.setText(datas.get(position).age);

        // A null or empty pic loads the default picture, so a recycled row drops its old image.
        if (!TextUtils.isEmpty(datas.get(position).pic)) {

            // Same fixed upload base as the patient list; pic is appended as is.
            Picasso.with(context).load("https://service.clinic-images.example/upload/" + datas.get(position).pic).into(viewHolder.imageView);
        } else {
            Picasso.with(context).load(R.drawable.patient_default).into(viewHolder.imageView);
        }
        // The time view shows comment, not a date.
        viewHolder.time.setText(datas.get(position).comment);


        return convertview;
    }


    private static class ViewHolder {
        TextView name, psqi, gad, phq, psqig, gadg, phqg, age, time;
        ImageView sex;
        CircleImageView imageView;
    }


}
