/*
 * Nests the LiveClip message inside an interface. LiveClip carries two unsigned 64-bit ids, a clip
 * type code and a double score, and moves them to and from the protocol buffer wire format.
 * clear() sets the defaults and is run by the constructor. writeTo and computeSerializedSize test
 * the same conditions field by field, so their results agree. mergeFrom decodes tags until the
 * input ends, and the parseFrom helpers run it on a fresh instance.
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

public interface PhotoLiveClip {
    final class LiveClip extends MessageNano {
        private static volatile LiveClip[] _emptyArray;
        
        /**
         * Both ids are sent as uint64, so a negative long is treated as a large unsigned value and
         * takes 10 varint bytes.
         */
        public long liveStreamId;
        public long liveStreamUserId;
        /**
         * One of the LiveClipType codes; decoding keeps only 0, 1 or 2.
         */
        public int type;
        public double musicStationScore;
        
        @Retention(RetentionPolicy.SOURCE)
        public @interface LiveClipType {
            
            int UNKNOWN = 0;
            int LIVE_WEB = 1;
            int SINGER = 2;
        }
        
        /**
         * Lazily creates one shared zero-length array under the library lock, re-checking null
         * inside so only one is ever stored.
         */
        public static LiveClip[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiveClip[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public LiveClip() {
            clear();
        }
        
        public LiveClip clear() {
            liveStreamId = 0L;
            liveStreamUserId = 0L;
            type = 0;
            musicStationScore = 0.0;
            // Marks the cached size as stale, so it is recomputed on the next query.
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.liveStreamId != 0L) {
                output.writeUInt64(1, this.liveStreamId);
            }
            if (this.liveStreamUserId != 0L) {
                output.writeUInt64(2, this.liveStreamUserId);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            // Bit patterns are compared instead of values, so -0.0 and NaN are written (their bits
            // differ from 0.0) while +0.0 is omitted. A written double costs 9 bytes: 1 tag byte
            // and 8 data bytes.
            if (Double.doubleToLongBits(this.musicStationScore) != Double.doubleToLongBits(0.0)) {
                output.writeDouble(4, this.musicStationScore);
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.liveStreamId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.liveStreamId);
            }
            if (this.liveStreamUserId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.liveStreamUserId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            // Uses the same bit test as writeTo, so the size counts -0.0 and NaN exactly when they
            // are written.
            if (Double.doubleToLongBits(this.musicStationScore) != Double.doubleToLongBits(0.0)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, this.musicStationScore);
            }
            return size;
        }
        
        @Override
        public LiveClip mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 33 is field 4 with wire type 1, a fixed 64-bit value that matches the
                // double; 8, 16 and 24 are fields 1 to 3 as varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8: {
                        this.liveStreamId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.liveStreamUserId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Unlisted codes are consumed and ignored, so type keeps its previous
                        // value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2: {
                                this.type = value;
                                break;
                            }
                        }
                        break;
                    }
                    case 33: {
                        this.musicStationScore = input.readDouble();
                        break;
                    }
                }
            }
        }
        
        /**
         * Decodes a whole byte array into a new LiveClip, throwing
         * InvalidProtocolBufferNanoException when the data is malformed.
         */
        public static LiveClip parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiveClip(), data);
        }
        
        public static LiveClip parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiveClip().mergeFrom(input);
        }
    }
}
