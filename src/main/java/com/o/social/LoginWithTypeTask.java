/*
 * Runnable that finds the agent for the stored type on the singleton manager and, if found, starts
 * a login of the stored login type; with no matching agent it does nothing.
 */
package com.o.social;

import com.app.base.AdDelegate;

public class LoginWithTypeTask implements Runnable {
    public final int type;
    public final int loginType;

    public LoginWithTypeTask(SocialAgentManager o, int type, int loginType) {
        this.type = type;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            adDelegate.loginWithType(loginType, new LoginWithTypeCallback(this));
        }
    }
}
