/*
 * Defines two field-less protobuf nano messages under one interface. Construction runs clear,
 * which only resets the size cache. mergeFrom then consumes tags one by one and discards each
 * field, stopping at the end of input. The static parseFrom overloads are the entry points, so
 * both types accept any well-formed message bytes and keep nothing from them.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientCommon {
  final class CommonPackage extends MessageNano {

    private static volatile CommonPackage[] _emptyArray;

    /**
     * Every call after the first returns the same zero-length instance, so callers share one array
     * rather than allocating their own.
     */
    public static CommonPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public CommonPackage() {
      clear();
    }

    public CommonPackage clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public CommonPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields, which here means every field, are skipped by wire type; false means
            // an end-group tag was read, which also ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static CommonPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // MessageNano.mergeFrom also checks that parsing stopped at the end of the input rather than
      // at an end-group tag; otherwise it raises InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new CommonPackage(), data);
    }

    public static CommonPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CommonPackage().mergeFrom(input);
    }
  }

  final class AppPackage extends MessageNano {

    private static volatile AppPackage[] _emptyArray;

    public static AppPackage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AppPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppPackage() {
      clear();
    }

    public AppPackage clear() {
      // Only the size cache is reset, since there are no fields to restore.
      cachedSize = -1;
      return this;
    }

    @Override
    public AppPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public static AppPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AppPackage(), data);
    }

    public static AppPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new AppPackage().mergeFrom(input);
    }
  }
}
