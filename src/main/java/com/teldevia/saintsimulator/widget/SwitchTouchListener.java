package com.teldevia.saintsimulator.widget;

import android.view.MotionEvent;
import android.view.View;

import com.teldevia.saintsimulator.util.DisplayUtil;

/**
 * Dragging moves the ball inside the track and sets checked from its side. Release animates to
 * that side and notifies.
 */
final class SwitchTouchListener implements View.OnTouchListener {
    final SwitchButton switchButton;

    private float lastX;
    private float dragDistance;

    private boolean moved;
    private boolean downChecked;

    SwitchTouchListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.moved = false;
                this.dragDistance = 0.0f;
                this.downChecked = switchButton.checked;

                break;

            case MotionEvent.ACTION_UP:
                // A real drag keeps the state chosen by the ball's position; a tap toggles the
                // state the touch started from, which a short move may already have changed.
                if (this.moved && !(dragDistance < DisplayUtil.dpToPx(20.0F))) {
                    switchButton.setSwitchInternal(switchButton.checked, true, false);
                } else {
                    switchButton.setSwitchInternal(!downChecked, true, false);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                // A gesture taken over by a parent is no tap: the switch goes back as it was,
                // without notifying.
                switchButton.setSwitchInternal(downChecked, true, true);
                break;

            case MotionEvent.ACTION_MOVE:
                this.moved = true;

                float dx = event.getX() - lastX;
                lastX = event.getX();
                dragDistance += Math.abs(dx);
                // Clamped to 0..width-ballWidth. For example, 80 and 40 give 0..40.
                int left = (int) (dx + switchButton.ball.getLeft());

                left = Math.max(0, Math.min(switchButton.getWidth() - switchButton.ballWidth, left));
                switchButton.ball.layout(left, 0, left + switchButton.ballWidth, switchButton.ballHeight);

                // A ball past the middle of its travel (above 20 in that example) means checked.
                // This is set directly, so the listener only hears of it on release.
                if (switchButton.ball.getLeft() > (switchButton.getWidth() - switchButton.ballWidth) / 2) {
                    switchButton.checked = true;
                } else {
                    switchButton.checked = false;
                }

                switchButton.updateBackground();
                break;

            default:
                break;
        }

        // Consumes every event, so click listeners on the switch never fire.
        return true;
    }
}
