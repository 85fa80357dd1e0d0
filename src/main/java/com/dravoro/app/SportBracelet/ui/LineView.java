/*
 * Draws a line chart with labels along the bottom, horizontal grid lines with value labels, points
 * joined by segments, and a popup over a tapped point. setBottomTextList must run before
 * setDataList, because it computes gridSpacing and the x positions in pointXs and supplies the
 * label count that setDataList checks against. setDataList turns the values into integers.
 * refreshLayout, which onMeasure also runs, then derives topPadding, plotHeight and the y
 * positions and builds or reuses LinePoint and LineSegment objects before posting updateRunnable.
 * onDraw paints the grid, lines, points and popup in that order, and touch events choose the
 * selected point.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.util.ProgressStepper;
import com.dravoro.app.SportBracelet.util.RangeFactory;

import java.util.ArrayList;

/**
 * 折线统计图
 */

public class LineView extends View {

	private LinePoint selectedPoint;
	private  boolean autoScale = true;
    /** 纵轴刻度步长 */
    private int yScaleStep=10;
	private Paint bottomPaint, valuePaint;
	private int measuredHeight;
	private int bottomTextOffset;
	private boolean labelsFitWidth = true;
	private int textHeight = 0;
	private ArrayList bottomTexts, dataValues;
	private Paint popupPaint;
	private int topPadding;
	private int plotHeight;
	private int leftPadding;
	private float gridSpacing;

	private final int popupMargin = 12;
	private final int popupLinePadding;
	private final int popupGap;
	private final int leftLabelOffset;
	private final int labelOffset;
	private final int zeroOffset = 0;
	private final int valueTextX;

	private ArrayList pointXs = new ArrayList();
	private ArrayList pointYs = new ArrayList();
	ArrayList points = new ArrayList();
	ArrayList segments = new ArrayList();
	final int popupPadding;
	final int chartPadding;

	private final int topMargin;
	private final int gridLineCount;
	private final int minGridStep;
	private final int labelColor;
    private boolean hasSelection=false;
	private ProgressStepper range;

	/**
	 * The grid count is the largest value plus one, with a floor of 4 that is also used when there
	 * is no data: values 2 and 9 give 10, values 1 and 2 give 4.
	 */
	private int getVerticalGridNum() {
		if (dataValues == null || dataValues.isEmpty()) {
			return 4;
		}

		int max = 4;
		for (int i = 0, len = dataValues.size(); i < len; i++) {
			if (max < (int) dataValues.get(i) + 1) {
				max = (int) dataValues.get(i) + 1;
			}
		}

		return max;
	}

	/**
	 * One interval fewer than there are labels, at least 1: 5 labels give 4, and a single label
	 * gives 1, so computeXPositions still makes 2 positions.
	 */
	private int getHorizontalGridNum() {
		int max = bottomTexts.size() - 1;
		if (max >= 1) {
			return max;
		} else {
			return 1;
		}
	}

	public LineView(Context context) {
		this(context, null);
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		topPadding = DensityUtil.dip2px(getContext(),12f);
		// Integer division runs before the multiplication: a converted value of 91 gives 30 * 4 =
		// 120.
		leftPadding = DensityUtil.dip2px(getContext(),30f)/3*4;
		gridSpacing = DensityUtil.dip2px(getContext(),45f);
		popupLinePadding = DensityUtil.dip2px(getContext(), 2);
		popupGap = DensityUtil.dip2px(getContext(), 5);
		leftLabelOffset = DensityUtil.sp2px(getContext(), 5);
		labelOffset = DensityUtil.sp2px(getContext(), 12);
		valueTextX = DensityUtil.sp2px(getContext(), 5) + 23;
		chartPadding = DensityUtil.dip2px(getContext(), 5);
		popupPadding = DensityUtil.dip2px(getContext(), 2);
		topMargin = DensityUtil.dip2px(getContext(), 12);
		gridLineCount = 4;
		minGridStep = 1;
		labelColor = Color.parseColor("#9B9A9B");
		// The number of 45dp columns that fit across the screen width.
		maxGridCount = SBApplication.getInstance().getResources().getDisplayMetrics().widthPixels
				/ DensityUtil.dip2px(getContext(), 45f);

        initPaints();
	}

	/**
	 * Adds rate unchanged, so callers must give it the sign of the direction: value 0, rate 3 and
	 * target 10 give 3, and value 9 snaps to 10 because the remaining distance 1 is smaller than
	 * 3.
	 */
	float moveTowards(float value, float rate, float target) {
		if (value != target) {
			float distance = target - value;
			if (Math.abs(distance) < Math.abs(rate))
				value = target;
			else
				value += rate;
		}
		return value;
	}

	private int measureSize(int measureSpec, int desiredSize) {
		int size = MeasureSpec.getSize(measureSpec);
		// AT_MOST caps the desired size, and EXACTLY
		// takes the given size. UNSPECIFIED keeps the desired size.
		switch (MeasureSpec.getMode(measureSpec)) {
			case MeasureSpec.AT_MOST:
				desiredSize = Math.min(desiredSize, size);
				break;
			case MeasureSpec.EXACTLY:
				desiredSize = size;
				break;
			default:
				break;
		}

		return desiredSize;
	}

	/**
	 * Steps pos toward dst and snaps when within speed: pos 10, dst 12 and speed 3 first give 13,
	 * then |12 − 13| = 1 < 3 sets it to 12.
	 */
	int moveTowardsInt(int pos, int dst, int speed) {
		if(pos < dst) {
			pos = pos + speed;
		}
		else if(pos > dst) {
			pos = pos - speed;
		}
		if(Math.abs(dst - pos) < speed) {
			pos = dst;
		}
		return pos;
	}

	/**
	 * Makes count + 1 evenly spaced x positions starting at leftPadding; the sum is a float, so
	 * the entries are Float, which drawGrid and buildPoints cast back.
	 */
	private void computeXPositions(int count) {
		pointXs.clear();

		for (int i = 0; i < count + 1; i++) {
			pointXs.add(leftPadding + gridSpacing * i + zeroOffset);
		}
	}


	int maxGridCount ;

	private void drawPoints(Canvas canvas) {
		if (points != null && !points.isEmpty()) {
			for (int i = 0, len = points.size(); i < len; i++) {
				LinePoint point = (LinePoint) points.get(i);
				point.draw(canvas);
			}
		}
	}



	/**
	 * The nine-patch bubble is sized from the text bounds plus horizontal padding, which is wider
	 * for one character, and sits above the point by popupMargin and popupGap. The text is centred
	 * on the point's x because popupPaint aligns to the centre.
	 */
	private void drawPopup(Canvas canvas, String text, Point point) {
		int paddingX = DensityUtil.dip2px(getContext(), 5);
		if (text.length() == 1) {
			paddingX = DensityUtil.dip2px(getContext(), 8);
		}
		int drawTitleX = point.x;
		int drawTitleY = -DensityUtil.dip2px(getContext(), 5) + point.y;

		Rect collideTitle = new Rect();
		popupPaint.getTextBounds(text, 0, text.length(), collideTitle);
		Rect collideRect = new Rect(
				drawTitleX - collideTitle.width() / 2 - paddingX, drawTitleY
						- popupMargin - collideTitle.height() - popupLinePadding
						* 2 - popupGap,
				collideTitle.width() / 2 + drawTitleX + paddingX, drawTitleY
						+ popupLinePadding - popupGap);

		NinePatchDrawable popupRed = (NinePatchDrawable) getResources()
				.getDrawable(R.drawable.popup_red);
		popupRed.setBounds(collideRect);
		popupRed.draw(canvas);
		canvas.drawText(text, drawTitleX, drawTitleY - popupMargin - popupGap,
				popupPaint);
	}


    /**
     * True when setDataList received Double values; shown labels are then divided by valueScale.
     */
    private boolean hasDecimalValues = false;
    /**
     * Divisor that turns the stored integers back into the shown decimals: 100, 10 or 1, depending
     * on how many factors of ten setDataList removed.
     */
    private double valueScale = 100;
	/**
	 * plotHeight is the vertical extent of the plot and depends on measuredHeight and the
	 * current topPadding. The stepper yields three positions; plot 300, max 12 and pos 4 give
	 * topPadding + 100.
	 */
	private void computeYScale(int max) {
		pointYs.clear();

      range = RangeFactory.createRange(max);
		// The plot leaves out the bottom label area: the tallest label height, both label offsets
		// and bottomTextOffset.
		plotHeight = measuredHeight - topPadding - textHeight
				- leftLabelOffset - labelOffset - bottomTextOffset;

		range.reset();
		for (int i = 0; i < 3; i++) {
			int pos = (int) range.next();
			// Integer math: plotHeight 300, pos 4 and max 12 give 1200 / 12 = 100.
			pointYs.add(topPadding + (plotHeight * pos) / max);
		}
	}

	private void drawLines(Canvas canvas) {
		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.parseColor("#2ac3c5"));
        // The stroke width is twice the converted 2dp value.
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(),2f)*2);
		for (int i = 0; i < segments.size(); i++) {
			LineSegment seg = (LineSegment) segments.get(i);
			seg.draw(canvas, linePaint);
		}
	}



	/**
	 * The order matters. updatePopupHeight sets topPadding, computeYScale derives plotHeight and
	 * pointYs from it, and buildPoints uses both.
	 */
	private void refreshLayout() {
		// The axis maximum comes from the stepper built for the grid count, and updatePopupHeight,
		// computeYScale and buildPoints all use it.
		int max = (int) RangeFactory.createRange(getVerticalGridNum()).getMax();
		updatePopupHeight(max);
		computeYScale(max);
		buildPoints(max);
	}

	private void buildPoints(int max) {
		if (dataValues != null && !dataValues.isEmpty()) {
			// Points beyond the existing count are created with a start y of 0, and existing ones
			// are updated in place, so a reload reuses the objects.
			int numops = (points.isEmpty() ? 0 : (points.size()));
			for (int i = 0, len = dataValues.size(); i < len; i++) {
				int pos = ((Float) pointXs.get(i)).intValue();
				int ops_x;
				int ops_start_y;
				// Higher values sit higher: the value max lands at topPadding, and 0 lands at
				// topPadding + plotHeight. pointXs needs at least as many entries as dataValues,
				// which the size check in setDataList provides.
				int pos_y = topPadding + (plotHeight * (max - (int) dataValues.get(i))) / max;

				int ops_y = pos_y;

			/* two scene: init and reload */
				if (i > numops - 1) {
					ops_x = pos;
					ops_start_y = 0;
					LinePoint point = new LinePoint(this, pos, ops_start_y, ops_x,
							ops_y, (Integer) dataValues.get(i));
					points.add(point);
				} else {
					LinePoint point = (LinePoint) points.get(i);
					point = point.update(pos, ops_y, (Integer) dataValues.get(i));
					points.set(i, point);
				}
			}

			// Trailing points beyond the new value count are removed: 7 points and 5 values drop
			// the last 2.
			int offset = points.size() - dataValues.size();
			for (int i = 0, len = offset; i < len; i++) {
				points.remove(points.size() - 1);// last index
			}

		}
		// Segments follow the same reuse pattern after a restart. Each segment is linked to the
		// previous one, the first one to null, and point i + 1 is given segment i.
		int numops = segments.isEmpty() ? 0 : (segments.size());
		for (int i = 0, len = segments.size(); i < len; i++) {
			LineSegment segment = (LineSegment) segments.get(i);
			segment.restart();
		}
		for (int i = 0; i + 1 < points.size(); i++) {
			/* two scene: init and reload */
			if (i > numops - 1) {
				LineSegment segment = new LineSegment(this,
						(LinePoint) points.get(i),
						(LinePoint) points.get(i + 1));
				segments.add(segment);
			} else {
				LineSegment segment = (LineSegment) segments.get(i);
				segment = segment.setEndpoints((LinePoint) points.get(i),
						(LinePoint) points.get(i + 1));
				segments.set(i, segment);
			}

			if (i == 0) {
				((LineSegment) segments.get(i)).setNext(null);
			} else {
				((LineSegment) segments.get(i))
						.setNext(((LineSegment) segments.get(i - 1)));
			}
			((LinePoint) points.get(i + 1))
					.setSegment(((LineSegment) segments.get(i)));

		}

		// n points need n − 1 segments, and never fewer than 0, so segments left over from a
		// longer data set are dropped.
		int offset = segments.size() - Math.max(points.size() - 1, 0);
		for (int i = 0, len = offset; i < len; i++) {
			segments.remove(segments.size() - 1);
		}

		// Removing a pending update first keeps one copy of updateRunnable queued when layout runs
		// repeatedly.
		this.removeCallbacks(updateRunnable);
		post(updateRunnable);

	}

	private void drawGrid(Canvas canvas) {
		Paint linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.0f));
		linePaint.setColor(getResources().getColor(R.color.center));

		// The baseline runs along the bottom of the plot, from the first x position to the right
		// edge.
		canvas.drawLine((Float) pointXs.get(0), topPadding + plotHeight,
				getWidth(), topPadding + plotHeight, linePaint);

		// Inner grid lines are drawn at alpha 99, then the alpha is restored.
		linePaint.setAlpha(99);
		for (int i = 0; i < pointYs.size(); i++) {
			canvas.drawLine((Float) pointXs.get(0), (Integer) pointYs.get(i),
					getWidth(), (Integer) pointYs.get(i), linePaint);
		}
		linePaint.setAlpha(255);

		// The stepper is reset so the value labels replay the positions computeYScale used. Each
		// label is the maximum minus the position, which matches the inverted y mapping, and it is
		// divided by valueScale in decimal mode.
		range.reset();
		for (int i = 0; i < pointYs.size(); i++) {
            if(hasDecimalValues) {
                canvas.drawText(String.valueOf((range.getMax() - range.next())/valueScale),
                        valueTextX,
                        (Integer) pointYs.get(i) + bottomPaint.getTextSize() / 2,
                        valuePaint);

            }else{
                canvas.drawText(String.valueOf((range.getMax() - range.next())),
                        valueTextX,
                        (Integer) pointYs.get(i) + bottomPaint.getTextSize() / 2,
                        valuePaint);


            }
		}

		// One label per x position, so pointXs must hold at least as many entries as bottomTexts.
		if (bottomTexts != null) {
			for (int i = 0, len = bottomTexts.size(); i < len; i++) {
				canvas.drawText((String) bottomTexts.get(i), ((Float) pointXs.get(i)).floatValue(),
						measuredHeight - bottomTextOffset, bottomPaint);
			}
		}
	}

	/**
	 * The space per value step is the height left above the labels divided by max + 2. If a popup
	 * would not fit in it, topPadding grows to the popup height plus paddings; otherwise it falls
	 * back to topMargin. The test reads the current topPadding, so the result can depend on the
	 * previous call.
	 */
	private void updatePopupHeight(int max) {
		if ((measuredHeight - topPadding - textHeight - leftLabelOffset)
                / (max + 2) < getPopupHeight()) {
			topPadding = getPopupHeight() +chartPadding+popupPadding+2;
		} else {
			topPadding = topMargin;
		}
	}

	/**
	 * The same rectangle as in drawPopup, measured for one character at the origin. Its height is
	 * the text height plus popupMargin plus three times popupLinePadding, since popupGap cancels
	 * out.
	 */
	private int getPopupHeight(){
		String popupMinText = "9";
		Rect collideTitle = new Rect();
		popupPaint.getTextBounds(popupMinText, 0, 1, collideTitle);
		Rect collideRect = new Rect(
				-collideTitle.width() / 2,
                -collideTitle.height() - popupMargin - popupLinePadding * 2 - popupGap,
                collideTitle.width() / 2,
                popupLinePadding - popupGap);
		return collideRect.height();
	}

	/**
	 * Clears the data and the selection and rebuilds the paints; gridSpacing, leftPadding,
	 * topPadding and textHeight keep their values.
	 */
	public void reset() {
		initPaints();
		dataValues = null;
		bottomTexts = null;
		pointXs = new ArrayList();
		pointYs = new ArrayList();
		points = new ArrayList();
        hasSelection=false;
        hasDecimalValues=false;
        valueScale=100.0;
	}
	/**
	 * Text sizes are in sp; setBottomTextList later copies bottomPaint into valuePaint.
	 */
	public  void initPaints(){
		popupPaint = new Paint();
		popupPaint.setAntiAlias(true);
		popupPaint.setColor(Color.WHITE);
		popupPaint.setTextSize(DensityUtil.sp2px(getContext(), 13f));
		popupPaint.setStrokeWidth(5f);
		popupPaint.setTextAlign(Paint.Align.CENTER);

		bottomPaint = new Paint();
		bottomPaint.setAntiAlias(true);
		bottomPaint.setTextSize(DensityUtil.sp2px(getContext(), 12f));
		bottomPaint.setTextAlign(Paint.Align.CENTER);
		bottomPaint.setStyle(Paint.Style.FILL);
		bottomPaint.setColor(labelColor);

	}

	private Runnable updateRunnable = new LineViewAnimator(this);

	@Override
	protected void onDraw(Canvas canvas) {
		drawGrid(canvas);
		drawLines(canvas);
		drawPoints(canvas);

        // A popup shows only after a touch sequence has set selectedPoint on ACTION_DOWN and
        // hasSelection on ACTION_UP; decimal mode divides the stored integer label by valueScale.
        if ( hasSelection && selectedPoint != null) {
            if(hasDecimalValues){
                drawPopup(canvas, String.valueOf(selectedPoint.label / valueScale), selectedPoint.getPoint());

            }else{
                drawPopup(canvas, String.valueOf(selectedPoint.label), selectedPoint.getPoint());
            }
        }
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		int width = resolveWidth(widthMeasureSpec);
		measuredHeight = resolveHeight(heightMeasureSpec);
		// Layout is rebuilt on each measure because plotHeight depends on measuredHeight.
		refreshLayout();
		setMeasuredDimension(width, measuredHeight);
	}

	boolean pressed;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point point = new Point();
		point.x = (int) event.getX();
		point.y = (int) event.getY();

		Region region = new Region();
		// Each point's hit box is a square that reaches half a grid spacing on every side of the
		// point's current position.
		int width = Float.valueOf(gridSpacing).intValue()/2;

		if (points != null || !points.isEmpty()) {
			for (int i = 0, len = points.size(); i < len; i++) {
				LinePoint currentPoint = (LinePoint) points.get(i);
                region.set(currentPoint.currentX - width, currentPoint.currentY - width, currentPoint.currentX + width, currentPoint.currentY + width);
				// ACTION_DOWN inside a box makes that point the selection; ACTION_UP inside any
				// box turns the popup on.
				if (region.contains(point.x, point.y) && event.getAction() == MotionEvent.ACTION_DOWN) {
					selectedPoint = currentPoint;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (region.contains(point.x, point.y)) {
                        hasSelection = true;
                    }
                }
			}
		}



        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            postInvalidate();
        }

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				break;
			case MotionEvent.ACTION_UP:
				// performClick fires only for an ACTION_UP that follows an ACTION_DOWN seen by
				// this view.
				if (pressed) {
					pressed = false;
					performClick();
				}
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}

	private int resolveWidth(int measureSpec) {
		// The desired width is the screen width minus 10 pixels, capped or replaced by the spec.
		return measureSize(measureSpec, SBApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels-10);
	}

	private int resolveHeight(int measureSpec) {
		// The desired height is 0, so AT_MOST and UNSPECIFIED specs measure 0 and a visible chart
		// needs an EXACTLY height.
		return measureSize(measureSpec, 0);
	}

	public void setBottomTextList(ArrayList bottomTextList) {
        // Setting labels drops the current data, so setDataList must be called again.
        dataValues=null;
		this.bottomTexts = bottomTextList;
		String maxLenStr = "";
		Rect rect_gridX = new Rect();
		bottomTextOffset = DensityUtil.sp2px(getContext(), 10);
		int paddingX = 0;
		for (int i = 0; i < bottomTextList.size(); i++) {
			String displayedLabel = (String) bottomTextList.get(i);
			bottomPaint.getTextBounds(displayedLabel, 0, displayedLabel.length(),
					rect_gridX);

			// textHeight only grows across calls and keeps the tallest label seen.
			if (textHeight < rect_gridX.height()) { /*需要更新最大高度*/
				textHeight = rect_gridX.height();
			}
			if (labelsFitWidth && paddingX < rect_gridX.width()) {
				paddingX = rect_gridX.width();
				maxLenStr = displayedLabel;
			}
			// bottomTextOffset starts at 10sp and grows to the largest distance any label reaches
			// below its baseline.
			if (bottomTextOffset < Math.abs(rect_gridX.bottom)) {
				bottomTextOffset = Math.abs(rect_gridX.bottom);
			}

		}

		if (labelsFitWidth) {
			if (gridSpacing < paddingX) {
				gridSpacing = paddingX
						+ (int) bottomPaint.measureText(maxLenStr, 0, 1);
			}
			if (leftPadding < paddingX / 2) {
				leftPadding = paddingX / 2;
			}
		}
		int num = bottomTextList.size();
		if(num>25){
			num--;
		}
		// The spacing shares the screen width left after valueTextX and leftPadding among the
		// labels, with one slot fewer above 25 labels: screen 1080, valueTextX 38 and leftPadding
		// 120 with 7 labels give 922 / 7 ≈ 131.7.
		gridSpacing = (SBApplication.getInstance().getResources().getDisplayMetrics().widthPixels - valueTextX - leftPadding) * 1.0f / num;

		valuePaint = new Paint(bottomPaint);
		valuePaint.setTextSize(DensityUtil.sp2px(getContext(), 12f));
    // Above 25 labels the bottom text shrinks to 9sp.
    if(num>25){
        bottomPaint.setTextSize(DensityUtil.sp2px(getContext(), 9f));

    }else{
        bottomPaint.setTextSize(DensityUtil.sp2px(getContext(), 12f));


    }
		computeXPositions(getHorizontalGridNum());
	}

	public void setDataList(ArrayList dataList) {
        valueScale=100.0;
        hasDecimalValues=false;
		// An empty list is rejected.
		if (dataList.size() == 0) {
			throw new RuntimeException(
					"dacer.LineView error: dataList.size() > bottomTextList.size() !!!");
		}


        int scaleNumber=100;

        // Only the first element's type is checked, so every element must be a Double. Values are
        // multiplied by 100 and rounded: 2.5 and 3.0 become 250 and 300, then 25 and 30 with
        // valueScale 10, while 2.0 and 3.0 end as 2 and 3 with valueScale 1. Labels are still
        // formatted as doubles, e.g. 2.0.
        if(dataList.get(0) instanceof Double){
            ArrayList temp_datas=(ArrayList)dataList.clone();
            dataList=new ArrayList();
            for(Object d : temp_datas){
                dataList.add((int) Math.round((double)d*scaleNumber));
            }
			boolean precision = true;
			for(int i : (ArrayList<Integer>)dataList){
				if(i%10!=0){
					precision=false;
					break;
				}
			}
			if(precision){
				ArrayList temp=new ArrayList();
				for(int i : (ArrayList<Integer>)dataList){
					temp.add(i/10);
				}
				dataList=temp;
                valueScale=10;
			}

			boolean precision1 = true;
			for(int i : (ArrayList<Integer>)dataList){
				if(i%10!=0){
					precision1=false;
					break;
				}
			}
			if(precision1){
				ArrayList temp=new ArrayList();
				for(int i : (ArrayList<Integer>)dataList){
					temp.add(i/10);
				}
				dataList=temp;
                valueScale=1;
			}

            hasDecimalValues=true;

        }
        this.dataValues = dataList;

		// Needs bottomTexts from setBottomTextList; more values than labels is rejected.
		if (dataList.size() > bottomTexts.size()){
			throw new RuntimeException(
					"dacer.LineView error: dataList.size() > bottomTextList.size() !!!");
		}

		// With autoScale, yScaleStep becomes the first power of 3 not below max / 3: max 100 gives
		// 33, so the steps 1, 3, 9, 27, 81 end at 81.
		if (autoScale) {
			int max=0;
            for(Integer data : (ArrayList<Integer>) dataValues){
                if(max < data.intValue()){
                    max = data;
                }
            }
            //调整坐标点
            yScaleStep = 1;
            while (max / 3 > yScaleStep) yScaleStep *= 3;
        }

		// Rebuilds positions and points, clears any selection and schedules a redraw.
		refreshLayout();

        hasSelection=false;
		setMinimumWidth(0);
		postInvalidate();
	}
}
