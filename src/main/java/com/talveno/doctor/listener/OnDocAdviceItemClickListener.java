package com.talveno.doctor.listener;

import android.view.View;

/**
 * Row taps and taps on a row's swipe-menu button.
 */
public interface OnDocAdviceItemClickListener {
    void onItemClick(int position);

    void onClickMenu(View view, int position);
}
