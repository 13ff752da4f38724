/*
 * Toggles a senior-school subject when it is tapped. It mirrors the primary and junior listeners
 * and shares their limit of three selections across all three adapters. Names are stored with the
 * senior-school prefix, so equal subject names at different levels stay distinct entries.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;

class SeniorSubjectItemListener implements AdapterView.OnItemClickListener {
    final TeachSubjectActivity activity;
    final SubjectSelectAdapter primaryAdapter;
    final SubjectSelectAdapter juniorAdapter;
    final SubjectSelectAdapter seniorAdapter;
    final Context context;

    SeniorSubjectItemListener(final TeachSubjectActivity activity, final SubjectSelectAdapter primaryAdapter, final SubjectSelectAdapter juniorAdapter, final SubjectSelectAdapter seniorAdapter, final Context context) {
        this.activity = activity;
        this.primaryAdapter = primaryAdapter;
        this.juniorAdapter = juniorAdapter;
        this.seniorAdapter = seniorAdapter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Deselecting lowers the senior count and removes the prefixed name that was added when
        // the item was selected.
        if (activity.seniorSubjects.get(position).isSelected()) {
            activity.seniorSubjects.get(position).setIsSelected(false);

            seniorAdapter.setSelectedTotal(seniorAdapter.getSelectedTotal() - 1);
            seniorAdapter.notifyDataSetChanged();

            activity.removeSelectedSubject(activity.getString(R.string.senior_school) + activity.seniorSubjects.get(position).getSubject_name());
        } else {
            // The sum is taken before the increment, so with a total of 2 one more pick is allowed
            // and the total becomes 3.
            if (juniorAdapter.getSelectedTotal() + seniorAdapter.getSelectedTotal() + primaryAdapter.getSelectedTotal() < 3) {
                activity.seniorSubjects.get(position).setIsSelected(true);
                seniorAdapter.setSelectedTotal(seniorAdapter.getSelectedTotal() + 1);
                seniorAdapter.notifyDataSetChanged();

                activity.addSelectedSubject(activity.getString(R.string.senior_school) + activity.seniorSubjects.get(position).getSubject_name());
            } else {
                // The refusal text comes from the select_course_count string resource.
                Toast.makeText(context, context.getString(R.string.select_course_count), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
