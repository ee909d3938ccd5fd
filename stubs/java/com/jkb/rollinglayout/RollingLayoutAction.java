// Stand-in for RollingLayout (com.jkb.rollinglayout) RollingLayoutAction: holds the item click callback.
package com.jkb.rollinglayout;

import android.view.View;
import android.view.ViewGroup;

public interface RollingLayoutAction {

    interface OnRollingItemClickListener {
        void onRollingItemClick(View view, ViewGroup viewGroup, int i);
    }
}
