/*
 * Declares a single no-argument completion callback named onFinish.
 */
package app.dialog.slot.worker;

public interface ActivityInitializer {
    void onFinish();
}
