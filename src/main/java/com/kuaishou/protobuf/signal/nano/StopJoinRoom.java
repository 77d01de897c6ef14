/*
 * Defines a protobuf nano message with a single int32 field, field 1, holding one of the
 * StopReason codes. writeTo and computeSerializedSize both leave the field out when it is 0, so
 * the bytes written and the computed size agree. mergeFrom reads tags until the input ends, keeps
 * only the known codes 0 to 2 and skips unrecognised fields. The parseFrom helpers build a cleared
 * instance and merge into it.
 */
package com.kuaishou.protobuf.signal.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StopJoinRoom extends MessageNano {
    private static volatile StopJoinRoom[] _emptyArray;
    public int stopReason;

    @Retention(RetentionPolicy.SOURCE)
    public @interface StopReason {
        int AUTHOR_CLOSED = 1;

        int CLEANED_UP = 2;

        int UNKNOWN = 0;
    }

    public static StopJoinRoom[] emptyArray() {
        // Double-checked lazy initialisation: the volatile field lets other threads see the
        // finished array without taking the lock.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new StopJoinRoom[0];
                }
            }
        }
        return _emptyArray;
    }

    public StopJoinRoom() {
        clear();
    }

    public StopJoinRoom clear() {
        stopReason = 0;
        // -1 marks the serialized size as not yet computed, so the next size request computes it
        // again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written, so a reader gets 0 from clear() instead.
        if (stopReason != 0) {
            output.writeInt32(1, stopReason);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (stopReason != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, stopReason);
        }
        return size;
    }

    @Override
    public StopJoinRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field number 1 with varint wire type 0, that is (1 << 3) | 0.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            stopReason = value;
                            break;
                        // Values other than 0, 1 and 2 are read and dropped, so stopReason keeps
                        // its earlier value; for example, 5 is discarded.
                        default:
                            continue;
                    }
                    break;
                }
                default: {
                    // Skips a field with an unknown tag; a false result, such as on an end-group
                    // tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static StopJoinRoom parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new StopJoinRoom(), data);
    }

    public static StopJoinRoom parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new StopJoinRoom().mergeFrom(input);
    }
}
