/*
 * Carries one pulled news entry: a user id, a target id, a small type code and a 64-bit timestamp,
 * serialised as protobuf nano fields 1 to 4. It serves as the repeated news element of
 * DSNewsPullAggrDataLog and as the cell of DSNewsActionLog. Default values (empty strings and
 * zero) are omitted on write and restored by clear.
 */
package com.kuaishou.ds.sdk.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DSNewsPullDataLog extends MessageNano {

    private static volatile DSNewsPullDataLog[] _emptyArray;

    /**
     * Shared zero-length array that DSNewsPullAggrDataLog.clear uses as the default news list.
     */
    public static DSNewsPullDataLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSNewsPullDataLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public String userId;

    public String targetId;

    /**
     * Only 0 to 4 survive mergeFrom; other values can be assigned directly and are then written as
     * they are.
     */
    public int type;

    /**
     * Written as a varint int64, so a negative value takes the full ten bytes on the wire.
     */
    public long timestamp;

    public DSNewsPullDataLog() {
        clear();
    }

    public DSNewsPullDataLog clear() {
        userId = "";
        targetId = "";
        type = 0;
        timestamp = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.userId.equals("")) {
            output.writeString(1, this.userId);
        }
        if (!this.targetId.equals("")) {
            output.writeString(2, this.targetId);
        }
        if (this.type != 0) {
            output.writeInt32(3, this.type);
        }
        // A timestamp of exactly 0 is treated as unset and is not written.
        if (this.timestamp != 0L) {
            output.writeInt64(4, this.timestamp);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds each field's tag and payload bytes under the same conditions writeTo uses; a
        // three-character ASCII targetId adds 1 tag byte, 1 length byte and 3 data bytes.
        int size = super.computeSerializedSize();
        if (!this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
        }
        if (!this.targetId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.targetId);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.timestamp);
        }
        return size;
    }

    @Override
    public DSNewsPullDataLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.userId = input.readString();
                    break;
                }
                case 18: {
                    this.targetId = input.readString();
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    // Type codes outside 0 to 4 are consumed and ignored, leaving the previous
                    // value; reading tag 24 with value 7 leaves type at 0 on a fresh instance.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.type = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Tag 32 is field 4 as a varint (4<<3|0).
                case 32: {
                    this.timestamp = input.readInt64();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static DSNewsPullDataLog parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DSNewsPullDataLog(), data);
    }

    public static DSNewsPullDataLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new DSNewsPullDataLog().mergeFrom(input);
    }
}
