/*
 * A protobuf nano message with two optional fields: a 64-bit integer at field 1 and a byte array
 * at field 2. writeTo and computeSerializedSize both skip a field that holds its default (zero, or
 * an empty array), so the written bytes and the computed size always match. mergeFrom reads tags
 * until the input ends. The parseFrom helpers build a fresh instance and merge into it.
 */
package com.kuaishou.protobuf.pipeline.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface PipelineProto {
    final static class PipelineSegmentMetadata extends MessageNano {
        /**
         * Created once, on first use, under the shared nano lock; volatile lets other threads see
         * the finished array.
         */
        private static volatile PipelineSegmentMetadata[] _emptyArray;
        public static PipelineSegmentMetadata[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PipelineSegmentMetadata[0];
                    }
                }
            }
            return _emptyArray;
        }
        // optional int64 crc32 = 1;
        public long crc32;
        public byte[] editorSdkMetadata;
        public PipelineSegmentMetadata() {
            clear();
        }
        public PipelineSegmentMetadata clear() {
            crc32 = 0L;
            editorSdkMetadata = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached size as unknown, so a size computed before the reset is not
            // reused.
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (crc32 != 0L) {
                output.writeInt64(1, crc32);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset, not just
            // the shared EMPTY_BYTES instance.
            if (!Arrays.equals(editorSdkMetadata, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, editorSdkMetadata);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (crc32 != 0L) {
                // For example, crc32 = 5 adds 2 bytes: one for tag 8 and one for the varint 5.
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, crc32);
            }
            if (!Arrays.equals(editorSdkMetadata, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, editorSdkMetadata);
            }
            return size;
        }

        @Override
        public PipelineSegmentMetadata mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input has ended.
                    case 0:
                        return this;
                    default: {
                        // An unknown field is skipped and dropped; a false result stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 is field 1 with varint wire type (1 << 3 | 0); 18 is field 2,
                    // length-delimited (2 << 3 | 2).
                    case 8: {
                        crc32 = input.readInt64();
                        break;
                    }
                    case 18: {
                        // If field 2 appears twice, the later value replaces the earlier one.
                        editorSdkMetadata = input.readBytes();
                        break;
                    }
                }
            }
        }
        public static PipelineSegmentMetadata parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed data raises InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new PipelineSegmentMetadata(), data);
        }

        public static PipelineSegmentMetadata parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new PipelineSegmentMetadata().mergeFrom(input);
        }
    }

}
