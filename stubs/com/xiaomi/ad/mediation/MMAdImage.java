// Stand-in for the MiMo mediation SDK's ad image (com.xiaomi.ad.mediation.MMAdImage): its url.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
