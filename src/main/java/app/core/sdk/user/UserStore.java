package app.core.sdk.user;

/** Holds the signed-in user the pay plug-in logged in. */
public class UserStore {
    private static final UserStore instance = new UserStore();
    private ALiYunUploader userInfo;

    public static UserStore getInstance() {
        return instance;
    }

    public void setUserInfo(ALiYunUploader userInfo) {
        this.userInfo = userInfo;
    }

    public ALiYunUploader getUserInfo() {
        return userInfo;
    }
}
