/*
 * Holds a set of small integer codes plus one string, and converts them to and from the protobuf
 * binary wire format with the nano runtime. writeTo and computeSerializedSize walk the same ten
 * fields in the same order. Both skip any field left at its default of zero or the empty string,
 * so the size they agree on matches the bytes written. mergeFrom reads tagged fields back and
 * accepts each integer code only if it falls in a fixed set of allowed values. The parseFrom
 * helpers build a fresh instance and merge into it.
 */
package com.kuaishou.protobuf.ad.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientParams extends MessageNano {
    /**
     * Shared zero-length array, built once on first use by emptyArray and then reused by every
     * caller; volatile so the unlocked first read sees a fully built array.
     */
    private static volatile ClientParams[] _emptyArray;
    public int adPhotoToProfileType;
    public int commentDialogExpandType;
    public int itemClickType;
    public int itemCloseType;
    public int itemShowType;
    public int landingPageEntrySource;
    public String negativeType;
    public int newDetailPageTabClickType;
    public int reportType;
    public int shareChannel;

    public static ClientParams[] emptyArray() {
        if (_emptyArray == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientParams[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Starts from the same defaults that clear sets, so a new instance writes no bytes for its own
     * fields.
     */
    public ClientParams() {
        clear();
    }

    public ClientParams clear() {
        this.itemShowType = 0;
        this.itemClickType = 0;
        this.itemCloseType = 0;
        this.shareChannel = 0;
        this.reportType = 0;
        this.commentDialogExpandType = 0;
        this.negativeType = "";
        this.adPhotoToProfileType = 0;
        this.newDetailPageTabClickType = 0;
        this.landingPageEntrySource = 0;
        // -1 marks the cached size as unknown, so the next size query recomputes it after the
        // fields were reset.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A field equal to its default is left out entirely; a reader that never sees it keeps the
        // default, so the value still round-trips.
        if (this.itemShowType != 0) {
            output.writeInt32(1, this.itemShowType);
        }
        if (this.itemClickType != 0) {
            output.writeInt32(2, this.itemClickType);
        }
        if (this.itemCloseType != 0) {
            output.writeInt32(3, this.itemCloseType);
        }
        if (this.shareChannel != 0) {
            output.writeInt32(4, this.shareChannel);
        }
        if (this.reportType != 0) {
            output.writeInt32(5, this.reportType);
        }
        if (this.commentDialogExpandType != 0) {
            output.writeInt32(6, this.commentDialogExpandType);
        }
        if (!this.negativeType.equals("")) {
            output.writeString(7, this.negativeType);
        }
        if (this.adPhotoToProfileType != 0) {
            output.writeInt32(8, this.adPhotoToProfileType);
        }
        if (this.newDetailPageTabClickType != 0) {
            output.writeInt32(9, this.newDetailPageTabClickType);
        }
        if (this.landingPageEntrySource != 0) {
            output.writeInt32(10, this.landingPageEntrySource);
        }
        super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo, or the cached size disagrees with the
     * bytes produced. Each int32 costs a one-byte tag plus its varint, so field 1 with value 5
     * takes 2 bytes, while a negative value takes 11 because it is sign-extended to ten varint
     * bytes.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.itemShowType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.itemShowType);
        }
        if (this.itemClickType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.itemClickType);
        }
        if (this.itemCloseType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.itemCloseType);
        }
        if (this.shareChannel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.shareChannel);
        }
        if (this.reportType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.reportType);
        }
        if (this.commentDialogExpandType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.commentDialogExpandType);
        }
        if (!this.negativeType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.negativeType);
        }
        if (this.adPhotoToProfileType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.adPhotoToProfileType);
        }
        if (this.newDetailPageTabClickType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.newDetailPageTabClickType);
        }
        if (this.landingPageEntrySource != 0) {
            // The last field returns directly instead of adding to size first, which gives the
            // same sum.
            return size + CodedOutputByteBufferNano.computeInt32Size(10, this.landingPageEntrySource);
        }
        return size;
    }

    /**
     * Does not clear first, so fields absent from the input keep their current values and fields
     * present overwrite them; the loop ends when readTag returns 0 at the end of input.
     */
    public ClientParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int value;
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left by three plus the wire type, so 8 is
                // field 1 as a varint and 58 below is field 7 length-delimited (7*8+2).
                case 8:
                    value = input.readInt32();
                    // A value outside the allowed set is read and then dropped, leaving the field
                    // unchanged; reading 6 here keeps whatever itemShowType held before.
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.itemShowType = value;
                    }
                    break;
                case 16:
                    value = input.readInt32();
                    // Same filter in switch form, accepting 0 through 7.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.itemClickType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 24:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.itemCloseType = value;
                    }
                    break;
                case 32:
                    value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            this.shareChannel = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 40:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5) {
                        this.reportType = value;
                    }
                    break;
                case 48:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        this.commentDialogExpandType = value;
                    }
                    break;
                case 58:
                    // The string has no filter, so any text, including the empty string, replaces
                    // the current value.
                    this.negativeType = input.readString();
                    break;
                case 64:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                        this.adPhotoToProfileType = value;
                    }
                    break;
                case 72:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        this.newDetailPageTabClickType = value;
                    }
                    break;
                case 80:
                    value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        this.landingPageEntrySource = value;
                    }
                    break;
                default:
                    // Tags for fields not handled above are skipped and lost; parseUnknownField
                    // returns false on an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static ClientParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // The static MessageNano.mergeFrom reports malformed bytes as
        // InvalidProtocolBufferNanoException rather than a plain IOException.
        return MessageNano.mergeFrom(new ClientParams(), data);
    }

    public static ClientParams parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ClientParams().mergeFrom(input);
    }
}
