/*
 * Builds a plain alert dialog whose content is the waiting layout with its hint text set; the
 * static create method is the way in, and the dialog it returns closes on a touch outside it.
 */
package com.dravoro.app.SportBracelet.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

public class WaitingDialog extends AlertDialog {

	protected WaitingDialog() {
		super(null);
	}

	public static AlertDialog create(Context context) {
		View view = ((LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.dialog_waiting, null, false);
		TextView textView = (TextView) view.findViewById(R.id.wait_hint);
		textView.setText(R.string.waiting);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
