// Stand-in for SmartRefreshLayout 1.0.x RefreshState: the phases a header is told about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
