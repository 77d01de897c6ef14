/*
 * Holds one photo's identifier string and int index as a nano protobuf message, used as the
 * repeated element of RecoUserParams. clear sets the defaults, and writeTo and
 * computeSerializedSize skip fields still at those defaults and must agree. mergeFrom reads tag 10
 * (field 1, length-delimited) and tag 16 (field 2, varint) until the input ends.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RepresentPhoto extends MessageNano {
  private static volatile RepresentPhoto[] _emptyArray;

  /**
   * Lazily builds one shared zero-length array under the library-wide lock; RecoUserParams.clear
   * uses it as the empty photo list.
   */
  public static RepresentPhoto[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RepresentPhoto[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string photoId = 1;
  public String photoId;

  // optional int32 index = 2;
  public int index;

  public RepresentPhoto() {
    clear();
  }

  public RepresentPhoto clear() {
    photoId = "";
    index = 0;
    // -1 marks the cached size as unknown, so a later size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.photoId.equals("")) {
      output.writeString(1, this.photoId);
    }
    if (this.index != 0) {
      output.writeInt32(2, this.index);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.photoId.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(1, this.photoId);
    }
    if (this.index != 0) {
      size += CodedOutputByteBufferNano
        .computeInt32Size(2, this.index);
    }
    return size;
  }

  @Override
  public RepresentPhoto mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // When this runs through RecoUserParams, the input is limited to the photo's declared length,
    // so readTag returns 0 at the element's end and the loop stops there.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.photoId = input.readString();
          break;
        }
        case 16: {
          this.index = input.readInt32();
          break;
        }
      }
    }
  }

  public static RepresentPhoto parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RepresentPhoto(), data);
  }

  public static RepresentPhoto parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new RepresentPhoto().mergeFrom(input);
  }
}
