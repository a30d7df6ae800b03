/*
 * Counts how many bytes would be written and discards the bytes themselves; byteCount holds the
 * running total and is never reset.
 */
package app.encoding;

import java.io.OutputStream;

/**
 * An OutputStream which counts the number of bytes written
 */
public final class CountingOutputStream extends OutputStream {

    public long byteCount;

    public CountingOutputStream() {
        byteCount = 0;
    }

    @Override
    public void write(int b) {
        byteCount++;
    }

    @Override
    public void write(byte[] bytes) {
        byteCount += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        // Rejects any range outside the array, and a negative off + len catches int overflow,
        // before len is added.
        if (off < 0 || off > bytes.length || len < 0 || off + len > bytes.length
                || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            byteCount += len;
        }
    }
}
