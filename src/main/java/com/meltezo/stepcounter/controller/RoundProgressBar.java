/*
 * Draws a gauge-style step ring: a background arc of 260 degrees starting at 140 degrees, a
 * coloured arc over it whose sweep is curAngle, five scale labels just inside the ring, and, when
 * enabled, a bold percentage in the middle. Colours and sizes come from XML attributes read once
 * in the constructor. setProgress turns a count into a sweep angle and either jumps to it or
 * animates to it through animateProgress, whose update listener calls setCurAngle to store the
 * angle and redraw.
 */
package com.meltezo.stepcounter.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meltezo.stepcounter.R;

import util.ViewUtil;

/**
 * 圆形计步器
 */
public class RoundProgressBar extends View {

    /**
     * Angles are in degrees, clockwise from the 3 o'clock direction as drawArc takes them;
     * starting at 140 and sweeping 260 ends at 400, that is 40, leaving a 100 degree gap centred
     * at the bottom.
     */
    public int startAngle = 140;
    public int sweepAngle = 260;
    public int textOffset = ViewUtil.dp2px(10);
    public Paint paint = new Paint();
    public int circleColor;
    public int circleProgressColor;       //进度条颜色
    public int textColor;
    public float textSize;
    public float ringWidth;
    public int max;
    public int progress;
    public boolean textIsDisplayable;
    public int style;
    public int centreColor;
    public float outsideWidth;
    public int center;

    public int radius;
    /**
     * Sweep of the progress arc, measured from startAngle rather than from 0, so it runs from 0 to
     * sweepAngle.
     */
    public float curAngle;

    public int scaleCount = 4;
    /**
     * Text for the scaleCount + 1 tick positions, so the array needs at least that many entries;
     * the values are fixed strings that do not follow max.
     */
    public String[] scaleLabels = new String[]{"1", "1500", "3000", "4500", "6000"};
    public RectF arcBounds;
    public ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads each styled attribute with a fallback: dimension fallbacks are raw pixels except
     * outsideWidth, which converts 4dp, and max falls back to 360. The TypedArray is recycled once
     * every value is copied out.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = array.getColor(R.styleable.RoundProgressBar_ringColor, Color.parseColor("#EFEFEF"));
        circleProgressColor = array.getColor(R.styleable.RoundProgressBar_ringProgressColor, Color.parseColor("#1DE8E6"));
        textColor = array.getColor(R.styleable.RoundProgressBar_textColor, 0xFFFF5F5F);
        textSize = array.getDimension(R.styleable.RoundProgressBar_textSize, 25f);
        ringWidth = array.getDimension(R.styleable.RoundProgressBar_ringWidth, 10f);
        max = array.getInteger(R.styleable.RoundProgressBar_max, 360);
        progress = array.getInt(R.styleable.RoundProgressBar_progress, 0);
        textIsDisplayable = array.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, false);
        style = array.getInt(R.styleable.RoundProgressBar_style, 0);
        centreColor = array.getColor(R.styleable.RoundProgressBar_centreColor, 0);
        outsideWidth = array.getDimension(R.styleable.RoundProgressBar_outsideWidth, ViewUtil.dp2px(4));
        array.recycle();
    }

    /**
     * Returns (x, y) at the given radius and angle around (center, center), with the angle in
     * degrees clockwise from the positive x axis and y growing downward, as drawArc measures; each
     * branch folds the angle into the first quadrant and sets the signs. Angle 270 gives (center,
     * center - radius), the top of the ring.
     */
    public float[] getArcPoint(int radius, float angle) {
        float[] point = new float[2];
        double a = Math.toRadians(angle);
        if (angle < 90) {
            point[0] = (float) (center + radius * Math.cos(a));
            point[1] = (float) (center + radius * Math.sin(a));
        } else if (angle == 90) {
            point[0] = center;
            point[1] = center + radius;
        } else if (angle > 90 && angle < 180) {
            a = (180 - angle) * Math.PI / 180;
            point[0] = (float) (center - radius * Math.cos(a));
            point[1] = (float) (center + radius * Math.sin(a));
        } else if (angle == 180) {
            point[0] = center - radius;
            point[1] = center;
        } else if (angle > 180 && angle < 270) {
            a = (angle - 180) * Math.PI / 180;
            point[0] = (float) (center - radius * Math.cos(a));
            point[1] = (float) (center - radius * Math.sin(a));
        } else if (angle == 270) {
            point[0] = center;
            point[1] = center - radius;
        } else {
            // Covers 270 to 360 and also angles past 360: for 400, a is -40 degrees in radians, so
            // y becomes center + radius times sin 40, the same point as angle 40.
            a = (360 - angle) * Math.PI / 180;
            point[0] = (float) (center + radius * Math.cos(a));
            point[1] = (float) (center - radius * Math.sin(a));
        }
        return point;
    }

    /**
     * Stops any running animation and forgets it, so the next animated step starts a new animator.
     * A chained step is dropped first, so the cancel starts none.
     */
    public final void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public final void setCurAngle(float curAngle) {
        this.curAngle = curAngle;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public float getOutsideWidth() {
        return outsideWidth;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Creates a new animator from from to to over duration milliseconds and stores it in animator;
     * the update listener redraws only when the animated value differs from curAngle.
     */
    public final synchronized void animateProgress(float from, float to, int duration) {
        animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                if (curAngle != angle) {
                    setCurAngle(angle);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 绘制环形背景
         */
        center = getWidth() / 2; // 获取圆心的x坐标
        // Radius and arcBounds are computed only on the first draw and reused afterwards; half the
        // width also serves as the y of the centre. With width 400, ringWidth 10 and outsideWidth
        // 12: center 200, radius 195, bounds from 17 to 383 on both axes.
        if (arcBounds == null) {
            radius = (int) (center - ringWidth / 2); // 圆环的半径
            arcBounds = new RectF(center - radius + outsideWidth, center - radius + outsideWidth, center + radius - outsideWidth, center + radius - outsideWidth);
        }

        if (centreColor != 0) {
            paint.setAntiAlias(true);
            paint.setColor(centreColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(center, center, center, paint);
        }

        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE); //STROKE 空心
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint); //绘制圆弧

        paint.setStrokeWidth(ringWidth);
        paint.setColor(circleProgressColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        canvas.drawArc(arcBounds, startAngle, curAngle, false, paint); //根据进度画圆弧

        paint.setTextSize(textOffset);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleProgressColor);

        // With sweepAngle 260 and scaleCount 4, step is 65, giving tick angles 140, 205, 270, 335
        // and 400, placed at radius - ringWidth so the labels sit inside the ring.
        float step = sweepAngle * 1.0f / scaleCount;
        for (int i = 0; i <= scaleCount; i++) {
            float angle = startAngle + i * step;
            float[] point = getArcPoint((int) (radius - ringWidth), angle);
            float labelAngle = angle % 360;

            // Labels are aligned away from the ring by their angle modulo 360: 140 and 205 align
            // left, 335 and 40 align right, and 270 at the top is centred.
            if (labelAngle > 135 && labelAngle < 225) {
                paint.setTextAlign(Paint.Align.LEFT);
            } else if (labelAngle >= 0 && labelAngle < 45 || labelAngle > 315 && labelAngle <= 360) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
            }

            // With scaleCount 4 this branch takes ticks 0, 1, 3 and 4, lowering their baseline by
            // half the text size; tick 2 at the top reaches the last branch and drops by a full
            // textOffset, toward the centre.
            if (i <= 1 || i >= scaleCount - 1) {
                canvas.drawText(scaleLabels[i], point[0], point[1] + textOffset / 2, paint);
            } else if (i == 3) {
                // 下右
                canvas.drawText(scaleLabels[i], point[0] + textOffset / 2, point[1] + textOffset, paint);
            } else if (i == scaleCount - 3) {
                // 下左
                canvas.drawText(scaleLabels[i], point[0] - textOffset / 2, point[1] + textOffset, paint);
            } else {
                canvas.drawText(scaleLabels[i], point[0], point[1] + textOffset, paint);
            }
        }

        // 中间的进度百分比
        int percent = (int) ((float) progress / max * 100);
        // percent truncates progress / max * 100, so 3000 of 6000 gives 50 and 59 of 6000 gives 0;
        // the text shows only when enabled, non-zero and style is 0.
        if (textIsDisplayable && percent != 0 && style == 0) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            float textWidth = paint.measureText(percent + "%");
            canvas.drawText(percent + "%", center - textWidth / 2, center + textSize / 2, paint);
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public void setOutsideWidth(int outsideWidth) {
        this.outsideWidth = outsideWidth;
    }

    /**
     * 设置进度
     *
     * @param progress [0, max]
     */
    public synchronized void setProgress(int progress) {
        // Rejects negatives and clamps values above max to max, then converts to a sweep: with max
        // 6000, 3000 steps gives 3000 / 6000 * 260 = 130 degrees.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        int oldProgress = this.progress;
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
        }
        float angle = progress / (float) max * sweepAngle;
        if (curAngle != angle) {
            // A decrease or a jump of more than one step cancels any animation and sets the angle
            // at once; only an increase of exactly one, or the same value with a changed angle,
            // animates over 1000 ms from the current sweep.
            if (progress < oldProgress || Math.abs(progress - oldProgress) > 1) {
                cancelAnimation();
                setCurAngle(angle);
            } else {
                // While an animation runs, the next one is chained to start from curAngle when it
                // ends; it replaces any step chained before, so only the latest target runs.
                if (animator != null && animator.isRunning()) {
                    animator.removeAllListeners();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animator = null;
                            animateProgress(curAngle, angle, 1000);
                        }
                    });
                } else {
                    animateProgress(curAngle, angle, 1000);
                }
            }
        }
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
