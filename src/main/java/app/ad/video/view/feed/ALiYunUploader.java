/*
 * Builds a native ad view from a media area, a background view and a text view, and places them
 * from JSON layout data. initViews creates these views, stacks them in a root frame and hands
 * their ids to an AdBuilder.AdSettings stored in adView. It must run first, because every other
 * method uses the fields it fills. setImageViewParams or setMediaViewParams puts content into the
 * media container. renderAd then sizes this view to the box that encloses three rectangles, places
 * each child inside that box, adds the logo and registers the views that take clicks.
 */
package app.ad.video.view.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.aliyun.video.util.Logger2;
import app.ad.video.view.AdBuilder;

public class ALiYunUploader extends ad.video.view.AdSettings {
    /**
     * The only child added to this view, sized to wrap its content; the media container, bgView
     * and textView live inside it.
     */
    public FrameLayout rootLayout;
    public FrameLayout mediaContainer;
    public View bgView;
    public TextView textView;
    public LinearLayout logoLayout;

    public ALiYunUploader(@NonNull Context context, ad.video.view.AdSettings settings) {
        super(context, settings);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 78),
                Base64DecryptUtils.decrypt(new byte[]{}, 26)+settings);
    }

    @Override
    public void setImageViewParams(final Bitmap icon) {
        // Each call adds another ImageView that fills the media container and is centred in it, so
        // mediaContainer must already exist.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.ug5);
        imageView.setImageBitmap(icon);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaContainer.addView(imageView, layoutParams);
    }

    /**
     * 设置有视频的配置
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaContainer.addView(mediaView, layoutParams);
    }

    @Override
    public boolean renderAd() {
        try {
            // A malformed string makes the JSONObject constructor throw JSONException. The handler
            // below catches it, which skips all layout work, but the logo and click setup after
            // the try still run.
            String data = this.dataSource.fetch(HexDecryptUtils.decrypt(new byte[]{}, 67));
            JSONObject jsonObject = new JSONObject(data);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 184)+data);

            JSONObject basicInfo = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 175));
            JSONArray widgetList = jsonObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 215));

            // Layout is applied only when the widget list has at least one entry and basic info is
            // present; otherwise the views keep the sizes set in initViews.
            if(widgetList!=null && widgetList.length()>0 && basicInfo!=null) {
                JSONObject btnWidgetInfo = widgetList.optJSONObject(0);

                JSONObject brandWidgetInfo = null;

                if(widgetList.length()>1) {
                    brandWidgetInfo = widgetList.optJSONObject(1);
                    if (brandWidgetInfo!=null) {
                        String color = brandWidgetInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 206));
                        // This colour goes to textView and is applied only when it is non-empty
                        // and contains the given substring. Color.parseColor throws
                        // IllegalArgumentException for text it cannot parse, and the JSONException
                        // handler does not catch that.
                        if (!TextUtils.isEmpty(color) && color.contains(HexDecryptUtils.decrypt(new byte[]{}, 158)))
                            textView.setBackgroundColor(Color.parseColor(color));
                    }
                }

                String btnColor = btnWidgetInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 158));
                if (!TextUtils.isEmpty(btnColor) && btnColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 69)))
                    bgView.setBackgroundColor(Color.parseColor(btnColor));

                final int left1, left2, left3;
                final int top1, top2, top3;
                final int width1, width2, width3;
                final int height1, height2, height3;

                // optInt returns 0 for a missing key, so a rectangle with no coordinates sits at
                // the origin with zero size.
                left1=btnWidgetInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 201));
                top1=btnWidgetInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                width1=btnWidgetInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                height1=btnWidgetInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 100));

                int right1=left1+width1;
                int bottom1=top1+height1;

                int right2, bottom2;

                // Without a second widget, its rectangle copies the first one, so it cannot widen
                // the enclosing box.
                if(brandWidgetInfo!=null){
                    left2=brandWidgetInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 204));
                    top2=brandWidgetInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 103));
                    width2=brandWidgetInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 85));
                    height2=brandWidgetInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 132));

                    right2=left2+width2;
                    bottom2=top2+height2;
                }else {
                    left2=left1;
                    top2=top1;
                    width2=width1;
                    height2=height1;

                    right2=right1;
                    bottom2=bottom1;
                }

                left3=basicInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 201));
                top3=basicInfo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 207));
                width3=basicInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                height3=basicInfo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 225));

                // Example: a button at (10,20) sized 100x40 ends at right 110 and bottom 60. Media
                // at (0,50) sized 200x100 ends at right 200 and bottom 150. The box is then left
                // 0, top 20, width 200, height 130.
                final int left=Math.min(Math.min(left1, left2), left3);
                final int top=Math.min(Math.min(top1, top2), top3);

                final int right=Math.max(Math.max(right1, right2), left3+width3);
                final int bottom=Math.max(Math.max(bottom1, bottom2), top3+height3);

                final int width=right-left;
                final int height=bottom-top;

                // This view's margins place the box in the parent's coordinates. The children
                // below are offset from the box's top-left corner, not from the parent.
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width, height);
                layoutParams.topMargin=top;
                layoutParams.leftMargin=left;
                setLayoutParams(layoutParams);

                FrameLayout.LayoutParams lp1=new FrameLayout.LayoutParams(width1,height1);
                // Continuing the example, the button gets topMargin 20-20=0 and leftMargin 10, and
                // the media container gets topMargin 30 and leftMargin 0.
                lp1.topMargin=top1-top;
                lp1.leftMargin=left1-left;
                bgView.setLayoutParams(lp1);

                FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(width2,height2);
                lp2.topMargin=top2-top;
                lp2.leftMargin=left2-left;
                textView.setLayoutParams(lp2);

                FrameLayout.LayoutParams lp3=new FrameLayout.LayoutParams(width3,height3);
                lp3.topMargin=top3-top;
                lp3.leftMargin=left3-left;
                mediaContainer.setLayoutParams(lp3);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Puts the logo in the media container's bottom-right corner. This runs even when parsing
        // failed, and a second call would add logoLayout again while it already has a parent.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaContainer.addView(logoLayout, layoutParams1);
        setGGLogo(logoLayout);

        // 添加可点击的视图
        clickViews.add(bgView);
        clickViews.add(mediaContainer);
        clickViews.add(textView);
        // Returns true in every case, including when JSON parsing failed or the layout was
        // skipped.
        return true;
    }

    @Override
    public String getAdTypeName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 110);
    }

    @Override
    public void initViews() {
        // Creates every view field; renderAd, setImageViewParams and setMediaViewParams use these
        // objects.
        mediaContainer = new FrameLayout(getContext());
        bgView = new View(getContext());
        textView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The order of addView sets the drawing order: media at the bottom, bgView above it and
        // textView on top.
        rootLayout.addView(mediaContainer);
        rootLayout.addView(bgView);
        rootLayout.addView(textView);
        addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mediaContainer.setId(R.id.p76);
        bgView.setId(R.id.zk4);
        textView.setId(R.id.u_z);
        bgView.setBackgroundColor(Color.TRANSPARENT);
        textView.setBackgroundColor(Color.TRANSPARENT);
        logoLayout.setId(R.id.w6p);

        // The builder gets rootLayout and the text, media and logo ids. logoLayout is not inside
        // rootLayout yet; renderAd adds it to the media container later.
        AdBuilder.AdSettings adBuilder = new AdBuilder.AdSettings(rootLayout);

        adBuilder.setTextId(R.id.u_z);
        adBuilder.setMediaId(R.id.p76);
        adBuilder.setLogoId(R.id.w6p);

        // adView holds the builder, not a view.
        adView = adBuilder;
    }
}
