/*
 * Holds a photo's two numeric ids, a list of unsigned 32-bit page codes and two string ids, and
 * converts them to and from the protobuf nano wire format. writeTo skips every field that holds
 * its default, and computeSerializedSize applies the same tests so its count matches the bytes
 * written. mergeFrom reads tags until end of input and appends field 3 values to any already held,
 * whether they arrive one per tag or packed.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoParam extends MessageNano{

//-------------------------------object----------------------------------

    private static volatile PhotoParam[] _emptyArray;
    /**
     * Double-checked lazy init: the volatile field and the second check under the shared lock make
     * concurrent first calls publish a single array.
     */
    public static PhotoParam[] emptyArray(){
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null){
                    _emptyArray = new PhotoParam[0];
                }
            }
        }
        return _emptyArray;
    }

//------------------------------member---------------------------------------

    public long photoId;
    public long authorId;
    public int[] sourcePage;
    public String sPhotoId;
    public String sAuthorId;

//---------------------------------core-fun---------------------------------

    public PhotoParam(){
        clear();
    }

    public PhotoParam clear(){
        photoId = 0L;
        authorId = 0L;
        sourcePage =WireFormatNano.EMPTY_INT_ARRAY;
        sPhotoId = "";
        sAuthorId = "";

        // Invalidates the cached serialized size so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)throws IOException{
        if (photoId != 0L){
            output.writeUInt64(1,photoId);
        }
        if (authorId != 0L){
            output.writeUInt64(2,authorId);
        }
        if (sourcePage!=null && sourcePage.length>0){
            // Unpacked form: every value gets its own tag 24, which mergeFrom reads back through
            // case 24.
            for (int i=0;i<sourcePage.length;i++){
                output.writeUInt32(3,sourcePage[i]);
            }
        }
        if (!sPhotoId.equals("")){
            output.writeString(4,sPhotoId);
        }
        if (!sAuthorId.equals("")){
            output.writeString(5,sAuthorId);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize(){
        int computedSize = super.computeSerializedSize();
        if (photoId != 0L){
            computedSize += CodedOutputByteBufferNano.computeUInt64Size(1,photoId);
        }
        if (authorId != 0L){
            computedSize += CodedOutputByteBufferNano.computeUInt64Size(2,authorId);
        }
        if (sourcePage!=null && sourcePage.length>0){
            int dataSize = 0;
            for (int i=0;i<sourcePage.length;i++){
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(sourcePage[i]);
            }
            computedSize += dataSize;
            // Adds one tag byte per element, since tag 24 fits in one varint byte; for values {1,
            // 300} this gives 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all.
            computedSize += 1 * sourcePage.length;
        }
        if (!sPhotoId.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(4,sPhotoId);
        }
        if (!sAuthorId.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(5,sAuthorId);
        }
        return computedSize;
    }

    public PhotoParam mergeFrom(CodedInputByteBufferNano input)throws IOException{
        while (true){
            // Each tag is the field number shifted left three bits ORed with the wire type, so 8
            // is field 1 as a varint and 26 is field 3 length-delimited; tag 0 signals end of
            // input.
            int tag = input.readTag();
            switch (tag){
                case 0:
                    return this;
                case 8:{
                    photoId = input.readUInt64();
                    break;
                }
                case 16:{
                    authorId = input.readUInt64();
                    break;
                }
                case 24:{
                    // Counts the consecutive tag-24 entries from here, including the one just
                    // read, without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,24);
                    int i = sourcePage == null ? 0 : sourcePage.length;
                    int[] newBuffer = new int[i + arrayLength];
                    if (i != 0){
                        System.arraycopy(sourcePage,0,newBuffer,0,i);
                    }
                    // Reads all values but the last, consuming the tag 24 after each. With 2
                    // values held and 3 entries found the array has 5 slots, and this loop fills
                    // slots 2 and 3.
                    for (;i<newBuffer.length-1;i++){
                        newBuffer[i] = input.readUInt32();
                        input.readTag();
                    }
                    // The last value, slot 4 in the example, is read without consuming the next
                    // tag, so the outer readTag sees the following field.
                    newBuffer[i] = input.readUInt32();
                    sourcePage = newBuffer;
                    break;
                }
                case 26:{
                    // packed form of field 3: count the values first, then read them
                    int length = input.readRawVarint32();
                    int oldLimit = input.pushLimit(length);
                    int i = 0;
                    int start = input.getPosition();
                    while (input.getBytesUntilLimit() > 0){
                        input.readUInt32();
                        i++;
                    }
                    // Counting consumed the payload, so the reader returns to its start and reads
                    // the same values again into the sized array.
                    input.rewindToPosition(start);
                    start = sourcePage == null ? 0 :sourcePage.length;
                    int[] newBuffer = new int[start + i];
                    if (start != 0){
                        System.arraycopy(sourcePage,0,newBuffer,0,start);
                    }
                    for (;start<newBuffer.length;start++){
                        newBuffer[start] = input.readUInt32();
                    }
                    sourcePage = newBuffer;
                    // Restores the outer limit so reading resumes right after the payload.
                    input.popLimit(oldLimit);
                    break;
                }
                case 34:{
                    sPhotoId = input.readString();
                    break;
                }
                case 42:{
                    sAuthorId = input.readString();
                    break;
                }
                default:{
                    // Skips a field this message does not define; a false result stops parsing and
                    // returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input,tag)){
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PhotoParam parseFrom(byte[] data)throws InvalidProtocolBufferNanoException{
        return MessageNano.mergeFrom(new PhotoParam(),data);
    }

    public static PhotoParam parseFrom(CodedInputByteBufferNano input)throws IOException{
        return new PhotoParam().mergeFrom(input);
    }
}
