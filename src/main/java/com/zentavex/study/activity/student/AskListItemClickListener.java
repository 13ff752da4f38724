/*
 * Maps a tapped row of AskListFragment's pull-to-refresh list to its AskDetail and opens the
 * detail screen with it as the askDetail extra. The screen is started through the fragment, so the
 * result comes back to the fragment.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens AskDetailActivity for the tapped row; the list's header rows (the pull-to-refresh
 * header) come before the data rows.
 */
class AskListItemClickListener implements AdapterView.OnItemClickListener {
    final AskListFragment fragment;

    AskListItemClickListener(AskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header, position 1 maps to item 0; a tap on the header gives a negative index
        // and is ignored.
        int index = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
        if (index < 0 || index >= fragment.askDetails.size()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
        intent.putExtra("askDetail", (Serializable) fragment.askDetails.get(index));
        fragment.startActivityForResult(intent, 0);
    }
}
