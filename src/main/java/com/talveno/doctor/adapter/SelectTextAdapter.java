/*
 * Lists SelectTextModel options in an AdapterView. A checked option shows green text and a visible
 * check image. A new row is inflated on every getView call, so no state carries over between rows.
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
import com.talveno.doctor.model.SelectTextModel;

import java.util.List;

public class SelectTextAdapter extends BaseAdapter {
    List<SelectTextModel> datas;
    Context context;
    public SelectTextAdapter(List<SelectTextModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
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
        // The position doubles as the item id.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view  = View.inflate(context, R.layout.select_group_item, null);
        TextView name= view.findViewById(R.id.select_name);
        ImageView img= view.findViewById(R.id.check_img);
        // checkText is shown whenever it is non-empty, and text is shown otherwise. Example: text
        // "A" with an empty checkText shows "A".
        String text=TextUtils.isEmpty(datas.get(position).checkText)?datas.get(position).text:datas.get(position).checkText;
        name.setText(text);
        // A checked row uses R.color.green and shows the image. An unchecked row uses
        // R.color.register_shili and hides the image with GONE, so the image takes no space.
        if(datas.get(position).check){
            name.setTextColor(context.getResources().getColor(R.color.green));
            img.setVisibility(View.VISIBLE);
        }else{
            name.setTextColor(context.getResources().getColor(R.color.register_shili));
            img.setVisibility(View.GONE);
        }
        return view;
    }
}
