/*
 * Event payload of a type code and its values. getType and getCode return the same field, and args
 * keeps the array as it was passed.
 */
package app.sdk.bridge;

public class AccountLevelResult {
    public int code;
    public Object[] args;

    public AccountLevelResult(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

}
