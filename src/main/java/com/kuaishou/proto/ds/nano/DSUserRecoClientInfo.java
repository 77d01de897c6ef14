/*
 * Carries a flat record of sixteen single-valued fields, numbers and strings, and converts it to
 * and from the protobuf wire format through the nano runtime. clear sets each field to the default
 * that writeTo and computeSerializedSize skip, so only fields that were set take up bytes. The two
 * output methods test the same conditions in the same field order, and the runtime relies on the
 * size matching the bytes written. mergeFrom dispatches on the raw wire tag and overwrites fields
 * in place, which is why parseFrom begins with a fresh instance.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DSUserRecoClientInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's lock; volatile makes the double
     * check in emptyArray see a fully built array.
     */
    private static volatile DSUserRecoClientInfo[] _emptyArray;
    public String appver;
    public String channel;
    public int clientId;
    public String deviceId;
    public String digitalUnionId;
    public String ksLogId;
    public String locale;
    public String location;
    public String mod;
    public String net;
    public String serverInfo;
    public long serverTimestamp;
    public String sysver;
    public long userId;
    public long userRemoteIp;
    public int userRemotePort;

    public static DSUserRecoClientInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSUserRecoClientInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public DSUserRecoClientInfo() {
        clear();
    }

    /**
     * Empty strings and zeros here are exactly the values the output methods treat as absent, so a
     * cleared message writes no field bytes.
     */
    public DSUserRecoClientInfo clear() {
        this.userId = 0;
        this.userRemoteIp = 0;
        this.deviceId = "";
        this.clientId = 0;
        this.appver = "";
        this.sysver = "";
        this.mod = "";
        this.location = "";
        this.net = "";
        this.ksLogId = "";
        this.channel = "";
        this.serverTimestamp = 0;
        this.serverInfo = "";
        this.locale = "";
        this.userRemotePort = 0;
        this.digitalUnionId = "";
        // -1 tells the runtime the cached size is unknown and must be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Unsigned 64-bit varints: small positive values take one byte, while a long with its top
        // bit set is encoded as a full ten-byte varint.
        if (this.userId != 0) {
            output.writeUInt64(1, this.userId);
        }
        if (this.userRemoteIp != 0) {
            output.writeUInt64(2, this.userRemoteIp);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(3, this.deviceId);
        }
        if (this.clientId != 0) {
            // clientId and userRemotePort are Java ints sent as unsigned 32-bit varints, so a
            // non-negative value up to 127 costs one byte.
            output.writeUInt32(4, this.clientId);
        }
        if (!this.appver.equals("")) {
            output.writeString(5, this.appver);
        }
        if (!this.sysver.equals("")) {
            output.writeString(6, this.sysver);
        }
        if (!this.mod.equals("")) {
            output.writeString(7, this.mod);
        }
        if (!this.location.equals("")) {
            output.writeString(8, this.location);
        }
        if (!this.net.equals("")) {
            output.writeString(9, this.net);
        }
        if (!this.ksLogId.equals("")) {
            output.writeString(10, this.ksLogId);
        }
        if (!this.channel.equals("")) {
            output.writeString(11, this.channel);
        }
        if (this.serverTimestamp != 0) {
            output.writeUInt64(12, this.serverTimestamp);
        }
        if (!this.serverInfo.equals("")) {
            output.writeString(13, this.serverInfo);
        }
        if (!this.locale.equals("")) {
            output.writeString(14, this.locale);
        }
        if (this.userRemotePort != 0) {
            output.writeUInt32(15, this.userRemotePort);
        }
        if (!this.digitalUnionId.equals("")) {
            // Field 16 needs a two-byte tag: 16 times 8 plus wire type 2 is 130, above the 127
            // that fits in one varint byte.
            output.writeString(16, this.digitalUnionId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each test mirrors one in writeTo; if they drift apart the cached size no longer matches
        // the bytes written and framing of this message breaks.
        int size = super.computeSerializedSize();
        if (this.userId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
        }
        if (this.userRemoteIp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.userRemoteIp);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (this.clientId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.clientId);
        }
        if (!this.appver.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.appver);
        }
        if (!this.sysver.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.sysver);
        }
        if (!this.mod.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.mod);
        }
        if (!this.location.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.location);
        }
        if (!this.net.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.net);
        }
        if (!this.ksLogId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.ksLogId);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.channel);
        }
        if (this.serverTimestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, this.serverTimestamp);
        }
        if (!this.serverInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.serverInfo);
        }
        if (!this.locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.locale);
        }
        if (this.userRemotePort != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, this.userRemotePort);
        }
        // Field 16 is last, so an empty value just returns the running total.
        if (this.digitalUnionId.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(16, this.digitalUnionId);
    }

    @Override
    public DSUserRecoClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Case values are wire tags, field number times 8 plus wire type: 8 is field 1 as a
        // varint, 26 is field 3 length-delimited, 120 is field 15 as a varint and 130 is field 16
        // length-delimited.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A field that appears again on the wire replaces the earlier value, since every
                // field here holds one value.
                case 8:
                    this.userId = input.readUInt64();
                    continue;
                case 16:
                    this.userRemoteIp = input.readUInt64();
                    continue;
                case 26:
                    this.deviceId = input.readString();
                    continue;
                case 32:
                    this.clientId = input.readUInt32();
                    continue;
                case 42:
                    this.appver = input.readString();
                    continue;
                case 50:
                    this.sysver = input.readString();
                    continue;
                case 58:
                    this.mod = input.readString();
                    continue;
                case 66:
                    this.location = input.readString();
                    continue;
                case 74:
                    this.net = input.readString();
                    continue;
                case 82:
                    this.ksLogId = input.readString();
                    continue;
                case 90:
                    this.channel = input.readString();
                    continue;
                case 96:
                    this.serverTimestamp = input.readUInt64();
                    continue;
                case 106:
                    this.serverInfo = input.readString();
                    continue;
                case 114:
                    this.locale = input.readString();
                    continue;
                case 120:
                    this.userRemotePort = input.readUInt32();
                    continue;
                case 130:
                    this.digitalUnionId = input.readString();
                    continue;
                // Tags not listed are skipped by the runtime; when it reports false, reading stops
                // and the message is returned as filled so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static DSUserRecoClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DSUserRecoClientInfo(), data);
    }

    public static DSUserRecoClientInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DSUserRecoClientInfo().mergeFrom(input);
    }
}
