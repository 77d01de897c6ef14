/*
 * Returns a list of SFCdnDownloadDetail records as repeated field 1, encoded and decoded with the
 * nano protobuf runtime. clear() points the list at the shared empty array from
 * SFCdnDownloadDetail. writeTo and computeSerializedSize walk it in the same order and skip null
 * slots. mergeFrom appends each run of decoded records after those already held, so parsing into a
 * non-empty object extends the list.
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
 * SfCdn的download 接口的返回值
 */
public final class SFCdnDownloadResponse extends MessageNano {
    private static volatile SFCdnDownloadResponse[] _emptyArray;
    public SFCdnDownloadDetail[] downloadDetail;

    /**
     * Creates a zero-length array once under the runtime's lazy-init lock, for callers that need
     * an empty SFCdnDownloadResponse[].
     */
    public static SFCdnDownloadResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SFCdnDownloadResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public SFCdnDownloadResponse() {
        clear();
    }

    public SFCdnDownloadResponse clear() {
        downloadDetail = SFCdnDownloadDetail.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null detail is written as its own length-prefixed field-1 record, in array
        // order.
        if (downloadDetail != null && downloadDetail.length > 0) {
            for (int i = 0; i < downloadDetail.length; i++) {
                if (downloadDetail[i] != null) {
                    output.writeMessage(1, downloadDetail[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (downloadDetail != null && downloadDetail.length > 0) {
            for (int i = 0; i < downloadDetail.length; i++) {
                if (downloadDetail[i] != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, downloadDetail[i]);
                }
            }
        }
        return size;
    }

    @Override
    public SFCdnDownloadResponse mergeFrom(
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
                    // Looks ahead to count consecutive tag-10 records without consuming input, so
                    // the array is resized once per run instead of once per record.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = downloadDetail == null ? 0 : downloadDetail.length;
                    // With 1 held detail and a run of 4, newArray gets 5 slots: index 0 is copied
                    // and indices 1 to 4 are decoded.
                    SFCdnDownloadDetail[] newArray = new SFCdnDownloadDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(downloadDetail, 0, newArray, 0, i);
                    }
                    // The loop stops one short so the last record's trailing tag is left for the
                    // outer readTag, which must see it to dispatch the next field.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SFCdnDownloadDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new SFCdnDownloadDetail();
                    input.readMessage(newArray[i]);
                    downloadDetail = newArray;
                    break;
                }
            }
        }

    }

    public static SFCdnDownloadResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SFCdnDownloadResponse(), data);
    }

    public static SFCdnDownloadResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SFCdnDownloadResponse().mergeFrom(input);
    }
}
