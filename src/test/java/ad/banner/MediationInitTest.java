/*
 * Checks that ActivityHolder.init reports through an InitCallback and sets isInitialized to match.
 * In these tests a non-empty id yields one "success" and an empty id yields "failed -1", and a
 * second init after a failure still delivers its own success. Each test starts the game activity
 * first, then idles the main looper so posted callbacks run before the recorded strings are
 * compared.
 */
package ad.banner;

import static ad.banner.AdFormatTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationInitTest {
    /**
     * Turns each callback into a string appended to out, so a whole call sequence can be compared
     * as one list string such as "[failed -1, success]".
     */
    static ActivityHolder.InitCallback record(final List<String> out) {
        return new ActivityHolder.InitCallback() {
            @Override
            public void onSuccess() {
                out.add("success");
            }

            @Override
            public void onFailed(int code) {
                out.add("failed " + code);
            }
        };
    }

    @Test
    public void initStartsTheAdLibraryAndReportsSuccess() {
        startGame();
        List<String> results = new ArrayList<>();
        ActivityHolder holder = new ActivityHolder();
        holder.init("2882303761520000000", record(results));
        ShadowLooper.idleMainLooper();
        assertEquals("[success]", results.toString());
        assertTrue(holder.isInitialized());
    }

    @Test
    public void initFailureIsReportedAsFailure() {
        startGame();
        List<String> results = new ArrayList<>();
        ActivityHolder holder = new ActivityHolder();
        holder.init("", record(results));
        ShadowLooper.idleMainLooper();
        assertEquals("[failed -1]", results.toString());
        assertFalse(holder.isInitialized());
    }

    @Test
    public void initAgainAfterAFailureReportsItsSuccess() {
        startGame();
        List<String> results = new ArrayList<>();
        ActivityHolder holder = new ActivityHolder();
        holder.init("", record(results));
        // Both inits are issued before the looper is idled, so both are pending at once; the
        // expected list has the failure delivered first and the retry still succeeding.
        holder.init("2882303761520000000", record(results));
        ShadowLooper.idleMainLooper();
        assertEquals("[failed -1, success]", results.toString());
        assertTrue(holder.isInitialized());
    }
}
