/*
 * Exercises AgeTipsActivity, a screen of age tips and agreement links that the user confirms or
 * leaves. Each test seeds the SDK preferences: agreement_flag decides which controls appear,
 * age_type 2 selects age_url_2, and the URL entries are the targets of the links. ALiYunUploader's
 * activeQueue is replaced with a recorder, so the stop or cancel the screen reports when it closes
 * lands in answers. TokenColorShadow, from the class annotation, lets the coloured agreement text
 * be built.
 */
package com.pelmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.yh.xqdbz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.sdk.common.common.config.SdkConfig;
import app.ui.ALiYunUploader;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TokenColorShadow.class)
public class AgeTipsActivityTest {

    /**
     * A new list is created for each test instance, so it starts empty every time.
     */
    private final List<String> answers = new ArrayList<>();

    private AgeTipsActivity open(int agreementFlag) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() is synchronous, so the values are already stored when the activity reads them
        // during setup.
        app.getSharedPreferences(SdkConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putInt("agreement_flag", agreementFlag).putInt("age_type", 2).putString("token", "t")
                .putString("age_url_2", "https://127.0.0.1/age").putString("child_url_0", "https://127.0.0.1/child")
                .commit();
        ALiYunUploader.getInstance(app).activeQueue = new ALiYunUploader.ActiveQueue() {
            @Override
            public void stop() {
                answers.add("stop");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        return Robolectric.buildActivity(AgeTipsActivity.class).setup().get();
    }

    @Test
    public void cancelThenConfirmInTheSecondDialog() {
        AgeTipsActivity activity = open(6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vrh).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l__).getVisibility());

        // With flag 6, o7t opens a dialog 330 dp wide and turns bf5 INVISIBLE, which keeps its
        // layout space. The activity stays open until the dialog is answered.
        activity.findViewById(R.id.o7t).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ALiYunUploader.dpToPx(activity, 330), dialog.getWindow().getAttributes().width);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bf5).getVisibility());
        assertFalse(activity.isFinishing());

        // The positive button closes the screen and reports stop.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("stop", answers.get(0));
    }

    @Test
    public void closeAsksAgainAndBackReturnsToTheScreen() {
        AgeTipsActivity activity = open(2);
        // Flag 2 hides o7t, which leaves m__ as the way out.
        assertEquals(View.GONE, activity.findViewById(R.id.o7t).getVisibility());
        activity.findViewById(R.id.m__).performClick();
        // The negative button of the close dialog returns to the screen, bf5 is visible again, and
        // nothing is reported.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bf5).getVisibility());
        assertFalse(activity.isFinishing());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void linksOpenTheirPagesAndCloseDeclines() {
        AgeTipsActivity activity = open(1);
        activity.findViewById(R.id.vrh).performClick();
        // The target is age_url_2 because the seeded age_type is 2.
        assertEquals("https://127.0.0.1/age", shadowOf(activity).getNextStartedActivity().getDataString());
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.mz5)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The mz5 text holds three clickable spans, and the third one opens child_url_0.
        assertEquals(3, links.length);
        links[2].onClick(activity.findViewById(R.id.mz5));
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/child", child.getDataString());

        // With flag 1, m__ finishes the screen at once and reports cancel.
        activity.findViewById(R.id.m__).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("cancel", answers.get(0));
    }
}
