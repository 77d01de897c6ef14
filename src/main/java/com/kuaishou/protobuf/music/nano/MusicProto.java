/*
 * Defines the MusicIdentity protobuf nano message, a music type plus a numeric id, and the
 * MusicType constant set that both MusicIdentity and MusicIdentityClient in MusicClientLogProto
 * use to filter type values when parsing. MusicIdentity follows the usual nano cycle: clear()
 * resets defaults and invalidates the cached size, writeTo() and computeSerializedSize() skip zero
 * fields under matching conditions, and mergeFrom() reads tags until the input ends.
 */
package com.kuaishou.protobuf.music.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess", "unused"})
public interface MusicProto {

  final class MusicIdentity extends MessageNano {
    private static volatile MusicIdentity[] _emptyArray;

    public static MusicIdentity[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MusicIdentity[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Wire field 1 (tag 8). Only MusicType values are kept when parsing.
     */
    public int type;
    /**
     * A uint64 field 2 held in a signed long, so large unsigned ids appear negative. 0 is not
     * written.
     */
    public long id;
    public MusicIdentity() {
      clear();
    }

    public MusicIdentity clear() {
      type = 0;
      id = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.id != 0L) {
        output.writeUInt64(2, this.id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.id);
      }
      return size;
    }

    @Override
    public MusicIdentity mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 8: {
            int value = input.readInt32();
            // Values outside 0-10 are consumed and discarded, and continue restarts the tag loop
            // so type keeps its earlier value. For example, reading 11 leaves type as it was.
            switch (value) {
              case MusicType.UNKNOWN_TYPE:
              case MusicType.KUWO:
              case MusicType.KARA:
              case MusicType.LIP:
              case MusicType.BGM_LOCAL:
              case MusicType.BAIDU:
              case MusicType.DEVICE_LOCAL:
              case MusicType.ORIGINAL:
              case MusicType.COVER:
              case MusicType.PHOTO_SOUND_TRACK:
              case MusicType.OVERSEA_UGS:
                this.type = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 16: {
            this.id = input.readUInt64();
            break;
          }
        }
      }
    }

    public static MusicIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MusicIdentity(), data);
    }

    public static MusicIdentity parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MusicIdentity().mergeFrom(input);
    }
  }

  // Type codes 0-10. A new value must also be added to the parsing switches in MusicIdentity and
  // MusicIdentityClient, or it is dropped on read.
  @SuppressWarnings({
      "UnnecessaryInterfaceModifier",
      "JavadocReference",
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface MusicType {
    int UNKNOWN_TYPE = 0;
    int KUWO = 1;
    int KARA = 2;
    int LIP = 3;
    int BGM_LOCAL = 4;
    int BAIDU = 5;
    int DEVICE_LOCAL = 6;
    int ORIGINAL = 7;
    int COVER = 8;
    int PHOTO_SOUND_TRACK = 9;
    int OVERSEA_UGS = 10;
  }
}
