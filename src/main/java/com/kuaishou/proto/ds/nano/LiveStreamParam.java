/*
 * Holds a message with two strings, two unsigned 64-bit numbers and a repeated unsigned 32-bit
 * field, and converts it to and from the protobuf wire format through the nano runtime. clear sets
 * the defaults that writeTo and computeSerializedSize skip, and both methods walk fields 1 to 5 in
 * the same order so the computed size matches the bytes written. mergeFrom overwrites single
 * fields and appends to sourcePage, reading that field in either unpacked or packed form.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveStreamParam extends MessageNano {
    /**
     * Lazily built shared zero-length array; volatile plus the double-checked lock in emptyArray
     * publishes it once for all threads.
     */
    private static volatile LiveStreamParam[] _emptyArray;
    public long liveId;
    public long ownerId;
    public String sOwnerId;
    public int[] sourcePage;
    public String strLiveId;

    public static LiveStreamParam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveStreamParam[0];
                }
            }
        }
        return _emptyArray;
    }

    public LiveStreamParam() {
        clear();
    }

    public LiveStreamParam clear() {
        this.strLiveId = "";
        this.liveId = 0;
        this.ownerId = 0;
        this.sourcePage = WireFormatNano.EMPTY_INT_ARRAY;
        this.sOwnerId = "";
        // -1 makes the next size query recompute after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.strLiveId.equals("")) {
            output.writeString(1, this.strLiveId);
        }
        if (this.liveId != 0) {
            output.writeUInt64(2, this.liveId);
        }
        if (this.ownerId != 0) {
            output.writeUInt64(3, this.ownerId);
        }
        // Each sourcePage entry is written unpacked with its own field-4 tag.
        if (this.sourcePage != null && this.sourcePage.length > 0) {
            for (int i = 0; i < this.sourcePage.length; i++) {
                output.writeUInt32(4, this.sourcePage[i]);
            }
        }
        if (!this.sOwnerId.equals("")) {
            output.writeString(5, this.sOwnerId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size2 = super.computeSerializedSize();
        if (!this.strLiveId.equals("")) {
            size2 += CodedOutputByteBufferNano.computeStringSize(1, this.strLiveId);
        }
        if (this.liveId != 0) {
            size2 += CodedOutputByteBufferNano.computeUInt64Size(2, this.liveId);
        }
        if (this.ownerId != 0) {
            size2 += CodedOutputByteBufferNano.computeUInt64Size(3, this.ownerId);
        }
        if (this.sourcePage != null && this.sourcePage.length > 0) {
            int dataSize = 0;
            for (int element : this.sourcePage) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
            }
            // One tag byte per entry is added because the field-4 tag fits in one byte; for
            // entries 1 and 200 the data is 1 + 2 bytes, so 5 bytes are added.
            size2 = (size2 + dataSize) + (this.sourcePage.length * 1);
        }
        if (this.sOwnerId.equals("")) {
            return size2;
        }
        return size2 + CodedOutputByteBufferNano.computeStringSize(5, this.sOwnerId);
    }

    @Override
    public LiveStreamParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.strLiveId = input.readString();
            } else if (tag == 16) {
                this.liveId = input.readUInt64();
            } else if (tag == 24) {
                this.ownerId = input.readUInt64();
            } else if (tag == 32) {
                // Sizes the new array from the run of consecutive field-4 tags, then copies held
                // entries first so new ones are appended; 1 held plus 2 read gives length 3.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                int i2 = this.sourcePage == null ? 0 : this.sourcePage.length;
                int[] newArray = new int[(arrayLength + i2)];
                if (i2 != 0) {
                    System.arraycopy(this.sourcePage, 0, newArray, 0, i2);
                }
                // A tag is consumed after every value except the last, leaving the following
                // field's tag for the outer loop to read.
                while (i2 < newArray.length - 1) {
                    newArray[i2] = input.readUInt32();
                    input.readTag();
                    i2++;
                }
                newArray[i2] = input.readUInt32();
                this.sourcePage = newArray;
            } else if (tag != 34) {
                if (tag != 42) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.sOwnerId = input.readString();
                }
            } else {
                // Tag 34 is field 4 packed: the length prefix limits reading to the block, the
                // varints are counted, the position rewinds, then the array is filled and the
                // limit popped.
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

    public static LiveStreamParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LiveStreamParam(), data);
    }

    public static LiveStreamParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LiveStreamParam().mergeFrom(input);
    }
}
