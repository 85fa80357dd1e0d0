/*
 * Renders a ring progress indicator into a private ARGB buffer: an icon surrounded by a thin track
 * circle and a thick progress arc. advance() grows the sweep by a step that depends on the current
 * sweep, and isFinished() snaps the sweep to maxSweep once reached. draw() clears the buffer and
 * repaints track, arc and icon, and callers read the result through getBuffer(). maxSweep starts
 * at 0, so until setMaxSweep is called, draw clamps any sweep to 0.
 */
package com.dravoro.app.SportBracelet.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

class ProgressRing {
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private float startAngle;
    private float sweep;
    private float maxSweep;
    public Bitmap icon;
    private RectF outerRect;
    private RectF trackRect;
    private RectF progressRect;
    public Paint progressPaint;
    public Paint trackPaint;


    public ProgressRing(Bitmap icon, float density) {
        // The cast applies to density before multiplying, so density 1.5 gives padding 1, track
        // shrink 2 and bar shrink 1, while the stroke widths below use the full 1.5.
        int padding = (int) density * 1;
        int progressTrackShrink = (int) density * 2;
        int progressBarShrink = (int) density * 1;

        this.icon = icon;

        outerRect = new RectF(0, 0, this.icon.getWidth() + padding,
                this.icon.getHeight() + padding);
        trackRect = new RectF(progressBarShrink, progressBarShrink,
                this.icon.getWidth() + padding - progressBarShrink,
                this.icon.getHeight() + padding - progressBarShrink);
        // With a 100x100 icon at density 2, outerRect is 102x102, trackRect is (2,2,100,100) and
        // progressRect is (7,7,95,95).
        progressRect = new RectF(progressTrackShrink + 3, progressTrackShrink + 3,
                this.icon.getWidth() + padding - progressTrackShrink - 3,
                this.icon.getHeight() + padding - progressTrackShrink - 3);
        // Buffer is one pixel wider and taller than the rounded outer size.
        buffer = Bitmap.createBitmap(Math.round(outerRect.width()) + 1,
                Math.round(outerRect.height()) + 1, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        // In Canvas.drawArc, 270 degrees is the top of the circle, and sweeps run clockwise.
        startAngle = 270;
        sweep = 0.f;

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.BLACK);
        progressPaint.setStrokeWidth(6 * density);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.BLACK);
        trackPaint.setStrokeWidth(1 * density);
    }

    /**
     * The cast binds to sweep + 0.5 before the integer division, so the step grows with progress:
     * sweep 0 gives 3, sweep 299 gives 299 / 30 + 3 = 12, and any sweep of 330 or more gives 15.
     */
    private float computeStep(float sweep) {
        int step = 30;
        int ret = (int) (sweep + 0.5f) / step + 3;
        if (sweep >= 330) {
            ret = step / 2;
        }

        return ret;
    }

    public void setMaxSweep(float sweep) {
        this.maxSweep = sweep;
    }

    /**
     * arg is not read; each call adds one step.
     */
    public void advance(Object arg) {
        sweep += computeStep(sweep);
    }

    public void draw(boolean forceDraw) {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Clearing with CLEAR mode makes the whole buffer transparent before each repaint.
        bufferCanvas.drawPaint(clearPaint);
        int trackDrawOffset = 0;
        if (sweep == 0) {
            trackDrawOffset = 0;
        } else {
            // Once progress has begun, the track starts 5 degrees past the arc's end and is
            // shortened by the same 5 degrees, leaving a gap.
            trackDrawOffset = 5;
        }

        // forceDraw jumps straight to maxSweep without animating.
        if (forceDraw || sweep > maxSweep) {
            sweep = maxSweep;
        }

        // For a full ring (360 up to 361 degrees), the track is drawn with zero sweep and the arc
        // starts exactly at the top.
        if (sweep - 360 >= 0 && sweep - 360 < 1) {
            bufferCanvas.drawArc(trackRect, 0, 0, false, trackPaint);
            bufferCanvas.drawArc(progressRect, startAngle, sweep, false,
                    progressPaint);
        } else {
            bufferCanvas.drawArc(trackRect, startAngle + sweep + 5, 360 - sweep
                    - trackDrawOffset, false, trackPaint);
            // Otherwise the arc starts 2 degrees after the top.
            bufferCanvas.drawArc(progressRect, startAngle + 2, sweep, false,
                    progressPaint);
        }

        bufferCanvas.drawBitmap(icon, 0 + outerRect.left, 0 + outerRect.top,
                null);
    }

    public void recycle() {
    }

    /**
     * Compares whole degrees and snaps on success: sweep 90.2 against maxSweep 90.9 gives 90 >=
     * 90, so it finishes and sweep becomes 90.9.
     */
    public boolean isFinished() {
        boolean finished = false;
        int currentSweep = (int) sweep, targetSweep = (int) maxSweep;
        if (currentSweep >= targetSweep) {
            sweep = maxSweep;
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    public float getWidth() {
        return outerRect.width();
    }

    public float getHeight() {
        return outerRect.height();
    }

    public Bitmap getBuffer() {
        return buffer;
    }
}
