/*
 * Edits one diet record. onViewCreated binds the views, loads the record and wires listener
 * classes that read and write this fragment's package fields. An existing record is read by the
 * LogID argument. Otherwise a new one is built for the food named by FoodName at the calendar
 * time. ConfirmClickListener reads the count field, selectedPosition and the record back when
 * saving.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class FoodLogEditorFragment extends BaseFragment {

	private View rootView;

	EditText countEdit;
	private Spinner categorySpinner;
	/**
	 * Index into titleResIds, updated by MealSelectedListener and turned back into a meal key on
	 * confirm.
	 */
	int selectedPosition;
	private Button confirmButton;
	private Button cancelButton;
	ImageView starView;
	TextView caloriesView;
	private TextView nameView;

	/**
	 * Record being edited, set in setupData and changed by the listeners.
	 */
	DietRecord log;
	/**
	 * Reset on bind, set from FoodFavoriteHelper and toggled by StarClickListener.
	 */
	boolean starred;

	private void bindViews() {

		countEdit = (EditText) findView(R.id.editor_food_count);

		categorySpinner = (Spinner) findView(R.id.spinner);

		confirmButton = (Button) findView(R.id.editor_log_in);
		cancelButton = (Button) findView(R.id.editor_cancel);

		starView = (ImageView) findView(R.id.image_star);

		caloriesView = (TextView) findView(R.id.editor_food_calories);
		nameView = (TextView) findView(R.id.editor_food_foodname);

		// Reset before setupData, which may set it to true.
		starred = false;

		setupData();

		setupButtons();

		starView.setOnClickListener(new StarClickListener(this));

	}

	private void setupData() {

		Bundle arg = getArguments();

		long logId = arg.getLong("LogID", -1);

		// Load an existing log, or start a new one for the chosen food.
		if (logId != -1) {

			log = (DietRecord) DataManager.getInstance().getDietLogRepository().getById(logId);

		} else {

			// Expects at least one food with exactly this name; the first match is used.
			FoodItem item = (FoodItem) DataManager.getInstance().getFoodListLogRepository()
					.getFoodExactly(arg.getString("FoodName")).get(0);
			
			
			// A missing calendar argument gives 0 millis.
			long time = arg.getLong("calendar", 0);
			Calendar c = SBApplication.getCurrentCalendar();
			c.setTimeInMillis(time);
			
			log = new DietRecord(null, c.getTime(),
					item.getName(), Long.valueOf(1),
					item.getCalories(), Integer.valueOf(0),
					SBApplication.getCurrentCalendar().getTime());

		}

		if (FoodFavoriteHelper.isFoodFavorite(log.getFoodName())) {

			starView.setImageResource(R.drawable.star_choosed);

			starred = true;

		}

		// Same integer formula as CountTextWatcher: count 3 with 250 calories shows 3*250/1000 =
		// 0.
		caloriesView.setText(String.valueOf(log.getEatNumber().longValue()
				* log.getCalories().intValue() / 1000));
		countEdit.setText(String.valueOf(log.getEatNumber()));
		// Added after the initial setText, so that set does not run the watcher.
		countEdit.addTextChangedListener(new CountTextWatcher(this));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.l_simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Spinner entries follow titleResIds key order, so position i maps back to keyAt(i).
		SparseIntArray m = FoodLogBaseFragment.titleResIds;

		for (int i = 0; i < m.size(); i++) {

			int titleId = m.get(m.keyAt(i));
			String title = getResources().getString(titleId);
			adapter.add(title);

		}

		categorySpinner.setAdapter(adapter);
		categorySpinner.setOnItemSelectedListener(new MealSelectedListener(this));

		// If no key equals the record's meal time, selectedPosition keeps its previous value.
		for (int i = 0; i < m.size(); i++) {

			if (m.keyAt(i) == log.getMealTime().intValue()) {

				categorySpinner.setSelection(i);
				selectedPosition = i;

				break;

			}

		}

		nameView.setText(log.getFoodName());

	}

	private void setupButtons() {

		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));

	}

	@Override
	protected View getRootView() {

		return rootView;

	}

	@Override
	public boolean shouldHideKeyboard() {

		return false;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);

		// When the base class returns an existing view, its old parent is cleared before the view
		// is returned again.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.f_editor_food_log, container,
					false);

		} else {

			((ViewGroup) rootView.getParent()).removeAllViewsInLayout();

		}

		return rootView;

	}

	@Override
	public void onDestroy() {

		DebugLog.logCaller("Destroy");

		super.onDestroy();

	}

	@Override
	public void onPause() {

		DebugLog.logCaller("Pause");

		super.onPause();

	}

	@Override
	public void onResume() {

		DebugLog.logCaller("Resume");

		super.onResume();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Views exist only from here, so binding and loading wait until now.
		bindViews();

	}

}
