/*
 * Toggles the star icon and the fragment's starred flag, then writes the new favorite state for
 * the food name through FoodFavoriteHelper at once, before any confirm.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;

import com.dravoro.app.SportBracelet.R;

class StarClickListener implements View.OnClickListener {

	final FoodLogEditorFragment fragment;

	StarClickListener(FoodLogEditorFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {

		if (fragment.starred) {

			fragment.starView.setImageResource(R.drawable.star_unchoose);

			fragment.starred = false;

		} else {

			fragment.starView.setImageResource(R.drawable.star_choosed);

			fragment.starred = true;

		}

		FoodFavoriteHelper.setFoodFavorite(fragment.log.getFoodName(), fragment.starred);

	}

}
