package ad.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.video.banner.core.AdLoadCallback;
import ad.video.banner.view.AdBinder;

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

    public AdSettings(Context context, AdLoadCallback callback) {
        super(context);
        this.callback = callback;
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
