/*
 * Records one CDN download attempt as a resource URL (field 1) and an int result code (field 2),
 * with nano protobuf encode and decode. An empty URL and a zero code count as absent: writeTo and
 * computeSerializedSize skip them under the same tests. mergeFrom overwrites only what it finds
 * and leaves clear()'s defaults otherwise. SFCdnDownloadResponse holds a list of these.
 */
package com.kuaishou.sf2018.upload.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * SfCdn的download接口参数
 */
public final class SFCdnDownloadDetail extends MessageNano {
    private static volatile SFCdnDownloadDetail[] _emptyArray;
    /**
     * 下载的URL
     */
    public String resourceUrl;
    /**
     * 请求返回码
     */
    public int code;

    public static SFCdnDownloadDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SFCdnDownloadDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public SFCdnDownloadDetail() {
        clear();
    }

    public SFCdnDownloadDetail clear() {
        resourceUrl = "";
        code = 0;
        // Marks the cached size stale so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.resourceUrl.equals("")) {
            output.writeString(1, this.resourceUrl);
        }
        // code is a signed int32 varint, so a negative code takes ten bytes on the wire.
        if (this.code != 0) {
            output.writeInt32(2, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.resourceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.resourceUrl);
        }
        // For example, code 200 needs two varint bytes plus one tag byte, adding 3.
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.code);
        }
        return size;
    }

    @Override
    public SFCdnDownloadDetail mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 length-delimited and 16 is field 2 as a varint; unrecognised
            // fields are skipped and lost, and an end-group tag or end of input returns the
            // object.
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
                    this.resourceUrl = input.readString();
                    break;
                }
                case 16: {
                    this.code = input.readInt32();
                    break;
                }
            }
        }
    }

    public static SFCdnDownloadDetail parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SFCdnDownloadDetail(), data);
    }

    public static SFCdnDownloadDetail parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SFCdnDownloadDetail().mergeFrom(input);
    }
}
