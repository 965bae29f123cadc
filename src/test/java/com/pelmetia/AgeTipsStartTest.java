/*
 * Checks the launch flow: starting the launcher activity eoheck opens AgeTipsActivity, and once
 * the user confirms there, a second launch no longer opens it. The tips activity is built from the
 * exact intent the launcher started, then confirmed through o7t and the dialog's positive button.
 */
package com.pelmetia;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.yh.xqdbz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TokenColorShadow.class)
public class AgeTipsStartTest {

    @Test
    public void launcherStartShowsItUntilTheAgreementIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(com.zalnerix.eoheck.class, launch).setup();
        Intent tips = shadowOf(app).getNextStartedActivity();
        // The launcher can start other activities first, so started intents are skipped until the
        // one for AgeTipsActivity turns up.
        while (!AgeTipsActivity.class.getName().equals(tips.getComponent().getClassName())) {
            tips = shadowOf(app).getNextStartedActivity();
        }

        // Building the activity from the started intent passes along whatever extras the launcher
        // put in it.
        AgeTipsActivity activity = Robolectric.buildActivity(AgeTipsActivity.class, tips).setup().get();
        activity.findViewById(R.id.o7t).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(com.zalnerix.eoheck.class, launch).setup();
        // Drains every activity started by the second launch and requires that none of them is
        // AgeTipsActivity.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(AgeTipsActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
