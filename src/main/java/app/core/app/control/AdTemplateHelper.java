/*
 * Classifies the device's SIM into carrier group 1, 2 or 3, or 0 when nothing matches. It uses the
 * operator code prefix when one is reported and the first six characters of the SIM serial
 * otherwise.
 */
package app.core.app.control;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdTemplateHelper {

    // Maps the SIM operator (or, when none is reported, the SIM serial prefix) to a carrier group 1-3; 0 if unknown.
    public static int getSimOperatorType(Context context) {
        // The cast assumes the decoded service name selects the telephony service; a null result
        // would make the next call throw.
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 167));
        String operator = telManager.getSimOperator();
        // Groups are tested in order and the first matching prefix wins; a non-null operator
        // matching none skips the serial fallback and returns 0.
        if (null != operator) {
            if (operator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 124))
                    || operator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 128))
                    || operator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 139))) {
                return 1;
            } else if (operator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 174))
                    || operator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 222))
                    || operator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                return 2;
            } else if (operator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 42))
                    || operator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 130))
                    || operator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 81))) {
                return 3;
            }
        } else {
            // Reached only when getSimOperator returns null.
            String serialNum = telManager.getSimSerialNumber();
            // The trimmed length must exceed six, so an exactly six-character serial is rejected;
            // " 1234567 " trims to seven characters and yields the prefix "123456".
            if (serialNum != null && serialNum.trim().length() > 6) {
                String subSerialNum = serialNum.trim().substring(0, 6);
                if (subSerialNum.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) {
                    return 1;
                } else if (subSerialNum.equals(Base64DecryptUtils.decrypt(new byte[]{}, 70))) {
                    return 2;
                } else if (subSerialNum.equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {
                    return 3;
                }
            }
        }
        return 0;
    }

}
