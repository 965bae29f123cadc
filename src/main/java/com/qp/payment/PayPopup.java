/*
 * Offers a purchase through a dialog backed by two ad activities, registered at indexes 11 and 10,
 * and reports what the user did back through the bridge. showAd builds the dialog with
 * createDialog, and each showPayOption method wires one click path. A click path packs the
 * bridge's fields into an order for SdkBridge.orderPay, then logs a tracking event from the order
 * temp info that SdkBridge holds. The dialog's close control logs a similar event and dispatches
 * status 2. When the activity is not started, or neither option is ready, showAd dispatches status
 * -2 instead.
 */
package com.qp.payment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appinfo.AppInfo;
import com.paysdk.PaySdk;
import com.fenvaria.ads.AdActivityBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import adsdk.core.ad.manager.EmptyMarker;
import app.core.app.bridge.SdkBridge;
import app.core.store.ui.util.ActivityHolder;
import app.core.store.util.tools.Logger2;
import app.dialog.util.AdCallback;
import sdk.core.ad.manager.ActivityInitializer;
import sdk.core.ad.manager.BridgeManager;

/**
 * Works as an ad unit with ad type 13 and priority 2, so whatever schedules AdActivityBase
 * instances treats the payment popup like any other ad.
 */
public class PayPopup extends AdActivityBase {

    @Override
    public String getUnitId() {
        return HexDecryptUtils.decrypt(new byte[]{}, 186);
    }

    /**
     * Returns true only when the ad activity at index 11 exists and is started. Only then does it
     * hook the dialog's call-pay click. showAd treats the boolean as "option one available", and
     * the dialog is shown only if option two is also available.
     */
    public final boolean showPayOptionOne(final EmptyMarker marker, BridgeManager bridge) {
        AdActivityBase activity = ActivityInitializer.getInstance().getAdActivity(11);
        if (activity != null && activity.getStarted()) {
            // When the index-11 activity reports a result, the shared dialog is dismissed, so
            // finishing either option closes the popup.
            activity.setCallback(new Callback() {
                @Override
                public void onResult(BridgeManager bridgeManager) {
                    if (marker != null) {
                        marker.dismiss();
                    }
                }
            });
            // Copies the caller's ad info into a new BridgeManager, so setting the type and
            // position below changes only this option's manager and not the bridge passed in.
            HashMap<String, String> adInfo = BridgeManager.adInfo(bridge);
            final BridgeManager callPayBridgeManager = new BridgeManager(adInfo);
            callPayBridgeManager.setType(2);
            callPayBridgeManager.setPosition(11);
            // Registered on the marker before showAd knows whether both options are available. If
            // only one is, the dialog is never shown and this listener never fires.
            marker.setCallPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the order from the option's manager. The exception is the slot id,
                    // which is read from the outer bridge at click time.
                    Map<String, Object> payInfo = new HashMap<>();
                    Integer type = callPayBridgeManager.getType();
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 28), type);
                    Integer slot = callPayBridgeManager.getSlot();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), slot);
                    String slotId = bridge.getSlotId();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 151), slotId);
                    Integer count = callPayBridgeManager.getCount();
                    // The key used here is the same call as the one on the unit-id put below, so
                    // the later put replaces this entry and only one of the two values stays in
                    // the map.
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), count);
                    String payCode = callPayBridgeManager.getPayCode();
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 32), payCode);
                    String unitId = callPayBridgeManager.getUnitId();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), unitId);
                    HashMap<String, String> extraInfo = callPayBridgeManager.getExtras();
                    // Extras are copied after the fixed fields, so an extra whose key matches a
                    // fixed field overwrites it. For example, an extra with the same key as the
                    // pay code replaces the pay code sent to orderPay.
                    if (extraInfo != null && !extraInfo.isEmpty()) {
                        Set<String> keySet = extraInfo.keySet();
                        for (String key : keySet) {
                            payInfo.put(key, extraInfo.get(key));
                        }
                    }
                    // The order is placed before anything is logged, so a failure while building
                    // the event below cannot stop the order.
                    SdkBridge.getInstance().orderPay(payInfo);

                    // Read after orderPay, so the event carries whatever orderPay left in the temp
                    // info. A null or empty map means the click places the order but logs nothing.
                    HashMap<String, String> orderTempInfo = SdkBridge.getInstance().getOrderTempInfo();
                    if (orderTempInfo == null || orderTempInfo.isEmpty()) {
                        return;
                    }
                    HashMap<String, String> eventMap = new HashMap<>();
                    String channel = AppInfo.getChannel();
                    eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), channel);
                    String version = AppInfo.getVersion();
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 100), version);

                    // Each value is looked up in the temp info and copied under an event key. A
                    // missing key puts a null value, which HashMap accepts. The casts change
                    // nothing because the map already holds strings.
                    Object cicadaOrderId = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 8), (String) cicadaOrderId);
                    Object gamePOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 137));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 232), (String) gamePOrderId);
                    Object paymentType = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 0));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 56), (String) paymentType);
                    Object iapPrice = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 79));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 246), (String) iapPrice);
                    Object moneyUnit = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 124), (String) moneyUnit);
                    // The option's activity index goes into the event as text, here "11", so the
                    // tracker can tell the two options apart.
                    String adtype = String.valueOf(11);
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 54), adtype);


                    // Optional JSON extras are merged last, so any key they share with the fields
                    // above overrides that field in the event.
                    String extra = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 54));
                    if (extra != null && extra.length() > 0) {
                        try {
                            Map<String, String> extramap = AdCallback.parseJson(extra);
                            eventMap.putAll(extramap);
                        } catch (Exception e) {
                            String msg = HexDecryptUtils.decrypt(new byte[]{}, 219) + e.toString();
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 67), msg);
                        }
                    }
                    // Sent against the activity ActivityHolder currently holds, under an event
                    // name from the decrypt utility.
                    com.bravevo.tracker.EventTracker.getInstance().event(ActivityHolder.getInstance().getActivity(),
                            HexDecryptUtils.decrypt(new byte[]{}, 222), eventMap);


                }
            });
            // Reached only after the callback and click listener are both registered, so a true
            // result means clicking option one is wired.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirrors showPayOptionOne for the ad activity at index 10. The differences are that it hooks
     * the marker's general click listener instead of the call-pay one and logs adtype "10".
     */
    public final boolean showPayOptionTwo(final EmptyMarker marker, BridgeManager bridge) {
        AdActivityBase activity = ActivityInitializer.getInstance().getAdActivity(10);
        if (activity != null && activity.getStarted()) {
            // Same dismissal rule as option one. A result from the index-10 activity closes the
            // shared dialog.
            activity.setCallback(new Callback() {
                @Override
                public void onResult(BridgeManager bridgeManager) {
                    if (marker != null) {
                        marker.dismiss();
                    }
                }
            });
            HashMap<String, String> adInfo = BridgeManager.adInfo(bridge);
            final BridgeManager toPayBridgeManager = new BridgeManager(adInfo);
            toPayBridgeManager.setType(2);
            toPayBridgeManager.setPosition(10);
            marker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same packing order as option one. Fixed fields come first, then extras that
                    // may overwrite them, then the slot id from the outer bridge.
                    Map<String, Object> payInfo = new HashMap<>();
                    Integer type = toPayBridgeManager.getType();
                    payInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 190), type);
                    Integer slot = toPayBridgeManager.getSlot();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), slot);
                    String slotId = bridge.getSlotId();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), slotId);
                    Integer count = toPayBridgeManager.getCount();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), count);
                    String payCode = toPayBridgeManager.getPayCode();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 79), payCode);
                    String unitId = toPayBridgeManager.getUnitId();
                    payInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 170), unitId);
                    HashMap<String, String> extraInfo = toPayBridgeManager.getExtras();
                    if (extraInfo != null && !extraInfo.isEmpty()) {
                        Set<String> keySet = extraInfo.keySet();
                        for (String key : keySet) {
                            payInfo.put(key, extraInfo.get(key));
                        }
                    }
                    // Placed before the temp-info check, so an empty temp info still leaves the
                    // order placed and only skips logging.
                    SdkBridge.getInstance().orderPay(payInfo);

                    HashMap<String, String> orderTempInfo = SdkBridge.getInstance().getOrderTempInfo();
                    if (orderTempInfo == null || orderTempInfo.isEmpty()) {
                        return;
                    }
                    HashMap<String, String> eventMap = new HashMap<>();
                    String channel = AppInfo.getChannel();
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 97), channel);
                    String version = AppInfo.getVersion();
                    eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 48), version);

                    Object cicadaOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 15));
                    // The key passed here is the same call used for the payment type put two lines
                    // below, so that put replaces this entry in the event.
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 27), (String) cicadaOrderId);
                    Object gamePOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 90));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 173), (String) gamePOrderId);
                    Object paymentType = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 27), (String) paymentType);
                    Object iapPrice = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 234));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 29), (String) iapPrice);
                    Object moneyUnit = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 66));
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 214), (String) moneyUnit);
                    // Marks the event with "10", the index of this option's activity.
                    String adtype = String.valueOf(10);
                    eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 59), adtype);

                    String extra = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 160));
                    if (extra != null && extra.length() > 0) {
                        try {
                            Map<String, String> extramap = AdCallback.parseJson(extra);
                            eventMap.putAll(extramap);
                        } catch (Exception e) {
                            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 19) + e.toString();
                            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 56), msg);
                        }
                    }

                    // Logged only when the temp info was non-empty, after the optional extras
                    // merge.
                    com.bravevo.tracker.EventTracker.getInstance().event(ActivityHolder.getInstance().getActivity(), HexDecryptUtils.decrypt(new byte[]{}, 170), eventMap);


                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fixed ad type for this unit. Both pay options separately use type 2 on their own managers.
     */
    @Override
    public int getAdType() {
        return 13;
    }

    /**
     * A started unit is reported ready at once. Otherwise it tries to load. On success it
     * registers itself with ActivityInitializer as the dummy and starts through start2 before
     * reporting true, so the next showAd sees getStarted true. A failed load leaves state
     * unchanged and returns false.
     */
    @Override
    public boolean canShow(Context context) {
        if (getStarted()) {
            return true;
        } else {
            boolean res = tryLoad(context);
            if (res) {
                ActivityInitializer.getInstance().setDummy(this);
                start2();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Picks one of three outcomes from the option checks. With both options ready, it shows the
     * dialog and logs a show event. With exactly one ready, it skips the dialog and launches that
     * option through PaySdk. With none ready, it reports -2 to the caller.
     */
    @Override
    public void showAd(Activity activity, BridgeManager bridge) {
        // Status -2 is dispatched at once when the unit was never started, before any dialog is
        // built.
        if (!getStarted()) {
            bridge.setStatus(-2);
            dispatchResult(bridge);
            return;
        }
        // The dialog is created before the option checks because both checks register their
        // listeners on it.
        final EmptyMarker marker = createDialog(bridge);
        // Both checks always run, not short-circuited, so each one registers its result callback
        // even when the other fails.
        boolean show1 = showPayOptionOne(marker, bridge);
        boolean show2 = showPayOptionTwo(marker, bridge);
        // For example, with index 11 started and index 10 not, show1 is true and show2 is false.
        // The flow skips this branch and launches position 11 directly.
        if (show1 && show2) {
            marker.show();
            // Read after the dialog is shown. An empty temp info leaves the dialog up and skips
            // only the show event.
            HashMap<String, String> orderTempInfo = SdkBridge.getInstance().getOrderTempInfo();
            if (orderTempInfo == null || orderTempInfo.isEmpty()) {
                return;
            }
            HashMap<String, String> eventMap = new HashMap<>();
            String channel = AppInfo.getChannel();
            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 149), channel);
            String version = AppInfo.getVersion();
            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 158), version);

            // Same copy pattern as the click handlers, but without an adtype field, because this
            // event is about showing the dialog and not a chosen option.
            Object cicadaOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 48));
            eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), (String) cicadaOrderId);
            Object gamePOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 236));
            eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), (String) gamePOrderId);
            Object paymentType = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 242));
            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 206), (String) paymentType);
            Object iapPrice = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 183));
            eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 37), (String) iapPrice);
            Object moneyUnit = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 20));
            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 145), (String) moneyUnit);

            // Extras merge last and override shared keys. A parse error is logged and the event
            // goes out without them.
            String extra = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 200));
            if (extra != null && extra.length() > 0) {
                try {
                    Map<String, String> extramap = AdCallback.parseJson(extra);
                    eventMap.putAll(extramap);
                } catch (Exception e) {
                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 5) + e.toString();
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 182), msg);
                }
            }

            // Show event, sent with the current activity from ActivityHolder.
            com.bravevo.tracker.EventTracker.getInstance().event(ActivityHolder.getInstance().getActivity(),
                    Base64DecryptUtils.decrypt(new byte[]{}, 112), eventMap);
        } else if (show1 || show2) {
            // Only one option is available: launch it directly at position 11 or 10
            PaySdk.launch(bridge.getType(), bridge.getSlot(), show1 ? 11 : 10,
                    bridge.getPayCode(), bridge.getUnitId());
        } else {
            // Reached when neither ad activity is ready. Nothing is shown and the caller gets the
            // same -2 status as for an unstarted unit.
            bridge.setStatus(-2);
            dispatchResult(bridge);
        }
    }

    /**
     * Builds the non-cancelable dialog on the current activity for the bridge's slot and wires its
     * close control. Returns null when the dialog has no window, in which case no view lookups or
     * listeners are done.
     */
    public final EmptyMarker createDialog(final BridgeManager bridge) {
        final EmptyMarker mDialog = new EmptyMarker(ActivityHolder.getInstance().getActivity(), bridge.getSlot(), bridge.getSlotId());
        // Not cancelable, so the back key cannot close it. The close handlers below are the paths
        // that dispatch status 2.
        mDialog.setCancelable(false);
        mDialog.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 3));
        // Every view lookup below goes through the window, so a null window ends the method early
        // with null instead of a dialog.
        if (mDialog.getWindow() == null) {
            return null;
        }
        Window window = mDialog.getWindow();
        Resources resources = ActivityHolder.getInstance().getActivity().getResources();
        String bundle = AppInfo.getPackageName();
        // The close control is found by resource name within the app's package at run time.
        // getIdentifier returns 0 when the name is missing, and findViewById then finds nothing.
        ImageButton imageButton = (ImageButton) window.findViewById(
                resources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 84),
                        Base64DecryptUtils.decrypt(new byte[]{}, 47), bundle));
        // The ImageButton layout is tried first. The else branch falls back to an ImageView found
        // under a different resource name.
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The close event is logged only when temp info exists. Closing still
                    // dispatches status 2 either way.
                    HashMap<String, String> orderTempInfo = SdkBridge.getInstance().getOrderTempInfo();
                    if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                        HashMap<String, String> eventMap = new HashMap<>();
                        String channel = AppInfo.getChannel();
                        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 246), channel);
                        String version = AppInfo.getVersion();
                        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), version);

                        Object cicadaOrderId = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 13));
                        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 128), (String) cicadaOrderId);
                        Object gamePOrderId = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), (String) gamePOrderId);
                        Object paymentType = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 163));
                        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 220), (String) paymentType);
                        Object iapPrice = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 202));
                        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), (String) iapPrice);
                        Object moneyUnit = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), (String) moneyUnit);
                        // Unlike the show and click events, the close event also carries the
                        // product name field from the temp info.
                        Object pName = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 241));
                        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 25), (String) pName);

                        String extra = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 174));
                        if (extra != null && extra.length() > 0) {
                            try {
                                Map<String, String> extramap = AdCallback.parseJson(extra);
                                eventMap.putAll(extramap);
                            } catch (Exception e) {
                                String msg = HexDecryptUtils.decrypt(new byte[]{}, 61) + e.toString();
                                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 232), msg);
                            }
                        }

                        com.bravevo.tracker.EventTracker.getInstance().event(ActivityHolder.getInstance().getActivity(),
                                Base64DecryptUtils.decrypt(new byte[]{}, 43), eventMap);
                    }


                    // Status is set before dispatchResult so the dispatched bridge carries 2. The
                    // dialog is dismissed only after the result has been dispatched.
                    bridge.setStatus(2);
                    PayPopup.this.dispatchResult(bridge);
                    mDialog.dismiss();
                }
            });
        } else {
            // Fallback lookup used when no ImageButton was found. It reads the window, resources
            // and package name again, the same way as above.
            Window window1 = mDialog.getWindow();
            Resources resources1 = ActivityHolder.getInstance().getActivity().getResources();
            String bundle1 = AppInfo.getPackageName();
            ImageView identifier = (ImageView) window1.findViewById(
                    resources1.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 97),
                            HexDecryptUtils.decrypt(new byte[]{}, 226), bundle1));

            // Logs once while wiring the fallback, before it is known whether the ImageView
            // exists.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 110));
            // If neither close view is found, the dialog gets no close handler from this method,
            // and with cancel disabled it closes only through the option callbacks.
            if (identifier != null) {
                identifier.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs each press on the fallback close view before the event and status
                        // work.
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 74));

                        HashMap<String, String> orderTempInfo = SdkBridge.getInstance().getOrderTempInfo();
                        if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                            HashMap<String, String> eventMap = new HashMap<>();
                            String channel = AppInfo.getChannel();
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 23), channel);
                            String version = AppInfo.getVersion();
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 219), version);

                            Object cicadaOrderId = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 186), (String) cicadaOrderId);
                            Object gamePOrderId = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 220));
                            eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), (String) gamePOrderId);
                            Object paymentType = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 90));
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 49), (String) paymentType);
                            Object iapPrice = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 199));
                            eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 129), (String) iapPrice);
                            Object moneyUnit = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 93));
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 13), (String) moneyUnit);
                            // The fallback path adds the product name field too, so both close
                            // paths send the same set of fields.
                            Object pName = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 121));
                            eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 241), (String) pName);

                            String extra = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 225));
                            if (extra != null && extra.length() > 0) {
                                try {
                                    Map<String, String> extramap = AdCallback.parseJson(extra);
                                    eventMap.putAll(extramap);
                                } catch (Exception e) {
                                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 10) + e.toString();
                                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 254), msg);
                                }
                            }

                            com.bravevo.tracker.EventTracker.getInstance().event(ActivityHolder.getInstance().getActivity(),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 174), eventMap);
                        }


                        // Same ending as the ImageButton path: status 2, dispatch, then dismiss.
                        bridge.setStatus(2);
                        PayPopup.this.dispatchResult(bridge);
                        mDialog.dismiss();
                    }
                });
            }
        }
        // Applied on every path that reaches this line, whether or not a close view was found.
        mDialog.setType(bridge.getDialogType());
        return mDialog;
    }

    /**
     * Fixed priority of 2 for this unit, reported to whatever ranks AdActivityBase instances.
     */
    @Override
    public int getPriority() {
        return 2;
    }
}
