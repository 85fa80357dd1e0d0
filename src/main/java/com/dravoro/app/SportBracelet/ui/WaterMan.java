/*
 * Custom view that draws a grey figure bitmap and paints the blue bitmap over only its bottom
 * part, as set by the water level. onMeasure picks a size that keeps the bitmap's aspect ratio.
 * onSizeChanged derives the scale factor and the centred destination rectangle that onDraw then
 * reads, so drawing depends on a size change having happened first. setWaterLevel stores the
 * fraction and requests a redraw.
 */
package com.dravoro.app.SportBracelet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.app.SportBracelet.R;

public class WaterMan extends View
{
	private Bitmap	greyBitmap;

	private Bitmap	blueBitmap;

	/**
	 * Uniform scale applied to both bitmaps, set in onSizeChanged.
	 */
	private float	scale;

	/**
	 * Where the scaled bitmap sits in view coordinates; null until onSizeChanged runs.
	 */
	private Rect	bounds;

	/**
	 * Share of the figure's height filled blue, measured from the bottom: 0 shows all grey, 1
	 * shows all blue.
	 */
	private double	waterLevel	= 0.0;

	private final Matrix matrix = new Matrix();

	private  final Path	 clipPath = new Path();

	public WaterMan(Context context)
	{
		this(context, null);
	}

	public WaterMan(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WaterMan(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	@SuppressLint("NewApi")
	private void loadBitmaps()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Software layer, because onDraw clips with a Path, which hardware-accelerated
			// canvases on older API levels do not support.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		greyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mangrey);
		blueBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.manblue);
	}

	/**
	 * 水位比例
	 */
	public void setWaterLevel(double waterPercent)
	{
		// The value is not clamped, so anything outside 0 to 1 moves the clip edge beyond the
		// figure.
		waterLevel = waterPercent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		int canvasSave = canvas.save();

		canvas.clipRect(bounds);
		// After clipping to bounds, the origin moves to its corner, so the bitmaps drawn at 0,0
		// with the scale matrix land exactly inside bounds.
		canvas.translate(bounds.left, bounds.top);

		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.drawBitmap(greyBitmap, matrix, null);

		int canvasSave2 = canvas.save();

		// The clip starts at height times (1 - level). Example: bounds height 200 and level 0.25
		// give a top of 150, so blue covers the lowest 50 pixels.
		clipPath.reset();
		clipPath.addRect(0, (int) (bounds.height() * (1.0 - waterLevel)), bounds.width(),
				bounds.height(), Path.Direction.CW);

		canvas.clipPath(clipPath);
		canvas.drawBitmap(blueBitmap, matrix, null);

		// Drops the water clip first, then the outer restore undoes the bounds clip and the
		// translation.
		canvas.restoreToCount(canvasSave2);

		canvas.restoreToCount(canvasSave);
	}

	/**
	 * Sizes the view to the bitmap's aspect ratio. Example with a 100x200 bitmap, no padding,
	 * width EXACTLY 300 and height AT_MOST 1000: height becomes min(1000, 200) = 200, width is
	 * recomputed as 200*100/200 = 100, and the EXACTLY branch sets height back to 200. The result
	 * is 100x200 even though the exact width was 300.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		int paddingWidth = getPaddingLeft() + getPaddingRight();
		int paddingHeight = getPaddingTop() + getPaddingBottom();

		int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);

		// 宽度不受限制就等于图片宽度
		if (measuredWidthMode == MeasureSpec.UNSPECIFIED)
		{
			measuredWidth = greyBitmap.getWidth() + paddingWidth;
		}

		// 高度不受限制就等于图片高度
		if (measuredHeightMode == MeasureSpec.UNSPECIFIED)
		{
			measuredHeight = greyBitmap.getHeight() + paddingHeight;
		}

		// 高度自适应
		if (measuredHeightMode == MeasureSpec.AT_MOST)
		{
			// Caps height at the raw bitmap height, without adding padding.
			measuredHeight = Math.min(measuredHeight, greyBitmap.getHeight());
		}
		else
		{
			measuredHeight = Math.min(measuredHeight,
					(measuredWidth - paddingWidth) * greyBitmap.getHeight() / greyBitmap.getWidth()
							+ paddingHeight);
		}

		// 再计算一次宽度
		measuredWidth = (measuredHeight - paddingHeight) * greyBitmap.getWidth()
				/ greyBitmap.getHeight() + paddingWidth;

		// 如果宽度是确定的，但高度不确定，就再算一次高度
		if (measuredWidthMode == MeasureSpec.EXACTLY
				&& measuredHeightMode != MeasureSpec.EXACTLY)
		{
			measuredHeight = (measuredWidth - paddingWidth) * greyBitmap.getHeight()
					/ greyBitmap.getWidth() + paddingHeight;
		}

		// 宽度自适应
		if (measuredWidthMode == MeasureSpec.AT_MOST)
		{
			if (measuredHeightMode == MeasureSpec.EXACTLY)
			{
				measuredWidth = Math.min(measuredWidth, (measuredHeight - paddingHeight)
						* greyBitmap.getWidth() / greyBitmap.getHeight() + paddingWidth);
			}
			else
			{
				measuredWidth = Math.min(measuredWidth, greyBitmap.getWidth());
			}

			// 如果高度不受限制，需计算高度
			if (measuredHeightMode == MeasureSpec.UNSPECIFIED)
			{
				measuredHeight = (measuredWidth - paddingWidth) * greyBitmap.getHeight()
						/ greyBitmap.getWidth() + paddingHeight;
			}

			// 同样，如果高度自适应，也要再算一次高度
			if (measuredHeightMode == MeasureSpec.AT_MOST)
			{
				measuredHeight = Math.min(measuredHeight, (measuredWidth - paddingWidth)
						* greyBitmap.getHeight() / greyBitmap.getWidth() + paddingHeight);
			}
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

		float horizontalScale = contentWidth * 1.0f / greyBitmap.getWidth();
		float verticalScale = contentHeight * 1.0f / greyBitmap.getHeight();

		// Taking the smaller factor keeps the whole bitmap visible. Example: content 300x300 and a
		// 100x200 bitmap give factors 3 and 1.5, so scale is 1.5, size 150x300, left offset
		// (300-150)/2 = 75.
		scale = Math.min(horizontalScale, verticalScale);

		int scaledWidth = (int) (greyBitmap.getWidth() * scale);
		int scaledHeight = (int) (greyBitmap.getHeight() * scale);

		int leftOffset = getPaddingLeft() + (contentWidth - scaledWidth) / 2;
		int topOffset = getPaddingTop() + (contentHeight - scaledHeight) / 2;

		bounds = new Rect(leftOffset, topOffset, leftOffset + scaledWidth,
				topOffset + scaledHeight);

		invalidate();
	}
}
