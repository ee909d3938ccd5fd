// Stand-in for SwipeRecyclerView 1.x SwipeMenuBridge: the tapped menu item's index and its row's menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView.SwipeMenuLayout layout;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeMenuLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    /** Index of the tapped item in its menu. */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        layout.closeMenu();
    }
}
