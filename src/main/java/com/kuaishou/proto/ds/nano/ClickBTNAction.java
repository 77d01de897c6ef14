/*
 * Holds a message with a string field 1 and a repeated 64-bit integer field 2, and converts it to
 * and from the protobuf wire format through the nano runtime. clear sets the defaults that writeTo
 * and computeSerializedSize test, so a field left at its default adds no bytes.
 * computeSerializedSize must count exactly the bytes writeTo emits. mergeFrom appends repeated
 * values to those already held, so parseFrom always starts from a new instance.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClickBTNAction extends MessageNano {
    /**
     * Shared zero-length array built once; the volatile field and the double-checked lock in
     * emptyArray keep other threads from seeing it half-published.
     */
    private static volatile ClickBTNAction[] _emptyArray;
    public long[] clickListParams;
    public String elementName;

    public static ClickBTNAction[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClickBTNAction[0];
                }
            }
        }
        return _emptyArray;
    }

    public ClickBTNAction() {
        clear();
    }

    public ClickBTNAction clear() {
        this.elementName = "";
        this.clickListParams = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the cached size as unknown, so the next size query recomputes it after the
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.elementName.equals("")) {
            output.writeString(1, this.elementName);
        }
        // Each value goes out with its own field-2 tag in unpacked form, though mergeFrom also
        // accepts packed input.
        if (this.clickListParams != null && this.clickListParams.length > 0) {
            for (int i = 0; i < this.clickListParams.length; i++) {
                output.writeInt64(2, this.clickListParams[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.elementName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.elementName);
        }
        if (this.clickListParams == null || this.clickListParams.length <= 0) {
            return size;
        }
        int dataSize = 0;
        for (long element : this.clickListParams) {
            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
        }
        // Each element adds one tag byte because the field-2 tag fits in one byte; for values 5
        // and 300 the data is 1 + 2 bytes, so 5 bytes are added in all.
        return (size + dataSize) + (this.clickListParams.length * 1);
    }

    @Override
    public ClickBTNAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.elementName = input.readString();
            } else if (tag == 16) {
                // Counts the run of consecutive field-2 tags from here so the array grows once;
                // held values are copied first and new ones appended, e.g. 2 held plus 3 read
                // gives length 5.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                int i2 = this.clickListParams == null ? 0 : this.clickListParams.length;
                long[] newArray = new long[(arrayLength + i2)];
                if (i2 != 0) {
                    System.arraycopy(this.clickListParams, 0, newArray, 0, i2);
                }
                // Every value but the last is followed by consuming the next, identical tag; the
                // last is read after the loop so the outer readTag sees whatever field follows.
                while (i2 < newArray.length - 1) {
                    newArray[i2] = input.readInt64();
                    input.readTag();
                    i2++;
                }
                newArray[i2] = input.readInt64();
                this.clickListParams = newArray;
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 18 is field 2 in packed form: the length prefix bounds reading to the block,
                // a first pass counts the varints, then the position rewinds and a second pass
                // fills the array before the limit is popped.
                int limit = input.pushLimit(input.readRawVarint32());
                int arrayLength2 = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt64();
                    arrayLength2++;
                }
                input.rewindToPosition(startPos);
                int i3 = this.clickListParams == null ? 0 : this.clickListParams.length;
                long[] newArray2 = new long[(arrayLength2 + i3)];
                if (i3 != 0) {
                    System.arraycopy(this.clickListParams, 0, newArray2, 0, i3);
                }
                while (i3 < newArray2.length) {
                    newArray2[i3] = input.readInt64();
                    i3++;
                }
                this.clickListParams = newArray2;
                input.popLimit(limit);
            }
        }
    }

    public static ClickBTNAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClickBTNAction(), data);
    }

    public static ClickBTNAction parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ClickBTNAction().mergeFrom(input);
    }
}
