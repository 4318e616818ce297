// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the part shown below
// the content while pulling up to load more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data is loaded; returns whether it shows that state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
