/*
 * Draws one night's sleep as a horizontal strip of SleepSegment bars and shows a popup with a
 * segment's time range when it is tapped. setData turns a SleepLogEntry and its SleepLogRecord
 * periods into segments whose x-positions are proportional to time since the entry's start.
 * Status-0 records pad the head and tail so the strip spans the whole sleep time. onDraw paints
 * the segments and then the popup. onTouchEvent selects a segment on ACTION_DOWN and turns the
 * popup on with an ACTION_UP inside a segment; reset clears segments, selection and popup state.
 */
package com.dravoro.app.SportBracelet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SleepStatisticView extends View {

	/**
	 * Raw list of SleepSegment in record order, left to right.
	 */
	private List segments; // sleep stage
	private SleepSegment selectedSegment; // sleep detail
	private Paint fillPaint = new Paint();
	private Paint textPaint = new Paint();
	private final int textOffset = 12;
	private boolean showPopup = false;
	/**
	 * Top y, in pixels, of both the bars and the popup, starting at 12 dp.
	 */
	private int popupTop = DensityUtil.dip2px(getContext(), textOffset);
	private int measuredHeight; 
	private final int smallGap = DensityUtil.dip2px(getContext(), 2);
	private final int barColor = Color.parseColor("#9B9A9B");

	public SleepStatisticView(Context context) {
		this(context, null);
	}

	public SleepStatisticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		segments = new ArrayList();
		initPaints();
	}

	private int measureWidth(int measureSpec) {
		// Unspecified widths default to the screen width minus 10 px.
		int defaultWidth = SBApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 10;
		return resolveMeasure(measureSpec, defaultWidth);
	}

	private int resolveMeasure(int measureSpec, int defaultSize) {
		// With a default of 1070: AT_MOST 800 gives 800, EXACTLY 500 gives 500, UNSPECIFIED gives
		// 1070.
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		switch (mode) {
		case MeasureSpec.AT_MOST:
			return Math.min(defaultSize, size);
		case MeasureSpec.EXACTLY:
			return size;
		default:
			return defaultSize;
		}
	}

	private void drawPopup(Canvas canvas, String text, int center) {
		// Single-character text gets 8 dp of side padding, longer text 5 dp.
		boolean isSingleChar = text.length() == 1;
		int padding = DensityUtil.dip2px(getContext(), isSingleChar ? 8 : 5);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// The box is centred on center, as wide as the text plus padding on each side, and as tall
		// as the text plus textOffset in raw pixels plus two small gaps.
		Rect popupRegion = new Rect(center - bounds.width() / 2 - padding,
				popupTop,
				center + bounds.width() / 2 + padding,
				popupTop + bounds.height() + textOffset + smallGap * 2);
		NinePatchDrawable d = (NinePatchDrawable) getResources().getDrawable(R.drawable.popup_red);
		d.setBounds(popupRegion);
		d.draw(canvas);
		// textPaint is centre-aligned, so passing center as x centres the text in the box.
		canvas.drawText(text, center, popupTop + bounds.height() + smallGap, textPaint);
	}

	private int measureHeight(int measureSpec) {
		// Under UNSPECIFIED the height is 0, so a parent must supply a height for the view to
		// show.
		return resolveMeasure(measureSpec, 0);
	}

	// clear data
	public void reset() {
		initPaints();
		showPopup = false;
		popupTop = DensityUtil.dip2px(getContext(), textOffset);
		selectedSegment = null;
		segments = new ArrayList();
	}

	public void drawSegments(Canvas canvas) {
		for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
			SleepSegment s = (SleepSegment) iterator.next();
			s.draw(canvas);
		}
	}

	public void setData(SleepLogEntry entry, List records) {
		// A null entry is ignored and the previous segments stay.
		if (entry == null) {
			return;
		}
		segments = new ArrayList();
		int width = SBApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		// Sleep time is in minutes; 480 becomes 28,800,000 ms here.
		int totalSleepDuration = entry.getSleepTime().intValue() * 60 * 1000;

		Calendar startTime = SBApplication.getCurrentCalendar();
		startTime.setTime(entry.getStartTime());
		Calendar endTime = (Calendar) startTime.clone();
		endTime.add(Calendar.MINUTE, entry.getSleepTime().intValue());

		// records is changed in place here and below, so the caller's list gains the padding
		// records. An empty list becomes one status-0 record covering the whole sleep.
		if (records.size() == 0) {
			records.add(new SleepLogRecord(null, null, 
					Long.valueOf(startTime.getTimeInMillis()), 
					Long.valueOf(endTime.getTimeInMillis()), 
					Integer.valueOf(0), null));
		}

		// deal head
		long calendarStartTime = entry.getStartTime().getTime();
		// If sleep starts before the first record, the gap is filled. A status-0 first record is
		// stretched back to the start; otherwise a new status-0 record runs from the start to that
		// record, e.g. 0 to 10 minutes before a record at 10 to 60.
		if (startTime.getTimeInMillis() < ((SleepLogRecord) records.get(0)).getStartDate()) {
			SleepLogRecord firstRecord = (SleepLogRecord) records.get(0);
			SleepLogRecord headRecord = null;
			if (firstRecord.getSleepStatus().intValue() == 0) {
				headRecord = (SleepLogRecord) records.remove(0);
				headRecord = new SleepLogRecord(null, null, 
						Long.valueOf(startTime.getTimeInMillis()), 
						headRecord.getEndDate(), Integer.valueOf(0), null);
			} else {
				headRecord = new SleepLogRecord(null, null, 
						Long.valueOf(startTime.getTimeInMillis()), 
						Long.valueOf(firstRecord.getStartDate().longValue()),
						Integer.valueOf(0), null);
			}
			records.add(0, headRecord);
		}

		// deal tail
		if (endTime.getTimeInMillis() > ((SleepLogRecord) records.get(records.size() - 1)).getEndDate()) {
			SleepLogRecord lastRecord = (SleepLogRecord) records.get(records.size() - 1);
			SleepLogRecord tailRecord = null;
			if (lastRecord.getSleepStatus().intValue() == 0) {
				tailRecord = (SleepLogRecord) records.remove(records.size() - 1);
				tailRecord = new SleepLogRecord(null, null, tailRecord.getStartDate(),
						Long.valueOf(endTime.getTimeInMillis()),
						Integer.valueOf(0), null);
			} else {
				tailRecord = new SleepLogRecord(null, null, lastRecord.getEndDate(), 
						Long.valueOf(endTime.getTimeInMillis()), 
						Integer.valueOf(0), null);
			}
			records.add(tailRecord);
		}

		// status
		for (int i = 0; i < records.size(); i++) {
			SleepLogRecord record = (SleepLogRecord) records.get(i);
			SleepSegment segment = new SleepSegment(this);
			// start position
			if (segments.size() != 0) {
				segment.startPos = ((SleepSegment) segments.get(segments
						.size() - 1)).endPos;
			} else {
				// Example: width 1080, total 28,800,000 ms, record starting 7,200,000 ms in: 1080
				// × 7,200,000 / 28,800,000 = 270 px.
				segment.startPos = Float
						.valueOf(width
								* ((record.getStartDate().longValue() - calendarStartTime) * 1.0F)
								/ totalSleepDuration);
			}

			segment.endPos = Float
					.valueOf(width
							* ((record.getEndDate().longValue() - calendarStartTime) * 1.0F)
							/ totalSleepDuration);

			// record end == sleep end, full view 
			if (i == records.size() - 1)
				segment.endPos = width;

			segment.state = record.getSleepStatus();
			// onTouchEvent rebuilds this same vertical range for hit testing.
			segment.bounds = new RectF(segment.startPos,
					popupTop,
					segment.endPos,
					DensityUtil.dip2px(getContext(), 200 - popupTop));
			int segmentWidth = Math.round(segment.bounds.width());
			// Bitmap.createBitmap rejects a zero width, so very short segments get one pixel.
			if (segmentWidth == 0) 
				segmentWidth = 1;
			segment.bitmap = Bitmap.createBitmap(segmentWidth,
					Math.round(segment.bounds.height()),
					Bitmap.Config.ARGB_8888);
			segment.canvas = new Canvas(segment.bitmap);
			segment.startTime = SBApplication.getCurrentCalendar();
			segment.startTime.setTimeInMillis(record.getStartDate());
			segment.endTime = SBApplication.getCurrentCalendar();
			segment.endTime.setTimeInMillis(record.getEndDate());
			segments.add(segment);
		}
	}

	public void initPaints() {
		// reset calls this again, so paint changes made elsewhere return to these values.
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DensityUtil.sp2px(getContext(), 13));
		textPaint.setStrokeWidth(5.0F);
		textPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint.setAntiAlias(true);
		fillPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
		fillPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(barColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawSegments(canvas);
		// sleep detail
		if (showPopup && selectedSegment != null) {
			// Drawn after the segments so the popup stays on top.
			drawPopup(canvas, selectedSegment.getTimeRange(),
					selectedSegment.getCenter());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		measuredHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		Point p = new Point();
		p.x = (int) event.getX();
		p.y = (int) event.getY();
		Region region = new Region();
		// Every segment is tested on each event. An UP inside any segment shows the popup for
		// whichever segment the last DOWN selected, even if that was a different segment.
		if (segments != null || !segments.isEmpty()) {
			for (Iterator iterator = segments.iterator(); iterator.hasNext();) {
				SleepSegment s = (SleepSegment) iterator.next();
				region.set((int) s.startPos, 
						popupTop, 
						(int) s.endPos,
						DensityUtil.dip2px(getContext(), 200 - popupTop));
				if (region.contains(p.x, p.y)
						&& event.getAction() == MotionEvent.ACTION_DOWN) {
					selectedSegment = s;
					continue;
				}
				if (event.getAction() == MotionEvent.ACTION_UP
						&& region.contains(p.x, p.y)) {
					showPopup = true;
				}
			}
		}
		// Only DOWN and UP trigger a redraw; returning true keeps the rest of the gesture coming
		// to this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP)
			postInvalidate();
		return true;
	}
}
