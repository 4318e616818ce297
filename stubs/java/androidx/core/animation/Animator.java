// Stand-in for androidx.core:core-animation (androidx.core.animation.Animator): the base of the animators, with
// the update listener the project registers.
package androidx.core.animation;

import androidx.annotation.NonNull;

public abstract class Animator {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(@NonNull Animator animation);
    }
}
