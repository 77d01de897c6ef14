/*
 * Holds one client-side ad event record as a protobuf nano message and converts it to and from the
 * protobuf wire format. clear() resets every field to its default (0, empty string or null) and
 * marks the cached size stale, and the constructor relies on it. writeTo and computeSerializedSize
 * walk the same fields in the same ascending field-number order and both skip default values, so
 * the byte count they agree on is the length prefix used when this message is nested. mergeFrom
 * reads tags until the input ends, overwriting scalars, merging nested messages in place and
 * dropping enum-like integers outside their accepted sets.
 */
package com.kuaishou.protobuf.ad.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each public field maps to one wire field number. The int fields checked in mergeFrom behave as
 * enums and only accept listed values. The other ints, longs and strings are taken as read.
 */
public final class ClientAdLog extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray(). It is volatile so that a thread
     * which sees it non-null also sees the finished array.
     */
    private static volatile ClientAdLog[] _emptyArray;
    /**
     * actionType, sourceType, conversionType, itemClickType, reportType, adPosition and
     * displayType are filtered against accepted sets on read, but writeTo sends whatever they
     * hold.
     */
    public int actionType;
    public String advertisingId;
    public String androidId;
    public int adPosition;
    public long authorId;
    public int captionUrlIndex;
    public String chargeInfo;
    public String clientExtData;
    /**
     * clientParams and universeClientAdLog are nested messages. Null means absent, and nothing is
     * written for them.
     */
    public ClientParams clientParams;
    public int conversionType;
    public long coverId;
    public long creativeId;
    public long downloadedLength;
    public int displayType;
    public String expTag;
    public String extData;
    public String ftt;
    public String idfa;
    public String imei;
    public int itemClickType;
    public String liveStreamId;
    public long llsid;
    public String mac;
    public long orderId;
    public long photoId;
    public String photoPage;
    public String reportDetail;
    public int reportType;
    public String sAuthorId;
    public String sPhotoId;
    public int sourceType;
    public long totalLength;
    public UniverseClientAdLog universeClientAdLog;

    /**
     * Double-checked locking on the library's shared lock. The unlocked read is the fast path, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * array.
     */
    public static ClientAdLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientAdLog[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * A new instance starts with every field at its default, so writing it straight away produces
     * no bytes from this class's fields.
     */
    public ClientAdLog() {
        clear();
    }

    /**
     * Resets the instance for reuse and returns this so calls can chain. String fields become ""
     * rather than null because writeTo and computeSerializedSize call equals on them, and a null
     * string there throws NullPointerException. Nested messages become null, which means absent.
     */
    public ClientAdLog clear() {
        this.actionType = 0;
        this.creativeId = 0;
        this.chargeInfo = "";
        this.sourceType = 0;
        this.conversionType = 0;
        this.photoId = 0;
        this.authorId = 0;
        this.llsid = 0;
        this.expTag = "";
        this.idfa = "";
        this.imei = "";
        this.androidId = "";
        this.mac = "";
        this.advertisingId = "";
        this.totalLength = 0;
        this.downloadedLength = 0;
        this.itemClickType = 0;
        this.orderId = 0;
        this.reportType = 0;
        this.reportDetail = "";
        this.extData = "";
        this.photoPage = "";
        this.captionUrlIndex = 0;
        this.sPhotoId = "";
        this.sAuthorId = "";
        this.clientExtData = "";
        this.clientParams = null;
        this.adPosition = 0;
        this.liveStreamId = "";
        this.coverId = 0;
        this.displayType = 0;
        this.universeClientAdLog = null;
        this.ftt = "";
        // -1 marks the cached size as stale, so getCachedSize recomputes it rather than reusing a
        // size computed before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits only non-default fields, in ascending field-number order. A field left at 0, "" or
     * null produces no bytes at all, so a reader cannot tell it from an unset field. Any change
     * here must be matched in computeSerializedSize, or an enclosing message's length prefix for
     * this one will not match the bytes written.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // intValue and longValue are scratch locals reused for each scalar in turn.
        int intValue = this.actionType;
        if (intValue != 0) {
            // writeInt32 sign-extends negatives, so a negative int here would take 10 value bytes.
            // Every enum value accepted on read is non-negative.
            output.writeInt32(1, intValue);
        }
        long longValue = this.creativeId;
        if (longValue != 0) {
            // Unsigned 64-bit varint: a negative long still round-trips but costs 10 value bytes.
            output.writeUInt64(2, longValue);
        }
        // Strings are written only when non-empty. writeString encodes them as UTF-8 behind a
        // length prefix.
        if (!this.chargeInfo.equals("")) {
            output.writeString(3, this.chargeInfo);
        }
        intValue = this.sourceType;
        if (intValue != 0) {
            output.writeInt32(4, intValue);
        }
        intValue = this.conversionType;
        if (intValue != 0) {
            output.writeInt32(5, intValue);
        }
        longValue = this.photoId;
        if (longValue != 0) {
            output.writeUInt64(6, longValue);
        }
        longValue = this.authorId;
        if (longValue != 0) {
            output.writeUInt64(7, longValue);
        }
        longValue = this.llsid;
        if (longValue != 0) {
            output.writeUInt64(8, longValue);
        }
        if (!this.expTag.equals("")) {
            output.writeString(9, this.expTag);
        }
        if (!this.idfa.equals("")) {
            output.writeString(10, this.idfa);
        }
        if (!this.imei.equals("")) {
            output.writeString(11, this.imei);
        }
        if (!this.androidId.equals("")) {
            output.writeString(12, this.androidId);
        }
        if (!this.mac.equals("")) {
            output.writeString(13, this.mac);
        }
        if (!this.advertisingId.equals("")) {
            output.writeString(14, this.advertisingId);
        }
        // Field numbers jump from 14 to 20. Numbers 15 to 19 are neither written nor recognised
        // here, and from field 16 upward each tag needs two bytes.
        longValue = this.totalLength;
        if (longValue != 0) {
            output.writeUInt64(20, longValue);
        }
        longValue = this.downloadedLength;
        if (longValue != 0) {
            output.writeUInt64(21, longValue);
        }
        intValue = this.itemClickType;
        if (intValue != 0) {
            output.writeInt32(22, intValue);
        }
        longValue = this.orderId;
        if (longValue != 0) {
            output.writeUInt64(23, longValue);
        }
        intValue = this.reportType;
        if (intValue != 0) {
            output.writeInt32(24, intValue);
        }
        if (!this.reportDetail.equals("")) {
            output.writeString(25, this.reportDetail);
        }
        if (!this.extData.equals("")) {
            output.writeString(26, this.extData);
        }
        if (!this.photoPage.equals("")) {
            output.writeString(27, this.photoPage);
        }
        intValue = this.captionUrlIndex;
        if (intValue != 0) {
            // captionUrlIndex uses the unsigned 32-bit encoding, so a negative int is written as
            // its unsigned value in 5 bytes rather than 10.
            output.writeUInt32(28, intValue);
        }
        if (!this.sPhotoId.equals("")) {
            output.writeString(29, this.sPhotoId);
        }
        if (!this.sAuthorId.equals("")) {
            output.writeString(30, this.sAuthorId);
        }
        if (!this.clientExtData.equals("")) {
            output.writeString(31, this.clientExtData);
        }
        // A nested message is written whenever it is non-null, even if every field inside it is
        // default. writeMessage puts the nested message's size as a length prefix before its
        // bytes.
        ClientParams clientParams = this.clientParams;
        if (clientParams != null) {
            output.writeMessage(32, clientParams);
        }
        intValue = this.adPosition;
        if (intValue != 0) {
            output.writeInt32(33, intValue);
        }
        if (!this.liveStreamId.equals("")) {
            output.writeString(34, this.liveStreamId);
        }
        longValue = this.coverId;
        if (longValue != 0) {
            output.writeUInt64(35, longValue);
        }
        intValue = this.displayType;
        if (intValue != 0) {
            output.writeInt32(36, intValue);
        }
        UniverseClientAdLog universeClientAdLog = this.universeClientAdLog;
        if (universeClientAdLog != null) {
            output.writeMessage(37, universeClientAdLog);
        }
        if (!this.ftt.equals("")) {
            output.writeString(38, this.ftt);
        }
        // The base class's output comes last, after all known fields.
        super.writeTo(output);
    }

    /**
     * Must add exactly what writeTo writes. Example: with actionType = 1 and totalLength = 300,
     * computeInt32Size(1, 1) gives 1 tag byte plus 1 value byte = 2. computeUInt64Size(20, 300)
     * gives 2 tag bytes (tag 160 exceeds 127) plus 2 value bytes = 4. The total is 6 plus the
     * base-class part.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int intValue = this.actionType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, intValue);
        }
        long longValue = this.creativeId;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, longValue);
        }
        if (!this.chargeInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.chargeInfo);
        }
        intValue = this.sourceType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, intValue);
        }
        intValue = this.conversionType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, intValue);
        }
        longValue = this.photoId;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, longValue);
        }
        longValue = this.authorId;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, longValue);
        }
        longValue = this.llsid;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, longValue);
        }
        if (!this.expTag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.expTag);
        }
        if (!this.idfa.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.idfa);
        }
        if (!this.imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.imei);
        }
        if (!this.androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.androidId);
        }
        if (!this.mac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.mac);
        }
        if (!this.advertisingId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.advertisingId);
        }
        longValue = this.totalLength;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(20, longValue);
        }
        longValue = this.downloadedLength;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(21, longValue);
        }
        intValue = this.itemClickType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, intValue);
        }
        longValue = this.orderId;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(23, longValue);
        }
        intValue = this.reportType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, intValue);
        }
        if (!this.reportDetail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.reportDetail);
        }
        if (!this.extData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, this.extData);
        }
        if (!this.photoPage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.photoPage);
        }
        intValue = this.captionUrlIndex;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(28, intValue);
        }
        if (!this.sPhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.sPhotoId);
        }
        if (!this.sAuthorId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.sAuthorId);
        }
        if (!this.clientExtData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(31, this.clientExtData);
        }
        ClientParams clientParams = this.clientParams;
        if (clientParams != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputByteBufferNano.computeMessageSize(32, clientParams);
        }
        intValue = this.adPosition;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(33, intValue);
        }
        if (!this.liveStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(34, this.liveStreamId);
        }
        longValue = this.coverId;
        if (longValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(35, longValue);
        }
        intValue = this.displayType;
        if (intValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(36, intValue);
        }
        UniverseClientAdLog universeClientAdLog = this.universeClientAdLog;
        if (universeClientAdLog != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(37, universeClientAdLog);
        }
        // The last field is folded into the return. ftt's size is added only when it is non-empty,
        // matching the final check in writeTo.
        return !this.ftt.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(38, this.ftt) : size;
    }

    /**
     * Merges input into the current state rather than replacing it. A scalar that appears again
     * overwrites the earlier value, a nested message is merged into the existing object, and
     * fields absent from the input keep whatever they held. Each case label is the full tag: the
     * field number shifted left three bits plus the wire type. For example, field 3 as
     * length-delimited is 3 << 3 | 2 = 26.
     */
    public ClientAdLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the merge normally.
                case 0:
                    return this;
                // actionType accepts 0-4, 10-28, 30-36, 45, 46, 50-53, 60-67, 70, 100, 120-124,
                // 150 to 210 in steps of ten, 300-308, 310-312 and 320-322. Anything else is
                // rejected.
                case 8:
                    int value = input.readInt32();
                    // The values 0-4, 45 and 46 skip the switch chain. The nested switches then
                    // test the remaining ranges in turn, and any match breaks out to the
                    // assignment below.
                    if (!(value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 45 || value == 46)) {
                        switch (value) {
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 70:
                            case 100:
                            case 150:
                            case 160:
                            case 170:
                            case 180:
                            case 190:
                            case 200:
                            case 210:
                                break;
                            default:
                                switch (value) {
                                    case 30:
                                    case 31:
                                    case 32:
                                    case 33:
                                    case 34:
                                    case 35:
                                    case 36:
                                        break;
                                    default:
                                        switch (value) {
                                            case 50:
                                            case 51:
                                            case 52:
                                            case 53:
                                                break;
                                            default:
                                                switch (value) {
                                                    case 60:
                                                    case 61:
                                                    case 62:
                                                    case 63:
                                                    case 64:
                                                    case 65:
                                                    case 66:
                                                    case 67:
                                                        break;
                                                    default:
                                                        switch (value) {
                                                            case 120:
                                                            case 121:
                                                            case 122:
                                                            case 123:
                                                            case 124:
                                                                break;
                                                            default:
                                                                switch (value) {
                                                                    case 300:
                                                                    case 301:
                                                                    case 302:
                                                                    case 303:
                                                                    case 304:
                                                                    case 305:
                                                                    case 306:
                                                                    case 307:
                                                                    case 308:
                                                                        break;
                                                                    default:
                                                                        switch (value) {
                                                                            case 310:
                                                                            case 311:
                                                                            case 312:
                                                                                break;
                                                                            default:
                                                                                switch (value) {
                                                                                    case 320:
                                                                                    case 321:
                                                                                    case 322:
                                                                                        break;
                                                                                    // continue jumps to the next loop iteration and
                                                                                    // skips the assignment. The varint has already been
                                                                                    // consumed, so the stream stays aligned, and the
                                                                                    // rejected number is not kept anywhere.
                                                                                    default:
                                                                                        // unknown enum value: keep the current field
                                                                                        continue;
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                        // Reached after a match in any of the ranges from 50
                                        // upward. It leaves the chain so the value is assigned.
                                        break;
                                }
                        }
                    }
                    // Only values from the accepted sets reach this assignment.
                    this.actionType = value;
                    break;
                case 16:
                    this.creativeId = input.readUInt64();
                    break;
                case 26:
                    this.chargeInfo = input.readString();
                    break;
                case 32:
                    // value is reused from the actionType case. Its declaration is in scope for
                    // the whole switch block, and it is assigned afresh before each use.
                    value = input.readInt32();
                    // sourceType accepts 0 to 26. Any other number falls to default and leaves the
                    // field unchanged.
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
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                            this.sourceType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 40:
                    value = input.readInt32();
                    // conversionType accepts 0 to 3. A value such as 4 is read and discarded, and
                    // the field keeps its earlier value.
                    if (!(value == 0 || value == 1 || value == 2 || value == 3)) {
                        break;
                    }
                    this.conversionType = value;
                    break;
                case 48:
                    this.photoId = input.readUInt64();
                    break;
                case 56:
                    this.authorId = input.readUInt64();
                    break;
                case 64:
                    this.llsid = input.readUInt64();
                    break;
                case 74:
                    this.expTag = input.readString();
                    break;
                case 82:
                    this.idfa = input.readString();
                    break;
                case 90:
                    this.imei = input.readString();
                    break;
                case 98:
                    this.androidId = input.readString();
                    break;
                case 106:
                    this.mac = input.readString();
                    break;
                case 114:
                    this.advertisingId = input.readString();
                    break;
                case 160:
                    this.totalLength = input.readUInt64();
                    break;
                case 168:
                    this.downloadedLength = input.readUInt64();
                    break;
                case 176:
                    value = input.readInt32();
                    // itemClickType accepts 0 to 7. Other numbers are consumed and ignored.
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
                case 184:
                    this.orderId = input.readUInt64();
                    break;
                case 192:
                    value = input.readInt32();
                    // reportType accepts 0 to 5. Other numbers are consumed and ignored.
                    if (!(value == 0 || value == 1 || value == 2 || value == 3 || value == 4 || value == 5)) {
                        break;
                    }
                    this.reportType = value;
                    break;
                case 202:
                    this.reportDetail = input.readString();
                    break;
                case 210:
                    this.extData = input.readString();
                    break;
                case 218:
                    this.photoPage = input.readString();
                    break;
                case 224:
                    this.captionUrlIndex = input.readUInt32();
                    break;
                case 234:
                    this.sPhotoId = input.readString();
                    break;
                case 242:
                    this.sAuthorId = input.readString();
                    break;
                case 250:
                    this.clientExtData = input.readString();
                    break;
                case 258:
                    // The nested message is created on its first occurrence. A later occurrence of
                    // tag 258 merges into the same object, so their fields combine instead of the
                    // last one replacing the first.
                    if (this.clientParams == null) {
                        this.clientParams = new ClientParams();
                    }
                    // readMessage reads the length prefix and limits parsing of the nested message
                    // to that many bytes.
                    input.readMessage(this.clientParams);
                    break;
                case 264:
                    value = input.readInt32();
                    // adPosition accepts 0 to 4. Other numbers are consumed and ignored.
                    if (!(value == 0 || value == 1 || value == 2 || value == 3 || value == 4)) {
                        break;
                    }
                    this.adPosition = value;
                    break;
                case 274:
                    this.liveStreamId = input.readString();
                    break;
                case 280:
                    this.coverId = input.readUInt64();
                    break;
                case 288:
                    value = input.readInt32();
                    // displayType accepts 0-7, 11, 12 and 100-109. 11 and 12 are tested first,
                    // then the two ranges. Any other value reaches the continue below and the
                    // field is left as it was.
                    if (!(value == 11 || value == 12)) {
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                break;
                            default:
                                switch (value) {
                                    case 100:
                                    case 101:
                                    case 102:
                                    case 103:
                                    case 104:
                                    case 105:
                                    case 106:
                                    case 107:
                                    case 108:
                                    case 109:
                                        break;
                                    default:
                                        // unknown enum value: keep the current field
                                        continue;
                                }
                        }
                    }
                    this.displayType = value;
                    break;
                case 298:
                    // The same lazy creation and in-place merge as clientParams, for field 37.
                    if (this.universeClientAdLog == null) {
                        this.universeClientAdLog = new UniverseClientAdLog();
                    }
                    input.readMessage(this.universeClientAdLog);
                    break;
                case 306:
                    this.ftt = input.readString();
                    break;
                default:
                    // Unrecognised tags, including the unused field numbers 15 to 19, are skipped
                    // according to their wire type and parsing continues. The call returns false
                    // for an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance. MessageNano.mergeFrom reports malformed
     * or truncated data as InvalidProtocolBufferNanoException.
     */
    public static ClientAdLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientAdLog(), data);
    }

    /**
     * Reads into a fresh instance from the input's current position until tag 0 or an end-group
     * tag. The caller decides how much of the input belongs to this message.
     */
    public static ClientAdLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ClientAdLog().mergeFrom(input);
    }
}
