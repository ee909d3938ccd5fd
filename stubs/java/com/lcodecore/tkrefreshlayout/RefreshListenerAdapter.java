// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: callbacks for pull-to-refresh and load-more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
