/*
 * Builds a feed-style ad view on top of BaseAdView. initViews inflates one of two layouts, chosen
 * by the configured style, wires a FeedAdBinder to its view ids and fills the text views from
 * adData. The host then supplies the creative in one of two ways: as a bitmap through
 * setImageViewParams, or as a ready view through setMediaViewParams. Both stack a background
 * layer, the creative and a bottom-right logo row inside mediaView. bindData shows the close
 * button after the configured delay and starts an endless pulse animation, while cachedBitmap is
 * shared by these paths and the async image loader until release recycles it.
 */
package app.ad.video.view.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.yh.xqdbz.mi.R;

import app.ad.loader.video.image.AdImageLoader;
import app.ad.aliyun.video.util.Logger2;
import app.ad.video.loader.AdItem;
import app.ad.video.view.ALiYunUploader;
import ad.video.view.AdSettings;
import app.ad.video.view.FeedAdBinder;
import app.ad.video.view.view.BaseAdView;

public class FeedAdContainer extends BaseAdView {
    /**
     * Bitmap this view owns and recycles in release. It is either the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by the image loader in setupMediaBackground,
     * whichever was set last.
     */
    public Bitmap cachedBitmap;
    public View contentView;
    /**
     * Style read from adConfig in initLayout; once that has run it is always 16 or 17, and
     * formatText only reshapes text for 16.
     */
    public int styleType;
    public int layoutRes;
    public MediaView mediaView;
    public TextView descView;
    public TextView adLabelView;
    /**
     * Created in code rather than inflated; it holds the logo row that setGGLogo fills and is
     * attached to mediaView at the bottom-right corner.
     */
    public LinearLayout buttonLayout;
    public ImageView closeView;
    public TextView titleView;


    public FeedAdContainer(@NonNull Context context, @NonNull AdSettings adView) {
        super(context, adView);
    }

    @Override
    public void initViews() {
        // Must run first: it inflates the layout and sets contentView, which the binder and every
        // findViewById below depend on.
        initLayout();

        FeedAdBinder.Builder binder = new FeedAdBinder.Builder(contentView);
        binder.setAdSubView(R.id.u_z);
        binder.setAdDescView(R.id.p76);
        binder.setAdMediaView(R.id.w6p);
        binder.setAdTitleView(R.id.title_text);
        binder.setAdLayoutViews(R.id.udd);
        feedAdView = binder;

        closeView = findViewById(R.id.p_r);
        buttonLayout = new LinearLayout(getContext());
        titleView = findViewById(R.id.title_text);
        mediaView = findViewById(R.id.p76);
        descView = findViewById(R.id.udd);
        adLabelView = findViewById(R.id.u_z);

        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gives the code-built row the id R.id.w6p, the same id the binder was handed as its media
        // view.
        buttonLayout.setId(R.id.w6p);
        viewList.add(contentView);
        viewList.add(mediaView);
        viewList.add(adLabelView);


        // The title goes into descView. When it is empty the view is made INVISIBLE, so it keeps
        // its space in the layout instead of collapsing as GONE would.
        String text = "";
        if (!TextUtils.isEmpty(adData.getTitle())) {
            text = adData.getTitle();
        }
        if (!TextUtils.isEmpty(text)) {
            this.descView.setText(text);
        } else {
            this.descView.setVisibility(INVISIBLE);
        }

        // The headline, or a fixed fallback string when the headline is empty, passes through
        // formatText before it is set on adLabelView.
        String button_text = adData.getHeadline();
        if (!TextUtils.isEmpty(button_text)) {
            button_text = formatText(button_text);
        } else {
            button_text = formatText(Base64DecryptUtils.decrypt(new byte[]{}, 215));
        }
        this.adLabelView.setText(button_text);
        // titleView is optional in the inflated layout; only when it is present does it get the
        // body text (or a fallback) and join viewList.
        if (titleView != null){
            String desc = !TextUtils.isEmpty(adData.getBody()) ? adData.getBody() : HexDecryptUtils.decrypt(new byte[]{}, 43);
            this.titleView.setText(desc);
            viewList.add(this.titleView);
        }
        setViewListener(adLabelView);
        // The close button starts hidden; bindData makes it visible, either at once or after the
        // configured delay.
        closeView.setVisibility(INVISIBLE);
    }

    private void setViewListener(TextView template) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        adData.setAdListener(new ALiYunUploader.AdListener(){
        });

        // Runs on each layout pass until the frame R.id.fsn is at least as wide and as tall as
        // contentView. While either side is smaller, it copies contentView's width and height onto
        // that frame; once both fit, it unregisters itself so it stops firing. The cast requires
        // contentView's layout params to be FrameLayout params.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int width = contentView.getWidth();
                int height = contentView.getHeight();
                View mediaFrame = contentView.findViewById(R.id.fsn);
                int mediaWidth = mediaFrame.getWidth();
                int mediaHeight = mediaFrame.getHeight();
                if (mediaWidth < width || mediaHeight < height) {
                    params.width = width;
                    params.height = height;
                    mediaFrame.setLayoutParams(params);
                } else {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping close releases the view, which also recycles cachedBitmap.
                release();
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setImageBitmap(bitmap);
        imgView.setId(R.id.ug5);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // A mutable RGB_565 copy is what the view keeps and later recycles, so the caller's bitmap
        // is not recycled here; at 2 bytes per pixel it needs half the memory of ARGB_8888.
        this.cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // Order decides stacking: the background layers are added first, then the creative above
        // them, then the logo row on top.
        setupMediaBackground(this.mediaView, this.cachedBitmap);
        this.mediaView.addView(imgView, layoutParams);

        FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // buttonLayout can have only one parent, so this method and setMediaViewParams must not
        // both run on one instance; a second addView of the same row would throw
        // IllegalStateException.
        mediaView.addView(buttonLayout, btnLayoutParams);
        setGGLogo(buttonLayout);
    }

    @Override
    public void setMediaViewParams(View media) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A fixed ratio of 1.6 is passed to mediaView and the same value is logged.
        this.mediaView.setRatio(1.6f);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 58) + 1.6f);
        // Uses the ad's own bitmap as the background; when it is null, setupMediaBackground falls
        // back to the image URL.
        setupMediaBackground(this.mediaView, adData.getBitmap());
        // A ConstraintLayout is added with the layout params it already carries; any other view is
        // stretched to MATCH_PARENT and centred.
        if (media instanceof ConstraintLayout) {
            this.mediaView.addView(media);
        } else {
            this.mediaView.addView(media, params);
        }

        FrameLayout.LayoutParams btnLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(buttonLayout, btnLayoutParams);
        setGGLogo(buttonLayout);
    }

    @Override
    public boolean fillParentLayout() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Stretches this container to fill its parent on both axes and reports that it did so by
        // returning true.
        this.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 40);
    }

    @Override
    public void bindData(AdItem adView, String adType) {
        super.bindData(adView, adType);
        // A positive delay defers showing the close button by that many milliseconds, while zero
        // or a negative value shows it at once. The Handler binds to the calling thread's looper,
        // so this must run on a thread that has one.
        int delay = getCloseDelay(adConfig);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeView.setVisibility(VISIBLE);
                }
            }, delay);
        } else {
            closeView.setVisibility(VISIBLE);
        }

        View v=this.contentView.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        // Two animators scale R.id.btn_layout from 1 down to 0.8 and back, on two properties named
        // by strings from the decrypt helpers. A repeat count of -1 equals ValueAnimator.INFINITE,
        // so each 1000 ms cycle repeats until the animation is stopped.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, HexDecryptUtils.decrypt(new byte[]{}, 27), new float[]{1f, 0.8f, 1f});
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, Base64DecryptUtils.decrypt(new byte[]{}, 107), new float[]{1f, 0.8f, 1f});
        objectAnimatorX.setRepeatCount(-1);
        objectAnimatorY.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        // Kept in the inherited runningAnimator field so the endless animation stays reachable
        // after this method returns.
        runningAnimator = animatorSet;
        animatorSet.start();
    }

    public final void initLayout() {
        // Maps style to layout: 17 picks R.layout.jcv and 16 picks R.layout.r9f. Any other value,
        // say 5, is rewritten to 16 with R.layout.r9f and reported through adConfig.reportEvent.
        styleType = adConfig.getStyle();
        switch (styleType) {
            case 16:
                layoutRes = R.layout.r9f;
                break;
            case 17:
                layoutRes = R.layout.jcv;
                break;
            default:
                styleType = 16;
                layoutRes = R.layout.r9f;
                adConfig.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 20), HexDecryptUtils.decrypt(new byte[]{}, 159));
                break;
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The layout is inflated without a root and then added with MATCH_PARENT width and
        // WRAP_CONTENT height, centred; contentView can only be found after this addView.
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), params);
        this.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 67)));
        contentView = this.findViewById(R.id.zk4);
    }

    public final String formatText(String text) {
        // Only a four-character string in style 16 is changed: for example, "ABCD" becomes "AB",
        // then a fixed separator string, then "CD". Empty, null or any other length comes back
        // unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && this.styleType == 16) {
            return text.substring(0, 2) + HexDecryptUtils.decrypt(new byte[]{},110) + text.substring(2);
        }
        return text;
    }

    /**
     * Adds two full-size layers to mediaView: a placeholder image, with the R.drawable.teh overlay
     * drawn FIT_XY above it. A given bitmap fills the placeholder at once. Without one, a
     * non-empty image URL gets an empty placeholder that is filled if loading succeeds; with no
     * URL, only a background colour is set.
     */
    public final void setupMediaBackground(MediaView mediaView, Bitmap bitmap) {
        // 设置背景图片
        if (bitmap != null) {
            final ImageView placeholder1 = createImageView(getContext(), bitmap);
            mediaView.addView(placeholder1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            ImageView backgroundView1 = new ImageView(getContext());
            backgroundView1.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView1.setImageResource(R.drawable.teh);
            mediaView.addView(backgroundView1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                final ImageView placeholder = createImageView(getContext(), null);
                mediaView.addView(placeholder, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView backgroundView = new ImageView(getContext());
                backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundView.setImageResource(R.drawable.teh);
                mediaView.addView(backgroundView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage(imgUrl, new AdImageLoader.ImageListener() {
                    @Override
                    public void onSuccess(String requestId, Bitmap bitmap) {
                        // The load finishes asynchronously, so adConfig is checked again; if it is
                        // null, the result is only logged as an error and dropped.
                        if (adConfig == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 205));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 181));
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 176)));
                        } else {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 53));
                            // The loaded bitmap becomes cachedBitmap, so release will recycle it
                            // as well.
                            cachedBitmap = bitmap;
                            placeholder.setImageBitmap(cachedBitmap);
                        }
                    }

                    @Override
                    public void onFailure(String requestId, String error) {
                        if (adConfig == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 21));
                            return;
                        }
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 34) + error);
                        // A failed load leaves the placeholder empty and falls back to a plain
                        // background colour, as a null bitmap does.
                        mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 39)));
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 96)));
            }
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 163), (HexDecryptUtils.decrypt(new byte[]{}, 130)));
    }

    @Override
    public void release() {
        super.release();
        // Runs after super.release; the null and isRecycled checks, together with clearing the
        // field, make a second release call skip recycling.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
