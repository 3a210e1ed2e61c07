/* Stand-in for the LRecyclerView library: told of a tap on an item. */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
