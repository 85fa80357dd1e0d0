/*
 * Holds one bar of a BarView chart: its value, its top offset inside the chart, its center x and
 * its width. update() moves the same object to new values so it can be reused, and draw() writes
 * into the owner's shared barRect, then paints it.
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

class BarSegment {
    final BarView owner;
    int top;
    int centerX;
    int value;
    int barWidth;

    public BarSegment(BarView owner, int value, int top, int x, int barWidth) {
        this.owner = owner;
        setValues(value, top, x);
        this.barWidth = barWidth;
        this.value = value;
    }

    private void setValues(int value, Integer top, int centerX) {
        this.top = top;
        this.centerX = centerX;
        this.value = value;
    }

    /**
     * Anchor sits at the bar's center x, 6 dp below the bar's top, in view coordinates (chartTop
     * added).
     */
    Point getAnchorPoint() {
        return new Point(centerX, owner.chartTop + top
                + DensityUtil.dip2px(owner.getContext(), 6));
    }

    public BarSegment update(int value, int top, int centerX) {
        setValues(value, top, centerX);
        return this;
    }

    /**
     * Bar spans from its top down to chartTop + chartHeight; barWidth 9 gives 4 pixels on each
     * side of centerX.
     */
    public void draw(Canvas c, Paint paint) {
        owner.barRect.set(centerX - barWidth / 2, owner.chartTop + top, centerX + barWidth
                / 2, owner.chartTop + owner.chartHeight);
        c.drawRect(owner.barRect, paint);
    }
}
