/*
 * Hands focus to the watched box's nextEditor after each edit, so chained boxes fill in turn; the
 * other two callbacks do nothing.
 */
package com.dravoro.app.SportBracelet.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the focus to the next match-key box once a digit was typed.
 */
class TextWatcherAdapter implements TextWatcher {
	final MatchKeyInputText input;

	TextWatcherAdapter(MatchKeyInputText input) {
		this.input = input;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty text moves focus on, not only a digit; clearing a box, or a null
		// nextEditor, leaves focus where it is.
		if (s.length() > 0 && input.nextEditor != null) {
			input.nextEditor.requestFocus();
		}
	}
}
