/*
 * Lists patients with their latest evaluation: avatar, name, sex, age, evaluation time, a VIP
 * icon, a follow star and a flow of coloured result chips. onBindViewHolder maps each
 * PatientNewModel field onto the row and sets both branches of every view it touches, so recycled
 * rows carry no old values. initFlowLayout rebuilds the chips from eva_arr. Row and star clicks
 * are forwarded with the bound position to the optional onItemClickListener, and the adapter never
 * changes a model itself.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.model.RecentEvaColorModel;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.view.TextColorView;
import com.talveno.doctor.ui.view.imageview.CustomShapeImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PatientRecentEvaAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PatientRecentEvaAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<PatientNewModel> dataList;
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(PatientRecentEvaAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setDataList(List<PatientNewModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change what later binds
     * show.
     */
    public List<PatientNewModel> getDataList() {
        return dataList;
    }

    /**
     * Only affects the last row's separator: when true it is hidden but still takes space, and
     * when false it is removed from the layout.
     */
    private boolean isSearch;

    public PatientRecentEvaAdapter(Context context, List<PatientNewModel> dataList, boolean isSearch) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.isSearch = isSearch;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_patient_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: positio=" + position);
        ViewHolder viewHolder = (ViewHolder) holder;
        PatientNewModel patientNewModel = dataList.get(position);

        // A non-empty pic is treated as a path under a fixed upload address. Otherwise the
        // patient_default drawable is loaded, which also replaces a recycled row's old avatar.
        if (!TextUtils.isEmpty(patientNewModel.pic)) {
            Picasso.with(context)
                    .load("https://service.sleep-clinic.example/upload/" + patientNewModel.pic)
                    .into(viewHolder.imgHeadpic);
        } else {
            Picasso.with(context)
                    .load(R.drawable.patient_default)
                    .into(viewHolder.imgHeadpic);
        }

        if (!TextUtils.isEmpty(patientNewModel.sex)) {
            viewHolder.tvSex.setText(patientNewModel.sex);
        } else {
            viewHolder.tvSex.setText("");
        }
        String name = TextUtils.isEmpty(patientNewModel.name) ? "" : patientNewModel.name;
        viewHolder.tvName.setText(name);

        // Appends the 岁 suffix unless it is already present, so "35" becomes "35岁" while "35岁" is
        // left as is.
        String age = patientNewModel.age;
        if (!TextUtils.isEmpty(age)) {
            if (!age.contains("岁")) {
                age = age + "岁";
            }
            viewHolder.tvAge.setText(age);
        } else {
            viewHolder.tvAge.setText("");
        }

        if (position == dataList.size() - 1) {
            if (isSearch) {
                viewHolder.line.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.line.setVisibility(View.GONE);
            }
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        String input = patientNewModel.input;
        if (!TextUtils.isEmpty(input)) {
            viewHolder.tvEvaTime.setText(input);
        } else {
            viewHolder.tvEvaTime.setText("暂未评估");
        }

        String textznzd = patientNewModel.aidiag;
        // Only aidiag exactly "Y" shows the textznzd label; null, empty or any other value hides
        // it.
        if (!TextUtils.isEmpty(textznzd)) {
            if (textznzd.equals("Y")) {
                viewHolder.textznzd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textznzd.setVisibility(View.GONE);
            }
        } else {
            viewHolder.textznzd.setVisibility(View.GONE);
        }

        //免一次的标记
        boolean isOnce = patientNewModel.isOnce();

        //定制标记
        viewHolder.textColorView.setTextBackground(isOnce);

        List<RecentEvaColorModel> list = patientNewModel.eva_arr;
        initFlowLayout(viewHolder, list);

        // isvip must be exactly "1" for the VIP icon to show.
        if (!TextUtils.isEmpty(patientNewModel.isvip) && patientNewModel.isvip.equals("1")) {
            viewHolder.imgVipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgVipIcon.setVisibility(View.GONE);
        }
        // isFocus is captured at bind time and passed unchanged to onClickFocus. The star's
        // selected state changes only when the model's isfocus changes and the row is rebound.
        boolean isFocus = TextUtils.equals(patientNewModel.isfocus, "1");
        viewHolder.imgStar.setSelected(isFocus);
        viewHolder.imgStar.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClickFocus(view, position, isFocus);
            }
        });
        // The listener field is read at click time, so a listener set after binding still receives
        // the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(view, position);
                }
            }
        });

    }

    //初始化Flowlayout
    private void initFlowLayout(ViewHolder viewHolder, List<RecentEvaColorModel> list) {
        // Children are cleared before the empty check so that a recycled row with no results shows
        // none of its previous patient's chips.
        viewHolder.flowLayout.removeAllViews();
        if (CommentUtil.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RecentEvaColorModel itemModel = list.get(i);
            // attachToRoot is false; the chip is added to the flow layout explicitly once it is
            // filled.
            View view = inflater.inflate(R.layout.item_recent_eva_result, viewHolder.flowLayout, false);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_num = view.findViewById(R.id.tv_num);
            // The name is followed by a full-width colon, so a name X shows as "X：".
            tv_name.setText(itemModel.name+ "："  );
            tv_num.setText(itemModel.num);
            // color should be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise the
            // layout's default colour is kept.
            if (!TextUtils.isEmpty(itemModel.color)) {
                // parseColor throws IllegalArgumentException for strings it cannot read, and
                // catching it keeps one bad colour from aborting the rest of the row's chips.
                try {
                    tv_num.setTextColor(Color.parseColor(itemModel.color));
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "initFlowLayout: unparsable color " + itemModel.color);
                }
            }
            viewHolder.flowLayout.addView(view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not patients, so the same patient gets a different id whenever the
        // list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero rows whenever CommentUtil.isEmpty treats the list as empty.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * The adapter only forwards row clicks, star clicks and the star's bound focus state through
     * this interface.
     */
    public interface onItemClickListener {
        void onClickItem(View view, int pos);

        void onClickFocus(View view, int pos, boolean isFocus);
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * PatientRecentEvaAdapter$ViewHolder_ViewBinding, which assigns them directly, so they must
     * stay non-private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_headpic)
        CustomShapeImageView imgHeadpic;
        @BindView(R.id.img_vip_icon)
        ImageView imgVipIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.img_star)
        ImageView imgStar;
        @BindView(R.id.tv_eva_time)
        TextView tvEvaTime;
        @BindView(R.id.flow_layout)
        FlowLayout flowLayout;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.foot)
        LinearLayout foot;
        @BindView(R.id.holder_top)
        View holderTop;
        @BindView(R.id.textznzd)
        TextView textznzd;
        @BindView(R.id.text_color_view)
        TextColorView textColorView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
