/*
 * Contract each tracked measure implements: per-slot and day totals, goal, display resources,
 * whether the band tracks it, and its manual log activity.
 */
package com.dravoro.app.SportBracelet.metric;

import java.util.Calendar;

public interface Metric {
	public double getDayValue(int day, Calendar calendar);
	public double getTotalValue(Calendar calendar);
	public int getIconRes();
	public int getLineColorRes();
	public int getCircleColorRes();
	public int getHintRes();
	public double getGoal();
	public boolean isAutoTracked();
	public Class  getLogActivity();
	public int getMenuTitleRes();
}
