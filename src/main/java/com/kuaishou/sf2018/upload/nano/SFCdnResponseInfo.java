/*
 * Captures the outcome of one CDN request in nano protobuf form: status code, body text, elapsed
 * cost, string-to-string response headers, and a client-side error code and message. clear() sets
 * numbers to 0, strings to empty and the header map to null. writeTo and computeSerializedSize
 * emit fields 1 to 6 in order, skipping defaults and a null map, and must keep the same tests.
 * mergeFrom overlays decoded fields and adds each header entry to the map as it is read.
 */
package com.kuaishou.sf2018.upload.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class SFCdnResponseInfo extends MessageNano {
    private static volatile SFCdnResponseInfo[] _emptyArray;
    /**
     * 响应码
     */
    public int responseCode;
    /**
     * 返回的内容
     */
    public String responseContent;
    /**
     * 请求花费时间
     */
    public int cost;
    /**
     * 返回的头信息
     */
    public Map<java.lang.String, java.lang.String> responseHeader;
    /**
     * 客户端错误码
     */
    public int clientErrCode;
    /**
     * 客户端错误信息
     */
    public String clientErrMsg;

    public static SFCdnResponseInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SFCdnResponseInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public SFCdnResponseInfo() {
        clear();
    }

    public SFCdnResponseInfo clear() {
        responseCode = 0;
        responseContent = "";
        cost = 0;
        // A null header map means no field-4 entries; mergeFrom creates the map only when the
        // first entry arrives.
        responseHeader = null;
        clientErrCode = 0;
        clientErrMsg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The three int counters go out as unsigned 32-bit varints, so a negative int costs five
        // bytes and reads back as the same bits; responseCode 404 takes two varint bytes plus a
        // tag byte.
        if (this.responseCode != 0) {
            output.writeUInt32(1, this.responseCode);
        }
        if (!this.responseContent.equals("")) {
            output.writeString(2, this.responseContent);
        }
        if (this.cost != 0) {
            output.writeUInt32(3, this.cost);
        }
        if (responseHeader != null) {
            // Each map entry is written as a field-4 nested record; the two 9s are the key and
            // value type codes, equal here because both sides are strings.
            InternalNano.serializeMapField(output, this.responseHeader,
                    4, 9, 9);
        }
        if (this.clientErrCode != 0) {
            output.writeUInt32(5, this.clientErrCode);
        }
        if (!this.clientErrMsg.equals("")) {
            output.writeString(6, this.clientErrMsg);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.responseCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.responseCode);
        }
        if (!this.responseContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.responseContent);
        }
        if (this.cost != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.cost);
        }
        if (this.responseHeader != null) {
            // Uses the same field number and type codes as writeTo so the computed size matches
            // the entries written.
            size += InternalNano.computeMapFieldSize(this.responseHeader,
                    4, 9, 9);
        }
        if (this.clientErrCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.clientErrCode);
        }
        if (!this.clientErrMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.clientErrMsg);
        }
        return size;
    }

    @Override
    public SFCdnResponseInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // The factory is fetched once per parse and creates responseHeader if it is still null
        // when a field-4 entry arrives.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
                case 8: {
                    this.responseCode = input.readUInt32();
                    break;
                }
                case 18: {
                    this.responseContent = input.readString();
                    break;
                }
                case 24: {
                    this.cost = input.readUInt32();
                    break;
                }
                case 34: {
                    // Reads one pair whose inner tags are 10 (key, field 1) and 18 (value, field
                    // 2), puts it into the map and returns that map, so a duplicate key keeps the
                    // later value.
                    this.responseHeader = InternalNano.mergeMapEntry(input, responseHeader, mapFactory,
                            9,
                            9,
                            null,
                            10,
                            18);
                    break;
                }
                case 40: {
                    this.clientErrCode = input.readUInt32();
                    break;
                }
                case 50: {
                    this.clientErrMsg = input.readString();
                    break;
                }
            }
        }
    }

    public static SFCdnResponseInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SFCdnResponseInfo(), data);
    }

    public static SFCdnResponseInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SFCdnResponseInfo().mergeFrom(input);
    }
}
