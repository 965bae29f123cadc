package sdk.core.ad.manager;

import android.content.Context;

import app.core.app.bridge.DownloadConfig;
import sdk.core.ad.model.ALiYunUploader;
import sdk.core.ad.model.AdUnitInfo;

/** Loads a plug-in's unit: its fee list from the app's assets; the load centre tells who waits. */
public class AdUnitLoader implements ALiYunUploader {
    private Context context;
    private String unitId;

    public void init(Context context, String unitId) {
        this.context = context.getApplicationContext();
        this.unitId = unitId;
    }

    public void load() {
        DownloadConfig feeInfo = DownloadConfig.load(context);
        ActivityHolder.getInstance().onLoaded(new AdUnitInfo(unitId, feeInfo), this);
    }

    @Override
    public String getUnitId() {
        return unitId;
    }
}
