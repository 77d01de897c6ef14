/*
 * Holds a list of participant messages and a text string, and converts them to and from the
 * protocol buffer nano wire format. clear() sets the defaults that writeTo and
 * computeSerializedSize leave out of the output: an empty participant array and an empty msg.
 * mergeFrom reads tags until the input ends. It appends each participant (field 1) and overwrites
 * msg (field 2). Merging twice therefore accumulates participants but keeps only the last msg.
 * parseFrom builds a new instance and runs that merge.
 */
package com.kuaishou.protobuf.signal.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UpdateParticipantList extends MessageNano {
    /**
     * Shared zero-length array, built on the first emptyArray call under the library's lazy-init
     * lock; volatile so the outer unlocked check sees a fully published array.
     */
    private static volatile UpdateParticipantList[] _emptyArray;
    public Participant[] participant;
    public String msg;

    public static UpdateParticipantList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UpdateParticipantList[0];
                }
            }
        }
        return _emptyArray;
    }

    public UpdateParticipantList() {
        clear();
    }

    public UpdateParticipantList clear() {
        participant = Participant.emptyArray();
        msg = "";
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null elements are skipped: an array of three with one null writes two field-1 entries.
        // computeSerializedSize skips the same ones so its count matches.
        if (participant != null && participant.length > 0) {
            for (int i = 0; i < participant.length; i++) {
                Participant element = participant[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (!msg.equals("")) {
            output.writeString(2, msg);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (participant != null && participant.length > 0) {
            for (int i = 0; i < participant.length; i++) {
                Participant element = participant[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (!msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, msg);
        }
        return size;
    }

    @Override
    public UpdateParticipantList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                default: {
                    // Unrecognized fields are skipped; when the helper reports false, parsing
                    // stops and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Tag 10 is field 1 with length-delimited wire type. The helper counts the
                    // consecutive field-1 entries starting with the one just read, without moving
                    // the input. With 2 existing participants and a run of 3, the new array has 5
                    // slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = participant == null ? 0 : participant.length;
                    Participant[] newArray = new Participant[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(participant, 0, newArray, 0, i);
                    }
                    // Between elements the next tag is consumed, which the count guarantees is
                    // another tag 10.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Participant();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming the following tag.
                    newArray[i] = new Participant();
                    input.readMessage(newArray[i]);
                    participant = newArray;
                    break;
                }
                // Tag 18 is field 2, a length-delimited string; a later occurrence overwrites an
                // earlier one.
                case 18: {
                    msg = input.readString();
                    break;
                }
            }
        }
        return this;
    }

    public static UpdateParticipantList parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UpdateParticipantList(), data);
    }

    public static UpdateParticipantList parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new UpdateParticipantList().mergeFrom(input);
    }
}
