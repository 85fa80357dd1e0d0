/*
 * Row of four text views for the quick-add amounts 200, 500, 750 and 1000, each shown through
 * WaterAmount.fromCode in the current water unit. One QuickAddClickListener, built with this
 * selector, serves all four views. A receiver is registered with setQuickItemClicker. Only the
 * two-argument constructor inflates the layout and binds the views; the three-argument one leaves
 * the text view fields null.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.UnitSettings;

public class WaterQuickAddSelector extends LinearLayout
{
	TextView smallText;
	TextView normalText;
	TextView largeText;
	TextView hugeText;
	
	QuickItemClicker quickItemClicker;
	
	/**
	 * Index order matches the small, normal, large and huge views.
	 */
	final float[] quickAddAmounts = new float[] {200.0f, 500.0f, 750.0f, 1000.0f};
	
	public WaterQuickAddSelector(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public WaterQuickAddSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		inflate(context, R.layout.l_water_quick_add_selector, this);
		
		smallText = (TextView)findViewById(R.id.quick_add_small_text);
		normalText = (TextView)findViewById(R.id.quick_add_normal_text);
		largeText = (TextView)findViewById(R.id.quick_add_large_text);
		hugeText = (TextView)findViewById(R.id.quick_add_huge_text);
		
		QuickAddClickListener quickAddClickListener = new QuickAddClickListener(this);
		
		smallText.setOnClickListener(quickAddClickListener);
		normalText.setOnClickListener(quickAddClickListener);
		largeText.setOnClickListener(quickAddClickListener);
		hugeText.setOnClickListener(quickAddClickListener);
		// Sets the first labels once the views are bound.
		refreshAmounts();		
	}
	
	/**
	 * Reads the unit code again on each call, so calling it after the unit setting changes
	 * relabels all four views.
	 */
	public void refreshAmounts()
	{
		String currentUnitCode = UnitSettings.getWaterUnitCode();
		
		WaterAmount smallAmount = WaterAmount.fromCode(quickAddAmounts[0], currentUnitCode);
		smallText.setText(smallAmount.toString());
		
		WaterAmount normalAmount = WaterAmount.fromCode(quickAddAmounts[1], currentUnitCode);
		normalText.setText(normalAmount.toString());		
		
		WaterAmount largeAmount = WaterAmount.fromCode(quickAddAmounts[2], currentUnitCode);
		largeText.setText(largeAmount.toString());

		WaterAmount hugeAmount = WaterAmount.fromCode(quickAddAmounts[3], currentUnitCode);
		hugeText.setText(hugeAmount.toString());
	}
	
	public void setQuickItemClicker(QuickItemClicker quickItemClicker)
	{
		this.quickItemClicker = quickItemClicker;
	}
}
