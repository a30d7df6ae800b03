package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

/** A fallback encoder that is used if no encoder is found for an object in the encoding process */
public final class UnknownTypeEncoder implements ObjectEncoder<Object> {

    public static final UnknownTypeEncoder instance = new UnknownTypeEncoder();

    /**
     * Always throws and never writes. obj must be non-null for the message to be built.
     */
    @Override
    public final void encode(Object obj, ObjectEncoderContext context) {
        throw new EncodingException(
                "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
