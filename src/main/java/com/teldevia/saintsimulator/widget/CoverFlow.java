/*
 * A Gallery that accepts only a BitmapCacheAdapter. When the cover attribute is on, it wraps that
 * adapter in a ReflectedBitmapAdapter configured from XML attributes. The attribute constructor
 * reads the attributes once, and setAdapter then chooses between the plain adapter and the wrapped
 * one.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.teldevia.saintsimulator.AttrIds;
import com.teldevia.saintsimulator.adapter.BitmapCacheAdapter;
import com.teldevia.saintsimulator.adapter.ReflectedBitmapAdapter;

public class CoverFlow extends Gallery {
    private boolean coverEnabled;
    private float shrinkRatio;
    private float maxOffset;

    /**
     * When the view is built from code, the fields keep Java defaults: cover off, ratio and offset
     * zero, and spacing not set to 40.
     */
    public CoverFlow(Context context) {
        super(context);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices 2, 3 and 4 are positions in the AttrIds.attrIds array, so reordering that array
        // changes which attribute each field reads.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        try {
            this.coverEnabled = a.getBoolean(2, false);
            this.shrinkRatio = a.getFloat(4, 0.2f);
            this.maxOffset = a.getDimension(3, 4.0f);

            setSpacing(40);
        } finally {
            // Recycling in finally frees the TypedArray even if a read throws.
            a.recycle();
        }
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Any other adapter, null included, is rejected with IllegalArgumentException.
        if (!(adapter instanceof BitmapCacheAdapter)) {
            throw new IllegalArgumentException("The adapter should derive from " + BitmapCacheAdapter.class.getName());
        } else {
            BitmapCacheAdapter bitmapAdapter = (BitmapCacheAdapter) adapter;
            if (this.coverEnabled) {
                ReflectedBitmapAdapter reflectedAdapter = new ReflectedBitmapAdapter(bitmapAdapter);
                // maxOffset becomes the reflection gap and shrinkRatio becomes the reflection
                // ratio.
                reflectedAdapter.setReflectionGap(this.maxOffset);
                reflectedAdapter.setReflectionRatio(this.shrinkRatio);
                super.setAdapter(reflectedAdapter);
            } else {
                super.setAdapter(adapter);
            }
        }
    }
}
