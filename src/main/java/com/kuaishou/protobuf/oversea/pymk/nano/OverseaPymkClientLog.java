/*
 * Groups one log record: a user id, a nested ClientInfo, a time, an action type limited to 0
 * through 12, list parameters, repeated user parameters, a bucket, and photo and click-button
 * messages. Nested messages are written with a length prefix taken from their own size
 * computation, so each one's writeTo and computeSerializedSize must agree. A null nested field
 * counts as absent and is omitted. mergeFrom creates nested objects only when their tag appears
 * and merges further occurrences into the existing object instead of replacing it. Repeated user
 * parameters are appended.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OverseaPymkClientLog extends MessageNano {
  private static volatile OverseaPymkClientLog[] _emptyArray;
  public static OverseaPymkClientLog[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OverseaPymkClientLog[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string userId = 1;
  public String userId;

  // optional ClientInfo clientInfo = 2;
  public ClientInfo clientInfo;

  // optional uint64 time = 3;
  public long time;

  // optional enum actionType = 4 (values 0..12);
  public int actionType;

  // optional RecoListParams listParams = 5;
  public RecoListParams listParams;

  // repeated RecoUserParams userParam = 6;
  public RecoUserParams[] userParam;

  // optional string bucket = 7;
  public String bucket;

  // optional RepresentPhoto photoParams = 8;
  public RepresentPhoto photoParams;

  // optional ClickBTNAction clickBtnParams = 9;
  public ClickBTNAction clickBtnParams;

  public OverseaPymkClientLog() {
    clear();
  }

  public OverseaPymkClientLog clear() {
    userId = "";
    // Null marks the nested message as absent, both here and for the other message fields.
    clientInfo = null;
    time = 0L;
    actionType = 0;
    listParams = null;
    // Shares RecoUserParams' zero-length array; mergeFrom replaces this reference with a new array
    // and never writes into the shared one.
    userParam = RecoUserParams.emptyArray();
    bucket = "";
    photoParams = null;
    clickBtnParams = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!this.userId.equals("")) {
      output.writeString(1, this.userId);
    }
    if (this.clientInfo != null) {
      output.writeMessage(2, this.clientInfo);
    }
    if (this.time != 0L) {
      output.writeUInt64(3, this.time);
    }
    if (this.actionType != 0) {
      // The action type is written as a signed int32 varint, and only values other than 0 are
      // emitted.
      output.writeInt32(4, this.actionType);
    }
    if (this.listParams != null) {
      output.writeMessage(5, this.listParams);
    }
    // Null elements are skipped here and in computeSerializedSize alike, so the size stays
    // consistent. Such elements are dropped on the wire and not preserved as placeholders.
    if (this.userParam != null && this.userParam.length > 0) {
      for (int i = 0; i < this.userParam.length; i++) {
        RecoUserParams element = this.userParam[i];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    if (!this.bucket.equals("")) {
      output.writeString(7, this.bucket);
    }
    if (this.photoParams != null) {
      output.writeMessage(8, this.photoParams);
    }
    if (this.clickBtnParams != null) {
      output.writeMessage(9, this.clickBtnParams);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.userId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
    }
    if (this.clientInfo != null) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own size.
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.clientInfo);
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
    if (this.userParam != null && this.userParam.length > 0) {
      for (int i = 0; i < this.userParam.length; i++) {
        RecoUserParams element = this.userParam[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    if (!this.bucket.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.bucket);
    }
    if (this.photoParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, this.photoParams);
    }
    if (this.clickBtnParams != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(9, this.clickBtnParams);
    }
    return size;
  }

  @Override
  public OverseaPymkClientLog mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Tags follow (field << 3) | wire type. For example, 18 is field 2 as length-delimited and
      // 32 is field 4 as a varint.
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
        case 10: {
          this.userId = input.readString();
          break;
        }
        case 18: {
          // The nested object is created on first sight. Later occurrences of tag 18 merge into
          // it, so scalar fields in it are overwritten and its own repeated fields grow.
          if (this.clientInfo == null) {
            this.clientInfo = new ClientInfo();
          }
          input.readMessage(this.clientInfo);
          break;
        }
        case 24: {
          this.time = input.readUInt64();
          break;
        }
        case 32: {
          int value = input.readInt32();
          // Only 0 through 12 are accepted. Any other value is still consumed from the input but
          // ignored, so actionType keeps its previous value.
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
              this.actionType = value;
              break;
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
          // Counts the consecutive tag-50 entries so the array is enlarged once. For example, 1
          // existing element and 2 new ones give a length-3 array with the old element kept at
          // index 0.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 50);
          int i = this.userParam == null ? 0 : this.userParam.length;
          RecoUserParams[] newArray = new RecoUserParams[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.userParam, 0, newArray, 0, i);
          }
          // Each element is a fresh instance filled from its length-delimited bytes. The following
          // tag is consumed only between elements, because it is known to be 50.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RecoUserParams();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RecoUserParams();
          input.readMessage(newArray[i]);
          this.userParam = newArray;
          break;
        }
        case 58: {
          this.bucket = input.readString();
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
      }
    }
  }

  /**
   * Builds a new record from a complete byte array and throws InvalidProtocolBufferNanoException
   * if the bytes are malformed.
   */
  public static OverseaPymkClientLog parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OverseaPymkClientLog(), data);
  }

  /**
   * Reads a new record from the stream until tag 0 or an end-group tag is reached.
   */
  public static OverseaPymkClientLog parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new OverseaPymkClientLog().mergeFrom(input);
  }
}
