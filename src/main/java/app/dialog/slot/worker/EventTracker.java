/*
 * Declares an empty interface that DebugSwitch.bind accepts as its parameter.
 */
package app.dialog.slot.worker;

public interface EventTracker {
}
