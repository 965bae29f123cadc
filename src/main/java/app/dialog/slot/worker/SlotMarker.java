/*
 * Declares an empty interface with no methods or constants.
 */
package app.dialog.slot.worker;

public interface SlotMarker {

}
