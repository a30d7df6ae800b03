/*
 * Encodes an object to a stream by picking an ObjectEncoder registered for the object's exact
 * runtime class and running it against a ProtoDataEncoderContext built from this encoder's maps
 * and fallback. The nested Builder collects those registrations, and a class registered there as
 * an object encoder loses any value encoder for the same class.
 */
package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.config.EncoderConfig;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ProtoDataEncoder {

    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * Passed on to each context; in encode a top-level object with no encoder throws directly and
     * does not use it.
     */
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtoDataEncoder(
            Map<Class<?>, ObjectEncoder<?>> encoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Encode an object into a stream */
    @SuppressWarnings("unchecked")
    public void encode(Object object, OutputStream outputStream) throws IOException {
        // A new context is made on every call, so no writer state carries over between encodings.
        ProtoDataEncoderContext output =
                new ProtoDataEncoderContext(outputStream, encoders, valueEncoders, fallbackEncoder);
        // A null object writes nothing to the stream.
        if (object != null) {
            // The lookup uses getClass() as the key, so an encoder registered for a superclass or
            // interface does not match.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) encoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + object.getClass());
            }
            encoder.encode(object, output);
        }
    }

    public static final class Builder implements EncoderConfig {

        public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

        /**
         * Defaults to UnknownTypeEncoder, which throws for any object it is given.
         */
        public ObjectEncoder<Object> fallbackEncoder = UnknownTypeEncoder.instance;

        public Builder() {
            objectEncoders = new HashMap<>();
            valueEncoders = new HashMap<>();
        }

        @Override
        public EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
            objectEncoders.put(clazz, encoder);
            // A class keeps at most one kind of encoder; registering an object encoder drops an
            // earlier value encoder.
            valueEncoders.remove(clazz);
            return this;
        }
    }
}
