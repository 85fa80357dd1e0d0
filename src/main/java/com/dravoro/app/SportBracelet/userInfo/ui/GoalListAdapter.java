/*
 * Supplies the six goal rows (steps, distance, calories, active, floor, water), each with a hint,
 * a value field and a unit label. Each row is inflated once and its value field is cached by hint
 * id. fillValue loads the stored goals in display units, and collectValues reads the fields back
 * for GoalWidget to save.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class GoalListAdapter extends BaseAdapter {
	/**
	 * hintIds and unitIds are parallel: position i uses hintIds[i] and unitIds[i], and the hint id
	 * also keys viewCache; the row count is hintIds.length.
	 */
	int[] hintIds = { R.string.goal_step_hint, R.string.goal_distance_hint, R.string.goal_calorie_hint,
			R.string.goal_action_hint, R.string.goal_floor_hint,R.string.goal_target_water_hint};
	int[] unitIds = { R.string.goal_step_unit, R.string.goal_distance_unit, R.string.goal_calorie_unit,
			R.string.goal_action_unit, R.string.goal_floor_unit,R.string.goal_target_water_unit };
	/**
	 * Maps a hint string id to that row's value TextView; only getView fills it.
	 */
	SparseArray viewCache = new SparseArray();

	 private void fillValue(View view, int position) {
	 TextView valueView = (TextView) view;
	 GoalEntity goalEntity = DataManager.getInstance().getGoalDao().getEntity();
	 switch (position) {
	 case 0:
	 valueView.setText(String.valueOf(goalEntity.getSteps()));
	 break;
	 case 1:
	 // Stored distance is divided by 100000.0 for display, so 500000 shows as 5.0; GoalWidget
	 // multiplies back when saving.
	 valueView.setText(String.valueOf(goalEntity.getDistance() / 100000.0));
	 break;
	 case 2:
	 // Stored calories are divided by 1000 for display; GoalWidget multiplies by 1000 when saving.
	 valueView.setText(String.valueOf(goalEntity.getCalories() / 1000));
	 break;
	 case 3:
	 valueView.setText(String.valueOf(goalEntity.getActive()));
	 break;
	 case 4:
	 valueView.setText(String.valueOf(goalEntity.getFloor()));
	 break;
	 case 5:
		 valueView.setText(String.valueOf(goalEntity.getWaterVolumes()));
		 break;
	 }
	 }

	public double[] collectValues() {
		GoalEntity goalEntity = DataManager.getInstance().getGoalDao().getEntity();
		// Rows never built keep their stored goal, in the units the rows show.
		double[] result = { goalEntity.getSteps(), goalEntity.getDistance() / 100000.0, goalEntity.getCalories() / 1000,
				goalEntity.getActive(), goalEntity.getFloor(), goalEntity.getWaterVolumes() };
		for (int i = 0; i < hintIds.length; ++i) {
			TextView v = (TextView) viewCache.get(hintIds[i]);
			if (v == null) {
				continue;
			}
			// A built row left empty counts as 0, not as the stored goal.
			result[i] = 0;
			if (v.getText().length() > 0) {
				try {
					result[i] = Double.valueOf(v.getText().toString());
				} catch (NumberFormatException e) {
					// not a number, such as a lone ".", counts as empty
				}
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return hintIds.length;
	}

	@Override
	public Object getItem(int position) {
		return viewCache.get(hintIds[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		 View view = null;
		 // convertView is ignored; a row built before is returned as the parent of its cached
		 // value field, so each row is inflated and filled from storage only once.
		 if (viewCache.get(hintIds[position]) != null) {
		 view = (View) ((View) viewCache.get(hintIds[position])).getParent();
		 } else {
		 ViewGroup rootView = (ViewGroup) ((LayoutInflater) parent.getContext().getSystemService(
		 Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_user_goal_listitem, parent, false);
		 ((TextView) rootView.findViewById(R.id.goal_item_hint)).setText(hintIds[position]);
		 ((TextView) rootView.findViewById(R.id.goal_item_uint)).setText(unitIds[position]);
		 view = rootView.findViewById(R.id.goal_set_text);
		 // Distance (1) and active (3) accept decimals; the other rows take whole numbers only.
		 if (position == 3 || position ==1) {
			 ((TextView) view).setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		 } else {
		 ((TextView) view).setInputType(InputType.TYPE_CLASS_NUMBER);
		 }
		 fillValue(view, position);
		 viewCache.append(hintIds[position], view);
		 rootView.setOnClickListener(new GoalItemClickListener(this));
		 view = rootView;
		 }
		return view;
	}

}
