/*
 * Singleton registry of social agents. On the first activity creation it reads agent class names
 * from config entries, creates each class that implements AdDelegate by reflection, and adds it to
 * the agent list once its bind callback runs. Most public methods look up an agent by type number
 * through getAgent and forward the call, many inside Runnables handed to
 * AssetConfigLoader.execute. They do nothing, or return null or false, when no agent matches.
 * Activity lifecycle events go to every registered agent. A wx app id is stored, and callbacks
 * queued before it is set are notified when setWxAppid is called.
 */
package com.o.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.base.AdDelegate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.DownloadWorker;
import app.bridge.api.ResultCallback;
import app.bridge.core.common.util.AssetConfigLoader;
import app.bridge.core.common.util.ConfigReader;
import app.bridge.core.common.util.Logger2;
import app.bridge.core.core.api.EmptyMarker;
import adsdk.core.impl.base.common.lifecycle.AppLifecycleMonitor;

public class SocialAgentManager {
    /**
     * Created on the first getInstance call.
     */
    private static SocialAgentManager instance = null;

    /**
     * Class names filled by loadAgentConfig. The list is static, so it is shared by every
     * instance.
     */
    private static final List<String> agentClassNames = new ArrayList<String>() {
    };
    /**
     * Only agents whose bindAd callback has run. getAgent returns the first agent with a matching
     * type, so when two agents share a type only the earlier one is reachable.
     */
    private List<AdDelegate> agents = new ArrayList<>();
    /**
     * Guards init so its body runs once per instance.
     */
    private boolean initialized = false;
    /**
     * Stays 0 until init runs. init then sets 1 and may override it with 2 to 4 from an asset.
     */
    private int defaultAgentType = 0;
    /**
     * volatile so a value written by setWxAppid is visible to registerWxConfigCallback on another
     * thread.
     */
    private volatile String wxAppid;
    /**
     * Callbacks waiting for the app id. The list is null until the first registerWxConfigCallback
     * call creates it.
     */
    private CopyOnWriteArrayList<DownloadWorker> wxConfigCallbacks;

    /**
     * Under the class lock, gives the stored app id to each queued callback and removes it. With
     * no list or an empty list it only logs a warning.
     */
    private void flushWxCallbacks() {
        synchronized (SocialAgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 233));
                return;
            }
            // A CopyOnWriteArrayList iterator walks a snapshot, so removing the current callback
            // inside the loop does not throw ConcurrentModificationException.
            for (DownloadWorker callback : wxConfigCallbacks) {
                // Passes whatever setWxAppid just stored, even null or empty.
                callback.onWxAppid(wxAppid);
                // 清空回调池子
                wxConfigCallbacks.remove(callback);
            }
        }
    }

    /**
     * Rebuilds agentClassNames from the entries ConfigReader returns for a resolved path. Each
     * entry is parsed as an XML document, and the text of the first element with a given tag under
     * the root is added. It returns early on a null context or when there are no entries.
     */
    private void loadAgentConfig(Context context) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 173));
        if (context == null) {
            return;
        }
        // Cleared only after the null-context check, so a null context leaves earlier names in
        // place.
        agentClassNames.clear();
        try {
            String configPath = EmptyMarker.getTimer().resolvePath(HexDecryptUtils.decrypt(new byte[]{}, 221));
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 38) + configPath);
            List<String> allData = ConfigReader.read(context, configPath);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 19) + allData);
            if (allData == null || allData.size() == 0) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 141));
                return;
            }
            for (String data : allData) {
                // A new factory and builder are made for each entry. An entry that fails to parse
                // throws out of the loop, so later entries are skipped.
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset.
                Document document = documentBuilder.parse(new ByteArrayInputStream(data.getBytes()));
                Element root = document.getDocumentElement();
                if (root != null) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 176));
                    // Only the first matching element counts, and an entry without one adds
                    // nothing.
                    Element element = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 122)).item(0);
                    if (element != null) {
                        agentClassNames.add(element.getTextContent());
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 27) + element.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            // I/O and parser failures are printed, and the names gathered before the failure are
            // kept.
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other throwable is logged and rethrown out of init. Precise rethrow compiles
            // without a throws clause because the checked types are already caught above.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 94));
            throw e;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 50));
    }

    /**
     * Loads the named class with this class's loader. If it implements AdDelegate, it is created
     * with its no-arg constructor and bound to the current activity. It reaches the agents list
     * only when bindAd runs the given Runnable, so an agent whose bind never calls back is never
     * returned by getAgent.
     */
    private void loadAgent(String className) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 79) + className);
        if (className == null) {
            return;
        }

        Class adDelegateType = AdDelegate.class;
        ClassLoader classLoader = this.getClass().getClassLoader();
        try {
            Class<?> clazz = classLoader.loadClass(className);
            // A class that does not implement AdDelegate is ignored without any log.
            if (adDelegateType.isAssignableFrom(clazz)) {
                // Needs an accessible no-arg constructor; if creation fails, the catch below skips
                // the class.
                final AdDelegate agent = (AdDelegate) clazz.newInstance();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 228));
                agent.bindAd(AppLifecycleMonitor.getInstance().getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 128) + className);
                        // The list order follows the order in which bind callbacks run, and
                        // getAgent searches in that order.
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {
            // classes that cannot be loaded are skipped
        }
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static SocialAgentManager getInstance() {
        if (instance == null) {
            instance = new SocialAgentManager();
        }
        return instance;
    }

    /**
     * This and the other activity methods forward the event to every agent in list order; with no
     * agents they do nothing.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdDelegate agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (AdDelegate agent : agents) {
            agent.onActivityConfigChanged(activity, newConfig);
        }
    }

    /**
     * Calls init first, so the first create event loads the agents. Only agents already in the
     * list afterwards receive onActivityCreated.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (AdDelegate agent : agents) {
            agent.onActivityCreated(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityRestart(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (AdDelegate agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityEnd(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityNewIntent(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (AdDelegate agent : agents) {
            agent.onActivitySaveState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (AdDelegate agent : agents) {
            agent.onActivityStart(activity);
        }
    }

    /**
     * Forwards a permission request to the agent of the given type. The callback completes each
     * result with an empty map; with no agent, nothing is called.
     */
    public void askPeopleForSomething(int requestCode, String[] permissions, String builderTitle, String builderTip, int type) {
        AdDelegate adDelegate = getInstance().getAgent(type);
        if (adDelegate != null) {
            adDelegate.onPermissionResult(requestCode, permissions, builderTitle, builderTip, new ResultCallback() {
                @Override
                public void onResult(ALiYunUploader result) {
                    result.complete(new HashMap<String, String>());
                }
            });
        }
    }

    /**
     * Linear search returning the first agent whose getAdType equals type. It returns null when
     * none matches, including before init has added any agent.
     */
    public AdDelegate getAgent(int type) {
        for (AdDelegate agent : agents) {
            if (agent.getAdType() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Before init this looks up type 0; afterwards it uses the configured type, which is 1 unless
     * the asset says otherwise.
     */
    public AdDelegate getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Creates an empty map, lets the agent's getAdLoader result fill it through complete, and
     * returns it. Returns null when there is no agent or no result.
     */
    public HashMap<String, String> getLoginResult(int type) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            ALiYunUploader result = adDelegate.getAdLoader();
            if (result != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                result.complete(map);
                return map;
            }
        }
        return null;
    }

    /**
     * Same pattern as getLoginResult, but the map is filled from getAdManager.
     */
    public HashMap<String, String> getUserInfo(int type) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            ALiYunUploader result = adDelegate.getAdManager();
            if (result != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                result.complete(map);
                return map;
            }
        }
        return null;
    }

    /**
     * Under the instance monitor, loads the config names, loads each agent, then reads the default
     * agent type from an asset file.
     */
    public void init() {
        synchronized (this) {
            if (initialized) {
                return;
            }
            // Set before any loading, so a throw from loadAgentConfig still marks init as done and
            // it is not retried.
            initialized = true;

            // The current activity serves as the Context; if it is null, no config is read.
            loadAgentConfig(AppLifecycleMonitor.getInstance().getActivity());

            // Each loadAgent call may add its agent later, through that agent's bind callback.
            for (String className : agentClassNames) {
                loadAgent(className);
            }

            // Fallback used when the asset is missing, cannot be parsed, or names no known agent.
            defaultAgentType = 1;
            try {
                // A null activity or a missing asset throws here, and the empty catch below keeps
                // the fallback of 1.
                InputStream is = AppLifecycleMonitor.getInstance().getActivity().getAssets().open(Base64DecryptUtils.decrypt(new byte[]{}, 128));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                Document document = documentBuilder.parse(is);
                Element root = document.getDocumentElement();
                if (root != null) {
                    Element element = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 2)).item(0);
                    if (element != null) {
                        String defaultAgentName = element.getTextContent();
                        // The name is compared case-insensitively against four fixed values that
                        // map to types 1 to 4. For example, a match on the second value gives 2,
                        // and a name matching none keeps 1.
                        if (defaultAgentName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                            defaultAgentType = 1;
                        } else if (defaultAgentName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 218))) {
                            defaultAgentType = 2;
                        } else if (defaultAgentName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 213))) {
                            defaultAgentType = 3;
                        } else if (defaultAgentName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 241))) {
                            defaultAgentType = 4;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Inside a Runnable given to AssetConfigLoader.execute: needs non-null params with a non-null
     * value under the checked key. It parses the agent type from params and forwards to that agent
     * with a callback that ignores results.
     */
    public void invite(final HashMap<String, String> params) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 117)) != null) {
                    // parseInt throws NumberFormatException when the type value is null or not a
                    // decimal integer, and the exception leaves the Runnable.
                    AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 80))));
                    if (adDelegate != null) {
                        adDelegate.invite(params, new ResultCallback() {
                            @Override
                            public void onResult(ALiYunUploader result) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It returns the agent's isEnabled result, or false when params,
     * the checked value, or the agent is missing; parse errors reach the caller.
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        if (params != null && params.get(Base64DecryptUtils.decrypt(new byte[]{}, 117)) != null) {
            AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 87))));
            if (adDelegate != null) {
                return adDelegate.isEnabled();
            }
        }
        return false;
    }

    /**
     * This and the next two checks return false when no agent of the type exists, and otherwise
     * return the agent's own flag.
     */
    public boolean isInited(int type) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        return adDelegate != null && adDelegate.hasAd();
    }

    public boolean isLogined(int type) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        return adDelegate != null && adDelegate.isLogined();
    }

    public boolean isSupportSocialAgent(int type) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        return adDelegate != null && adDelegate.isLoaded();
    }

    /**
     * Does nothing when no agent matches the type.
     */
    public void launchMiniProgram(int type, String path, String params) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            adDelegate.launchMiniProgram(path, params);
        }
    }

    /**
     * Only type 3 does anything. It checks that a package is installed and opens a URI made of a
     * fixed prefix plus gridPage. If anything in that try throws, it opens a second URI made of
     * another prefix plus gameLeague instead.
     */
    public void launchPage(int type, String gridPage, String gameLeague) {
        if (type == 3) {
            boolean opened = false;
            try {
                PackageManager pm = AppLifecycleMonitor.getInstance().getActivity().getPackageManager();
                // throws if the package is not installed
                pm.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 46), 0);
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 23), Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 55) + gridPage));
                AppLifecycleMonitor.getInstance().getActivity().startActivity(intent);
                opened = true;
            } catch (Exception e) {
            }
            // opened stays false when the package lookup, URI parse or launch throws, including
            // with a null activity. The fallback launch is not caught and can throw to the caller.
            if (!opened) {
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 194), Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 211) + gameLeague));
                AppLifecycleMonitor.getInstance().getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Queues a LoginTask; results are completed with empty maps and nothing reaches the caller.
     */
    public void login(int type) {
        AssetConfigLoader.execute(new LoginTask(this, type));
    }

    /**
     * Queues a LoginWithTypeTask with the same empty-map callback behaviour.
     */
    public void login(int type, int loginType) {
        AssetConfigLoader.execute(new LoginWithTypeTask(this, type, loginType));
    }

    /**
     * Unlike the other overloads, the caller's callback receives onResult(null) when no agent
     * matches, so the callback must not be null.
     */
    public void login(final int type, final ResultCallback callback) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
                if (adDelegate != null) {
                    adDelegate.login(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Logout is done through the agent's destroy. The agent stays in the list, so getAgent still
     * returns it afterwards.
     */
    public void logout(final int type) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
                if (adDelegate != null) {
                    adDelegate.destroy();
                }
            }
        });
    }

    /**
     * Queued like the other calls; does nothing when no agent matches.
     */
    public void openApplication(final int type) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
                if (adDelegate != null) {
                    adDelegate.openApp();
                }
            }
        });
    }

    /**
     * Always targets agent type 1, whatever the default type is. With no such agent the callback
     * receives null.
     */
    public void openWxCustomer(final String corpID, final String customUrl, final ResultCallback callback) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(1);
                if (adDelegate != null) {
                    adDelegate.openWxCustomer(corpID, customUrl, callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * If an app id is already stored and non-empty, the callback runs at once on the caller's
     * thread and is not queued. Otherwise it waits until setWxAppid flushes the list. A null
     * callback is ignored but still causes the list to be created.
     */
    public void registerWxConfigCallback(DownloadWorker callback) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<DownloadWorker>();
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(wxAppid)) {
            callback.onWxAppid(wxAppid);
            return;
        }
        wxConfigCallbacks.add(callback);
    }

    /**
     * Passes params to the agent's updateParams; they are dropped when no agent matches.
     */
    public void setUserInfo(int type, HashMap<String, String> params) {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            adDelegate.updateParams(params);
        }
    }

    /**
     * Stores the id before flushing, so queued callbacks and later registrations see it. Setting
     * null or empty still flushes the queue with that value.
     */
    public void setWxAppid(String appId) {
        wxAppid = appId;
        flushWxCallbacks();
    }

    /**
     * Needs a non-null value under the checked key and a parseable type, like invite. The result
     * callback logs the result string when the result is non-null and returns nothing to the
     * caller.
     */
    public void share(final HashMap<String, String> params) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(Base64DecryptUtils.decrypt(new byte[]{}, 249)) != null) {
                    AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 218))));
                    if (adDelegate != null) {
                        adDelegate.shareAd(params, new ResultCallback() {
                            @Override
                            public void onResult(ALiYunUploader result) {
                                if (result != null) {
                                    String friendsList = result.getResult();
                                    Log.i(HexDecryptUtils.decrypt(new byte[]{}, 39), friendsList);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Queues an UpdateUserInfoTask, which picks the plain or delayed agent call based on whether
     * delayedTime is 0.
     */
    public void updateUserInfo(int type, int delayedTime) {
        AssetConfigLoader.execute(new UpdateUserInfoTask(this, type, delayedTime));
    }

    /**
     * The caller's callback receives onResult(null) when no agent matches the type.
     */
    public void updateUserInfo(final int type, final ResultCallback callback) {
        AssetConfigLoader.execute(new Runnable() {
            @Override
            public void run() {
                AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
                if (adDelegate != null) {
                    adDelegate.updateUserInfo(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }
}
