// Stand-in for the StickyListHeaders library's list view in its old package: a plain ListView that
// shows a StickyListHeadersAdapter's header above the first row of each header id (the headers do
// not stick to the top while scrolling).
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter instanceof StickyListHeadersAdapter
                ? new SectionAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    private static class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter rows;

        SectionAdapter(StickyListHeadersAdapter rows) {
            this.rows = rows;
            rows.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        public int getCount() {
            return rows.getCount();
        }

        public Object getItem(int position) {
            return rows.getItem(position);
        }

        public long getItemId(int position) {
            return rows.getItemId(position);
        }

        /**
         * The convertView argument is ignored: every call builds a new section layout and passes
         * null to the wrapped adapter's getView and getHeaderView, whereas the library recycles
         * its wrapper views.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout section = new LinearLayout(parent.getContext());
            section.setOrientation(LinearLayout.VERTICAL);
            if (position == 0 || rows.getHeaderId(position) != rows.getHeaderId(position - 1)) {
                section.addView(rows.getHeaderView(position, null, section));
            }
            section.addView(rows.getView(position, null, section));
            return section;
        }
    }
}
