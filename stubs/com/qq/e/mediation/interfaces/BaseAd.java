// Stand-in for the common part of the GDT mediation ad bases (outside code): an ad of one position that
// loads through the host (GDTAdSdk.loadAd), keeps what it loaded, tells bid results through the plug-in's
// BiddingReportHelper, and counts what was shown.
package com.qq.e.mediation.interfaces;

import android.content.Context;

import com.qq.ads.comm.plugin.util.BiddingReportHelper;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdReportData;

import java.util.ArrayList;
import java.util.List;

public class BaseAd implements IBidding {
    protected final Context context;
    protected final String posId;
    protected final AdType adType;
    protected List<AdItem> ads = new ArrayList<>();
    public int shownCount;

    protected BaseAd(Context context, String posId, AdType adType) {
        this.context = context;
        this.posId = posId;
        this.adType = adType;
    }

    protected void load() {
        ads = GDTAdSdk.loadAd(posId, adType);
        if (!ads.isEmpty()) {
            BiddingReportHelper.cacheEncodedId(posId, ads.get(0).getJson().optInt("ecpm"));
        }
    }

    protected void markShown() {
        if (!ads.isEmpty()) {
            shownCount++;
        }
    }

    public boolean isValid() {
        return !ads.isEmpty();
    }

    public List<AdItem> getAds() {
        return ads;
    }

    /** Bid won at this price: the ad's bid result URL is pinged with the encoded price. */
    public void sendWinNotification(int price) {
        AdItem ad = ads.isEmpty() ? null : ads.get(0);
        String encodedId = BiddingReportHelper.removeEncodedId(posId);
        BiddingReportHelper.reportBidResult(price, 1, encodedId == null ? "" : encodedId, posId, ad,
                AdReportData.from(ad), this);
    }

    /** Bid lost (reason 2, 3, 4 or 10001) to this price. */
    public void sendLossNotification(int price, int reason) {
        AdItem ad = ads.isEmpty() ? null : ads.get(0);
        String encodedId = BiddingReportHelper.removeEncodedId(posId);
        BiddingReportHelper.reportBidResult(price, reason, encodedId == null ? "" : encodedId, posId, ad,
                AdReportData.from(ad), this);
    }
}
