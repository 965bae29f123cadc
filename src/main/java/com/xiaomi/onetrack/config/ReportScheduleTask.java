/*
 * Walks an array in the given config and, for each named item, compares its number with the value
 * ConfigManager2 has stored for that name. When the new number is higher, CloudConfigManager
 * allows a refresh and the name is not already flagged, it posts a randomly delayed message on
 * CloudConfigManager's handler. It then flags the name in the status map so later runs skip it.
 */
package com.xiaomi.onetrack.config;

import android.os.Message;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportScheduleTask implements Runnable {
    public final JSONObject config;

    public ReportScheduleTask(JSONObject jsonObject) {
        this.config = jsonObject;
    }

    @Override
    public void run() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 21));

        JSONArray optJSONArray = this.config.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 36));
        // A missing array gives null, and the loop body never runs.
        for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            // A null element gives an empty name, which is logged and then skipped.
            String name = optJSONObject == null ? "" : optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 8));
            StringBuilder taskType = new StringBuilder();
            taskType.append(Base64DecryptUtils.decrypt(new byte[]{}, 237));
            taskType.append(name);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 249), taskType.toString());
            if (!TextUtils.isEmpty(name)) {
                int optInt = optJSONObject == null ? 0 : optJSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 139));
                int storedValue = ConfigManager2.getInstance().getExtraInt(name);
                boolean shouldRefresh = CloudConfigManager.shouldRefresh(name);
                boolean containsKey = CloudConfigManager.getStatusMap().containsKey(name);
                boolean shouldSchedule = true;
                boolean alreadyScheduled = containsKey && CloudConfigManager.getStatusMap().get(name).booleanValue();

                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 139) + storedValue + HexDecryptUtils.decrypt(new byte[]{}, 97) + optInt + Base64DecryptUtils.decrypt(new byte[]{}, 42) + shouldRefresh + Base64DecryptUtils.decrypt(new byte[]{}, 115) + alreadyScheduled);
                if (optInt > 0) {
                    // A message is scheduled only if every check passes. Example: stored 3,
                    // incoming 5, refresh allowed and not flagged schedules one; incoming 3 does
                    // not, and neither does a flagged name.
                    if (optInt <= storedValue || !shouldRefresh || alreadyScheduled) {
                        shouldSchedule = false;
                    }
                    if (shouldSchedule) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = name;
                        // random delay of up to 30 minutes
                        int delay = (int) (Math.random() * 1800000.0d);
                        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 7), Base64DecryptUtils.decrypt(new byte[]{}, 216) + delay + Base64DecryptUtils.decrypt(new byte[]{}, 114));
                        // Math.random is in [0, 1), so the delay runs from 0 to 1,799,999 ms. The
                        // message carries what 0 and the name as obj.
                        CloudConfigManager.getHandler().sendMessageDelayed(message, delay);
                        // This class sets the flag but never clears it.
                        CloudConfigManager.getStatusMap().put(name, Boolean.TRUE);
                    }
                }
            }
        }
    }
}
