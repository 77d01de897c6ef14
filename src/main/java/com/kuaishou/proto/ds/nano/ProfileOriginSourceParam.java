/*
 * Holds a source code plus up to five nested parameter messages, one per kind of origin, and moves
 * them through the protobuf nano wire format. Each nested message is written only when non-null,
 * and computeSerializedSize checks the same conditions. mergeFrom reads tags until end of input:
 * it keeps the source code only when it is between 0 and 17, and it creates each nested message on
 * first sight and merges into it on later occurrences.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProfileOriginSourceParam extends MessageNano {

//-------------------------------object----------------------------------

    private static volatile ProfileOriginSourceParam[] _emptyArray;
    /**
     * Lazily creates one shared zero-length array; the volatile field and the second check under
     * the library lock keep concurrent first calls consistent.
     */
    public static ProfileOriginSourceParam[] emptyArray(){
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null){
                    _emptyArray = new ProfileOriginSourceParam[0];
                }
            }
        }
        return _emptyArray;
    }

//------------------------------member---------------------------------------
    public int source;
    public LiveStreamParam liveStreamParam;
    public PhotoParam photoParam;
    public UserSearchParam userSearchParam;
    public PymkParam pymkParam;
    public OtherSourceParam otherSourceParam;

//---------------------------------core-fun---------------------------------

    public ProfileOriginSourceParam(){
        clear();
    }

    public ProfileOriginSourceParam clear(){
        source = 0;
        // Nested messages reset to null, so clear drops them rather than clearing them in place.
        liveStreamParam = null;
        photoParam = null;
        userSearchParam = null;
        pymkParam = null;
        otherSourceParam = null;

        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)throws IOException{
        if (source != 0){
            output.writeInt32(1, source);
        }
        // Each nested message is written with a length prefix under tags 18 through 50 (fields 2
        // to 6, wire type 2), in field-number order.
        if (liveStreamParam != null){
            output.writeMessage(2, liveStreamParam);
        }
        if (photoParam != null){
            output.writeMessage(3, photoParam);
        }
        if (userSearchParam != null){
            output.writeMessage(4, userSearchParam);
        }
        if (pymkParam != null){
            output.writeMessage(5, pymkParam);
        }
        if (otherSourceParam != null){
            output.writeMessage(6, otherSourceParam);
        }
        super.writeTo(output);
    }

    /**
     * Must mirror writeTo field by field; computeMessageSize counts the tag, the length prefix and
     * the nested message's own size.
     */
    protected int computeSerializedSize(){
        int computedSize = super.computeSerializedSize();
        if (source != 0){
            computedSize += CodedOutputByteBufferNano.computeInt32Size(1, source);
        }
        if (liveStreamParam != null){
            computedSize += CodedOutputByteBufferNano.computeMessageSize(2, liveStreamParam);
        }
        if (photoParam != null){
            computedSize += CodedOutputByteBufferNano.computeMessageSize(3, photoParam);
        }
        if (userSearchParam != null){
            computedSize += CodedOutputByteBufferNano.computeMessageSize(4, userSearchParam);
        }
        if (pymkParam != null){
            computedSize += CodedOutputByteBufferNano.computeMessageSize(5, pymkParam);
        }
        if (otherSourceParam != null){
            computedSize += CodedOutputByteBufferNano.computeMessageSize(6, otherSourceParam);
        }
        return computedSize;
    }

    public ProfileOriginSourceParam mergeFrom(CodedInputByteBufferNano input)throws IOException{
        while (true){
            // Tag values follow field << 3 | wire type: 8 is field 1 as a varint, and 18 is field
            // 2 length-delimited (2 << 3 | 2).
            int tag = input.readTag();
            switch (tag){
                case 0:
                    return this;
                case 8:{
                    // unknown enum values are ignored
                    int source = input.readInt32();
                    // A value of 5 is stored; a value of 18 or a negative one leaves this.source
                    // as it was, while its varint is still consumed.
                    switch (source){
                        case 0:case 1:case 2:case 3:case 4:case 5:
                        case 6:case 7:case 8:case 9:case 10:
                        case 11:case 12:case 13:case 14:case 15:
                        case 16:case 17:{
                            this.source = source;
                            break;
                        }
                    }
                    break;
                }
                case 18:{
                    // Reuses an existing instance so that a repeated field 2 merges into it, as
                    // protobuf merging requires, rather than replacing it.
                    if (liveStreamParam == null){
                        liveStreamParam = new LiveStreamParam();
                    }
                    // readMessage reads the length prefix and limits the nested parse to that many
                    // bytes.
                    input.readMessage(liveStreamParam);
                    break;
                }
                case 26:{
                    if (photoParam == null){
                        photoParam = new PhotoParam();
                    }
                    input.readMessage(photoParam);
                    break;
                }
                case 34:{
                    if (userSearchParam == null){
                        userSearchParam = new UserSearchParam();
                    }
                    input.readMessage(userSearchParam);
                    break;
                }
                case 42:{
                    if (pymkParam == null){
                        pymkParam = new PymkParam();
                    }
                    input.readMessage(pymkParam);
                    break;
                }
                case 50:{
                    if (otherSourceParam == null){
                        otherSourceParam = new OtherSourceParam();
                    }
                    input.readMessage(otherSourceParam);
                    break;
                }
                default:{
                    // Skips a field this message does not define; false stops parsing and returns
                    // what was read so far.
                    if (!WireFormatNano.parseUnknownField(input,tag)){
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ProfileOriginSourceParam parseFrom(byte[] data)throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProfileOriginSourceParam(),data);
    }

    public static ProfileOriginSourceParam parseFrom(CodedInputByteBufferNano input)throws IOException{
        return new ProfileOriginSourceParam().mergeFrom(input);
    }
    
}
