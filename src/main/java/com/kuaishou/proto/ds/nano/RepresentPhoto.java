/*
 * Serializes and parses a three-field protocol buffer message with the nano runtime: strings at
 * field numbers 1 and 3 and an int32 at field 2. clear() sets the defaults. writeTo and
 * computeSerializedSize must skip exactly the same default-valued fields so that the computed size
 * matches the written bytes. mergeFrom reads tags until the end of input and overwrites fields as
 * they appear.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RepresentPhoto extends MessageNano {
  /**
   * A shared zero-length array is created once under the runtime's lazy-init lock. It is volatile
   * so that the double-checked null test sees a fully published array.
   */
  private static volatile RepresentPhoto[] _emptyArray;
  public String photoId;
  public int index;
  public String liveId;

  public static RepresentPhoto[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RepresentPhoto[0];
        }
      }
    }
    return _emptyArray;
  }

  public RepresentPhoto() {
    clear();
  }

  public RepresentPhoto clear() {
    photoId = "";
    index = 0;
    liveId = "";
    // -1 marks the cached size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!this.photoId.equals("")) {
      output.writeString(1, this.photoId);
    }
    if (this.index != 0) {
      output.writeInt32(2, this.index);
    }
    if (!this.liveId.equals("")) {
      output.writeString(3, this.liveId);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.photoId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.photoId);
    }
    if (this.index != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.index);
    }
    if (!this.liveId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.liveId);
    }
    return size;
  }

  @Override
  public RepresentPhoto mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of input, which ends the merge.
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each tag is the field number times 8 plus the wire type, so 10 is field 1
        // length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited. A field seen
        // twice keeps its last value.
        case 10: {
          this.photoId = input.readString();
          break;
        }
        case 16: {
          this.index = input.readInt32();
          break;
        }
        case 26: {
          this.liveId = input.readString();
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
