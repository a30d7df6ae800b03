/*
 * Writes protobuf wire format straight to the output stream as each add call arrives, with no
 * buffer of its own, so fields appear in call order. Each field starts with a varint key, the
 * field number shifted left three bits and ORed with the wire type. Strings use wire type 2 with a
 * byte-length prefix. Ints use wire type 0, plain or ZigZag, or wire type 5 as four fixed
 * little-endian bytes. Both add methods return this for chaining.
 */
package app.encoding;

import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes protobuf fields to a stream. Each field's tag and int encoding come from the
 * {@link Protobuf} property of its FieldDescriptor.
 */
public final class ProtoDataEncoderContext implements ObjectEncoderContext {

    public final OutputStream output;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtoDataEncoderContext(
            OutputStream output,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Writes a length-delimited UTF-8 string; an empty one is skipped when skipDefault is set. */
    public ProtoDataEncoderContext add(FieldDescriptor field, String value, boolean skipDefault)
            throws IOException {
        // Null is skipped whatever skipDefault says. An empty string is written only when
        // skipDefault is false, as the key plus a zero length. For tag 1, "hi" becomes 0x0A 0x02
        // 'h' 'i', because 1 << 3 | 2 is 10.
        if (value == null || (skipDefault && value.isEmpty())) {
            return this;
        }
        writeVarInt32(getProtobuf(field).tag() << 3 | 2);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not chars, so "é" has length 2.
        writeVarInt32(bytes.length);
        output.write(bytes);
        return this;
    }

    /** Writes an int in the field's encoding; 0 is skipped when skipDefault is set. */
    public ProtoDataEncoderContext add(FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        Protobuf protobuf = getProtobuf(field);
        switch (protobuf.intEncoding()) {
            case SIGNED:
                writeVarInt32(protobuf.tag() << 3);
                // ZigZag keeps small negatives short: the arithmetic >> 31 gives all ones for
                // negatives, so -1 becomes (-2) ^ -1 = 1, 1 becomes 2, and -2 becomes 3.
                writeVarInt32((value << 1) ^ (value >> 31));
                break;
            case FIXED:
                // Wire type 5 is followed by four bytes, low byte first, so 1 is written as 01 00
                // 00 00.
                writeVarInt32(protobuf.tag() << 3 | 5);
                output.write(
                        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                break;
            default:
                writeVarInt32(protobuf.tag() << 3);
                writeVarInt32(value);
                break;
        }
        return this;
    }

    private static Protobuf getProtobuf(FieldDescriptor field) {
        Protobuf protobuf = field.getProperty(Protobuf.class);
        // The lookup runs before any byte of the field is written, so a missing property throws
        // without leaving a partial key.
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobuf;
    }

    private void writeVarInt32(int value) throws IOException {
        // Emits seven bits at a time, low group first, with the high bit set on every byte but the
        // last. The -128 mask tests for bits above the lowest seven, and >>> shifts zeros in, so
        // negatives end after five bytes. 300 becomes 0xAC 0x02.
        while ((value & -128) != 0) {
            output.write((value & 127) | 128);
            value >>>= 7;
        }
        output.write(value & 127);
    }
}
