/*
 * Keeps two id-keyed registries, one for ad data objects and one for the native views that show
 * them, and builds, shows and closes those views. dispatchNativeAd gets uploader data for an
 * ActivityInitializer from ActionRecorder and picks a view class, first by slot name and then by
 * ad type and open type. After a 200 ms delay it calls show, which registers the view under the
 * info's id and gives it its settings. The close listener set in show clears both registry entries
 * for that id. Separate entry points show a splash-style view, kept in its own field, and embedded
 * views.
 */
package app.ad.video.view.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.splash.SplashActivity;

import java.util.List;

import app.ad.core.core.video.AppHolder;
import app.core.common.util.misc.AssetConfigLoader;
import app.ad.core.video.util.Logger2;
import app.ad.video.core.ActionRecorder;
import app.ad.video.core.ActivityInitializer;
import ad.video.view.AdSettings;
import app.ad.video.view.ALiYunUploader;
import app.ad.video.view.NativeAdData;
import app.ad.video.view.view.ActivityHolder;
import app.ad.video.view.view.OnCloseListener;
import app.ad.video.view.widget.AdLoadParams;
import ad.video.view.feed.slot.AdSlot;
import app.ad.video.view.feed.FeedAdContainer;
import app.ad.video.view.template.AdTemplateHelper;
import app.ad.video.view.widget.EmbeddedNativeView;
import app.ad.video.view.widget.EventTracker;
import app.ad.video.view.widget.PairedNativeView;
import app.ad.video.view.widget.PrimaryNativeView;
import app.ad.video.view.widget.RangeNativeView;
import app.ad.video.view.widget.SecondaryNativeView;

public class EmptyMarker {
    /**
     * Log tag for the Logger2 calls that pass TAG.
     */
    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 0x9d);

    /**
     * Ad data keyed by info id; putNativeData adds only non-negative ids and never replaces an
     * existing entry.
     */
    private SparseArray<ALiYunUploader> nativeDataArray = new SparseArray<>();
    /**
     * Views keyed by info id, filled by show through putBaseNativeView, so views with negative ids
     * are never stored here.
     */
    private SparseArray<ActivityHolder> nativeViewArray = new SparseArray<>();
    /**
     * The single view from showNatSplash; it is closed before being replaced, and the close
     * listener nulls it when the info id is -1.
     */
    private EventTracker nativeSplashView;

    /**
     * Scans data entries in SparseArray key order and closes only the first one whose info name
     * matches and that also has a registered view; the break skips later matches. Any exception is
     * logged, not thrown.
     */
    public void closeNativeAD(String name) {
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                ActivityInitializer info = nativeDataArray.valueAt(i).getInfo();
                Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 154) + info.getName());
                if (TextUtils.equals(info.getName(), name) && nativeViewArray.get(info.getId()) != null) {
                    Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 0x12), Base64DecryptUtils.decrypt(new byte[]{}, 0xdb) + info.getId());
                    closeNativeAdById(info.getId());
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 0x73), HexDecryptUtils.decrypt(new byte[]{}, 0xce), e);
        }
    }

    /**
     * Only calls close(); the registry entries are dropped by the close listener installed in
     * show, not here.
     */
    public void closeNativeAdById(int id) {
        ActivityHolder view = getBaseNativeViewById(id);
        if (view != null) {
            view.close();
        }
    }

    /**
     * Negative ids return null without a lookup, matching the put methods, which ignore them.
     */
    public ActivityHolder getBaseNativeViewById(int id) {
        if (id >= 0) {
            return nativeViewArray.get(id);
        }
        return null;
    }

    public Object getNativeDataById(int id) {
        if (id >= 0) {
            return nativeDataArray.get(id);
        }
        return null;
    }

    /**
     * Returns false when no uploader is created, the slot name is unknown, or no view can be
     * built, clearing stored data in the last two cases. Otherwise it returns true before the view
     * is actually shown.
     */
    public boolean dispatchNativeAd(ActivityInitializer info, AdSettings ad) {
        Logger2.w(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0x87) + info.getId());
        final ActivityInitializer info1 = info;
        String slotName = info1.getSlotName();
        ALiYunUploader data = ActionRecorder.getInstance().createUploader(info);
        Application application = AppHolder.getInstance().getApplication();
        NativeAdData nativeData = ((NativeAdData) data);
        final AdSettings ad1 = ad;
        final String title = info1.getTitle();
        if (data == null) {
            Logger2.w(TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x10));
            return false;
        }
        // Starts at the char maximum so that a slot name matching no case falls to the default
        // branch below.
        char slotIndex = 65535;
        switch (slotName.hashCode()) {
            case -1643404568:
                // A matching hash is not enough; the equals check confirms the name, so a hash
                // collision also ends in the default branch.
                if (slotName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x58))) {
                    slotIndex = 1;
                    break;
                }
                break;
            case 108417:
                if (slotName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xb1))) {
                    slotIndex = 2;
                    break;
                }
                break;
            case 115328330:
                if (slotName.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x23))) {
                    slotIndex = 0;
                    break;
                }
                break;
        }
        ActivityHolder msgView;
        switch (slotIndex) {
            case 0:
                // When the type differs from this value, one extra is copied under a new key
                // before AdSlot is built and another is set after it. Otherwise the type and open
                // type choose the view.
                if (!info1.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x76))) {
                    info1.setExtra(HexDecryptUtils.decrypt(new byte[]{}, 0x41), info1.getExtra(HexDecryptUtils.decrypt(new byte[]{}, 0x42)));
                    msgView = new AdSlot(application, nativeData);
                    info1.setExtra(HexDecryptUtils.decrypt(new byte[]{}, 0xd7), HexDecryptUtils.decrypt(new byte[]{}, 0xd2));
                    break;
                } else {
                    msgView = getMsgViewByOpentype(application, info1, nativeData);
                    break;
                }
            case 1:
                msgView = new EventTracker(application, nativeData);
                break;
            case 2:
                msgView = getMsgViewByOpentype(application, info1, nativeData);
                // A null view still counts as success when the type equals this value, and the
                // cleanup below is skipped.
                if (msgView == null && HexDecryptUtils.decrypt(new byte[]{}, 0x15).equals(info1.getType())) {
                    return true;
                }
                break;
            default:
                // An unknown slot records a reason extra with the title, logs, and drops the
                // stored data for this id.
                info1.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 0x17), Base64DecryptUtils.decrypt(new byte[]{}, 0x2b) + title);
                Logger2.w(TAG, HexDecryptUtils.decrypt(new byte[]{}, 0xbe) + title);
                removeNativeData(info1.getId());
                return false;
        }
        // Covers every branch that ended without a view: the reason is recorded and the stored
        // data is removed, so nothing is left for an id with no view.
        if (msgView == null) {
            info1.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 0xb0), Base64DecryptUtils.decrypt(new byte[]{}, 0xe1));
            Logger2.w(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0x7a));
            removeNativeData(info1.getId());
            return false;
        }
        final ActivityHolder view = msgView;
        // Display is deferred 200 ms on AssetConfigLoader. The final copies let the Runnable
        // capture info, settings and view, and any failure inside show cannot change the value
        // already returned.
        AssetConfigLoader.postDelayed(new Runnable() {
            public void run() {
                EmptyMarker.this.show(info1, ad1, view);
            }
        }, 200L);
        return true;
    }

    /**
     * The listener is set before registration. An id of -1 marks the splash view, which
     * putBaseNativeView never stores, so only the field is cleared.
     */
    private void show(final ActivityInitializer info, AdSettings ad, ActivityHolder view) {
        view.setOnCloseListener(new OnCloseListener() {
            public void onClose() {
                if (info.getId() != -1) {
                    EmptyMarker.this.removeBaseNativeView(info.getId());
                    EmptyMarker.this.removeNativeData(info.getId());
                    return;
                }
                EmptyMarker.this.nativeSplashView = null;
            }
        });
        putBaseNativeView(info.getId(), view);
        // Given settings win; otherwise they are derived from the info through
        // ActionRecorder.toSettings.
        if (ad != null) {
            view.setData(ad);
        } else {
            view.setData(ActionRecorder.getInstance().toSettings(info));
        }
    }

    // Picks the native view for the ad's type and open type; some types start an activity instead.
    private ActivityHolder getMsgViewByOpentype(Context context, ActivityInitializer info, NativeAdData ad) {
        ActivityHolder view = null;
        String typeName = info.getType();
        int openType = info.getOpenType();
        // Stays -1 for unknown type names, which makes the second switch return a null view.
        int index = -1;
        switch (typeName.hashCode()) {
            case -1396342996:
                if (typeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x59))) {
                    index = 2;
                }
                break;
            case -985760068:
                if (typeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x2b))) {
                    index = 3;
                }
                break;
            case -895866265:
                if (typeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x71))) {
                    index = 4;
                }
                break;
            case 108417:
                if (typeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x37))) {
                    index = 1;
                }
                break;
            case 3226745:
                if (typeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 0x2c))) {
                    index = 0;
                }
                break;
            case 112202875:
                if (typeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0x0))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return new PrimaryNativeView(context, ad);
            case 1:
                return new SecondaryNativeView(context, ad);
            case 2:
                // Open type 5 gives AdTemplateHelper, 6 to 8 give RangeNativeView, and anything
                // else gives the feed template view. For example, openType 7 is not 5, is above 5
                // and is below 9, so RangeNativeView.
                if (openType == 5) {
                    return new AdTemplateHelper(context, ad);
                }
                if (openType <= 5 || openType >= 9) {
                    return new ad.video.view.feed.template.EmptyMarker(context, ad);
                }
                return new RangeNativeView(context, ad);
            case 3:
                // For open type 27, the extra names a group that is looked up with queryByName. A
                // non-empty name with exactly two entries gives PairedNativeView. Two or more
                // entries otherwise give null, for example an empty name with two entries. Fewer
                // than two entries fall back to AdLoadParams.
                if (openType == 27) {
                    String path = info.getExtra(HexDecryptUtils.decrypt(new byte[]{}, 0xb3));
                    List<ActivityInitializer> indexList = ActionRecorder.getInstance().queryByName(path);
                    if (!TextUtils.isEmpty(path) && indexList.size() == 2) {
                        return new PairedNativeView(context, path);
                    } else if (indexList == null || indexList.size() >= 2) {
                        return null;
                    } else {
                        return new AdLoadParams(context, ad);
                    }
                } else {
                    // Open types 16 to 18 use the feed container; all others use AdLoadParams.
                    switch (openType) {
                        case 16:
                        case 17:
                        case 18:
                            return new FeedAdContainer(context, ad);
                        default:
                            return new AdLoadParams(context, ad);
                    }
                }
            case 4:
                return new EventTracker(context, ad);
            case 5:
                // Launches SplashActivity with the info id instead of building a view, so null is
                // returned. FLAG_ACTIVITY_NEW_TASK is required because the context may be the
                // Application rather than an Activity.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 0xc2), info.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return view;
            default:
                return view;
        }
    }

    private ActivityHolder getMsgViewByOpentype(Context context, List<ActivityInitializer> infoList, List<NativeAdData> ads) {
        for (int i = 0; i < infoList.size(); i++) {
            if (!infoList.get(i).getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 0xbe))) {
                return null;
            }
        }
        return null;
    }

    /**
     * Removes the entry if present and logs the size before and after; a missing id is only
     * logged.
     */
    public void removeNativeData(int id) {
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0xd));
        if (nativeDataArray.get(id) != null) {
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x62) + id + HexDecryptUtils.decrypt(new byte[]{}, 0x92) + nativeDataArray.size());
            nativeDataArray.remove(id);
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 0x86) + nativeDataArray.size());
            return;
        }
        Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 0xa9) + id);
    }

    /**
     * The first put for an id wins. Passing an object that is not an ALiYunUploader throws
     * ClassCastException.
     */
    public void putNativeData(int id, Object ad) {
        if (id >= 0) {
            if (nativeDataArray.get(id) == null) {
                nativeDataArray.put(id, (ALiYunUploader) ad);
            }
        }
    }

    /**
     * Unlike putNativeData, this overwrites any view already stored under the id.
     */
    public void putBaseNativeView(int id, ActivityHolder view) {
        if (id >= 0) {
            nativeViewArray.put(id, view);
        }
    }

    /**
     * Only event 1 is forwarded, as a click on the registered view; other events and unknown ids
     * are ignored.
     */
    public void eventCallBack(int id, int event, Object obj) {
        ActivityHolder view = nativeViewArray.get(id);
        if (event != 1 || view == null) {
            return;
        }
        view.onClick();
    }

    public void removeBaseNativeView(int id) {
        if (id >= 0) {
            nativeViewArray.remove(id);
        }
    }

    /**
     * Closing the old view first leaves at most one splash view open from this path. Its settings
     * always come from toSettings, and if its id is non-negative show also registers it in
     * nativeViewArray.
     */
    public void showNatSplash(ALiYunUploader data) {
        if (nativeSplashView != null) {
            nativeSplashView.close();
        }
        ActivityInitializer actionInfo = data.getInfo();
        nativeSplashView = new EventTracker(AppHolder.getInstance().getApplication(), (NativeAdData) data);
        show(actionInfo, ActionRecorder.getInstance().toSettings(actionInfo), nativeSplashView);
    }

    /**
     * Any Throwable from building or showing the embedded view is printed and reported as false.
     */
    public boolean openEmbeddedAd(ALiYunUploader data, AdSettings ad) {
        try {
            final ActivityInitializer info = data.getInfo();
            show(info, ad, new EmbeddedNativeView(AppHolder.getInstance().getApplication(), (NativeAdData) data));
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Looks up the recorded info by id, releases the given info into it, and closes the registered
     * view if there is one. It returns false in every case.
     */
    public boolean closeEmbeddedAd(ActivityInitializer info) {
        ActivityInitializer actionInfo = ActionRecorder.getInstance().findById(info.getId());

        if (actionInfo != null) {
            actionInfo.release(info);
            ActivityHolder view = nativeViewArray.get(info.getId());

            if (view != null) {
                view.close();
            }
        }

        return false;
    }
}
