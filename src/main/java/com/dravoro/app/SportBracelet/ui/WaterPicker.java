/*
 * Compound input made of a main EditText, a hidden secondary EditText and a spinner of three water
 * units, inflated from input_and_picker. The spinner shows each unit's long name and starts at the
 * unit whose code matches the stored user profile. Selections go to a WaterPickerItemListener
 * built with this picker. convertAmount turns two unit codes into units and passes the work to
 * WaterAmount.convert.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

public class WaterPicker extends LinearLayout
{
	/**
	 * This array order sets the spinner positions; getUnitCode maps a position back to a code.
	 */
	WaterUnit[] units = new WaterUnit[] { WaterUnit.ML, WaterUnit.OZ, WaterUnit.CUP };
	EditText mainEditText;
	EditText secondaryEditText;
	Spinner unitSpinner;
	int itemLayout;
	/**
	 * Stored by setSelectListener; nothing in this class reads it.
	 */
	ChangeCallback selectListener;
	
	public WaterPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		inflate(context, R.layout.input_and_picker, this);
		setBaselineAligned(true);
		
		mainEditText = (EditText)findViewById(R.id.mainPartText);
		secondaryEditText = (EditText)findViewById(R.id.secondaryPartText);
		secondaryEditText.setVisibility(View.GONE);
		unitSpinner = (Spinner) findViewById(R.id.spinner);		
		
		itemLayout = R.layout.l_simple_spinner_item;
		
		ArrayAdapter<String>
		spinnerAdapter = new ArrayAdapter<String>(context, itemLayout);
	    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	    
        spinnerAdapter.add(units[0].getLongName());
        spinnerAdapter.add(units[1].getLongName());
        spinnerAdapter.add(units[2].getLongName());
                
        unitSpinner.setAdapter(spinnerAdapter);
        
        unitSpinner.setOnItemSelectedListener(new WaterPickerItemListener(this));
        
        // If no unit matches this code, setSelection is never called and the spinner keeps its
        // default position.
        String unitCode = DataManager.getInstance().getUserProfileDao().getEntity().getWaterUnit();
        
        for (int ix = 0; ix < units.length; ix++)
        {
        	if (units[ix].getCode().equals(unitCode))
        	{
        		unitSpinner.setSelection(ix);        		
        		break;
        	}
        }        
	}
	
	public float convertAmount(float amount, String oldCode, String newCode)
	{
		// Equal codes return the amount unchanged, with no lookup. A code that matches no unit
		// leaves that unit null when it is passed to convert.
		if (!oldCode.equals(newCode))
		{
			WaterUnit oldUnit = null;
			WaterUnit newUnit = null;
			
			for (int ix = 0; ix < units.length; ix++)
			{
				if (oldCode.equals(units[ix].getCode()))
				{
					oldUnit = units[ix];
				}
				
				if (newCode.equals(units[ix].getCode()))
				{
					newUnit = units[ix];
				}
			}
			
			return WaterAmount.convert(amount, oldUnit, newUnit);
		}
		
		return amount;
	}
	
	/**
	 * ix is a spinner position from 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public String getUnitCode(int ix)
	{
		return units[ix].getCode();		
	}
	
	public EditText getMainEditText()
	{
		return mainEditText;
	}
	
	public void setSelectListener(ChangeCallback listener)
	{
		selectListener = listener;		
	}
}
