/*
 * Shows PatientBookModel entries as dated rows, each holding a six-column grid of pictures built
 * by the inner GridImagAdapter. convert sets the date, then creates a fresh grid adapter for the
 * row's list and hands it the child click listener given at construction. A tap on a picture
 * therefore reaches that listener, with the grid adapter as its source. Pictures load from each
 * entry's pic through Picasso.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talveno.doctor.R;
import com.talveno.doctor.model.PatientBookModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PatientBookAdapter extends BaseQuickAdapter<PatientBookModel, BaseViewHolder> {

    Context context;

    OnItemChildClickListener listener;


    public PatientBookAdapter(Context context, OnItemChildClickListener listener) {
        // No initial data is passed; items arrive later through BaseQuickAdapter's data methods.
        super(R.layout.patient_book_item);
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, PatientBookModel item) {

        helper.setText(R.id.patient_book_time, item.getDate());

        List<PatientBookModel.P> list = item.getList();

        // getList() must not be null. An empty list skips the grid setup and clears the grid's
        // adapter, so a recycled row shows no pictures.
        if (!list.isEmpty()) {

            // A new grid adapter and layout manager are made on each bind, so nothing from a
            // recycled row's grid carries over.
            GridImagAdapter adapter = new GridImagAdapter();

            RecyclerView rec = helper.getView(R.id.patient_book_pic);
            rec.setLayoutManager(new GridLayoutManager(context, 6));

            rec.setAdapter(adapter);

            // Adds the same list that getList returned above.
            adapter.addData(item.getList());

            if (listener != null) {
                adapter.setOnItemChildClickListener(listener);
            }

        } else {
            ((RecyclerView) helper.getView(R.id.patient_book_pic)).setAdapter(null);
        }

    }


    /**
     * An inner, non-static class, so it can reach the outer adapter's context for Picasso.
     */
    public class GridImagAdapter extends BaseQuickAdapter<PatientBookModel.P, BaseViewHolder> {
        public GridImagAdapter() {
            super(R.layout.grid_item);

        }

        @Override
        protected void convert(BaseViewHolder helper, PatientBookModel.P item) {

            ImageView img = helper.getView(R.id.grid_img);
            Picasso.with(PatientBookAdapter.this.context).load(item.pic).into(img);
            // Registers the image as a child click target, so taps go to the grid adapter's
            // OnItemChildClickListener with the grid_img view id.
            helper.addOnClickListener(R.id.grid_img);

        }
    }

}
