package ad.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.video.banner.core.AdLoadCallback;
import ad.video.banner.view.AdBinder;
import app.ad.video.view.AdBuilder;

/**
 * A loaded feed ad as the game lays it out: the mediation ad, its logo, texts, icon and images or video view, and
 * the listeners that bind it into the game's views.
 */
public class AdSettings extends FrameLayout {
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

    public interface DataSource {
        String fetch(String key);
    }

    public AdSettings(Context context, AdLoadCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** A native view laid out on a loaded feed ad: it takes the ad's data and builds its views. */
    public AdSettings(Context context, AdSettings settings) {
        super(context);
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
        initViews();
    }

    public void initViews() {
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
}
