/*
 * Runnable that finds the agent for the stored type on the singleton manager and, if one exists,
 * starts its login.
 */
package com.o.social;

import com.app.base.AdDelegate;

public class LoginTask implements Runnable {

    public final int type;
    public LoginTask(SocialAgentManager o,int type){this.type=type;}

    @Override
    public void run() {
        AdDelegate adDelegate = SocialAgentManager.getInstance().getAgent(type);
        if (adDelegate != null) {
            adDelegate.login(new LoginCallback(this));
        }
    }
}
