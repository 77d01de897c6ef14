/*
 * Holds two boolean list-request flags, a string and an enum number as a nano protobuf message,
 * and converts them to and from the wire format. clear sets each field to its default. writeTo and
 * computeSerializedSize skip fields still at that default and must agree field for field, so that
 * the size prefix matches the bytes written. mergeFrom reads tags in a loop and overwrites fields
 * as they arrive, and both parseFrom helpers start from a freshly cleared instance.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecoListParams extends MessageNano {
  /**
   * Shared zero-length array, created once on first request; it is volatile so that the
   * double-checked lock in emptyArray publishes it safely to other threads.
   */
  private static volatile RecoListParams[] _emptyArray;

  public static RecoListParams[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RecoListParams[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional bool isMorePage = 1;
  public boolean isMorePage;

  // optional bool isManualRefresh = 2;
  public boolean isManualRefresh;

  // optional string prsid = 3;
  public String prsid;

  // enum field requestSourceType = 4;
  public int requestSourceType;

  public RecoListParams() {
    clear();
  }

  /**
   * Resets fields to their wire defaults and sets cachedSize to -1, so the next size query
   * recomputes the length instead of reusing an old one; returns this for chaining.
   */
  public RecoListParams clear() {
    isMorePage = false;
    isManualRefresh = false;
    prsid = "";
    requestSourceType = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.isMorePage != false) {
      output.writeBool(1, this.isMorePage);
    }
    if (this.isManualRefresh != false) {
      output.writeBool(2, this.isManualRefresh);
    }
    if (!this.prsid.equals("")) {
      output.writeString(3, this.prsid);
    }
    if (this.requestSourceType != 0) {
      output.writeInt32(4, this.requestSourceType);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.isMorePage != false) {
      size += CodedOutputByteBufferNano
        .computeBoolSize(1, this.isMorePage);
    }
    if (this.isManualRefresh != false) {
      size += CodedOutputByteBufferNano
        .computeBoolSize(2, this.isManualRefresh);
    }
    if (!this.prsid.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(3, this.prsid);
    }
    if (this.requestSourceType != 0) {
      size += CodedOutputByteBufferNano
        .computeInt32Size(4, this.requestSourceType);
    }
    return size;
  }

  @Override
  public RecoListParams mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // A tag is the field number shifted left three bits plus the wire type, so 8 is field 1
      // varint, 16 is field 2 varint, 26 is field 3 length-delimited and 32 is field 4 varint; tag
      // 0 means the input is exhausted.
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; a false result, as for an end-group tag, ends this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.isMorePage = input.readBool();
          break;
        }
        case 16: {
          this.isManualRefresh = input.readBool();
          break;
        }
        case 26: {
          this.prsid = input.readString();
          break;
        }
        case 32: {
          int value = input.readInt32();
          // Only the listed enum numbers are accepted: a value such as 15 or 19 is read and
          // dropped, so requestSourceType keeps whatever it held before.
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
              this.requestSourceType = value;
              break;
          }
          break;
        }
      }
    }
  }

  public static RecoListParams parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RecoListParams(), data);
  }

  public static RecoListParams parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new RecoListParams().mergeFrom(input);
  }
}
