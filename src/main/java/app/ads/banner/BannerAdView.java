/*
 * A banner ad view that inflates a layout template chosen from the ad's template type and binds it
 * to the ad data. setAdInfo drives the whole flow: it inflates the template, looks up child views
 * with initViews, then decodes the local image on a worker pool and fills the views on the main
 * thread before calling showBanner. Every content view gets a click listener that reports to
 * BannerAdListener, passing the touch data that onInterceptTouchEvent records for the current
 * gesture. Set the listener before setAdInfo, because a missing image path triggers onLoadFailed
 * immediately.
 */
package app.ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.ads.core.base.common.model.ClickPoint;
import sdk.ads.core.base.common.utils.AdLogger;
import sdk.ads.core.base.common.utils.AdSlot;
import sdk.ads.core.base.common.utils.AdTemplateHelper;
import sdk.ads.core.base.common.utils.AppContextProvider;
import sdk.ads.core.base.common.utils.KeywordMatcher;
import sdk.ads.core.base.common.utils.MainThreadUtils;
import sdk.ads.core.base.common.utils.ThreadPools;
import sdk.ads.core.base.common.utils.image.BitmapUtils;
import sdk.ads.core.base.common.utils.theme.ThemeUtils;

public final class BannerAdView extends FrameLayout {
    /**
     * Assigned in setAdInfo and read later by the image callback, bindButton and
     * isAnimatedButtonTemplate, so it must be set before any of them run.
     */
    public BaseAdInfo adInfo;
    public ViewGroup bannerRoot; // This is the ad content layout
    public ViewGroup contentView; // This is the container that holds the ad content layout
    /**
     * The view fields below are filled by initViews. pictureView is found only for the picture
     * template, while summaryView, flipper, buttonView and iconView are found only for the other
     * templates; the rest are looked up in every case.
     */
    public ImageView pictureView;
    public TextView summaryView;
    public ViewFlipper flipper;
    public TextView buttonView;
    public TextView admarkView;
    public ImageView iconView;
    public ImageView closeView;
    public ImageView forwardView;
    public Context context;

    /**
     * -1 means not resolved yet; the first intercepted touch replaces it with the device's scaled
     * touch slop.
     */
    public int touchSlop = -1;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, used to time the tap on ACTION_UP.
     */
    public long downTime;
    /**
     * Replaced on each ACTION_DOWN. Click listeners read this field when the click fires, so they
     * always report the newest gesture.
     */
    public ClickPoint clickPoint = new ClickPoint();
    public BannerAdListener listener;
    /**
     * Stays 0 until setAdInfo resolves it; the is...Template checks compare it against layout ids
     * looked up at call time.
     */
    public int templateLayoutId;

    public interface BannerAdListener {
        void onLoadFailed();
        void onCloseClicked();
        void onShown(BannerAdView adView);
        void onBannerClick(View view, ClickPoint pointRecord);
    }

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.templateLayoutId = 0;
        this.context = context;
    }

    /**
     * The template id has to be resolved before inflating, and initViews has to run after
     * inflating because it searches contentView. With an empty image path, only onLoadFailed is
     * reported and showBanner is never reached, so the view stays hidden.
     */
    public void setAdInfo(BaseAdInfo info) {
        this.adInfo = info;
        this.templateLayoutId = AdTemplateHelper.parseModeCode(info.getTemplateType());
        contentView = (ViewGroup) AdSlot.inflateLayout(context, templateLayoutId, this);
        initViews();

        String imgPath = info.getImgLocalPath();
        if (TextUtils.isEmpty(imgPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgPath);
        }
    }

    public void setViewListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * The null checks cover the picture template, where flipper and buttonView are never assigned.
     */
    public void stopAnimations() {
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (buttonView != null) {
            buttonView.clearAnimation();
        }
    }

    public void showBanner() {
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 124));
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShown(this);
        }
    }

    public void notifyLoadFailed() {
        AdLogger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 189));
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /**
     * This does its own lookup for a button-area view instead of using buttonView. If nothing is
     * found, the text, click listener and entry animation are all skipped.
     */
    public final void bindButton() {
        TextView view = (TextView) AdSlot.findAdView(contentView,
                KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 198)), ClickAreaType.TYPE_BUTTON);
        if (view != null) {
            view.setText(adInfo.getBannerText());
            view.setOnClickListener(getBannerViewClickListener());
            AdSlot.animateIn(view);
        }
    }

    //region interaction

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The slop is read lazily because ViewConfiguration needs a context-bound lookup.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            // A new object is created here rather than reset, so a listener still holding the
            // previous ClickPoint keeps that gesture's values.
            clickPoint = new ClickPoint();
            clickPoint.downX = (int) event.getX();
            clickPoint.downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            clickPoint.upX = (int) event.getX();
            clickPoint.upY = (int) event.getY();
            clickPoint.width = getWidth();
            clickPoint.height = getHeight();

            float deltaX = Math.abs(clickPoint.upX - clickPoint.downX);
            float deltaY = Math.abs(clickPoint.upY - clickPoint.downY);
            float deltaTime = Math.abs(System.currentTimeMillis() - downTime);

            // Example: with a slop of 8, a down at (10,10) and an up at (14,12) within the tap
            // timeout give deltas of 4 and 2, so the view's on-screen top-left corner is stored. A
            // 20 px move skips this step and leaves the screen fields as the new ClickPoint had
            // them.
            if (deltaX < (float) touchSlop && deltaY < (float) touchSlop && deltaTime < (float) ViewConfiguration.getTapTimeout()) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                clickPoint.screenX = location[0];
                clickPoint.screenY = location[1];
            }
        }
        // The event is only observed and never intercepted here, so children still get their
        // clicks.
        return super.onInterceptTouchEvent(event);
    }

    //endregion

    //region helper methods

    public final boolean isPictureTemplate() {
        return this.templateLayoutId == KeywordMatcher.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 111));
    }

    public final boolean isButtonTemplate() {
        return this.templateLayoutId == KeywordMatcher.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 76));
    }

    public final boolean isHighlightedButtonTemplate() {
        return this.templateLayoutId == KeywordMatcher.getResId(HexDecryptUtils.decrypt(new byte[]{}, 17));
    }

    /**
     * Unlike the checks above, this one compares the raw template type string, not the resolved
     * layout id.
     */
    public final boolean isAnimatedButtonTemplate() {
        return this.adInfo.getTemplateType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 169));
    }

    /**
     * Decoding runs on the worker pool to keep file I/O off the UI thread, and all view updates
     * are posted back to the main thread. BitmapFactory returns null if the file cannot be
     * decoded, and the banner is still shown in that case.
     */
    private void setImage(String path) {
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = BitmapFactory.decodeFile(path, BitmapUtils.decodeOptions());
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPictureTemplate()) {
                            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 253));
                            pictureView.setImageBitmap(bmp);
                            admarkView.setText(BannerAdView.this.adInfo.getAdMark());
                        } else {
                            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 199));
                            // Clearing the flipper first keeps repeated loads from adding more
                            // children.
                            flipper.removeAllViews();
                            // Two copies of the same bitmap give the flipper something to
                            // alternate between, and each copy forwards clicks like the other ad
                            // views.
                            for (int i = 0; i < 2; ++i) {
                                int adImageId = KeywordMatcher.getResId(Base64DecryptUtils.decrypt(new byte[]{}, 20));
                                ImageView iv = (ImageView) AdSlot.createAdView(BannerAdView.this.context, adImageId, ClickAreaType.TYPE_PICTURE);
                                iv.setImageBitmap(bmp);
                                iv.setOnClickListener(BannerAdView.this.getBannerViewClickListener());
                                flipper.addView(iv);
                            }
                            // Children switch every 3000 ms.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            admarkView.setText(BannerAdView.this.adInfo.getAdMark());
                            // The summary color resource is picked by night mode, so the text
                            // keeps its contrast in either theme.
                            String colorName = ThemeUtils.isNightMode(BannerAdView.this.getContext())
                                    ? Base64DecryptUtils.decrypt(new byte[]{}, 42)
                                    : HexDecryptUtils.decrypt(new byte[]{}, 195);
                            summaryView.setTextColor(BannerAdView.this.getResources().getColor(KeywordMatcher.getColorId(colorName)));
                            summaryView.setText(adInfo.getSummary());
                            // Each of these three calls checks its own template condition, so at
                            // most the matching variants take effect.
                            BannerAdView.this.setupButton();
                            BannerAdView.this.setupHighlightedButton();
                            BannerAdView.this.startButtonAnimation();
                        }
                        // Both branches end here, so onShown fires only after the views are
                        // filled.
                        BannerAdView.this.showBanner();
                    }
                });
            }
        });
    }

    public final void setupButton() {
        if (isButtonTemplate()) {
            bindButton();
        }
    }

    /**
     * Null-tolerant because initViews looks up views that may be absent from a given template.
     */
    public final void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public final void setupHighlightedButton() {
        if (isHighlightedButtonTemplate()) {
            bindButton();

            // After 1000 ms the buttonView field (not the view bindButton found) turns white (-1
            // is opaque 0xFFFFFFFF) and gets a new background drawable.
            AppContextProvider.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buttonView.setTextColor(-1);
                    int drawableId = KeywordMatcher.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                    buttonView.setBackgroundResource(drawableId);
                }
            }, 1000L);
        }
    }

    public final void startButtonAnimation() {
        if (isAnimatedButtonTemplate()) {
            // The icon is hidden so that only the animated button remains.
            iconView.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(getContext(),
                    KeywordMatcher.getAnimId(Base64DecryptUtils.decrypt(new byte[]{}, 208)));
            buttonView.startAnimation(anim);
        }
    }

    public final void initViews() {
        View clickableView;
        // Non-picture templates take summary, flipper, button and icon views, with the button as
        // the main click target. The picture template uses its picture as the click target.
        if (!isPictureTemplate()) {
            summaryView = (TextView) AdSlot.findAdView(contentView,
                    KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 82)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) AdSlot.findViewById(contentView,
                    KeywordMatcher.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 16)));
            buttonView = (TextView) AdSlot.findAdView(contentView,
                    KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 197)), ClickAreaType.TYPE_BUTTON);
            iconView = (ImageView) AdSlot.findViewById(contentView,
                    KeywordMatcher.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 209)));

            int iconRes = KeywordMatcher.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 37));
            // Glide loads the drawable resource into iconView using this view's stored context.
            Glide.with(context).load(iconRes).into(iconView);

            setClickListener(summaryView, getBannerViewClickListener());
            clickableView = buttonView;
        } else {
            ImageView view = (ImageView) AdSlot.findAdView(contentView,
                    KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 9)), ClickAreaType.TYPE_PICTURE);
            clickableView = view;
            pictureView = view;
        }

        // The main click target is wired after the branch so both template kinds share this step.
        setClickListener(clickableView, getBannerViewClickListener());

        bannerRoot = (ViewGroup) AdSlot.findAdView(contentView,
                KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 200)), ClickAreaType.TYPE_OTHER);
        admarkView = (TextView) AdSlot.findAdView(contentView,
                KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 133)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) AdSlot.findViewById(contentView,
                KeywordMatcher.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 238)));
        forwardView = (ImageView) AdSlot.findAdView(contentView,
                KeywordMatcher.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 59)), ClickAreaType.TYPE_FORWARD);

        setClickListener(bannerRoot, getBannerViewClickListener());
        setClickListener(admarkView, getBannerViewClickListener());
        setClickListener(forwardView, getBannerViewClickListener());

        // Close clicks take a separate path and do not report a ClickPoint.
        setClickListener(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });
    }

    /**
     * A new listener is built on each call. It reads clickPoint when the click happens, not when
     * the listener is created.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(v, clickPoint);
                }
            }
        };
    }
    //endregion
}
