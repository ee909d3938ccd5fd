/*
 * Supplies medicine names to a ListView-style widget, one TextView row per string. Each row view
 * is inflated once and then reused, with its holder kept in the view's tag.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;

import java.util.List;

public class MedicineSelectAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    /**
     * The raw List is stored as List<String>. getView passes each element to setText as a String,
     * so the elements must be strings.
     */
    public MedicineSelectAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return CommentUtil.isEmpty(list) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new view is inflated only when there is none to reuse. A reused view keeps its holder
        // in the tag, so findViewById runs once per view.
        if (convertView == null) {
            vh = new ViewHolder();
            // With a null parent, the layout params from the item layout's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.medicine_select_adapter_item,
                    null);
            vh.textview = convertView.findViewById(R.id.medicine_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.textview.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView textview;
    }

}
