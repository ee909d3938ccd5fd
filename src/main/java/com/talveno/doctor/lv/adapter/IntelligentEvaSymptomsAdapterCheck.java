/*
 * Shows a list of symptom strings through the ExpandCollapseAdapter base class. It supplies the
 * parts the base leaves to subclasses: the data count, a holder and binding for each symptom, and
 * a holder for the expand/collapse bar. The base reaches that bar's button through
 * getExpandCollapseButton. Tapping any symptom row calls the inherited toggle(). Both holders fill
 * their fields with ButterKnife bindings.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.ExpandCollapseAdapter;

import java.util.List;

/**
 * 症状录入
 */

public class IntelligentEvaSymptomsAdapterCheck extends ExpandCollapseAdapter {

    private Context context;

    /**
     * Symptom texts in display order. The list is used as given and read on each count and bind.
     */
    private List<String> check;

    public IntelligentEvaSymptomsAdapterCheck(Context context, List<String> check) {
        this.context = context;
        this.check = check;

    }



    @Override
    protected int getDataItemCount() {
        return check.size();
    }



    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SymptomViewHolder) holder).bindData(check.get(position));
    }


    @Override
    protected ExpandCollapseViewHolder onCreateExpandCollapseViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_expand_collapse_view_with_green_barcheck, parent, false);
        return new ExpandCollapseViewHolder(view);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id that getDataItemViewType returns, so it is inflated directly.
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final SymptomViewHolder viewHolder = new SymptomViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a row that has no adapter position, such as one being removed, are
                // ignored.
                if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    toggle();
                }
            }
        });
        return viewHolder;
    }


    @Override
    protected int getDataItemViewType(int position) {
        // Every data row uses this one layout. The layout id doubles as the view type that
        // onCreateDataViewHolder inflates.
        return R.layout.ai_eva_symptom_standard_no_circlecheck;
    }





    static class SymptomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sympton)
        TextView tv_symptom;

        public SymptomViewHolder(View itemView) {
            super(itemView);
            // Fills tv_symptom through the matching ViewBinding, which throws if the layout lacks
            // tv_sympton.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String symptom) {
            tv_symptom.setText(symptom);

        }
    }

    static class ExpandCollapseViewHolder extends ExpandCollapseAdapter.ExpandCollapseViewHolder {
        @BindView(R.id.btn_expand_collapse)
        View btn_expand_collapse;
        public ExpandCollapseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public View getExpandCollapseButton() {
            // The base class gets the bar's button through this method.
            return btn_expand_collapse;
        }
    }
}
