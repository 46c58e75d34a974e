/*
 * Draws a track with two thumb bitmaps that bound a highlighted range, and lets the user drag
 * either thumb. onMeasure recomputes the thumb geometry on each pass until the first draw.
 * onTouchEvent picks a thumb on down and moves it on move, clamping it so the thumbs never cross.
 * On up it snaps the thumb that moved last to a multiple of one fifth of maxX. Moves and snaps are
 * reported to the SeekBarChangeListener as a value and a pixel offset from that thumb's home
 * position.
 */
package com.jalrotro.aibei.widget.app.doublelimit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrotro.aibei.R;
import com.jalrotro.aibei.util.DeviceUtil;

public class DoubleSeekBar extends View {
    // int range: [0, 100]
    private int leftValue;
    /**
     * Also runs 0–100; resetPositions sets it to 100.
     */
    private int rightValue;

    private SeekBarChangeListener listener;

    private Paint trackPaint;
    private Paint selectedPaint;
    private Bitmap thumbBitmap;
    private Paint bitmapPaint;

    /**
     * Thumb centre x in view pixels; the left thumb stays at or above thumbHalfWidth and the right
     * thumb at or below maxX.
     */
    private int leftThumbX;
    private int rightThumbX;

    private boolean leftDragging;
    private boolean rightDragging;

    private int downX;
    /**
     * viewWidth − thumbHalfWidth, the rightmost thumb centre; also the divisor for values and snap
     * steps.
     */
    private int maxX;

    /**
     * Static, so all instances share it; every constructor rewrites it with the same 30dp.
     */
    private static int touchRadius;

    private int trackHeight;

    private int thumbHalfWidth;
    private int thumbBottom;
    private int thumbTop;

    /**
     * Set by the first onDraw; after that, later measures no longer reset the geometry or the
     * thumb positions.
     */
    private boolean drawn;

    private int viewWidth;
    /**
     * Records which thumb moved last; ACTION_UP snaps the left thumb when true and the right thumb
     * otherwise.
     */
    private boolean leftDragDone;

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = DeviceUtil.dpToPx(30);
        trackPaint = new Paint();
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_btn_bg));
        trackPaint.setAntiAlias(true);
        selectedPaint = new Paint();
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.orange_dark));
        selectedPaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_up);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
        // Must come after viewWidth is set, because maxX and rightThumbX are derived from it.
        layoutThumbs();
        setMeasuredDimension(viewWidth, h);
    }

    private void layoutThumbs() {
        if (!drawn) {
            thumbHalfWidth = thumbBitmap.getWidth() / 2;
            maxX = viewWidth - thumbHalfWidth;
            trackHeight = DeviceUtil.dpToPx(5);
            // Needs thumbHalfWidth, assigned just above.
            resetPositions();
            thumbTop = DeviceUtil.dpToPx(15);
            thumbBottom = thumbTop + thumbBitmap.getHeight();
        }
    }

    private void resetPositions() {
        leftValue = 0;
        rightValue = 100;
        leftThumbX = thumbHalfWidth;
        rightThumbX = viewWidth - thumbHalfWidth;
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // The spec size is used in every mode.
        result = specSize;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Only an EXACTLY spec overrides this; AT_MOST and UNSPECIFIED fall back to the thumb's
        // lower edge.
        int defaultHeight = thumbBottom;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                defaultHeight = specSize;
                break;
            case MeasureSpec.AT_MOST:
                break;
            default:
        }
        return defaultHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // The right thumb is tested first, so when both thumbs are within touchRadius (for
                // example, when they overlap) the right one is taken. A touch near neither thumb
                // leaves both flags false, and later moves are ignored.
                rightDragging = isNear(x, rightThumbX);
                leftDragging = !rightDragging && isNear(x, leftThumbX);
                break;
            case MotionEvent.ACTION_UP:
                // leftDragDone keeps its value across gestures, so a tap with no move snaps
                // whichever thumb moved last, which is the right thumb before any move.
                if (leftDragDone) {
                    snapLeft();
                } else {
                    snapRight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (leftDragging) {
                    // Clamps to [thumbHalfWidth, rightThumbX].
                    leftThumbX = x >= thumbHalfWidth ? x : thumbHalfWidth;
                    leftThumbX = Math.min(leftThumbX, rightThumbX);

                    leftValue = computeLeftValue();
                    invalidate();
                    notifyLeftChanged();
                    leftDragDone = true;
                } else if (rightDragging) {
                    // Clamps to [leftThumbX, maxX].
                    rightThumbX = x <= maxX ? x : maxX;
                    rightThumbX = Math.max(rightThumbX, leftThumbX);

                    rightValue = computeRightValue();
                    invalidate();
                    notifyRightChanged();

                    leftDragDone = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    // right
    private int computeRightValue() {
        // Example: with maxX 500, rightThumbX 500 gives 100 and rightThumbX 250 gives 50.
        return rightThumbX * 100 / maxX;
    }

    // left
    private int computeLeftValue() {
        // Offset from the left home position plus 1. With thumbHalfWidth 20 and maxX 500, x 20
        // gives 1 and x 270 gives 250·100/500 + 1 = 51.
        return (leftThumbX - thumbHalfWidth) * 100 / maxX + 1;
    }

    private void snapLeft() {
        int dis = leftThumbX - thumbHalfWidth;
        int one = getOneOfWidth();
        // Example: maxX 500 gives one = 100; thumbHalfWidth 20 and leftThumbX 270 give dis 250,
        // and Math.round(2.5) gives 3, so the thumb lands at 320.
        int count = Math.round(dis * 1.0f / one);
        // True when the left thumb is within thumbHalfWidth of the right thumb; it then drops one
        // step and is clamped to 0–4 steps. The clamp applies only in this branch.
        if (rightThumbX - (dis + thumbHalfWidth) <= thumbHalfWidth) {
            count--;
            if (count > 4) count = 4;
            if (count < 0) count = 0;
        }
        leftThumbX = count * one + thumbHalfWidth;
        leftValue = computeLeftValue();
        notifyLeftChanged();
    }

    private int getOneOfWidth() {
        // Integer division, so five steps can fall up to 4 px short of maxX.
        return maxX / 5;
    }

    private void snapRight() {
        int dis = maxX - rightThumbX;
        int one = getOneOfWidth();
        int count = Math.round(dis * 1.0f / one);
        // Equivalent to rightThumbX − leftThumbX ≤ thumbHalfWidth; the right thumb then backs off
        // one step toward maxX.
        if (maxX - dis - leftThumbX <= thumbHalfWidth) {
            count--;
            if (count > 4) count = 4;
            if (count < 0) count = 0;
        }
        rightThumbX = maxX - count * one;
        // Example: maxX 500, one 100, rightThumbX 300 gives (500 − 3·100)·100/500 = 40, whereas
        // computeRightValue would give 60 for the same position.
        rightValue = (maxX - ((maxX - rightThumbX) / one + 1) * one) * 100 / maxX;
        notifyRightChanged();
    }

    private void notifyLeftChanged() {
        // Distance from the left home position, always ≥ 0.
        int px = leftThumbX - thumbHalfWidth;
        if (listener != null) {
            listener.onLeftChanged(this, leftValue, px);
        }
    }

    private void notifyRightChanged() {
        int px = maxX - rightThumbX;
        if (listener != null) {
            // Negated, so the right offset is ≤ 0, measured leftward from maxX, and can be used
            // directly as a translationX.
            listener.onRightChanged(this, rightValue, -px);
        }
    }

    private boolean isNear(int x, int tx) {
        // Open interval 2·touchRadius wide, centred on the thumb.
        return x > tx - touchRadius && x < tx + touchRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // track
        canvas.drawRoundRect(new RectF(thumbHalfWidth + getPaddingLeft(),
                0, maxX - getPaddingRight(), trackHeight), 200, 200, trackPaint);

        // selected
        canvas.drawRoundRect(new RectF(leftThumbX + getPaddingLeft(), 0,
                rightThumbX - getPaddingRight(), trackHeight), 200, 200, selectedPaint);

        // ic arrow up thumb
        Rect leftThumbRect = new Rect(leftThumbX - thumbHalfWidth + getPaddingLeft(), thumbTop,
                leftThumbX + thumbHalfWidth + getPaddingLeft(), thumbBottom);
        // The bitmap is scaled into a box 2·thumbHalfWidth wide, centred on leftThumbX and shifted
        // right by the left padding; the right thumb below is shifted left by the right padding.
        canvas.drawBitmap(thumbBitmap, null, leftThumbRect, bitmapPaint);

        // right rect
        Rect rightThumbRect = new Rect(rightThumbX - thumbHalfWidth - getPaddingRight(), thumbTop,
                rightThumbX + thumbHalfWidth - getPaddingRight(), thumbBottom);
        canvas.drawBitmap(thumbBitmap, null, rightThumbRect, bitmapPaint);

        // Once set, a later measure (for example, after a size change) keeps maxX and the thumb
        // positions from the first layout.
        drawn = true;
    }

    public void reset() {
        // Restores 0/100 and the home positions without notifying the listener; DoubleLimitView
        // resets the labels separately.
        resetPositions();
        invalidate();
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * px is the pixel offset from the thumb's home position: ≥ 0 for the left thumb and ≤ 0 for
     * the right thumb.
     */
    interface SeekBarChangeListener {
        void onLeftChanged(DoubleSeekBar bar, int leftValue, int px);

        void onRightChanged(DoubleSeekBar bar, int rightValue, int px);
    }
}
