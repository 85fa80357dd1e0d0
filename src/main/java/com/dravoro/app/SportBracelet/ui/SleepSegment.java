/*
 * Holds one span of a sleep chart in SleepStatisticView: its horizontal extent, start and end
 * times, a state, and an offscreen bitmap with its canvas. draw() floods that bitmap with the
 * state's color and copies it onto the target canvas at the top-left of bounds. The constructor
 * sets none of bitmap, canvas or bounds, so they must be assigned before draw().
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.TimeTextFormatter;

import java.util.Calendar;

class SleepSegment {
    final SleepStatisticView owner;
    float startPos;
    float endPos;
    int state;
    Calendar startTime;
    Calendar endTime;
    public Bitmap bitmap;
    public Canvas canvas;
    public RectF bounds;

    SleepSegment(SleepStatisticView owner) {
        this.owner = owner;
    }

    /**
     * Produces "start - end" with both times formatted by TimeTextFormatter in the owner's
     * context.
     */
    public String getTimeRange() {
        StringBuffer sb = new StringBuffer();
        sb.append(TimeTextFormatter.formatCalendarTime(owner.getContext(),
                startTime));
        sb.append(" - ");
        sb.append(TimeTextFormatter.formatCalendarTime(owner.getContext(),
                endTime));
        return sb.toString();
    }

    public void draw(Canvas c) {
        // States 0, 1 and 2 pick the deep, restless and awake colors; any other state leaves the
        // bitmap's previous content.
        switch (state) {
            case 0:
                canvas.drawColor(owner.getContext().getResources()
                        .getColor(R.color.sleep_deep_sleep));
                break;
            case 1:
                canvas.drawColor(owner.getContext().getResources()
                        .getColor(R.color.sleep_restless));
                break;
            case 2:
                canvas.drawColor(owner.getContext().getResources()
                        .getColor(R.color.sleep_awake));
                break;
        }
        c.drawBitmap(bitmap, bounds.left, bounds.top, null);
    }

    /**
     * The cast truncates the sum before halving: startPos 10.6 and endPos 20.7 give 31 / 2 = 15.
     */
    public int getCenter() {
        return (int) (endPos + startPos) / 2;
    }
}
