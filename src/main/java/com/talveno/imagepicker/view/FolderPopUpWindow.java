/*
 * A full-screen popup showing a list of folders from the adapter passed in, over a masking view. A
 * tap on the mask dismisses it, and a tap on a row is passed on to the listener set through
 * setOnItemClickListener. That listener is looked up at tap time, so it can be set after
 * construction; without one, row taps do nothing.
 */
package com.talveno.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talveno.imagepicker.R;

/**
 * 选择图片文件夹的弹窗
 */
public class FolderPopUpWindow extends PopupWindow implements View.OnClickListener {

    private ListView listView;
    private OnItemClickListener onItemClickListener;

    public FolderPopUpWindow(Context context, BaseAdapter adapter) {
        super(context);

        final View view = LayoutInflater.from(context).inflate(R.layout.pop_folder, null);
        View masker = view.findViewById(R.id.masker);
        masker.setOnClickListener(this);
        listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here color 0, which is fully transparent, is set together with
        // focus and outside touch so the popup handles taps and the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapterView, view, position, id);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mask registers this listener, so any click reaching here closes the popup.
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSelection(int selection) {
        listView.setSelection(selection);
    }

    /**
     * 列表底部留出的距离，不盖住底部操作栏
     */
    public void setMargin(int marginPx) {
        // The list's layout params must be margin params, as given by its parent layout, or this
        // cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.bottomMargin = marginPx;
        listView.setLayoutParams(params);
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long l);
    }
}
