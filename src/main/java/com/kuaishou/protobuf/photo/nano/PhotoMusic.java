/*
 * Defines a music message of ten scalar fields (strings, a type code and three 64-bit numbers)
 * with protobuf nano encoding. A field equal to its default ("" or 0) is skipped both when writing
 * and when sizing, so writeTo and computeSerializedSize must list the same fields under numbers 1
 * to 10. mergeFrom reads tag by tag, and a later value for a field overwrites an earlier one. A
 * type code is kept only if it matches one of the Type constants. The constructor runs clear, so
 * no string field starts null.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PhotoMusic {
    /**
     * One music entry, stored in proto3 style: a default value and an unset value encode the same
     * way, which is no bytes at all.
     */
    public static final class Music extends MessageNano {
        /**
         * String fields must stay non-null, because writeTo and computeSerializedSize call equals
         * on them; "" stands for unset.
         */
        public String id;
        public String name;
        public String url;
        public String artist;
        /**
         * Holds a Type code; 0 (UNKNOWN) is the default and is never written.
         */
        public int type;
        /**
         * Written as an int64 varint, so a negative value takes ten bytes plus its tag.
         */
        public long channelId;
        public long usedStart;
        public long usedDuration;
        public String tagSourcePhotoId;
        public String expTag;

        private static volatile Music[] _emptyArray;

        public static Music[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Music[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Music() {
            clear();
        }

        /**
         * Restores every default and invalidates the cached size; it returns this so calls can
         * chain.
         */
        public Music clear() {
            id = "";
            name = "";
            url = "";
            artist = "";
            type = 0;
            channelId = 0L;
            usedStart = 0L;
            usedDuration = 0L;
            tagSourcePhotoId = "";
            expTag = "";
            // -1 forces the size to be recomputed before the next use.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each field is compared with its default, and only a field that differs is written.
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (!artist.equals("")) {
                output.writeString(4, artist);
            }
            // A zero type is left out, so after a round trip UNKNOWN reads back as the default
            // rather than as a written value.
            if (type != 0) {
                output.writeInt32(5, type);
            }
            if (channelId != 0L) {
                output.writeInt64(6, channelId);
            }
            if (usedStart != 0L) {
                output.writeInt64(7, usedStart);
            }
            if (usedDuration != 0L) {
                output.writeInt64(8, usedDuration);
            }
            if (!tagSourcePhotoId.equals("")) {
                output.writeString(9, tagSourcePhotoId);
            }
            if (!expTag.equals("")) {
                output.writeString(10, expTag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: id "ab" adds computeStringSize(1, "ab") = 1 tag byte + 1 length byte + 2 =
            // 4 bytes, and type BGM adds 1 + 1 = 2 bytes.
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (!artist.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, artist);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, type);
            }
            if (channelId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, channelId);
            }
            if (usedStart != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, usedStart);
            }
            if (usedDuration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, usedDuration);
            }
            if (!tagSourcePhotoId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, tagSourcePhotoId);
            }
            if (!expTag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, expTag);
            }
            return size;
        }

        @Override
        public Music mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0 at end of input; each tag is field number << 3 | wire
            // type.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unrecognised tag is skipped; a false result, as for an end-group tag,
                        // stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        id = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        url = input.readString();
                        break;
                    }
                    case 34: {
                        artist = input.readString();
                        break;
                    }
                    // Tag 40 is field 5 as a varint (5 << 3 | 0).
                    case 40: {
                        int value = input.readInt32();
                        // Only codes 0 to 9 are stored; any other value is consumed and dropped.
                        // For example, reading 12 while type holds 3 leaves type at 3.
                        switch (value) {
                            case Type.UNKNOWN:
                            case Type.BGM:
                            case Type.KARA:
                            case Type.LIP:
                            case Type.ELECTRICAL:
                            case Type.BAIDU:
                            case Type.LOCAL:
                            case Type.ORIGINAL:
                            case Type.COVER:
                            case Type.SOUND_TRACK: {
                                type = value;
                                break;
                            }
                        }
                        break;
                    }
                    // Tags 48, 56 and 64 are varint fields 6, 7 and 8, each read as a signed
                    // 64-bit value.
                    case 48: {
                        channelId = input.readInt64();
                        break;
                    }
                    case 56: {
                        usedStart = input.readInt64();
                        break;
                    }
                    case 64: {
                        usedDuration = input.readInt64();
                        break;
                    }
                    // Tags 74 and 82 are length-delimited fields 9 and 10.
                    case 74: {
                        tagSourcePhotoId = input.readString();
                        break;
                    }
                    case 82: {
                        expTag = input.readString();
                        break;
                    }
                }
            }
        }

        public static Music parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed
            // message.
            return MessageNano.mergeFrom(new Music(), data);
        }

        public static Music parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new Music().mergeFrom(input);
        }

        /**
         * Source-only annotation that groups the valid type codes; nothing checks it at runtime,
         * so mergeFrom filters the values itself.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int BGM = 1;
            int KARA = 2;
            int LIP = 3;
            int ELECTRICAL = 4;
            int BAIDU = 5;
            int LOCAL = 6;
            int ORIGINAL = 7;
            int COVER = 8;
            int SOUND_TRACK = 9;
        }
    }
}
