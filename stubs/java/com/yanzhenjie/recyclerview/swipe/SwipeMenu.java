// Stand-in for SwipeRecyclerView 1.x SwipeMenu: the items of one side menu and their orientation.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    int orientation = HORIZONTAL;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
