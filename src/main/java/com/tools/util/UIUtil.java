package com.tools.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup helpers.
 */
public class UIUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * View-holder lookup: the views found under a (recycled) list item are kept in a SparseArray
     * held as the item's tag, so each id is searched only once per item view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View itemView, int id) {
        // The item's tag must be free for this holder. Any other tag object set on the item makes
        // this cast fail.
        SparseArray<View> holder = (SparseArray<View>) itemView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            itemView.setTag(holder);
        }
        View child = holder.get(id);
        // A missing id is stored as null, so it is searched again on every call.
        if (child == null) {
            child = itemView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    /**
     * The root of the activity's content view (the view given to setContentView).
     */
    public static View getRootView(Activity activity) {
        // null when no content view has been set yet.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
