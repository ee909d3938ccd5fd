// Stand-in for SwipeRecyclerView 1.x SwipeMenuItemClickListener: a menu item of a row was tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
