/*
 * Per-row cache of a title item's views, stored as the row's tag; the secondary pair is used only
 * for sleep metrics and is set to GONE for every other metric.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.widget.TextView;

import com.dravoro.app.SportBracelet.ui.CircleView;
import com.dravoro.app.SportBracelet.ui.NBSViewManager;

class TitleViewHolder
{
    CircleView circleView;
    NBSViewManager dataView; //使用nbs作为健康数据的展示
    TextView unitView; //使用普通textview作为单位的展示
	NBSViewManager secondaryDataView; //使用nbs作为健康数据的展示
	TextView secondaryUnitView; //使用普通textview作为单位的展示
}
