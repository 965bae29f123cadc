/*
 * Carries a link or notice description between components as a Parcelable. The no-argument
 * constructor fills in defaults and leaves extra null. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order (title, url, type, count, mode, flags, priority,
 * text, subtitle, linkUrl, extra, iconName, icon, version). The Parcel stores no field names, so
 * any mismatch shifts every later read.
 */
package app.sdk.core.web.link;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class EmptyMarker implements Parcelable {

    public String title, url, text, subtitle, iconName, linkUrl, extra;
    public Bitmap icon;
    public int type, mode, count, flags, priority;
    /**
     * The Parcel constructor overwrites this with the value that was sent; only newly constructed
     * objects start at 1.
     */
    public int version = 1;

    public EmptyMarker(){
        super();
        this.title = HexDecryptUtils.decrypt(new byte[]{   118 }, 70);
        this.type=0;
        this.count=1;
        this.mode=0;
        this.priority=1;
        this.flags=1;
        this.url= Base64DecryptUtils.decrypt(new byte[]{   }, 193);
        this.text="";
        this.subtitle="";
        iconName = null;
        icon = null;
        linkUrl = null;
    }

    public EmptyMarker(Parcel in) {
        title = in.readString();
        url = in.readString();
        type = in.readInt();
        count = in.readInt();
        mode = in.readInt();
        flags = in.readInt();
        priority = in.readInt();
        text = in.readString();
        subtitle = in.readString();
        linkUrl = in.readString();
        extra = in.readString();
        iconName = in.readString();
        // Bitmap's class loader lets the Parcel find Bitmap's CREATOR; a null icon written by
        // writeParcelable reads back as null.
        icon = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        version = in.readInt();
    }


    public static final Creator<EmptyMarker> CREATOR = new Creator<EmptyMarker>() {
        @Override
        public EmptyMarker[] newArray(int size) {
            return new EmptyMarker[size];
        }

        @Override
        public EmptyMarker createFromParcel(Parcel in) {
            return new EmptyMarker(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(count);
        dest.writeInt(mode);
        // this.flags is the field; the flags parameter of this method is never written.
        dest.writeInt(this.flags);
        dest.writeInt(priority);
        dest.writeString(text);
        dest.writeString(subtitle);
        dest.writeString(linkUrl);
        dest.writeString(extra);
        dest.writeString(iconName);
        dest.writeParcelable(icon, 0);
        dest.writeInt(version);
    }
}
