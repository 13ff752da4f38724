/*
 * Toggles a primary-school subject when it is tapped. It updates the item's flag, the primary
 * adapter's count and the activity's list of names prefixed with the primary-school string. A new
 * selection is allowed only while the three adapters together hold fewer than three.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;

class PrimarySubjectItemListener implements AdapterView.OnItemClickListener {
    final TeachSubjectActivity activity;
    final SubjectSelectAdapter primaryAdapter;
    final SubjectSelectAdapter juniorAdapter;
    final SubjectSelectAdapter seniorAdapter;
    final Context context;

    PrimarySubjectItemListener(final TeachSubjectActivity activity, final SubjectSelectAdapter primaryAdapter, final SubjectSelectAdapter juniorAdapter, final SubjectSelectAdapter seniorAdapter, final Context context) {
        this.activity = activity;
        this.primaryAdapter = primaryAdapter;
        this.juniorAdapter = juniorAdapter;
        this.seniorAdapter = seniorAdapter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The deselect branch needs no limit check. It reverses exactly what the select branch
        // did: it clears the flag, lowers the count and removes the same prefixed name.
        if (activity.primarySubjects.get(position).isSelected()) {
            activity.primarySubjects.get(position).setIsSelected(false);

            // Counts are kept by hand here, not recomputed from the list. If one listener skips
            // this step, the shared limit goes out of step with the flags.
            primaryAdapter.setSelectedTotal(primaryAdapter.getSelectedTotal() - 1);
            primaryAdapter.notifyDataSetChanged();

            activity.removeSelectedSubject(activity.getString(R.string.primary_school) + activity.primarySubjects.get(position).getSubject_name());
        } else {
            // Example: 0 primary, 2 junior and 0 senior gives a total of 2, so the tap succeeds
            // and the new total is 3. Any further tap at any level is then refused.
            if (primaryAdapter.getSelectedTotal() + juniorAdapter.getSelectedTotal() + seniorAdapter.getSelectedTotal() < 3) {
                activity.primarySubjects.get(position).setIsSelected(true);
                primaryAdapter.setSelectedTotal(primaryAdapter.getSelectedTotal() + 1);
                primaryAdapter.notifyDataSetChanged();

                activity.addSelectedSubject(activity.getString(R.string.primary_school) + activity.primarySubjects.get(position).getSubject_name());
            } else {
                Toast.makeText(context, "最多只能选择3项哦", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
