/*
 * Groups a list of pulled news entries under an aggregate id and a second string id, stored as
 * string fields 1 and 3 and repeated field 2 of a protobuf nano message. writeTo and
 * computeSerializedSize walk news in array order, emitting one field-2 entry per non-null element.
 * mergeFrom appends parsed entries to whatever array is already present. clear resets news to the
 * element type's shared empty array rather than null.
 */
package com.kuaishou.ds.sdk.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DSNewsPullAggrDataLog extends
        MessageNano {

    private static volatile DSNewsPullAggrDataLog[] _emptyArray;

    /**
     * Shared zero-length array, created once on first use; DSNewsRealShowLog.clear installs it as
     * the default for its item list.
     */
    public static DSNewsPullAggrDataLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSNewsPullAggrDataLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public String aggrId;

    public DSNewsPullDataLog[] news;

    public String gossipId;

    public DSNewsPullAggrDataLog() {
        clear();
    }

    public DSNewsPullAggrDataLog clear() {
        aggrId = "";
        news = DSNewsPullDataLog.emptyArray();
        gossipId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.aggrId.equals("")) {
            output.writeString(1, this.aggrId);
        }
        // Null slots are skipped, so the array {a, null, b} writes two entries and parses back as
        // a two-element array.
        if (this.news != null && this.news.length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                DSNewsPullDataLog element = this.news[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (!this.gossipId.equals("")) {
            output.writeString(3, this.gossipId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.aggrId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.aggrId);
        }
        if (this.news != null && this.news
                .length > 0) {
            for (int i = 0; i < this.news.length; i++) {
                DSNewsPullDataLog element = this.news[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (!this.gossipId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gossipId);
        }
        return size;
    }

    @Override
    public DSNewsPullAggrDataLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.aggrId = input.readString();
                    break;
                }
                case 18: {
                    // The library counts the consecutive field-2 tags starting here, this one
                    // included, without consuming them, so the array grows once per run rather
                    // than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    // New elements go after the existing ones: with 2 already held and a run of 3
                    // tags, newArray has 5 slots, and slots 2 to 4 are filled.
                    int i = this.news == null ? 0 : this.news.length;
                    DSNewsPullDataLog[] newArray =
                            new DSNewsPullDataLog[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.news, 0, newArray, 0, i);
                    }
                    // After each element except the last, the next tag is read; it is the repeated
                    // tag just counted. The last element leaves the following tag for the outer
                    // loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] =
                                new DSNewsPullDataLog();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DSNewsPullDataLog();
                    input.readMessage(newArray[i]);
                    this.news = newArray;
                    break;
                }
                case 26: {
                    this.gossipId = input.readString();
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

    public static DSNewsPullAggrDataLog parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DSNewsPullAggrDataLog(), data);
    }

    public static DSNewsPullAggrDataLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new DSNewsPullAggrDataLog().mergeFrom(input);
    }
}
