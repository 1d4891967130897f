// Stand-in for youth Banner 1.4.x (com.youth.banner): a tap on the image at this position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
