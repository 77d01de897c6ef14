/*
 * Carries a phone hash split into a prefix string and a suffix string, fields 1 and 2, with nano
 * protobuf encode and decode. clear() sets both to the empty string, which is also the value left
 * off the wire, and mergeFrom fills them back in. SfContacts stores these as its repeated entries.
 */
package com.kuaishou.sf2018.contacts.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SfPhoneHash extends MessageNano {
    private static volatile SfPhoneHash[] _emptyArray;
    public String prefix;
    public String suffix;

    /**
     * Lazily creates one zero-length array that SfContacts.clear() reuses as its default list; the
     * double null check under the shared lock keeps it to a single instance.
     */
    public static SfPhoneHash[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SfPhoneHash[0];
                }
            }
        }
        return _emptyArray;
    }

    public SfPhoneHash() {
        clear();
    }

    public SfPhoneHash clear() {
        prefix = "";
        suffix = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        //前缀后缀分开写入
        if (!this.prefix.equals("")) {
            output.writeString(1, this.prefix);
        }
        if (!this.suffix.equals("")) {
            output.writeString(2, this.suffix);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each non-empty string costs one tag byte, a varint length and its UTF-8 bytes; for
        // example, prefix "abc" adds 1 + 1 + 3 = 5.
        int size = super.computeSerializedSize();
        if (!this.prefix.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.prefix);
        }
        if (!this.suffix.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.suffix);
        }
        return size;
    }

    @Override
    public SfPhoneHash mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 and 18 is field 2, both length-delimited; a field seen twice keeps
            // its last value, and 0 ends the loop at end of input.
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
                    this.prefix = input.readString();
                    break;
                }
                case 18: {
                    this.suffix = input.readString();
                    break;
                }
            }
        }
    }

    public static SfPhoneHash parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SfPhoneHash(), data);
    }

    public static SfPhoneHash parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SfPhoneHash().mergeFrom(input);
    }
}
