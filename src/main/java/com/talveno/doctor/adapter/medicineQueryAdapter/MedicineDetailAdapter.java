/*
 * Shows one MedicineQueryDetail as a scrolling page. Position 0 is a header with the drug's names,
 * and each later position n shows list entry n-1 with a bracketed title, two content blocks and an
 * optional image. getItemViewType returns a layout resource id, which onCreateViewHolder both
 * inflates and switches on to pick the holder, so the two must use the same ids. Nothing is shown
 * until setMedicine supplies data, and that call redraws the whole list. Tapping an entry's image
 * opens it in a full-size preview.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.medicineQueryModel.MedicineDetail;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setMedicine is called; getItemCount reports 0 rows while it is null, so the bind
     * code never reads it in that state.
     */
    private MedicineQueryDetail medicineQueryDetail;


    public MedicineDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated directly.
        View view = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.item_medicine_query_detail:
                return new MyViewHolder(view);
            case R.layout.item_medicine_query_detail_title:
                return new TitleViewHolder(view);
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // 标题
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.setTitles(medicineQueryDetail);
            return;
        }

        // Rows are shifted by one for the header: row 3 shows list.get(2).
        MedicineDetail medicineDetail = medicineQueryDetail.list.get(position-1);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.setModel(medicineDetail);
    }

    /**
     * Counts the header plus one row per entry: null data gives 0 rows, data with an empty list
     * gives 1 (the header only), and three entries give 4.
     */
    @Override
    public int getItemCount() {
        if (medicineQueryDetail == null) {
            return 0;
        }
        // 多一个头
        return CommentUtil.isEmpty(medicineQueryDetail.list) ? 1 : medicineQueryDetail.list.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.img_inner)
        ImageView img;

        /**
         * Kept so the image click handler knows which URL to open.
         */
        MedicineDetail model;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every field sets its visibility in both branches because holders are recycled; a view
         * hidden for one entry would otherwise stay hidden for the next.
         */
        public void setModel(MedicineDetail model) {
            this.model = model;
            if (!TextUtils.isEmpty(model.title)) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("【" + model.title + "】");
            } else {
                tvName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.contenta)) {
                tvContent1.setVisibility(View.VISIBLE);
                tvContent1.setText(model.contenta);
            } else {
                tvContent1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.contentb)) {
                tvContent2.setVisibility(View.VISIBLE);
                tvContent2.setText(model.contentb);
            } else {
                tvContent2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.imgurl)) {
                img.setVisibility(View.VISIBLE);
                // Glide loads the image asynchronously into the view, using the adapter's context.
                Glide.with(context).load(model.imgurl).into(img);
            } else {
                img.setVisibility(View.GONE);
            }

        }

        @OnClick({R.id.img_inner})
        public void onClickView(View view) {
            // The null check covers a click before any entry has been bound.
            if (view.getId() == R.id.img_inner && model != null) {
                // The preview takes a list; here it holds one image whose thumbnail and full-size
                // URLs are the same.
                List<ImageInfo> list = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(model.imgurl);
                imageInfo.setBigImageUrl(model.imgurl);
                list.add(imageInfo);
                NineGridViewClickAdapter.intoBigImg(context, img, list);
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_general_name)
        TextView tv_general_name;
        @BindView(R.id.tv_english_name)
        TextView tv_english_name;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses tyname as the main title when name is empty, and shows tyname as a second line only
         * when name is present. If both are empty, both lines are cleared, so a recycled header
         * shows nothing stale.
         */
        public void setTitles(MedicineQueryDetail mMedicineQuery) {

            if (!TextUtils.isEmpty(mMedicineQuery.name)) {
                tv_name.setText(mMedicineQuery.name);//title
                if (!TextUtils.isEmpty(mMedicineQuery.tyname)) {
                    tv_general_name.setVisibility(View.VISIBLE);
                    tv_general_name.setText(mMedicineQuery.tyname);//二级title
                } else {
                    tv_general_name.setText("");
                    tv_general_name.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(mMedicineQuery.tyname)) {
                    tv_name.setText(mMedicineQuery.tyname);//title
                    tv_general_name.setVisibility(View.GONE);
                } else {
                    tv_name.setText("");
                    tv_general_name.setText("");
                    tv_general_name.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(mMedicineQuery.english)) {
                tv_english_name.setText(mMedicineQuery.english);//三级title
            } else {
                tv_english_name.setText("");
            }

        }

    }


    /**
     * Replaces the data and redraws every row; passing null leaves the list with no rows.
     */
    public void setMedicine(MedicineQueryDetail medicine) {
        this.medicineQueryDetail = medicine;
        notifyDataSetChanged();
    }

    /**
     * 获取parent对应的positon
     */
    public int getSectionPosition(int parentPosition) {
        // Maps an index into list to an adapter position by adding one for the header, so entry 2
        // is at row 3. Returns -1 when there is no data, and 0 (the header row) when list is null.
        if (medicineQueryDetail == null) {
            return -1;
        }
        if (medicineQueryDetail.list == null) {
            return 0;
        }
        return parentPosition + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other row uses the entry layout.
        if (position == 0) {
            // 标题
            return R.layout.item_medicine_query_detail_title;
        }

        return R.layout.item_medicine_query_detail;
    }
}
