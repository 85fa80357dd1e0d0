/*
 * Callback interface that receives a quick-add water amount as a float.
 */
package com.dravoro.app.SportBracelet.ui;

public interface QuickItemClicker
{
	public void onQuickAdd(float amount);
}
