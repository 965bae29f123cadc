/*
 * Receives feed ad load results from the mediation SDK and turns them into an AdSettings object
 * handed to AdLoadCallback. On error it forwards the SDK codes and message to callback.onError. On
 * success it uses only the first ad: it copies logo, texts, icon and image URLs into AdSettings,
 * installs a retry listener and two binding listeners that route layout through EventTracker, then
 * stores the view in the tracker's map under the callback id before calling onAdReady. A null or
 * empty list ends in onNoAd, and an ad with no video, media view, images or URL ends in onError.
 */
package ad.banner.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.yh.xqdbz.mi.R;

import java.util.ArrayList;
import java.util.List;

import ad.video.banner.core.AdLoadCallback;
import ad.video.banner.view.AdBinder;
import ad.video.view.AdSettings;
import ad.video.banner.view.AdStateListener;
import app.core.base.util.log.Logger2;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

public class FeedAdLoadListener implements MMAdFeed.FeedAdListener
{
  public final EventTracker tracker;
  
  public final Activity activity;
  
  public final AdLoadCallback callback;
  
  public FeedAdLoadListener (EventTracker tracker, AdLoadCallback callback, Activity activity)
  {
    this.tracker = tracker;
    this.callback = callback;
    this.activity = activity;
  }
  
  @Override
  public void onFeedAdLoadError (MMAdError error)
  {
    // The log line joins errorCode, externalErrorCode and errorMessage; onError instead gets the
    // two codes in msg0 and the message separately in msg1.
    String msg = Base64DecryptUtils.decrypt(new byte[]{}, 219) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 66) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 130) + error.errorMessage;
    Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 4), msg);
    String msg0 = error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 129) + error.externalErrorCode;
    String msg1 = HexDecryptUtils.decrypt(new byte[]{}, 228) + error.errorMessage;
    this.callback.onError(HexDecryptUtils.decrypt(new byte[]{}, 126), "", msg0, msg1);
  }
  
  @Override
  public void onFeedAdLoaded (List<MMFeedAd> list)
  {
    // Runs before the list check, so loading is hidden for the ready, no-ad and rejected outcomes
    // alike.
    this.callback.hideLoading();
    // A null list, an empty list or a null first element all fall to the onNoAd branch; any ads
    // after index 0 are ignored.
    if (list != null && list.size() > 0 && list.get(0) != null)
    {
      final MMFeedAd ad = list.get(0);
      // AdSettings gets the application context, while the logo resource and the video view below
      // use the activity.
      final AdSettings feedAdView = new AdSettings(AppLifecycleMonitor.getInstance().getApplication(), this.callback);
      feedAdView.setAd(ad);
      // Falls back to the bundled mi_adlogo drawable when the SDK supplies no logo; the cast
      // expects that drawable to be a BitmapDrawable.
      Bitmap logo = ad.getAdLogo() == null ? ((BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.mi_adlogo)).getBitmap() : ad.getAdLogo();
      feedAdView.setLogo(logo);
      String ctaText = ad.getCTAText();
      String log = Base64DecryptUtils.decrypt(new byte[]{}, 92) + ctaText + HexDecryptUtils.decrypt(new byte[]{}, 24) + ad.getBrand();
      Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 42), log);
      feedAdView.setCtaText(ad.getCTAText());
      feedAdView.setTitle(ad.getTitle());
      feedAdView.setDescription(ad.getDescription());
      // Runs after both setters, so an ad with an empty title and the description "Sale" shows
      // "Sale" as both title and description.
      if (TextUtils.isEmpty(feedAdView.getTitle())) feedAdView.setTitle(ad.getDescription());
      feedAdView.setIconUrl(ad.getIcon().getUrl());
      feedAdView.setExtra(Base64DecryptUtils.decrypt(new byte[]{}, 192));
      List<String> imageUrls = new ArrayList<>();
      for (MMAdImage image : ad.getImageList())
      {
        imageUrls.add(image.getUrl());
      }
      
      feedAdView.setImages(imageUrls);
      
      // A retry reloads through the tracker with this same callback.
      this.callback.setRetryListener(new AdLoadCallback.AdRetryListener()
      {
        @Override
        public void retry ()
        {
          tracker.reload(callback);
        }
      });
      
      feedAdView.setContainerListener(new AdBinder.AdContainerListener()
      {
        @Override
        public void bind (AdStateListener listener, List<View> otherViews, FrameLayout.LayoutParams params)
        {
          // Layout proceeds only when the tracker's adIds value differs from this callback's id;
          // count is called with the id before adLayouts.
          if (EventTracker.adIds(tracker) != callback.getId())
          {
            EventTracker.count(tracker, callback.getId());
            EventTracker.adLayouts(tracker, activity, callback, feedAdView, (ViewGroup) listener.getRoot(), otherViews, params);
          }
        }
      });
      // Same rule as the container listener, but the target ViewGroup is passed in directly
      // instead of taken from listener.getRoot().
      feedAdView.setGroupListener(new AdBinder.AdGroupListener()
      {
        @Override
        public void bind (ViewGroup viewGroup, List<View> otherViews, FrameLayout.LayoutParams params)
        {
          if (EventTracker.adIds(tracker) != callback.getId())
          {
            EventTracker.count(tracker, callback.getId());
            EventTracker.adLayouts(tracker, activity, callback, feedAdView, viewGroup, otherViews, params);
          }
        }
      });
      // A video view takes precedence. Without one, the ad is rejected only when there is no media
      // view, no image URL and an empty URL; return then skips both registration and onAdReady.
      View video = ad.getVideoView(this.activity);
      if (video != null)
      {
        feedAdView.setVideoView(video);
      }
      else if (feedAdView.getMediaView() == null && feedAdView.getImages().size() == 0 && TextUtils.isEmpty(feedAdView.getUrl()))
      {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 16));
        this.callback.onError(HexDecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 2));
        return;
      }
      
      // Registration comes first, so the view is already in the tracker's map when onAdReady runs.
      EventTracker.getViews(tracker).put(callback.getId(), feedAdView);
      this.callback.onAdReady(feedAdView);
    }
    else
    {
      Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 7));
      this.callback.onNoAd("", Base64DecryptUtils.decrypt(new byte[]{}, 161));
    }
    
  }
}
