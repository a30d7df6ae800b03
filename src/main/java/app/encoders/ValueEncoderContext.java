package app.encoders;

import java.io.IOException;

/** The context a single value is written into. */
public interface ValueEncoderContext {

    ValueEncoderContext add(String str) throws IOException;

    ValueEncoderContext add(boolean bl) throws IOException;
}
