/*
 * Stand-in for the page animations of the com.youth.banner library: only Default, the plain
 * slide, which leaves each page where the pager puts it.
 */
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class Transformer implements ViewPager.PageTransformer {
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
