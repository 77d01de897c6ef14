/*
 * Defines LaunchEvent, a protobuf nano message with four scalar fields: a boolean, two int32
 * values and a string. clear sets their defaults. writeTo and computeSerializedSize skip any field
 * still at its default, and mergeFrom maps each wire tag back to its field, skipping unknown ones.
 * Sizing and writing must test the same conditions, or the computed size will not match the bytes
 * written.
 */
package com.kuaishou.protobuf.log.stat.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientStat {
  final class LaunchEvent extends MessageNano {

    private static volatile LaunchEvent[] _emptyArray;

    public static LaunchEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LaunchEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public boolean cold;

    public int mode;

    public String detail;

    public int source;

    public LaunchEvent() {
      clear();
    }

    public LaunchEvent clear() {
      cold = false;
      mode = 0;
      // detail must stay non-null, because writeTo and computeSerializedSize call equals on it.
      detail = "";
      source = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (cold != false) {
        output.writeBool(1, cold);
      }
      if (mode != 0) {
        // A negative mode is written as a ten-byte varint, because int32 values are sign-extended
        // on the wire.
        output.writeInt32(2, mode);
      }
      if (!detail.equals("")) {
        output.writeString(3, detail);
      }
      if (source != 0) {
        output.writeInt32(4, source);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: cold set to true and source set to 5, with the other fields at their defaults,
      // gives 2 bytes for field 1 plus 2 bytes for field 4, a size of 4.
      if (cold != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, cold);
      }
      if (mode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
      }
      if (!detail.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, detail);
      }
      if (source != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, source);
      }
      return size;
    }

    @Override
    public LaunchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Tags 16 and 32 follow the same
          // rule for fields 2 and 4, and tag 26 is field 3 with length-delimited wire type. A
          // field seen twice keeps its later value.
          case 8: {
            cold = input.readBool();
            break;
          }
          case 16: {
            mode = input.readInt32();
            break;
          }
          case 26: {
            detail = input.readString();
            break;
          }
          case 32: {
            source = input.readInt32();
            break;
          }
          default: {
            // A known field number arriving with an unexpected wire type, such as tag 10 for field
            // 1, also lands here and is skipped.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static LaunchEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LaunchEvent(), data);
    }

    public static LaunchEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new LaunchEvent().mergeFrom(input);
    }
  }
}
