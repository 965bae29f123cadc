/*
 * Derives, stores and returns a device identifier through one lazily created shared instance. The
 * instance holds the current id (deviceUuid), a label for where it came from (idSource), a retry
 * counter and the time of the first empty read. saveIdInternal reloads the stored id and, if it is
 * not valid, either turns a supplied id into a name-based UUID or calls generateId, which tries
 * DeviceInfo sources in a fixed order and persists the first valid result. getUuid returns the
 * stored id and, if it stays empty past 1.5 seconds while ActivityHolder reports ready, retries
 * saveIdInternal with force set. getDeviceId returns an MD5-based hash of idSource.
 */
package app.core.base.base.device;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.deviceinfo.DeviceInfo;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.base.base.common.ActivityHolder;
import app.core.base.common.util.PrefsStore;
import app.core.base.common.util.LogUtils;
import app.core.base.common.util.Logger2;

public class EmptyMarker {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static EmptyMarker instance;
    /**
     * Label for the source of deviceUuid; it is persisted together with deviceUuid.
     */
    public String idSource;
    public String deviceUuid;
    /**
     * Raised in saveIdInternal on the first empty id and in getUuid on each timed retry.
     */
    public int retryCount;
    /**
     * Stays 0 until getUuid first sees an empty stored id, and is never reset afterwards.
     */
    public long firstRequestTime;

    public static EmptyMarker getInstance() {
        if (instance == null) {
            instance = new EmptyMarker();
        }
        return instance;
    }

    // An id is valid when it is non-empty and does not match the rejected pattern.
    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        } else {
            Pattern rejectedPattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 51));
            Matcher matcher = rejectedPattern.matcher(id);
            // matches() tests the whole string, so an id that only contains the rejected pattern
            // still counts as valid.
            return !matcher.matches();
        }
    }

    public String getDeviceId() {
        // Tries the field, then the stored value, then a fixed default; the assignment inside the
        // condition caches the stored value in idSource.
        if (TextUtils.isEmpty(idSource) && TextUtils.isEmpty(idSource = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 222), ""))) {
            idSource = HexDecryptUtils.decrypt(new byte[]{}, 99);
        }

        String hash = LogUtils.getMD52(idSource.getBytes());
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 248) + hash;
        Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 232), message);
        return hash;
    }

    public void saveId(String id) {
        saveIdInternal(id, false);
    }

    public void saveIdInternal(String id, boolean force) {
        // The assignment reloads deviceUuid from storage; when the stored value is valid, nothing
        // else runs.
        if (!isValidId(deviceUuid = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 117), ""))) {
            // A first call with an empty id only counts the attempt. With retryCount 0 and id "",
            // retryCount becomes 1 and nothing is saved; a second call with "" fails isValidId and
            // may go on to generateId.
            if (retryCount <= 0 && TextUtils.isEmpty(id)) {
                retryCount++;
            } else {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 230) + id;
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 181), message);
                if (isValidId(id)) {
                    idSource = Base64DecryptUtils.decrypt(new byte[]{}, 70);
                    // nameUUIDFromBytes builds a version-3 UUID from the MD5 of the bytes, so the
                    // same id always yields the same UUID.
                    deviceUuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                    PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 242), deviceUuid);
                    PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 46), idSource);
                } else if (ActivityHolder.isRootSuspect().getCurrentActivity() != null || force) {
                    generateId();
                }
            }
        }
    }

    // Tries each identifier source in turn until a valid id is found.
    public final void generateId() {
        // Below API 26 the legacy source is tried first. The concatenated string is empty only
        // when both parts are empty.
        if (Build.VERSION.SDK_INT < 26) {
            String legacySource = DeviceInfo.getLegacyId() + DeviceInfo.getBaseId();
            if (!TextUtils.isEmpty(legacySource)) {
                idSource = DeviceInfo.getBaseId() + HexDecryptUtils.decrypt(new byte[]{}, 35);
                deviceUuid = UUID.nameUUIDFromBytes(legacySource.getBytes()).toString();
            }

            String legacyMessage = Base64DecryptUtils.decrypt(new byte[]{}, 210) + legacySource;
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 44), legacyMessage);
        }

        // Each later step runs only while deviceUuid is still invalid, so the first source that
        // yields a valid id wins. Each step sets idSource and deviceUuid together.
        if (!this.isValidId(deviceUuid)) {
            String primaryId = DeviceInfo.getPrimaryId();
            if (!TextUtils.isEmpty(primaryId)) {
                idSource = primaryId + HexDecryptUtils.decrypt(new byte[]{}, 48);
                deviceUuid = UUID.nameUUIDFromBytes(primaryId.getBytes()).toString();
            }

            String primaryMessage = Base64DecryptUtils.decrypt(new byte[]{}, 20) + primaryId;
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 196), primaryMessage);
        }

        if (!this.isValidId(deviceUuid)) {
            String secondaryId = DeviceInfo.getSecondaryId();
            if (!TextUtils.isEmpty(secondaryId)) {
                idSource = secondaryId + Base64DecryptUtils.decrypt(new byte[]{}, 189);
                deviceUuid = UUID.nameUUIDFromBytes(secondaryId.getBytes()).toString();
            }

            String secondaryMessage = Base64DecryptUtils.decrypt(new byte[]{}, 90) + secondaryId;
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 196), secondaryMessage);
        }

        if (!this.isValidId(deviceUuid)) {
            String vendorName = DeviceInfo.getVendorName();
            // This step applies only when the lowercased vendor name equals one of two fixed
            // values.
            if (!TextUtils.isEmpty(vendorName) && (vendorName.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 72)) || vendorName.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 113)))) {
                String vendorSource = DeviceInfo.getVendorId("") + DeviceInfo.getBaseId();
                if (!TextUtils.isEmpty(vendorSource)) {
                    idSource = DeviceInfo.getBaseId() + HexDecryptUtils.decrypt(new byte[]{}, 184);
                    deviceUuid = UUID.nameUUIDFromBytes(vendorSource.getBytes()).toString();
                }

                String vendorMessage = HexDecryptUtils.decrypt(new byte[]{}, 75) + vendorSource;
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 42), vendorMessage);
            }
        }

        // Runs only on API 26 and above, and is skipped when modernId is empty or equals a fixed
        // excluded value.
        if (!this.isValidId(deviceUuid) && Build.VERSION.SDK_INT >= 26) {
            String modernId = DeviceInfo.getModernId();
            if (!TextUtils.isEmpty(modernId) && !modernId.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
                String modernSource = DeviceInfo.getModernId() + DeviceInfo.getModernTag();
                if (!TextUtils.isEmpty(modernSource)) {
                    idSource = DeviceInfo.getModernTag() + Base64DecryptUtils.decrypt(new byte[]{}, 165);
                    deviceUuid = UUID.nameUUIDFromBytes(modernSource.getBytes()).toString();
                }

                String modernMessage = Base64DecryptUtils.decrypt(new byte[]{}, 36) + modernSource;
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 221), modernMessage);
            }
        }

        if (!this.isValidId(deviceUuid)) {
            String hardwareSource = DeviceInfo.getHardwareId() + DeviceInfo.getBaseId();
            if (!TextUtils.isEmpty(hardwareSource)) {
                idSource = DeviceInfo.getBaseId() + HexDecryptUtils.decrypt(new byte[]{}, 194);
                deviceUuid = UUID.nameUUIDFromBytes(hardwareSource.getBytes()).toString();
            }

            String hardwareMessage = Base64DecryptUtils.decrypt(new byte[]{}, 47) + hardwareSource;
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 109), hardwareMessage);
        }

        // When every source has failed, a fixed value is logged and assigned so that deviceUuid is
        // never left invalid from here on.
        if (!this.isValidId(deviceUuid)) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 213));
            deviceUuid = Base64DecryptUtils.decrypt(new byte[]{}, 85);
        }

        // The id and its source label are written only when deviceUuid differs from a fixed value.
        if (!deviceUuid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 150), deviceUuid);
            PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 61), idSource);
        }
    }

    public String getUuid() {
        // Re-reads storage on every call, overwriting whatever deviceUuid held before.
        this.deviceUuid = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 211), "");
        if (TextUtils.isEmpty(this.deviceUuid) && ActivityHolder.isRootSuspect().isReady()) {
            long startTime = this.firstRequestTime;
            long now = System.currentTimeMillis();
            // The first empty read only records the time. For example, a first read at 10000 ms
            // sets the mark; a read at 11000 ms (elapsed 1000) does nothing; a read at 11600 ms
            // (elapsed 1600) triggers a retry.
            if (startTime == 0L) {
                this.firstRequestTime = now;
            } else {
                // Retry id generation once the id has been missing for more than 1.5 seconds.
                long elapsed = now - startTime;
                if (elapsed > 1500L) {
                    // Raising retryCount first means saveIdInternal never takes its
                    // skip-first-empty-id branch on this path.
                    ++this.retryCount;
                    this.saveIdInternal(DeviceInfo.getPendingId(), true);
                }
            }
        }

        return this.deviceUuid;
    }
}
