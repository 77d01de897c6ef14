/*
 * Defines a share message made of a page string and three boolean flags, encoded with protobuf
 * nano. writeTo and computeSerializedSize skip an empty string and any false flag, and must cover
 * the same fields numbered 1 to 4. A true flag costs two bytes: one tag byte and one varint byte.
 * mergeFrom reads tag by tag, and the last value seen for a field wins. The constructor runs
 * clear, so fromPage starts as "" rather than null.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PhotoShare {
    public static final class Share extends MessageNano {
        /**
         * Must stay non-null, since the write and size methods call equals on it; "" means unset.
         */
        public String fromPage;
        /**
         * False is the default and is never written, so an explicit false cannot be told apart
         * from unset.
         */
        public boolean magicFaceTagEnabled;
        public boolean musicTagEnabled;
        public boolean sameFrameEnabled;

        private static volatile Share[] _emptyArray;

        public static Share[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Share[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Share() {
            clear();
        }

        public Share clear() {
            fromPage = "";
            magicFaceTagEnabled = false;
            musicTagEnabled = false;
            sameFrameEnabled = false;
            // -1 marks the cached size as stale so it is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending number order, each only when it differs from its
            // default.
            if (!fromPage.equals("")) {
                output.writeString(1, fromPage);
            }
            // Only a true flag reaches the output, so writeBool here always writes the value 1.
            if (magicFaceTagEnabled) {
                output.writeBool(2, magicFaceTagEnabled);
            }
            if (musicTagEnabled) {
                output.writeBool(3, musicTagEnabled);
            }
            if (sameFrameEnabled) {
                output.writeBool(4, sameFrameEnabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: fromPage "x" with only musicTagEnabled true gives (1 + 1 + 1) + (1 + 1) = 5
            // bytes. These branches must match writeTo.
            int size = super.computeSerializedSize();
            if (!fromPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, fromPage);
            }
            if (magicFaceTagEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, magicFaceTagEnabled);
            }
            if (musicTagEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, musicTagEnabled);
            }
            if (sameFrameEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, sameFrameEnabled);
            }
            return size;
        }

        @Override
        public Share mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Runs until readTag returns 0 at end of input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unknown tag is skipped; a false result, such as for an end-group tag,
                        // ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        fromPage = input.readString();
                        break;
                    }
                    // Tags 16, 24 and 32 are varint fields 2, 3 and 4; a later occurrence
                    // overwrites the earlier value.
                    case 16: {
                        magicFaceTagEnabled = input.readBool();
                        break;
                    }
                    case 24: {
                        musicTagEnabled = input.readBool();
                        break;
                    }
                    case 32: {
                        sameFrameEnabled = input.readBool();
                        break;
                    }
                }
            }
        }

        public static Share parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            // The byte array must hold one complete message, or InvalidProtocolBufferNanoException
            // is thrown.
            return MessageNano.mergeFrom(new Share(), data);
        }

        public static Share parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Parses into a fresh instance, so fields absent from the input keep their defaults.
            return new Share().mergeFrom(input);
        }
    }
}
