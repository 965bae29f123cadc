/*
 * Declares a cancellable upload operation that yields a Resource or fails with IOException.
 */
package ElraTra.internal.reader.internal.io.aliyun.internal.internal;

import java.io.IOException;

import ElraTra.internal.reader.internal.io.internal.Resource;

public interface ALiYunUploader {
    Resource upload() throws IOException;
    void cancel();
}
