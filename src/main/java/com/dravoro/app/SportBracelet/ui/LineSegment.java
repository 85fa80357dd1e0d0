/*
 * Draws an animated line between two LinePoints of a LineView. The drawn end (currentX, currentY)
 * starts at the start point and each advance() moves it toward the end point. Segments are chained
 * through next, and a segment neither advances nor draws until its next segment has arrived, so a
 * chain reveals from its last link backward.
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

class LineSegment {
    final LineView owner;
    LinePoint start;
    LinePoint end;
    LineSegment next;
    int totalFrames;
    float currentX;
    float currentY;
    float speedX;
    float speedY;

    LineSegment(LineView owner, LinePoint start, LinePoint end) {
        this.owner = owner;
        totalFrames = owner.maxGridCount;
        initialize(start, end);
    }

    private float step(float value, float target, float rate) {
        return owner.moveTowards(value, rate, target);
    }

    private void initialize(LinePoint start, LinePoint end) {
        this.start = start;
        this.end = end;

        currentX = this.start.getX();
        currentY = this.start.getY();
        // speedX is maxGridCount and speedY keeps the slope: start (0,100), end (50,0) and
        // maxGridCount 10 give speedY = 10 * (-100 / 50) = -20. Equal x values make this a float
        // division by zero.
        speedX = totalFrames;
        speedY = speedX * ((this.end.getY() - this.start.getY()) / (this.end.getX() - this.start
                .getX()));
    }

    LineSegment setEndpoints(LinePoint start, LinePoint end) {
        initialize(start, end);
        return this;
    }

    public void draw(Canvas c, Paint paint) {
        if (next == null || next.isArrived()) {
            c.drawLine(start.getX(), start.getY(), currentX, currentY, paint);
        }
    }

    void setNext(LineSegment next) {
        this.next = next;
    }

    /**
     * Arrival needs both coordinates within 0.001 of the end point.
     */
    boolean isArrived() {
        return (Math.abs(currentX - end.getX()) < 0.001f && Math.abs(currentY
                - end.getY()) < 0.001f);
    }

    void advance() {
        if (next == null || next.isArrived()) {
            currentX = step(currentX, end.getX(), speedX);
            currentY = step(currentY, end.getY(), speedY);
        }
    }

    /**
     * Sets both endpoints to start, so the line has zero length and counts as arrived at once; the
     * previous end is dropped.
     */
    public void restart() {
        setEndpoints(start, start);
    }
}
