/*
 * Describes the three weight-loss plan levels. Each factory reads the profile's weight unit and
 * picks a signed weekly rate string with a matching unit hint. It pairs these with a fixed daily
 * calorie deficit, a title, a colour and a level index.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.UserProfile;

public class PlanIntensity {
  String rate;
  int calories;
  int unitRes;
  int titleRes;
  int colorRes;// text color of the rate
  int level;

  private PlanIntensity(int calories, String rate, int unitRes, int titleRes, int colorRes, int level) {
    this.calories = calories;
    this.rate = rate;
    this.titleRes = titleRes;
    this.colorRes = colorRes;
    this.level = level;
    this.unitRes = unitRes;
  }

  public static PlanIntensity createEasy(UserProfile profile) {
    String rate;
    int unitRes;
    String userUnit = profile.getWeightUnit();

    // Unit "1" selects the pound rate and hint. Every other value, including an unknown one, falls
    // back to kilograms.
    if (userUnit.equals("1")) {
      rate = "-0.5";
      unitRes = R.string.main_ui_weight_pound_hint;

    } else {
      rate = "-0.2";
      unitRes = R.string.main_ui_weight_kg_hint;
    }

    // Easy plan: a 250 calorie daily deficit at level 0.
    return new PlanIntensity(250, rate, unitRes, R.string.food_plan_level_easy_title, R.color.food_plan_easy, 0);
  }

  public static PlanIntensity createMedium(UserProfile profile) {
    String rate;
    int unitRes;
    String userUnit = profile.getWeightUnit();

    if (userUnit.equals("1")) {
      rate = "-1.0";
      unitRes = R.string.main_ui_weight_pound_hint;

    } else {
      rate = "-0.5";
      unitRes = R.string.main_ui_weight_kg_hint;
    }

    // Medium plan: 500 calories a day at level 1.
    return new PlanIntensity(500, rate, unitRes, R.string.food_plan_level_medium_title, R.color.food_plan_medium, 1);
  }

  public static PlanIntensity createHard(UserProfile profile) {
    String rate;
    int unitRes;
    String userUnit = profile.getWeightUnit();

    if (userUnit.equals("1")) {
      rate = "-1.5";
      unitRes = R.string.main_ui_weight_pound_hint;

    } else {
      rate = "-0.7";
      unitRes = R.string.main_ui_weight_kg_hint;
    }

    // Hard plan: 750 calories a day at level 2.
    return new PlanIntensity(750, rate, unitRes, R.string.food_plan_level_hard_title, R.color.food_plan_hard, 2);
  }

  public int getCalories() {
    return calories;
  }

  public String getRate() {
    return rate;
  }

  public int getUnitRes() {
    return unitRes;
  }

  public int getTitleRes() {
    return titleRes;
  }

  public int getColorRes() {
    return colorRes;
  }

  public int getLevel() {
    return level;
  }

}
