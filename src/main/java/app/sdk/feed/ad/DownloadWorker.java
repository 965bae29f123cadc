/*
 * Routes lifecycle callbacks for an ActivityInitializer to handlers held in three public maps:
 * views looked up by key, and uploaders looked up by id or by key. Each callback method resolves
 * its target through findUploader or findFeedAdView and does nothing when no target is found, so
 * calls for unknown or null initializers are quietly ignored. This class only reads entries from
 * the maps and removes them; it never adds any. onDestroy is the one step that also drops an
 * uploader from both uploader maps.
 */
package app.sdk.feed.ad;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.sdk.ad.feed.ActivityHolder;
import app.sdk.common.util.helper.Logger2;

public class DownloadWorker extends app.dialog.base.EmptyMarker {
    /**
     * Keyed by initializer key; findFeedAdView and destroy read it, but nothing here ever removes
     * an entry.
     */
    public final HashMap<String, EmptyMarker> feedAdViews;
    public final HashMap<String, ALiYunUploader> uploadersByKey;
    /**
     * Checked before uploadersByKey, so an id match wins even if the key maps to a different
     * uploader.
     */
    public final HashMap<Integer, ALiYunUploader> uploadersById;

    public DownloadWorker() {
        this.feedAdViews = new HashMap();
        this.uploadersByKey = new HashMap();
        this.uploadersById = new HashMap();
    }

    /**
     * Delegates to the superclass getInstance with this class and casts the result back to
     * DownloadWorker.
     */
    public static DownloadWorker getInstance() {
        return (DownloadWorker) app.dialog.base.EmptyMarker.getInstance(DownloadWorker.class);
    }

    // Looks up by id first, then falls back to the key.
    public final ALiYunUploader findUploader(ActivityInitializer initializer) {
        ALiYunUploader uploader = null;
        if (initializer != null) {
            // If the id is present but mapped to null, the key map is not consulted and null is
            // returned.
            if (this.uploadersById.size() > 0 && this.uploadersById.containsKey(initializer.getId())) {
                uploader = this.uploadersById.get(initializer.getId());
            } else if (this.uploadersByKey.size() > 0 && !TextUtils.isEmpty(initializer.getKey())) {
                uploader = this.uploadersByKey.get(initializer.getKey());
            }
        }

        return uploader;
    }

    public void onShow(ActivityInitializer initializer, ActivityHolder holder)
    {
        EmptyMarker view = this.findFeedAdView(initializer);
        if (view != null) {
            view.show(initializer, holder);
        }
    }

    public final void removeUploader(ActivityInitializer initializer) {
        // Only the id map is touched here; onDestroy clears the key map separately.
        if (initializer != null && this.uploadersById.size() > 0) {
            this.uploadersById.remove(initializer.getId());
        }
    }

    public void onStart(ActivityInitializer initializer)
    {
        ALiYunUploader uploader = this.findUploader(initializer);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        if (uploader != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 237));
            uploader.start(initializer);
        }

    }

    public void onStop(ActivityInitializer initializer)
    {
        ALiYunUploader uploader = this.findUploader(initializer);
        if (uploader != null) {
            uploader.stop(initializer);
        }
    }

    public void onDestroy(ActivityInitializer initializer)
    {
        // The message ends with the key-map size taken before any removal in this call.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 48) + this.uploadersByKey.size();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 193), message);
        ALiYunUploader uploader = this.findUploader(initializer);
        if (uploader != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 97));
            uploader.destroy(initializer);
            // Once destroy has run, the id entry is removed. Without both removals, a later
            // callback could still reach the destroyed uploader.
            this.removeUploader(initializer);
            // Collection.remove on values() drops a single entry whose value equals this uploader;
            // if several keys share it, the others remain.
            this.uploadersByKey.values().remove(uploader);
        }

    }

    public app.sdk.feed.FeedUploaders.Uploader createUploader(String name) {
        // Unrelated to the maps; ActionRecorder builds and returns the new uploader.
        return ActionRecorder.getInstance().newUploader(name);
    }

    public void onAttach(ActivityInitializer initializer, ActivityHolder holder)
    {
        ALiYunUploader uploader = this.findUploader(initializer);
        if (uploader != null) {
            uploader.attach(initializer, holder);
        }
    }

    public final EmptyMarker findFeedAdView(ActivityInitializer initializer) {
        EmptyMarker view = null;
        // Views are found by key only; the initializer id plays no part in this lookup.
        if (initializer != null && !TextUtils.isEmpty(initializer.getKey())) {
            view = this.feedAdViews.get(initializer.getKey());
        }

        return view;
    }

    public void onPause(ActivityInitializer initializer)
    {
        ALiYunUploader uploader = this.findUploader(initializer);
        if (uploader != null) {
            uploader.pause(initializer);
        }
    }


    public void destroy(String key) {
        // Takes a raw key rather than an initializer; the view stays in the map after its destroy
        // call.
        EmptyMarker view = this.feedAdViews.get(key);
        if (view != null) {
            view.destroy();
        }

    }

    public void removeView(ActivityInitializer initializer) {
        EmptyMarker view = this.findFeedAdView(initializer);
        if (view != null) {
            view.remove(initializer);
        }

    }

    /**
     * Inside this class the simple name EmptyMarker means this nested interface, not the
     * superclass of the same simple name.
     */
    public interface EmptyMarker {
        void show(ActivityInitializer initializer, ActivityHolder holder);

        void destroy();

        void remove(ActivityInitializer initializer);
    }

    /**
     * Each method receives the same initializer that was used to look the uploader up.
     */
    public interface ALiYunUploader {
        void start(ActivityInitializer initializer);

        void pause(ActivityInitializer initializer);

        void stop(ActivityInitializer initializer);

        void destroy(ActivityInitializer initializer);

        void attach(ActivityInitializer initializer, ActivityHolder holder);
    }
}
