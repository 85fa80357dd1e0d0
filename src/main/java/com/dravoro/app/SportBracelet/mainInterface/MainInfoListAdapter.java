/*
 * Expandable list adapter with one Metric card per row, taken from HomeCardManager. Title rows
 * come from TitleViewHelper and expanded rows from ContentHelper; both are built in the
 * constructor and given the card list. Subclasses supply getDate, which the helpers read to choose
 * the day shown. The context must be a MainActivity, because TitleViewHelper casts it in order to
 * register on the tracker.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;
import com.dravoro.app.SportBracelet.metric.Metric;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;

import java.util.Calendar;
import java.util.List;

public abstract class MainInfoListAdapter extends ExpandableListItemAdapter<Metric>
{
	TitleViewHelper titleHelper;
	ContentHelper contentHelper;
	private final Context context;

	public MainInfoListAdapter (Context context)
	{
		// getSportList fetches from the singleton again on each of its three calls here.
		super(context, R.layout.item_main_list_item, R.id.main_list_item_titleGroup,
				R.id.main_list_item_contentGroup, getSportList());

		setLimit(1); //只允许一展开
		this.context = context;
		titleHelper = new TitleViewHelper(this);
		titleHelper.setData(getSportList());
		contentHelper = new ContentHelper(this);
		contentHelper.setItems(getSportList());
	}

	private static List<Metric> getSportList ()
	{
		return HomeCardManager.getInstance().getCards();
	}

	/**
	 * Reveals the title values that were hidden for the intro animation, then switches that
	 * animation off for later bindings.
	 */
	public void refreshTitles(){
		titleHelper.startAnimation();
	}

	/**
	 * The context the adapter was made with; the library keeps its own copy private.
	 */
	public Context getContext ()
	{
		return context;
	}

	/**
	 * The day whose values the titles and charts show; it is read again on each bind.
	 */
	public abstract Calendar getDate ();

	@Override public View getContentView (final int position, final View convertView, final ViewGroup parent)
	{
		return contentHelper.getChildView(position, convertView, parent);

	}

	@Override public View getTitleView (final int position, final View convertView, final ViewGroup parent)
	{
		return titleHelper.getTitleView(position, convertView, parent);
	}

	@Override public View getView (final int position, final View convertView, final ViewGroup parent)
	{
		final ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);
		// the root view shouldn't be interfering with item interaction
		view.setClickable(false);
		return view;
	}

}
