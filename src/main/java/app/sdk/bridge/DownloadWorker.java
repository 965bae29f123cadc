package app.sdk.bridge;

public class DownloadWorker {
    public int code;
    public Object[] args;

    public DownloadWorker(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }

}
