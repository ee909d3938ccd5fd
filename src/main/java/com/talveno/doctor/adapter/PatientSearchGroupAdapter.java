/*
 * Feeds an expandable search result list: groups are headers showing a name, and children are
 * patient rows taken from each group's list. Both group and child views reuse convertView, and
 * every child field is rewritten on each bind, so recycled rows show nothing stale. Child rows
 * show the avatar, sex icon, name, age and a shortened remark.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.SearchPatientMainModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientSearchGroupAdapter extends BaseExpandableListAdapter {
    Context context;
    List<SearchPatientMainModel> datas;

    public PatientSearchGroupAdapter(Context context, List<SearchPatientMainModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getGroupCount() {
        return this.datas.size();
    }

    /**
     * A group's child count is the size of its list field, so an empty list yields a header with
     * no rows.
     */
    public int getChildrenCount(int groupPosition) {
        return this.datas.get(groupPosition).list.size();
    }

    public Object getGroup(int groupPosition) {
        return this.datas.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.datas.get(groupPosition).list.get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Only the header text changes per group, so a reused header needs just that one setText.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.patient_search_group_head, null);
        }
        ((TextView) convertView.findViewById(R.id.search_patient_name)).setText(this.datas.get(groupPosition).name);
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuse is possible here because every child view below gets its text, image or visibility
        // set again on each call.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.search_patient_item_item, null);
        }
        CircleImageView imageView = convertView.findViewById(R.id.patient_search_img);
        ImageView sex = convertView.findViewById(R.id.patient_search_sex);
        TextView name = convertView.findViewById(R.id.patient_search_name);
        TextView age = convertView.findViewById(R.id.patient_search_age);
        TextView zz = convertView.findViewById(R.id.patient_search_bz);
        // An empty comment hides the remark view. A comment longer than 12 characters shows its
        // first 11 plus "...", so 15 characters show as 11 plus "..."; one of exactly 12
        // characters shows whole.
        if (this.datas.get(groupPosition).list.get(childPosition).comment.equals("")) {
            zz.setVisibility(View.GONE);
        } else {
            zz.setVisibility(View.VISIBLE);
            if (this.datas.get(groupPosition).list.get(childPosition).comment.length() > 12) {
                zz.setText(this.datas.get(groupPosition).list.get(childPosition).comment.substring(0, 11) + "...");
            } else {
                zz.setText(this.datas.get(groupPosition).list.get(childPosition).comment);
            }
        }
        // Only "女" picks the woman icon; every other value shows the man icon.
        if (this.datas.get(groupPosition).list.get(childPosition).sex.equals("女")) {
            sex.setImageResource(R.drawable.woman);
        } else {
            sex.setImageResource(R.drawable.man);
        }
        // An empty pic loads the local patient_default drawable; otherwise the upload base URL
        // plus pic is loaded.
        if (!TextUtils.isEmpty(this.datas.get(groupPosition).list.get(childPosition).pic)) {
            Picasso.with(this.context).load("https://service.example/upload/" + this.datas.get(groupPosition).list.get(childPosition).pic).into(imageView);
        } else {
            Picasso.with(this.context).load((int) R.drawable.patient_default).into(imageView);
        }
        age.setText(this.datas.get(groupPosition).list.get(childPosition).age);
        name.setText(this.datas.get(groupPosition).list.get(childPosition).name);
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
