/*
 * Builds and renders a feed ad view in one of two layouts, chosen by the ad's template type. Types
 * 9, 10 and 11 get a frame built in code that hosts the ad's own render view and a close icon.
 * Every other type inflates an XML layout with title, description, media area, logo container and
 * action button. initView picks the layout, registers the view and wires listeners. render then
 * fixes the root height per type and either hands off to renderNative or finishes here and starts
 * a pulsing button animation. Media images come from a supplied bitmap or an asynchronous URL
 * load, and the bitmap field keeps the shown bitmap until destroy recycles it.
 */
package ad.video.view.feed.template;

import android.animation.Animator;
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

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.yh.xqdbz.mi.R;

import ad.video.core.view.image.view.ImageLoadListener;
import ad.video.core.view.log.AdLog;
import app.lib.SdkHolder.util.display.DensityUtils;
import ad.video.view.core.AdData;
import ad.video.view.core.RenderCallback;
import ad.video.view.feed.FeedAdItem;
import ad.video.view.feed.binder.ClickViewBinder;
import ad.video.view.AdSettings;

/**
 * 模板渲染
 */

public class EmptyMarker extends AdSettings {
    /**
     * Only initInflatedLayout fills these views; on the render-view path (types 9 to 11) every one
     * of them except closeButton stays null.
     */
    public TextView titleView;
    public TextView descView;
    public TextView actionButton;
    public ImageView closeButton; // 关闭按钮
    public MediaView mediaView;
    public LinearLayout logoContainer; // 广告标识容器

    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the URL
     * loader; destroy recycles it and clears the field.
     */
    public Bitmap bitmap; // 图片bitmap
    public ViewGroup rootView;
    /**
     * Copied from adData in initView and read by applyTemplateLayout and initInflatedLayout, so
     * initView has to run before either of them.
     */
    public int templateType; // 当前模板类型
    /**
     * Pixel height set by applyTemplateLayout; for example, type 3 asks for 120dp, which is 360px
     * at density 3.
     */
    public int rootHeight; // 根布局高度

    public EmptyMarker(Context context, FeedAdItem adItem) {
        super(context, adItem);
        HexDecryptUtils.decrypt(new byte[]{}, 27);
    }

    /**
     * These static accessors are the route the anonymous image listener in renderMedia uses to
     * reach this instance's fields; adDataOf and currentAdData return the same field.
     */
    public static Bitmap bitmapOf(EmptyMarker marker) {
        return marker.bitmap;
    }

    public static AdData adDataOf(EmptyMarker marker) {
        return marker.adData;
    }

    public static Bitmap updateBitmap(EmptyMarker marker, Bitmap bitmap) {
        marker.bitmap = bitmap;
        return bitmap;
    }

    public static AdData currentAdData(EmptyMarker marker) {
        return marker.adData;
    }

    /**
     * Shows the given bitmap center-cropped and gives the media view the bitmap's width-to-height
     * ratio; a 1280x720 bitmap gives about 1.78, and a zero height gives a float infinity or NaN
     * rather than an exception.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ug5);

        float widthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        mediaView.setRatio(widthHeightRatio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // renderMedia receives the stored copy and adds its own image and overlay first, so the
        // image built above is stacked on top of them.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        renderMedia(mediaView, this.bitmap);
        mediaView.addView(imageView, layoutParams);

        int childCount = mediaView.getChildCount();

        AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 108)+childCount);

        setGGLogo(logoContainer);
    }

    /**
     * Uses a fixed 1.6 ratio (16:10) in place of a bitmap-derived one; the supplied view fills the
     * width minus a 4dp right margin and wraps its height.
     */
    @Override
    public void setMediaViewParams(View view) {
        float widthHeightRatio = 1.6F;

        mediaView.setRatio(widthHeightRatio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 4.0F);
        layoutParams.gravity = Gravity.CENTER;
        // The feed ad's bitmap is rendered before the view is added, so the view sits above any
        // image and overlay.
        renderMedia(mediaView, feedAd.getImageBitmap());
        mediaView.addView(view, layoutParams);

        AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 36));
        setGGLogo(logoContainer);
    }

    @Override
    public void render(RenderCallback callback) {
        // 已被添加到父布局时不再重复渲染
        if (getParent() != null) {
            AdLog.e(HexDecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 237) + this);
            adData.report(Base64DecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 196), "", "");
            return;
        }
        // applyTemplateLayout both sizes the view and picks the path: true (types 1 to 4 and any
        // unlisted type) goes to renderNative, false (9, 10, 11) finishes here with the views
        // built in initRenderLayout.
        if (applyTemplateLayout()) {
            renderNative(callback);
        } else {
            templateRendered = true;
            // The null check lets rendering finish without click views when no binder has been
            // set.
            ClickViewBinder binder = clickBinder;
            if (binder != null) {
                setClickViews(binder.getClickViews());
            }
            onRenderFinish(callback, getTemplateName());
        }
    }

    // 根据模板类型设置文字行数与根布局高度
    @Override
    public boolean applyTemplateLayout() {
        // isTwo starts false and every case except 9, 10 and 11 sets it true, which sends those
        // three types down the finish-here branch of render.
        boolean isTwo = false;
        int maxHeight;
        switch (templateType) {
            case 1:
                descView.setLines(2);
                maxHeight = 80;
                isTwo = true;
                break;
            case 2:
                descView.setLines(2);
                maxHeight = 100;
                isTwo = true;
                break;
            case 3:
                descView.setLines(3);
                maxHeight = 120;
                isTwo = true;
                break;
            case 4:
                descView.setLines(3);
                maxHeight = 150;
                isTwo = true;
                break;
            case 9:
                maxHeight = 50;
                break;
            case 10:
                maxHeight = 80;
                break;
            case 11:
                maxHeight = 100;
                break;
            // Any unlisted type, including 0, gets single-line title and description and a 50dp
            // height; titleView is only dereferenced here and needs the inflated layout.
            default:
                titleView.setLines(1);
                descView.setLines(1);
                maxHeight = 50;
                isTwo = true;
                break;
        }

        // The dp height is converted to pixels, for example 100dp for type 2 is 275px at density
        // 2.75; the root then takes full width at that fixed height.
        rootHeight = DensityUtils.dp2px(getContext(), maxHeight);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rootHeight));

        return isTwo;
    }

    @Override
    public String getTemplateName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 234);
    }

    @Override
    public void onRenderFinish(RenderCallback callback, String templateName) {
        super.onRenderFinish(callback, templateName);

        // Render-view templates have no action button, so they finish without any animation.
        if (actionButton == null) {
            return;
        }

        // Two animators each take a property of the button from 1.0 to 0.8 and back, repeat
        // forever, and play together over 1000ms per cycle.
        Animator[] animators = new Animator[2];
        animators[0] = ObjectAnimator.ofFloat(actionButton, Base64DecryptUtils.decrypt(new byte[]{}, 213), 1.0F, 0.8F, 1.0F);
        animators[1] = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[]{}, 94), 1.0F, 0.8F, 1.0F);

        ((ValueAnimator)animators[0]).setRepeatCount(ValueAnimator.INFINITE);
        ((ValueAnimator)animators[1]).setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet localAnimatorSet = new AnimatorSet();
        localAnimatorSet.setDuration(1000L);
        localAnimatorSet.play(animators[0]).with(animators[1]);

        // Kept in the inherited animatorSet field before starting, since an infinitely repeating
        // set only stops when cancelled through a reference to it.
        animatorSet = localAnimatorSet;
        localAnimatorSet.start();
    }

    public final void initRenderLayout() {
        // A plain FrameLayout fills this view and becomes rootView; the click binder gets media id
        // p76, the same id the wrapper below takes.
        ViewGroup bgView = new FrameLayout(getContext());
        rootView = bgView;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(bgView, layoutParams);

        // 设置事件触发id
        ClickViewBinder binder = new ClickViewBinder(bgView);
        binder.setMediaViewId(R.id.p76);
        clickBinder = binder;

        // The 18dp icon size also gives the wrapper a left and top margin of half that (9dp), so
        // the ad view sits offset under the icon at the top-left corner.
        int closeIconSize = DensityUtils.dp2px(getContext(), 18.0F);

        // 模板renderView自渲染
        if (feedAd.getRenderView() != null) {
            View templateRender = feedAd.getRenderView();
            // The render view is detached from any earlier parent, because adding a view that
            // already has a parent throws; a failure here is only printed.
            try {
                if (templateRender.getParent() != null) {
                    ((ViewGroup)templateRender.getParent()).removeView(templateRender);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            FrameLayout adLogoParent = new FrameLayout(getContext());
            adLogoParent.setId(R.id.p76);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = params.topMargin = closeIconSize/2;
            adLogoParent.addView(templateRender);
            rootView.addView(adLogoParent, params);
        }

        // The close button is added last so it draws over the top-left corner of the render view;
        // this path creates no title, media or action views.
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeIconSize, closeIconSize);
        closeParams.gravity = Gravity.LEFT | Gravity.TOP;
        rootView.addView(closeButton, closeParams);
    }

    @Override
    public void initView() {
        // The type is read once here; 9, 10 and 11 take the code-built layout and every other
        // value takes the inflated one.
        int type = adData.getTemplateType();
        templateType = type;

        if (type == 9 || type == 10 || type == 11) {
            initRenderLayout();
        } else {
            initInflatedLayout();
        }

        // The view registers itself in the inherited viewList only after its layout exists.
        viewList.add(this);

        // Listeners come last because they read closeButton and actionButton, which only the
        // layout step sets.
        bindListeners();
    }

    // 视频view渲染
    public final void renderMedia(MediaView mediaView, Bitmap bitmap) {
        // With a bitmap, the image is shown at once; otherwise the ad's image URL is loaded
        // asynchronously, and with no URL only a background color is set.
        if (bitmap != null) {
            AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 150));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A FIT_XY overlay drawable is stacked over the image on both image paths.
            ImageView logo = new ImageView(getContext());
            logo.setScaleType(ImageView.ScaleType.FIT_XY);
            logo.setImageResource(R.drawable.teh);
            mediaView.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 243));
                // The empty image and the overlay are added before loading starts, so the layout
                // is complete while the load runs and the listener only fills in the image.
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mediaView.addView(imageView, layoutParams);
                ImageView logo = new ImageView(getContext());
                logo.setScaleType(ImageView.ScaleType.FIT_XY);
                logo.setImageResource(R.drawable.teh);
                mediaView.addView(logo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        if (EmptyMarker.adDataOf(EmptyMarker.this) == null) {
                            // 广告消失，中断后续流程
                            AdLog.e(HexDecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 202));
                            return;
                        }
                        // A null bitmap in onLoaded is handled like a failure: only a background
                        // color is set and no bitmap is stored.
                        if (bitmap == null) {
                            AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 149));
                            mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 108)));
                            return;
                        }
                        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 145));
                        // The loaded bitmap goes into the field first so destroy can recycle it,
                        // then the image view reads it back from that field.
                        EmptyMarker.updateBitmap(EmptyMarker.this, bitmap);
                        imageView.setImageBitmap(EmptyMarker.bitmapOf(EmptyMarker.this));

                    }

                    @Override
                    public void onFailed(String msg, String url) {
                        if (EmptyMarker.currentAdData(EmptyMarker.this) == null) {
                            // 广告消失，中断后续流程
                            AdLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 183));
                            return;
                        }

                        // The log line carries the URL that failed to load.
                        AdLog.d(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 56) + url);

                        mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 2)));
                    }
                });
            } else {
                AdLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 14));
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 192)));
            }
        }

        // Runs on every path right after the load is started, so it does not wait for the image to
        // arrive.
        AdLog.d(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 221));
    }

    /**
     * After the base teardown, recycles the held bitmap and clears the field, so a second destroy,
     * such as a repeated close tap, skips the recycle.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final void initInflatedLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ktb, null);

        ViewGroup bgView = (ViewGroup) view;
        rootView = bgView;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(bgView, layoutParams);

        // These lookups go through this view, so they only find children after bgView has been
        // added above.
        titleView = findViewById(R.id.jx8);
        descView = findViewById(R.id.vyn);
        closeButton = findViewById(R.id.w7g);
        logoContainer = findViewById(R.id.w6p);
        mediaView = findViewById(R.id.p76);
        // From here, view refers to the element whose width follows the button chosen below.
        view = findViewById(R.id.eo0);

        // 设置事件触发id
        ClickViewBinder binder = new ClickViewBinder(bgView);
        binder.setMediaViewId(R.id.p76);
        binder.setLogoViewId(R.id.w6p);
        clickBinder = binder;

        // The button text falls back to a fixed string whenever the ad supplies an empty one.
        String txt = HexDecryptUtils.decrypt(new byte[]{}, 199);
        if (!TextUtils.isEmpty(feedAd.getButtonText()))
            txt = feedAd.getButtonText();

        // An empty title is hidden here, then shown again with default text by the check below, so
        // the title always ends up visible.
        if (!TextUtils.isEmpty(feedAd.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(feedAd.getTitle());
        } else
            titleView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(feedAd.getDescription())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(feedAd.getDescription());
        } else
            descView.setVisibility(View.GONE);

        // 标题为空时显示默认标题
        if (TextUtils.isEmpty(feedAd.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 80));
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Type 4 uses the pzq button and stretches the element to full width; every other type
        // uses u_z with wrap-content width, and the chosen id also becomes the binder's button
        // view.
        if (templateType == 4) {
            actionButton = findViewById(R.id.pzq);
            clickBinder.setButtonViewId(R.id.pzq);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            actionButton = findViewById(R.id.u_z);
            clickBinder.setButtonViewId(R.id.u_z);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(txt);
        view.setLayoutParams(params);

        // 按广告来源调整关闭按钮位置
        String sourceName = adData.getSourceName();
        // Only when the source name equals one fixed string does the close button get a rule to
        // align with the parent's right edge; the cast requires its layout params to be
        // RelativeLayout ones.
        if (!TextUtils.isEmpty(sourceName) && Base64DecryptUtils.decrypt(new byte[]{}, 209).equals(sourceName)) {
            RelativeLayout.LayoutParams hParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            hParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
        }
    }

    public final void bindListeners() {

        // A tap on the close button destroys this view; the null check covers a layout that has no
        // such button.
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    destroy();
                }
            });
        }

        // 消费点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Only inflated layouts have an action button, so render-view templates get no download
        // listener.
        if (actionButton != null) {
            setDownloadListener(actionButton);
        }
    }

}
