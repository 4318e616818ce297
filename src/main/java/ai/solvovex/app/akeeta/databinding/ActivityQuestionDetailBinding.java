/*
 * Gives typed access to four views of the activity_question_detail layout: a FrameLayout, the
 * toolbar, a TextView and a WebView. The layout declares no binding variables, so the type carries
 * no getters or setters and callers work with the views directly. The static inflate and bind
 * methods give the layout id to ViewDataBinding's inflateInternal or bind and cast the result to
 * this type.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes views only; any content shown in them is set by the caller.
 */
public abstract class ActivityQuestionDetailBinding extends ViewDataBinding {

    /**
     * Each view field is final, non-null and set once in the constructor.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ExToolbar tbToolbar;

    @NonNull
    public final TextView tvQuestionDetail;

    @NonNull
    public final WebView wvQuestionDetail;

    /**
     * The subclass passes the views in the same order as the field declarations.
     */
    protected ActivityQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, ExToolbar tbToolbar, TextView tvQuestionDetail, WebView wvQuestionDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.tbToolbar = tbToolbar;
        this.tvQuestionDetail = tvQuestionDetail;
        this.wvQuestionDetail = wvQuestionDetail;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_question_detail into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityQuestionDetailBinding)
                inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_question_detail, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent and no attach, using the default component.
     */
    @NonNull
    public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Matches the three-argument inflate with root null and attachToRoot false, with an explicit
     * component.
     */
    @NonNull
    @Deprecated
    public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        return ((ActivityQuestionDetailBinding) inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_question_detail, null, false, component));
    }

    /**
     * Wraps an already inflated view instead of creating new ones.
     */
    public static ActivityQuestionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is valid only when view is the root of activity_question_detail.
     */
    @Deprecated
    public static ActivityQuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityQuestionDetailBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_question_detail);
    }
}
