/*
 * Serializes and parses a one-field protocol buffer message holding a string at field number 1. An
 * empty string is the default. writeTo and computeSerializedSize both omit it, and parsing input
 * that lacks the field leaves it empty after clear(). mergeFrom skips unknown fields and keeps the
 * last value when field 1 appears more than once.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserSearchParam extends MessageNano {
  private static volatile UserSearchParam[] _emptyArray;
  public String keyword;

  public static UserSearchParam[] emptyArray() {
    // A shared zero-length array is created once under the runtime's lazy-init lock. The volatile
    // field makes the double-checked test see a fully built array.
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserSearchParam[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserSearchParam() {
    clear();
  }

  public UserSearchParam clear() {
    keyword = "";
    // -1 marks the cached size as stale so it is recomputed on the next query.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!this.keyword.equals("")) {
      output.writeString(1, this.keyword);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.keyword.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
    }
    return size;
  }

  @Override
  public UserSearchParam mergeFrom(CodedInputByteBufferNano input)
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
        // Tag 10 is field 1 with the length-delimited wire type (1 * 8 + 2).
        case 10: {
          this.keyword = input.readString();
          break;
        }
      }
    }
  }

  public static UserSearchParam parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UserSearchParam(), data);
  }

  public static UserSearchParam parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new UserSearchParam().mergeFrom(input);
  }
}
