/*
 * Holds the shared logic of the person settings page: it binds the profile inputs and six goal
 * rows, fills them from the stored UserProfile and GoalEntity, and writes edits back. Subclasses
 * must call bindViews first, because setupBirthdayPicker, loadData, refreshBirthday, saveSettings
 * and isInputEmpty all read the view fields it sets. Values are converted from stored units to
 * shown units on load, and saveSettings runs the same conversions before comparing, so a field the
 * user did not edit compares equal and is not rewritten. A changed weight is also recorded in
 * today's weight log.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;
import com.dravoro.app.SportBracelet.helper.LengthUnitOptions;
import com.dravoro.app.SportBracelet.helper.WeightUnitOptions;
import com.dravoro.app.SportBracelet.metric.UnitConverter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class PersonSettingBase extends SettingPage {

    /**
     * Profile inputs; heightInput and weightInput show values in the user's chosen units, not in
     * the stored ones.
     */
    EditText nameInput;
    EditText birthdayInput;
    EditText heightInput;
    EditText weightInput;

    /**
     * Labels beside height and weight that show the short name of the selected unit.
     */
    TextView heightHint;
    TextView weightHint;

    RadioButton maleButton;
    RadioButton femaleButton;

    /**
     * Each goal row is a layout with goal_item_hint, goal_item_uint and goal_set_text children,
     * which are looked up by id on every access.
     */
    View stepsGoalRow;
    View distanceGoalRow;
    View calorieGoalRow;
    View floorGoalRow;
    View activeGoalRow;
    View waterGoalRow;

    /**
     * Copies the stored profile into the inputs, converts height and weight for display, and
     * checks the gender button that matches the stored code.
     */
    private void loadPersonInfo() {
        UserProfile entity = DataManager.getInstance().getUserProfileDao().getEntity();

        nameInput.setText(entity.getName());

        // The birthday is shown as yyyy/MM/dd, and Locale.US keeps the digits ASCII whatever the
        // device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(UserProfile.getTimeZoneId(entity)));
        instance.setTimeInMillis(entity.getBirthday().getTime());
        birthdayInput.setText(format.format(instance.getTime()));

        long height = entity.getHeight();
        // Takes the whole value of the stored weight and widens it to float, so the divisions
        // below keep their fractions.
        float weight = entity.getWeight().longValue() * 1.0F;

        long displayHeight = height;
        float displayWeight = weight;

        // With length unit code "1" the height is shown through cmToInch, cut to a whole number;
        // otherwise the stored value is shown as it is.
        if (entity.getLengthUnit().equals("1")) {
            displayHeight = (long) UnitConverter.cmToInch(height);
        }

        // Weight is shown either through gramToPound or divided by 1000; for example, a stored
        // 70500 becomes 70.5 before formatOneDecimal.
        if (entity.getWeightUnit().equals("1")) {
            displayWeight = (float) UnitConverter.gramToPound(weight);
        } else {
            displayWeight = weight / 1000;
        }

        weightInput.setText(UnitConverter.formatOneDecimal(displayWeight));
        heightInput.setText(String.valueOf(displayHeight));

        // Each unit label is the key whose value equals the stored unit code in the matching short
        // options list.
        StringKeyValueList shortOptions = new WeightUnitOptions().buildShortOptions();
        weightHint.setText(shortOptions.getKeyByValue(entity.getWeightUnit()));
        shortOptions = new LengthUnitOptions().buildShortOptions();
        heightHint.setText(shortOptions.getKeyByValue(entity.getLengthUnit()));

        // Gender code "1" checks the male button; any other code checks the female one.
        if (entity.getGender().equals("1")) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
    }

    /**
     * Sets the hint and unit labels of each goal row, then fills its input with the stored goal,
     * scaled the way saveSettings expects to read it back.
     */
    private void loadGoalHints() {
        ((TextView) stepsGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.goal_step_hint);
        ((TextView) distanceGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.goal_distance_hint);
        ((TextView) calorieGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.goal_calorie_hint);
        ((TextView) floorGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.goal_floor_hint);
        ((TextView) activeGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.goal_action_hint);

        ((TextView) waterGoalRow.findViewById(R.id.goal_item_hint)).setText(R.string.setting_goal_water_hint);

        ((TextView) stepsGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.goal_step_unit);
        ((TextView) distanceGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.goal_distance_unit);
        ((TextView) calorieGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.goal_calorie_unit);
        ((TextView) floorGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.goal_floor_unit);
        ((TextView) activeGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.goal_action_unit);

        ((TextView) waterGoalRow.findViewById(R.id.goal_item_uint)).setText(R.string.setting_goal_water_unit);

        // Distance is divided by 100000 as a double, so 520000 shows as 5.2. Calories use integer
        // division by 1000, so 2500700 shows as 2500. The other goals are shown unscaled.
        GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
        ((EditText) stepsGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf(entity.getSteps()));
        ((EditText) distanceGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf((1.0 * entity.getDistance()) / 100000));
        ((EditText) calorieGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf((entity.getCalories() / 1000)));
        ((EditText) floorGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf(entity.getFloor()));
        ((EditText) activeGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf(entity.getActive()));

        ((EditText) waterGoalRow.findViewById(R.id.goal_set_text)).setText(String.valueOf(entity.getWaterVolumes()));
    }

    /**
     * Must run before the other methods here, because each of them reads these fields.
     */
    protected void bindViews() {
        nameInput = (EditText) findView(R.id.setting_person_name);
        birthdayInput = (EditText) findView(R.id.setting_person_birthday);
        heightInput = (EditText) findView(R.id.setting_person_height);
        weightInput = (EditText) findView(R.id.setting_person_weight);

        heightHint = (TextView) findView(R.id.setting_person_height_hint);
        weightHint = (TextView) findView(R.id.setting_person_weight_hint);
        stepsGoalRow = findView(R.id.setting_person_goal_steps);
        distanceGoalRow = findView(R.id.setting_person_goal_distance);
        calorieGoalRow = findView(R.id.setting_person_goal_calories);
        floorGoalRow = findView(R.id.setting_person_goal_floor);
        activeGoalRow = findView(R.id.setting_person_goal_active);
        waterGoalRow = findView(R.id.setting_person_goal_water);
        maleButton = (RadioButton) findView(R.id.setting_person_male);
        femaleButton = (RadioButton) findView(R.id.setting_person_female);
    }

    /**
     * Making the field non-focusable keeps the soft keyboard from opening on a tap, so the date
     * picker opened by the click listener is the only way to edit it.
     */
    protected void setupBirthdayPicker() {
        birthdayInput.setFocusable(false);
        birthdayInput.setFocusableInTouchMode(false);
        birthdayInput.setOnClickListener(new BirthdayClickListener(this));
    }

    /**
     * Fills the profile fields before the goal rows; each step reads a fresh entity from
     * DataManager.
     */
    protected void loadData() {
        loadPersonInfo();
        loadGoalHints();
    }

    /**
     * Re-reads the stored profile and rewrites only the birthday text, in the same yyyy/MM/dd
     * format that loadPersonInfo uses.
     */
    protected void refreshBirthday() {
        UserProfile entity = DataManager.getInstance().getUserProfileDao().getEntity();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(UserProfile.getTimeZoneId(entity)));
        instance.setTimeInMillis(entity.getBirthday().getTime());

        birthdayInput.setText(format.format(instance.getTime()));
    }

    /**
     * Writes changed inputs back to the stored profile and goals, and returns true when either was
     * saved. Parsed inputs must be non-empty and numeric, because Long.valueOf, Double.valueOf and
     * Integer.valueOf throw NumberFormatException otherwise; shouldHideKeyboard checks
     * isInputEmpty before calling this.
     */
    protected boolean saveSettings() {
        boolean changed = false;

        UserProfile entity = DataManager.getInstance().getUserProfileDao().getEntity();

        String name = nameInput.getText().toString();
        if (!name.equals(entity.getName())) {
            entity.setName(name);
            changed = true;
        }

        // A checked female button maps to "0" and anything else to "1", the same codes that
        // loadPersonInfo reads.
        String gender = femaleButton.isChecked() ? "0" : "1";
        if (!gender.equals(entity.getGender())) {
            entity.setGender(gender);
            changed = true;
        }

        // The height text must be a whole number, because a decimal makes Long.valueOf throw.
        long newHeight = Long.valueOf(heightInput.getText().toString());
        long height = entity.getHeight();
        long savedHeight = newHeight;

        // The stored height is converted into the shown unit for the comparison, and the entered
        // value is converted back with inchToCm for saving. Without unit "1", a stored 175 and an
        // entered 175 mean no change.
        if (entity.getLengthUnit().equals("1")) {
            height = (long) UnitConverter.cmToInch(height);
            savedHeight = (long) UnitConverter.inchToCm(newHeight);
        }

        if (height != newHeight) {
            entity.setHeight(savedHeight);
            changed = true;
        }

        // The stored weight goes through the same division or gramToPound and formatOneDecimal as
        // the display, so re-entering the shown text compares equal. Without unit "1", entering
        // 70.5 saves 70500.
        Double newWeight = Double.valueOf(weightInput.getText().toString());
        double weight = entity.getWeight().longValue();
        double savedWeight = newWeight;

        if (entity.getWeightUnit().equals("1")) {
            weight = Double.valueOf(UnitConverter.formatOneDecimal((float) UnitConverter.gramToPound(weight)));
            savedWeight = UnitConverter.poundToGram(newWeight);
        } else {
            weight = Double.valueOf(UnitConverter.formatOneDecimal((float) weight / 1000.0F));
            savedWeight = newWeight * 1000;
        }

        // A weight change also overwrites the first of today's non-empty weight log entries, or
        // adds a new entry for today when there are none.
        if (weight != newWeight) {
            entity.setWeight((long) savedWeight);
            List<WeightLog2> logs = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(SBApplication.getToday());
            if (logs.size() != 0) {
                WeightLog2 last = logs.get(0);
                last.setWeight((long) savedWeight);
                DataManager.getInstance().getWeightLogDao().save(last);
            } else {
                // The new entry gets a null id, today's time, the saved weight, the value 5 and
                // the current date, in that constructor order.
                WeightLog2 newLog = new WeightLog2(null, SBApplication.getToday().getTime(), Long.valueOf((long) savedWeight), Long.valueOf(5L), SBApplication.getCurrentDate());
                DataManager.getInstance().getWeightLogDao().add(newLog);
            }
            changed = true;
        }

        // The profile is saved, with a new modify date, only when at least one of its fields
        // differed.
        if (changed) {
            entity.setModifyDate(SBApplication.getCurrentDate());
            DataManager.getInstance().getUserProfileDao().save(entity);
        }

        // Each goal is updated only when it differs from the stored value and is non-zero, so
        // entering 0 keeps the old goal.
        GoalEntity goalEntity = DataManager.getInstance().getGoalDao().getEntity();
        boolean goalChanged = false;

        int stepGoal = Integer.valueOf(((EditText) stepsGoalRow.findViewById(R.id.goal_set_text)).getText().toString());
        if (goalEntity.getSteps().intValue() != stepGoal && stepGoal != 0) {
            goalEntity.setSteps(stepGoal);
            goalChanged = true;
        }

        // Distance is compared at full precision but saved cut to one decimal. Entering 5.25
        // compares against 525000, and is stored as (int)(52.5)=52, times 100000, divided by 10,
        // which gives 520000.
        Double distance = Double.valueOf(((EditText) distanceGoalRow.findViewById(R.id.goal_set_text)).getText().toString());
        if (goalEntity.getDistance().intValue() != (int) (distance * 1000 * 100) && distance != 0) {
            goalEntity.setDistance((int) (distance * 10) * 1000 * 100 / 10);
            goalChanged = true;
        }

        // The entered calorie goal is multiplied by 1000 to match the stored scale, so 2500
        // becomes 2500000.
        int calorie = Integer.valueOf(((EditText) calorieGoalRow.findViewById(R.id.goal_set_text)).getText().toString()) * 1000;
        if (goalEntity.getCalories().intValue() != calorie && calorie != 0) {
            goalEntity.setCalories(calorie);
            goalChanged = true;
        }

        Integer activeGoal = Integer.valueOf(((EditText) activeGoalRow.findViewById(R.id.goal_set_text)).getText().toString());
        if (goalEntity.getActive().longValue() != activeGoal.intValue() && activeGoal != 0) {
            goalEntity.setActive(activeGoal.longValue());
            goalChanged = true;
        }

        int floorGoal = Integer.valueOf(((EditText) floorGoalRow.findViewById(R.id.goal_set_text)).getText().toString());
        if (goalEntity.getFloor().intValue() != floorGoal && floorGoal != 0) {
            goalEntity.setFloor(floorGoal);
            goalChanged = true;
        }

        int waterGoal = Integer.valueOf(((EditText) waterGoalRow.findViewById(R.id.goal_set_text)).getText().toString());
        if (goalEntity.getWaterVolumes().intValue() != waterGoal && waterGoal != 0) {
            goalEntity.setWaterVolumes(waterGoal);
            goalChanged = true;
        }

        // Goals are saved apart from the profile, also with a new modify date, and only when at
        // least one goal changed.
        if (goalChanged) {
            goalEntity.setModifyDate(SBApplication.getCurrentDate());
            DataManager.getInstance().getGoalDao().save(goalEntity);
        }

        return changed || goalChanged;
    }

    /**
     * Returns true when any of the four profile fields or any of the six goal fields is blank, a
     * weight with no digit counting as blank; the chain stops at the first blank goal.
     */
    public boolean isInputEmpty() {
        if (nameInput.getText().length() != 0
                && birthdayInput.getText().length() != 0
                && heightInput.getText().length() != 0
                && weightInput.getText().toString().replace(".", "").length() != 0) {
            return ((EditText) stepsGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0
                    ? true
                    : ((EditText) distanceGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0
                    ? true
                    : ((EditText) calorieGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0
                    ? true
                    : ((EditText) floorGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0
                    ? true
                    : ((EditText) activeGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0
                    ? true
                    : ((EditText) waterGoalRow.findViewById(R.id.goal_set_text)).getText().length() == 0;
        }
        // A blank name, birthday, height or weight ends the check here, and the goal rows are not
        // examined.
        return true;
    }
}
