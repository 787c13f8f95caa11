// Stand-in for io.codetail.animation.SupportAnimator of CircularReveal 1.x, which no registry
// serves. Only its listener interface is used (by ui.element.AnimatorListenerAdapter).
package io.codetail.animation;

public abstract class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
