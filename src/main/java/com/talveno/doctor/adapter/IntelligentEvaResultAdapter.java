/*
 * Lists evaluation result strings with the expand/collapse behaviour of ExpandCollapseAdapter:
 * each string fills one ai_eva_result_item row, and the toggle row comes from
 * ai_expand_collapse_view. Tapping any data row toggles the list just like the toggle button, so a
 * collapsed list also opens from a tap on a visible result.
 */
package com.talveno.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;

import java.util.List;

public class IntelligentEvaResultAdapter extends ExpandCollapseAdapter {
    private List<String> evaResults;

    public IntelligentEvaResultAdapter(List<String> results) {
        this.evaResults = results;
    }

    @Override
    protected int getDataItemCount() {
        // The list is held by reference and must not be null; its size decides whether the toggle
        // row appears.
        return evaResults.size();
    }

    @Override
    protected ExpandCollapseAdapter.ExpandCollapseViewHolder onCreateExpandCollapseViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_expand_collapse_view, parent, false);
        return new ExpandCollapseViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id from getDataItemViewType, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final EvaResultViewHolder viewHolder = new EvaResultViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the toggle button: taps on a holder without an adapter position do
                // nothing.
                if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    toggle();
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        EvaResultViewHolder viewHolder = (EvaResultViewHolder)holder;
        viewHolder.bindData(evaResults.get(position));
    }

    @Override
    protected int getDataItemViewType(int position) {
        return R.layout.ai_eva_result_item;
    }

    static class EvaResultViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public EvaResultViewHolder(View view) {
            super(view);
            // The inflated root itself must be a TextView, or this cast fails.
            textView = (TextView)view;
        }

        public void bindData(String data) {
            textView.setText(data);
        }
    }

    static class ExpandCollapseViewHolder extends ExpandCollapseAdapter.ExpandCollapseViewHolder {
        /**
         * Filled by the matching ViewBinding when ButterKnife.bind runs in the constructor.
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
