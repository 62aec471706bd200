/*
 * Callback for a progress value; ProgressAnimation passes interpolated time from 0 to 1.
 */
package com.teldevia.saintsimulator.util;

public interface ProgressListener {

    void onProgress(float progress);
}
