/*
 * Shows symptom strings as numbered ai_eva_symptom_standard_no_circle rows on top of
 * ExpandCollapseAdapter, with a toggle row from ai_expand_collapse_view_with_green_bar. The stored
 * context formats each row's text from the ai_eva_symptom string resource, and a tap on any data
 * row toggles the list like the toggle button does.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;

import java.util.List;

public class IntelligentEvaSymptomsAdapter extends ExpandCollapseAdapter {
    private List<String> symptoms;
    private Context context;

    public IntelligentEvaSymptomsAdapter(Context context,List<String> symptoms) {
        this.context = context;
        this.symptoms = symptoms;
    }

    @Override
    protected int getDataItemCount() {
        // Must not be null; more symptoms than the short size add the toggle row.
        return symptoms.size();
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymptomViewHolder viewHolder = (SymptomViewHolder)holder;
        // Numbering is one-based: position 0 with symptom text s is formatted with the arguments 1
        // and s.
        viewHolder.bindData(context.getString(R.string.ai_eva_symptom, position + 1, symptoms.get(position)));
    }

    @Override
    protected IntelligentEvaSymptomsAdapter.ExpandCollapseViewHolder onCreateExpandCollapseViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_expand_collapse_view_with_green_bar, parent, false);
        return new IntelligentEvaSymptomsAdapter.ExpandCollapseViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getDataItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final SymptomViewHolder viewHolder = new SymptomViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps from a holder that no longer has an adapter position.
                if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    toggle();
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected int getDataItemViewType(int position) {
        return R.layout.ai_eva_symptom_standard_no_circle;
    }

    static class SymptomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by ButterKnife.bind in the constructor from the view with id tv_sympton.
         */
        @BindView(R.id.tv_sympton) TextView tv_symptom;

        public SymptomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(String text) {
            tv_symptom.setText(text);
        }
    }

    static class ExpandCollapseViewHolder extends ExpandCollapseAdapter.ExpandCollapseViewHolder {
        /**
         * Set during ButterKnife.bind and handed to the base class, which attaches the toggle
         * click listener to it.
         */
        @BindView(R.id.btn_expand_collapse) View btn_expand_collapse;

        public ExpandCollapseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View getExpandCollapseButton() {
            return btn_expand_collapse;
        }

    }
}
