/*
 * Static facade for game-SDK analytics reporting. init builds a device and app header and hands it
 * to DataSDK. startEvent begins a new reporting session by refreshing the trace id, replacing the
 * page queue and caching DataSDK's header. initHeader then stamps time, network, user id and SDK
 * type onto that cached header. Every create*Data overload ends in a method that posts a task
 * object onto a single background HandlerThread, so these calls return without waiting and the
 * tasks run one at a time in posting order.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfoHelper;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header cached by startEvent from DataSDK.getHeader; initHeader dereferences it, so
     * startEvent must run before initHeader or it throws NullPointerException.
     */
    static HBean header;
    static PageBean pb;
    static PageBean lastPb;
    static EventBean eb;
    /**
     * Page queue that startEvent replaces with a new, empty instance on every call; it stays null
     * until the first startEvent.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    /**
     * Decimal form of the user id set by setFuid; null until then, and copied into the header only
     * by initHeader.
     */
    private static String fuid;
    /**
     * SDK的版本号
     */
    private static String sdkJarVersion;
    /**
     * 用户自己游戏的版本号
     */
    private static String gameVersion;
    /**
     * Defaults to 2; startEvent(int) overwrites it, and the value is copied into a header by init
     * and initHeader at the time they run.
     */
    private static int sdkType = 2;
    private static String appId;
    final static String TAG = Logger.DEF_TAG + Base64DecryptUtils.decrypt(new byte[]{}, 108);
    /**
     * One background thread shared by every report; it is started in the static block below, so it
     * exists as soon as the class is loaded.
     */
    private static HandlerThread sThread = new HandlerThread(TAG);
    private static Handler mHandler;

    static {
        sThread.start();
        // Binding the Handler to the thread's looper makes every posted task run on that thread,
        // in FIFO order.
        mHandler = new Handler(sThread.getLooper());
    }

    static void initHeader() {
        // As in every method here, when PatchProxy.proxy reports the call as supported the
        // replacement has handled it and the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refreshes four per-report fields; other header fields are left as they are.
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfoHelper.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    public static void init(Application application, String devAppId, String sdkJarVersion, String sdkServiceVersion, String gameVersion) {
        if (PatchProxy.proxy(new Object[]{application, devAppId, sdkJarVersion, sdkServiceVersion, gameVersion}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // This local shadows the static header field, and the parameters sdkJarVersion and
        // gameVersion shadow the static fields of the same names, so init leaves those three
        // statics unchanged.
        HBean header = new HBean();
        try {
            // Debug logging of DataSDK follows DebugUtils.isDebugMode, and DataHeaderProvider is
            // registered before the header is built.
            DataSDK.setLogEnabled(DebugUtils.isDebugMode());
            DataSDK.initHeader(new DataHeaderProvider());

            header.setSdkType(sdkType);
            header.setAndroid(Build.VERSION.RELEASE); // 安卓系统版本，例如：7.0
            OSUtils.ROM rom = OSUtils.getRom();
            StringBuilder sb = new StringBuilder();
            sb.append(rom.name());
            // The OS string is the ROM name, then the base version with a separator when it is
            // zero or more, then the version with another separator when it is non-null; with a
            // base version of -1 and a null version only the ROM name remains.
            sb.append(rom.getBaseVersion() < 0 ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 107) + rom.getBaseVersion());
            sb.append(rom.getVersion() != null ? HexDecryptUtils.decrypt(new byte[]{-36}, 160) + rom.getVersion() : "");
            header.setOs(sb.toString());
            // Language and region come from the application's configuration locale, while the time
            // zone uses the default TimeZone's short, non-daylight display name.
            Locale locale = application.getResources().getConfiguration().locale;
            header.setLang(locale.getLanguage()); // 语言类型，例如：中文(zh)
            header.setRegion(locale.getCountry()); // 国家地区代码，例如：中国为CN
            header.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)); // 时区
            header.setImeiMd5(AppInfoHelper.md5InstallId);  // imei加密md5
            header.setImeiSha1(AppInfoHelper.hashedInstallId);
            header.setImeiSha2(AppInfoHelper.encodedId);
            header.setUa(AppInfoHelper.deviceSerial);
            header.setOaid(AppInfoHelper.oaid);  // OAID
            header.setDevAppId(devAppId);
            header.setSdkJarVersion(sdkJarVersion);  // sdk版本号
            header.setSdkServiceVersion(sdkServiceVersion);
            header.setClientVersion(gameVersion);

            // Logged at error level, with the application's toString appended.
            Logger.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 178) + application);

        } catch (Throwable e) {
            // Any Throwable while filling the header is only printed; fields after the failing
            // call stay unset.
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally, so DataSDK is initialised even if building the header failed
                // part-way, with whatever fields were set; its own exceptions are printed, not
                // rethrown.
                DataSDK.initDataSDK(application, header); // 初始化DataSDK
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public static void setFuid(long xmUserId) {
        if (PatchProxy.proxy(new Object[]{new Long(xmUserId)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as a decimal string, e.g. 10086 becomes "10086"; it reaches the header only on
        // the next initHeader call.
        fuid = String.valueOf(xmUserId);
    }

    /**
     * 开始新的数据上报任务
     */
    public static void startEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts a new session: DataSDK gets a fresh trace id, plb is replaced with a new empty
        // queue, and the header is re-read from DataSDK.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    public static void startEvent(int sdkType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sdkType)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        // sdkType is stored after the header is fetched, so the new value reaches the header only
        // when init or initHeader next runs.
        ReportData.sdkType = sdkType;
    }

    public static void createAntiData(String pagename, String exception, long oprFlag) {
        // The class lock covers only the patch check and the post; the task itself runs later on
        // the background thread without it.
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{pagename, exception, new Long(oprFlag)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Argument order changes here: oprFlag is passed first, ahead of pagename and
            // exception.
            mHandler.post(new AntiDataTask(oprFlag, pagename, exception));
        }
    }

    /**
     * 上报组件后退的数据
     *
     * @param page 页面名
     */
    public static void createBackData(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All other fields are null; the single-argument form only names the page.
        createBackData(page, null, null, null, null, null, null);
    }

    /**
     * 上报组件后退的数据
     *
     * @param page      页面名
     * @param eventName 事件名
     */
    public static void createBackData(String page, String eventName) {
        if (PatchProxy.proxy(new Object[]{page, eventName}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // eventName goes into the third, event-name slot; extra1 and the rest stay null.
        createBackData(page, null, eventName, null, null, null, null);
    }

    /**
     * create BackData.
     *
     * @param pagename  current page
     * @param extra1    reserved filed
     * @param eventName event name
     * @param eventId   event id
     * @param extra2    reserved filed
     * @param extra3    reserved filed
     * @param extra4    reserved filed
     */
    public static void createBackData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4) {
        if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null item list, so this and every shorter back overload end in the same
        // posting method.
        createBackData(pagename, extra1, eventName, eventId, extra2, extra3, extra4, null);
    }

    /**
     * create BackData.
     *
     * @param pagename  current page
     * @param extra1    reserved filed
     * @param eventName event name
     * @param eventId   event id
     * @param extra2    reserved filed
     * @param extra3    reserved filed
     * @param extra4    reserved filed
     */
    public static void createBackData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4, List<ItemBean> itemBeanList) {
        if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The arguments are captured in a BackDataTask and handed to the background thread; the
        // call returns before the task runs.
        mHandler.post(new BackDataTask(pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList));
    }

    /**
     * 上报组件点击事件的数据
     *
     * @param page 页面名
     */
    public static void createClickData(String page, String eventName) {
        if (PatchProxy.proxy(new Object[]{page, eventName}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // eventName lands in the event-name slot; compare the three-argument form below, which
        // shifts its arguments.
        createClickData(page, null, eventName, null, null, null, null);
    }

    /**
     * 上报组件点击事件的数据
     *
     * @param page 页面名
     */
    public static void createClickData(String page, String eventName, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are passed positionally into the seven-argument form, so eventName fills
        // extra1 and eventId fills eventName; e.g. (p, "a", "b") posts pagename p, extra1 a,
        // eventName b, eventId null.
        createClickData(page, eventName, eventId, null, null, null, null);
    }

    /**
     * create ClickData.
     *
     * @param pagename  current page
     * @param extra1    reserved filed
     * @param eventName event name
     */
    public static void createClickData(String pagename, String extra1, String eventName, String eventId) {
        if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the last three extras with null; itemBeanList becomes null further down.
        createClickData(pagename, extra1, eventName, eventId, null, null, null);
    }

    /**
     * create ClickData.
     *
     * @param pagename  current page
     * @param extra1    reserved filed
     * @param eventName event name
     * @param extra2    reserved filed
     * @param extra3    reserved filed
     * @param extra4    reserved filed
     */
    public static void createClickData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4) {
        if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds a null item list and reaches the only click method that posts.
        createClickData(pagename, extra1, eventName, eventId, extra2, extra3, extra4, null);
    }

    /**
     * create ClickData.
     *
     * @param pagename  current page
     * @param extra1    reserved filed
     * @param eventName event name
     * @param extra2    reserved filed
     * @param extra3    reserved filed
     * @param extra4    reserved filed
     */
    public static void createClickData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4, List<ItemBean> itemBeanList) {
        if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A ClickDataTask carries all eight values to the background thread; unlike the view path,
        // no class lock is taken here.
        mHandler.post(new ClickDataTask(pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList));
    }

    /**
     * 上报组件点击事件的数据
     *
     * @param pageName     页面名
     * @param eventName    组件名
     * @param itemBeanList 列表组件内容
     */
    public static void createClickData(String pageName, String eventName, List<ItemBean> itemBeanList) {
        if (PatchProxy.proxy(new Object[]{pageName, eventName, itemBeanList}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only page, event name and items are set; this is the one short click overload that keeps
        // its item list.
        createClickData(pageName, null, eventName, null, null, null, null, itemBeanList);
    }

    /**
     * 上报组件后退的数据
     *
     * @param page 页面名
     */
    public static void createNoticeBackData(String page, String eventName, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same positional shift as createClickData with three arguments: eventName fills extra1
        // and eventId fills eventName.
        createBackData(page, eventName, eventId, null, null, null, null);
    }

    /**
     * 上报组件点击事件的数据
     *
     * @param page 页面名
     */
    public static void createNoticeClickData(String page, String eventName, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Identical to the three-argument createClickData, including its positional shift.
        createClickData(page, eventName, eventId, null, null, null, null);
    }

    /**
     * 上报页面浏览的数据
     *
     * @param page 页面名
     */
    public static void createNoticeViewData(String page, String eventName, String eventId, String extra) {
        // Besides eventId going last, eventName fills extra1 and extra fills the event-name slot,
        // e.g. (p, n, i, x) posts extra1 n, eventName x, extra4 i.
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId, extra}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // eventId 作为最后一个参数传入
        createViewData(page, eventName, extra, null, null, null, eventId);
    }

    /**
     * 上报页面浏览的数据
     *
     * @param page 页面名
     */
    public static void createViewData(String page) {
        if (PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Page only; every other field and the item list end up null.
        createViewData(page, null, null, null, null, null, null);
    }

    /**
     * 上报页面浏览的数据
     *
     * @param page 页面名
     */
    public static void createViewData(String page, String eventName) {
        if (PatchProxy.proxy(new Object[]{page, eventName}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // eventName fills the event-name slot, with extra1 left null.
        createViewData(page, null, eventName, null, null, null, null);
    }

    /**
     * 上报页面浏览的数据
     *
     * @param page 页面名
     */
    public static void createViewData(String page, String eventName, String eventId) {
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Positional shift: eventName fills extra1 and eventId fills eventName, leaving eventId
        // null.
        createViewData(page, eventName, eventId, null, null, null, null);
    }

    /**
     * 上报页面浏览的数据
     *
     * @param page 页面名
     */
    public static void createViewData(String page, String eventName, String eventId, String extra) {
        if (PatchProxy.proxy(new Object[]{page, eventName, eventId, extra}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shift again: eventName goes to extra1, eventId to eventName and extra to eventId.
        createViewData(page, eventName, eventId, extra, null, null, null);
    }

    /**
     * create ViewData.
     * @param pagename       current page
     * @param extra1         reserved filed
     * @param eventName      event name
     * @param eventId        event id
     * @param extra2         reserved filed
     * @param extra3         reserved filed
     * @param extra4         reserved filed
     */
    public static void createViewData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4) {
        // Holds the class lock and then calls the eight-argument form, which locks the same
        // monitor again; Java monitors are reentrant, so this does not deadlock.
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            createViewData(pagename, extra1, eventName, eventId, extra2, extra3, extra4, null);
        }
    }

    /**
     * create ViewData.
     * @param pagename       current page
     * @param extra1         reserved filed
     * @param eventName      event name
     * @param eventId        event id
     * @param extra2         reserved filed
     * @param extra3         reserved filed
     * @param extra4         reserved filed
     */
    public static void createViewData(String pagename, String extra1, String eventName, String eventId, String extra2, String extra3, String extra4, List<ItemBean> itemBeanList) {
        synchronized (ReportData.class) {
            if (PatchProxy.proxy(new Object[]{pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the post is guarded by the lock; the ViewDataTask runs later on the background
            // thread.
            mHandler.post(new ViewDataTask(pagename, extra1, eventName, eventId, extra2, extra3, extra4, itemBeanList));
        }
    }

    /**
     * 上报页面浏览的数据
     *
     * @param pageName 页面名
     */
    public static void createViewData(String pageName, List<ItemBean> itemBeanList) {
        if (PatchProxy.proxy(new Object[]{pageName, itemBeanList}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the items with every other field null, straight to the posting overload.
        createViewData(pageName, null, null, null, null, null, null, itemBeanList);
    }
}
