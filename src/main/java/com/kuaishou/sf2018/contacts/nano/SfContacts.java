/*
 * Wraps a repeated list of SfPhoneHash messages under field 1 and serializes it with the nano
 * protobuf runtime. clear() resets the list to the shared empty array, so a new object never holds
 * null. writeTo and computeSerializedSize both walk the array and skip null slots. mergeFrom
 * appends decoded entries after any that are already present.
 */
package com.kuaishou.sf2018.contacts.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SfContacts extends MessageNano {
    private static volatile SfContacts[] _emptyArray;
    public SfPhoneHash[] phoneHash;

    public static SfContacts[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SfContacts[0];
                }
            }
        }
        return _emptyArray;
    }

    public SfContacts() {
        clear();
    }

    public SfContacts clear() {
        phoneHash = SfPhoneHash.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null element becomes its own length-delimited field-1 record, so an array of
        // three with one null slot writes two records.
        if (phoneHash != null && phoneHash.length > 0) {
            //循环塞入每个SfPhoneHash数组的自定义类
            for (int i = 0; i < phoneHash.length; i++) {
                if (phoneHash[i] != null) {
                    output.writeMessage(1, phoneHash[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must skip exactly the same null slots as writeTo, or the cached size won't match the
        // bytes written.
        if (phoneHash != null && phoneHash.length > 0) {
            for (int i = 0; i < phoneHash.length; i++) {
                if (phoneHash[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, phoneHash[i]);
                }
            }
        }
        return size;
    }

    @Override
    public SfContacts mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Counts how many tag-10 records follow back to back without consuming them,
                    // so the array grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Appends rather than replaces: with 2 existing entries and a run of 3,
                    // newArray has 5 slots, the first 2 are copied and slots 2 to 4 are filled.
                    int i = phoneHash == null ? 0 : phoneHash.length;
                    SfPhoneHash[] newArray = new SfPhoneHash[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(phoneHash, 0, newArray, 0, i);
                    }
                    // The tag between records is consumed here; the last record leaves its
                    // following tag to the outer loop's readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SfPhoneHash();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new SfPhoneHash();
                    input.readMessage(newArray[i]);
                    phoneHash = newArray;
                    break;
                }
            }
        }

    }

    public static SfContacts parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SfContacts(), data);
    }

    public static SfContacts parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SfContacts().mergeFrom(input);
    }
}
