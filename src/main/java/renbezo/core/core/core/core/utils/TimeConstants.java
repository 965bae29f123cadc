package renbezo.core.core.core.core.utils;

/**
 * The splash's time unit (ms): its fade takes a quarter of it, it closes by itself after five (its skip count).
 */
public class TimeConstants {
    public static final int BASE_DURATION = 1000;
}
