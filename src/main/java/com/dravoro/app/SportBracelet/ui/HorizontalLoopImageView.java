/*
 * Draws a list of Drawables side by side and repeats them without end, shifted horizontally by a
 * float offset. Dragging changes that offset directly. On release, a fast enough swipe starts a
 * Scroller fling, and computeScroll moves the offset further on each animation frame. onDraw folds
 * the offset into one image width and then tiles the images from there. offset, scrollSpeed,
 * lastFrameTime and lastScrollX are shared between the touch handler, computeScroll and onDraw.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import java.util.List;

/**
 * 横向的跑马灯。
 */
public class HorizontalLoopImageView extends View {
    /** Velocity 跟踪 */
    private VelocityTracker velocityTracker = null;
    /** 当前的移动距离 */
    private float offset = 0;
    /** 代码引起的移动距离 */
    private float pendingOffset = 0;
    /** 当前的滚动速度，可正负，以像素计 */
    private float scrollSpeed = 0;
    /** 数据集 */
    private List images;
    /** 图片宽度 */
    private int imageWidth = 0;
    /** 矫正的可见高度，为0时保持原图大小 */
    private int forcedHeight = 0;
    /** 惯性滚动对象 */
    private Scroller scroller;
    /** 最小和最大 fling 速度 */
    private int scrollerMinFling;
    private int scrollerMaxFling;
    /**
     * X of the previous touch event; each ACTION_MOVE adds the difference to offset and then
     * replaces this value.
     */
    private float lastTouchX;
    /**
     * Animation clock time of the previous computeScroll call; a touch release resets it so the
     * next frame measures elapsed time from the release.
     */
    private long lastFrameTime = 0;
    /**
     * Scroller X already applied to offset; the fling starts at X 0, so computeScroll adds only
     * getCurrX() minus this value.
     */
    private int lastScrollX = 0;
    /** 手指按下时为 true，抬起或取消后为 false */
    private boolean dragging = false;

    public HorizontalLoopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalLoopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        scroller = new Scroller(getContext());
        setClickable(true);

        final ViewConfiguration config = ViewConfiguration.get(getContext());
        scrollerMinFling = config.getScaledMinimumFlingVelocity();
        scrollerMaxFling = config.getScaledMaximumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        // The time since the previous frame decides the branch: above 1000 ms the Scroller step is
        // applied, otherwise offset moves by 100 times scrollSpeed and another frame is requested.
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        int elapsedTime = (int) (currentTime - lastFrameTime);
        lastFrameTime = currentTime;

        System.out.println( "start" + elapsedTime + " " +currentTime+ " "+ lastFrameTime);

        if (elapsedTime > 1000) {
            if (!scroller.isFinished() && scroller.computeScrollOffset()) {
                int offset = scroller.getCurrX() - lastScrollX;
                lastScrollX = scroller.getCurrX();
                // The Scroller step is applied only when its speed in pixels per millisecond
                // exceeds the magnitude of scrollSpeed; a 30 px step over 1200 ms is 0.025 px/ms
                // and is skipped when scrollSpeed is 0.05.
                if (!(Math.abs((float) offset / elapsedTime) <= Math.abs(scrollSpeed))) {
                    this.offset += offset;
                    ViewCompat.postInvalidateOnAnimation(this);
                    if (!dragging && scrollSpeed != 0 && elapsedTime > 0) {
                    }
                }
            }
        } else {
            this.offset += 100 * scrollSpeed;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (images != null) {
            // A pending offset centres the view on image number pendingOffset: width 1080,
            // pendingOffset 2 and imageWidth 300 give 540 − 600 = −60.
            if (pendingOffset != 0) {
                int width = getWidth();
                offset = (width >> 1) - pendingOffset * imageWidth;
                pendingOffset = 0;
            }

            offset %= imageWidth; // 控制 offset 的范围，不至于跑太远
            // Java's remainder keeps the sign, so a positive remainder is moved left by one image:
            // 250 with imageWidth 300 becomes −50.
            if (offset > 0) {
                offset -= imageWidth;
            }

            // 画图，此时 -imageWidth < offset <= 0
            int pos = 0; // 初始位置
            int index = 0;

            // Images are placed until their running width passes the view width plus the hidden
            // left part; with offset −50 and width 1080 the loop runs while pos is below 1130.
            for (; pos < (int) Math.abs(Math.ceil(offset)) + getWidth(); ) {
                Drawable drawable = (Drawable) images.get(index);

                // An image whose right edge is still left of the view is not drawn, but its width
                // still advances pos.
                if (offset + pos + drawable.getIntrinsicWidth() > 0) {
                    canvas.save();
                    canvas.translate(offset + pos, 0);

                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable.draw(canvas);

                    canvas.restore();
                }

                pos += drawable.getIntrinsicWidth();
                index++;

                // 到末尾后从第一张图片重新开始
                if (index >= images.size()) {
                    index = 0;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置了 forcedHeight 时使用固定高度
        int height = heightMeasureSpec;
        if ((images != null) && (forcedHeight > 0)) {
            height = View.MeasureSpec.makeMeasureSpec(forcedHeight,
                    View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        float x = event.getX();

        // The tracker is obtained on the first event of a gesture and recycled on ACTION_UP or
        // ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // A new touch stops any running fling so that the finger alone moves the content.
                scroller.abortAnimation();
                scroller.forceFinished(true);
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastTouchX;
                lastTouchX = x;
                offset += deltaX;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;

                if (scrollSpeed != 0)  {
                    lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Calculate the velocity.
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second because of the 1000 argument and is capped at
                // the system maximum; at or below the minimum fling speed no fling starts.
                int velocityX = Math.min(scrollerMaxFling, Math.round(velocityTracker.getXVelocity()));

                if (Math.abs(velocityX) > scrollerMinFling) {
                    // scrollSpeed keeps its magnitude but takes the direction of the fling.
                    scrollSpeed = Math.signum(velocityX) * Math.abs(scrollSpeed);
                    // Reset because the fling starts at X 0 and computeScroll works from the
                    // difference to this value.
                    lastScrollX = 0;

                    scroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE,
                                   Integer.MAX_VALUE, 0, 0);

                    invalidate();
                }

                velocityTracker.recycle();
                velocityTracker = null;

                dragging = false;
                if (scrollSpeed != 0)  {
                    lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;

            default:
                // Other actions are reported as not handled.
                return false;
        }

        return true;
    }
 }
