/*
 * Renders a numeric string as a row of character cells, each a DigitGlyph with its own bitmap and
 * canvas, and either paints the characters at rest or rolls them like an odometer. setDrawPaint
 * fixes the paint, ascent and digit width. setText then formats the value, rebuilds one glyph per
 * character with the view sized to fit, and invalidates. startAnimation launches an
 * InvalidateThread and clears showingStatic, after which each onDraw moves every unsettled column
 * one step. When finishedColumns holds every index, the thread is stopped, static drawing resumes
 * and the change listener's onViewSelected is called.
 */
package com.dravoro.app.SportBracelet.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.main.MainActivity;

import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.HashMap;

public class NBSView extends View {

	/**
	 * One glyph per character of showNumber, in the same order; the array is replaced on every
	 * rebuildColumns.
	 */
	private DigitGlyph[] columns;
	/**
	 * Indexes of columns whose roll has settled, stored as both key and value; when its size
	 * reaches columns.length the animation ends.
	 */
	HashMap finishedColumns;

	private String showNumber;

	InvalidateThread animThread;
	/**
	 * Drawing with this CLEAR-mode paint wipes a glyph bitmap to transparent before each redraw.
	 */
	Paint clearPaint = createClearPaint();
	Paint defaultPaint = createDefaultPaint();
	Paint textPaint;
	/**
	 * Width of "0" in textPaint, used as the cell width for every character, separators included.
	 */
	float digitWidth;
	/**
	 * Font ascent made positive, since the metric is negative above the baseline; it sets the cell
	 * height and is the reference for every baseline used in the roll.
	 */
	float ascent;
	/** The size of one character's cell, as laid out by rebuildColumns. */
	int cellWidth;
	int cellHeight;

	SwitcherCallback changeListener;
	PropertyChangeListener activityListener = new NBSActivityListener(this);
	/**
	 * Both this flag and a running thread are required before onDraw advances the roll.
	 */
	boolean running = false;
	/**
	 * True while onDraw paints the final characters; startAnimation clears it and the last column
	 * to settle sets it again.
	 */
	boolean showingStatic = true;

	public NBSView(Context context, int textSize) {
		super(context);
		// The size is set before setDrawPaint so the ascent and digit width it measures reflect
		// it.
		defaultPaint.setTextSize(textSize);
		// Only this constructor installs a paint; the XML constructors leave textPaint, ascent and
		// digitWidth unset until setDrawPaint is called.
		setDrawPaint(defaultPaint);
	}

	public NBSView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NBSView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Paint createClearPaint() {
		Paint clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		return clearPaint;
	}

	private Paint createDefaultPaint() {
		Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		defaultPaint.setStyle(Paint.Style.FILL);
		defaultPaint.setAntiAlias(true);
		defaultPaint.setColor(Color.BLACK);
		defaultPaint.setTextSize(11.0f);
		return defaultPaint;

	}

	/* put data celles */
	@SuppressLint("UseSparseArrays")
	public void rebuildColumns() {
		// Reads showNumber and the current layout params, so setShowNumber must run first and the
		// view must already have layout params. Example: digitWidth 12.5, ascent 40.3 and "123"
		// give cellWidth 13, height 41 and width 39.
		String number = this.showNumber;
		ViewGroup.LayoutParams defaultParams = this.getLayoutParams();
		// +1 to avoid rounding errors
		defaultParams.height = 1 + (int) this.ascent;
		defaultParams.width = (1 + (int) digitWidth) * number.length();
		this.setLayoutParams(defaultParams);
		cellWidth = 1 + (int) digitWidth;
		cellHeight = defaultParams.height;

		columns = new DigitGlyph[number.length()];
		// A new empty map means no column counts as finished for the next roll.
		finishedColumns = new HashMap();
		for (int i = 0; i < number.length(); i++) {
			// Only column 0 rolls downward; every other column gets scrollsUp true.
			boolean scrollsUp = i == 0 ? false : true;
			columns[i] = new DigitGlyph(this, number, i, scrollsUp);
		}
	}

	/*
	 * start ,animate,try to stop
	 */
	public void startAnimation() {
		// Signals any still-running thread to stop before a new one takes its place.
		if (animThread != null && animThread.isRunning()) {
			animThread.setRunning(false);
		}
		animThread = new InvalidateThread(this, this);
		animThread.setRunning(true);
		animThread.start();
		// With static mode off, the next onDraw takes the rolling branch.
		showingStatic = false;
	}

	/*
	 * gc delete
	 */
	@Override
	protected void finalize() throws Throwable {
		// Runs on garbage collection: signals the thread to stop, unregisters the listener added
		// in setDrawPaint, and fires onComplete once before dropping the callback. The context
		// must be a MainActivity.
		if (animThread != null) {
			animThread.setRunning(false);
		}
		((MainActivity) getContext()).getTracker().removeListener("ActivityActive",
				activityListener);
		activityListener = null;
		if (animThread != null) {
			animThread.setRunning(false);
		}

		if (changeListener != null) {
			changeListener.onComplete();
			changeListener = null;
		}
		super.finalize();
	}

	@Override
	@ViewDebug.ExportedProperty
	public Object getTag() {
		// Callers get "" instead of null when no tag is set.
		Object obj = super.getTag();
		if (obj == null)
			obj = "";
		return obj;
	}

	/**
	 * Detaches the view from the window. When a view is detached from its
	 * parent window, it will no longer be drawn until it is attached again.
	 * 
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After detaching, the roll stays stopped until startAnimation is called again.
		if (animThread != null && animThread.isRunning()) {
			animThread.setRunning(false);
		}
	}

	/**
	 * Implement this to do your drawing.
	 * 
	 * @param canvas
	 *            the canvas on which the background will be drawn
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Static mode repaints each cell from the matching character of showNumber, so separators
		// such as "." or "," appear here even though the roll only draws 0 to 9.
		if (showingStatic) {
			for (int i = 0; i < this.columns.length; i++) {
				String number = this.showNumber;
				if (canvas != null && columns[i].bitmap != null) {
					columns[i].textY = ascent - 5;
					columns[i].canvas.drawPaint(clearPaint);
					columns[i].canvas.drawText(
							String.valueOf(number.charAt(i)), 0,
							columns[i].textY, textPaint);
					canvas.drawBitmap(columns[i].bitmap, columns[i].bounds.left,
							columns[i].bounds.top, null);
				}
			}
			return;
		}
		if (showingStatic) {
			for (int i = 0; i < columns.length; i++) {
				if (canvas != null && columns[i].bitmap != null) {
					canvas.drawBitmap(columns[i].bitmap, columns[i].bounds.left,
							columns[i].bounds.top, null);
				}
			}
		} else if (animThread != null && animThread.isRunning() && running) {
			// Per frame, each unsettled column is cleared, wrapped to the next digit if its text
			// has left the cell, drawn, then moved by a step that shrinks by gap each frame.
			for (int i = 0; i < columns.length; i++) {
				if (!finishedColumns.containsKey(i)) {
					columns[i].canvas.drawPaint(clearPaint);
					if (columns[i].scrollsUp) {
						// Upward column: when the baseline reaches the top it restarts at ascent
						// with the next digit, 9 wrapping to 0.
						if (columns[i].textY <= 0) {
							columns[i].textY = ascent;
							if (columns[i].digitValue >= 9) {
								columns[i].digitValue = 0;
							} else {
								columns[i].digitValue++;
							}
						}

						// Once the step has reached zero and the column has passed its rest line,
						// it lines up with column 0's textY. The offset is column 0's step, in the
						// direction given by column 0's scrollsUp flag.
						if (i > 0 && columns[i].cellSize <= 0
								&& columns[i].textY - columns[i].cellSize
										+ columns[i].gap >= ascent
										+ columns[i].cellSize) {
							if (columns[0].scrollsUp) {
								columns[i].textY = columns[0].textY
										+ columns[0].cellSize;
							} else {
								columns[i].textY = columns[0].textY
										- columns[0].cellSize;
							}
						}
					} else {
						// Downward column: wraps once the baseline passes twice the ascent, e.g.
						// 80 for ascent 40, meaning the text is fully below the cell.
						if (columns[i].textY >= ascent + ascent) {
							columns[i].textY = ascent;
							if (columns[i].digitValue >= 9) {
								columns[i].digitValue = 0;
							} else {
								columns[i].digitValue++;
							}
						}

						if (i > 0 && columns[i].cellSize <= 0
								&& columns[i].textY + columns[i].cellSize
										- columns[i].gap <= ascent
										+ columns[i].cellSize) {
							if (columns[0].scrollsUp) {
								columns[i].textY = columns[0].textY
										+ columns[0].cellSize;
							} else {
								columns[i].textY = columns[0].textY
										- columns[0].cellSize;
							}
						}
					}

					columns[i].canvas.drawText(String
							.valueOf(columns[i].digitValue), 0,
							columns[i].textY, textPaint);
					// The step decays linearly. With cellSize 20 and gap 2 the moves are 18, 16
					// ... 0, after which negative steps reverse the motion until the settle test
					// passes.
					columns[i].cellSize -= columns[i].gap;
					if (columns[i].scrollsUp) {
						columns[i].textY -= columns[i].cellSize;
						// Settles once the step is non-positive and the baseline has come back
						// down to at least ascent + cellSize.
						if (columns[i].cellSize <= 0
								&& columns[i].textY >= ascent
										+ columns[i].cellSize) {
							// Column settled: redraw the digit at its resting position.
							if (columns[i].visible) {
								finishedColumns.put(i, i);
								columns[i].canvas.drawPaint(clearPaint);
								columns[i].textY = ascent - 5;
								columns[i].canvas.drawText(String
										.valueOf(columns[i].digitValue), 0,
										columns[i].textY, textPaint);
							}
							// A column that was not yet visible skips finishedColumns on this
							// pass. It becomes visible here and finishes on a later frame when the
							// test passes again.
							columns[i].visible = true;

							// The last column to settle stops the thread and returns to static
							// drawing.
							if (finishedColumns.size() >= columns.length) {
								animThread.setRunning(false);
								showingStatic = true;
								if (changeListener != null) {
									changeListener.onViewSelected(this);
								}
							}
						}
					} else {
						// Downward column mirrors the upward case, adding the step and settling
						// when the baseline is back at or above ascent + cellSize.
						columns[i].textY += columns[i].cellSize;
						if (columns[i].cellSize <= 0
								&& columns[i].textY <= ascent
										+ columns[i].cellSize) {
							// Column settled: redraw the digit at its resting position.
							finishedColumns.put(i, i);
							columns[i].canvas.drawPaint(clearPaint);
							columns[i].textY = ascent - 5;
							columns[i].canvas.drawText(String
									.valueOf(columns[i].digitValue), 0,
									columns[i].textY, textPaint);

							if (finishedColumns.size() >= columns.length) {
								animThread.setRunning(false);
								showingStatic = true;
								if (changeListener != null) {
									changeListener.onViewSelected(this);
								}
							}
						}
					}
				}
				// Every column's bitmap is copied at its bounds' top-left each frame, finished or
				// not.
				if (canvas != null && columns[i].bitmap != null) {
					canvas.drawBitmap(columns[i].bitmap, columns[i].bounds.left,
							columns[i].bounds.top, null);
				}
			}
		} else {
			// Neither static nor actively rolling: nothing is painted this frame.
			return;
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setChangeListener(SwitcherCallback listener) {
		changeListener = listener;
	}

	/*
	 * Font for drawing the numbers into the bitmaps
	 */
	public void setDrawPaint(Paint thePaint) {
		// A null paint is ignored and the previous paint and metrics are kept. The context must be
		// a MainActivity, whose tracker receives activityListener here.
		if (thePaint != null) {
			textPaint = thePaint;
			// get its ascent
			ascent = -textPaint.getFontMetrics().ascent;
			// get the width of a digit
			digitWidth = textPaint.measureText("0");
			((MainActivity) getContext()).getTracker().addListener("ActivityActive",
					activityListener);
		}
	}

	/*
	 * Set the text to show
	 */
	public void setShowNumber(String s) {
		// Non-numeric input throws NumberFormatException. Whole values lose their fraction, so
		// "7.0" becomes "7". Others use the default locale with grouping and at most two decimals,
		// so "1234.567" gives "1,234.57" where commas group.
		double value = Double.valueOf(s);
		if (value % 1 == 0) {
			int a = (int) value;
			showNumber = String.valueOf(a);
		} else {
			NumberFormat format = NumberFormat.getInstance();
			format.setMaximumFractionDigits(2);
			showNumber = format.format(value);
		}
	}

	/*
	 * TextSwitcher interface
	 */
	public void setText(String s) {
		// The order matters: the string's new length must be known before the cells are rebuilt,
		// and the redraw must see the new cells.
		setShowNumber(s);
		rebuildColumns();
		invalidate();
	}

	public void setTextSize(int size) {
		// Only defaultPaint changes; ascent and digitWidth keep their old values until
		// setDrawPaint runs again.
		defaultPaint.setTextSize(size);

	}
}
