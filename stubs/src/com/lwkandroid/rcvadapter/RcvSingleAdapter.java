// Stand-in for RcvAdapter (com.lwkandroid.rcvadapter), not served on Maven Central: only the members this app calls.
package com.lwkandroid.rcvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

import java.util.ArrayList;
import java.util.List;

/** An adapter with one row layout over its own copy of the data; rows and their child views take click listeners. */
public abstract class RcvSingleAdapter<T> extends RecyclerView.Adapter<RcvHolder> {
    public interface OnItemClickListener<T> {
        void onItemViewClicked(RcvHolder holder, T t, int position);
    }

    public interface OnChildClickListener<T> {
        void onChildClicked(int viewId, View view, T t, int layoutPosition);
    }

    private final Context context;
    private final int layoutId;
    private final List<T> datas = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;
    private final List<Object[]> childClickListeners = new ArrayList<>();

    public RcvSingleAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        if (datas != null) this.datas.addAll(datas);
    }

    public abstract void onBindView(RcvHolder holder, T itemData, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    public void refreshDatas(List<T> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    /** Removes these items; the adapter's own list may be given. */
    public void deleteDatas(List<T> list) {
        datas.removeAll(new ArrayList<>(list));
        notifyDataSetChanged();
    }

    /** Rows animate in as they show; here rows show at once. */
    public void enableItemShowingAnim(boolean enable) {
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnChildClickListener(int viewId, OnChildClickListener<T> listener) {
        childClickListeners.add(new Object[]{viewId, listener});
    }

    @NonNull
    @Override
    public RcvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RcvHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RcvHolder holder, int position) {
        T item = datas.get(position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getLayoutPosition();
            if (itemClickListener != null && pos >= 0) itemClickListener.onItemViewClicked(holder, datas.get(pos), pos);
        });
        for (Object[] entry : childClickListeners) {
            View child = holder.itemView.findViewById((Integer) entry[0]);
            if (child != null) child.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                if (pos >= 0) ((OnChildClickListener<T>) entry[1]).onChildClicked(v.getId(), v, datas.get(pos), pos);
            });
        }
        onBindView(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
