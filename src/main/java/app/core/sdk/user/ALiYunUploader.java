/*
 * Mutable holder for a uid and a nickname, with plain getters and setters; both fields start null.
 */
package app.core.sdk.user;

/** The signed-in user: uid and nickname. */
public class ALiYunUploader {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, giving "uid=null, nickname=null" for a fresh
        // object.
        return "uid=" + uid + ", nickname=" + nickname;
    }
}
