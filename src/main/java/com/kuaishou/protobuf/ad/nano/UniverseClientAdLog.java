/*
 * Carries two 64-bit values, two strings and four 32-bit values, and moves them to and from the
 * protobuf wire format with the nano runtime. writeTo and computeSerializedSize check the same
 * eight fields in the same order, skipping any field left at zero or the empty string. mergeFrom
 * stores every value it reads without a range check, and the parseFrom helpers merge into a new
 * instance.
 */
package com.kuaishou.protobuf.ad.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UniverseClientAdLog extends MessageNano {
    /**
     * The same lazily built shared empty array as in ClientParams, guarded by the shared nano init
     * lock.
     */
    private static volatile UniverseClientAdLog[] _emptyArray;
    public int action;
    public int adPos;
    public String extField;
    public int gridPos;
    public String gridUnitId;
    public long pageId;
    public long subPageId;
    public int type;

    public static UniverseClientAdLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UniverseClientAdLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public UniverseClientAdLog() {
        clear();
    }

    public UniverseClientAdLog clear() {
        this.pageId = 0;
        this.subPageId = 0;
        this.gridUnitId = "";
        this.gridPos = 0;
        this.adPos = 0;
        this.action = 0;
        this.type = 0;
        // Both strings must stay non-null, because writeTo and computeSerializedSize call equals
        // on them.
        this.extField = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // int64 fields use plain varints, so a negative value costs ten bytes after its one-byte
        // tag, while 300, for example, costs two.
        if (this.pageId != 0) {
            output.writeInt64(1, this.pageId);
        }
        if (this.subPageId != 0) {
            output.writeInt64(2, this.subPageId);
        }
        if (!this.gridUnitId.equals("")) {
            output.writeString(3, this.gridUnitId);
        }
        if (this.gridPos != 0) {
            output.writeInt32(4, this.gridPos);
        }
        if (this.adPos != 0) {
            output.writeInt32(5, this.adPos);
        }
        if (this.action != 0) {
            output.writeInt32(6, this.action);
        }
        if (this.type != 0) {
            output.writeInt32(7, this.type);
        }
        if (!this.extField.equals("")) {
            output.writeString(8, this.extField);
        }
        super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; the final string returns early when empty, which gives the
     * same total as skipping it.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.pageId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.pageId);
        }
        if (this.subPageId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.subPageId);
        }
        if (!this.gridUnitId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.gridUnitId);
        }
        if (this.gridPos != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.gridPos);
        }
        if (this.adPos != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.adPos);
        }
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.action);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.type);
        }
        if (this.extField.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(8, this.extField);
    }

    /**
     * No integer is checked against an allowed set here; any int32 or int64 read is stored as it
     * is. Fields missing from the input keep their current values.
     */
    public UniverseClientAdLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.pageId = input.readInt64();
                    break;
                case 16:
                    this.subPageId = input.readInt64();
                    break;
                // 26 is field 3 with wire type 2 (3*8+2), a length-delimited string; 66 below is
                // field 8 encoded the same way.
                case 26:
                    this.gridUnitId = input.readString();
                    break;
                case 32:
                    this.gridPos = input.readInt32();
                    break;
                case 40:
                    this.adPos = input.readInt32();
                    break;
                case 48:
                    this.action = input.readInt32();
                    break;
                case 56:
                    this.type = input.readInt32();
                    break;
                case 66:
                    this.extField = input.readString();
                    break;
                default:
                    // Unknown tags are skipped and discarded; a false result means an end-group
                    // tag, so parsing stops and returns what was read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static UniverseClientAdLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UniverseClientAdLog(), data);
    }

    public static UniverseClientAdLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UniverseClientAdLog().mergeFrom(input);
    }
}
