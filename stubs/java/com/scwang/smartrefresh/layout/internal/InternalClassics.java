// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalClassics): the base of
// the classic arrow-and-progress headers and footers. Subclasses put their own views in mArrowView and
// mProgressView; a finish is shown for mFinishDuration milliseconds.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics<T extends InternalClassics> extends InternalAbstract {

    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected int mFinishDuration = 500;

    protected InternalClassics(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Unlike the library, this stub does not stop or hide the progress view.
        return mFinishDuration;
    }
}
