package adsdk.core.base.common.internal.server.api;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Pair of two non-null strings.
 */
public class ActivityHolder extends Pair<String, String> {

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public ActivityHolder(String first, String second) {
        super(first, second);

        if (first == null) throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 7));
        if (second == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 142));
    }

    public String getSecond() {
        return this.second;
    }

    public String getFirst() { return this.first; }

    public String getName() {
        return this.first;
    }

    public String getValue() {
        return this.second;
    }
}
