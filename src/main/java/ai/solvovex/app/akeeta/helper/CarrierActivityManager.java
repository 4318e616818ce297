/*
 * Lazily created process-wide holder for the activity currently on top, kept only through a weak
 * reference. Activities call registerCurrentActivity to take the slot and
 * unRegisterCurrentActivity to release it. A release only clears the slot if the same activity
 * still holds it, so a late release from an older activity does not wipe a newer registration.
 */
package ai.solvovex.app.akeeta.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CarrierActivityManager {
    private static CarrierActivityManager sInstance;

    /**
     * Weak so that holding the top activity here does not stop it from being garbage collected
     * after it is destroyed.
     */
    private WeakReference<Activity> mCurrentActivityWeakRef;

    private CarrierActivityManager() {

    }

    public static CarrierActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (CarrierActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new CarrierActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null if nothing was registered, if the slot was released, or if the referenced
     * activity has already been collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (mCurrentActivityWeakRef != null) {
            currentActivity = mCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * 注册当前TopActivity
     */
    public void registerCurrentActivity(Activity activity) {
        // Replaces any earlier registration without checking who held it.
        mCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * 反注册当前TopActivity
     */
    public void unRegisterCurrentActivity(Activity activity) {
        if (mCurrentActivityWeakRef != null) {
            Activity oldActivity = mCurrentActivityWeakRef.get();
            // Identity comparison: if another activity registered in between, this call leaves
            // that newer registration untouched.
            if (oldActivity == activity) {
                mCurrentActivityWeakRef.clear();
                mCurrentActivityWeakRef = null;
            }
        }
    }

}
