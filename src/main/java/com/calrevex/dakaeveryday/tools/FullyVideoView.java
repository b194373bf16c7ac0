/*
 * VideoView that takes whatever size its parent offers instead of fitting the video's aspect
 * ratio.
 */
package com.calrevex.dakaeveryday.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullyVideoView extends VideoView {
    public FullyVideoView(Context context) {
        super(context);
    }

    public FullyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重写这个方法，给出宽高计算方式。
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
