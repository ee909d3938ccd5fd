/*
 * Shows case details in one of two modes chosen by the constructor's type. Type 0 reads dataList:
 * each row shows a group title and its items joined into one line. Any other type reads
 * caseitemModelList: each row shows one name and value pair with the title hidden. Counting and
 * binding both branch on the same type, so each mode only ever reads its own list.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.IntractableCaseInnerModel;
import com.talveno.doctor.mvp.model.IntractableCaseitemModel;

import java.util.List;

public class IntractableCaseItemAdapter extends RecyclerView.Adapter {
    private static final String TAG = "IntractableCaseItemAdap";
    private LayoutInflater inflater;
    private List<IntractableCaseInnerModel> dataList;
    private List<IntractableCaseitemModel> caseitemModelList;
    /**
     * Set only in the constructor, so every row of this adapter uses the same mode.
     */
    private int type;

    public IntractableCaseItemAdapter(int type, Context context, List<IntractableCaseInnerModel> dataList, List<IntractableCaseitemModel> caseitemModelList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.caseitemModelList = caseitemModelList;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_intractable_case_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: postion=" + position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (type == 0) {
            IntractableCaseInnerModel model = dataList.get(position);

            String title = TextUtils.isEmpty(model.title) ? "" : model.title;
            viewHolder.tvTitle.setText(title);

            // Joins each item as name, full-width colon, value, with a full-width comma between
            // items but none after the last. Items (a, 1) and (b, 2) give "a：1，b：2"; an empty item
            // list gives empty content.
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < model.items.size(); i++) {
                IntractableCaseitemModel temp = model.items.get(i);
                if (i == model.items.size() - 1) {
                    stringBuilder.append(temp.name).append("：").append(temp.val);
                } else {
                    stringBuilder.append(temp.name).append("：").append(temp.val).append("，");
                }
            }
            viewHolder.tvContent.setText(stringBuilder.toString());
        } else {
            IntractableCaseitemModel model = caseitemModelList.get(position);

            // Type 0 never hides the title and the type cannot change, so no branch needs to make
            // it visible again.
            viewHolder.tvTitle.setVisibility(View.GONE);

            // Both parts are concatenated as they are, so a null name or value appears as the text
            // "null".
            String content = model.name + "：" + model.val;
            viewHolder.tvContent.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list that the type selects; the other list may be null or empty without
        // effect.
        if (type == 0) {
            return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
        } else {
            return CommentUtil.isEmpty(caseitemModelList) ? 0 : caseitemModelList.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
