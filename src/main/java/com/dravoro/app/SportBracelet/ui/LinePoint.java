/*
 * Models one animated data point of a LineView. advance() moves the current position toward
 * (centerX, centerY) and grows three radii toward limits taken from chartPadding and popupPadding.
 * It does so only once the linked LineSegment is absent or has arrived, so the point appears after
 * its line reaches it. draw() paints the dot at the target center, plus a filled ring with a white
 * center once the inner radius is full. update() retargets the point and resets every radius to
 * zero, so the growth replays.
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

class LinePoint {
    final LineView lineView;
    LineSegment segment;
    int centerX;
    int centerY;
    int label;
    int currentX;
    int currentY;
    int moveStepPx;
    float dotRadius;
    float innerRadius;
    float outerRadius;
    float stepX;
    float stepY;
    private Paint fillPaint;
    private Paint whitePaint;

    /**
     * Each rate is a tenth of a limit; with popupPadding 15, stepY is (15 + 5) / 10 = 2.0.
     */
    LinePoint(LineView view, int startX, int startY, int x, int y, Integer value) {
        this.lineView = view;
        // Positional step is 10 dp in pixels, so it scales with screen density.
        moveStepPx = DensityUtil.dip2px(view.getContext(), 10);
        stepX = (view.chartPadding + 4) / 10f;
        stepY = (view.popupPadding + 5) / 10f;
        currentX = startX;
        currentY = startY;
        setValues(x, y, value);
    }

    private float step(float value, float rate, float target) {
        return lineView.moveTowards(value, rate, target);
    }

    /**
     * value is unboxed into label, so a null Integer throws NullPointerException here.
     */
    private void setValues(int x, int y, Integer value) {
        centerX = x;
        centerY = y;
        label = value;
        // Zeroing all three radii makes isAtTarget false again and hides the ring until it
        // regrows.
        dotRadius = outerRadius = innerRadius = 0;
        initPaints();
    }

    /**
     * Paints are created only on the first call, so repeated update() calls reuse them.
     */
    private void initPaints() {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setColor(Color.parseColor("#2ac3c5"));

            whitePaint = new Paint(fillPaint);
            whitePaint.setColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Returns the animated current position, while getX and getY return the target center.
     */
    Point getPoint() {
        return new Point(currentX, currentY);
    }

    LinePoint update(int x, int y, Integer value) {
        setValues(x, y, value);
        return this;
    }

    void draw(Canvas c) {
        // The outer ring and its white center appear only once innerRadius has reached lineView.popupPadding +
        // 7, within 0.001.
        if (Math.abs(innerRadius - lineView.popupPadding - 7) < 0.001f) {
            c.drawCircle(centerX, centerY, outerRadius, fillPaint);
            c.drawCircle(centerX, centerY, innerRadius, whitePaint);
        }
        c.drawCircle(centerX, centerY, dotRadius, fillPaint);
    }

    void setSegment(LineSegment segment) {
        this.segment = segment;
    }

    boolean isAtTarget() {
        // Done once outerRadius reaches lineView.chartPadding + 4. That is the limit passed for it in advance(),
        // so the two must stay in sync.
        return (Math.abs(outerRadius - lineView.chartPadding - 4) < 0.001f);
    }

    /**
     * Position moves in moveStepPx increments; the radii grow at rate stepY toward their own
     * limits.
     */
    void advance() {
        if (segment == null || segment.isArrived()) {
            currentX = lineView.moveTowardsInt(currentX, centerX,
                    moveStepPx);
            currentY = lineView.moveTowardsInt(currentY, centerY,
                    moveStepPx);
            if (centerX == 30) {
                System.out.println("");
            }

            // Outer limit chartPadding + 4 is the value isAtTarget checks.
            outerRadius = step(outerRadius, stepY, lineView.chartPadding + 4);
            // Inner limit popupPadding + 7 is the value draw checks before painting the ring.
            innerRadius = step(innerRadius, stepY, lineView.popupPadding + 7);
            dotRadius = step(dotRadius, stepY, lineView.popupPadding + 5);
        }
    }

    /**
     * LineSegment reads these target coordinates as its endpoints.
     */
    public float getX() {
        return centerX;
    }

    public float getY() {
        return centerY;
    }
}
