/*
 * EditText that can keep a suffix, set from a string resource id or given directly, and hand back
 * its text with that suffix removed. A SuffixFocusListener is attached in every constructor
 * through initialize.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SuffixEditText extends EditText
{
	CharSequence suffix;
	
	public SuffixEditText(Context context)
	{
		super(context);
		initialize();
	}

	public SuffixEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize();
	}

	public SuffixEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize()
	{
		// Starts with no suffix, so a setSuffix overload must run before getRealText.
		suffix = null;		
		setOnFocusChangeListener(new SuffixFocusListener(this));
	}
	
	public String getRealText()
	{
		String text = getText().toString();
		
		// Removes every occurrence of the suffix, not only a trailing one. String.contains does
		// not accept null, so a suffix must already be set.
		if (text.contains(suffix)) return text.replace(suffix, "");
		
		return text;		
	}
	
	public void setSuffix(int stringId)
	{
		suffix = getResources().getString(stringId);
	}

	public void setSuffix(CharSequence newSuffix)
	{
		suffix = newSuffix;
	}
}
