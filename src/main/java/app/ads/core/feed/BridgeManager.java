/*
 * Gives the AdSlot.Listener callback set a type of its own without adding any methods.
 */
package app.ads.core.feed;

public interface BridgeManager extends AdSlot.Listener {
}
