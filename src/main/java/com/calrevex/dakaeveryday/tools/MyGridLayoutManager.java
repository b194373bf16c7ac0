/*
 * GridLayoutManager with vertical scrolling switched off; its constructors only pass their
 * arguments to the superclass.
 */
package com.calrevex.dakaeveryday.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    /**
     * Returning false makes the RecyclerView ignore vertical drags, so it never scrolls itself
     * vertically; horizontal scrolling follows the superclass.
     */
    @Override
    public boolean canScrollVertically() {//不允许recycleview纵向滑动
        return false;
    }
}
