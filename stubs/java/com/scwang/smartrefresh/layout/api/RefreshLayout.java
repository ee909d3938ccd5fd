// Stand-in for SmartRefreshLayout 1.0.x RefreshLayout: the refresh layout as seen by headers and listeners.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    void setEnableLoadmore(boolean enable);

    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    void setRefreshHeader(RefreshHeader header);
}
