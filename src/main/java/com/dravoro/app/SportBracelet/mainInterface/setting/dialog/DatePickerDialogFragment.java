/*
 * Shows a date picker preset to the stored user profile's birthday, with the calendar view hidden
 * so only the date fields show. DateSetListener receives the chosen date, saves it and refreshes
 * the page.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment{
    public static final String TAG = DatePickerDialogFragment.class.getSimpleName();

    public static DatePickerDialogFactory getFactory(){
        return new DatePickerDialogFactory();
    }


    public Dialog onCreateDialog(Bundle state){
        UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
        Calendar cal = SBApplication.getCurrentCalendar();
        // The profile's birthday must be non-null. Its instant is broken into fields by the
        // calendar from SBApplication.getCurrentCalendar, so the date shown follows that
        // calendar's time zone.
        cal.setTimeInMillis(user.getBirthday().getTime());

        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so the month is
        // passed without adjustment.
        DatePickerDialog dialog = new DatePickerDialog(this.getActivity(), new DateSetListener(this),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setCalendarViewShown(false);
        return dialog;
    }
}
