/*
 * Feeds an expandable list in which each group is a patient category and each child is a patient
 * card. Group rows show the category name, a count in parentheses and an arrow that follows the
 * expand state. Child rows are either a "more" footer or a full card with avatar, sex, name, age,
 * entry time, evaluation chips, VIP and AI-diagnosis markers and a focus star. Star taps go
 * through the registered onItemClickListener with the group and child positions. Chips are built
 * by initFlowLayout from each patient's eva_arr.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.PatientAllTypeModel;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.model.RecentEvaColorModel;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.view.TextColorView;
import com.talveno.doctor.ui.view.imageview.CustomShapeImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PatientGroupAdapter extends BaseExpandableListAdapter {
    Context context;
    List<PatientAllTypeModel> datas;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; star taps made before then do nothing.
     */
    private onItemClickListener onItemClickListener;

    /**
     * Receives the tapped star view, its positions, and the focus state the row had when it was
     * bound.
     */
    public interface onItemClickListener {
        void onClickFocus(View view, int groupPosition, int childPosition, boolean focused);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public PatientGroupAdapter(Context context, List<PatientAllTypeModel> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    public int getGroupCount() {
        return this.datas.size();
    }

    /**
     * Child count is the size of the group's patients list, so a footer entry flagged havemore
     * counts as a child too.
     */
    public int getChildrenCount(int groupPosition) {
        return this.datas.get(groupPosition).patients.size();
    }

    public Object getGroup(int groupPosition) {
        return this.datas.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return this.datas.get(groupPosition).patients.get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Ids are plain positions; a child id is only unique within its group.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Group rows reuse convertView, because every child view is looked up and rewritten on each
     * bind.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.patient_group_item, null);
        }
        TextView name = convertView.findViewById(R.id.group_name);
        ImageView iv_right = convertView.findViewById(R.id.sanjiao);
        TextView num = convertView.findViewById(R.id.tv_count);
        name.setText(this.datas.get(groupPosition).group_name);
        num.setText("(" + this.datas.get(groupPosition).num + ")");
        // The arrow drawable follows the expand state: all_patient_down when open,
        // patient_all_type_right_into when closed.
        if (isExpanded) {
            iv_right.setImageResource(R.drawable.all_patient_down);
        } else {
            iv_right.setImageResource(R.drawable.patient_all_type_right_into);
        }
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; initFlowLayout only appends chips, so a reused
        // row would keep the previous patient's chips and add new ones.
        View childView = View.inflate(this.context, R.layout.item_patient_all, null);
        PatientNewModel patientNewModel = this.datas.get(groupPosition).patients.get(childPosition);
        ConstraintLayout head = childView.findViewById(R.id.head);
        LinearLayout foot = childView.findViewById(R.id.foot);
        // A havemore entry shows only the footer and skips all the card binding below.
        if (patientNewModel.havemore) {
            foot.setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.GONE);
            head.setVisibility(View.VISIBLE);
            View view_line = childView.findViewById(R.id.line);
            View view = childView.findViewById(R.id.bottom_holder);
            View holderView = childView.findViewById(R.id.holder_top);
            // The top spacer is hidden for the first child and shown for the others, so there is
            // no gap under the group header.
            if (childPosition == 0) {
                holderView.setVisibility(View.GONE);
            } else {
                holderView.setVisibility(View.VISIBLE);
            }
            // On the last child the divider is swapped for the bottom spacer; in a group of 3 that
            // happens at childPosition 2.
            if (childPosition == this.datas.get(groupPosition).patients.size() - 1) {
                view_line.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
            CustomShapeImageView mHeadImageView = childView.findViewById(R.id.img_headpic);
            // An empty pic loads the bundled patient_default drawable instead of requesting the
            // upload base URL with nothing after it.
            if (!TextUtils.isEmpty(patientNewModel.pic)) {
                Picasso.with(this.context).load("https://service.example/upload/" + patientNewModel.pic).into((ImageView) mHeadImageView);
            } else {
                Picasso.with(this.context).load((int) R.drawable.patient_default).into((ImageView) mHeadImageView);
            }
            TextView sex = childView.findViewById(R.id.tv_sex);
            if (!TextUtils.isEmpty(patientNewModel.sex)) {
                sex.setText(patientNewModel.sex);
            } else {
                sex.setText("");
            }
            ((TextView) childView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(patientNewModel.name) ? "" : patientNewModel.name);
            TextView age = childView.findViewById(R.id.tv_age);
            String strAge = patientNewModel.age;
            // A suffix is added only when it is missing: "30" becomes "30岁", while "30岁" is kept
            // as it is.
            if (!TextUtils.isEmpty(strAge)) {
                age.setText(strAge.contains("岁") ? strAge : strAge + "岁");
            } else {
                age.setText("");
            }
            TextView visitor_time = childView.findViewById(R.id.tv_eva_time);
            if (!TextUtils.isEmpty(patientNewModel.input)) {
                visitor_time.setText(patientNewModel.input);
            } else {
                visitor_time.setText("");
            }
            TextView tv_not_evaluate = childView.findViewById(R.id.tv_not_evaluate);
            FlowLayout flowlayout = childView.findViewById(R.id.flow_layout);
            // The chips show unless isevaluate is exactly "1"; "1" shows tv_not_evaluate and hides
            // the flow layout.
            if (TextUtils.isEmpty(patientNewModel.isevaluate) || !"1".equals(patientNewModel.isevaluate)) {
                tv_not_evaluate.setVisibility(View.GONE);
                flowlayout.setVisibility(View.VISIBLE);
                initFlowLayout(flowlayout, patientNewModel.eva_arr);
            } else {
                tv_not_evaluate.setVisibility(View.VISIBLE);
                flowlayout.setVisibility(View.GONE);
            }
            ImageView img_vip = childView.findViewById(R.id.img_vip_icon);
            // The VIP icon shows only for isvip equal to "1".
            if (!TextUtils.isEmpty(patientNewModel.isvip) && patientNewModel.isvip.equals("1")) {
                img_vip.setVisibility(View.VISIBLE);
            } else {
                img_vip.setVisibility(View.GONE);
            }
            TextView iszndztextView = childView.findViewById(R.id.textznzd);
            String aidiags = patientNewModel.aidiag;
            // The AI-diagnosis tag shows only when aidiag is exactly "Y"; empty or any other value
            // hides it.
            if (!TextUtils.isEmpty(aidiags)) {
                if (aidiags.equals("Y")) {
                    iszndztextView.setVisibility(View.VISIBLE);
                } else {
                    iszndztextView.setVisibility(View.GONE);
                }
            } else {
                iszndztextView.setVisibility(View.GONE);
            }
            ((TextColorView) childView.findViewById(R.id.text_color_view)).setVisibility(View.GONE);
            ImageView img_star = childView.findViewById(R.id.img_star);
            // The focus state is captured when the row is bound, and the lambda passes that value
            // rather than the star's current selection.
            boolean isFocus = TextUtils.equals(patientNewModel.isfocus, "1");
            img_star.setSelected(isFocus);
            img_star.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickFocus(v, groupPosition, childPosition, isFocus);
                }
            });
        }
        return childView;
    }

    private void initFlowLayout(FlowLayout flowlayout, List<RecentEvaColorModel> eva_arr) {
        // Adds one chip per evaluation entry in list order; an empty list adds none, and nothing
        // clears chips already present.
        for (int i = 0; i < eva_arr.size(); i++) {
            RecentEvaColorModel colorModel = eva_arr.get(i);
            // Inflating against flowlayout with attachToRoot false gives the chip the flow
            // layout's layout params without attaching it; it is attached by addView below.
            View inflate = this.inflater.inflate(R.layout.item_recent_eva_result, flowlayout, false);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            // A non-empty name gets a full-width colon appended, so "PHQ" shows as "PHQ：" ahead of
            // the number.
            if (TextUtils.isEmpty(colorModel.name)) {
                tv_name.setText("");
            } else {
                tv_name.setText(colorModel.name + "：");
            }
            if (TextUtils.isEmpty(colorModel.num)) {
                tv_num.setText("");
            } else {
                tv_num.setText(colorModel.num);
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a color without the leading '#'; an empty color keeps the layout's default.
            if (!TextUtils.isEmpty(colorModel.color)) {
                tv_num.setTextColor(Color.parseColor(colorModel.color));
            }
            flowlayout.addView(inflate);
        }
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
