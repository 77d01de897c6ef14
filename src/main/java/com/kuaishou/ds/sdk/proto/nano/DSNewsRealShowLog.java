/*
 * Records a shown batch of news for a session and user as a list of aggregate groups, each a
 * DSNewsPullAggrDataLog. It is serialised as a protobuf nano message with string fields 1 and 2
 * and repeated field 3, and it is one of the two payloads DSNewsPullClientLog can carry. writeTo
 * and computeSerializedSize walk item in order and skip null slots. mergeFrom appends parsed
 * groups after any already present.
 */
package com.kuaishou.ds.sdk.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DSNewsRealShowLog extends
        MessageNano {

    private static volatile DSNewsRealShowLog[] _emptyArray;

    public static DSNewsRealShowLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSNewsRealShowLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public String sessionId;

    public String userId;

    /**
     * Starts as the shared empty array after clear; parsing replaces the array rather than writing
     * into it.
     */
    public DSNewsPullAggrDataLog[] item;

    public DSNewsRealShowLog() {
        clear();
    }

    public DSNewsRealShowLog clear() {
        sessionId = "";
        userId = "";
        item = DSNewsPullAggrDataLog.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.sessionId.equals("")) {
            output.writeString(1, this.sessionId);
        }
        if (!this.userId.equals("")) {
            output.writeString(2, this.userId);
        }
        // The null and length checks let a caller set item to null or to an empty array and get no
        // field 3 at all.
        if (this.item != null && this.item.length > 0) {
            for (int i = 0; i < this.item.length; i++) {
                DSNewsPullAggrDataLog element = this.item[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
        }
        if (!this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userId);
        }
        if (this.item != null && this.item
                .length > 0) {
            for (int i = 0; i < this.item.length; i++) {
                DSNewsPullAggrDataLog element = this.item[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public DSNewsRealShowLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.sessionId = input.readString();
                    break;
                }
                case 18: {
                    this.userId = input.readString();
                    break;
                }
                case 26: {
                    // Counts the run of consecutive tag-26 entries starting at this one, so a run
                    // of n groups is parsed here in one pass with a single reallocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 26);
                    int i = this.item == null ? 0 : this.item.length;
                    DSNewsPullAggrDataLog[] newArray =
                            new DSNewsPullAggrDataLog[i + arrayLength];
                    // The existing array is copied ahead of the new slots, so separate runs of
                    // field 3, split by other fields, accumulate rather than overwrite.
                    if (i != 0) {
                        System.arraycopy(this.item, 0, newArray, 0, i);
                    }
                    // Reading the tag after each non-final group consumes the next tag 26 of the
                    // run; after the last group, the outer loop reads whatever tag follows. With a
                    // run of 1, the loop body never runs.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] =
                                new DSNewsPullAggrDataLog();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DSNewsPullAggrDataLog();
                    input.readMessage(newArray[i]);
                    this.item = newArray;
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

    public static DSNewsRealShowLog parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a new, cleared instance; malformed input raises the
        // checked nano exception instead of returning a result.
        return MessageNano.mergeFrom(new DSNewsRealShowLog(), data);
    }

    public static DSNewsRealShowLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new DSNewsRealShowLog().mergeFrom(input);
    }
}
