/*
 * Defines Participant, a protobuf nano message with no declared fields. parseFrom builds a fresh
 * instance, and mergeFrom reads past every field until the input ends, so the result holds no
 * data.
 */
package com.kuaishou.protobuf.signal.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Participant extends MessageNano {

  private static volatile Participant[] _emptyArray;

  public static Participant[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          // Only the first caller to reach this point inside the lock allocates; later calls
          // return this array.
          _emptyArray = new Participant[0];
        }
      }
    }
    return _emptyArray;
  }

  public Participant() {
    clear();
  }

  public Participant clear() {
    // Resets only the size cache; there is nothing else to clear.
    cachedSize = -1;
    return this;
  }

  @Override
  public Participant mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips each field, returning early on an end-group tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public static Participant parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Participant(), data);
  }

  public static Participant parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new Participant().mergeFrom(input);
  }
}
