/*
 * Collects arguments and creates a FoodLogFragment. setCalendar stores the day in milliseconds
 * under "calendar", which setupViews reads, and returns the builder for chaining.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.os.Bundle;

public class FoodLogFragmentBuilder {
    private Bundle arguments;

    FoodLogFragmentBuilder() {
        arguments = new Bundle();
    }

    public FoodLogBaseFragment build() {
        FoodLogBaseFragment fragment = new FoodLogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public FoodLogFragmentBuilder setCalendar(long calendar) {
        arguments.putLong("calendar", calendar);
        return this;
    }
}
