/*
 * Stacks text vertically by adding one TextView per character to a vertical LinearLayout. Colour
 * and size apply only to characters built by the next setText call, so set them first.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerticalTextView extends LinearLayout {
    private String text;
    private int textSize = 12; // 默认字号：12sp
    /**
     * Starts at 0, which as an ARGB colour is fully transparent, until setTextColor is called.
     */
    private int textColor;

    private Context context;

    public VerticalTextView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public void setText(String str) {
        this.text = str;

        // Earlier character views are removed first, so a second call replaces the text rather
        // than appending to it.
        removeAllViews();
        if (this.text != null) {
            char[] arr = this.text.toCharArray();
            // Splitting by char puts each half of a surrogate pair in its own TextView; an empty
            // string leaves the layout empty.
            for (int i = 0; i < arr.length; i++) {
                TextView tv = new TextView(this.context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
                tv.setTextColor(this.textColor);
                tv.setText(this.text.substring(i, i + 1));
                addView(tv);
            }
        }
    }

    public void setTextColor(int c) {
        this.textColor = c;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }
}
