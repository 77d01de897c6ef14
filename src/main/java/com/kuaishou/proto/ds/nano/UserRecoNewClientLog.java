/*
 * Serializes and parses a protocol buffer message with a string at field 1, an unsigned 64-bit
 * value at field 3, a range-checked int32 at field 4, five singular nested messages and two
 * repeated lists of RecoUserParams at fields 6 and 10. clear() resets every field to its default,
 * with null for the nested messages and the shared empty array for the lists. writeTo emits only
 * non-default fields in field-number order, and computeSerializedSize applies the same conditions
 * so the sizes agree. mergeFrom loops over tags until the end of input. It creates nested messages
 * on demand and appends repeated entries in batches.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserRecoNewClientLog extends MessageNano {
  /**
   * A lazily created shared zero-length array, published through a volatile field and
   * double-checked locking on the runtime's lock.
   */
  private static volatile UserRecoNewClientLog[] _emptyArray;
  public String userId;
  public DSUserRecoClientInfo dsUserRecoClientInfo;
  public long time;
  public int actionType;
  public RecoListParams listParams;
  public RecoUserParams[] showUserParams;
  public RecoUserParams userParams;
  public RepresentPhoto photoParams;
  public ClickBTNAction clickBtnParams;
  public RecoUserParams[] followingUserParams;

  public static UserRecoNewClientLog[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserRecoNewClientLog[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserRecoNewClientLog() {
    clear();
  }

  public UserRecoNewClientLog clear() {
    userId = "";
    dsUserRecoClientInfo = null;
    time = 0L;
    actionType = 0;
    listParams = null;
    // The repeated fields default to the shared empty array rather than null, so they show length
    // 0. writeTo, computeSerializedSize and mergeFrom still accept null.
    showUserParams = RecoUserParams.emptyArray();
    userParams = null;
    photoParams = null;
    clickBtnParams = null;
    followingUserParams = RecoUserParams.emptyArray();
    // -1 marks the cached size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!this.userId.equals("")) {
      output.writeString(1, this.userId);
    }
    if (this.dsUserRecoClientInfo != null) {
      output.writeMessage(2, this.dsUserRecoClientInfo);
    }
    if (this.time != 0L) {
      // The long is written as unsigned 64-bit, so a negative value is not rejected and takes the
      // full ten varint bytes.
      output.writeUInt64(3, this.time);
    }
    if (this.actionType != 0) {
      output.writeInt32(4, this.actionType);
    }
    if (this.listParams != null) {
      output.writeMessage(5, this.listParams);
    }
    // Null elements inside the array are skipped. computeSerializedSize skips the same ones, which
    // keeps the size and the bytes in step.
    if (this.showUserParams != null && this.showUserParams.length > 0) {
      for (int i = 0; i < this.showUserParams.length; i++) {
        RecoUserParams element = this.showUserParams[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (this.userParams != null) {
      output.writeMessage(7, this.userParams);
    }
    if (this.photoParams != null) {
      output.writeMessage(8, this.photoParams);
    }
    if (this.clickBtnParams != null) {
      output.writeMessage(9, this.clickBtnParams);
    }
    if (this.followingUserParams != null && this.followingUserParams.length > 0) {
      for (int i = 0; i < this.followingUserParams.length; i++) {
        RecoUserParams element = this.followingUserParams[i];
        if (element != null) {
          output.writeMessage(10, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Each branch mirrors a branch in writeTo. Changing one without the other makes the cached
    // size disagree with the bytes actually written.
    int size = super.computeSerializedSize();
    if (!this.userId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
    }
    if (this.dsUserRecoClientInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.dsUserRecoClientInfo);
    }
    if (this.time != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.time);
    }
    if (this.actionType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.actionType);
    }
    if (this.listParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, this.listParams);
    }
    if (this.showUserParams != null && this.showUserParams.length > 0) {
      for (int i = 0; i < this.showUserParams.length; i++) {
        RecoUserParams element = this.showUserParams[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    if (this.userParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, this.userParams);
    }
    if (this.photoParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, this.photoParams);
    }
    if (this.clickBtnParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(9, this.clickBtnParams);
    }
    if (this.followingUserParams != null && this.followingUserParams.length > 0) {
      for (int i = 0; i < this.followingUserParams.length; i++) {
        RecoUserParams element = this.followingUserParams[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, element);
        }
      }
    }
    return size;
  }

  @Override
  public UserRecoNewClientLog mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped. parseUnknownField returns false on an end-group tag, which
          // ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.userId = input.readString();
          break;
        }
        // The existing nested instance is reused, so a second occurrence of field 2 merges into it
        // instead of replacing it. The same holds for fields 5, 7, 8 and 9.
        case 18: {
          if (this.dsUserRecoClientInfo == null) {
            this.dsUserRecoClientInfo = new DSUserRecoClientInfo();
          }
          input.readMessage(this.dsUserRecoClientInfo);
          break;
        }
        case 24: {
          this.time = input.readUInt64();
          break;
        }
        // Only action codes 0 through 11 are stored. Any other value is consumed and dropped, and
        // continue returns straight to the tag loop, which leaves actionType unchanged.
        case 32: {
          int value = input.readInt32();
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
              this.actionType = value;
              break;
            default:
              continue;
          }
          break;
        }
        case 42: {
          if (this.listParams == null) {
            this.listParams = new RecoListParams();
          }
          input.readMessage(this.listParams);
          break;
        }
        case 50: {
          // This counts how many field-6 entries follow in a row and rewinds the input to the
          // first one, so the array grows once per run and existing elements stay in front. For
          // example, 2 existing elements and 3 entries give a 5-slot array. Slots 2 and 3 are each
          // read and followed by readTag, which consumes the next entry's tag. Slot 4 is read
          // without it, because the outer loop reads the tag after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int i = this.showUserParams == null ? 0 : this.showUserParams.length;
          RecoUserParams[] newArray = new RecoUserParams[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.showUserParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RecoUserParams();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RecoUserParams();
          input.readMessage(newArray[i]);
          this.showUserParams = newArray;
          break;
        }
        case 58: {
          if (this.userParams == null) {
            this.userParams = new RecoUserParams();
          }
          input.readMessage(this.userParams);
          break;
        }
        case 66: {
          if (this.photoParams == null) {
            this.photoParams = new RepresentPhoto();
          }
          input.readMessage(this.photoParams);
          break;
        }
        case 74: {
          if (this.clickBtnParams == null) {
            this.clickBtnParams = new ClickBTNAction();
          }
          input.readMessage(this.clickBtnParams);
          break;
        }
        case 82: {
          // This is the same batched append as for field 6, applied to consecutive field-10
          // entries.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int i = this.followingUserParams == null ? 0 : this.followingUserParams.length;
          RecoUserParams[] newArray = new RecoUserParams[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.followingUserParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RecoUserParams();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RecoUserParams();
          input.readMessage(newArray[i]);
          this.followingUserParams = newArray;
          break;
        }
      }
    }
  }

  public static UserRecoNewClientLog parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Malformed bytes surface as InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
    return MessageNano.mergeFrom(new UserRecoNewClientLog(), data);
  }

  public static UserRecoNewClientLog parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    // Reading continues until readTag returns 0 at the input's end or current limit, or until an
    // end-group tag is reached.
    return new UserRecoNewClientLog().mergeFrom(input);
  }
}
