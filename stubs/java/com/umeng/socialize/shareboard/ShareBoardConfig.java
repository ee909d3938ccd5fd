// Stand-in for Umeng Share (com.umeng.socialize) ShareBoardConfig: how the share board looks.
package com.umeng.socialize.shareboard;

import android.graphics.Color;

public class ShareBoardConfig {
    private boolean titleVisible = true;
    private int backgroundColor = Color.WHITE;

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    /** the board is a single list, so it has no page indicator to show */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
