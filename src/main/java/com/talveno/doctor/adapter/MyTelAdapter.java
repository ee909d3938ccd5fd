/*
 * Fills a ListView-style list with MyTelModel entries, reusing the my_plan_item layout through a
 * view holder kept in the row's tag. The show flag given at construction decides, for every row,
 * whether the week line carries the visit time range or the call time range. Each row also gets
 * the display date, the count and a fixed header label.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.MyTelModel;

import java.util.List;

public class MyTelAdapter extends BaseAdapter {

    List<MyTelModel> datas;
    Context context;
    boolean show;

    public MyTelAdapter(List<MyTelModel> list, Context context,boolean show) {
        datas = list;
        this.context = context;
        this.show = show;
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

        // A new row is inflated with a null parent and its views are looked up once; recycled rows
        // get their holder back from the tag set below.
        if (convertview == null) {
            viewHolder = new ViewHolder();
            convertview = View.inflate(context, R.layout.my_plan_item, null);
            viewHolder.address = convertview.findViewById(R.id.my_plan_address);
            viewHolder.time = convertview.findViewById(R.id.plan_item_time);
            viewHolder.num = convertview.findViewById(R.id.plan_item_num);
            viewHolder.week = convertview.findViewById(R.id.plan_item_week);
            viewHolder.head = convertview.findViewById(R.id.te1);
            convertview.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        MyTelModel model = datas.get(position);
        if (show) {
            // The line is the weekly value, a space, then the range; for example, "Mon", "09:00"
            // and "11:00" give "Mon 09:00~11:00".
            viewHolder.week.setText(model.weekly + " " + model.visitstart + "~" + model.visitend);

        } else {
            viewHolder.week.setText(model.weekly + " " + model.callstart + "~" + model.callend);
        }
        viewHolder.time.setText(model.showdate);

        // Every row gets the same fixed label here, whatever the model holds.
        viewHolder.head.setText("已预约");

        viewHolder.num.setText(model.num);


        return convertview;
    }


    private static class ViewHolder {
        LinearLayout address;
        TextView time, num, week,head;
    }


}
