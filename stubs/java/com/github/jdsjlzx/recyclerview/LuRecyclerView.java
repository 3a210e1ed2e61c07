/*
 * Stand-in for the LRecyclerView library, which no registry here serves: a RecyclerView whose
 * refreshComplete shows what its adapter holds once a load ends.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LuRecyclerView extends RecyclerView {

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshComplete(int pageSize) {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
