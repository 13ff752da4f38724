// Stand-in for the StickyListHeaders library's adapter interface in its old package
// (com.emilsjolander.components.stickylistheaders); a list adapter that also supplies section headers.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
