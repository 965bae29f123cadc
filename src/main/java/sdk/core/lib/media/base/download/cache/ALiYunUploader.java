package sdk.core.lib.media.base.download.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * The disk LRU cache of downloaded media, over com.jakewharton:disklrucache. Each entry holds one file:
 * an editor hands out the path the downloader writes to, a snapshot the path of the committed file.
 */
public final class ALiYunUploader {
    public final DiskLruCache cache;

    public ALiYunUploader(DiskLruCache cache) {
        this.cache = cache;
    }

    public static ALiYunUploader open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new ALiYunUploader(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public InstanceHolder edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new InstanceHolder(key, editor);
    }

    public Connectivity get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Connectivity(key, snapshot);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    /** An entry being written. */
    public final class InstanceHolder {
        public final String key;
        public final DiskLruCache.Editor editor;

        InstanceHolder(String key, DiskLruCache.Editor editor) {
            this.key = key;
            this.editor = editor;
        }

        /** Path of the file to write value {@code index} into; committed by {@link #commit()}. */
        public String getString(int index) throws IOException {
            editor.newOutputStream(index).close();
            return new File(cache.getDirectory(), key + "." + index + ".tmp").getAbsolutePath();
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }

    /** A committed entry. */
    public final class Connectivity {
        public final String key;
        public final DiskLruCache.Snapshot snapshot;

        Connectivity(String key, DiskLruCache.Snapshot snapshot) {
            this.key = key;
            this.snapshot = snapshot;
        }

        /** Path of the committed file of value {@code index}. */
        public String getString(int index) {
            return new File(cache.getDirectory(), key + "." + index).getAbsolutePath();
        }

        public void close() {
            snapshot.close();
        }
    }
}
