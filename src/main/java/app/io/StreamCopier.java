/*
 * Copies an input stream to an output stream in fixed-size chunks, and reports progress to an
 * optional callback before the first read and after each write. A cancelled copy returns false
 * without flushing; a finished copy flushes and returns true. Neither stream is closed here.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamCopier {
    public static boolean copy(final InputStream inputStream, final OutputStream outputStream, final ProgressCallback progressCallback) throws IOException {
        return copyWithBuffer(inputStream, outputStream, progressCallback, 32_768);
    }

    public static boolean copyWithBuffer(final InputStream inputStream, final OutputStream outputStream, final ProgressCallback progressCallback, final int bufferSize) throws IOException {
        // available() is only an estimate and may be 0; in that case a nominal total of 512,000
        // bytes is used for progress, so copied can exceed total.
        int total = inputStream.available();
        if (total <= 0) {
            total = 512_000;
        }
        int copied = 0;
        final byte[] buffer = new byte[bufferSize];
        if (checkProgress(progressCallback, 0, total)) {
            return false;
        }
        while (true) {
            final int count = inputStream.read(buffer, 0, bufferSize);
            if (count == -1) {
                break;
            }
            outputStream.write(buffer, 0, count);
            copied += count;
            if (checkProgress(progressCallback, copied, total)) {
                return false;
            }
        }
        outputStream.flush();
        return true;
    }

    // True when the callback asks to stop and less than 75% has been copied.
    private static boolean checkProgress(final ProgressCallback progressCallback, final int copied, final int total) {
        // With a total of 512,000, a stop request at 300,000 bytes gives 58 and aborts the copy,
        // while a stop request at 400,000 gives 78 and is ignored.
        return progressCallback != null && !progressCallback.shouldContinue(copied, total) && copied * 100 / total < 75;
    }

    public interface ProgressCallback {
        boolean shouldContinue(final int copied, final int total);
    }
}
