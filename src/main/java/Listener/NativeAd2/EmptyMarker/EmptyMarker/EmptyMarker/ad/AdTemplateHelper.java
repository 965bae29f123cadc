/*
 * Sorts a type or text string into a group by matching it against fixed strings, then turns that
 * group into an int from KeywordMatcher.toResult, a boolean, a template int from EmptyMarker, or a
 * size built from AdSizeHelper.getSize. Every method is static and follows the same path: the
 * input's hashCode picks a candidate in a switch or if chain, and equals against a string from
 * HexDecryptUtils.decrypt or Base64DecryptUtils.decrypt confirms it and sets a small char index. A
 * final expression then maps ranges of that index to the outcome. The class has no fields, so
 * calls share no state and may run in any order. Several methods test the same hash values but
 * compare against separately produced strings and map indexes differently, so each method must be
 * read on its own.
 */
package Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.EmptyMarker.EmptyMarker;
import Listener.NativeAd2.EmptyMarker.EmptyMarker.EmptyMarker.ad.util.AdSizeHelper;

/**
 * Input that matches no candidate always ends with index 65535, the largest char value, which
 * lands in the last, catch-all branch of each method's final mapping.
 */
public class AdTemplateHelper {
    /**
     * Returns the toResult value for one of four strings: index 0 picks one, 1 and 2 share a
     * second, 3 a third, and index 4 shares the fallback with any unmatched input.
     */
    public static int getPrimaryCode(String type) {
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so null returns
        // here instead of failing at hashCode below.
        if (TextUtils.isEmpty(type)) {
            // Null or empty input returns the result for the HexDecryptUtils string built with
            // 190, which is separate from the fallback used for unmatched input.
            return KeywordMatcher.toResult(HexDecryptUtils.decrypt(new byte[]{}, 190));
        }
        // Stays as the no-match index unless one of the equals checks below succeeds.
        char c = 65535;
        // A hash match alone is not enough: each case still calls equals, and a string that only
        // shares the hash code keeps index 65535.
        switch (type.hashCode()) {
            case -336959851:
                // Cases and the indexes they set are not in the same order, e.g. the first case
                // sets 4 and the second sets 0; the mapping below goes by index, not by case
                // position.
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                    c = 4;
                    break;
                }
                break;
            case -336959850:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
                    c = 0;
                    break;
                }
                break;
            case -336959849:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
                    c = 1;
                    break;
                }
                break;
            case -336959848:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                    c = 3;
                    break;
                }
                break;
            case -336959847:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                    c = 2;
                    break;
                }
                break;
        }
        // Reading the nested conditional from the outside in: c == 0 takes the Base64DecryptUtils
        // string built with 135, c == 1 or 2 the one built with 190, c == 3 the HexDecryptUtils
        // string built with 143, and c == 4 or 65535 the Base64DecryptUtils string built with 157.
        return KeywordMatcher.toResult(c != 0 ? c != 1 && c != 2 ? c != 3 ? Base64DecryptUtils.decrypt(new byte[]{}, 157) : HexDecryptUtils.decrypt(new byte[]{}, 143) : Base64DecryptUtils.decrypt(new byte[]{}, 190) : Base64DecryptUtils.decrypt(new byte[]{}, 135));
    }

    /**
     * Sixteen candidate strings set indexes 0 to 15, but only indexes 0 to 7 get their own
     * results, in pairs; 8 to 15 share the fallback with unmatched input.
     */
    public static int getSecondaryCode(String type) {
        char c;
        // Null or empty input returns the result for a separate Base64DecryptUtils string built
        // with 10, not the fallback used for unmatched text.
        if (TextUtils.isEmpty(type)) {
            return KeywordMatcher.toResult(Base64DecryptUtils.decrypt(new byte[]{}, 10));
        }
        // The hash code is kept in a local because the default branch switches on it a second time
        // for the other run of candidate values.
        int hashCode = type.hashCode();
        // The eight cases here cover -791633793 to -791633786; only a hash outside that run
        // reaches the default branch.
        switch (hashCode) {
            case -791633793:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 26))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 139))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 66))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            // Hashes outside the first run reach this nested switch; its own default still sets
            // 65535, so c is always assigned before it is read below.
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
                            c = '\b';
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928082:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 224))) {
                            c = '\t';
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928083:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                            c = '\f';
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928084:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) {
                            c = '\r';
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 129))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
                            c = 2;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                            c = 4;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) {
                            c = 6;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // Pairs are formed across the two hash runs: hash 1733928085 (index 0) and -791633789
        // (index 1) both yield the Base64DecryptUtils string built with 110, and 1733928086 and
        // -791633788 (indexes 2 and 3) both yield the one built with 4. Indexes 4 and 5 take the
        // HexDecryptUtils string built with 11, 6 and 7 the Base64DecryptUtils string built with
        // 145, and everything else the one built with 99.
        return KeywordMatcher.toResult(c == 0 || c == 1 ? Base64DecryptUtils.decrypt(new byte[]{}, 110) : c == 2 || c == 3 ? Base64DecryptUtils.decrypt(new byte[]{}, 4) : c == 4 || c == 5 ? HexDecryptUtils.decrypt(new byte[]{}, 11) : c == 6 || c == 7 ? Base64DecryptUtils.decrypt(new byte[]{}, 145) : Base64DecryptUtils.decrypt(new byte[]{}, 99));
    }

    // Landscape types get a 16:9 size from a minimum width, the others derive the width from a minimum height.
    public static int[] computeSize(String type, int screenW, int screenH) {
        // There is no empty check here, so a null type throws a NullPointerException at hashCode;
        // an empty string matches no case and takes the last branch.
        char c;
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 253))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 153))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 101))) {
                            c = 4;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                            c = 5;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // Indexes 0 to 3 come from hashes 1733928085, 1733928086, -791633789 and -791633788; only
        // these get the width-driven size.
        if (c == 0 || c == 1 || c == 2 || c == 3) {
            // The width is raised to at least 650 but never lowered, so a wider screen keeps its
            // own width.
            if (screenW < 650) {
                screenW = 650;
            }
            // Integer division truncates: a width of 400 is first raised to 650, giving 5850 / 16
            // = 365; a width of 1080 gives 9720 / 16 = 607.
            screenH = (screenW * 9) / 16;
        } else if (c == 4 || c == 5) {
            if (screenH < 650) {
                screenH = 650;
            }
            screenW = (screenH * 9) / 16;
        } else {
            // Indexes 6 and 7 fall into this branch together with unmatched input, so they use the
            // larger 1000 floor on the height.
            if (screenH < 1000) {
                screenH = 1000;
            }
            // For a height of 1000 the width becomes 9000 / 16 = 562, with the fraction dropped by
            // integer division.
            screenW = (screenH * 9) / 16;
        }
        // The array is always width first, then height; screenW and screenH are primitive
        // parameters, so changing them here leaves the caller's values untouched.
        return new int[]{screenW, screenH};
    }

    /**
     * Returns false for null, empty, or any of six candidate strings, and true for every other
     * string, so true means non-empty input outside the list.
     */
    public static boolean isPlainType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // Starts as the no-match index; the switches below only ever overwrite it with 0 to 5.
        char c = 65535;
        type.hashCode();
        int hashCode = type.hashCode();
        // Two runs of three hash values are tested: -158236773 to -158236771 set indexes 0 to 2
        // and, in the default branch, 543108269 to 543108271 set 3 to 5.
        switch (hashCode) {
            case -158236773:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121))) {
                    c = 0;
                    break;
                }
                break;
            case -158236772:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                    c = 1;
                    break;
                }
                break;
            case -158236771:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) {
                    c = 2;
                    break;
                }
                break;
            default:
                // This inner switch has no default, which works because c already holds 65535 from
                // its declaration.
                switch (hashCode) {
                    case 543108269:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
                            c = 3;
                            break;
                        }
                        break;
                    case 543108270:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 169))) {
                            c = 4;
                            break;
                        }
                        break;
                    case 543108271:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                            c = 5;
                            break;
                        }
                        break;
                }
                break;
        }
        // Every matched index gives false, so the test reduces to whether c is still 65535.
        return (c == 0 || c == 1 || c == 2 || c == 3 || c == 4 || c == 5) ? false : true;
    }

    /**
     * Same shape as isPlainType but over sixteen candidates in the runs -791633793 to -791633786
     * and 1733928081 to 1733928088; a match or empty input gives false, anything else true.
     */
    public static boolean isOtherType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // A match overwrites this with a value from 0 to 15 and nothing else.
        char c = 65535;
        type.hashCode();
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633793:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                    c = 0;
                    break;
                }
                break;
            case -791633792:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
                    c = 1;
                    break;
                }
                break;
            case -791633791:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 144))) {
                    c = 2;
                    break;
                }
                break;
            case -791633790:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                    c = 3;
                    break;
                }
                break;
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                    c = 4;
                    break;
                }
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    c = 5;
                    break;
                }
                break;
            case -791633787:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
                    c = 6;
                    break;
                }
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    c = 7;
                    break;
                }
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 194))) {
                            c = '\b';
                            break;
                        }
                        break;
                    case 1733928082:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                            c = '\t';
                            break;
                        }
                        break;
                    case 1733928083:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                            c = '\n';
                            break;
                        }
                        break;
                    case 1733928084:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 182))) {
                            c = 11;
                            break;
                        }
                        break;
                    case 1733928085:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 114))) {
                            c = '\f';
                            break;
                        }
                        break;
                    case 1733928086:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) {
                            c = '\r';
                            break;
                        }
                        break;
                    case 1733928087:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 196))) {
                            c = 14;
                            break;
                        }
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 170))) {
                            c = 15;
                            break;
                        }
                        break;
                }
                break;
        }
        // Indexes 0 to 15 cover every value a match can set, so this is equivalent to c == 65535;
        // a new candidate must be added both to a case above and to this list, or it would return
        // true.
        return (c == 0 || c == 1 || c == 2 || c == 3 || c == 4 || c == 5 || c == 6 || c == 7 || c == '\b' || c == '\t' || c == '\n' || c == 11 || c == '\f' || c == '\r' || c == 14 || c == 15) ? false : true;
    }

    /**
     * Only four candidate hashes are checked, and only the first two change the result; the other
     * two give the same string as unmatched input.
     */
    public static int getDefaultCode(String type) {
        if (TextUtils.isEmpty(type)) {
            // Null or empty input returns the result for the Base64DecryptUtils string built with
            // 73, separate from the unmatched fallback.
            return KeywordMatcher.toResult(Base64DecryptUtils.decrypt(new byte[]{}, 73));
        }
        char c = 65535;
        int hashCode = type.hashCode();
        // An if chain replaces the switch: each hash value gets at most one equals test, and a
        // mismatch leaves c at 65535.
        if (hashCode != -791633791) {
            if (hashCode != -791633790) {
                if (hashCode != 1733928083) {
                    // Here the hash check and equals share one condition; a mismatch leaves c
                    // unchanged, just as in the outer branches.
                    if (hashCode == 1733928084 && type.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                        c = 3;
                    }
                } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 186))) {
                    c = 2;
                }
            } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 75))) {
                c = 1;
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 121))) {
            c = 0;
        }
        // c == 0 (hash -791633791) or c == 1 (hash -791633790) selects the HexDecryptUtils string
        // built with 247; c == 2, c == 3 and no match all select the Base64DecryptUtils string
        // built with 253.
        return KeywordMatcher.toResult(c != 0 && c != 1 ? Base64DecryptUtils.decrypt(new byte[]{}, 253) : HexDecryptUtils.decrypt(new byte[]{}, 247));
    }

    /**
     * Picks between two template ints from EmptyMarker: strings under hashes 1733928085 to
     * 1733928088 get getLargeTemplate, and everything else, including the strings under -791633789
     * to -791633786, gets getCompactTemplate.
     */
    public static int chooseTemplate(Context context, String type) {
        char c;
        // No empty check comes first, so a null type throws at hashCode; an empty string matches
        // nothing and gets the compact template.
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                            c = 2;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                            c = 3;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // Indexes 4 to 7 are set above but not tested, so they behave the same as unmatched input.
        return (c == 0 || c == 1 || c == 2 || c == 3) ? EmptyMarker.getLargeTemplate(context) : EmptyMarker.getCompactTemplate(context);
    }

    /**
     * Sorts text into five outcomes: indexes 0, 1 and 2 each get their own string, indexes 3 to 14
     * share one, and index 15 shares the fallback with unmatched text.
     */
    public static int getCodeFromText(String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text returns the result for the HexDecryptUtils string built with 103,
            // which differs from the fallback for unmatched text.
            return KeywordMatcher.toResult(HexDecryptUtils.decrypt(new byte[]{}, 103));
        }
        // Indexes here run across both hash runs out of order, e.g. -791633793 sets 1 and
        // 1733928082 sets 0.
        char c = 65535;
        int hashCode = text.hashCode();
        switch (hashCode) {
            case -791633793:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 93))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633792:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633791:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633790:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633789:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            default:
                // In this inner switch a failed equals simply breaks, leaving the initial 65535 in
                // place, which has the same effect as the explicit resets in the outer cases.
                switch (hashCode) {
                    case 1733928081:
                        if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 40))) {
                            c = 15;
                            break;
                        }
                        break;
                    case 1733928082:
                        if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 1733928083:
                        if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 164))) {
                            c = 3;
                            break;
                        }
                        break;
                    case 1733928084:
                        if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) {
                            c = 4;
                            break;
                        }
                        break;
                    case 1733928085:
                        if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
                            c = 7;
                            break;
                        }
                        break;
                    case 1733928086:
                        if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                            c = '\b';
                            break;
                        }
                        break;
                    case 1733928087:
                        if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                            c = '\t';
                            break;
                        }
                        break;
                    case 1733928088:
                        if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 54))) {
                            c = '\n';
                            break;
                        }
                        break;
                }
                break;
        }
        // Trace for hash 1733928087 with matching text: c is 9, which is not 0, 1 or 2 and lies in
        // 3 to 14, so the HexDecryptUtils string built with 186 is used. Hash 1733928081 sets 15,
        // which misses that range and gets the string built with 117, like unmatched text.
        return KeywordMatcher.toResult(c != 0 ? c != 1 ? c != 2 ? c >= 3 && c <= 14 ? HexDecryptUtils.decrypt(new byte[]{}, 186) : HexDecryptUtils.decrypt(new byte[]{}, 117) : Base64DecryptUtils.decrypt(new byte[]{}, 39) : Base64DecryptUtils.decrypt(new byte[]{}, 15) : Base64DecryptUtils.decrypt(new byte[]{}, 96));
    }

    /**
     * Returns false for null, empty, or any of five candidates under hashes -336959851 to
     * -336959847, and true for all other strings.
     */
    public static boolean isBannerType(String type) {
        char c;
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        type.hashCode();
        // All five cases sit in one run of hash values, so unlike most methods here no nested
        // switch is needed in the default branch.
        switch (type.hashCode()) {
            case -336959851:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -336959850:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 105))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -336959849:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -336959848:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 126))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -336959847:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The five indexes are the only values a match can set, so the result is true exactly when
        // c is still 65535.
        return (c == 0 || c == 1 || c == 2 || c == 3 || c == 4) ? false : true;
    }

    /**
     * Maps eight candidates in four pairs to a base value of 295, 190, 60 or 12 and returns twice
     * what AdSizeHelper.getSize gives for it; null, empty or unmatched input returns 0 without
     * calling getSize.
     */
    public static int getHeightForType(Context context, String type) {
        char c;
        // Returns before any use of context, so empty input never reaches the size call.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        type.hashCode();
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                            c = 4;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                            c = 5;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 69))) {
                            c = 6;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 40))) {
                            c = 7;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // sizeDp is assigned only for matched indexes; the else branch returns early, so the call
        // below never sees an unassigned value.
        int sizeDp;
        // Pairs follow the hash runs: -791633789 and -791633788 give 295, -791633787 and
        // -791633786 give 190, 1733928085 and 1733928086 give 60, 1733928087 and 1733928088 give
        // 12.
        if (c == 0 || c == 1) {
            sizeDp = 295;
        } else if (c == 2 || c == 3) {
            sizeDp = 190;
        } else if (c == 4 || c == 5) {
            sizeDp = 60;
        } else if (c == 6 || c == 7) {
            sizeDp = 12;
        } else {
            return 0;
        }
        // Doubling happens after getSize, so for 60 the result is getSize(context, 60) * 2, not
        // getSize(context, 120).
        return AdSizeHelper.getSize(context, sizeDp) * 2;
    }

    /**
     * Tests the same hash values as chooseTemplate with the outcome reversed: hashes 1733928085 to
     * 1733928088 get getCompactTemplate, and every other non-null string gets getLargeTemplate.
     */
    public static int chooseTemplateByType(Context context, String type) {
        char c;
        // A null type throws a NullPointerException here, as there is no prior empty check.
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 47))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 79))) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                            c = 2;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 147))) {
                            c = 3;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // Indexes 4 to 7, from hashes -791633789 to -791633786, are not tested, so they take the
        // large template along with unmatched input.
        return (c == 0 || c == 1 || c == 2 || c == 3) ? EmptyMarker.getCompactTemplate(context) : EmptyMarker.getLargeTemplate(context);
    }

    /**
     * Uses the same pairing as getHeightForType with other base values, 10, 60, 177 and 270 in the
     * same hash order; the result is again doubled after AdSizeHelper.getSize, and unmatched or
     * empty input gives 0.
     */
    public static int getHeightOther(Context context, String type) {
        char c;
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        type.hashCode();
        int hashCode = type.hashCode();
        switch (hashCode) {
            case -791633789:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 104))) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case -791633788:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -791633787:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case -791633786:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84))) {
                            c = 4;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928086:
                        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                            c = 5;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928087:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                            c = 6;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1733928088:
                        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 202))) {
                            c = 7;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                break;
        }
        // Only the four paired branches assign sizeDp; any other index returns 0 before the size
        // call.
        int sizeDp;
        if (c == 0 || c == 1) {
            sizeDp = 10;
        } else if (c == 2 || c == 3) {
            sizeDp = 60;
        } else if (c == 4 || c == 5) {
            sizeDp = 177;
        } else if (c == 6 || c == 7) {
            sizeDp = 270;
        } else {
            return 0;
        }
        // Example: a match under hash 1733928087 gives index 6, base 270, and returns
        // getSize(context, 270) * 2.
        return AdSizeHelper.getSize(context, sizeDp) * 2;
    }

    /**
     * Checks six candidates under the same two hash runs as isPlainType and picks one of three
     * strings to pass to KeywordMatcher.toResult.
     */
    public static int getTextCode(String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text returns the result for the Base64DecryptUtils string built with
            // 108, separate from the unmatched fallback.
            return KeywordMatcher.toResult(Base64DecryptUtils.decrypt(new byte[]{}, 108));
        }
        char c = 65535;
        int hashCode = text.hashCode();
        // Each nested if tests one hash value, so every hash gets at most one equals test and a
        // mismatch leaves c at 65535.
        if (hashCode != -158236773) {
            if (hashCode != -158236772) {
                if (hashCode != -158236771) {
                    if (hashCode != 543108269) {
                        if (hashCode != 543108270) {
                            if (hashCode == 543108271 && text.equals(HexDecryptUtils.decrypt(new byte[]{}, 44))) {
                                c = 5;
                            }
                        } else if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 163))) {
                            c = 4;
                        }
                    } else if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 161))) {
                        c = 3;
                    }
                } else if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 148))) {
                    c = 2;
                }
            } else if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                c = 1;
            }
        } else if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84))) {
            c = 0;
        }
        // c == 0 or 1 selects the HexDecryptUtils string built with 227, c == 2 the
        // Base64DecryptUtils string built with 168, and c == 3, 4, 5 or no match the
        // HexDecryptUtils string built with 82.
        return KeywordMatcher.toResult(c != 0 && c != 1 ? c != 2 ? HexDecryptUtils.decrypt(new byte[]{}, 82) : Base64DecryptUtils.decrypt(new byte[]{}, 168) : HexDecryptUtils.decrypt(new byte[]{}, 227));
    }
}
