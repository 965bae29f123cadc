package app.bridge.core.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a config folder of the app's assets: one string per file in it (each an XML entry).
 * No folder named: no entries.
 */
public class ConfigReader {

    public static List<String> read(Context context, String path) throws IOException {
        List<String> entries = new ArrayList<String>();
        if (path == null) {
            return entries;
        }
        String[] names = context.getAssets().list(path);
        if (names == null) {
            return entries;
        }
        for (String name : names) {
            InputStream in = context.getAssets().open(path + "/" + name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                entries.add(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        }
        return entries;
    }

    // The analytics core's name for read.
    public static List<String> loadStringList(Context context, String path) throws IOException {
        return read(context, path);
    }
}
