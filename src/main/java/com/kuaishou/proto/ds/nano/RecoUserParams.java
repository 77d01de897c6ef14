/*
 * Describes a recommended user with three string ids, a numeric index, a list of nested photo
 * messages and a follow-location code, carried in the protobuf nano wire format. writeTo emits
 * each field only when it is non-default and writes one length-prefixed entry per non-null photo,
 * while computeSerializedSize applies the same tests. mergeFrom appends photos to any already
 * held, keeps the follow-location code only between 0 and 4, and skips undefined fields.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecoUserParams extends MessageNano{

//-------------------------------object----------------------------------

    private static volatile RecoUserParams[] _emptyArray;
    /**
     * Lazily creates the shared zero-length array under the library-wide lock, re-checking inside
     * it.
     */
    public static RecoUserParams[] emptyArray(){
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null){
                    _emptyArray = new RecoUserParams[0];
                }
            }
        }
        return _emptyArray;
    }

//------------------------------member---------------------------------------

    public String recoUserId;
    public String profileUserId;
    public String recoOpenLocation;
    /**
     * The constructor's clear call also sets this to 0.
     */
    public int index = 0;
    public RepresentPhoto[] photo;
    public int followLocation;

//---------------------------------core-fun---------------------------------

    public RecoUserParams(){
        clear();
    }

    public RecoUserParams clear(){
        recoUserId = "";
        profileUserId = "";
        recoOpenLocation = "";
        index = 0;
        // Uses the shared empty array, so an absent list is empty rather than null and allocates
        // nothing.
        photo = RepresentPhoto.emptyArray();
        followLocation = 0;

        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)throws IOException{
        if (!recoUserId.equals("")){
            output.writeString(1, recoUserId);
        }
        if (!profileUserId.equals("")){
            output.writeString(2, profileUserId);
        }
        if (!recoOpenLocation.equals("")){
            output.writeString(3, recoOpenLocation);
        }
        if (index != 0){
            output.writeInt32(4, index);
        }
        if (photo != null && photo.length > 0){
            for (int i = 0;i < photo.length;i++){
                RepresentPhoto item = photo[i];
                // Null slots are skipped here and in computeSerializedSize alike, so the count
                // stays equal to the bytes written.
                if (item != null){
                    output.writeMessage(5, item);
                }
            }
        }
        if (followLocation != 0){
            output.writeInt32(6, followLocation);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize(){
        int computedSize = super.computeSerializedSize();
        if (!recoUserId.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(1, recoUserId);
        }
        if (!profileUserId.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(2, profileUserId);
        }
        if (!recoOpenLocation.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(3, recoOpenLocation);
        }
        if (index != 0){
            computedSize += CodedOutputByteBufferNano.computeInt32Size(4, index);
        }
        if (photo != null && photo.length > 0){
            for (int i = 0;i < photo.length;i++){
                RepresentPhoto item = photo[i];
                if (item != null){
                    computedSize += CodedOutputByteBufferNano.computeMessageSize(5, item);
                }
            }
        }
        if (followLocation != 0){
            computedSize += CodedOutputByteBufferNano.computeInt32Size(6, followLocation);
        }
        return computedSize;
    }

    public RecoUserParams mergeFrom(CodedInputByteBufferNano input)throws IOException{
        while (true){
            // Tags follow field << 3 | wire type: 10, 18, 26 and 42 are fields 1, 2, 3 and 5
            // length-delimited, while 32 and 48 are fields 4 and 6 as varints.
            int tag = input.readTag();
            switch (tag){
                case 0:
                    return this;
                case 10:{
                    recoUserId = input.readString();
                    break;
                }
                case 18:{
                    profileUserId = input.readString();
                    break;
                }
                case 26:{
                    recoOpenLocation = input.readString();
                    break;
                }
                case 32:{
                    index = input.readInt32();
                    break;
                }
                case 42:{
                    // Counts the consecutive tag-42 entries from here, the current one included,
                    // and rewinds so none is consumed yet.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,42);
                    int i = photo == null ? 0 : photo.length;
                    RepresentPhoto[] newBuffer = new RepresentPhoto[i + arrayLength];
                    if (i != 0){
                        System.arraycopy(photo,0,newBuffer,0,i);
                    }
                    // Each slot gets a new instance filled by readMessage, then the following tag
                    // 42 is consumed. With 1 photo held and 3 entries found the array has 4 slots,
                    // and this loop fills slots 1 and 2.
                    for (;i < newBuffer.length - 1;i++){
                        newBuffer[i] = new RepresentPhoto();
                        input.readMessage(newBuffer[i]);
                        input.readTag();
                    }
                    // Slot 3 in the example is read without consuming the next tag, leaving it for
                    // the outer readTag.
                    newBuffer[i] = new RepresentPhoto();
                    input.readMessage(newBuffer[i]);
                    photo = newBuffer;
                    break;
                }
                case 48:{
                    // unknown enum values are ignored
                    int location = input.readInt32();
                    // Value 3 is stored; 5 or a negative value leaves followLocation unchanged
                    // after its varint is consumed.
                    switch (location){
                        case 0:case 1:
                        case 2:case 3:
                        case 4:{
                            followLocation = location;
                            break;
                        }
                    }
                    break;
                }
                default:{
                    // Skips undefined fields; false ends parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input,tag)){
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array; malformed input raises InvalidProtocolBufferNanoException.
     */
    public static RecoUserParams parseFrom(byte[] data)throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecoUserParams(),data);
    }

    public static RecoUserParams parseFrom(CodedInputByteBufferNano input)throws IOException{
        return new RecoUserParams().mergeFrom(input);
    }
}
