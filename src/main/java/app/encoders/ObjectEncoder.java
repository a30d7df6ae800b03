package app.encoders;

import java.io.IOException;

/** Writes an object of type T into an encoder context. */
public interface ObjectEncoder<T> {

    void encode(T obj, ObjectEncoderContext context) throws IOException;
}
