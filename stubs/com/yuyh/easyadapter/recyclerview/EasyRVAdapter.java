// Stand-in for EasyAdapter's EasyRVAdapter (com.yuyh.easyadapter.recyclerview, members under the
// one-letter names its callers use): a RecyclerView adapter over a list, one item layout per view
// type, with an item click listener.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {

    /**
     * Item click listener: a(view, position, item).
     */
    public interface d<T> {
        void a(View view, int position, T item);
    }

    /**
     * The context given to the constructor.
     */
    protected Context e;
    protected List<T> list;
    protected int[] layoutIds;
    private d<T> itemClickListener;

    /**
     * The view type of a row (getItemViewType, 0 unless overridden) indexes layoutIds.
     */
    public EasyRVAdapter(Context context, List<T> list, int... layoutIds) {
        this.e = context;
        this.list = list;
        this.layoutIds = layoutIds;
    }

    /**
     * Binds one row.
     */
    public abstract void g(EasyRVHolder holder, int position, T item);

    @NonNull
    @Override
    public EasyRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int index = viewType >= 0 && viewType < layoutIds.length ? viewType : 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIds[index], parent, false);
        return new EasyRVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EasyRVHolder holder, int position) {
        final T item = c(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.a(v, pos, c(pos));
                }
            }
        });
        g(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The item at the given position.
     */
    public T c(int position) {
        return list.get(position);
    }

    public T getItem(int position) {
        return c(position);
    }

    public void setOnItemClickListener(d<T> listener) {
        this.itemClickListener = listener;
    }
}
