/*
 * Shows a list of diagnosis names as plain text rows, one per string. It uses the same
 * item_diagnose_new layout as DiagnoseAddHistoryAdapter, but takes bare strings instead of entry
 * models. The list given to the constructor is read directly on every count and bind.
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

import java.util.List;

public class DiagnoseAddResultAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null: getItemCount calls size on it with no check.
     */
    private List<String> names;

    public DiagnoseAddResultAdapter(List<String> names) {
        this.names = names;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnose_new, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Strings are bound as they stand, with no trimming or formatting.
        String name = names.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // An empty or null entry clears the text.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.itemDiagnoseText.setText(name);
        } else {
            viewHolder.itemDiagnoseText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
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
