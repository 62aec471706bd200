/*
 * Receives the new checked state each time a SwitchButton reports a change.
 */
package com.teldevia.saintsimulator.widget;

public interface SwitchListener {
    void onSwitched(boolean switched);
}
