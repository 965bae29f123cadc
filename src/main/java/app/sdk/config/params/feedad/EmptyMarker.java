/*
 * Shows server-pushed notice dialogs one at a time, highest priority first. parseJson reads the
 * JSON once into a name-keyed map of items and a priority array sorted from high to low. Each
 * handleResponse call takes the top remaining priority, removes its item, and checks the item's
 * type against stored counters in AdCallback. It then either shows the item through showDialog
 * after a one-second delay or calls itself again to try the next item. The dialog button either
 * closes the whole app through exitApp or moves on to the next message by calling handleResponse
 * again.
 */
package app.sdk.config.params.feedad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.xqdbz.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.feedad.feedad.EmptyMarker.ActivityHolder;
import app.sdk.feedad.feedad.config.LaunchStateManager;
import app.dialog.util.AdCallback;
import app.sdk.feedad.EmptyMarker.params.AssetConfigLoader;
import app.sdk.feedad.EmptyMarker.params.PackageStateHelper;
import app.sdk.feedad.EmptyMarker.params.Logger2;
import app.sdk.feedad.EmptyMarker.analytics.AnalyticsHolder;
import app.sdk.feedad.EmptyMarker.analytics.app.AnalyticsService;

public class EmptyMarker {

    /**
     * Parsed items keyed by a string read from each JSON entry; handleResponse removes each item
     * once it has been chosen, so the map shrinks as messages are consumed.
     */
    public HashMap<String, ALiYunUploader> itemsByName = new HashMap<>();
    /**
     * Priorities in JSON order during parsing; handleResponse later replaces this list with the
     * sorted remainder and drops its head on each call.
     */
    public List<Integer> priorities = new ArrayList<>();
    /**
     * Raw Object copy of priorities, kept only so it can be converted into sortedPriorities.
     */
    public Object[] priorityArray;
    /**
     * Remaining priorities sorted high to low; index 0 is always the next one handleResponse will
     * pick.
     */
    public Integer[] sortedPriorities;
    /**
     * Item chosen by the most recent handleResponse call; the UI runnables read it through
     * getCurrentItem rather than capturing a local.
     */
    public ALiYunUploader currentItem;
    /**
     * Dialog currently on screen, if any; handleResponse dismisses it before choosing the next
     * item, and the button listener cancels it.
     */
    public android.app.Dialog dialog;
    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;

    /**
     * Guards parseJson so that the JSON is parsed at most once per instance, even when
     * handleResponse recurses with the same string.
     */
    public boolean parsed;



    /**
     * The shared instance is created on the first call and reused afterwards; fields such as
     * itemsByName and parsed therefore persist across calls.
     */
    public static EmptyMarker getInstance() {
        if (instance == null) {
            instance = new EmptyMarker();
        }
        return instance;
    }

    public static String getTag() {
        return tag;
    }

    /**
     * Static accessors like this one let the anonymous listeners and runnables below reach
     * instance members through an explicit marker argument.
     */
    public static void callExitApp(EmptyMarker marker) {
        marker.exitApp();
    }

    public static ALiYunUploader getCurrentItem(EmptyMarker marker) {
        return marker.currentItem;
    }

    public static Dialog getTimer(EmptyMarker marker) {
        return marker.dialog;
    }

    /**
     * Sends the event map to the analytics service only when AnalyticsHolder has one set;
     * otherwise the event is dropped silently.
     */
    public static void report(Context activity, HashMap<String, String> map) {
        AnalyticsService service = AnalyticsHolder.service;
        if (service != null) {
            service.report(activity, Base64DecryptUtils.decrypt(new byte[]{}, 244), map);
        }
    }

    public static String tag = HexDecryptUtils.decrypt(new byte[]{}, 18);
    public static EmptyMarker instance;

    /**
     * 解析下发的JSON数据中的弹窗信息，记录优先级，多条消息按照优先级由高到低排列
     */
    public final void parseJson(String json) {
        // Once parsed is true, later calls return at once, so a different JSON string passed
        // afterwards is ignored.
        if (!parsed) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject content = new JSONObject(json);
                    String checkKey = content.toString();
                    // Items are read only when the serialized object contains this marker text;
                    // otherwise the map stays empty and hasValidData will return false.
                    if (checkKey.contains(Base64DecryptUtils.decrypt(new byte[]{80, 86, 73, 49, 88, 68, 74, 56, 69, 50, 99, 79, 98, 81, 103, 61, 10}, 81))) {
                        JSONArray dataArray = content.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 181)).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 78) + dataArray.length());
                        for (int i = 0; i < dataArray.length(); i++) {
                            ALiYunUploader itemInfo = new ALiYunUploader();
                            JSONObject item = dataArray.optJSONObject(i);
                            itemInfo.setName(item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 232)));
                            itemInfo.setUrl(item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 194), ""));
                            itemInfo.setContent(item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 210)));
                            // Numeric fields arrive as strings and go through Integer.parseInt,
                            // which is not covered by the JSONException catch below.
                            itemInfo.setId(Integer.parseInt(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 220))));
                            int type = Integer.parseInt(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 226)));
                            itemInfo.setType(type);
                            // Only type 1003 carries a display limit; for other types the limit is
                            // left at whatever ALiYunUploader defaults to.
                            if (type == 1003) {
                                itemInfo.setLimit(Integer.parseInt(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 101))));
                            }
                            itemInfo.setPriority(Integer.parseInt(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 53))));
                            // The map key comes from its own JSON field; handleResponse later
                            // removes entries using getName(), so consumption relies on this key
                            // matching the name.
                            itemsByName.put(item.optString(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 137))
                                    , itemInfo);
                            // The priority is read a second time from the same field as
                            // setPriority and kept in a parallel list that is sorted separately
                            // from the map.
                            priorities.add(Integer.parseInt(item.optString(HexDecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 22))));
                        }

                        priorityArray = priorities.toArray();
                        sortedPriorities = toIntegerArray(priorityArray);
                        Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 179) + priorityArray.length + HexDecryptUtils.decrypt(new byte[]{}, 87) + sortedPriorities.length);
                        // 按优先级由高到低排序
                        for (int j = 0; j < sortedPriorities.length; j++) {
                            for (int z = j + 1; z < sortedPriorities.length; z++) {
                                if (sortedPriorities[j] < sortedPriorities[z]) {
                                    int temp = sortedPriorities[j];
                                    sortedPriorities[j] = sortedPriorities[z];
                                    sortedPriorities[z] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Set even when the string is empty or parsing fails, so a bad first response is never
            // retried.
            parsed = true;
        }
    }



    /**
     * Each call consumes one item. It picks the top priority, removes that item from the map and
     * from the sorted array, and then decides on the UI thread whether to show it. When an item is
     * skipped, the method calls itself again, so the chain ends when the sorted array or the map
     * runs empty.
     */
    public void handleResponse(String json) {
        if (dialog != null) {
            dialog.dismiss();
        }
        parseJson(json);
        // hasValidData also requires a non-empty map, so recursion stops once every item has been
        // removed.
        if (hasValidData(json)) {
            if (sortedPriorities.length > 0) {
                priorities = new ArrayList<>(Arrays.asList(sortedPriorities));
                // Scans every entry for a matching priority; when several items share a priority,
                // the last one in HashMap iteration order wins, and that order is unspecified.
                for (Map.Entry<String, ALiYunUploader> entry : itemsByName.entrySet()) {
                    if (entry.getValue().getPriority() == priorities.get(0)) {
                        currentItem = entry.getValue();
                    }
                }
                Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 143) + priorities);
                // Drops the chosen priority even if no item matched it, so an unmatched priority
                // is skipped rather than retried.
                priorities.remove(0);
                if (currentItem != null)
                    itemsByName.remove(currentItem.getName());
                sortedPriorities = toIntegerArray(priorities.toArray());
                Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 25) + sortedPriorities);
                if (currentItem != null) {
                    Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 236) + currentItem.getName() + HexDecryptUtils.decrypt(new byte[]{}, 68) + currentItem.getType());
                    PackageStateHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (getCurrentItem(EmptyMarker.this).getType()) {
                                // Type 1001 is shown once per item name for as long as the stored
                                // boolean flag persists; once the flag is set, the item is skipped
                                // in favour of the next one.
                                case 1001:
                                    if (!AdCallback.getBoolean(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 15) + getCurrentItem(EmptyMarker.this).getName(), false)) {
                                        AdCallback.putBoolean(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 97) + getCurrentItem(EmptyMarker.this).getName(), true);
                                        AssetConfigLoader.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EmptyMarker marker = EmptyMarker.this;
                                                marker.showDialog(getCurrentItem(marker), json);
                                            }
                                        }, 1000L);
                                    } else {
                                        handleResponse(json);
                                    }
                                    break;
                                case 1002:
                                    // Type 1002 is shown at most once per day-of-year; for
                                    // example, if the stored value is 45 and today is day 45, the
                                    // item is skipped. A stored -1 means it has never been shown.
                                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    int date = AdCallback.getInt(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 53) + getCurrentItem(EmptyMarker.this).getName(), -1);
                                    if (date != -1) {
                                        if (date == day) {
                                            handleResponse(json);
                                            break;
                                        }
                                    }
                                    // The day is stored before the dialog appears, so the item
                                    // counts as shown for today even if showDialog later finds no
                                    // usable activity.
                                    AdCallback.putInt(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 160) + getCurrentItem(EmptyMarker.this).getName(), day);
                                    Logger2.log(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 228) + AdCallback.getInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 239), 0));
                                    AssetConfigLoader.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EmptyMarker marker = EmptyMarker.this;
                                            marker.showDialog(getCurrentItem(marker), json);
                                        }
                                    }, 1000L);
                                    break;
                                case 1003:
                                    // Type 1003 keeps a per-name counter; with a limit of 3, the
                                    // counts 0, 1 and 2 each show the dialog and bump the counter,
                                    // and from 3 onward the item is skipped.
                                    int times = AdCallback.getInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 126) + getCurrentItem(EmptyMarker.this).getName(), 0);
                                    if (times < getCurrentItem(EmptyMarker.this).getLimit()) {
                                        AdCallback.putInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 111) + getCurrentItem(EmptyMarker.this).getName(), times + 1);
                                        Logger2.log(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 52) + AdCallback.getInt(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 170) + getCurrentItem(EmptyMarker.this).getName(), 0));
                                        AssetConfigLoader.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EmptyMarker marker = EmptyMarker.this;
                                                marker.showDialog(getCurrentItem(marker), json);
                                            }
                                        }, 1000L);
                                    } else {
                                        handleResponse(json);
                                    }
                                    break;
                                // Unknown types do nothing and do not recurse, so the remaining
                                // items wait for the next handleResponse call.
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Casts each element to Integer; a non-Integer element would throw ClassCastException.
     */
    public Integer[] toIntegerArray(Object[] obj) {
        Integer[] intArray = new Integer[obj.length];
        for (int w = 0; w < obj.length; w++) {
            intArray[w] = (Integer) obj[w];
        }
        return intArray;
    }

    /**
     * On Lollipop and later, every task owned by the app is finished and removed from recents. The
     * current activity is then finished, and System.exit(0) ends the process.
     */
    public final void exitApp() {
        final Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        ActivityManager activityMgr = (ActivityManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 15));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> mAppTasks = activityMgr.getAppTasks();
            if (mAppTasks != null) {
                for (ActivityManager.AppTask task : mAppTasks) {
                    // 遍历关闭近期任务中该应用程序的所有的Activity
                    Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 114) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * 弹窗展示代码主体
     *
     * @param item 信息项
     * @param json 下发的消息
     */
    public void showDialog(ALiYunUploader item, final String json) {
        // The dialog is attached to whichever activity ActivityHolder reports as current; if there
        // is none, nothing is shown or reported.
        final Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity != null) {
            // isDestroyed() needs API 17, so on older devices no dialog is shown at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Reports a show event carrying the item name before the dialog is built.
                    HashMap<String, String> event = new HashMap<>();
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 233), item.getName());
                    event.put(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 220));
                    report(activity, event);
                    LaunchStateManager.getInstance().attach(activity);
                    // The dialog cannot be dismissed with back or outside taps, so the confirm
                    // button is the only way out.
                    dialog = new android.app.Dialog(activity, R.style.tsb);
                    dialog.setCancelable(false);
                    // 不要按界面外按钮去弹窗
                    dialog.setCanceledOnTouchOutside(false);

                    RelativeLayout root;
                    // 根据打开状态选择布局
                    if (LaunchStateManager.getInstance().getOpenState() == 0) {
                        root = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.nq, null);
                    } else {
                        root = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dzi, null);
                    }
                    titleView = (TextView) root.findViewById(R.id.vzd);
                    contentView = (TextView) root.findViewById(R.id.ucp);
                    confirmButton = (Button) root.findViewById(R.id.fux);
                    titleView.setText(item.getTitle());
                    contentView.setText(item.getContent());
                    titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // Action 1 labels the button for exiting and action 2 for continuing; any
                    // other value keeps the layout's default text, and the click then only cancels
                    // the dialog.
                    if (item.getButtonAction() == 1) {
                        confirmButton.setText(R.string.w9n);
                    } else if (item.getButtonAction() == 2) {
                        confirmButton.setText(R.string.e81);
                    }
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getButtonAction() == 1) {
                                callExitApp(EmptyMarker.this);
                            } else if (item.getButtonAction() == 2) {
                                // Moves on to the next queued message with the same JSON, because
                                // parseJson will not run again.
                                EmptyMarker.this.handleResponse(json);
                            }
                            getTimer(EmptyMarker.this).cancel();
                        }
                    });
                    dialog.setContentView(root,
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // Re-applies layout params so that the container is full-width, wraps its
                    // content in height, and sits centred in the root.
                    LinearLayout lop = (LinearLayout) root.findViewById(R.id.ll_container);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    lop.setLayoutParams(lp);
                    dialog.show();

                }
            }
        }
    }

    /**
     * 验证返回的json的合规性以便解析json数据
     */
    public boolean hasValidData(String json) {
        // Returns true only for a non-empty string that parses as JSON, contains the marker text,
        // and leaves at least one unconsumed item in itemsByName.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject check = new JSONObject(json);
                if (check.toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 36))) {
                    return !itemsByName.isEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        // Only an empty or null string reaches this error log; malformed JSON returns false after
        // printing the stack trace.
        Logger2.logError(tag, HexDecryptUtils.decrypt(new byte[]{}, 40));
        return false;
    }
}
