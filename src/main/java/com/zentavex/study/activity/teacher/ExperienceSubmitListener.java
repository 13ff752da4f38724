/*
 * Reads the experience text on submit and saves it only when it is 1 to 60 characters long. Empty
 * or longer text is ignored without any message.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class ExperienceSubmitListener implements View.OnClickListener {
    final TeachExperienceActivity activity;

    ExperienceSubmitListener(final TeachExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String experience = activity.experienceEdit.getText().toString();

        if (experience.length() > 0 && experience.length() <= 60) {
            activity.saveExperience(experience);
        }
    }
}
