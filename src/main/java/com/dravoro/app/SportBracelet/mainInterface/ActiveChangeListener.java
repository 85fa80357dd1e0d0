/*
 * Listens for the activity's "ActivityActive" property and, on a false value, undoes
 * TitleViewHelper's pre-animation hiding. It unregisters itself, shows each held title item's
 * value and unit views again and drops their view references. It then empties the list and clears
 * the helper's listener field, while true values change nothing.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.view.View;

import com.dravoro.app.SportBracelet.main.MainActivity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ActiveChangeListener implements PropertyChangeListener
{
	final TitleViewHelper owner;

	ActiveChangeListener (final TitleViewHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void propertyChange (final PropertyChangeEvent event)
	{
		// Unboxing cast: the event's new value must be a non-null Boolean.
		boolean active = (boolean) event.getNewValue();
		if (!active)
		{
			((MainActivity)this.owner.adapter.getContext()).getTracker().removeListener("ActivityActive", this);

			if (this.owner.visibleItems != null)
			{

				for(Object visibleItem:this.owner.visibleItems)
				{
					TitleViewHolder holder = (TitleViewHolder)visibleItem;
					if(holder.unitView != null)
						holder.unitView.setVisibility(View.VISIBLE);
					if(holder.dataView != null)
						holder.dataView.setVisibility(View.VISIBLE);

					// Secondary views are restored only when INVISIBLE, because GONE marks rows
					// that have no secondary value, which is every non-sleep metric.
					if(holder.secondaryUnitView != null && holder.secondaryUnitView.getVisibility()==View.INVISIBLE)
						holder.secondaryUnitView.setVisibility(View.VISIBLE);
					if(holder.secondaryDataView != null && holder.secondaryDataView.getVisibility() == View.INVISIBLE)
						holder.secondaryDataView.setVisibility(View.VISIBLE);

					// Once these references are nulled, the holder no longer reaches its views.
					holder.dataView = null;
					holder.circleView = null;
					holder.unitView = null;
				}

				this.owner.visibleItems.clear();
			}
			this.owner.activeListener = null;
		}
	}
}
