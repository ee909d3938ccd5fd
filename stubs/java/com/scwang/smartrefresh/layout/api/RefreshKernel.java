// Stand-in for SmartRefreshLayout 1.0.x RefreshKernel: the layout as handed to a header on setup.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
