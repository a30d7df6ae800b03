package app.encoders.config;

import app.encoders.ObjectEncoder;

/** Collects the encoders an encoder uses, by the class they encode. */
public interface EncoderConfig {

    <U> EncoderConfig registerEncoder(Class<U> clazz, ObjectEncoder<? super U> encoder);
}
