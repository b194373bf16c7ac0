/*
 * Stand-in for the com.youth.banner library's image loader: the banner hands each image's path to
 * displayImage, which a subclass fills in.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
