/*
 * Holds PicUrl, a protobuf nano message nested in an interface and declaring no fields. Parsing
 * consumes and drops every field, so a parsed instance carries nothing.
 */
package com.kuaishou.socket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserInfos {
  final class PicUrl extends MessageNano {

    private static volatile PicUrl[] _emptyArray;

    /**
     * Returns one zero-length array shared by all callers, allocated on first use under the nano
     * library's lock.
     */
    public static PicUrl[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PicUrl[0];
          }
        }
      }
      return _emptyArray;
    }

    public PicUrl() {
      clear();
    }

    public PicUrl clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PicUrl mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // The end of the input has been reached, so the instance is returned as it is.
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
     * Throws InvalidProtocolBufferNanoException for malformed bytes, or for a parse that stops on
     * an end-group tag.
     */
    public static PicUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PicUrl(), data);
    }

    public static PicUrl parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PicUrl().mergeFrom(input);
    }
  }
}
