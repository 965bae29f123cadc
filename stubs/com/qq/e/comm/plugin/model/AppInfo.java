// Stand-in for the GDT ad plug-in host's app model of a download ad (outside code).
package com.qq.e.comm.plugin.model;

public class AppInfo {
    public String name;
    public String versionName;
    public long updateTime;
    public String authorName;
    public String privacyAgreement;
    public String permissionsUrl;
    public String packageName;

    public void setName(String name) { this.name = name; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public void setPrivacyAgreement(String privacyAgreement) { this.privacyAgreement = privacyAgreement; }
    public void setPermissionsUrl(String permissionsUrl) { this.permissionsUrl = permissionsUrl; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getPackageName() { return packageName; }
}
