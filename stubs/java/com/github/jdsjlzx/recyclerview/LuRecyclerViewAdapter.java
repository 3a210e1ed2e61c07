/*
 * Stand-in for the LRecyclerView library: wraps an adapter, shows its items and tells a listener of
 * a tap on an item.
 */
package com.github.jdsjlzx.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter innerAdapter;
    private OnItemClickListener onItemClickListener;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        innerAdapter.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    // Counts only the wrapped adapter's items, unlike the library's adapter, which also counts the
    // header and footer views this stub lacks.
    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount();
    }
}
