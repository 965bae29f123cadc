package app.config.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class EmptyMarker {
    public int code = -1;
    public boolean success = false;
    public String message;
    public String url;
    public String data;

    public EmptyMarker(
            Callback callback) {
        code = Callback.getCode(callback);
        url = Callback.getUrl(callback);
        success = Callback.isSuccess(callback);
        message = Callback.getMessage(callback);
        data = Callback.getData(callback);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(Base64DecryptUtils.decrypt(new byte[]{
                }, 135))
                .append(code)
                .append(Base64DecryptUtils.decrypt(new byte[]{
                }, 106))
                .append(url)
                .append('\'')
                .append(Base64DecryptUtils.decrypt(new byte[]{
                }, 167))
                .append(success)
                .append(Base64DecryptUtils.decrypt(new byte[]{
                }, 204))
                .append(message)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 117))
                .append(data)
                .append('\'').append('}')
                .toString();
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String data) {
        this.message = data;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public static class Callback {

        public int code = -1;
        public boolean success = false;
        public String data;
        public String url;
        public String message;

        public static int getCode(Callback builder) {
            return builder.code;
        }

        public static String getUrl(Callback builder) {
            return builder.url;
        }

        public static String getMessage(Callback builder) {
            return builder.message;
        }

        public static boolean isSuccess(Callback builder) {
            return builder.success;
        }

        public static String getData(Callback builder) {
            return builder.data;
        }

        public Callback success(boolean boo) {
            success = boo;
            return this;
        }

        public Callback message(String message) {
            this.message = message;
            return this;
        }

        public Callback code(int c) {
            code = c;
            return this;
        }

        public Callback url(String url) {
            this.url = url;
            return this;
        }

        public EmptyMarker build() {
            return new EmptyMarker(this);
        }
    }
}
