/*
 * Wraps a single signed 32-bit reason code for the protobuf nano wire format, writing it only when
 * non-zero and reading it back as field 1 while skipping any other field.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PymkParam extends MessageNano {

//-------------------------------object----------------------------------

    private static volatile PymkParam[] _emptyArray;
    /**
     * Lazily builds one shared zero-length array under the library-wide lock, re-checking after
     * acquiring it.
     */
    public static PymkParam[] emptyArray(){
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null){
                    _emptyArray = new PymkParam[0];
                }
            }
        }
        return _emptyArray;
    }

//------------------------------member---------------------------------------
    public int recoReason;

//---------------------------------core-fun---------------------------------

    public PymkParam(){
        clear();
    }

    public PymkParam clear(){
        recoReason = 0;
        // Invalidates the cached size so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)throws IOException{
        if (recoReason != 0){
            output.writeInt32(1, recoReason);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize(){
        int computedSize = super.computeSerializedSize();
        // Uses the same non-zero test as writeTo; a negative value is sign-extended and costs 10
        // data bytes plus 1 tag byte.
        if (recoReason != 0){
            computedSize += CodedOutputByteBufferNano.computeInt32Size(1, recoReason);
        }
        return computedSize;
    }

    public PymkParam mergeFrom(CodedInputByteBufferNano input)throws IOException{
        while (true){
            int tag = input.readTag();
            switch (tag){
                case 0:
                    return this;
                case 8:{
                    // Unlike the enum-like fields in sibling messages, any int32 is accepted; when
                    // field 1 repeats, the last value read is kept.
                    recoReason = input.readInt32();
                    break;
                }
                default:{
                    // Skips unknown fields; false stops parsing and returns the message as read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input,tag)){
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static PymkParam parseFrom(byte[] data)throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PymkParam(),data);
    }

    public static PymkParam parseFrom(CodedInputByteBufferNano input)throws IOException{
        return new PymkParam().mergeFrom(input);
    }

}
