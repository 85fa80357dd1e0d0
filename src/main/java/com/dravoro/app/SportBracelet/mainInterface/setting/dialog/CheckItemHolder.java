/*
 * Row holder for the stats list. MultiChoiceClickListener reads its check box from the dialog's
 * checkedItems array to build the stats bit mask.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

// Holder for list item detail.
public class CheckItemHolder{
    final MultiChoiceDialog dialog;
    CheckBox checkBox;
    int position;
    TextView hint;

    public CheckItemHolder(MultiChoiceDialog dialog){
        super();
        this.dialog = dialog;
    }
}
