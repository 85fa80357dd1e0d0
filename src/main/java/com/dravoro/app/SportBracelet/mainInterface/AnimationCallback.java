/*
 * Callback that TitleViewHelper.startAnimation attaches to a title item's data view. When that
 * view is selected, it reveals the item's unit labels, fades them in over 300 ms and then releases
 * the holder.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.ui.SwitcherCallback;

class AnimationCallback implements SwitcherCallback
{
	final TitleViewHelper owner;
	TitleViewHolder holder;

	public AnimationCallback(TitleViewHelper owner,TitleViewHolder holder)
	{
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onComplete() {
		this.holder = null;

	}

	@Override
	public void onViewSelected(View view) {
		// Precondition: this runs at most once and before onComplete, since both methods null the
		// holder.
		this.holder.unitView.setVisibility(View.VISIBLE);
		if(this.holder.secondaryUnitView.getVisibility()==View.INVISIBLE)
			this.holder.secondaryUnitView.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(this.holder.unitView.getContext(), R.anim.l_image_from_showing);
		// The resource's offset and duration are overridden, and the same Animation instance is
		// started on both unit views.
		animation.setStartOffset(0L);
		animation.setDuration(300L);
		this.holder.unitView.startAnimation(animation);
		this.holder.secondaryUnitView.startAnimation(animation);

		this.holder = null;
	}
}
