/*
 * Records launch timestamps in milliseconds through PrefsStore and reports the time since the
 * first launch and since the current one. Call init first: until then both fields are 0, so the
 * elapsed values count from the epoch.
 */
package app.dialog.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.dialog.base.EmptyMarker;

public class KeywordMatcher extends EmptyMarker {
  public long currentLaunchTime;
  public long firstLaunchTime;

  public KeywordMatcher() {
  }

  public static KeywordMatcher getInstance() {
    return (KeywordMatcher)EmptyMarker.getInstance(KeywordMatcher.class);
  }

  // Stores the first launch time once and the current launch time on every call.
  public void init() {
    long now = System.currentTimeMillis();
    this.firstLaunchTime = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{},33), 0L);
    // A stored 0 counts as unset, so the first call saves now as the first launch time.
    if (0L == this.firstLaunchTime) {
      PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{},124), now);
      this.firstLaunchTime = now;
    }

    if (0L < PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{},190), 0L)) {
      ;
    } else {
      ;
    }

    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{},218), now);
    this.currentLaunchTime = now;
  }

  public long millisSinceFirstLaunch() {
    long now = System.currentTimeMillis();
    // If the clock is set back before the recorded time, this gives 0 instead of a negative span.
    return now > this.firstLaunchTime ? now - this.firstLaunchTime : 0L;
  }

  // Whole days since the first launch.
  public int getCount() {
    // One day is 86,400,000 ms; for example, 129,600,000 ms (1.5 days) truncates to 1.
    return (int)(millisSinceFirstLaunch() / 86400000L);
  }

  public int secondsSinceLaunch() {
    long now = System.currentTimeMillis();
    // Rounds down to whole seconds, for example 2,999 ms gives 2.
    return (int)(now > this.currentLaunchTime ? (now - this.currentLaunchTime) / 1000L : 0L);
  }
}
