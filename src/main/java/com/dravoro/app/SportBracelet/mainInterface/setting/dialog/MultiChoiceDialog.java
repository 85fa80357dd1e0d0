/*
 * Builds a yes/no alert dialog around a list of check box rows that choose which stats the
 * bracelet shows. onCreateDialog fills the list through ShowTypeAdapter and seeds selectedMask
 * from the stored stats display mask. MultiChoiceClickListener, attached to both buttons, turns
 * the checked rows back into a mask and saves it.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

public class MultiChoiceDialog extends DialogFragment{
    public static final String TAG = MultiChoiceDialog.class.getSimpleName();
    /**
     * Set in onCreateDialog and nulled by MultiChoiceClickListener after a button press.
     */
    ListView listView;
    /**
     * Bit mask of the chosen rows. It is loaded from BraceletInfo here and rebuilt by
     * MultiChoiceClickListener from the check boxes.
     */
    int selectedMask;
    /**
     * Maps a row position to its CheckItemHolder. MultiChoiceClickListener reads it and clears it
     * after each button press.
     */
    SparseArray checkedItems = new SparseArray();

    public static MultiChoiceDialogFactory getFactory(){
        return new MultiChoiceDialogFactory();
    }

    @Override
    public Dialog onCreateDialog(Bundle state){
        // Inflated with a null parent because AlertDialog.Builder.setView attaches the view to the
        // dialog.
        View rootView = ((LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_mul_setting, null, false);
        this.listView = (ListView)rootView.findViewById(R.id.mul_setting_list);
        this.listView.setAdapter(new ShowTypeAdapter(this));
        this.selectedMask = DataManager.getInstance().getBraceletInfoStore().getEntity().getStatsDisplay();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        MultiChoiceClickListener dialogClickListener = new MultiChoiceClickListener(this);
        // The same listener handles both buttons and tells them apart by the which argument.
        return dialogBuilder.setView(rootView)
                .setNegativeButton(R.string.dialog_no, dialogClickListener)
                .setPositiveButton(R.string.dialog_yes, dialogClickListener).create();
    }
}
