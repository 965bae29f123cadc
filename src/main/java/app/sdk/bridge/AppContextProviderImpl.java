/*
 * Forwards app and activity lifecycle events to the SocialAgentManager singleton and is annotated
 * as the ServiceImpl for AppContextProvider.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.o.social.SocialAgentManager;
import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.feed.ad.common.app.AppContextProvider;

@ServiceImpl
public class AppContextProviderImpl implements AppContextProvider {
    @Override
    public void prepare() {
        //预加载
        SocialAgentManager.getInstance();
    }

    /**
     * The app context passed in is not handed on; init takes no arguments.
     */
    @Override
    public void init(Context app) {
        SocialAgentManager.getInstance().init();
    }

    /**
     * Each activity hook passes the activity straight through with no null check.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        SocialAgentManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        SocialAgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        SocialAgentManager.getInstance().activityOnPause(activity);
    }
}
