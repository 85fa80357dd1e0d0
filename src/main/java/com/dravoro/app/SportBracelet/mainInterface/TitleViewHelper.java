package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.metric.Metric;
import com.dravoro.app.SportBracelet.metric.SleepMetric;
import com.dravoro.app.SportBracelet.metric.WeightMetric;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.main.MainActivity;
import com.dravoro.app.SportBracelet.ui.CircleView;
import com.dravoro.app.SportBracelet.ui.NBSViewManager;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Binds the title rows and runs their one-time reveal animation. Rows bound before startAnimation
 * are hidden and collected; after it, binds show their values at once. Registers for
 * "ActivityActive" so the hiding is undone when the activity goes inactive.
 */
class TitleViewHelper
{
	private boolean animationEnabled;
	private List data;
	PropertyChangeListener activeListener;
	final MainInfoListAdapter adapter;
	List visibleItems;

	/**
	 * The adapter's context must be a MainActivity.
	 */
	public TitleViewHelper(MainInfoListAdapter adapter)
	{
		this.adapter = adapter;
		this.animationEnabled = true;
		activeListener = new ActiveChangeListener(this);
		((MainActivity)adapter.getContext()).getTracker().addListener("ActivityActive", activeListener);
	}

	private int getColor(View view, int resId)
	{
		return view.getContext().getResources().getColor(resId);
	}

	/**
	 * Does what needs to be done before an item can be shown:
	 * 1. store into a list if needed, so that later one can set visible in one pass
	 * 2. View.INVISIBLE the nbs views and their label views
	 *
	 * @param holder
	 */
	private void prepareItem(TitleViewHolder holder)
	{
		// After startAnimation the row is only redrawn and is not collected.
		if (!this.animationEnabled)
			holder.circleView.invalidate();
		else
		{
			// A recycled holder is added again on each bind, so it may appear in the list more
			// than once.
			if (this.visibleItems == null)
				this.visibleItems = new ArrayList();
			// A GONE data view, such as a hidden weight, is left out and stays hidden.
			if (holder.dataView.getVisibility() != View.GONE) //visibility none && gone when change layout(with the nbs)
				this.visibleItems.add(holder);

			if (holder.dataView.getVisibility() == View.VISIBLE) //special
			{
				holder.dataView.setVisibility(View.INVISIBLE);
				holder.unitView.setVisibility(View.INVISIBLE);
			}
			if (holder.secondaryDataView.getVisibility() == View.VISIBLE) //special
			{
				holder.secondaryDataView.setVisibility(View.INVISIBLE);
				holder.secondaryUnitView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void bindItemData(TitleViewHolder holder, int position)
	{
		// position must be within data, which is the same list the adapter shows.
		Metric metric = (Metric) this.data.get(position);
		bindCircleView(holder.circleView, metric);

		//different things will be bind to different metric type
		if (metric instanceof SleepMetric)
		{
			SleepMetric sleepMetric = (SleepMetric)metric;
			// Sleep shows hours and minutes in two views, so both secondary views are made visible
			// here; prepareItem may hide them again.
			holder.dataView.setText(""+sleepMetric.getSleepHours(this.adapter.getDate()));
			holder.secondaryDataView.setText(""+sleepMetric.getSleepMinutes(this.adapter.getDate()));
			holder.circleView.setProgress((float) metric.getTotalValue(this.adapter.getDate()),(float) metric.getGoal());
			holder.unitView.setText(metric.getHintRes());
			holder.secondaryUnitView.setText(sleepMetric.getMinuteHintRes());
			holder.circleView.setTag(Integer.valueOf(position));
			holder.dataView.setTag(Integer.valueOf(position));
			holder.secondaryDataView.setTag(Integer.valueOf(position));
			//need to show two text view

			holder.secondaryDataView.setVisibility(View.VISIBLE);
			holder.secondaryUnitView.setVisibility(View.VISIBLE);

		}
		else
		{
			if (metric instanceof WeightMetric)
			{
				//hide the value when the setting is on and the weight is below the target weight
				UserProfile curUser = DataManager.getInstance().getUserProfileDao().getEntity();
				GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();


				int weightGoalEnabled = DataManager.getInstance().getFitnessPlanRepository().getEntity().getMode();
				// The GONE set here lasts only until the next bind, because bindItemViews makes
				// the data view visible first.
				if((weightGoalEnabled!=0) && (curUser.getWeight() < goal.getTargetWeight()))
				{
					holder.dataView.setVisibility(View.GONE); //lets hide the goal output
				}

			}

			holder.dataView.setText(""+metric.getTotalValue(this.adapter.getDate()));
			holder.circleView.setProgress((float) metric.getTotalValue(this.adapter.getDate()),(float) metric.getGoal());
			holder.unitView.setText(metric.getHintRes());
			holder.circleView.setTag(Integer.valueOf(position));
			holder.dataView.setTag(Integer.valueOf(position));

			// Non-sleep rows never show the secondary pair.
			holder.secondaryDataView.setVisibility(View.GONE);
			holder.secondaryUnitView.setVisibility(View.GONE);

		}//if

	}

	/**
	 * Re-finds the views and resets visibility on every bind, recycled rows included, so state
	 * from a previous position does not carry over. This also restores the fields nulled by
	 * ActiveChangeListener.
	 */
	private void bindItemViews(TitleViewHolder holder, View v)
	{
		holder.circleView = ((CircleView)v.findViewById(R.id.sport_info_image));
		holder.dataView = ((NBSViewManager)v.findViewById(R.id.sport_info_data));
		holder.dataView.setVisibility(View.VISIBLE);
		holder.unitView = ((TextView)v.findViewById(R.id.sport_info_unit));
		holder.unitView.setVisibility(View.VISIBLE);
		holder.secondaryDataView = ((NBSViewManager)v.findViewById(R.id.sport_info_data_secondary));
		holder.secondaryDataView.setVisibility(View.GONE);
		holder.secondaryUnitView = ((TextView)v.findViewById(R.id.sport_info_unit_secondary));
		holder.secondaryUnitView.setVisibility(View.GONE);
	}

	private void bindCircleView(CircleView circleView, Metric metric)
	{
		circleView.setImageResourceId(metric.getIconRes());
		circleView.setColors(getColor(circleView, metric.getLineColorRes()), getColor(circleView, metric.getCircleColorRes()));
	}

	public View getTitleView (final int position, final View view, final ViewGroup parent)
	{
		TitleViewHolder holder;
		View sportItem = view;
		if (view == null)
		{

			LayoutInflater mInflater = (LayoutInflater) parent.getContext().
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			sportItem = mInflater.inflate(R.layout.item_main_info_sportlist_group, parent, false);

			holder = new TitleViewHolder();
			sportItem.setTag(holder);
		}
		else
			holder = (TitleViewHolder) sportItem.getTag();

		// Order: views, then data, then hiding. Hiding before binding data would let the values
		// show before the animation.
		this.bindItemViews(holder, sportItem);
		//add data to the view
		bindItemData(holder,position);
		//------------------------------------------
		//prepare from this step:

		//hide the health data view and the corresponding title and the circle view, for animation
		prepareItem(holder);
		//------------------------------------------
		//after setting up all data. set up the id to the data added.
		holder.dataView.setTag(Integer.valueOf(position));
		holder.circleView.setTag(Integer.valueOf(position));
		//------------------------------------------
		//and then back to the fragment and set animation.
		return sportItem;
	}

	public void startAnimation()
	{
		// If nothing was collected, animation stays enabled.
		if (this.visibleItems != null)
		{
			Iterator iter = this.visibleItems.iterator();
			// Reveals every collected row, then turns animation off for good. The list is not
			// cleared.
			while (true) {
				if (!iter.hasNext())
				{
					disableAnimation();
					break;
				}

				TitleViewHolder holder =(TitleViewHolder) iter.next();
				// The secondary value is shown only if it was hidden for the animation; a GONE one
				// on a non-sleep row stays gone.
				holder.dataView.setVisibility(View.VISIBLE);
				//show the secondary one only if it was hidden for the animation
				if(holder.secondaryDataView.getVisibility() == View.INVISIBLE )
				{
					holder.secondaryDataView.setVisibility(View.VISIBLE);
				}
				holder.dataView.restartAnimation();
				// The unit views are revealed by this callback once the data view selects. Only
				// the primary view gets one.
				holder.dataView.setChangeListener(new AnimationCallback(this, holder)); //set the one after the animation
				holder.secondaryDataView.restartAnimation(); //no need to set a listener on this one
				holder.circleView.startAnimation();
			}
		}
	}

	public void setData(List data) {
		this.data = data;
	}

	public void disableAnimation() {
		this.animationEnabled = false;
	}
}
