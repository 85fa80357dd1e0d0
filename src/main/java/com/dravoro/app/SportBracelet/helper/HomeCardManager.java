/*
 * Keeps an ordered list of metric cards and texts built from the user profile. The order is stored
 * in AppPrefs as one long whose decimal digits are card types 1 to 9, the lowest digit being the
 * top card. moveUp, moveDown and remove split the digits into positions, change them, write the
 * rebuilt number back, reload the cards and fire a refresh through the application's property
 * notifier.
 */
package com.dravoro.app.SportBracelet.helper;

import android.util.SparseArray;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.metric.ActiveMetric;
import com.dravoro.app.SportBracelet.metric.CalorieMetric;
import com.dravoro.app.SportBracelet.metric.DinnerMetric;
import com.dravoro.app.SportBracelet.metric.DistanceMetric;
import com.dravoro.app.SportBracelet.metric.FloorMetric;
import com.dravoro.app.SportBracelet.metric.Metric;
import com.dravoro.app.SportBracelet.metric.SleepMetric;
import com.dravoro.app.SportBracelet.metric.StepMetric;
import com.dravoro.app.SportBracelet.metric.UnitConverter;
import com.dravoro.app.SportBracelet.metric.WaterMetric;
import com.dravoro.app.SportBracelet.metric.WeightMetric;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeCardManager {
	private static HomeCardManager instance;
	/**
	 * Maps card type digits 1 to 9 to Metric classes; instances come from each class's first
	 * public constructor.
	 */
	private SparseArray cardTypes = new SparseArray();
	/**
	 * The same list object is cleared and refilled by loadCards, so a list from getCards stays
	 * current.
	 */
	List<Metric> cards;
	private HomeCardManager() {
		cardTypes.put(1, StepMetric.class);
		cardTypes.put(2, DistanceMetric.class);
		cardTypes.put(3, CalorieMetric.class);
		cardTypes.put(4, ActiveMetric.class);
		cardTypes.put(5, FloorMetric.class);
		cardTypes.put(6, WaterMetric.class);
		cardTypes.put(7, SleepMetric.class);
		cardTypes.put(8, DinnerMetric.class);
		cardTypes.put(9, WeightMetric.class);
	}

	public static HomeCardManager getInstance() {
		if (instance == null) {
			instance = new HomeCardManager();
			instance.loadCards();
		}
		return instance;
	}

	private long defaultOrder() {
		// Read from the lowest digit this gives types 1 to 9 top to bottom, StepMetric first and
		// WeightMetric last.
		return 987654321;
	}

	/** Builds the card list from the stored order, one card type per decimal digit. */
	private void loadCards() {
		if (cards == null)
			cards = new ArrayList<Metric>();
		else
			cards.clear();
		
		long order = AppPrefs.getCardOrder();
		// 0 means no stored order, so the default is saved and used; reset relies on this.
		if (order == 0) {
			order = defaultOrder();
			AppPrefs.setCardOrder(order);
		}
		while (order != 0) {
			try {
				// The cast binds before %, which works since nine digits fit in an int. Example:
				// 321 gives types 1, 2, 3, so step, distance, calorie.
				int cardType = (int) order % 10;
				cards.add((Metric) ((Class) cardTypes.get(cardType)).getConstructors()[0]
				.newInstance());
				order /= 10;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void moveUp(int position) {
		long order = AppPrefs.getCardOrder();
		// Index 0 is the lowest digit, the top card; at most nine digits are read and unused slots
		// stay 0.
		int[] indexOfPosition = new int[9];
		int count = 0;

		while (order != 0 && count < 9) {
			indexOfPosition[count] = (int) order % 10;
			order /= 10;
			count++;
		}

		// position is 0-based and must be at least 1. Example: 321 with position 2 swaps to 1, 3,
		// 2.
		int tmp = indexOfPosition[position];
		indexOfPosition[position] = indexOfPosition[position - 1];
		indexOfPosition[position - 1] = tmp;
		long newOrder = 0;
		// Rebuilds from index 8 down, so index 0 ends as the lowest digit; zero slots are skipped.
		// Example: 1, 3, 2 gives 2310, and dividing by 10 drops the extra trailing 0, leaving 231.
		for (int i = 8; i >= 0; i--) {
			if (indexOfPosition[i] != 0)
				newOrder = (newOrder + indexOfPosition[i]) * 10;
		}
		newOrder = newOrder / 10;
		AppPrefs.setCardOrder(newOrder);
		loadCards();

		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null,
					"re_MainList");
		}
	}

	public List<Metric> getCards() {
		return cards;
	}

	public void moveDown(int position) {
		long order = AppPrefs.getCardOrder();
		int[] indexOfPosition = new int[9];
		int count = 0;

		while (order != 0 && count < 9) {
			indexOfPosition[count] = (int) order % 10;
			order /= 10;
			count++;
		}

		// position + 1 must stay below 9; a last card moved down swaps with an empty 0 slot that
		// the rebuild skips, leaving the order unchanged.
		int tmp = indexOfPosition[position];
		indexOfPosition[position] = indexOfPosition[position + 1];
		indexOfPosition[position + 1] = tmp;
		long newOrder = 0;
		for (int i = 8; i >= 0; i--) {
			if (indexOfPosition[i] != 0)
				newOrder = (newOrder + indexOfPosition[i]) * 10;
		}
		newOrder = newOrder / 10;
		AppPrefs.setCardOrder(newOrder);
		loadCards();

		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null,
					"re_MainList");
		}
	}

	public void reset() {
		AppPrefs.setCardOrder(0);

		loadCards();
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null,
					"re_MainList");
		}
	}

	public void remove(int position) {
		long order = AppPrefs.getCardOrder();
		int[] indexOfPosition = new int[9];
		int count = 0;

		while (order != 0 && count < 9) {
			indexOfPosition[count] = (int) order % 10;
			order /= 10;
			count++;
		}

		long newOrder = 0;
		for (int i = 8; i >= 0; i--) {
			// The removed slot is skipped while rebuilding. Removing the only card gives 0, which
			// loadCards replaces with the default order.
			if (i!=position&&indexOfPosition[i] != 0)
				newOrder = (newOrder + indexOfPosition[i]) * 10;
		}
		newOrder = newOrder / 10;
		AppPrefs.setCardOrder(newOrder);

		loadCards();
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null,
					"re_MainList");
		}
	}

	public int getHeadDrawable() {
		if (DataManager.getInstance().getUserProfileDao().getEntity().getGender().equals("1"))
			return R.drawable.head_male;
		else
			return R.drawable.head_female;
	}

	public String getName() {
		return DataManager.getInstance().getUserProfileDao().getEntity().getName();
	}

	public String getHeightText() {
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		long height = profile.getHeight();
		String heightText;
		// Unit "1" shows the stored height through cmToInch, cut to a whole number by the long
		// cast; otherwise the stored value gets the cm label.
		if (profile.getLengthUnit().equals("1")) {
			heightText = SBApplication.getInstance().getResources().getString(R.string.unit_length_feet_short);
			height = (long)UnitConverter.cmToInch(height);
		} else {
			heightText = SBApplication.getInstance().getResources().getString(R.string.unit_length_cm_short);
		}
		
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(height).append(heightText);
		return strBuilder.toString();
	}

	public String getDateText() {
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		String dateFormat = SBApplication.getInstance().getResources().getString(R.string.main_ui_jointime_format);
		// Without a register date the birthday is shown instead; Locale.US keeps any month or day
		// names in English whatever the device locale.
		return profile.getRegisterDate() == null
				? String.format(SBApplication.getInstance().getResources().getString(R.string.main_ui_borned_format),
						new SimpleDateFormat(dateFormat, Locale.US).format(profile.getBirthday()))
				: String.format(SBApplication.getInstance().getResources().getString(R.string.main_ui_joined_format),
						new SimpleDateFormat(dateFormat, Locale.US).format(profile.getRegisterDate()));
	}

	public String getWeightText() {
		// 0代表kg 1代表磅
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		String weightText;
		// The stored weight is used as grams: it goes to gramToPound, or is divided by 1000, so
		// 70500 becomes 70.5 with the kilogram label.
		float weight = profile.getWeight().longValue();
		if(profile.getWeightUnit().equals("1")){
			weightText =  SBApplication.getInstance().getResources().getString(R.string.main_ui_weight_pound_hint);
			weight = (float) UnitConverter.gramToPound(weight);
		}else{
			weightText =  SBApplication.getInstance().getResources().getString(R.string.kilogram);
			weight = weight/1000.0f;
		}
		
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(UnitConverter.formatOneDecimal(weight)).append(weightText);

		return strBuilder.toString();
	}
}
