/*
 * Declares one callback that receives a result string and an integer code.
 */
package app.dialog.slot.worker;

public interface EmptyMarker {

    void onResult(String result, int code);
}
