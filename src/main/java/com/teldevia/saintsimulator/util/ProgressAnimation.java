/*
 * Animation base that forwards each frame's interpolated time, from 0 to 1, to the subclass's
 * onProgress instead of changing a Transformation. A subclass supplies onProgress, and
 * playOnTarget starts it on the view given at construction.
 */
package com.teldevia.saintsimulator.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class ProgressAnimation extends Animation implements
        ProgressListener {
    private View target;
    private boolean finished;

    public ProgressAnimation(View target, int duration) {
        this.target = target;
        // Duration is in milliseconds.
        setDuration(duration);
    }

    public final void playOnTarget() {
        if (target != null) {
            target.startAnimation(this);
        }
    }

    @Override
    protected final void applyTransformation(float interpolatedTime,
                                             Transformation t) {
        onProgress(interpolatedTime);
        if (interpolatedTime == 1 && !finished) {
            finished = true;
        }
    }

    @Override
    public void reset() {
        // Clears finished so the animation can run again.
        this.finished = false;
        super.reset();
    }
}
