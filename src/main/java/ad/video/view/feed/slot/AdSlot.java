/*
 * Builds a native ad slot as a FrameLayout subclass and sizes it against the screen. render picks
 * a layout resource through initLayoutRes, reads the display size, inflates the layout, finds its
 * child views, fills the title, description and button text, and registers views with an
 * AdViewBinder. applyLayout then reads width and margins from the settings, clamps them to the
 * screen, resizes text and buttons for the chosen layout type, and writes the final geometry back
 * to the settings. setImageViewParams and setMediaViewParams place creative content in the media
 * view over a background built by addBackground. bind reveals the close button, possibly after a
 * delay, and close recycles the held bitmap; render must run before applyLayout and the media
 * setters, since they read the screen size, layoutType and the views it finds.
 */
package ad.video.view.feed.slot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.media.MediaLayout;
import com.yh.xqdbz.mi.R;

import ad.video.common.core.display.ScreenUtils;
import ad.video.common.core.image.ImageLoader;
import app.ad.core.video.util.Logger2;
import ad.video.view.feed.AdViewBinder;
import ad.video.view.feed.FeedAdView;
import ad.video.view.AdSettings;
import ad.video.view.model.AdHolder;

public class AdSlot extends AdSettings {
    /**
     * Layout resource chosen by initLayoutRes from the layout index; render inflates it.
     */
    public int layoutRes;
    public ImageView closeButton;
    public MediaLayout mediaView;
    public TextView descText;
    public TextView actionText;
    public ImageView closeImage;
    public TextView titleText;
    public ViewGroup rootView;
    public LinearLayout bottomLayout;
    /**
     * Display size in pixels, filled by render and used by applyLayout to clamp the slot.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Either an RGB_565 copy made in setImageViewParams or the image loaded by addBackground;
     * close recycles it.
     */
    public Bitmap bitmap;
    /**
     * Final slot geometry in pixels; applyLayout sets height equal to width except for type 1
     * (full screen) and type 3 (4:3).
     */
    public int layoutWidth;
    public int layoutHeight;
    public int leftMargin;
    public int topMargin;
    /**
     * Index 0 to 6 from the settings; initLayoutRes resets any other value to 0.
     */
    public int layoutType;

    public AdSlot(@NonNull Context context, @NonNull FeedAdView adView) {
        super(context, adView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Shows a static creative: a centered FIT_CENTER image that fills the media view, unless a
        // side is under 150 px; for example, a 100x300 bitmap is laid out at exactly 100x300
        // because its width is below 150.
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ug5);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Small images are shown at their own size instead of being stretched
        if (width < 150.0F || height < 150.0F) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        Logger2.i(
                HexDecryptUtils.decrypt(new byte[]{}, 132),
                HexDecryptUtils.decrypt(new byte[]{}, 127)
                        + this.layoutType
                        + Base64DecryptUtils.decrypt(new byte[]{}, 41)
                        + this.mediaView.getRatio()
        );
        // Storing a copy means close recycles this copy rather than the caller's bitmap; RGB_565
        // keeps no alpha channel.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The background goes in before the foreground image, so the FrameLayout draws the
        // creative above the background and mask.
        this.addBackground(this.mediaView, this.bitmap);
        this.mediaView.addView(imageView, layoutParams);
        this.setGGLogo(this.bottomLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // A media view is added full width with its own height and centered, over a background
        // made from the ad data's cached bitmap; when that bitmap is null, addBackground falls
        // back to loading the image URL.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addBackground(this.mediaView, this.adData.getCachedBitmap());
        this.mediaView.addView(mediaView, layoutParams);
        this.setGGLogo(this.bottomLayout);
    }

    @Override
    public boolean applyLayout() {
        try {
            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 158) + this.settings.getSlotId());
            // A missing or non-numeric width or margin makes parseInt throw NumberFormatException,
            // which the outer catch reports before returning false.
            this.layoutWidth = Integer.parseInt(this.settings.getParam(HexDecryptUtils.decrypt(new byte[]{}, 123)));
            this.leftMargin = Integer.parseInt(this.settings.getParam(HexDecryptUtils.decrypt(new byte[]{}, 56)));
            this.topMargin = Integer.parseInt(this.settings.getParam(HexDecryptUtils.decrypt(new byte[]{}, 156)));
            // Width is tested against screen height because the slot is square; with screen
            // 1080x1920, topMargin 1000 and width 1000, the sum 2000 exceeds 1920, so width
            // becomes 920 and leftMargin (1080-920)/2 = 80.
            if (this.layoutWidth + this.topMargin > this.screenHeight) {
                // Shrink the slot to fit below the top margin and center it horizontally
                this.layoutWidth = this.screenHeight - this.topMargin;
                this.leftMargin = (this.screenWidth - this.layoutWidth) / 2;
            } else if (this.topMargin > this.screenHeight) {
                this.settings.reportError(
                        HexDecryptUtils.decrypt(new byte[]{}, 197),
                        HexDecryptUtils.decrypt(new byte[]{}, 186),
                        "",
                        ""
                );
                this.layoutValid = false;
                return false;
            }

            // The slot starts square; types 1 and 3 override the height below.
            this.layoutHeight = this.layoutWidth;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.layoutWidth, this.layoutHeight);
            layoutParams.topMargin = this.topMargin;
            layoutParams.leftMargin = this.leftMargin;

            // Types 4 to 6 size the action button from the slot; for type 4 with width 700, the
            // button becomes 300 wide and 133 high.
            if (this.layoutType > 3 && this.layoutType < 7) {
                ViewGroup.LayoutParams actionParams = this.actionText.getLayoutParams();
                int actionWidth = actionParams.width;
                int actionHeight = actionParams.height;
                if (this.layoutType == 4) {
                    actionWidth = this.layoutWidth * 3 / 7;
                    actionHeight = actionWidth * 4 / 9;
                } else if (this.layoutType == 5) {
                    actionHeight = this.layoutHeight / 6;
                } else {
                    try {
                        // The cast works only if the media view's layout params are RelativeLayout
                        // params; a failure is caught here so the button sizing still runs, and
                        // otherwise the media view is pushed down by a twentieth of the slot
                        // height.
                        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) this.mediaView.getLayoutParams();
                        mediaParams.topMargin = this.layoutHeight / 20;
                        this.mediaView.setLayoutParams(mediaParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    actionWidth = this.layoutWidth * 3 / 7;
                    actionHeight = actionWidth * 4 / 9;
                }

                // The computed height can only shrink the button, never enlarge it: a 100 px
                // button stays 100 px when 133 is computed. Type 5 keeps its inflated width.
                if (actionParams.height > actionHeight) {
                    actionParams.height = actionHeight;
                }

                actionParams.width = actionWidth;
                // Text size is two fifths of the resulting button height, converted from px to sp;
                // the button text is capped at 18, the description uses the uncapped value, and
                // the title gets 5 more.
                float textSize = ScreenUtils.pxToSp(this.getContext(), actionParams.height * 2 / 5);
                this.actionText.setTextSize(textSize > 18.0F ? 18.0F : textSize);
                this.actionText.setLayoutParams(actionParams);
                this.descText.setTextSize(textSize);
                TextView titleTextView = this.rootView.findViewById(R.id.title_text);
                if (titleTextView != null) {
                    titleTextView.setTextSize(textSize + 5.0F);
                }
            } else if (this.layoutType == 1) {
                // Full screen slot
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                this.layoutWidth = this.screenWidth;
                this.layoutHeight = this.screenHeight;
                this.leftMargin = 0;
                this.topMargin = 0;
                this.mediaView.setRatio(1.7777778F);
            } else if (this.layoutType == 3) {
                // Type 3 is 4:3 landscape: width 720 gives height 540. Text sizes use unit 0
                // (pixels), scaled linearly from a 720 px reference, so at 720 the title is 40 px
                // and the description 33 px.
                layoutParams.height = this.layoutHeight = layoutParams.width * 3 / 4;
                if (this.titleText != null) {
                    this.titleText.setTextSize(0, this.layoutWidth * 40 / 720);
                }

                if (this.descText != null) {
                    this.descText.setTextSize(0, this.layoutWidth * 33 / 720);
                }

                if (this.actionText != null) {
                    ViewGroup.LayoutParams actionParams = this.actionText.getLayoutParams();
                    actionParams.width = this.layoutWidth / 2;
                    // Button height is 110/598 of the slot width (598 gives 110), and its text is
                    // 40% of that height in sp.
                    actionParams.height = this.layoutWidth * 110 / 598;
                    this.actionText.setTextSize(ScreenUtils.pxToSp(this.getContext(), this.layoutWidth * 110.0F / 598.0F) * 4 / 10);
                    this.actionText.setLayoutParams(actionParams);
                }

                ImageView gifBorder = this.rootView.findViewById(R.id.m7i);
                Glide.with(this.getContext()).load(R.drawable.native_msg_gif_border).into(gifBorder);
            } else if (this.layoutType != 2) {
                if (this.titleText != null) {
                    this.titleText.setTextSize(0, this.layoutWidth * 30 / 720);
                }

                if (this.descText != null) {
                    this.descText.setTextSize(0, this.layoutWidth * 33 / 720);
                }

                if (this.closeImage != null) {
                    ViewGroup.LayoutParams closeParams = this.closeImage.getLayoutParams();
                    // The close image is a square of width*54/720, which is 54 px at a width of
                    // 720.
                    closeParams.height = closeParams.width = this.layoutWidth * 18 * 3 / 720;
                    this.closeImage.setLayoutParams(closeParams);
                }

                if (this.actionText != null) {
                    ViewGroup.LayoutParams actionParams = this.actionText.getLayoutParams();
                    actionParams.width = this.layoutWidth / 2;
                    actionParams.height = this.layoutWidth * 110 / 598;
                    this.actionText.setTextSize(ScreenUtils.pxToSp(this.getContext(), this.layoutWidth * 110.0F / 598.0F) * 4 / 10);
                    this.actionText.setLayoutParams(actionParams);
                }

                ImageView gifBorder = this.rootView.findViewById(R.id.m7i);
                Glide.with(this.getContext()).load(R.drawable.native_msg_gif_border).into(gifBorder);
            }

            // Geometry is written back only after every type-specific override, so the settings
            // hold the final values, such as the full-screen size for type 1.
            this.setLayoutParams(layoutParams);
            this.settings.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 18), "" + this.layoutWidth);
            this.settings.setParam(Base64DecryptUtils.decrypt(new byte[]{}, 33), "" + this.layoutHeight);
            this.settings.setParam(HexDecryptUtils.decrypt(new byte[]{}, 207), "" + this.leftMargin);
            this.settings.setParam(HexDecryptUtils.decrypt(new byte[]{}, 85), "" + this.topMargin);
            return true;
        } catch (Exception e) {
            this.settings.reportError(HexDecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 178), "", "");
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 14), HexDecryptUtils.decrypt(new byte[]{}, 155) + this.settings.getSlotId() + HexDecryptUtils.decrypt(new byte[]{}, 211), e);
            return false;
        }
    }

    /**
     * Builds the background under the creative. A given bitmap is shown CENTER_CROP with a
     * full-size mask drawable above it. Otherwise, when an image URL exists, an empty image view
     * and the mask are added first and the loaded bitmap fills the view later. With neither, only
     * a solid color is set.
     */
    public final void addBackground(MediaLayout mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ImageView imageView = this.createImageView(this.getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView maskImageView = new ImageView(this.getContext());
            maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskImageView.setImageResource(R.drawable.teh);
            mediaView.addView(maskImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = this.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = this.createImageView(this.getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mediaView.addView(imageView, layoutParams);
                ImageView maskImageView = new ImageView(this.getContext());
                maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskImageView.setImageResource(R.drawable.teh);
                mediaView.addView(maskImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                this.loadImage(imageUrl, new ImageLoader.Callback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // When the callback arrives with settings null, it returns without
                        // touching the views.
                        if (AdSlot.this.settings == null) {
                            Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 101));
                            return;
                        }
                        // A successful load with no bitmap gets a solid color, as a failure does.
                        if (bitmap == null) {
                            Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 238));
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 5)));
                            return;
                        }

                        Logger2.i(HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 100));
                        // The loaded bitmap is held in this.bitmap, so close recycles it as well.
                        AdSlot.this.bitmap = bitmap;
                        imageView.setImageBitmap(AdSlot.this.bitmap);
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        if (AdSlot.this.settings == null) {
                            Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 21));
                            return;
                        }
                        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 220) + error);
                        mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 158)));
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 145)));
            }
        }

        // This log line runs on every path, including before an asynchronous load finishes.
        Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 96));
    }

    @Override
    public String getSlotName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 72);
    }

    /**
     * Maps indices 0 to 6 to one layout each; any other value, including a negative one, falls
     * back to type 0, so applyLayout only ever sees a known type.
     */
    public final void initLayoutRes() {
        this.layoutType = this.settings.getLayoutIndex();
        switch (this.layoutType) {
            case 0:
                this.layoutRes = R.layout.qpf;
                break;
            case 1:
                this.layoutRes = R.layout.z77;
                break;
            case 2:
                this.layoutRes = R.layout.n9f;
                break;
            case 3:
                this.layoutRes = R.layout.atn;
                break;
            case 4:
                this.layoutRes = R.layout.v4x;
                break;
            case 5:
                this.layoutRes = R.layout.uiu;
                break;
            case 6:
                this.layoutRes = R.layout.ke5;
                break;
            default:
                this.layoutType = 0;
                this.layoutRes = R.layout.qpf;
        }

    }

    @Override
    public void bind(AdHolder holder, String slotId) {
        super.bind(holder, slotId);
        // postDelayed takes milliseconds, and the Handler made with no arguments posts to the
        // calling thread's Looper, so bind must run on a thread that has one, such as the main
        // thread.
        int closeDelay = this.getDelay(this.settings);
        // The close button only appears after the configured delay
        if (closeDelay > 0) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdSlot.this.closeButton.setVisibility(View.VISIBLE);
                }
            }, closeDelay);
        } else {
            this.closeButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void render() {
        // initLayoutRes must run first: inflate needs layoutRes, and applyLayout later branches on
        // layoutType.
        this.initLayoutRes();
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 199));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Inflating with a null parent ignores the root's XML layout params; the root gets
        // explicit MATCH_PARENT params when added at the end.
        this.rootView = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(this.layoutRes, null);
        this.closeButton = this.rootView.findViewById(R.id.p_r);
        this.mediaView = this.rootView.findViewById(R.id.p76);
        this.descText = this.rootView.findViewById(R.id.udd);
        this.actionText = this.rootView.findViewById(R.id.u_z);
        this.closeImage = this.rootView.findViewById(R.id.mt4);
        this.titleText = this.rootView.findViewById(R.id.title_text);
        this.bottomLayout = this.rootView.findViewById(R.id.w6p);
        View adDisplayButton = this.rootView.findViewById(R.id.zk4);
        AdViewBinder.Builder binder = new AdViewBinder.Builder(this.rootView);
        binder.setMediaView(R.id.p76);
        binder.setLogoView(R.id.w6p);
        this.viewBinder = binder;
        // The close view is registered with the binder only when the layout contains closeImage.
        if (this.closeImage != null) {
            binder.setCloseView(this.closeImage.getId());
        }

        this.mediaView.setScreenOrientation(1);
        this.clickableViews.add(adDisplayButton);
        this.clickableViews.add(this.mediaView);
        // When closeImage exists and the ad has an image URL, that image is loaded into closeImage
        // and kept as cachedBitmap; a failed load leaves the view unchanged.
        if (this.closeImage != null && !TextUtils.isEmpty(this.adData.getImageUrl())) {
            this.loadImage(this.adData.getImageUrl(), new ImageLoader.Callback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (AdSlot.this.settings == null) {
                        Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 43));
                        return;
                    }
                    AdSlot.this.cachedBitmap = bitmap;
                    AdSlot.this.closeImage.setImageBitmap(AdSlot.this.cachedBitmap);
                }

                @Override
                public void onFailure(String url, String error) {
                }
            });
        }

        // Title and button text fall back to fixed strings, and the description falls back to an
        // empty string.
        String text = TextUtils.isEmpty(this.adData.getTitle()) ? HexDecryptUtils.decrypt(new byte[]{}, 219) : this.adData.getTitle();
        String brief = TextUtils.isEmpty(this.adData.getDesc()) ? "" : this.adData.getDesc();
        String btnText = TextUtils.isEmpty(this.adData.getButtonText()) ? HexDecryptUtils.decrypt(new byte[]{}, 123) : this.adData.getButtonText();
        if (this.titleText != null) {
            this.titleText.setText(text);
            this.viewBinder.setTitleView(this.titleText.getId());
        }

        // The description falls back to the title when the ad has none
        if (!TextUtils.isEmpty(brief) || !TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(brief)) {
                brief = text;
            }

            if (this.descText != null) {
                this.descText.setVisibility(View.VISIBLE);
                this.descText.setText(brief);
                this.viewBinder.setDescView(this.descText.getId());
            }
        }

        // The action text becomes clickable and is bound as the action view only when the layout
        // has it.
        if (this.actionText != null) {
            this.clickableViews.add(this.actionText);
            this.actionText.setText(btnText);
            this.viewBinder.setActionView(R.id.u_z);
        }

        // The close button starts invisible and is revealed only by bind.
        this.closeButton.setVisibility(View.INVISIBLE);
        // setupListeners dereferences closeButton, so it runs only after the views are found.
        this.setupListeners();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(this.rootView, layoutParams);
    }

    @Override
    public void close() {
        // The parent's close runs first, then the held bitmap is recycled; the isRecycled check
        // and the reset to null keep a second close from recycling it again.
        Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 12) + this.settings.getSlotId());
        super.close();
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

    }

    public final void setupListeners() {
        // Swallow clicks on the slot itself
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button routes through close, so its bitmap cleanup also runs.
                AdSlot.this.close();
            }
        });
        if (this.actionText != null) {
            // The download listener is attached only when the layout has an action text view.
            this.setDownloadListener(this.actionText);
        }
    }
}
