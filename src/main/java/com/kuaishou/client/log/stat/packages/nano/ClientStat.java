/*
 * Declares three protobuf nano message types that carry no declared fields. Each type pairs a
 * lazily created shared empty array with a constructor that calls clear and a tag loop that skips
 * whatever fields arrive. Data comes in only through the parseFrom overloads, one over a byte
 * array and one over an open CodedInputByteBufferNano. In both cases every field is read past and
 * dropped, leaving an instance whose only state is the reset size cache.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientStat {
  final class StatPackage extends MessageNano {

    /**
     * Written once inside the lock and read without it; volatile is what makes that unlocked read
     * see the finished array.
     */
    private static volatile StatPackage[] _emptyArray;

    public static StatPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StatPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public StatPackage() {
      clear();
    }

    public StatPackage clear() {
      // -1 is the base class's marker for a size not yet computed.
      cachedSize = -1;
      return this;
    }

    @Override
    public StatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // Each iteration reads one tag; a tag of 0 signals that the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Skips the field's payload according to its wire type, such as a varint or a
            // length-prefixed block, so the loop resumes at the next tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static StatPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Throws InvalidProtocolBufferNanoException if the bytes are truncated or malformed, or if
      // parsing ends on an end-group tag instead of at the array's end.
      return MessageNano.mergeFrom(new StatPackage(), data);
    }

    public static StatPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new StatPackage().mergeFrom(input);
    }
  }

  final class RawStatPackage extends MessageNano {

    private static volatile RawStatPackage[] _emptyArray;

    public static RawStatPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RawStatPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RawStatPackage() {
      clear();
    }

    public RawStatPackage clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public RawStatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static RawStatPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RawStatPackage(), data);
    }

    /**
     * Unlike the byte-array overload, this makes no final end-of-input check, so an end-group tag
     * simply returns the instance.
     */
    public static RawStatPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new RawStatPackage().mergeFrom(input);
    }
  }

  final class WiFiPackage extends MessageNano {

    private static volatile WiFiPackage[] _emptyArray;

    public static WiFiPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            // Created under the same library-wide lazy-init lock that every emptyArray in these
            // files uses.
            _emptyArray = new WiFiPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public WiFiPackage() {
      clear();
    }

    public WiFiPackage clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public WiFiPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static WiFiPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new WiFiPackage(), data);
    }

    public static WiFiPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new WiFiPackage().mergeFrom(input);
    }
  }
}
