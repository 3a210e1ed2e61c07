/* Stand-in for the ConvenientBanner library: told of a tap on a page. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
