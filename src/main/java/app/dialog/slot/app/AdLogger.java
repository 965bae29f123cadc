/*
 * Declares a marker interface that adds no members to ActivityHolder.
 */
package app.dialog.slot.app;

import app.dialog.slot.worker.ActivityHolder;

public interface AdLogger extends ActivityHolder {

}
