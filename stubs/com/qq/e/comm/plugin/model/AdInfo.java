// Stand-in for the GDT ad plug-in host's ad detail model (outside code). It extends the creative model,
// as the plug-in reads both sets of members from AdItem.getAdInfo().
package com.qq.e.comm.plugin.model;

public class AdInfo extends AdInfo2 {
    public AppInfo appInfo;
    public String iconUrl;
    public int score;
    public long fileSize;
    public double rating;
    public String appName;
    public String downloadUrl;
    public String packageName;
    public long versionCode;
    public int downloadStatus;
    public int minSdkVersion;
    public int maxSdkVersion;
    public boolean titleCheckEnabled;
    public String action;

    public void setAppInfo(AppInfo appInfo) { this.appInfo = appInfo; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setScore(int score) { this.score = score; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setRating(double rating) { this.rating = rating; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getPackageName() { return packageName; }
    public void setVersionCode(long versionCode) { this.versionCode = versionCode; }
    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }
    public int getMinSdkVersion() { return minSdkVersion; }
    public int getMaxSdkVersion() { return maxSdkVersion; }
    public boolean isTitleCheckEnabled() { return titleCheckEnabled; }
    public String getAction() { return action; }
}
