/*
 * Turns notice dialog events into analytics. Each callback builds a click event from a fixed page
 * name, the notice id and, where set, an event name, and sends it through DataCollectFactory.
 * Show, enter-game, go-notice and back-press events also send a numeric action code with the
 * notice id, and that code depends on the show type DialogUtils reads from the config. Each
 * callback calls noticeConfig.getNoticeId(), so a null config throws.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

public class NoticeTracker implements NoticeEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform platform;

    public NoticeTracker(MiCommplatform platform) {
        this.platform = platform;
    }

    @Override
    public void onEnterGame(NoticeConfig noticeConfig, boolean isCheckGoNotice) {
        // The boolean is passed to the guard boxed as a Byte of 1 or 0, and when the returned flag
        // a is set the callback ends here; each other callback opens with a similar guard under
        // its own number.
        if (PatchProxy.a(new Object[]{noticeConfig, new Byte(isCheckGoNotice ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 204, new Class[]{NoticeConfig.class, boolean.class}, void.class).a) {
            return;
        }
        String evnetName;
        OneTrackEventBean.Builder clickBuilder = null;
        // isCheckGoNotice only picks which fixed page and event names the click event carries; the
        // numeric code below ignores it.
        if (isCheckGoNotice) {
            clickBuilder = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 44))
                    .curpageId(noticeConfig.getNoticeId());
            evnetName = HexDecryptUtils.decrypt(new byte[]{}, 40);
        } else {
            clickBuilder = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 167))
                    .curpageId(noticeConfig.getNoticeId());
            evnetName = HexDecryptUtils.decrypt(new byte[]{}, 168);
        }
        OneTrackEventBean clickBean = clickBuilder.curpageEventName(evnetName).build();
        DataCollectFactory.getInstance().trackClick(clickBean);

        // The show type is read after the click is tracked, so the click event is sent whatever
        // the type turns out to be.
        int noticeShowType = DialogUtils.getShowType(noticeConfig);
        // Codes here follow 200 + 10 × show type + 1: type 0 gives 201, type 1 gives 211, type 2
        // gives 221. A type above 2 leaves action at -1, which is still sent, while a negative
        // type sends no code at all.
        int action = -1;
        if (noticeShowType > -1) {
            if (0 == noticeShowType) {
                action = 201;
            } else if (2 == noticeShowType) {
                action = 221;
            } else if (1 == noticeShowType) {
                action = 211;
            }
            // The notice id goes into step, so each code can be tied to the notice that produced
            // it.
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(action).step(noticeConfig.getNoticeId()).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onBackPressed(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 206,
                new Class[]{NoticeConfig.class}, void.class).a) {
            return;
        }
        OneTrackEventBean clickBean = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 96))
                .curpageId(noticeConfig.getNoticeId()).curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 7)).build();
        DataCollectFactory.getInstance().trackClick(clickBean);

        // Back presses use the single code 2020 for any show type of 0 or more; a negative type
        // sends only the click event.
        int noticeShowType = DialogUtils.getShowType(noticeConfig);
        if (noticeShowType > -1) {
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2020)
                    .step(noticeConfig.getNoticeId()).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onGoNotice(NoticeConfig noticeConfig, boolean isToServer) {
        if (PatchProxy.a(new Object[]{noticeConfig, new Byte(isToServer ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 207, new Class[]{NoticeConfig.class, boolean.class}, void.class).a) {
            return;
        }
        OneTrackEventBean.Builder clickBuilder = null;
        String evnetName;
        // isToServer picks between two fixed pairs of page and event names and has no effect on
        // the action code.
        if (isToServer) {
            clickBuilder = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{}, 136)).curpageId(
                    noticeConfig.getNoticeId());
            evnetName = HexDecryptUtils.decrypt(new byte[]{}, 63);
        } else {
            clickBuilder = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{},119)).curpageId(
                    noticeConfig.getNoticeId());
            evnetName = Base64DecryptUtils.decrypt(new byte[]{},158);
        }
        OneTrackEventBean clickBean = clickBuilder.curpageEventName(evnetName).build();
        DataCollectFactory.getInstance().trackClick(clickBean);

        int noticeShowType = DialogUtils.getShowType(noticeConfig);
        // Same scheme as onEnterGame with a last digit of 2: type 0 gives 202, type 1 gives 212,
        // type 2 gives 222, and a type above 2 sends -1.
        int action = -1;
        if (noticeShowType > -1) {
            if (0 == noticeShowType) {
                action = 202;
            } else if (2 == noticeShowType) {
                action = 222;
            } else if (1 == noticeShowType) {
                action = 212;
            }
            OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(action).step(noticeConfig.getNoticeId()).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onNoticeShow(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 205,
                new Class[]{NoticeConfig.class}, void.class).a) {
            return;
        }
        int noticeShowType = DialogUtils.getShowType(noticeConfig);
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{},1) + noticeConfig);
        ReportData.startEvent();
        String eventName = null;
        int action = -1;
        // Show codes end in 0: type 0 gives 200, type 1 gives 210, type 2 gives 220. Unlike the
        // other callbacks there is no check on the type, so an unknown or negative type still
        // sends a click event with a null event name and an action of -1.
        switch (noticeShowType) {
            case 0:
                eventName = Base64DecryptUtils.decrypt(new byte[]{},118);
                action = 200;
                break;

            case 1:
                eventName = HexDecryptUtils.decrypt(new byte[]{},32);
                action = 210;
                break;

            case 2:
                eventName = HexDecryptUtils.decrypt(new byte[]{},52);
                action = 220;
                break;

            default:
                break;
        }
        // The page name is the same for every show type; only the event name varies with the type.
        OneTrackEventBean clickBean = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{},66))
                .curpageId(noticeConfig.getNoticeId()).curpageEventName(eventName).build();
        DataCollectFactory.getInstance().trackClick(clickBean);

        OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(action).step(noticeConfig.getNoticeId()).build();
        DataCollectFactory.getInstance().trackNum(numBean);
    }

    @Override
    public void onCloseClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 208,
                new Class[]{NoticeConfig.class}, void.class).a) {
            return;
        }
        // Close, link and detail clicks send only a click event with a page name and the notice
        // id, with no event name and no numeric code.
        OneTrackEventBean clickBean = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{},83))
                .curpageId(noticeConfig.getNoticeId()).build();
        DataCollectFactory.getInstance().trackClick(clickBean);
    }

    @Override
    public void onLinkClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 209,
                new Class[]{NoticeConfig.class}, void.class).a) {
            return;
        }
        OneTrackEventBean clickBean = new OneTrackEventBean.Builder().curpageName(Base64DecryptUtils.decrypt(new byte[]{},137))
                .curpageId(noticeConfig.getNoticeId()).build();
        DataCollectFactory.getInstance().trackClick(clickBean);
    }

    @Override
    public void onDetailClick(NoticeConfig noticeConfig) {
        if (PatchProxy.a(new Object[]{noticeConfig}, this, changeQuickRedirect, false, 210,
                new Class[]{NoticeConfig.class}, void.class).a) {
            return;
        }
        OneTrackEventBean clickBean = new OneTrackEventBean.Builder().curpageName(HexDecryptUtils.decrypt(new byte[]{},171))
                .curpageId(noticeConfig.getNoticeId()).build();
        DataCollectFactory.getInstance().trackClick(clickBean);
    }
}
