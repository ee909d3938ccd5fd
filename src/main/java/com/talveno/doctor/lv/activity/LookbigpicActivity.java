/*
 * Shows a full-screen pager of images that Glide loads from the address list passed in the intent.
 * It opens at the given position and keeps a counter such as 2/5 in step with swipes. Tapping any
 * image closes the screen.
 */
package com.talveno.doctor.lv.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: extras "list" 图片地址列表, "position" 打开时显示第几张
 */
public class LookbigpicActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Filled once in initView and never changed afterwards, so the adapter's count stays fixed
     * after setup.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_lookbigpic;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean shouldUseWhiteStatus() {
        return true;
    }

    @Override
    protected void initView() {
        List<String> pics = (List<String>) getIntent().getSerializableExtra("list");
        // A missing list leaves the pager empty, and the counter then reads 1/0.
        if (pics != null) {
            list.addAll(pics);
        }
        // Defaults to the first image when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        viewPager = findView(R.id.bigpic_vp);
        tvIndex = findView(R.id.bigpic_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so the match is by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a new ImageView for each page. destroyItem removes it again when the
                // pager drops that page.
                ImageView imageView = new ImageView(LookbigpicActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(LookbigpicActivity.this).load(list.get(position)).into(imageView);
                // 点击图片关闭
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here, because the pager only shows views
                // its adapter has attached.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // When position is 0 the pager is already on that page and no page-change callback fires,
        // so the counter is also set directly on the next line.
        viewPager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Turns the zero-based position into a one-based label: position 1 of a three-image list
        // shows 2/3.
        tvIndex.setText((position + 1) + "/" + list.size());
    }
}
