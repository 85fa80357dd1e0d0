/*
 * Shows SuffixEditText's unit suffix only while the field is unfocused. Gaining focus deletes the
 * last suffix.length() characters, and losing focus appends the suffix; empty text is left alone
 * both ways.
 */
package com.dravoro.app.SportBracelet.ui;

import android.text.Editable;
import android.view.View;

class SuffixFocusListener implements View.OnFocusChangeListener {
	final SuffixEditText editText;

	SuffixFocusListener(SuffixEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Editable editable = editText.getText();
		int textLen = editable.length();
		if (textLen == 0)
			return;
		if (hasFocus) {
			editable.delete(editable.length() - editText.suffix.length(),
					editable.length());
		} else {
			String text = editable.toString();
			text = text + editText.suffix;
			editText.setText(text);
		}
	}
}
