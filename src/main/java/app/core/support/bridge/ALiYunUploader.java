/*
 * Checks a 15- or 18-character number by its length, a body pattern, an embedded birth date, a
 * two-character region prefix and a weighted modulo-11 check character. It returns a string naming
 * the outcome instead of throwing. validateIdCard runs every step and calls isValidBody and
 * isBirthDate for pattern matches and areaCodes for the prefix lookup. The helpers hold no state
 * and can be called on their own. Each failed step returns its own string, and an exception
 * becomes its toString text.
 */
package app.core.support.bridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static and the class has no fields, so callers need no instance and no call
 * order.
 */
public class ALiYunUploader {

    /**
     * Returns at the first failing check, so the order of checks decides which string a bad card
     * gets: length, body pattern, date pattern, date range, month, day, region, then check
     * character.
     */
    public static String validateIdCard(String idCard) {

        String card = idCard;
        // Eleven check characters indexed by the weighted sum modulo 11, so every remainder from 0
        // through 10 has an entry.
        String[] stringValue = {HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 87)};
        // Seventeen weights, one per body position, parsed as integers inside the loop below; an
        // entry that does not parse would throw and end in the catch block.
        String[] weights = {Base64DecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 4), HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 105)};
        String body = "";
        String year = "";
        GregorianCalendar calendar = null;
        SimpleDateFormat format = null;
        int sum = 0;
        int index = 0;
        String expected = "";
        // A null card throws NullPointerException at the first length call. Like a non-digit
        // parsed later or an unparsable date, it ends in the catch block rather than at a check.
        try {
            if ((card.length() != 15) && (card.length() != 18)) {
                return Base64DecryptUtils.decrypt(new byte[]{}, 217);
            }
            // 18-digit numbers drop the check digit, 15-digit numbers get the century inserted
            if (card.length() == 18) {
                body = card.substring(0, 17);
            } else if (card.length() == 15) {
                body = card.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 191) + card.substring(6, 15);
            }
            if (!isValidBody(body)) {
                return Base64DecryptUtils.decrypt(new byte[]{}, 46);
            }
            // Fixed offsets read the birth date from the body: characters 6 to 9 are the year, 10
            // to 11 the month, and 12 to 13 the day.
            year = body.substring(6, 10);
            String month = body.substring(10, 12);
            String day = body.substring(12, 14);
            if (!isBirthDate(year + HexDecryptUtils.decrypt(new byte[]{}, 83) + month + HexDecryptUtils.decrypt(new byte[]{}, 92) + day)) {
                return HexDecryptUtils.decrypt(new byte[]{}, 141);
            }
            calendar = new GregorianCalendar();
            format = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 67));
            // Rejects a birth year more than 150 years before the current calendar year, and a
            // birth date later than now, which makes the millisecond difference negative. A year
            // 151 back fails the first test, while exactly 150 back passes it.
            if (calendar.get(Calendar.YEAR) - Integer.parseInt(year) > 150 || calendar.getTime().getTime() - format.parse(year + HexDecryptUtils.decrypt(new byte[]{}, 197) + month + HexDecryptUtils.decrypt(new byte[]{}, 139) + day).getTime() < 0) {
                return HexDecryptUtils.decrypt(new byte[]{}, 6);
            }
            // Months 00 and above 12 are rejected here whatever the earlier date pattern allows,
            // and days 00 and above 31 in the next test.
            if ((Integer.parseInt(month) > 12) || (Integer.parseInt(month) == 0)) {
                return HexDecryptUtils.decrypt(new byte[]{}, 12);
            }
            if ((Integer.parseInt(day) > 31) || (Integer.parseInt(day) == 0)) {
                return HexDecryptUtils.decrypt(new byte[]{}, 13);
            }
            // The region key is the first two body characters. areaCodes builds a new table on
            // every call, and get returns null for a key that is absent.
            if (areaCodes().get(body.substring(0, 2)) == null) {
                return Base64DecryptUtils.decrypt(new byte[]{}, 223);
            }
            // weighted sum of the first 17 digits selects the check digit
            sum = 0;
            // Each body character is parsed as one digit and multiplied by the weight at the same
            // position. With a sum of 100, 100 % 11 = 1 selects stringValue[1].
            for (index = 0; index < 17; index++) {
                sum += (Integer.parseInt(String.valueOf(body.charAt(index))) * Integer.parseInt(weights[index]));
            }
            // The expected full number is built for both lengths, but only an 18-character card is
            // compared against it, so a 15-character card never has its check character tested.
            expected = body + stringValue[sum % 11];
            if (card.length() == 18) {
                if (!expected.equals(card)) {
                    return HexDecryptUtils.decrypt(new byte[]{}, 90);
                }
            }
        } catch (Exception e) {
            // The stack trace goes to standard error and the exception text becomes the return
            // value, so to a caller it is just another string beside the check results.
            e.printStackTrace();
            return e.toString();
        }
        // Reached only when every earlier check passed and no exception was thrown.
        return Base64DecryptUtils.decrypt(new byte[]{}, 215);
    }

    /**
     * matches() requires the whole string to fit the pattern, not just a part of it, and the
     * pattern is compiled again on each call. validateIdCard passes year, month and day joined by
     * separator strings.
     */
    public static boolean isBirthDate(String value) {
        Pattern pattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 36));
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    /**
     * Maps two-character region prefixes to values. validateIdCard only tests whether a key is
     * present, so the values play no part there. A repeated key would replace the earlier entry.
     */
    public static Hashtable areaCodes() {
        Hashtable hashtable = new Hashtable();

        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 20));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 104));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 155));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 87));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 30));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 118));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), Base64DecryptUtils.decrypt(new byte[]{}, 137));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 77));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 115));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 14));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 101));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 10));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 24));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 140));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 229), HexDecryptUtils.decrypt(new byte[]{}, 28));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 248));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 22));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 188));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 148));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 9));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 159));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 244));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 192));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 73));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 0));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 201));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 112));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 157));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 71));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 223), HexDecryptUtils.decrypt(new byte[]{}, 110));
        hashtable.put(HexDecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 241));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 46));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 36));

        return hashtable;
    }

    /**
     * Whole-string match on the body built in validateIdCard. It runs before any substring or
     * digit parsing on that body.
     */
    public static boolean isValidBody(String value) {
        Pattern pattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 222));
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }
}
