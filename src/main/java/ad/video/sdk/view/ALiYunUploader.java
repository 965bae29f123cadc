package ad.video.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ad.aliyun.video.util.Logger2;
import ad.video.sdk.entity.ActivityInitializer;

public class ALiYunUploader {

    public List<String> items = new ArrayList<>();
    public String name;
    public String url;
    public String desc;
    public String videoId;
    public String label;
    public String text;
    public Bitmap thumb;
    public Bitmap cover;
    public AdMarker adMarker;
    public ViewBinder worker;
    public ExtraMarker marker;
    public ActivityHolder holder;
    public SdkBridge bridge;
    public Object tag;
    public View view;
    public ActivityInitializer initializer;

    public ALiYunUploader() {
    }

    public ALiYunUploader(Context context, ActivityInitializer initializer) {
        this.initializer = initializer;
    }

    public ActivityInitializer getInitializer() {
        return initializer;
    }

    public List<String> getItems() {
        return items;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void bindAd(ViewGroup container, List<View> list, FrameLayout.LayoutParams params) {
        if (this.worker != null) {
            worker.attach(container, list, params);
        }

        // hand the event pair to the initializer and commit it
        if (initializer != null && initializer.getStatus() != -1) {
            if (initializer.isEnabled()) {
                initializer.record(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 183));
            } else {
                initializer.record(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 217));
            }
            initializer.commit();
        }
    }

    public void bindAdGroup(ViewGroup container, List<View> list, ViewGroup.LayoutParams params) {
        bindAd(container, list, params == null || params instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) params : new FrameLayout.LayoutParams(params));

    }

    public String getLabel() {
        return label;
    }

    public void bindHolder(ActivityHolder listener, List<View> list, FrameLayout.LayoutParams params) {
        if (this.bridge != null) {
            bridge.attach(listener, list, params);
        }

        // hand the event pair to the initializer and commit it
        if (initializer != null && initializer.getStatus() != -1) {
            if (initializer.isEnabled()) {
                initializer.record(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 152));
            } else {
                initializer.record(HexDecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 172));
            }
            initializer.commit();
        }
    }

    public Bitmap getBitmap() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public void release() {
        if (initializer != null) {
            initializer.onRelease();
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 149));
        if ((cover != null) && !cover.isRecycled()) {
            cover.recycle();
        }
        this.cover = null;
        this.thumb = null;
        if (tag != null)
            this.tag = null;

        if (items != null) {
            items.clear();
            items = null;
        }

        if (adMarker != null)
            adMarker = null;

        if (worker != null)
            worker = null;

        if (marker != null)
            marker = null;

        if (holder != null)
            holder = null;

        if (initializer != null) {
            initializer.destroy();
        }
        if (view != null)
            view = null;

    }

    public void setBitmap(Bitmap bitmap) {
        cover = bitmap;
    }

    public String getDesc() {
        return desc;
    }

    public void setMarker(ExtraMarker marker) {
        this.marker = marker;
    }

    public View getView() {
        return view;
    }

    public interface AdMarker {

    }

    public interface ViewBinder {

        void attach(ViewGroup da, List<View> views, FrameLayout.LayoutParams params);
    }

    public interface ExtraMarker {

    }

    public interface ActivityHolder {

        /**
         * @param error 错误码
         * @param msg   错误信息
         */
        void onError(int error, String msg);

        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();
    }

    public interface SdkBridge {

        void attach(ActivityHolder da, List<View> views, FrameLayout.LayoutParams params);
    }

}
