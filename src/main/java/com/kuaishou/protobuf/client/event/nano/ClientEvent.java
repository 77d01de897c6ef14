/*
 * Serializes and parses a protobuf nano message of eight scalar fields, along with the set of
 * integer codes its third field may carry. ClientEventRequest starts every field at its default
 * through clear(). writeTo and computeSerializedSize emit only the fields that differ from those
 * defaults, using the same checks in the same order. mergeFrom reads tagged fields back until the
 * input ends. The parseFrom helpers build a fresh instance and merge into it.
 */
package com.kuaishou.protobuf.client.event.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ClientEvent {

  /**
   * Source retention means this annotation marks int fields for tooling only and is not kept in
   * the class file. Its constants are the only values mergeFrom accepts for field 3.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ClientEventType {

    /**
     * unknown
     */
    int UNKNOWN = 0;

    /**
     * 解屏操作
     */
    int DEBLOCK = 1;

    /**
     * 点亮屏幕
     */
    int BRIGHT_SCREEN = 2;

    /**
     * 点击home键回到桌面
     */
    int PRESS_HOME = 3;

    /**
     * 启动服务
     */
    int START_SERVICE = 4;

    /**
     * 定期事件
     */
    int PERIOD_EVENT = 5;
  }

  /**
   * The field numbers 1 to 8 written in writeTo must match the tags decoded in mergeFrom.
   * Renumbering one side alone breaks round trips.
   */
  final class ClientEventRequest extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ClientEventRequest[] _emptyArray;
    /**
     * Returns one shared zero-length array. The volatile field and the second null check under the
     * library lock mean racing threads create and see a single instance.
     */
    public static ClientEventRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ClientEventRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <pre>
     *  用户id
     * </pre>
     */
    public long userId;
    /**
     * <pre>
     *  设备id
     * </pre>
     */
    public String deviceId;
    /**
     * <pre>
     * clientEventType, 参考{@link ClientEventType}
     * </pre>
     */
    @ClientEventType
    public int clientEventType;
    /**
     * <pre>
     *  客户端时间
     * </pre>
     */
    public long time;
    /**
     * <pre>
     *  服务器时间
     * </pre>
     */
    public long serverTime;
    /**
     * <pre>
     *  是否在后台启动sdk
     * </pre>
     */
    public boolean isBack;
    /**
     * <pre>
     *  启动sdk的源信息
     * </pre>
     */
    public String startSource;
    /**
     * <pre>
     *  屏幕状态
     * </pre>
     */
    public boolean awake;

    public ClientEventRequest() {
      clear();
    }

    /**
     * Sets every field to the default that writeTo skips, so a cleared message contributes no
     * field bytes. Setting cachedSize to -1 marks the serialized size as not yet computed.
     */
    public ClientEventRequest clear() {
      userId = 0L;
      deviceId = "";
      clientEventType = 0;
      time = 0L;
      serverTime = 0L;
      isBack = false;
      startSource = "";
      awake = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero, the empty string and false are never written, so a reader cannot tell an unset field
      // from one set to its default.
      if (this.userId != 0L) {
        output.writeUInt64(1, this.userId);
      }
      // deviceId and startSource must be non-null here, because calling equals on a null field
      // throws NullPointerException.
      if (!this.deviceId.equals("")) {
        output.writeString(2, this.deviceId);
      }
      if (this.clientEventType != 0) {
        output.writeInt32(3, this.clientEventType);
      }
      if (this.time != 0L) {
        output.writeUInt64(4, this.time);
      }
      if (this.serverTime != 0L) {
        output.writeUInt64(5, this.serverTime);
      }
      if (this.isBack != false) {
        output.writeBool(6, this.isBack);
      }
      if (!this.startSource.equals("")) {
        output.writeString(7, this.startSource);
      }
      if (this.awake != false) {
        output.writeBool(8, this.awake);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each condition must mirror writeTo, since this count stands for the bytes writeTo
      // produces, for example as the length prefix when the message is nested.
      int size = super.computeSerializedSize();
      if (this.userId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1, this.userId);
      }
      if (!this.deviceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.deviceId);
      }
      if (this.clientEventType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, this.clientEventType);
      }
      if (this.time != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(4, this.time);
      }
      if (this.serverTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(5, this.serverTime);
      }
      if (this.isBack != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(6, this.isBack);
      }
      if (!this.startSource.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.startSource);
      }
      if (this.awake != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, this.awake);
      }
      return size;
    }

    @Override
    public ClientEventRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left three bits, ORed with the wire type. For example,
        // 8 is field 1 varint (1<<3|0) and 18 is field 2 length-delimited (2<<3|2). A tag of 0
        // means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are skipped. If the library reports an end-group tag, parsing
            // stops and returns what was read so far.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.userId = input.readUInt64();
            break;
          }
          case 18: {
            this.deviceId = input.readString();
            break;
          }
          case 24: {
            // Values outside 0 to 5 are consumed but discarded, leaving clientEventType at its
            // previous value. For example, 9 on the wire leaves a fresh message at 0.
            int value = input.readInt32();
            switch (value) {
              case ClientEventType.UNKNOWN:
              case ClientEventType.DEBLOCK:
              case ClientEventType.BRIGHT_SCREEN:
              case ClientEventType.PRESS_HOME:
              case ClientEventType.START_SERVICE:
              case ClientEventType.PERIOD_EVENT:
                this.clientEventType = value;
                break;
            }
            break;
          }
          case 32: {
            this.time = input.readUInt64();
            break;
          }
          case 40: {
            this.serverTime = input.readUInt64();
            break;
          }
          case 48: {
            this.isBack = input.readBool();
            break;
          }
          case 58: {
            this.startSource = input.readString();
            break;
          }
          case 64: {
            this.awake = input.readBool();
            break;
          }
        }
      }
    }

    public static ClientEventRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed bytes throw InvalidProtocolBufferNanoException. An empty array yields a message
      // with all defaults.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ClientEventRequest(), data);
    }

    public static ClientEventRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ClientEventRequest().mergeFrom(input);
    }
  }
}
