package com.dravoro.app.SportBracelet.userInfo.ui;

import android.view.View;

import com.dravoro.app.SportBracelet.R;

/**
 * Click listener for sex selection
 */
class SexClickListener implements View.OnClickListener {
    /**
     * The owning object
     */
    final NameSexPage owner;

    /**
     * Creates a sex click listener which modifies sex images in given name-sex
     * page
     * 
     * @param nameSexPage the target name-sex page
     */
    SexClickListener(NameSexPage nameSexPage) {
        owner = nameSexPage;
    }

    @Override
    public void onClick(View v) {
        // Image and label of the same sex give the same value: 1 for male, 2 for female. Any other
        // id is ignored.
        switch (v.getId()) {
            case R.id.set_name_sex_maleHint:
            case R.id.set_name_sex_maleImage:
                owner.updateSexSelection(1);
                break;
            case R.id.set_name_sex_femaleHint:
            case R.id.set_name_sex_femaleImage:
                owner.updateSexSelection(2);
                break;
        }

    }
}
