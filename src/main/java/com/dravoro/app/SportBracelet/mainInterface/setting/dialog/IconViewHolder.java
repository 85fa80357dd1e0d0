/*
 * Caches one icon row's image and radio views for IconOptionAdapter's recycled rows.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.widget.ImageView;
import android.widget.RadioButton;

class IconViewHolder{
    ImageView icon;
    RadioButton radio;
}
