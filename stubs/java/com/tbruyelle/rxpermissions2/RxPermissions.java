// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): permission requests as RxJava
// Observables, answered from the Android permission state of the activity (granted or not, and whether the
// platform would show the rationale) when subscribed. It shows no system dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    /** The fragment's activity is looked up when a request is made, so this may be made before it is attached. */
    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private FragmentActivity activity() {
        return mActivity != null ? mActivity : mFragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> Observable.fromIterable(answer(permissions)));
    }

    /** One Permission for all names: granted if all are, rationale if any would show it. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> answers = answer(permissions);
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : answers) {
                names.add(permission.name);
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return Observable.just(new Permission(TextUtils.join(", ", names), granted, rationale));
        });
    }

    /**
     * With no names this stub answers nothing (and one granted combined Permission), where
     * RxPermissions throws IllegalArgumentException.
     */
    private List<Permission> answer(String... permissions) {
        FragmentActivity activity = activity();
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = isGranted(name);
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            answers.add(new Permission(name, granted, rationale));
        }
        return answers;
    }
}
