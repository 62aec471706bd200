/*
 * Five custom attribute resource ids kept in one array, whose fixed order gives each attribute its
 * index.
 */
package com.teldevia.saintsimulator;

public final class AttrIds {
    
    public static final int[] attrIds = {
        R.attr.stepsForCheck,
        R.attr.checkAnimation,
        R.attr.thumbAnimation,
        R.attr.uncheckHint,
        R.attr.uncheckViewGravity
    };

}
