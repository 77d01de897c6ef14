/*
 * Groups the parts of one photo's metadata into one protocol buffer message: a Common block,
 * video, record, edit and share sections, a live clip, and a list of further PhotoMeta entries
 * under inherit. Nested sections are null when absent and are encoded as length-delimited
 * submessages. writeTo and computeSerializedSize walk the fields in the same order with the same
 * null checks, so the computed size matches the output. mergeFrom merges into existing nested
 * objects rather than replacing them, and appends to inherit, so parsing into an instance that was
 * not cleared adds to its data.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMeta extends MessageNano {
    private static volatile PhotoMeta[] _emptyArray;
    
    public Common common;
    public PhotoVideoInfo.VideoInfo videoInfo;
    public PhotoRecord.Record record;
    public PhotoEdit.Edit edit;
    public PhotoShare.Share share;
    /**
     * Holds entries of this same type, so the message can nest itself; after clear it is the
     * shared empty array rather than null.
     */
    public PhotoMeta[] inherit;
    public PhotoLiveClip.LiveClip liveClip;
    
    public static PhotoMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoMeta[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public PhotoMeta() {
        clear();
    }
    
    public PhotoMeta clear() {
        common = null;
        videoInfo = null;
        record = null;
        edit = null;
        share = null;
        liveClip = null;
        // The shared zero-length array lets code read inherit.length without a null check and
        // avoids a new allocation per message.
        inherit = emptyArray();
        cachedSize = -1;
        return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, 3 to 9, each as a tag, a length
        // prefix and the nested bytes.
        if (this.common != null) {
            output.writeMessage(3, this.common);
        }
        if (this.videoInfo != null) {
            output.writeMessage(4, this.videoInfo);
        }
        if (this.record != null) {
            output.writeMessage(5, this.record);
        }
        if (this.edit != null) {
            output.writeMessage(6, this.edit);
        }
        if (this.share != null) {
            output.writeMessage(7, this.share);
        }
        // A null array is tolerated and null elements are skipped, so they vanish on the wire;
        // each non-null element is written as its own field-8 entry.
        if (this.inherit != null && this.inherit.length > 0) {
            for (int i = 0; i < this.inherit.length; i++) {
                final PhotoMeta element = this.inherit[i];
                if (element != null) {
                    output.writeMessage(8, element);
                }
            }
        }
        if (this.liveClip != null) {
            output.writeMessage(9, this.liveClip);
        }
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.common);
        }
        if (this.videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.videoInfo);
        }
        if (this.record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.record);
        }
        if (this.edit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.edit);
        }
        if (this.share != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.share);
        }
        // Mirrors the write loop: each non-null element adds its tag, length prefix and body size.
        if (this.inherit != null && this.inherit.length > 0) {
            for (int i = 0; i < this.inherit.length; i++) {
                final PhotoMeta element = this.inherit[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
            }
        }
        if (this.liveClip != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.liveClip);
        }
        return size;
    }
    
    @Override
    public PhotoMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 26: {
                    // An existing Common is reused, so a second field-3 occurrence merges into it
                    // instead of replacing it.
                    if (this.common == null) {
                        this.common = new Common();
                    }
                    // readMessage reads the length prefix and limits the nested parse to that many
                    // bytes.
                    input.readMessage(this.common);
                    break;
                }
                case 34: {
                    if (this.videoInfo == null) {
                        this.videoInfo = new PhotoVideoInfo.VideoInfo();
                    }
                    input.readMessage(this.videoInfo);
                    break;
                }
                case 42: {
                    if (this.record == null) {
                        this.record = new PhotoRecord.Record();
                    }
                    input.readMessage(this.record);
                    break;
                }
                case 50: {
                    if (this.edit == null) {
                        this.edit = new PhotoEdit.Edit();
                    }
                    input.readMessage(this.edit);
                    break;
                }
                case 58: {
                    if (this.share == null) {
                        this.share = new PhotoShare.Share();
                    }
                    input.readMessage(this.share);
                    break;
                }
                case 66: {
                    // Counts how many consecutive field-8 entries start here, including the one
                    // whose tag was just read, then rewinds; so arrayLength is at least 1.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    final int i = (this.inherit == null) ? 0 : this.inherit.length;
                    // New entries are appended after the existing ones; for example, with 2
                    // existing entries and 3 consecutive new ones, newArray has 5 slots and
                    // indices 2 to 4 are filled.
                    final PhotoMeta[] newArray = new PhotoMeta[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.inherit, 0, newArray, 0, i);
                    }
                    int k;
                    // Every entry but the last consumes the following tag, which is known to be
                    // 66. The last entry is read after the loop, so the tag after it is left for
                    // the outer readTag.
                    for (k = i; k < newArray.length - 1; ++k) {
                        newArray[k] = new PhotoMeta();
                        input.readMessage(newArray[k]);
                        input.readTag();
                    }
                    newArray[k] = new PhotoMeta();
                    input.readMessage(newArray[k]);
                    this.inherit = newArray;
                    break;
                }
                case 74: {
                    if (this.liveClip == null) {
                        this.liveClip = new PhotoLiveClip.LiveClip();
                    }
                    input.readMessage(this.liveClip);
                    break;
                }
            }
        }
    }
    
    /**
     * Decodes a whole byte array into a new PhotoMeta, throwing InvalidProtocolBufferNanoException
     * when the data is malformed.
     */
    public static PhotoMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoMeta(), data);
    }
    
    /**
     * Reads until the stream ends or an end-group tag appears, so the stream must hold only this
     * message.
     */
    public static PhotoMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoMeta().mergeFrom(input);
    }
}
