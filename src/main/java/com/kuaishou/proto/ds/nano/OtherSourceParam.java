/*
 * Holds a message whose only field is a repeated unsigned 32-bit list, and converts it to and from
 * the protobuf wire format through the nano runtime. writeTo emits each entry with its own field-1
 * tag, and computeSerializedSize counts those same bytes so the runtime's cached size agrees with
 * the output. mergeFrom accepts the list unpacked or packed and appends to entries already held,
 * so parseFrom starts from a new, cleared instance.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OtherSourceParam extends MessageNano {
    /**
     * Shared zero-length array; volatile with the double-checked lock in emptyArray ensures it is
     * created once.
     */
    private static volatile OtherSourceParam[] _emptyArray;
    public int[] sourcePage;

    public static OtherSourceParam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OtherSourceParam[0];
                }
            }
        }
        return _emptyArray;
    }

    public OtherSourceParam() {
        clear();
    }

    public OtherSourceParam clear() {
        this.sourcePage = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty or null list writes nothing, so a cleared message serializes to zero bytes.
        if (this.sourcePage != null && this.sourcePage.length > 0) {
            for (int i = 0; i < this.sourcePage.length; i++) {
                output.writeUInt32(1, this.sourcePage[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.sourcePage == null || this.sourcePage.length <= 0) {
            return size;
        }
        int dataSize = 0;
        for (int element : this.sourcePage) {
            dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
        }
        // One tag byte per entry plus each entry's varint length; entries 3, 150 and 7 give 1 + 2
        // + 1 data bytes and 3 tag bytes, 7 in all.
        return (size + dataSize) + (this.sourcePage.length * 1);
    }

    @Override
    public OtherSourceParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Counts the run of consecutive field-1 tags so the array is grown once, with held
                // entries copied ahead of the new ones.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                int i2 = this.sourcePage == null ? 0 : this.sourcePage.length;
                int[] newArray = new int[(arrayLength + i2)];
                if (i2 != 0) {
                    System.arraycopy(this.sourcePage, 0, newArray, 0, i2);
                }
                // Every value but the last is followed by consuming the next field-1 tag; the last
                // is read after the loop so the outer readTag sees what comes next.
                while (i2 < newArray.length - 1) {
                    newArray[i2] = input.readUInt32();
                    input.readTag();
                    i2++;
                }
                newArray[i2] = input.readUInt32();
                this.sourcePage = newArray;
            } else if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 10 is field 1 packed: reading is bounded by the length prefix, a first pass
                // counts varints, the position rewinds, and a second pass fills the array before
                // the limit is popped.
                int limit = input.pushLimit(input.readRawVarint32());
                int arrayLength2 = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt32();
                    arrayLength2++;
                }
                input.rewindToPosition(startPos);
                int i3 = this.sourcePage == null ? 0 : this.sourcePage.length;
                int[] newArray2 = new int[(arrayLength2 + i3)];
                if (i3 != 0) {
                    System.arraycopy(this.sourcePage, 0, newArray2, 0, i3);
                }
                while (i3 < newArray2.length) {
                    newArray2[i3] = input.readUInt32();
                    i3++;
                }
                this.sourcePage = newArray2;
                input.popLimit(limit);
            }
        }
    }

    public static OtherSourceParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OtherSourceParam(), data);
    }

    public static OtherSourceParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OtherSourceParam().mergeFrom(input);
    }
}
