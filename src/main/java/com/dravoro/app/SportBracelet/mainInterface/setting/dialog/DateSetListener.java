/*
 * Writes the picked date into the user profile's birthday and saves the profile. It then closes
 * the date dialog and asks the hosting SettingChildActivity to redraw.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.mainInterface.setting.SettingChildActivity;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener{
    final DatePickerDialogFragment dialog;

    DateSetListener(DatePickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        Calendar cal = SBApplication.getCurrentCalendar();

        // set(year, month, day) changes only those three fields, so the saved birthday keeps
        // whatever time of day the calendar already held. The month stays zero-based, as the
        // picker gives it.
        cal.set(year, month, day);

        user.setBirthday(cal.getTime());
        DataManager.getInstance().getUserProfileDao().save(user);
        // The host activity must be a SettingChildActivity, or the cast that follows throws.
        this.dialog.dismiss();


        ((SettingChildActivity) this.dialog.getActivity()).refreshPage();
    }
}
