/*
 * Subclass that, once its own XML inflation finishes, inflates l_week_day_selection_view into
 * itself and then runs ensureInitialized to bind the seven checkboxes. The inflated flag stops a
 * second inflation if onFinishInflate is called again.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dravoro.app.SportBracelet.R;

public final class WeekDaySelectionView_ extends WeekDaySelectionView {

    private boolean inflated = false;

    public WeekDaySelectionView_(Context context) {
        super(context);
    }

    public WeekDaySelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WeekDaySelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onViewsInflated() {
        ensureInitialized();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!inflated) {
            inflated = true;
            // Must come before ensureInitialized, because bindCheckBoxes finds the boxes by id
            // among these children.
            inflate(getContext(), R.layout.l_week_day_selection_view, this);
            onViewsInflated();
        }
    }

}
