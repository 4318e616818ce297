// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel): the handle on the
// layout given to a header or footer in onInitialized. The project's headers only receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
