/*
 * A two-state switch drawn as a background image with a ball image on top, on the left when off
 * and on the right when on. The first onLayout creates the ball, sized half the measured width by
 * the full height, installs the touch listener and places the ball. Before that, setSwitchInternal
 * only records the state. SwitchTouchListener and SwitchAnimation read and move the
 * package-private fields directly.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldevia.saintsimulator.R;

public class SwitchButton extends RelativeLayout {
    private SwitchListener switchListener;

    /**
     * SwitchTouchListener sets this while dragging without notifying, and the release commits it
     * through setSwitchInternal.
     */
    boolean checked;

    ImageView ball;

    int ballWidth;
    int ballHeight;

    private boolean initialized;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void updateBackground() {
        if (this.checked) {
            setBackgroundResource(R.drawable.ic_element_swich_on);
        } else {
            setBackgroundResource(R.drawable.ic_element_swich_off);
        }
    }

    public SwitchListener getSwitchListener() {
        return switchListener;
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            super.onLayout(changed, l, t, r, b);
        }

        this.ballWidth = (int) (getMeasuredWidth() * 0.5);
        this.ballHeight = getMeasuredHeight();

        if (!initialized) {
            ball = new ImageView(getContext());
            ball.setImageResource(R.drawable.ic_element_swich_ball);
            ball.setLayoutParams(new LayoutParams(this.ballWidth, this.ballHeight));

            addView(ball);

            setOnTouchListener(new SwitchTouchListener(this));
            setOnClickListener(null);
            initialized = true;

            // ignore is true, so placing the ball for the stored state at first layout does not
            // fire the listener.
            setSwitchInternal(this.checked, false, true);
        } else if (changed) {
            // That layout put the ball back at the left edge: return it to the side of the state.
            setSwitchInternal(this.checked, false, true);
        }
    }

    public void setOnSwitcherSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    public void setSwitch(boolean checked) {
        // A change from code moves the ball without animation but notifies the listener, even when
        // the state does not change.
        this.setSwitchInternal(checked, false, false);
    }

    public void setSwitchInternal(boolean checked, boolean play, boolean ignore) {
        this.checked = checked;
        if (initialized) {
            if (this.switchListener != null && !ignore) {
                this.switchListener.onSwitched(this.checked);
            }

            updateBackground();
            (new SwitchAnimation(this, play)).playOnTarget();
        }
    }
}
