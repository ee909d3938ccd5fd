/*
 * Shows a fixed list of comorbidity entries as one text row each, using each entry's name. The
 * list comes from the constructor and is read directly on every count and bind. Rows are not
 * clickable here.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.PersonalHisComorbid;

import java.util.List;

public class DiagnoseAddHistoryAdapter extends RecyclerView.Adapter{
    /**
     * Must not be null: getItemCount calls size on it with no check.
     */
    private List<PersonalHisComorbid> models;

    public DiagnoseAddHistoryAdapter(List<PersonalHisComorbid> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnose_new, parent, false);
        // The holder's constructor binds its text view, so it is ready before the first
        // onBindViewHolder.
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalHisComorbid personalHisComorbid = models.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = personalHisComorbid.name;
        // Null or empty names set empty text, so a recycled row does not keep the previous entry's
        // name.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.itemDiagnoseText.setText(name);
        } else {
            viewHolder.itemDiagnoseText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_diagnose_text)
        TextView itemDiagnoseText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
