/*
 * Shows the chosen images full-size in a ViewPager under a "current / total" title and, when the
 * intent allows it, deletes the image on screen after a confirmation dialog. onCreate copies the
 * incoming list, clamps the start page and wires the pager. Page changes and deletions both move
 * mCurrentPosition and refresh the title. Each deletion records the index the image had at that
 * moment, and onBackPressed hands those indices and the remaining list back as the result only if
 * at least one image was removed.
 */
package com.talveno.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.talveno.imagepicker.R;
import com.talveno.imagepicker.adapter.ImagePageAdapter;
import com.talveno.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 已选图片的大图预览，key 为 "1" 时可以删除
 * 删过图片才以 1005 返回：RESULT_REMOVE_ITEM 是依次删除时各自所在的位置，extra_image_items 是剩下的图片
 */
public class ImagePreviewDelActivity extends ImageBaseActivity implements View.OnClickListener {

    private ArrayList<ImageItem> mImageItems;
    /**
     * Indices in removal order, each relative to the list after the earlier removals: deleting
     * index 1 twice from [a, b, c] records [1, 1] and leaves [a].
     */
    private ArrayList<Integer> mRemovePositions = new ArrayList<>();
    private int mCurrentPosition;

    private TextView mTitleCount;
    private ViewPager mViewPager;
    private ImagePageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);

        //复制一份，删除时不改动调用方的列表
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        mImageItems = items == null ? new ArrayList<ImageItem>() : new ArrayList<>(items);
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        // An out-of-range extra falls back to the first page so neither the pager nor the title
        // points past the end; an empty list then just shows a blank title.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) mCurrentPosition = 0;

        findViewById(R.id.btn_back).setOnClickListener(this);
        View btnDel = findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);
        // Calling equals on the literal keeps a missing "key" extra from throwing; the button
        // shows only for "1" when hide_btn is absent or false.
        boolean canDelete = "1".equals(getIntent().getStringExtra("key")) && !getIntent().getBooleanExtra("hide_btn", false);
        btnDel.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        mTitleCount = findViewById(R.id.tv_des);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // The position is shown 1-based: index 2 of 5 images is passed to the format string as 3
        // and 5.
        mTitleCount.setText(mImageItems.isEmpty() ? "" : getString(R.string.picker_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del) {
            // Stops the dialog from offering a removal when no image is left.
            if (mImageItems.isEmpty()) return;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.picker_tip)
                    .setMessage(R.string.picker_delete_confirm)
                    .setNegativeButton(R.string.picker_cancel, null)
                    .setPositiveButton(R.string.picker_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCurrent();
                        }
                    })
                    .show();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Records the index before removing so it matches the list the caller will replay against;
     * emptying the list leaves through onBackPressed so the result is still set.
     */
    private void deleteCurrent() {
        mRemovePositions.add(mCurrentPosition);
        mImageItems.remove(mCurrentPosition);
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        // Removing the last page pulls the position back: deleting index 4 of 5 leaves 4 images
        // and moves to index 3.
        if (mCurrentPosition >= mImageItems.size()) mCurrentPosition = mImageItems.size() - 1;
        // The adapter gets the same list object it was built with; this call is what makes the
        // pager drop the removed page.
        mAdapter.setData(mImageItems);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        // With no removals setResult is never called, so the caller gets the default canceled
        // result and its own list stays as it was.
        if (!mRemovePositions.isEmpty()) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("RESULT_REMOVE_ITEM", mRemovePositions);
            intent.putExtra("extra_image_items", mImageItems);
            setResult(1005, intent);
        }
        finish();
    }
}
