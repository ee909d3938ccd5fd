/*
 * Shows one RecyclerView row per DiagnoseItemModel, with the model's name in the row's text view.
 * ButterKnife fills the holder's name and delete-image fields when each holder is built, through
 * the generated binding class.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;

import java.util.List;

public class DiagnoseAddAdapter extends RecyclerView.Adapter {
    private List<DiagnoseItemModel> models;
    private Context context;

    public DiagnoseAddAdapter(List<DiagnoseItemModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the RecyclerView's layout params.
        // attachToRoot is false because RecyclerView attaches rows itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnose_flowlayout_my, parent,
                false);
        return new DiagnoseAddAdapter.ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        DiagnoseAddAdapter.ViewHolder vh = (DiagnoseAddAdapter.ViewHolder) holder;
        DiagnoseItemModel model = models.get(position);
        vh.itemDiagnoseMyName.setText(model.name);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_diagnose_my_name)
        TextView itemDiagnoseMyName;
        @BindView(R.id.item_diagnose_my_delete)
        ImageView itemDiagnoseMyDelete;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view through the generated ViewHolder
            // binding, once per holder.
            ButterKnife.bind(this, view);
        }
    }
}
