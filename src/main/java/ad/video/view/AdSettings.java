package ad.video.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.video.banner.core.AdLoadCallback;
import ad.video.banner.view.AdBinder;
import ad.video.common.core.image.ImageLoader;
import ad.video.core.view.image.view.ImageLoadListener;
import ad.video.view.core.AdData;
import ad.video.view.core.RenderCallback;
import ad.video.view.feed.AdViewBinder;
import ad.video.view.feed.FeedAdItem;
import ad.video.view.feed.FeedAdView;
import ad.video.view.feed.binder.ClickViewBinder;
import ad.video.view.model.AdHolder;
import app.ad.video.core.ActivityInitializer;
import app.ad.video.loader.AdItem;
import app.ad.video.model.FeedAd;
import app.ad.video.view.ALiYunUploader;
import app.ad.video.view.AdBuilder;
import app.ad.video.view.FeedAdBinder;
import app.ad.video.view.ViewBinder;
import app.ad.video.view.view.ActivityHolder;

/**
 * A loaded feed ad as the game lays it out: the mediation ad, its logo, texts, icon and images or video view, and
 * the listeners that bind it into the game's views. It is also the base of the native views laid out on such an
 * ad: built on the ad's data (and the native-ad action it was made for), given the loaded ad, they bind it, fill
 * their media with its video or picture, and show on the current screen.
 */
public class AdSettings extends ActivityHolder implements AdData, FeedAdView, FeedAdItem, AdItem, FeedAd {
    /** The extra holding a slot's close-button delay in ms. */
    public static final String CLOSE_DELAY = "closeDelay";

    public AdLoadCallback callback;
    public MMFeedAd ad;
    public Bitmap logo;
    public String ctaText;
    public String title;
    public String description;
    public String iconUrl;
    public String extra;
    public String url;
    public List<String> images = new ArrayList<>();
    public View videoView;
    public AdBinder.AdContainerListener containerListener;
    public AdBinder.AdGroupListener groupListener;
    /** The ad's own fields by name, as the native views read them (the template JSON is its extra). */
    public DataSource dataSource = new DataSource() {
        public String fetch(String key) {
            return extra;
        }
    };
    public List<View> clickViews = new ArrayList<>();
    public AdBuilder.AdSettings adView;
    /** The native-ad action this ad was made for (none for an ad straight from the loader). */
    public ActivityInitializer info;
    public Bitmap image;
    public View renderView;
    public String sourceName;
    public ALiYunUploader.AdListener adListener;
    public ALiYunUploader.DownloadListener downloadListener;

    // The loaded ad and its action's settings, under the names the native views use.
    public AdSettings adData;
    public AdSettings feedAd;
    public AdSettings nativeAd;
    public ActivityInitializer adConfig;
    public AdHolder settings;
    // The views the ad is clicked through, under the names the native views use.
    public List<View> clickableViews = clickViews;
    public List<View> viewList = clickViews;
    public List<View> templateViews = clickViews;
    public AdViewBinder.Builder viewBinder;
    public ClickViewBinder clickBinder;
    public FeedAdBinder.Builder feedAdView;
    public ViewBinder.ViewCache viewHolder;
    public AnimatorSet animatorSet;
    public Animator runningAnimator;
    public boolean layoutValid = true;
    /** The picture a view loaded for its ad. */
    public Bitmap cachedBitmap;
    public boolean templateRendered;

    public interface DataSource {
        String fetch(String key);
    }

    public AdSettings(Context context, AdLoadCallback callback) {
        super(context, null);
        this.callback = callback;
    }

    /** A native view laid out on a loaded feed ad: it takes the ad's data and builds its views. */
    public AdSettings(Context context, AdSettings settings) {
        super(context, settings);
        take(settings);
        initViews();
    }

    public AdSettings(Context context, FeedAdView adView) {
        this(context, (AdSettings) adView);
    }

    public AdSettings(Context context, FeedAdItem adItem) {
        this(context, (AdSettings) adItem);
    }

    /** Takes the given ad's data (keeping this one's action when the ad has none). */
    public void take(AdSettings settings) {
        this.callback = settings.callback;
        this.ad = settings.ad;
        this.logo = settings.logo;
        this.ctaText = settings.ctaText;
        this.title = settings.title;
        this.description = settings.description;
        this.iconUrl = settings.iconUrl;
        this.extra = settings.extra;
        this.url = settings.url;
        this.images = settings.images;
        this.videoView = settings.videoView;
        this.image = settings.image;
        this.renderView = settings.renderView;
        this.sourceName = settings.sourceName;
        if (settings.info != null) {
            this.info = settings.info;
        }
        this.adData = this.feedAd = this.nativeAd = this.adSettings = settings;
        this.adConfig = info;
        this.settings = info;
    }

    public void initViews() {
        initView();
    }

    public void initView() {
    }

    /** Given the loaded ad: binds it and shows on the current screen. */
    @Override
    public void setData(AdSettings ad) {
        take(ad);
        bindAd();
        attach();
    }

    public void bindAd() {
        bind(settings, settings != null ? settings.getSlotId() : null);
    }

    public void bind(AdHolder holder, String slotId) {
        this.settings = holder;
        render();
        if (applyLayout() || renderAd()) {
            renderNative(null);
        }
    }

    public void render() {
        render(null);
    }

    public void render(RenderCallback callback) {
        if (applyTemplateLayout()) {
            renderNative(callback);
        } else {
            templateRendered = true;
            onRenderFinish(callback, getTemplateName());
        }
    }

    public boolean applyLayout() {
        return false;
    }

    public boolean applyTemplateLayout() {
        return false;
    }

    public void renderNative(RenderCallback callback) {
        fillMedia();
        onRenderFinish(callback, getTemplateName());
    }

    public void onRenderFinish(RenderCallback callback, String templateName) {
        if (callback != null) {
            callback.onRendered(this, templateName);
        }
    }

    /** Puts the ad's video, or its picture (loaded from its url when not at hand), into the media view. */
    public void fillMedia() {
        if (videoView != null) {
            setMediaViewParams(videoView);
        } else if (image != null) {
            setImageViewParams(image);
        } else if (!TextUtils.isEmpty(getImageUrl())) {
            loadImage(getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (bitmap != null && adData != null) {
                        image = bitmap;
                        setImageViewParams(bitmap);
                    }
                }

                @Override
                public void onFailure(String url, String error) {
                    Log.w("AdSettings", "no picture from " + url + ": " + error);
                }
            });
        }
    }

    public String getSlotName() {
        return null;
    }

    public String getTemplateName() {
        return null;
    }

    public void setClickViews(List<View> views) {
        clickViews.addAll(views);
    }

    /** The download button is one of the views the ad is clicked through. */
    public void setDownloadListener(TextView textView) {
        if (!clickViews.contains(textView)) {
            clickViews.add(textView);
        }
    }

    /** The delay before a slot's close button shows, in ms (none: at once). */
    public int getDelay(AdHolder holder) {
        String delay = holder != null ? holder.getParam(CLOSE_DELAY) : null;
        return TextUtils.isEmpty(delay) || !TextUtils.isDigitsOnly(delay) ? 0 : Integer.parseInt(delay);
    }

    public void loadImage(String url, ImageLoader.Callback callback) {
        ImageLoader.load(getContext(), url, callback);
    }

    public void loadImage(String url, final ImageLoadListener listener) {
        loadImage(url, new ImageLoader.Callback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                listener.onLoaded(url, bitmap);
            }

            @Override
            public void onFailure(String url, String error) {
                listener.onFailed(error, url);
            }
        });
    }

    public String getImageUrl() {
        return images != null && !images.isEmpty() ? images.get(0) : iconUrl;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void destroy() {
        close();
    }

    @Override
    public void close() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        super.close();
    }

    public boolean renderAd() {
        return false;
    }

    public String getAdTypeName() {
        return null;
    }

    public void setImageViewParams(Bitmap icon) {
    }

    public void setMediaViewParams(View mediaView) {
    }

    /** Puts the ad's logo into the given layout. */
    public void setGGLogo(LinearLayout logoLayout) {
        if (logo != null) {
            ImageView logoView = new ImageView(getContext());
            logoView.setImageBitmap(logo);
            logoLayout.addView(logoView);
        }
    }

    public void setAd(MMFeedAd ad) { this.ad = ad; }
    public void setLogo(Bitmap logo) { this.logo = logo; }
    public void setCtaText(String ctaText) { this.ctaText = ctaText; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setDescription(String description) { this.description = description; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setImages(List<String> images) { this.images = images; }
    public List<String> getImages() { return images; }
    public void setContainerListener(AdBinder.AdContainerListener listener) { this.containerListener = listener; }
    public void setGroupListener(AdBinder.AdGroupListener listener) { this.groupListener = listener; }
    public void setVideoView(View videoView) { this.videoView = videoView; }
    public View getMediaView() { return videoView; }
    public String getUrl() { return url; }
    public ActivityInitializer getInfo() { return info; }
    public Bitmap getCachedBitmap() { return image; }
    public Bitmap getImageBitmap() { return image; }
    public Bitmap getBitmap() { return image; }
    public Bitmap getFeedView() { return image; }
    public String getDesc() { return description; }
    public String getDescription() { return description; }
    public String getBody() { return description; }
    public String getButtonText() { return ctaText; }
    public String getHeadline() { return ctaText; }
    public View getRenderView() { return renderView; }
    public void setAdListener(ALiYunUploader.AdListener listener) { this.adListener = listener; }
    public void setListener(ALiYunUploader.DownloadListener listener) { this.downloadListener = listener; }

    @Override
    public int getTemplateType() {
        return info != null ? info.getOpenType() : 0;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public void report(String event, String message, String code, String detail) {
        if (info != null) {
            info.reportError(event, message, code, detail);
        }
    }
}
