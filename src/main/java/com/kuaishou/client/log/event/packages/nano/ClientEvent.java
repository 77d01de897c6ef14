/*
 * Declares two protobuf nano message types with no fields of their own, grouped in one interface.
 * Both follow the same cycle: the constructor calls clear, and parsing loops over tags, skipping
 * each one. Static parseFrom helpers build a fresh instance and feed it either a byte array or an
 * open input stream. Parsed instances therefore stay empty whatever the bytes held; the byte-array
 * overload can still reject malformed input.
 */
package com.kuaishou.client.log.event.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientEvent {
  final class EventPackage extends MessageNano {

    private static volatile EventPackage[] _emptyArray;

    public static EventPackage[] emptyArray() {
      // Double-checked locking: the outer check avoids the lock after the first call, and the
      // inner check stops two threads from each creating an array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EventPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public EventPackage() {
      clear();
    }

    public EventPackage clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public EventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends a normal parse.
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Wraps the bytes, merges them in, and throws InvalidProtocolBufferNanoException on truncated
     * or malformed data.
     */
    public static EventPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EventPackage(), data);
    }

    public static EventPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new EventPackage().mergeFrom(input);
    }
  }

  final class RawEventPackage extends MessageNano {

    private static volatile RawEventPackage[] _emptyArray;

    public static RawEventPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RawEventPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RawEventPackage() {
      clear();
    }

    public RawEventPackage clear() {
      // Marks the cached size unknown, so the next size query recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public RawEventPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        }
      }
    }

    public static RawEventPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RawEventPackage(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag.
     */
    public static RawEventPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RawEventPackage().mergeFrom(input);
    }
  }
}
