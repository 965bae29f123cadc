/*
 * Builds a bottom-anchored feed ad banner whose height is sizeDp. inflateViews inflates the
 * layout, fills in the texts, adds a logo strip, registers views in the view cache and
 * templateViews, and makes the media area 16:9 of the banner height. setImageViewParams or
 * setMediaViewParams then stack a background, a mask and the ad image or video in that media area.
 * onBindAd starts a repeating swing animation on the button, which needs the buttonView that
 * inflateViews sets. The background field is shared: either setImageViewParams or the image loader
 * in addBackground fills it, and destroy recycles it.
 */
package app.ad.video.view.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.media.MediaView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import app.ad.common.util.image.ImageLoader;
import app.ad.aliyun.video.util.Logger2;
import app.ad.common.util.ui.ScreenUtils;
import app.ad.video.model.FeedAd;
import app.ad.video.view.ALiYunUploader;
import ad.video.view.AdSettings;
import app.ad.video.view.ViewBinder;
import app.ad.video.view.base.BaseFeedAdView;

public class AdTemplateHelper extends BaseFeedAdView {
    // 广告背景
    public Bitmap background;

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 70);
    }

    public AdTemplateHelper(@NonNull Context context, AdSettings adSettings) {
        super(context, adSettings);
    }

    /**
     * Banner height in dp. It is static, so every instance shares it, and it is read both here and
     * in inflateViews. At density 2, 100 dp gives a 200 px height and a media width of 200 * 16 /
     * 9 = 355 px (integer division).
     */
    public static int sizeDp = 100;

    @Override
    public void setDownloadListener(TextView textView) {
        adSettings.setListener(new ALiYunUploader.DownloadListener() {

        });
    }

    @Override
    public void setImageViewParams(Bitmap adImg) {
        // FrameLayout draws later children on top, so the background and mask added below lie
        // under this image.
        ImageView img = new ImageView(getContext());
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(adImg);
        img.setId(R.id.ug5);
        int w = adImg.getWidth();
        int h = adImg.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Only a square image smaller than 150 px keeps its pixel size, centered. For example,
        // 120x120 stays 120x120, while 120x200 or 300x300 is fitted to the whole area.
        if (w == h && (w < 150 || h < 150)) {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        // A mutable RGB_565 copy, so recycling background in destroy leaves adImg itself
        // untouched.
        background = adImg.copy(Bitmap.Config.RGB_565, true);
        addBackground(mediaView, background);
        mediaView.addView(img, layoutParams);
        // Uses the logoLayout created in inflateViews, so this must run after inflation.
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View video) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A null bitmap here sends addBackground to the URL-loading branch.
        addBackground(mediaView, adSettings.getFeedView());
        mediaView.addView(video, layoutParams);
        setGGLogo(logoLayout);
    }

    @Override
    public boolean applyLayoutParams() {
        // Full width and a fixed pixel height taken from sizeDp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.toPx(getContext(), sizeDp));
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public String getLayoutName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 201);
    }

    @Override
    public void onBindAd(FeedAd feedAd, String adImgUrl) {
        // The base bind runs first, and the animation then uses buttonView, which inflateViews
        // assigned.
        super.onBindAd(feedAd, adImgUrl);
        // 启动动画
        animatorSet = new AnimatorSet();
        // The 13 keyframes go 0, 15, 0, -15 three times and end at 0, so each cycle gives three
        // full swings. The set's 1000 ms duration applies to this child, and INFINITE makes the
        // cycle repeat.
        ObjectAnimator animatorTitle = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 165),
                0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f);
        animatorTitle.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000L);
        animatorSet.play(animatorTitle);
        animatorSet.start();
    }

    public TextView buttonView;
    public RelativeLayout bottomLayout;
    public MediaView mediaView;
    public LinearLayout logoLayout;

    public ViewGroup templateView;

    @Override
    public void inflateViews() {
        // Inflated without a parent, then added with explicit params so that it sits at the bottom
        // and wraps its content height.
        templateView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.zg_, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(templateView, layoutParams);

        // These lookups search this view's children, so they only find the views after
        // templateView has been added above.
        bottomLayout = findViewById(R.id.zk4);
        buttonView = findViewById(R.id.u_z);
        TextView title = findViewById(R.id.title_text);
        TextView desc = findViewById(R.id.udd);
        mediaView = findViewById(R.id.p76);
        ImageView cancel = findViewById(R.id.p_r);

        // The logo strip is pinned to the bottom-right of bottomLayout, and its id is the one
        // passed to setLogoId below.
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.w6p);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.addView(logoLayout, params);

        // ViewHolder
        ViewBinder.ViewCache viewCache = new ViewBinder.ViewCache(templateView);
        // These ids must match the ones used in the inflated layout, or the view cache will not
        // resolve the views.
        viewCache.setTextId(R.id.u_z);
        viewCache.setMediaId(R.id.p76);
        viewCache.setLogoId(R.id.w6p);
        viewCache.setTitleId(R.id.title_text);
        viewCache.setDescId(R.id.udd);
        viewHolder = viewCache;

        // 视频广告宽高比：16:9
        ViewGroup.LayoutParams layoutParams1 = mediaView.getLayoutParams();
        // The width is derived from the banner height, so the media area keeps a 16:9 ratio.
        // Changing sizeDp after inflation does not update it.
        layoutParams1.width = ScreenUtils.toPx(getContext(), sizeDp) * 16 / 9;
        mediaView.setLayoutParams(layoutParams1);

        // The bottom layout, media view, button and title are registered in the base class's
        // templateViews list.
        templateViews.add(bottomLayout);
        templateViews.add(mediaView);
        templateViews.add(buttonView);
        templateViews.add(title);

        String description = "";
        if (!TextUtils.isEmpty(adSettings.getDescription())) {
            description = adSettings.getDescription();
        }
        // An empty description hides the view with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(description)) {
            desc.setText(description);
        } else {
            desc.setVisibility(INVISIBLE);
        }

        // The button shows the settings title, and the title view shows getButtonText. Each falls
        // back to a decrypted default when its value is empty.
        String descTitle = adSettings.getTitle();
        if (!TextUtils.isEmpty(descTitle)) {
            buttonView.setText(descTitle);
        } else {
            buttonView.setText(HexDecryptUtils.decrypt(new byte[]{}, 237));
        }
        title.setText(!TextUtils.isEmpty(adSettings.getButtonText()) ?
                adSettings.getButtonText() : Base64DecryptUtils.decrypt(new byte[]{}, 67));
        // Setting a listener makes the banner clickable, so taps on it are consumed here even
        // though the handler does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs destroy, which also frees the background bitmap.
                destroy();
            }
        });
        setDownloadListener(buttonView);
    }

    @Override
    public void destroy() {
        super.destroy();
        // background is set to null after recycling, so a second destroy skips this block.
        if (background != null && !background.isRecycled()) {
            background.recycle();
            background = null;
        }
    }

    /**
     * 加载背景图
     */
    public final void addBackground(FrameLayout mediaView, Bitmap backgroundBitmap) {
        // 背景
        if (backgroundBitmap != null) {
            // A supplied bitmap is drawn full-size, with the mask drawable laid over it.
            mediaView.addView(createImageView(getContext(), backgroundBitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.teh);
            mediaView.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Without a bitmap, the image URL is tried. The placeholder and mask are added right
            // away, so the layer order is fixed before the image arrives.
            final String adImgUrl = getImageUrl();
            if (!TextUtils.isEmpty(adImgUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.teh);
                mediaView.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(adImgUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String adImgUrl, Bitmap adImg) {
                        // If nativeAd is null by the time the callback runs, the result is ignored
                        // and the placeholder stays empty.
                        if (nativeAd == null) {
                            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 113));
                            return;
                        }
                        // A successful call without a bitmap falls back to a solid background
                        // color.
                        if (adImg == null) {
                            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 209));
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 213)));
                            return;
                        }
                        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 67));
                        // The loaded bitmap is stored in background so that destroy will recycle
                        // it.
                        background = adImg;
                        imageView.setImageBitmap(background);
                    }

                    @Override
                    public void onFailure(String adImgUrl, String msg) {
                        if (nativeAd == null) {
                            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 239));
                            return;
                        }
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 104) + msg);
                        mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 94)));
                    }
                });
            } else {
                // With no URL at all, only a solid color is set, and the mask is not added.
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 114)));
            }
        }
        // This log runs in every branch, before any asynchronous load has finished.
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 23));
    }
}
