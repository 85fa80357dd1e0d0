/*
 * Binds each PlanIntensity into a checkable row. The row shows the level title, a coloured rate,
 * the daily calorie deficit and a projected target date. That date is derived from the fragment's
 * start weight, final weight and calendar.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.ui.CheckableWrapperRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class PlanIntensityAdapter extends ArrayAdapter {

  private final LayoutInflater inflater;
  private final String lossFormat;
  private final SimpleDateFormat dateFormat;
  final PlanIntensityFragment fragment;

  public PlanIntensityAdapter(PlanIntensityFragment fragment, Context context, PlanIntensity[] objects) {
    super(context, 0, objects);

    this.fragment = fragment;

    this.inflater = LayoutInflater.from(context);
    lossFormat = context.getString(R.string.food_plan_lose_value_format);
    dateFormat = new SimpleDateFormat(context.getString(R.string.food_plan_date_format), Locale.US);
  }

  /**
   * Clones the calendar so the fragment's own date is not shifted. It converts the weight
   * difference to calories at 7700 each, then rounds the day count up unless the remainder is
   * below 1. For a difference of 1 at 500 a day: 7700/500 = 15.4, so the remainder is 200 and the
   * result is 16 days. At 250 a day: 7700/250 = 30.8, which gives 31 days.
   */
  private Calendar computeTargetDate(PlanIntensity data) {
    Calendar targetDate = (Calendar) fragment.calendar.clone();
    double calories = (fragment.startWeight - fragment.finalWeight) * 7700.0;
    int range = Double.valueOf(calories / data.getCalories()).intValue();
    if ((calories % data.getCalories() < 1)) {
      targetDate.add(Calendar.DAY_OF_MONTH, range);
    } else {
      targetDate.add(Calendar.DAY_OF_MONTH, range + 1);
    }
    return targetDate;
  }

  @Override
  public View getView(int position, View convertView,
                      ViewGroup parent) {
    PlanViewHolder holder = null;
    View v = convertView;
    // Inflates and caches the text views only for new rows. Recycled rows reuse the holder stored
    // in their tag.
    if (convertView == null) {
      v = inflater.inflate(R.layout.item_food_plan_listitem, parent, false);
      ((CheckableWrapperRelativeLayout) v).setCheckboxID(R.id.checkbox);

      holder = new PlanViewHolder();
      holder.levelText = (TextView) v.findViewById(R.id.plan_level);
      holder.loseWeightText = (TextView) v.findViewById(R.id.plan_lose_weight);
      holder.loseCaloriesText = (TextView) v.findViewById(R.id.plan_lose_calories);
      holder.targetDateText = (TextView) v.findViewById(R.id.plan_target_date);
      holder.weightUnitText = (TextView) v.findViewById(R.id.plan_weight_unit);
      v.setTag(holder);

    } else {
      holder = (PlanViewHolder) convertView.getTag();
    }

    PlanIntensity data = (PlanIntensity) getItem(position);

    holder.levelText.setText(data.getTitleRes());
    holder.loseWeightText.setText(data.getRate());
    holder.loseWeightText.setTextColor(v.getResources().getColor(data.getColorRes()));
    // lossFormat comes from a string resource and receives the calorie figure as a string.
    holder.loseCaloriesText.setText(String.format(lossFormat, String.valueOf(data.getCalories())));

    Calendar targetDate = computeTargetDate(data);
    holder.targetDateText.setText(dateFormat.format(targetDate.getTime()));
    holder.weightUnitText.setText(data.getUnitRes());

    return v;
  }
}
