/*
 * Caches a text option row's label and radio views for OptionAdapter's recycled rows.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.widget.RadioButton;
import android.widget.TextView;

public class OptionViewHolder{
    TextView hint;
    RadioButton radio;
}
