/*
 * Lists PatientsModel entries in a ListView-style adapter, one patient_list_item row each, using a
 * view holder kept in the row's tag. getView fills in the name, age, assessment time and three
 * scores, and colors each score from its own color code. It also picks a sex icon by comparing sex
 * with a fixed string and loads the avatar through Picasso. Every color and sex field is compared
 * by calling equals on the model's value, so these fields must be non-null for getView to
 * complete.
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
import com.talveno.doctor.model.PatientsModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, so changes to the caller's list show once the adapter is notified.
     */
    List<PatientsModel> datas;

    public PatientAdapter(Context context, List<PatientsModel> datas) {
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

        // On first use the row is inflated with a null parent and each view is looked up once;
        // later calls take the stored holder from the tag.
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
            convertview.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        viewHolder.name.setText(datas.get(position).name);
        viewHolder.psqi.setText(datas.get(position).psqi_num);

        // color codes "1".."4" select the text color of each score
        if (datas.get(position).psqi_color.equals("1")) {
            viewHolder.psqi.setTextColor(context.getResources().getColor(R.color.gray_old));
        } else if (datas.get(position).psqi_color.equals("2")) {
            viewHolder.psqi.setTextColor(context.getResources().getColor(R.color.green));
        } else if (datas.get(position).psqi_color.equals("3")) {
            viewHolder.psqi.setTextColor(context.getResources().getColor(R.color.Orange));
        } else if (datas.get(position).psqi_color.equals("4")) {
            viewHolder.psqi.setTextColor(context.getResources().getColor(R.color.actionsheet_red));
        }


        // gad follows the same 1 to 4 mapping as psqi. A code outside that range sets no color, so
        // the view keeps the color it already had.
        viewHolder.gad.setText(datas.get(position).gad_num);
        if (datas.get(position).gad_color.equals("1")) {
            viewHolder.gad.setTextColor(context.getResources().getColor(R.color.gray_old));
        } else if (datas.get(position).gad_color.equals("2")) {
            viewHolder.gad.setTextColor(context.getResources().getColor(R.color.green));
        } else if (datas.get(position).gad_color.equals("3")) {
            viewHolder.gad.setTextColor(context.getResources().getColor(R.color.Orange));
        } else if (datas.get(position).gad_color.equals("4")) {
            viewHolder.gad.setTextColor(context.getResources().getColor(R.color.actionsheet_red));
        }


        // phq uses the same mapping, read from phq_color.
        viewHolder.phq.setText(datas.get(position).phq_num);

        if (datas.get(position).phq_color.equals("1")) {
            viewHolder.phq.setTextColor(context.getResources().getColor(R.color.gray_old));
        } else if (datas.get(position).phq_color.equals("2")) {
            viewHolder.phq.setTextColor(context.getResources().getColor(R.color.green));
        } else if (datas.get(position).phq_color.equals("3")) {
            viewHolder.phq.setTextColor(context.getResources().getColor(R.color.Orange));
        } else if (datas.get(position).phq_color.equals("4")) {
            viewHolder.phq.setTextColor(context.getResources().getColor(R.color.actionsheet_red));
        }

        // Any value other than the fixed string, including an empty one, shows the man icon.
        if (datas.get(position).sex.equals("女")) {
            viewHolder.sex.setImageResource(R.drawable.woman);
        } else {
            viewHolder.sex.setImageResource(R.drawable.man);
        }
        viewHolder.age.setText(datas.get(position).age);

        // A null or empty pic loads the default picture in place of any image a recycled view already had.
        // Otherwise the file name is appended to the upload path.
        if (!TextUtils.isEmpty(datas.get(position).pic)) {

            // Picasso ties each request to its target view, so a recycled row's earlier load is
            // replaced by this one. The upload base is a fixed HTTPS path, and pic is appended
            // without encoding.
            Picasso.with(context).load("https://service.clinic-images.example/upload/" + datas.get(position).pic).into(viewHolder.imageView);
        } else {
            Picasso.with(context).load(R.drawable.patient_default).into(viewHolder.imageView);
        }
        // The time view shows a fixed label followed by the input value.
        viewHolder.time.setText("评估于：" + datas.get(position).input);


        return convertview;
    }


    /**
     * Keeps the row's views so reused rows skip findViewById; imageView is the round avatar view
     * from the circleimageview library.
     */
    private static class ViewHolder {
        TextView name, psqi, gad, phq, age, time;
        ImageView sex;
        CircleImageView imageView;
    }


}
