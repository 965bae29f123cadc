/*
 * Runnable that finds the agent for the stored type on the singleton manager and asks it to
 * refresh user info, choosing the agent call by the stored delay.
 */
package com.o.social;

import com.app.base.AdDelegate;

public class UpdateUserInfoTask implements Runnable {
    public final int type;

    public final int delay;

    /**
     * The manager argument is not kept; run looks up the singleton instead.
     */
    public UpdateUserInfoTask(SocialAgentManager o, int type, int delay){this.type=type;this.delay=delay;}

    @Override
    public void run() {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            // A delay of 0 uses the plain update, and any other value, including a negative one,
            // is passed to the delayed call.
            if (delay == 0) {
                adDelegate.updateUserInfo(new UpdateUserInfoCallbackAlt(this));
            } else {
                adDelegate.updateUserInfoWithType(new UpdateUserInfoCallback(this), delay);
            }
        }
    }
}
