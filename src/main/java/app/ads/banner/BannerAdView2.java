/*
 * Renders one banner ad inside a FrameLayout: bind takes the ad info, inflates the layout picked
 * by its template type, looks up and fills the sub-views, then loads the image and shows the view.
 * Touch data recorded in onInterceptTouchEvent is kept in the clickInfo field, and each content
 * click listener passes it, with the clicked view, to the registered BannerViewListener. That
 * listener also hears when the view is shown, when loading fails and when it is closed. bind must
 * run before anything else, because bindViews and openLandingPage read adInfo and the inflated
 * root.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.internal.core.impl.shared.anim.ALiYunUploader;
import adsdk.internal.core.impl.shared.click.DownloadWorker;
import adsdk.internal.core.impl.shared.track.AdTracker;
import adsdk.internal.core.impl.shared.util.ActivityGuard;
import u8975u8070u6b1au77d8u6b1au7e92u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u8975u7e92u77d8u77d8u8070u8975u6b1a.u6b1au8975u8975u7e92u77d8u6b1au6b1au8070u6b1au6b1a.AdLogger;
import adsdk.internal.core.impl.shared.util.AdSlot;
import adsdk.internal.core.impl.shared.util.AltComponentKey;
import adsdk.internal.core.impl.shared.util.KeywordMatcher;
import adsdk.internal.core.impl.shared.util.MainThreadRunner;
import adsdk.internal.core.impl.shared.util.PrefsStore;
import adsdk.internal.core.impl.shared.util.display.EmptyMarker;

public final class BannerAdView2 extends FrameLayout {
  public Activity activity;
  public ViewGroup bannerRoot;
  /**
   * Null until the first startDownloadAnimation, and null again after stopAnimations.
   */
  public ALiYunUploader rotator;
  public BaseAdInfo adInfo;
  public BannerAdTemplateType templateType;
  public Context context;
  public BannerViewListener viewListener;
  public TextView summaryView;
  public ViewFlipper flipper;
  public TextView downloadView;
  public TextView adMarkView;
  public ImageView imageView;
  public ImageView closeView;
  public ImageView forwardView;
  public MimoTemplateFiveElementsView fiveElementsView;
  /**
   * A value of -1 means the slop has not been read yet; onInterceptTouchEvent fills it in on the
   * first touch event.
   */
  public int touchSlop;
  public long downTime = 0L;
  public ViewGroup root;
  /**
   * Replaced by a fresh object on every ACTION_DOWN, so a click never reports coordinates from an
   * earlier gesture. The initial instance means a click before any touch still passes a non-null
   * record.
   */
  public DownloadWorker clickInfo = new DownloadWorker();

  public BannerAdView2(Context context) {
    this(context, null);
  }

  public BannerAdView2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.touchSlop = -1;
    this.context = context;
  }

  /**
   * Each call returns a new listener. It reads viewListener and clickInfo only when clicked, so it
   * sees a listener set after bind and the most recent touch record.
   */
  private View.OnClickListener getBannerViewClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (BannerAdView2.this.viewListener != null) {
          BannerAdView2.this.viewListener.onClick2(view, BannerAdView2.this.clickInfo);
        }
      }
    };
  }

  // ── Template image loader ───────────────────────────────────────────────────
  // Builds the image carousel for TEMPLATE_2, otherwise fills the single image slot.

  private void setImage(final String imgPath) {
    // The work goes to the shared executor and is then posted to the main thread, so every view
    // change below runs on the main thread after bind has returned.
    AltComponentKey.executor.submit(() -> MainThreadRunner.post(new Runnable() {
      @Override
      public void run() {
        if (BannerAdView2.this.templateType == BannerAdTemplateType.TEMPLATE_2) {
          BannerAdView2.this.flipper.setOnClickListener(getBannerViewClickListener());
          BannerAdView2.this.flipper.removeAllViews();
          // Two ImageViews load the same path so the flipper has two children to cycle between.
          for (int i = 0; i < 2; ++i) {
            ImageView iv = new ImageView(BannerAdView2.this.getContext());
            Glide.with(BannerAdView2.this.getContext()).load(imgPath).centerCrop().error(
                KeywordMatcher.resolveDrawable(Base64DecryptUtils.decrypt(new byte[] {}, 25))).placeholder(
                KeywordMatcher.resolveDrawable(HexDecryptUtils.decrypt(new byte[] {}, 33))).into(iv);
            BannerAdView2.this.flipper.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
          }
          // setOutlineProvider and setClipToOutline exist only from API 21. On older devices the
          // flipper is left unclipped.
          if (Build.VERSION.SDK_INT >= 21) {
            BannerAdView2.this.flipper.setOutlineProvider(
                new PrefsStore(
                    EmptyMarker.dp(BannerAdView2.this.getContext(), 2.18f)));
            BannerAdView2.this.flipper.setClipToOutline(true);
          }
          // Each child stays on screen for 3000 ms before the flipper advances.
          BannerAdView2.this.flipper.setFlipInterval(3000);
          BannerAdView2.this.flipper.startFlipping();
          BannerAdView2.this.startDownloadAnimation();
        } else {
          Glide.with(BannerAdView2.this.getContext()).load(imgPath).into(BannerAdView2.this.imageView);
          BannerAdView2.this.imageView.setOnClickListener(getBannerViewClickListener());
        }
        // Both branches reach this line as soon as the Glide requests are queued, not when the
        // images finish loading.
        BannerAdView2.this.show();
      }
    }));
  }

  // ── Download animation ──────────────────────────────────────────────────────
  // Starts the animation on the download button, restarting it if it is already running.

  public final void startDownloadAnimation() {
    if (this.downloadView != null) {
      // A running instance is released but not nulled, and it is reused below. An instance that is
      // not running is reused without a release.
      if (this.rotator != null && this.rotator.isRunning()) {
        this.rotator.release();
      }
      if (this.rotator == null) {
        this.rotator = new ALiYunUploader(false);
      }
      this.rotator.attach(this.downloadView);
      this.rotator.start();
    }
  }

  // Inflates the template layout, wires click listeners, and loads the ad image.

  public void bind(Activity activity, BaseAdInfo adInfo) {
    // Order matters here. The template type chooses the layout id, and bindViews reads adInfo, so
    // both are set before inflating.
    this.adInfo = adInfo;
    this.activity = activity;
    this.templateType = BannerAdTemplateType.typeOf(adInfo);
    this.root = (ViewGroup) AdSlot.inflate(this.context, this.templateType.getLayoutId(
            adInfo.isUseAppElements()), this);
    this.bindViews();

    String imagePath = adInfo.getImgLocalPath();
    // For a null or empty path, only the failure callback fires; the view is never made visible by
    // this call.
    if (TextUtils.isEmpty(imagePath)) {
      this.notifyLoadFailed();
    } else {
      this.setImage(imagePath);
    }
  }

  // ── Click listener helpers ──────────────────────────────────────────────────

  public final void setClickListenerIfPresent(View view, View.OnClickListener listener) {
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  public final void openLandingPage(String url) {
    try {
      // Nothing is tracked or opened when the url is empty or ActivityGuard.isBlocked reports the
      // activity.
      if (TextUtils.isEmpty(url) || ActivityGuard.isBlocked(this.activity)) {
        return;
      }
      // The tracking call runs before the activity starts. If it throws, the page is not opened.
      AdTracker.track(this.adInfo.getId(), this.adInfo);
      Intent intent = new Intent(this.activity, WebViewActivity.class);
      // FLAG_ACTIVITY_NEW_TASK is set on the intent before it is started from the stored activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {}, 99), this.adInfo.getId());
      intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {},
              235), url);
      intent.putExtra(Base64DecryptUtils.decrypt(new byte[] {},
              90), Base64DecryptUtils.decrypt(new byte[] {}, 51));
      this.activity.startActivity(intent);
      AdLogger.info(HexDecryptUtils.decrypt(new byte[] {}, 57),
          HexDecryptUtils.decrypt(new byte[] {}, 120));
    } catch (Exception e) {
      // Any exception from tracking or starting the activity is logged here, so it does not
      // propagate into the click handler.
      AdLogger.error(HexDecryptUtils.decrypt(new byte[] {}, 15), HexDecryptUtils.decrypt(new byte[] {}, 25), e);
    }
  }

  /**
   * Can be called more than once, since each step is null-checked. Clearing rotator makes the next
   * startDownloadAnimation build a new instance.
   */
  public void stopAnimations() {
    AdLogger.debug(HexDecryptUtils.decrypt(new byte[] {}, 49), HexDecryptUtils.decrypt(new byte[] {}, 166));
    if (this.flipper != null) {
      this.flipper.stopFlipping();
    }
    if (this.downloadView != null) {
      this.downloadView.clearAnimation();
    }
    if (this.rotator != null) {
      this.rotator.release();
      this.rotator = null;
    }
  }

  /**
   * Any id the inflated layout lacks leaves its field null, and each later use below is
   * null-checked. Most views are registered with a ClickAreaType; closeView is fetched with
   * findChild and no area type.
   */
  public final void bindViews() {
    this.summaryView = (TextView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 55)),
        ClickAreaType.TYPE_SUMMARY);
    this.flipper = (ViewFlipper) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(Base64DecryptUtils.decrypt(new byte[] {}, 158)),
        ClickAreaType.TYPE_PICTURE);
    this.downloadView = (TextView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 157)),
        ClickAreaType.TYPE_BUTTON);
    this.imageView = (ImageView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(Base64DecryptUtils.decrypt(new byte[] {}, 60)),
        ClickAreaType.TYPE_PICTURE);
    this.bannerRoot = (ViewGroup) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 5)),
        ClickAreaType.TYPE_OTHER);
    this.adMarkView = (TextView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 8)),
        ClickAreaType.TYPE_ADMARK);
    this.closeView = (ImageView) AdSlot.findChild(this.root,
        KeywordMatcher.resolveId(Base64DecryptUtils.decrypt(new byte[] {},
            26)));
    this.forwardView = (ImageView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 182)),
        ClickAreaType.TYPE_FORWARD);
    this.fiveElementsView = (MimoTemplateFiveElementsView) AdSlot.findView(this.root,
        KeywordMatcher.resolveId(HexDecryptUtils.decrypt(new byte[] {}, 158)),
        ClickAreaType.TYPE_OTHER);

    // Attach click listeners to all interactive sub-views
    this.setClickListenerIfPresent(this.summaryView, getBannerViewClickListener());
    this.setClickListenerIfPresent(this.downloadView, getBannerViewClickListener());
    this.setClickListenerIfPresent(this.bannerRoot, getBannerViewClickListener());
    this.setClickListenerIfPresent(this.adMarkView, getBannerViewClickListener());
    this.setClickListenerIfPresent(this.forwardView, getBannerViewClickListener());
    // Close is reported without touch data, unlike the content listeners above.
    this.setClickListenerIfPresent(this.closeView, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (BannerAdView2.this.viewListener != null) {
          BannerAdView2.this.viewListener.onClose();
        }
      }
    });

    if (this.downloadView != null) {
      this.downloadView.setText(this.adInfo.getBannerText());
    }
    if (this.adMarkView != null) {
      this.adMarkView.setText(this.adInfo.getAdMarkSpannable());
    }
    if (this.summaryView != null) {
      this.summaryView.setText(this.adInfo.getSummary());
    }
    if (this.fiveElementsView != null) {
      this.fiveElementsView.setTextColor(this.templateType.getFiveElementsTextColor());
      // The last two arguments pass true and the template's shadow-layer setting alongside the app
      // name, developer, version, privacy and permission values.
      this.fiveElementsView.a(this.adInfo.getAppName(), this.adInfo.getAppDeveloper(),
          this.adInfo.getAppVersion(), this.adInfo.getAppPrivacy(),
          this.adInfo.getAppPermission(),
          true, this.templateType.isFiveElementsHasShadowLayer());
      // Both item callbacks open the url they are given through openLandingPage.
      this.fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
        @Override
        public void a(View view, String url) {
          BannerAdView2.this.openLandingPage(url);
        }

        @Override
        public void b(View view, String url) {
          BannerAdView2.this.openLandingPage(url);
        }
      });
    }
  }

  /**
   * Reports failure to the listener, if one is set, after logging a warning.
   */
  public void notifyLoadFailed() {
    AdLogger.warn(HexDecryptUtils.decrypt(new byte[] {}, 83), Base64DecryptUtils.decrypt(new byte[] {}, 167));
    if (this.viewListener != null) {
      this.viewListener.onFailed();
    }
  }

  /**
   * Makes the view visible and hands it to onShown.
   */
  public void show() {
    AdLogger.debug(HexDecryptUtils.decrypt(new byte[] {}, 62),
        Base64DecryptUtils.decrypt(new byte[] {}, 89));
    this.setVisibility(View.VISIBLE);
    if (this.viewListener != null) {
      this.viewListener.onShown(this);
    }
  }

  public ViewGroup getBannerRoot() {
    return this.bannerRoot;
  }

  public TextView getDownLoadView() {
    return this.downloadView;
  }

  // Records touch coordinates; on a tap also stores the view's position on screen.

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The scaled slop is read once, on the first intercepted event, and cached.
    if (this.touchSlop < 0) {
      this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      this.downTime = System.currentTimeMillis();
      // A new gesture starts a new record, so up values are always compared with this gesture's
      // down position.
      this.clickInfo = new DownloadWorker();
      this.clickInfo.downX = (int) ev.getX();
      this.clickInfo.downY = (int) ev.getY();
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      this.clickInfo.upX = (int) ev.getX();
      this.clickInfo.upY = (int) ev.getY();
      this.clickInfo.width = this.getWidth();
      this.clickInfo.height = this.getHeight();
      // For example, a down at (100, 50) and an up at (103, 52) give dx 3 and dy 2. With a slop of
      // 8 and 80 ms elapsed below the tap timeout, this counts as a tap and the screen position is
      // stored.
      float dx = Math.abs((float) (this.clickInfo.upX - this.clickInfo.downX));
      float dy = Math.abs((float) (this.clickInfo.upY - this.clickInfo.downY));
      float dt = Math.abs(
          (float) (System.currentTimeMillis() - this.downTime));
      // Screen coordinates are filled in only for a short, nearly still touch. For drags or long
      // presses they keep the values they had in the new record.
      if (dx < this.touchSlop && dy < this.touchSlop &&
          dt < ViewConfiguration.getTapTimeout()) {
        int[] pos = new int[2];
        this.getLocationOnScreen(pos);
        this.clickInfo.screenX = pos[0];
        this.clickInfo.screenY = pos[1];
      }
    }
    // The superclass result is returned unchanged, so touches are only observed here and still
    // reach the child views.
    return super.onInterceptTouchEvent(ev);
  }

  public void setViewListener(BannerViewListener listener) {
    this.viewListener = listener;
  }

  /**
   * Callbacks for the host: onShown after the image is queued, onFailed when there is no image
   * path, onClick2 with the touch record, and onClose from the close view.
   */
  public interface BannerViewListener {
    void onShown(BannerAdView2 view);

    void onFailed();

    void onClick2(View view, DownloadWorker touchInfo);

    void onClose();
  }
}
