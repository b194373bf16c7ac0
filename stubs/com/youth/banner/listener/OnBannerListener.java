/*
 * Stand-in for the com.youth.banner library's tap listener: told the index of the page tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
