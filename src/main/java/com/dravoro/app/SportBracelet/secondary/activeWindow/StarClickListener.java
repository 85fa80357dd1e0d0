/*
 * Toggles the editor's favorite star by flipping starred, swapping the icon to match and writing
 * the new flag to the sport DAO at once. Because of that write, the flag is kept whether the
 * editor is later saved or cancelled.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.view.View;

import com.dravoro.app.SportBracelet.R;

class StarClickListener implements View.OnClickListener {
    final EditorLogFragment editor;

    StarClickListener(EditorLogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.starred) {
            editor.starIcon.setImageResource(R.drawable.star_unchoose);
            editor.starred = false;
        } else {
            editor.starIcon.setImageResource(R.drawable.star_choosed);
            editor.starred = true;
        }
        SportFavorites.setSportFavorite(editor.log.getSportName(), editor.starred);
    }
}
