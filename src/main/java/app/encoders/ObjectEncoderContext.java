package app.encoders;

/** The context an ObjectEncoder writes an object into. */
public interface ObjectEncoderContext {
}
