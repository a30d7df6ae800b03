package app.encoders;

/** Encodes a value of type T as a single value rather than as an object with fields. */
public interface ValueEncoder<T> {
}
