/*
 * A ListView that measures with an AT_MOST height far larger than any screen, so it takes the
 * height of its rows rather than the space it is offered.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DestinyListView extends ListView {
    public DestinyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list grow to the full height of all its rows.
        int newHeightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
