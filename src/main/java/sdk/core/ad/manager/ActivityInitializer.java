/*
 * Keeps one shared registry of pay plug-ins and routes orders and results between the game and
 * them. The first init loads each class named in the pay config folder. The activity lifecycle
 * methods forward every call to each loaded plug-in, and activityOnCreate also calls canShow on
 * each. register maps an ad type to one plug-in. pay finds the registered plug-in for the order's
 * pay type, falling back to dummy, saves the order and hands it over; dispatch saves a pay
 * result's state and passes the result to payResultCallback. Exit runs a plug-in's exit callback,
 * else the game's, else finishes the activity and the queued beforeExit tasks.
 */
package sdk.core.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvaria.ads.AdActivityBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import analytics.core.common.config.module.AppConfig;
import app.bridge.core.common.util.ConfigReader;
import app.core.app.bridge.ActivityHolder;
import app.core.store.util.tools.Logger2;
import app.dialog.util.AdCallback;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;
import app.launch.GlobalContext;
import sdk.core.ad.model.ALiYunUploader;
import sdk.core.ad.model.AdUnitInfo;

/**
 * 支付插件管理：从 assets/pay 的插件条目（&lt;plugin&gt;&lt;class&gt;…&lt;/class&gt;&lt;/plugin&gt;）创建插件，
 * 插件 canShow 成功后 register；按广告类型取插件，把订单交给插件、把结果交回支付门面。
 */
public class ActivityInitializer {
    /**
     * Folder name given to ConfigReader.read; each string it returns is parsed as one plug-in XML
     * entry.
     */
    public static final String PLUGIN_FOLDER = "pay";
    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each create one.
     */
    private static ActivityInitializer instance;

    public interface TradeIdListener {
        void onFail();

        void onSuccess(BridgeManager order);
    }

    public interface PayResultCallback {
        void onPayResult(BridgeManager result);
    }

    public interface Callback {
        void onResult(boolean success, String msg);
    }

    /**
     * Every lifecycle call is forwarded to each plug-in here, in list order; register skips a
     * plug-in already listed, loadPlugins does not check.
     */
    public final List<AdActivityBase> plugins = new ArrayList<>();
    /**
     * One plug-in per ad type: a second register with the same type replaces the first.
     */
    public final HashMap<Integer, AdActivityBase> registered = new HashMap<>();
    /**
     * Keyed by the loader's unit id; a later load of the same id overwrites the earlier info.
     */
    public final HashMap<String, AdUnitInfo> units = new HashMap<>();
    /**
     * Run once by finishApp and then cleared.
     */
    public final List<Runnable> beforeExit = new ArrayList<>();
    /**
     * Used by pay when no plug-in is registered for the order's pay type.
     */
    public AdActivityBase dummy;
    public PayResultCallback payResultCallback;
    public TradeIdListener tradeIdListener;
    public Callback certificationListener;
    public Runnable openExitGameCallback;
    public Runnable gameExitCallback;
    public Runnable privilegeGame;
    /** The pay type the game set first (SdkBridge.setPayWxFirst/setPayZfbFirst); none: -1. */
    public int preferredPayType = -1;
    /**
     * Application context, set by init or the application hooks; openAppraise returns false while
     * it is null.
     */
    private Context context;
    /**
     * Makes loadPlugins run on the first init only; later init calls still refresh the context and
     * AdCallback.
     */
    private boolean loaded;

    public static synchronized ActivityInitializer getInstance() {
        if (instance == null) {
            instance = new ActivityInitializer();
        }
        return instance;
    }

    /** Creates the plug-ins named in the app's pay config (once); they start with the game's activity. */
    public void init(Context context) {
        // The application context outlives any activity, so the singleton keeps no activity alive
        // through it.
        this.context = context.getApplicationContext();
        // A context set earlier is kept; getConfig returns null while GlobalContext.appContext is
        // null.
        if (GlobalContext.appContext == null) {
            GlobalContext.appContext = this.context;
        }
        AdCallback.init(this.context);
        if (!loaded) {
            loaded = true;
            loadPlugins(this.context);
        }
    }

    /**
     * For each XML string, the trimmed text of the first class element is loaded by reflection;
     * the class needs a public no-argument constructor and must be an AdActivityBase. A failing
     * class is logged and the loop goes on, but a read or parse error is caught outside the loop
     * and ends the remaining entries.
     */
    private void loadPlugins(Context context) {
        try {
            for (String xml : ConfigReader.read(context, PLUGIN_FOLDER)) {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
                // item(0) returns null when the entry has no class element, so such an entry is
                // skipped.
                Element node = (Element) root.getElementsByTagName("class").item(0);
                if (node != null) {
                    try {
                        // A ClassCastException from a class that is not an AdActivityBase is
                        // caught by the inner catch like a missing class.
                        plugins.add((AdActivityBase) Class.forName(node.getTextContent().trim()).newInstance());
                    } catch (Exception e) {
                        Logger2.logError("ActivityInitializer", "pay plug-in: " + e);
                    }
                }
            }
        } catch (IOException e) {
            Logger2.logError("ActivityInitializer", "pay config: " + e);
        } catch (Exception e) {
            Logger2.logError("ActivityInitializer", "pay plug-in: " + e);
        }
    }

    /**
     * Checking plugins first means a plug-in loaded from config and then registered gets each
     * lifecycle call once, not twice.
     */
    public void register(AdActivityBase plugin) {
        registered.put(plugin.getAdType(), plugin);
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    /**
     * Null when no plug-in is registered for that type.
     */
    public AdActivityBase getAdActivity(int adType) {
        return registered.get(adType);
    }

    // The plug-in that stands in front of the others (the pay-choice popup).
    public void setDummy(AdActivityBase plugin) {
        this.dummy = plugin;
    }

    /**
     * getUnitInfo reads this back by unit id, null for an id never loaded.
     */
    public void onAdLoaded(AdUnitInfo info, ALiYunUploader loader) {
        units.put(loader.getUnitId(), info);
    }

    public AdUnitInfo getUnitInfo(String unitId) {
        return units.get(unitId);
    }

    /** The app's pay setting of that name (manifest meta-data); none: null. */
    public String getConfig(String key) {
        return GlobalContext.appContext == null ? null : AppConfig.getConfig().getValue(key);
    }

    /** The pay type the game asked to come first (its plug-in started), else the started plug-in of highest priority: the pay type used when the game names none. */
    public int getDefaultPayType() {
        if (registered.containsKey(preferredPayType)) {
            return preferredPayType;
        }
        // A tie keeps whichever plug-in the HashMap yields first. Example: preferredPayType -1,
        // plug-ins of type 5 (priority 3) and type 2 (priority 7): the result is 2; with no
        // plug-ins registered it is 0.
        AdActivityBase best = null;
        for (AdActivityBase plugin : registered.values()) {
            if (best == null || plugin.getPriority() > best.getPriority()) {
                best = plugin;
            }
        }
        return best == null ? 0 : best.getAdType();
    }

    /** Hands the order to the plug-in of its pay type (none started there: the popup in front). */
    public void pay(BridgeManager order) {
        // getPayType returns the order's position field.
        AdActivityBase plugin = getAdActivity(order.getPayType());
        if (plugin == null) {
            plugin = dummy;
        }
        // The listener hears onSuccess before any plug-in is checked, so it is told even when the
        // order then ends with status -2.
        if (tradeIdListener != null) {
            tradeIdListener.onSuccess(order);
        }
        // saveOrder stores nothing for an order without an order id.
        saveOrder(order);
        // Neither a registered plug-in nor dummy: the order comes straight back through dispatch
        // with status -2 (plug-in not started).
        if (plugin == null) {
            order.setPayStatus(-2);
            dispatch(order);
            return;
        }
        Activity activity = AppLifecycleMonitor.getInstance().getActivity();
        plugin.showAd(activity, order);
    }

    /** A plug-in's result: the order's state is kept, and the pay result goes back to the facade. */
    public void dispatch(BridgeManager result) {
        Logger2.log("ActivityInitializer", "result " + result);
        // Only pay orders (type 2) with an order id get a new state: pay status 0 sets state 0,
        // any other status sets 1. Example: payStatus 2 (cancelled) gives state 1. Ad results go
        // straight to the callback.
        if (result.getType() == 2 && result.getOrderId() != null) {
            result.setState(result.getPayStatus() == 0 ? 0 : 1);
            saveOrder(result);
        }
        // Without a callback the result is only logged.
        if (payResultCallback != null) {
            payResultCallback.onPayResult(result);
        }
    }

    public void saveOrder(BridgeManager order) {
        if (order.getOrderId() != null) {
            ActivityHolder.getInstance().save(order);
        }
    }

    public void saveOrderState(BridgeManager order) {
        saveOrder(order);
    }

    public boolean isMoreGame() {
        return false;
    }

    public boolean isCertificationed() {
        return false;
    }

    // A plug-in took over the exit (its own exit dialog).
    public boolean isExitGame() {
        // True once setOpenExitGameCallback was given a non-null runnable; openExitGame then runs
        // it instead of finishing.
        return openExitGameCallback != null;
    }

    public boolean openAppraise() {
        // Market link to this app's own package; false before a context is set, with no current
        // activity, or when nothing handles the link.
        return context != null && openMarket("market://details?id=" + context.getPackageName());
    }

    public boolean openMarket(String url) {
        Activity activity = AppLifecycleMonitor.getInstance().getActivity();
        if (activity == null || url == null) {
            return false;
        }
        try {
            // ActivityNotFoundException is a RuntimeException, so a device without a handler for
            // the URL gives false instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // No plug-in here certifies real names: the answer is not certified.
    public void openCertification(Callback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    public void openExitGame() {
        // Only the first set handler runs: the plug-in's exit, else the game's, else finishApp.
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        } else if (gameExitCallback != null) {
            gameExitCallback.run();
        } else {
            finishApp();
        }
    }

    public void openMoreGame() {
    }

    public void setCCertificationListener(Callback callback) {
        this.certificationListener = callback;
    }

    public void setOpenExitGameCallback(Runnable runnable) {
        this.openExitGameCallback = runnable;
    }

    public void setGameExitCallback(Runnable callback) {
        this.gameExitCallback = callback;
    }

    public void setvivoPrivilegeGame(Runnable gameRun) {
        this.privilegeGame = gameRun;
    }

    public void runBeforeExit(Runnable runnable) {
        beforeExit.add(runnable);
    }

    /** Finishes the game's activity, then runs what was asked to run before exit. */
    public void finishApp() {
        Activity activity = AppLifecycleMonitor.getInstance().getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Iterating a copy lets a task call runBeforeExit without a
        // ConcurrentModificationException; a task added during the run is removed by clear without
        // running.
        for (Runnable runnable : new ArrayList<>(beforeExit)) {
            runnable.run();
        }
        beforeExit.clear();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.context = application;
    }

    public void applicationOnCreate(Application application) {
        this.context = application;
    }

    public void activityOnCreate(Activity activity) {
        // A copy lets plugins grow during the loop (through register) without a
        // ConcurrentModificationException; each plug-in gets onCreate before its canShow.
        for (AdActivityBase plugin : new ArrayList<>(plugins)) {
            plugin.onCreate(activity);
            plugin.canShow(activity);
        }
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        // Unlike activityOnCreate this walks the live list, so a plug-in added to plugins during
        // the loop would throw ConcurrentModificationException.
        for (AdActivityBase plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdActivityBase plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AdActivityBase plugin : plugins) {
            plugin.onFinish(activity);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdActivityBase plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnNewIntent(Intent intent) {
        for (AdActivityBase plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }
}
