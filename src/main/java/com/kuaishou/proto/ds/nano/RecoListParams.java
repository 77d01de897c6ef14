/*
 * Carries paging and refresh flags, a string id and a portal code, and converts them to and from
 * the protobuf nano wire format. writeTo omits false flags, the empty string and a zero code, and
 * computeSerializedSize applies the same tests so its count matches. mergeFrom keeps the portal
 * code only when it lies between 0 and 24, and it skips fields it does not define.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecoListParams extends MessageNano {

    //-------------------------------object----------------------------------

    private static volatile RecoListParams[] _emptyArray;
    /**
     * Double-checked lazy init under the shared library lock; volatile makes the single array
     * visible to every thread.
     */
    public static RecoListParams[] emptyArray(){
        if (_emptyArray == null){
            synchronized (InternalNano.LAZY_INIT_LOCK){
                if (_emptyArray == null){
                    _emptyArray = new RecoListParams[0];
                }
            }
        }
        return _emptyArray;
    }

//------------------------------member---------------------------------------
    public boolean isMorePage;
    public boolean isManualRefresh;
    public String prsid;
    public int userRecoPortal;

//---------------------------------core-fun---------------------------------

    public RecoListParams(){
        clear();
    }

    public RecoListParams clear(){
        isMorePage = false;
        isManualRefresh = false;
        prsid = "";
        userRecoPortal = 0;

        // Invalidates the cached size so it is recomputed on the next query.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)throws IOException{
        // A true flag costs two bytes, tag 8 and a 1; false is skipped and reads back as false
        // anyway.
        if (isMorePage != false){
            output.writeBool(1, isMorePage);
        }
        if (isManualRefresh != false){
            output.writeBool(2, isManualRefresh);
        }
        if (!prsid.equals("")){
            output.writeString(3, prsid);
        }
        if (userRecoPortal != 0){
            output.writeInt32(4, userRecoPortal);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize(){
        int computedSize = super.computeSerializedSize();
        // Same condition as the isMorePage != false test in writeTo, written in the shorter form.
        if (isMorePage){
            computedSize += CodedOutputByteBufferNano.computeBoolSize(1, isMorePage);
        }
        if (isManualRefresh != false){
            computedSize += CodedOutputByteBufferNano.computeBoolSize(2, isManualRefresh);
        }
        if (!prsid.equals("")){
            computedSize += CodedOutputByteBufferNano.computeStringSize(3, prsid);
        }
        if (userRecoPortal != 0){
            computedSize += CodedOutputByteBufferNano.computeInt32Size(4, userRecoPortal);
        }
        return computedSize;
    }

    public RecoListParams mergeFrom(CodedInputByteBufferNano input)throws IOException{
        while (true){
            // Tags are field << 3 | wire type: 8 and 16 are the varint flags, 26 is field 3
            // length-delimited (3 << 3 | 2), and 32 is field 4 as a varint.
            int tag = input.readTag();
            switch (tag){
                case 0:
                    return this;
                case 8:{
                    isMorePage = input.readBool();
                    break;
                }
                case 16:{
                    isManualRefresh = input.readBool();
                    break;
                }
                case 26:{
                    prsid = input.readString();
                    break;
                }
                case 32:{
                    // unknown enum values are ignored
                    int reco = input.readInt32();
                    // Value 7 is stored; 25 or -1 leaves userRecoPortal at its previous value, its
                    // varint having already been consumed.
                    switch (reco){
                        case 0:case 1:case 2:case 3:case 4:case 5:
                        case 6:case 7:case 8:case 9:case 10:
                        case 11:case 12:case 13:case 14:case 15:
                        case 16:case 17:case 18:case 19:case 20:
                        case 21:case 22:case 23:case 24:{
                            userRecoPortal = reco;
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
     * Parses a complete byte array; malformed input raises InvalidProtocolBufferNanoException.
     */
    public static RecoListParams parseFrom(byte[] data)throws InvalidProtocolBufferNanoException{
        return MessageNano.mergeFrom(new RecoListParams(),data);
    }

    public static RecoListParams parseFrom(CodedInputByteBufferNano input)throws IOException{
        return new RecoListParams().mergeFrom(input);
    }

}
