package app.core.ad.task;

/**
 * Where the game shows a full-screen ad (the reward video shows in its own player, so the adapter needs nothing of it).
 */
public interface AdContainer {
}
