// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a tap on the page at this data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
