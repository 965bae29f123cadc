/*
 * Tests the float ball's menu and hide flows through the MiFloatManager instance. showBall
 * attaches a fresh activity, reports a successful login and idles the main looper until the ball
 * sits in the activity's content view. The tests then click, long-click or touch the mask and
 * check which views are attached where. tearDown destroys the manager, so each test starts without
 * a ball, and clickButton finds a dialog button by its text.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MiFloatWindowTest {

    /**
     * All tests share this one instance, so destroy in tearDown is what keeps one test's ball,
     * menu and hint from reaching the next.
     */
    private final MiFloatManager manager = MiFloatManager.getInstance();

    private ViewGroup showBall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.attach(activity);
        manager.handleLoginSucceeded();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(content, MiFloatManager.mFloatView.getParent());
        return content;
    }

    @After
    public void tearDown() {
        manager.destroy();
    }

    @Test
    public void clickOpensMenuBesideBallInsideScreenAndMaskClosesIt() {
        ViewGroup content = showBall();
        MiFloatView ball = MiFloatManager.mFloatView;
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View menu = MiFloatManager.getMenuView(manager);
        assertEquals(content, menu.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menu.getLayoutParams();
        // the ball sits at the left top: the menu opens right beside it, inside the screen area
        assertEquals(ball.getFloatWidth(), lp.leftMargin);
        assertEquals(0, lp.topMargin);
        assertTrue(lp.leftMargin + MenuConfig.getInstance().getMenuWidth() <= manager.floatBounds.width);

        View mask = MiFloatManager.getMaskView(manager);
        // A single down event at (1, 1) on the mask is enough to close the menu, and both the menu
        // and the mask are then detached from the content view.
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(menu.getParent());
        assertNull(mask.getParent());
    }

    @Test
    public void longClickAsksThenHidesBallAndNextTimeHidesWithoutAsking() {
        ViewGroup content = showBall();
        MiFloatView ball = MiFloatManager.mFloatView;
        ball.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Buttons are matched by their string resource text, so a change to that text changes
        // which button the test finds.
        clickButton(dialog, ball.getContext().getString(com.yh.xqdbz.mi.R.string.mi_float_hide_confirm));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ball.getParent());
        assertTrue(FloatSettings.isHideConfirmed(ball.getContext()));
        // the hint tells how to bring it back
        assertEquals(content, MiFloatManager.getHintView(manager).getParent());

        manager.showFloat();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(content, ball.getParent());
        // After the reset, getLatestDialog stays null unless the second long click opens a new
        // dialog. Because the hide was confirmed the first time, that long click must hide the
        // ball at once.
        ShadowDialog.reset();
        ball.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ball.getParent());
    }

    @Test
    public void cancelKeepsBallAndClickable() {
        showBall();
        MiFloatView ball = MiFloatManager.mFloatView;
        ball.performLongClick();
        clickButton(ShadowDialog.getLatestDialog(),
                ball.getContext().getString(com.yh.xqdbz.mi.R.string.mi_float_hide_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ball.getParent());
        // After cancel the ball stays attached, in NORMAL status and still clickable.
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        assertTrue(ball.isClickable());
    }

    private static void clickButton(Dialog dialog, String text) {
        // Only the direct children of the first child of the dialog's content view are searched. A
        // button nested deeper is not found, and the helper then throws.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
