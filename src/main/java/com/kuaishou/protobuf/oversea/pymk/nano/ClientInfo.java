/*
 * Carries sixteen optional client and request attributes (ids, versions, network, locale,
 * timestamps, address and port) as a protobuf nano message. clear() gives each field its default
 * value: zero for numbers and the empty string for text. writeTo() and computeSerializedSize()
 * walk the fields in the same order with the same skip rules, so the computed size matches the
 * written bytes. mergeFrom() overwrites each field it meets and skips tags it does not know, so
 * merging several inputs keeps the last value seen for each field.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClientInfo extends MessageNano {
  private static volatile ClientInfo[] _emptyArray;
  /**
   * Returns one shared zero-length array, created once under the library lock with a double null
   * check. The volatile field makes the stored array visible to other threads.
   */
  public static ClientInfo[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ClientInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional uint64 userId = 1;
  public long userId;

  // optional uint64 userRemoteIp = 2;
  public long userRemoteIp;

  // optional string deviceId = 3;
  public String deviceId;

  // optional uint32 clientId = 4;
  public int clientId;

  // optional string appver = 5;
  public String appver;

  // optional string sysver = 6;
  public String sysver;

  // optional string mod = 7;
  public String mod;

  // optional string location = 8;
  public String location;

  // optional string net = 9;
  public String net;

  // optional string ksLogId = 10;
  public String ksLogId;

  // optional string channel = 11;
  public String channel;

  // optional uint64 serverTimestamp = 12;
  public long serverTimestamp;

  // optional string serverInfo = 13;
  public String serverInfo;

  // optional string locale = 14;
  public String locale;

  // optional uint32 userRemotePort = 15;
  public int userRemotePort;

  // optional string digitalUnionId = 16;
  public String digitalUnionId;

  public ClientInfo() {
    clear();
  }

  /**
   * Resets every field to its default and returns this for chaining. It also runs from the
   * constructor, so string fields start non-null.
   */
  public ClientInfo clear() {
    userId = 0L;
    userRemoteIp = 0L;
    deviceId = "";
    clientId = 0;
    appver = "";
    sysver = "";
    mod = "";
    location = "";
    net = "";
    ksLogId = "";
    channel = "";
    serverTimestamp = 0L;
    serverInfo = "";
    locale = "";
    userRemotePort = 0;
    digitalUnionId = "";
    // -1 forces the serialized size to be recomputed after the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Default values are never written, so a freshly cleared instance serializes to zero bytes
    // apart from whatever the base class writes.
    if (this.userId != 0L) {
      // The long is treated as unsigned 64-bit, so a negative long stands for a value of 2^63 or
      // more and encodes as a 10-byte varint.
      output.writeUInt64(1, this.userId);
    }
    if (this.userRemoteIp != 0L) {
      output.writeUInt64(2, this.userRemoteIp);
    }
    // String fields must not be null here and below, because equals is called on each one.
    if (!this.deviceId.equals("")) {
      output.writeString(3, this.deviceId);
    }
    if (this.clientId != 0) {
      // The int is written as an unsigned 32-bit varint, so a negative value takes 5 bytes.
      output.writeUInt32(4, this.clientId);
    }
    if (!this.appver.equals("")) {
      output.writeString(5, this.appver);
    }
    if (!this.sysver.equals("")) {
      output.writeString(6, this.sysver);
    }
    if (!this.mod.equals("")) {
      output.writeString(7, this.mod);
    }
    if (!this.location.equals("")) {
      output.writeString(8, this.location);
    }
    if (!this.net.equals("")) {
      output.writeString(9, this.net);
    }
    if (!this.ksLogId.equals("")) {
      output.writeString(10, this.ksLogId);
    }
    if (!this.channel.equals("")) {
      output.writeString(11, this.channel);
    }
    if (this.serverTimestamp != 0L) {
      output.writeUInt64(12, this.serverTimestamp);
    }
    if (!this.serverInfo.equals("")) {
      output.writeString(13, this.serverInfo);
    }
    if (!this.locale.equals("")) {
      output.writeString(14, this.locale);
    }
    if (this.userRemotePort != 0) {
      output.writeUInt32(15, this.userRemotePort);
    }
    if (!this.digitalUnionId.equals("")) {
      output.writeString(16, this.digitalUnionId);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each check mirrors the one in writeTo. If a field is written but not counted here, the
    // length prefix an enclosing message gets from this size would be wrong.
    if (this.userId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
    }
    if (this.userRemoteIp != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.userRemoteIp);
    }
    if (!this.deviceId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
    }
    if (this.clientId != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.clientId);
    }
    if (!this.appver.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.appver);
    }
    if (!this.sysver.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.sysver);
    }
    if (!this.mod.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.mod);
    }
    if (!this.location.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.location);
    }
    if (!this.net.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.net);
    }
    if (!this.ksLogId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.ksLogId);
    }
    if (!this.channel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.channel);
    }
    if (this.serverTimestamp != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(12, this.serverTimestamp);
    }
    if (!this.serverInfo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, this.serverInfo);
    }
    if (!this.locale.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, this.locale);
    }
    if (this.userRemotePort != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(15, this.userRemotePort);
    }
    if (!this.digitalUnionId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(16, this.digitalUnionId);
    }
    return size;
  }

  @Override
  public ClientInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Each case is (field << 3) | wire type. For example, 8 is field 1 as a varint and 26 is
      // field 3 as a length-delimited string.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false return means an end-group tag, which ends this message without consuming more
          // input.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.userId = input.readUInt64();
          break;
        }
        case 16: {
          this.userRemoteIp = input.readUInt64();
          break;
        }
        case 26: {
          this.deviceId = input.readString();
          break;
        }
        case 32: {
          // readUInt32 returns the raw 32 bits, so values above 2^31 - 1 arrive as negative ints.
          this.clientId = input.readUInt32();
          break;
        }
        case 42: {
          this.appver = input.readString();
          break;
        }
        case 50: {
          this.sysver = input.readString();
          break;
        }
        case 58: {
          this.mod = input.readString();
          break;
        }
        case 66: {
          this.location = input.readString();
          break;
        }
        case 74: {
          this.net = input.readString();
          break;
        }
        case 82: {
          this.ksLogId = input.readString();
          break;
        }
        case 90: {
          this.channel = input.readString();
          break;
        }
        case 96: {
          this.serverTimestamp = input.readUInt64();
          break;
        }
        case 106: {
          this.serverInfo = input.readString();
          break;
        }
        case 114: {
          this.locale = input.readString();
          break;
        }
        case 120: {
          this.userRemotePort = input.readUInt32();
          break;
        }
        // Field 16 with wire type 2 gives (16 << 3) | 2 = 130. Its tag takes two varint bytes on
        // the wire, but readTag returns it as one int.
        case 130: {
          this.digitalUnionId = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a new instance and throws InvalidProtocolBufferNanoException
   * on malformed data.
   */
  public static ClientInfo parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ClientInfo(), data);
  }

  /**
   * Reads from an existing stream until tag 0 or an end-group tag, so the caller decides where the
   * message ends.
   */
  public static ClientInfo parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ClientInfo().mergeFrom(input);
  }
}
