/*
 * Lets a value encoder write exactly one value into the given field through a
 * ProtoDataEncoderContext. field and ignoreDefaults are set by the caller before add runs.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import app.encoders.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * A helper class which wraps the protoWriter to handle adding a single value.
 */
public class ProtoValueEncoderContext implements ValueEncoderContext {

    /**
     * Set by the first add; any later add on the same instance throws EncodingException.
     */
    public boolean valueWritten = false;
    public final ProtoDataEncoderContext protoWriter;

    public FieldDescriptor field;
    public boolean ignoreDefaults = false;

    public ProtoValueEncoderContext(ProtoDataEncoderContext protoWriter) {
        this.protoWriter = protoWriter;
    }

    @Override
    public ValueEncoderContext add(String str) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        protoWriter.add(field, str, ignoreDefaults);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean bl) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        // Booleans are written through the int overload, true as 1 and false as 0.
        protoWriter.add(field, bl ? 1 : 0, ignoreDefaults);
        return this;
    }
}
