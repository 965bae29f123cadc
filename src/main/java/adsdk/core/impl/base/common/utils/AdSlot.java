/*
 * Inflates layouts and finds views, optionally tagging the result with a click-area type, and
 * sizes or tests views once they are on screen. The overloads that take a ClickAreaType route
 * through two inflate bodies or the two findClickView methods. Those call setClickArea only when
 * both the view and the type are non-null. shrinkText truncates and resizes a TextView, and
 * applyTextShrinkWhenReady delays it until the view has a width. isViewVisible combines window,
 * attachment and on-screen height checks.
 */
package adsdk.core.impl.base.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.ads.core.common.base.util.device.DeviceUtils;

public class AdSlot {

    /**
     * The generic return relies on an unchecked cast inside findViewById, so asking for the wrong
     * view type fails with ClassCastException at the caller's assignment.
     */
    public static <T extends View> T findView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    public static View inflateView(Context context, int resId, ViewGroup container) {
        return inflateView(context, resId, container, null);
    }

    public static View inflateView(Context context, int resId, ClickAreaType clickAreaType) {
        return inflateView(context, resId, null, clickAreaType);
    }

    public static View inflateView(Context context, int resId, ViewGroup container, ClickAreaType clickAreaType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null container, LayoutInflater attaches the layout and returns the container
        // itself, so the click-area tag then lands on the container rather than on the inflated
        // child.
        View inflate = layoutInflater.inflate(resId, container);
        if (inflate != null && clickAreaType != null) {
            setClickArea(inflate, clickAreaType);
        }
        return inflate;
    }

    /** The template video views' names for inflating a layout into a container and finding a click view. */
    public static View unitId(Context context, int resId, ViewGroup container) {
        return inflateView(context, resId, container);
    }

    public static View inflate(Context context, int resId, ViewGroup container) {
        return inflateView(context, resId, container);
    }

    /**
     * Despite the plain name, this overload also tags the found view, through findClickView.
     */
    public static <T extends View> T findView(View rootView, int id, ClickAreaType clickAreaType) {
        return findClickView(rootView, id, clickAreaType);
    }

    /**
     * With no parent, the layout_* attributes on the XML root are not resolved against any layout
     * params.
     */
    public static View inflateView(Context context, int layoutId) {
        return inflateView(context, layoutId, (ViewGroup) null);
    }

    public static <T extends View> T findClickView(Activity activity, int id, ClickAreaType clickAreaType) {
        T view = null;
        view = findView(activity, id);
        if (view != null && clickAreaType != null) {
            setClickArea(view, clickAreaType);
        }
        return view;
    }


    public static <T extends View> T findClickView(View rootView, int id, ClickAreaType clickAreaType) {
        T view = null;
        view = findView(rootView, id);
        if (view != null && clickAreaType != null) {
            setClickArea(view, clickAreaType);
        }
        return view;
    }

    public static View inflateView(ViewGroup container, int resId, boolean attachToRoot,
            ClickAreaType clickAreaType) {
        // container must be non-null, because its context drives the inflater and it supplies
        // layout params even when attachToRoot is false.
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // With attachToRoot false the inflated root itself is returned and tagged; with true the
        // container is returned instead.
        View inflate = layoutInflater.inflate(resId, container, attachToRoot);
        if (inflate != null && clickAreaType != null) {
            setClickArea(inflate, clickAreaType);
        }
        return inflate;
    }

    public static View inflateView(ViewGroup container, int resId, boolean attachToRoot) {
        return inflateView(container, resId, attachToRoot, null);
    }

    public static View inflateView(ViewGroup container, int resId) {
        // Defaults to not attaching, so the caller must add the returned view itself.
        return inflateView(container, resId, false);
    }

    // Cuts overlong text to six characters plus a suffix and resizes the view to fit it.
    public static void shrinkText(TextView text) {
        CharSequence string = text.getText();
        if (string == null) {
            return;
        }
        string = string.toString();
        if (TextUtils.isEmpty(string)) {
            return;
        }

        TextPaint paint = text.getPaint();
        if (paint == null) {
            return;
        }

        int measureTextWidth = (int) paint.measureText((String) string);
        // Before layout getWidth() is 0, so this width is zero or negative and the check below
        // never returns early; applyTextShrinkWhenReady waits for a real width to avoid that.
        int width = text.getWidth() - text.getPaddingLeft() - text.getPaddingRight();
        // Example: with 200 px of room, text measuring 150 px is left untouched, while text
        // measuring 250 px goes on to be cut.
        if (width > measureTextWidth) {
            return;
        }

        // Only text longer than six characters is cut, so a 12-character label keeps its first six
        // plus the suffix. Shorter text stays whole, but the view is still resized below.
        if (((String) string).length() > 6) {
            string = ((String) string).substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 26);
        }
        // Measured again after cutting, so the new width matches the text actually shown.
        measureTextWidth = (int) paint.measureText((String) string);
        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
        if (layoutParams != null) {
            // The new width is the text width plus horizontal padding plus 6 dp of slack,
            // converted to pixels for the current density.
            layoutParams.width = measureTextWidth + text.getPaddingLeft() + text.getPaddingRight()
                    + DeviceUtils.dpToPx(text.getContext(), 6.0F);
            text.setLayoutParams(layoutParams);
        }
        text.setText((String) string);
    }

    public static void applyTextShrink(TextView text) {
        shrinkText(text);
    }

    public static void applyTextShrinkWhenReady(final TextView text) {
        // Already laid out, so the shrink runs at once without a listener.
        if (text.getWidth() > 0) {
            shrinkText(text);
            return;
        }

        ViewTreeObserver vto = text.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (text.getWidth() > 0) {
                    // The listener removes itself on the first pass with a real width, so the
                    // shrink happens once; passes where the width is still 0 leave it registered.
                    text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyTextShrink(text);
                }
            }
        });
    }


    // The tag key is a resource id looked up by name.
    public static <T extends View> void setClickArea(T view, ClickAreaType clickAreaType) {
        // Stores the type's string tag under a resource-id key; getClickArea expects a String tag
        // when reading.
        view.setTag(ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 134)), clickAreaType.getTag());
    }

    public static <T extends View> ClickAreaType getClickArea(T view) {
        if (view == null) {
            return null;
        }
        Object clickArea = view.getTag(ResourceUtils.getId(Base64DecryptUtils.decrypt(new byte[]{}, 227)));
        // A missing or non-String tag yields null rather than an exception.
        if (!(clickArea instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) clickArea);
    }

    public static boolean isAttached(View view) {
        boolean attached = false;
        // isAttachedToWindow needs API 19; older versions fall back to checking for a window
        // token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            attached = view.isAttachedToWindow();
        } else {
            attached = view.getWindowToken() != null;
        }
        return attached;
    }

    public static boolean isViewVisible(View mView, double visibleAreaRate) {
        if (mView == null) {
            return false;
        }
        // A window that is not visible rules the view out before any geometry is computed.
        if (mView.getWindowVisibility() != View.VISIBLE) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!mView.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (!isAttached(mView)) {
                return false;
            }
        }

        Rect rect = new Rect();

        // getGlobalVisibleRect returns false when no part of the view is on screen.
        final boolean visibility = mView.getGlobalVisibleRect(rect);
        if (!visibility) {
            return false;
        }

        final int width = mView.getMeasuredWidth();
        final int height = mView.getMeasuredHeight();
        // Without this check, an unmeasured or zero-sized view would pass the final test as 0 >=
        // 0.
        if (height <= 0 || width <= 0) {
            return false;
        }
        final int globalHeight = rect.bottom - rect.top;

        // Only height is compared. With a height of 100 and a rate of 0.5, at least 50 visible
        // pixels of height count as visible, however much of the width is clipped.
        return globalHeight >= height * visibleAreaRate;
    }
}
