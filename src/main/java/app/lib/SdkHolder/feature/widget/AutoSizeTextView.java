/*
 * A TextView that resizes its text at draw time so the text fits the width recorded in onMeasure,
 * within a minimum and a maximum size. onMeasure stores the width spec size minus the margin in
 * availableWidth. onDraw then measures the text with measureTextWidth, scales the current size by
 * availableWidth over that width when the text is too wide, clamps the result, logs it and applies
 * it in pixels before drawing. The bounds and margin default to 8dp, 14dp and 6dp and can be
 * overridden by XML attributes.
 */
package app.lib.SdkHolder.feature.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.xqdbz.mi.R;

import app.lib.SdkHolder.util.common.Logger2;
import app.lib.SdkHolder.util.display.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    public float minTextSize = 4f;
    public float maxTextSize = 10f;
    public int availableWidth;
    public float margin = 6f;

    public AutoSizeTextView(Context context) {
        this(context, null);
        init(context, null);
    }


    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }


    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.minTextSize = DensityUtils.dpToPx(context, 8);
        this.maxTextSize = DensityUtils.dpToPx(context, 14);
        this.margin = DensityUtils.dpToPx(context, 6f);
        if (attrs != null) {
            // The order of this attribute array fixes the indexes read below: 0 is the margin, 1
            // is the maximum and 2 is the minimum. Each value falls back to its dp default when
            // the attribute is absent.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.t4, R.attr.fm3, R.attr.ljz});
            this.minTextSize = a.getDimension(2, minTextSize);
            this.maxTextSize = a.getDimension(1, maxTextSize);
            this.margin = a.getDimension(0, margin);
            a.recycle();
        }
    }

    public float getmMargin() {
        return margin;
    }

    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float trySize = getTextSize();
        int textWidth = measureTextWidth(getPaint(), getText().toString());
        // Scale the text size down so the text fits the available width
        if (textWidth > availableWidth) {
            // textHeight is the text width per unit of text size. For example, 300px of text at
            // size 30 gives 10, so an available width of 200 yields a new size of 20.
            float textHeight = textWidth / trySize;
            trySize = (availableWidth) / textHeight;
        }
        // Clamp to the configured bounds
        if (trySize < minTextSize) {
            trySize = minTextSize;
        }
        if (trySize > maxTextSize) {
            trySize = maxTextSize;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 133) + trySize);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 127) + maxTextSize);
        // The size is set in pixels because trySize and the bounds are all pixel values, so no
        // further unit conversion is applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width spec size minus the margin, truncated to int. For example, a 400px spec with a
        // 6f margin gives 394.
        availableWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
    }


    // Sum of the rounded-up widths of every character
    public int measureTextWidth(Paint paint, String msg) {
        int totalWidth = 0;
        // Null or empty text measures 0, so onDraw never shrinks it and only clamps the current
        // size.
        if (msg == null || msg.length() <= 0) {
            totalWidth = 0;
        } else {
            int len = msg.length();
            float[] widths = new float[len];
            paint.getTextWidths(msg, widths);
            for (int j = 0; j < len; j++) {
                // Each character width is rounded up before it is summed, so the total can exceed
                // the string's exact width. This makes onDraw shrink slightly more than strictly
                // needed.
                totalWidth += (int) Math.ceil(widths[j]);
            }
        }
        return totalWidth;
    }
}
