/*
 * Empty base for SupportAnimator listeners: start, cancel and repeat do nothing, so subclasses
 * override only the callbacks they need.
 */
package edu.valtetro.festivapp.android.ui.element;

import io.codetail.animation.SupportAnimator;

public abstract class AnimatorListenerAdapter implements SupportAnimator.AnimatorListener {

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationCancel() {

    }

    @Override
    public void onAnimationRepeat() {

    }

}
