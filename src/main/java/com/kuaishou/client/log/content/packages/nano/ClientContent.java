/*
 * Holds a protobuf nano message type with no declared fields. Parsing reads and discards every
 * field until the input ends, so a parsed instance carries no data, and the type declares no
 * writer of its own.
 */
package com.kuaishou.client.log.content.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientContent {
  final class TagPackage extends MessageNano {

    /**
     * A shared zero-length array, created lazily; it is volatile so the unlocked check in
     * emptyArray sees a fully built array.
     */
    private static volatile TagPackage[] _emptyArray;

    public static TagPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TagPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public TagPackage() {
      clear();
    }

    public TagPackage clear() {
      // -1 marks the cached serialized size as stale, so the base class recomputes it the next
      // time the size is asked for.
      cachedSize = -1;
      return this;
    }

    @Override
    public TagPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Skips a field of any number; a false return means an end-group tag was read, which
            // stops parsing early.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static TagPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TagPackage(), data);
    }

    public static TagPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new TagPackage().mergeFrom(input);
    }
  }
}
