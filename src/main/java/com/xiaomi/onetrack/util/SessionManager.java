/*
 * Gives one random UUID session id per process: the instance is built when the class loads, so
 * every caller sees the same id until the process restarts.
 */
package com.xiaomi.onetrack.util;

import java.util.UUID;

/** Session id of the running process. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
