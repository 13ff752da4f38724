/*
 * Toggles a junior-school subject when it is tapped. It keeps the junior adapter's count, the
 * item's selected flag and the activity's list of chosen names in step. The limit is three
 * selections in total across the primary, junior and senior adapters.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;

class JuniorSubjectItemListener implements AdapterView.OnItemClickListener {
    final TeachSubjectActivity activity;
    final SubjectSelectAdapter primaryAdapter;
    final SubjectSelectAdapter juniorAdapter;
    final SubjectSelectAdapter seniorAdapter;
    final Context context;

    JuniorSubjectItemListener(final TeachSubjectActivity activity, final SubjectSelectAdapter primaryAdapter, final SubjectSelectAdapter juniorAdapter, final SubjectSelectAdapter seniorAdapter, final Context context) {
        this.activity = activity;
        this.primaryAdapter = primaryAdapter;
        this.juniorAdapter = juniorAdapter;
        this.seniorAdapter = seniorAdapter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Deselecting lowers the count and removes the name built as the junior-school string plus
        // the subject name. This is the same key addSelectedSubject received, so removal finds it.
        if (activity.juniorSubjects.get(position).isSelected()) {
            activity.juniorSubjects.get(position).setIsSelected(false);

            juniorAdapter.setSelectedTotal(juniorAdapter.getSelectedTotal() - 1);
            // Redraws the list so the adapter's highlight follows the changed flag.
            juniorAdapter.notifyDataSetChanged();

            activity.removeSelectedSubject(activity.getString(R.string.junior_school) + activity.juniorSubjects.get(position).getSubject_name());
        } else {
            // The limit counts all three levels. For example, 1 primary plus 2 senior makes 3, so
            // a junior tap is refused with a toast and nothing changes.
            if (juniorAdapter.getSelectedTotal() + primaryAdapter.getSelectedTotal() + seniorAdapter.getSelectedTotal() < 3) {
                activity.juniorSubjects.get(position).setIsSelected(true);
                juniorAdapter.setSelectedTotal(juniorAdapter.getSelectedTotal() + 1);
                juniorAdapter.notifyDataSetChanged();

                activity.addSelectedSubject(activity.getString(R.string.junior_school) + activity.juniorSubjects.get(position).getSubject_name());
            } else {
                // This message is written inline, while the senior listener reads the same prompt
                // from a string resource.
                Toast.makeText(context, "最多只能选择3项哦", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
