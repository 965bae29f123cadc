/*
 * Parcelable account record, so it can be passed in Intents and across processes. The three
 * strings are written and read in one fixed order: uid, nikename, sessionId.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录账号信息：uid、昵称、会话
 */
public class MiAccountInfo implements Parcelable {

    private String uid;
    private String nikename;
    private String sessionId;

    public MiAccountInfo(String uid, String nikename, String sessionId) {
        this.uid = uid;
        this.nikename = nikename;
        this.sessionId = sessionId;
    }

    /**
     * Reads must follow the order of writeToParcel; a new field has to go in the same position in
     * both.
     */
    protected MiAccountInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getUid() {
        return uid;
    }

    public String getNikename() {
        return nikename;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nikename);
        dest.writeString(sessionId);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel.
     */
    public static final Creator<MiAccountInfo> CREATOR = new Creator<MiAccountInfo>() {
        @Override
        public MiAccountInfo createFromParcel(Parcel in) {
            return new MiAccountInfo(in);
        }

        @Override
        public MiAccountInfo[] newArray(int size) {
            return new MiAccountInfo[size];
        }
    };

    @Override
    public String toString() {
        // The session id is left out of this text.
        return "MiAccountInfo{uid=" + uid + ", nikename=" + nikename + "}";
    }
}
