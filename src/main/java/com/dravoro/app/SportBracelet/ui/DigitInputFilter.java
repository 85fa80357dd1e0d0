/*
 * Keeps MatchKeyInputText to a single digit. When the field already holds text, an empty edit
 * clears it through setText, and a digit replaces it through setText and sets input.focused.
 */
package com.dravoro.app.SportBracelet.ui;

import android.text.InputFilter;
import android.text.Spanned;

class DigitInputFilter implements InputFilter {
	final MatchKeyInputText input;

	DigitInputFilter(MatchKeyInputText input) {
		this.input = input;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// focused is cleared on every call, so it stays true only after a digit replaced existing
		// text.
		input.focused = false;
		// multi-character input is replaced by the current text
		if (source.length() > 1) {
			return dest;
		}
		// With an empty field, a single character passes through unchanged, whether or not it is a
		// digit.
		if (dest.length() != 0) {
			if (source.length() == 0) {
				input.setText("");
			} else {
				char c = source.charAt(0);
				if (c >= '0' && c <= '9') {
					input.setText(source);
					input.focused = true;
				}
			}
		}
		return source;
	}
}
