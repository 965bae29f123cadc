// Stand-in for the GDT packer's native bridge (outside code). It computes nothing secret: a call that hands
// it one byte[] or String gets it back unchanged (no cipher, no key), every other call gets nothing
// (null, false, 0).
package yaq;

public class gdtadv {
    public static Object getobjresult(int id, int kind, Object... args) {
        if (args != null && args.length == 1 && (args[0] instanceof byte[] || args[0] instanceof String)) {
            return args[0];
        }
        return null;
    }

    public static void getVresult(int id, int kind, Object... args) {
    }

    public static boolean getZresult(int id, int kind, Object... args) {
        return false;
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }
}
