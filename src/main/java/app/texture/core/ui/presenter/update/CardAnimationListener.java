package app.texture.core.ui.presenter.update;

import android.animation.Animator;

import com.dravedex.kilowenostex.ui.activity.billing.BillingActivity;

/**
 * Listens to the billing card's slide-in; the screen needs nothing done at its steps.
 */
public class CardAnimationListener implements Animator.AnimatorListener {

    public final BillingActivity activity;

    public CardAnimationListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
