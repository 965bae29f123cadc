/*
 * A circular countdown view that paints a filled disc, a stroked arc growing clockwise from the
 * top, and centered text showing the seconds left. The constructor reads styled attributes and
 * then builds the paints and a StaticLayout, which onMeasure uses when the size is not exact.
 * setTimeLength sets the total duration and the starting seconds text. startCountDown then runs a
 * CountDownTimer that ticks every 50 ms, recomputing sweepAngle and text and invalidating on each
 * tick. The listener gets onStart before the timer starts and onFinish2 once the arc is full.
 */
package com.tordevik;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import app.core.base.util.log.Logger2;

public class CircularCountDownView extends View {
    private static final String TAG = CircularCountDownView.class.getSimpleName();

    private Paint circlePaint;
    private TextPaint textPaint;
    private Paint arcPaint;
    private StaticLayout textLayout;

    private String defaultText = "";
    // 底图
    private int fillColor = 0x50555555;
    // 外部圆弧画笔
    private float strokeWidth = 5;
    // 外部圆弧颜色
    private int arcColor = 0xff6adbfe;
    // 内部文字
    private String text = "";
    // 内部文字大小
    private float textSize = 50;
    // 内部文字颜色
    private int textColor = 0xffffffff;

    /**
     * Arc extent in degrees, from 0 to 360, taken as the elapsed fraction of timeLength.
     */
    private float sweepAngle = 0;
    /**
     * Total duration in milliseconds; both the arc fraction and the timer length are derived from
     * it.
     */
    private long timeLength = 5000;
    public CountDownTimer countDownTimer = null;

    private CountDownListener listener;

    public CircularCountDownView(Context context) {
        this(context, null);
    }

    public CircularCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Values are read back by position in this array, so the indices below must keep its
        // order: 0 fill color, 1 arc color, 2 stroke width, 3 text, 4 text color, 5 text size.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.hjv, R.attr.ehs, R.attr.pff, R.attr.mie, R.attr.egw, R.attr.wh2});
        fillColor = ta.getColor(0, fillColor);
        strokeWidth = ta.getDimension(2, strokeWidth);
        arcColor = ta.getColor(1, arcColor);
        text = ta.getString(3);
        if (text == null) {
            text = defaultText;
        }
        textSize = ta.getDimension(5, textSize);
        textColor = ta.getColor(4, textColor);
        ta.recycle();

        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(fillColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The layout is sized from the text as it stands now and is never rebuilt, so onMeasure
        // and the translate in onDraw keep using this width and height after the text changes.
        int measureTextWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, measureTextWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The radius comes from the shorter side so the disc fits; for 200x100 the radius is 50,
        // centered at (100, 50).
        int length = Math.min(width, height);
        float centerX = width / 2;
        float centerY = height / 2;
        float radius = length / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // 画外面的弧，处理strokeWidth的问题
        float left, top, right, bottom;
        RectF rectF;
        // The bounds are inset by half the stroke so the stroke stays inside the disc; for 200x100
        // with stroke 5 they are 52.5, 2.5, 147.5, 97.5.
        if (width > height) {
            left = width / 2 - radius + strokeWidth / 2;
            top = 0 + strokeWidth / 2;
            right = width / 2 + radius - strokeWidth / 2;
            bottom = height - strokeWidth / 2;
            rectF = new RectF(left, top, right, bottom);
        } else {
            left = 0 + strokeWidth / 2;
            top = height / 2 - radius + strokeWidth / 2;
            right = width - strokeWidth / 2;
            bottom = height / 2 - strokeWidth / 2 + radius;
            rectF = new RectF(left, top, right, bottom);
        }
        // -90 degrees starts at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);
        // 画中间的文字
        //文本垂直水平居中
        canvas.drawText(text, centerX, centerY -
                textPaint.descent() + textPaint.getTextSize() / 2, textPaint);

        // The translate comes last, so it moves only the layout drawing and not the circle, arc or
        // text drawn above.
        canvas.translate(centerX, height / 2 - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize, height = heightSize;
        // AT_MOST and UNSPECIFIED both fall back to the layout size and ignore the size in the
        // spec.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = textLayout.getWidth();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = textLayout.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CircularCountDownView.CountDownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String text) {
        this.text = text;
        // The 35 px size stays on the shared paint for every later draw.
        if ((textPaint != null) && !TextUtils.isEmpty(text) && text.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
        this.text = String.valueOf(timeLength / 1000);
        invalidate();
    }

    public void startCountDown(long countDownInterval) {
        if (listener != null) {
            listener.onStart();
        }

        // The old timer is cancelled so that two timers never write sweepAngle and text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With timeLength 5000 and countDownInterval 2000, the arc is set to 216 degrees, the text
        // to "2", and the timer then runs for 3000 ms.
        if (countDownInterval > 0) {
            sweepAngle = (float) (timeLength - countDownInterval) / (float) timeLength * 360f;
            text = String.valueOf(countDownInterval / 1000);
            if ((text.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) && (countDownInterval / 50 > 0)) {
                text = Base64DecryptUtils.decrypt(new byte[]{}, 241);
            }
            invalidate();
        } else {
            // A non-positive value counts as zero, so the timer runs for the full timeLength.
            countDownInterval = 0;
            sweepAngle = 0;
        }
        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 49) + timeLength +
                HexDecryptUtils.decrypt(new byte[]{}, 70) + countDownInterval);
        countDownTimer = new CountDownTimer(timeLength - countDownInterval, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With timeLength 5000 and 3500 ms left, the sweep is 1500/5000*360 = 108 degrees
                // and the text is "3".
                sweepAngle = (float) (timeLength - millisUntilFinished) / (float) timeLength * 360f;
                text = String.valueOf(millisUntilFinished / 1000);
                // When the seconds text matches a decrypted value and at least 50 ms remain, it is
                // replaced by another decrypted string.
                if ((text.equals(HexDecryptUtils.decrypt(new byte[]{}, 126))) && (millisUntilFinished / 50 > 0)) {
                    text = Base64DecryptUtils.decrypt(new byte[]{}, 1);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The arc is forced to a full circle here, since the last tick can end before it
                // reaches 360.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        }.start();
    }

    /**
     * Cancelling stops all further callbacks, so onFinish2 is not called, and the arc and text
     * keep their last values.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface CountDownListener {
        void onStart();
        void onFinish2();
    }
}
