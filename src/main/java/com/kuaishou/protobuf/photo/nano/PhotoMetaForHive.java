/*
 * Holds up to six optional nested messages and converts them to and from the protobuf nano wire
 * format. writeTo emits each non-null sub-message as a length-delimited field, numbered 3 to 8 in
 * ascending order. computeSerializedSize sums those same fields, so the two must change together.
 * mergeFrom reads tags until input ends; it creates a sub-message the first time its tag appears
 * and merges any later occurrence into that same instance. The constructor runs clear, so every
 * field starts null and the cached size starts invalid.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMetaForHive extends MessageNano {
    /**
     * Null means absent: a null sub-message is neither written nor counted in the size.
     */
    public Common common;
    public PhotoVideoInfo.VideoInfo videoInfo;
    public PhotoRecord.Record record;
    public PhotoEdit.Edit edit;
    public PhotoShare.Share share;
    public PhotoLiveClip.LiveClip liveClip;

    /**
     * Shared zero-length array, created on first use; volatile lets the unlocked read in
     * emptyArray see a fully published value.
     */
    private static volatile PhotoMetaForHive[] _emptyArray;

    public static PhotoMetaForHive[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one array.
                if (_emptyArray == null) {
                    _emptyArray = new PhotoMetaForHive[0];
                }
            }
        }
        return _emptyArray;
    }

    public PhotoMetaForHive() {
        clear();
    }

    public PhotoMetaForHive clear() {
        common = null;
        videoInfo = null;
        record = null;
        edit = null;
        share = null;
        liveClip = null;
        // -1 marks the serialized size as not computed, so the base class recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Each sub-message is written only when non-null, with its own length prefix.
        if (common != null) {
            output.writeMessage(3, common);
        }
        if (videoInfo != null) {
            output.writeMessage(4, videoInfo);
        }
        if (record != null) {
            output.writeMessage(5, record);
        }
        if (edit != null) {
            output.writeMessage(6, edit);
        }
        if (share != null) {
            output.writeMessage(7, share);
        }
        if (liveClip != null) {
            output.writeMessage(8, liveClip);
        }
        // The base class contribution is written after the known fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each branch below must mirror the matching writeTo branch, because a parent that embeds
        // this message writes a length prefix taken from this total.
        int size = super.computeSerializedSize();
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, common);
        }
        if (videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, videoInfo);
        }
        if (record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, record);
        }
        if (edit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, edit);
        }
        if (share != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, share);
        }
        if (liveClip != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, liveClip);
        }
        return size;
    }

    @Override
    public PhotoMetaForHive mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads one field per pass until readTag returns 0 at end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped; a false result, as for an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2); keeping an existing instance
                // means a repeated field 3 merges rather than replaces.
                case 26: {
                    if (common == null) {
                        common = new Common();
                    }
                    input.readMessage(common);
                    break;
                }
                // The same rule continues for tags 34, 42, 50, 58 and 66, which are fields 4 to 8.
                case 34: {
                    if (videoInfo == null) {
                        videoInfo = new PhotoVideoInfo.VideoInfo();
                    }
                    input.readMessage(videoInfo);
                    break;
                }
                case 42: {
                    if (record == null) {
                        record = new PhotoRecord.Record();
                    }
                    input.readMessage(record);
                    break;
                }
                case 50: {
                    if (edit == null) {
                        edit = new PhotoEdit.Edit();
                    }
                    input.readMessage(edit);
                    break;
                }
                case 58: {
                    if (share == null) {
                        share = new PhotoShare.Share();
                    }
                    input.readMessage(share);
                    break;
                }
                case 66: {
                    if (liveClip == null) {
                        liveClip = new PhotoLiveClip.LiveClip();
                    }
                    input.readMessage(liveClip);
                    break;
                }
            }
        }
    }

    public static PhotoMetaForHive parseFrom(
            byte[] data) throws InvalidProtocolBufferNanoException {
        // The bytes must hold a whole message; malformed input throws
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new PhotoMetaForHive(), data);
    }

    public static PhotoMetaForHive parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until end of input or an end-group tag.
        return new PhotoMetaForHive().mergeFrom(input);
    }
}
