/*
 * Blocks typing a lone space in the email field: returning an empty string drops input equal to a
 * single space, and returning null keeps any other input as entered, including longer text that
 * contains spaces.
 */
package com.dravoro.app.SportBracelet.login;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceInputFilter implements InputFilter {

    final AccountFragmentBase owner;

    SpaceInputFilter(AccountFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    }
}
