/*
 * Slides the switch's ball from its current left edge to the edge that matches the checked state.
 * The length passed to ProgressAnimation is 200 when animated and 0 otherwise.
 */
package com.teldevia.saintsimulator.widget;

import android.view.animation.DecelerateInterpolator;

import com.teldevia.saintsimulator.util.ProgressAnimation;

final class SwitchAnimation extends ProgressAnimation {
    final SwitchButton switchButton;

    private int startLeft;
    private int distance;

    public SwitchAnimation(SwitchButton switchButton, boolean animation) {
        super(switchButton, animation ? 200 : 0);

        this.switchButton = switchButton;

        setInterpolator(new DecelerateInterpolator());
        this.startLeft = switchButton.ball.getLeft();
        if (switchButton.checked) {
            // The distance is computed once, at construction. Checked targets width minus
            // ballWidth, and unchecked targets 0. Example: width 100, ballWidth 50 and ball at 10
            // give a distance of 40.
            this.distance = switchButton.getWidth() - switchButton.ballWidth - startLeft;
        } else {
            this.distance = 0 - startLeft;
        }
    }

    @Override
    public final void onProgress(float progress) {
        // In that example, progress 0.5 gives left = 10 + 40 * 0.5 = 30.
        int left = (int) (startLeft + distance * progress);
        switchButton.ball.layout(left, 0, switchButton.ballWidth + left, switchButton.ballHeight);
    }
}
