// Stand-in for RcvAdapter (com.lwkandroid.rcvadapter), not served on Maven Central: only the members this app calls.
package com.lwkandroid.rcvadapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of an RcvSingleAdapter. */
public class RcvHolder extends RecyclerView.ViewHolder {
    public RcvHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public void setTvText(int id, CharSequence text) {
        ((android.widget.TextView) findView(id)).setText(text);
    }

    public void setImgResource(int id, int resId) {
        ((android.widget.ImageView) findView(id)).setImageResource(resId);
    }

    public void setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
    }
}
