// Stand-in for androidx.core:core-animation (androidx.core.animation.ValueAnimator): hands the animation on to
// the platform's android.animation.ValueAnimator and reports each frame to the listeners with itself.
package androidx.core.animation;

import androidx.annotation.NonNull;

public class ValueAnimator extends Animator {

    private final android.animation.ValueAnimator mAnimator;

    private ValueAnimator(android.animation.ValueAnimator animator) {
        mAnimator = animator;
    }

    @NonNull
    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    @NonNull
    public ValueAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public void addUpdateListener(@NonNull AnimatorUpdateListener listener) {
        mAnimator.addUpdateListener(animation -> listener.onAnimationUpdate(this));
    }

    public Object getAnimatedValue() {
        return mAnimator.getAnimatedValue();
    }

    public void start() {
        mAnimator.start();
    }
}
