// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as handed
// to listeners and headers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh as a success. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh; the header is told whether it succeeded. */
    RefreshLayout finishRefresh(boolean success);
}
