/*
 * Carries shared photo metadata and encodes and decodes it in the protocol buffer wire format: an
 * author, latitude and longitude as text, a network type code and a time value. The constructor
 * runs clear() to set defaults. writeTo and computeSerializedSize apply identical skip-if-default
 * rules, so the computed size matches the written bytes. mergeFrom fills fields from tags until
 * the input ends.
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

public final class Common extends MessageNano {
    private static volatile Common[] _emptyArray;
    
    public String author;
    /**
     * Coordinates are kept as strings, so no numeric range or precision is applied here.
     */
    public String latitude;
    public String longitude;
    /**
     * Uses the NetworkType codes; mergeFrom keeps only 0, 1 or 2.
     */
    public int networkType;
    public long time;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
        
        int UNKNOWN = 0;
        int WIFI = 1;
        int CELLULAR = 2;
    }
    
    /**
     * Returns one shared zero-length array, built lazily under the library's init lock with a
     * second null check, so concurrent callers create at most one.
     */
    public static Common[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Common[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public Common() {
        clear();
    }
    
    public Common clear() {
        author = "";
        latitude = "";
        longitude = "";
        networkType = 0;
        time = 0L;
        // Clearing also invalidates the size cached by the base class.
        cachedSize = -1;
        return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings and zero numbers are not written; the strings must be non-null, since
        // equals is called on them.
        if (!this.author.equals("")) {
            output.writeString(1, this.author);
        }
        if (!this.latitude.equals("")) {
            output.writeString(2, this.latitude);
        }
        if (!this.longitude.equals("")) {
            output.writeString(3, this.longitude);
        }
        if (this.networkType != 0) {
            output.writeInt32(4, this.networkType);
        }
        if (this.time != 0L) {
            // Written as signed int64: a negative time becomes a 10-byte varint, while time 1
            // takes one data byte plus the one-byte tag.
            output.writeInt64(5, this.time);
        }
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.author);
        }
        if (!this.latitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.latitude);
        }
        if (!this.longitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.longitude);
        }
        if (this.networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.networkType);
        }
        if (this.time != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.time);
        }
        return size;
    }
    
    @Override
    public Common mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number and wire type: 10, 18 and 26 are fields 1 to 3 as
            // length-delimited values, 32 and 40 are fields 4 and 5 as varints, and 0 ends the
            // input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    this.author = input.readString();
                    break;
                }
                case 18: {
                    this.latitude = input.readString();
                    break;
                }
                case 26: {
                    this.longitude = input.readString();
                    break;
                }
                case 32: {
                    int value = input.readInt32();
                    // Values other than 0, 1 and 2 are read and discarded, keeping the previous
                    // networkType.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2: {
                            this.networkType = value;
                            break;
                        }
                    }
                    break;
                }
                case 40: {
                    this.time = input.readInt64();
                    break;
                }
            }
        }
    }
    
    /**
     * Parses a complete byte array into a new instance, throwing
     * InvalidProtocolBufferNanoException on malformed data.
     */
    public static Common parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Common(), data);
    }
    
    public static Common parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Common().mergeFrom(input);
    }
}
