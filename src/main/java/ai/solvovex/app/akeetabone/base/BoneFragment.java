/*
 * Base fragment that inflates the layout id from getContentViewId, or creates an empty TextView
 * when that id is 0 or less. Once the view exists it calls init with the fragment arguments.
 * Subclasses override those two hooks. Loading indicators go to the host activity when it is a
 * BoneActivity, and unit conversions go to ViewSizeUtil.
 */
package ai.solvovex.app.akeetabone.base;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BoneFragment extends Fragment {

    public static BoneFragment newInstance(Bundle bundle) {
        BoneFragment boneFragment = new BoneFragment();
        // A null bundle leaves the arguments unset, so init later receives null.
        if (bundle != null) boneFragment.setArguments(bundle);
        return boneFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewId() > 0) {
            return inflater.inflate(getContentViewId(), container, false);
        } else {
            return new TextView(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has returned, so a subclass's init can look up views in its
        // inflated layout.
        init(getArguments());
    }

    public int getResColor(@ColorRes int colorRes) {
        return getResources().getColor(colorRes);
    }

    public int dp2px(float dpValue) {
        return ViewSizeUtil.dp2px(getContext(), dpValue);
    }

    public int px2dp(float pxValue) {
        return ViewSizeUtil.px2dp(getContext(), pxValue);
    }

    public int sp2px(float spValue) {
        return ViewSizeUtil.sp2px(getContext(), spValue);
    }

    public int px2sp(float pxValue) {
        return ViewSizeUtil.px2sp(getContext(), pxValue);
    }

    public final void showLoading() {
        // Does nothing when the fragment is detached or its host is not a BoneActivity; the
        // spinner shown is cancelable.
        if (getActivity() != null && getActivity() instanceof BoneActivity) {
            ((BoneActivity)getActivity()).showLoading();
        }
    }

    public final void hideLoading() {
        if (getActivity() != null && getActivity() instanceof BoneActivity) {
            ((BoneActivity)getActivity()).hideLoading();
        }
    }

    protected int getContentViewId(){ return 0; }

    protected void init(@Nullable Bundle bundle) {
    }

}
