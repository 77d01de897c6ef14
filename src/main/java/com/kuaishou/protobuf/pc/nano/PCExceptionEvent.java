/*
 * Holds one client event record and converts it to and from the protocol buffer wire format
 * through the nano runtime. The record has a type code, two ids, several version and message
 * strings, a file key, a timestamp and an application name. The constructor runs clear(), which
 * sets every field to its zero or empty default, so a new instance is ready to write. writeTo and
 * computeSerializedSize skip exactly the same default-valued fields, so the reported size matches
 * the bytes written. mergeFrom reads tags until the input ends, and the parseFrom helpers start it
 * on a fresh instance.
 */
package com.kuaishou.protobuf.pc.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PCExceptionEvent extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; it is volatile so the null check outside
     * the lock sees a fully built array.
     */
    private static volatile PCExceptionEvent[] _emptyArray;
    
    /**
     * Holds one of the Type codes; mergeFrom accepts only 0 to 3, but direct assignment is not
     * checked.
     */
    public int type;
    public long userId;
    public String deviceId;
    public String version;
    public String systemVersion;
    public String exceptionMessage;
    public String fileKey;
    public long timestamp;
    public String application;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        
        int UNKNOWN = 0;
        int CRASH = 1;
        int EXCEPTION = 2;
        int LAUNCH = 3;
    }
    
    /**
     * Double-checked locking: the lock is taken only while the array is still null, and the second
     * check stops two racing callers from each creating one.
     */
    public static PCExceptionEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PCExceptionEvent[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public PCExceptionEvent() {
        clear();
    }
    
    public PCExceptionEvent clear() {
        type = 0;
        userId = 0L;
        deviceId = "";
        version = "";
        systemVersion = "";
        exceptionMessage = "";
        fileKey = "";
        timestamp = 0L;
        application = "";
        // -1 marks the size as not yet computed, so the next size query runs computeSerializedSize
        // again.
        cachedSize = -1;
        return this;
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero and empty values are omitted, so a field left at its default produces no bytes and
        // parses back as the default. String fields must be non-null here, because equals is
        // called on them.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (this.userId != 0L) {
            output.writeUInt64(2, this.userId);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(3, this.deviceId);
        }
        if (!this.version.equals("")) {
            output.writeString(4, this.version);
        }
        if (!this.systemVersion.equals("")) {
            output.writeString(5, this.systemVersion);
        }
        if (!this.exceptionMessage.equals("")) {
            output.writeString(6, this.exceptionMessage);
        }
        if (!this.fileKey.equals("")) {
            output.writeString(7, this.fileKey);
        }
        if (this.timestamp != 0L) {
            output.writeUInt64(8, this.timestamp);
        }
        if (!this.application.equals("")) {
            output.writeString(9, this.application);
        }
        super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
        // Each size step mirrors one write step with the same condition; for example, type 2 adds
        // one tag byte and one varint byte, 2 bytes in total.
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.userId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.userId);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.version);
        }
        if (!this.systemVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.systemVersion);
        }
        if (!this.exceptionMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.exceptionMessage);
        }
        if (!this.fileKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.fileKey);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.timestamp);
        }
        if (!this.application.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.application);
        }
        return size;
    }
    
    @Override
    public PCExceptionEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 as a varint, 26 is field 3 length-delimited, and 64 is field 8 as a varint. A tag
            // of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped; a false result ends this message, as when an
                    // end-group tag is met.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8: {
                    int value = input.readInt32();
                    // Codes outside 0 to 3 are consumed but dropped, leaving type at its earlier
                    // value; for example, reading 7 after 2 keeps 2.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3: {
                            this.type = value;
                            break;
                        }
                    }
                    break;
                }
                case 16: {
                    // A field that occurs more than once is overwritten each time, so the last
                    // value read wins.
                    this.userId = input.readUInt64();
                    break;
                }
                case 26: {
                    this.deviceId = input.readString();
                    break;
                }
                case 34: {
                    this.version = input.readString();
                    break;
                }
                case 42: {
                    this.systemVersion = input.readString();
                    break;
                }
                case 50: {
                    this.exceptionMessage = input.readString();
                    break;
                }
                case 58: {
                    this.fileKey = input.readString();
                    break;
                }
                case 64: {
                    this.timestamp = input.readUInt64();
                    break;
                }
                case 74: {
                    this.application = input.readString();
                    break;
                }
            }
        }
    }
    
    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static PCExceptionEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PCExceptionEvent(), data);
    }
    
    /**
     * Reads until the stream ends or an end-group tag appears, so the caller must bound the input
     * to this one message.
     */
    public static PCExceptionEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PCExceptionEvent().mergeFrom(input);
    }
}
