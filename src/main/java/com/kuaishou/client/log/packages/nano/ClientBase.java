/*
 * Defines a set of protobuf-nano message classes nested in one interface, along with int constant
 * sets that act as enum values. The messages carry client log data: experiment pairs, time sync,
 * app details, location, network, device, identity and performance-monitoring switches. Every
 * message follows the same cycle. The constructor calls clear to set proto defaults. writeTo emits
 * only fields that differ from their defaults, in field-number order, and computeSerializedSize
 * adds up the same fields so the size the library caches matches the bytes written. mergeFrom
 * reads tagged fields until the input ends, and the static parseFrom methods wrap either a byte
 * array or an open stream. The only shared state is each class's lazily created empty array,
 * guarded by the library's common init lock.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface only serves as a namespace. Nested classes and annotations in an interface are
 * implicitly public and static, so callers write ClientBase.Experiment without any instance.
 */
public interface ClientBase {
  /**
   * 实验信息
   */
  final class Experiment extends MessageNano {

    /**
     * Holds the shared zero-length array once emptyArray first builds it. It is volatile so that
     * under double-checked locking, a thread that sees it non-null also sees a fully constructed
     * array.
     */
    private static volatile Experiment[] _emptyArray;

    /**
     * Returns one zero-length array per class, for use as a default wherever an array of this type
     * is needed. Because it has no slots, sharing it cannot leak elements between callers.
     */
    public static Experiment[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        // The lock is the library-wide InternalNano.LAZY_INIT_LOCK, which every generated class
        // shares. First-time initialisation here can therefore briefly wait on another class's.
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // Re-checks inside the lock, because another thread may have created the array between
          // the outer check and acquiring the lock. This keeps a single instance per class.
          if (_emptyArray == null) {
            _emptyArray = new Experiment[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Written as field 1 and read back from tag 10, which is (1 << 3) | 2, the length-delimited
     * wire type. An empty string counts as unset.
     */
    public String name;

    /**
     * Field 2, read from tag 18, which is (2 << 3) | 2.
     */
    public String value;

    /**
     * Delegates to clear, so a new message and a reused one start from identical defaults.
     */
    public Experiment() {
      clear();
    }

    /**
     * Resets every field to its proto default and sets cachedSize to -1, meaning no size has been
     * computed yet. A later size query then recomputes instead of reusing a stale figure. Returns
     * this for chaining.
     */
    public Experiment clear() {
      name = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Empty strings are skipped, so a field set to "" and one never touched produce the same
      // bytes and read back alike. A null name throws NullPointerException here, because equals is
      // called on it.
      if (!name.equals("")) {
        output.writeString(1, name);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      // The base class call comes after this class's own fields. This matches
      // computeSerializedSize, which starts from the base size.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds each field under exactly the same non-default test as writeTo. If the two drift
      // apart, the cached size the library relies on no longer matches the bytes written. Example:
      // name "ab" and value "" give 1 tag byte + 1 length byte + 2 bytes = 4.
      int size = super.computeSerializedSize();
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, name);
      }
      if (!value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      return size;
    }

    @Override
    public Experiment mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Loops until readTag returns 0, which signals end of input. Each known tag assigns its
      // field, so a tag that appears twice simply overwrites the first value: the last one wins.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            name = input.readString();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
          // Unknown tags are consumed by parseUnknownField so parsing continues past them. It
          // returns false for an end-group tag, which ends this message instead of looping on.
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
     * Parses a complete byte array into a fresh message. Malformed or truncated data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static Experiment parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Experiment(), data);
    }

    /**
     * Reads into a new instance, so no existing message is changed. To overlay data onto an
     * existing message, call mergeFrom on it instead.
     */
    public static Experiment parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new Experiment().mergeFrom(input);
    }
  }

  /**
   * 离开方式
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface LeaveAction {
    /**
     * With source retention, the annotation is absent at runtime and the constants are plain
     * compile-time ints. No message in this file checks a value against this list. The values run
     * without gaps from 0 to 9, and 0 is the proto default.
     */
    int UNKNOWN3 = 0;
    int SWIPE_TO_RIGHT = 1;
    int SWIPE_TO_LEFT = 2;
    int DROP_DOWN = 3;
    // 点击返回键
    int BACK = 4;
    // 从屏幕左侧 Edge 向右滑动
    int SWIPE_FROM_LEFT_EDGE = 5;
    int HOME = 6;
    int SLIDE_DOWN = 7;
    int SLIDE_UP = 8;
    // 系统级返回键
    int SYSTEM_BACK = 9;
  }

  /**
   * 第三方分享渠道
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface ThirdPartyPlatform {
    // 未知分享渠道
    int UNKNOWN1 = 0;
    // Email
    int EMAIL = 1;
    /**
     * Values run without gaps from 0 to 39. Each channel needs its own number: reusing one would
     * make two channels indistinguishable once stored as an int.
     */
    int PHONE = 2;
    // WeChat Timeline
    int WECHAT_TIMELINE = 3;
    int QQ_ZONE = 4;
    int WECHAT = 5;
    int QQ = 6;
    int SINA_WEIBO = 7;
    int FACEBOOK = 8;
    int TWITTER = 9;
    int WHATS_APP = 10;
    int MESSENGER = 11;
    int YOUTUBE = 12;
    int PINTEREST = 13;
    int KAKAOTALK = 14;
    int KIK = 15;
    int INSTAGRAM = 16;
    int VK = 17;
    int VIBER = 18;
    int LINE = 19;
    int BBM = 20;
    int GOOGLE = 21;
    int NAVER = 22;
    int COPY_LINK = 23;
    // 联系人分享
    int IM_FRIEND = 24;
    int ZALO = 25;
    int TELEGRAM = 26;
    int GOOGLEPLUS = 27;
    int MORE = 28;
    int KAKAOTALK_STORY = 29;
    int FACEBOOK_LITE = 30;
    int INSTAGRAM_STORY = 31;
    int MESSENGER_LITE = 32;
    int TWITTER_LITE = 33;
    int SMS = 34;
    int SHAREIT = 35;
    int PHONE_QUICK_LOGIN = 36;
    int DUET = 37;
    int FACEBOOK_STORY = 38;
    /**
     * Highest value so far, so the next channel would take 40.
     */
    int KWAI = 39;
  }

  /**
   * 时间信息
   */
  final class TimePackage extends MessageNano {

    /**
     * Lists the only two values mergeFrom stores into syncStatus. Any other number read from the
     * wire is dropped.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncStatus {
      // 未同步
      int UNSYNCHROIZED = 0;
      // 已同步
      int SYNCHROIZED = 1;
    }

    /**
     * Same lazily built shared empty array as in Experiment, under the same lock.
     */
    private static volatile TimePackage[] _emptyArray;

    public static TimePackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimePackage[0];
          }
        }
      }
      return _emptyArray;
    }

    // 时间是否同步
    @SyncStatus
    public int syncStatus;

    /**
     * Field 2, encoded as an unsigned varint. A negative value still round-trips, because
     * readUInt64 returns the same 64 bits, but it costs ten bytes on the wire.
     */
    public long clientTimeDiff;

    public String timeZone;

    /**
     * Field 4, a signed int64 varint. For the same long value this produces the same bytes as
     * field 2's encoding, so the two fields differ only in field number and declared type.
     */
    public long clientTimeDifference;

    public TimePackage() {
      clear();
    }

    public TimePackage clear() {
      // 0 is UNSYNCHROIZED, so a cleared message reads as unsynchronised and writes no syncStatus
      // field at all.
      syncStatus = 0;
      clientTimeDiff = 0L;
      timeZone = "";
      clientTimeDifference = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only non-zero values are written, so UNSYNCHROIZED never appears in this class's output. A
      // reader that finds no field 1 lands on the same value.
      if (syncStatus != 0) {
        output.writeInt32(1, syncStatus);
      }
      if (clientTimeDiff != 0L) {
        output.writeUInt64(2, clientTimeDiff);
      }
      if (!timeZone.equals("")) {
        output.writeString(3, timeZone);
      }
      if (clientTimeDifference != 0L) {
        output.writeInt64(4, clientTimeDifference);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo field by field. Example: clientTimeDiff = -1 adds 1 tag byte + 10 varint
      // bytes = 11, while 300 adds only 1 + 2 = 3.
      int size = super.computeSerializedSize();
      if (syncStatus != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, syncStatus);
      }
      if (clientTimeDiff != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, clientTimeDiff);
      }
      if (!timeZone.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, timeZone);
      }
      if (clientTimeDifference != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, clientTimeDifference);
      }
      return size;
    }

    @Override
    public TimePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 with the varint wire type. The value is read from the stream either
          // way, but only 0 or 1 is stored. A 2, for instance, is consumed and ignored, and
          // syncStatus keeps whatever it held before.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case SyncStatus.UNSYNCHROIZED:
              case SyncStatus.SYNCHROIZED:
                this.syncStatus = value;
                break;
            }
            break;
          }
          // Tag 16 is field 2 as a varint, read back unsigned to match how writeTo encodes it.
          case 16: {
            clientTimeDiff = input.readUInt64();
            break;
          }
          case 26: {
            timeZone = input.readString();
            break;
          }
          // Tag 32 is field 4 as a varint, read as signed int64.
          case 32: {
            clientTimeDifference = input.readInt64();
            break;
          }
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
     * Wraps the array and parses from its start. Bad input raises
     * InvalidProtocolBufferNanoException rather than returning a partial message.
     */
    public static TimePackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimePackage(), data);
    }

    public static TimePackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new TimePackage().mergeFrom(input);
    }
  }

  /**
   * 应用信息
   */
  final class ApplicationPackage extends MessageNano {

    private static volatile ApplicationPackage[] _emptyArray;

    public static ApplicationPackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ApplicationPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1. Field numbers 1 to 7 follow the declaration order below, and tags in mergeFrom are
     * (number << 3) | wire type.
     */
    public String packageName;

    public String name;

    public String versionName;

    /**
     * Field 4, an int32 varint. A negative versionCode is sign-extended and takes ten bytes.
     */
    public int versionCode;

    // 是否为系统应用
    public boolean system;

    // 应用运行状态
    public boolean running;

    // 应用安装时间戳
    public long firstInstallationTimestamp;

    /**
     * Starts from cleared defaults like every message here.
     */
    public ApplicationPackage() {
      clear();
    }

    /**
     * Empty strings, 0, false and 0L are the proto defaults, and writeTo skips them all.
     */
    public ApplicationPackage clear() {
      packageName = "";
      name = "";
      versionName = "";
      versionCode = 0;
      system = false;
      running = false;
      firstInstallationTimestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!packageName.equals("")) {
        output.writeString(1, packageName);
      }
      if (!name.equals("")) {
        output.writeString(2, name);
      }
      if (!versionName.equals("")) {
        output.writeString(3, versionName);
      }
      if (versionCode != 0) {
        output.writeInt32(4, versionCode);
      }
      // Booleans are written only when true, so false and absent are identical on the wire. Each
      // true costs two bytes: the tag plus a single 1 byte.
      if (system != false) {
        output.writeBool(5, system);
      }
      if (running != false) {
        output.writeBool(6, running);
      }
      // Field 7, an unsigned varint. A timestamp in milliseconds since the epoch fits in six
      // varint bytes.
      if (firstInstallationTimestamp != 0L) {
        output.writeUInt64(7, firstInstallationTimestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: versionCode 1 and system true, all else default, give 2 + 2 = 4 bytes.
      int size = super.computeSerializedSize();
      if (!packageName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, packageName);
      }
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, name);
      }
      if (!versionName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, versionName);
      }
      if (versionCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, versionCode);
      }
      if (system != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, system);
      }
      if (running != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, running);
      }
      if (firstInstallationTimestamp != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(7, firstInstallationTimestamp);
      }
      return size;
    }

    @Override
    public ApplicationPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. Tags 32 to 56 in steps of 8
          // are fields 4 to 7 as varints.
          case 10: {
            packageName = input.readString();
            break;
          }
          case 18: {
            name = input.readString();
            break;
          }
          case 26: {
            versionName = input.readString();
            break;
          }
          case 32: {
            versionCode = input.readInt32();
            break;
          }
          case 40: {
            system = input.readBool();
            break;
          }
          case 48: {
            running = input.readBool();
            break;
          }
          case 56: {
            firstInstallationTimestamp = input.readUInt64();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static ApplicationPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ApplicationPackage(), data);
    }

    public static ApplicationPackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ApplicationPackage().mergeFrom(input);
    }
  }

  /**
   * 位置包
   */
  final class LocationPackage extends MessageNano {

    private static volatile LocationPackage[] _emptyArray;

    public static LocationPackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LocationPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1. The separate address parts follow as fields 2 to 6, and all six are independent
     * strings with no check between them.
     */
    public String unnormalized;

    public String country;

    public String province;

    public String city;

    public String county;

    public String street;

    /**
     * Field 7, fixed 64-bit wire type. Whenever it is written it takes 8 bytes plus a 1-byte tag,
     * whatever the value.
     */
    public double latitude;

    public double longitude;

    public LocationPackage() {
      clear();
    }

    /**
     * Coordinates reset to positive zero, which writeTo treats as unset.
     */
    public LocationPackage clear() {
      unnormalized = "";
      country = "";
      province = "";
      city = "";
      county = "";
      street = "";
      latitude = 0.0;
      longitude = 0.0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!unnormalized.equals("")) {
        output.writeString(1, unnormalized);
      }
      if (!country.equals("")) {
        output.writeString(2, country);
      }
      if (!province.equals("")) {
        output.writeString(3, province);
      }
      if (!city.equals("")) {
        output.writeString(4, city);
      }
      if (!county.equals("")) {
        output.writeString(5, county);
      }
      if (!street.equals("")) {
        output.writeString(6, street);
      }
      // Compares bit patterns instead of using ==. Negative zero has different bits from 0.0, so
      // -0.0 is written, and NaN is written too. Only positive zero is left out.
      if (Double.doubleToLongBits(latitude)
          != Double.doubleToLongBits(0.0)) {
        output.writeDouble(7, latitude);
      }
      if (Double.doubleToLongBits(longitude)
          != Double.doubleToLongBits(0.0)) {
        output.writeDouble(8, longitude);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: city "ab" gives 4 bytes and latitude 31.2 gives 9 (1 tag + 8), for a total of 13.
      int size = super.computeSerializedSize();
      if (!unnormalized.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, unnormalized);
      }
      if (!country.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, country);
      }
      if (!province.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, province);
      }
      if (!city.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, city);
      }
      if (!county.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, county);
      }
      if (!street.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, street);
      }
      if (Double.doubleToLongBits(latitude)
          != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(7, latitude);
      }
      if (Double.doubleToLongBits(longitude)
          != Double.doubleToLongBits(0.0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(8, longitude);
      }
      return size;
    }

    @Override
    public LocationPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            unnormalized = input.readString();
            break;
          }
          case 18: {
            country = input.readString();
            break;
          }
          case 26: {
            province = input.readString();
            break;
          }
          case 34: {
            city = input.readString();
            break;
          }
          case 42: {
            county = input.readString();
            break;
          }
          case 50: {
            street = input.readString();
            break;
          }
          // Tag 57 is (7 << 3) | 1, the fixed 64-bit type. A latitude sent with another wire type
          // does not match here and is skipped by the default branch.
          case 57: {
            latitude = input.readDouble();
            break;
          }
          // Tag 65 is (8 << 3) | 1, the same fixed 64-bit layout as latitude.
          case 65: {
            longitude = input.readDouble();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static LocationPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LocationPackage(), data);
    }

    public static LocationPackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new LocationPackage().mergeFrom(input);
    }
  }

  /**
   * 网络包
   */
  final class NetworkPackage extends MessageNano {
    /**
     * The seven values mergeFrom stores into type. Any other number read from the wire is ignored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
      /**
       * 0 is the proto default, so a cleared message reports this value and writes no field 1.
       */
      int UNKNOWN1 = 0;

      // 未连接
      int NOT_CONNECTED = 1;

      // Wifi
      int WIFI = 2;

      // 4g
      int MOBILE_4G = 3;

      // 3g
      int MOBILE_3G = 4;

      // 2g
      int MOBILE_2G = 5;

      // 移动网络未知
      int MOBILE_UNKNOWN = 6;
    }

    private static volatile NetworkPackage[] _emptyArray;

    public static NetworkPackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NetworkPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    // 网络类型
    @Type
    public int type;

    // 移动网络运营商
    public String isp;

    //网络 ip
    public String ip;

    //网络 Dns
    public String dnsServers;

    /**
     * Starts with type 0 and empty strings.
     */
    public NetworkPackage() {
      clear();
    }

    public NetworkPackage clear() {
      type = 0;
      isp = "";
      ip = "";
      dnsServers = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Type 0 is never written. A receiver that finds no field 1 falls back to 0 as well.
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (!isp.equals("")) {
        output.writeString(2, isp);
      }
      if (!ip.equals("")) {
        output.writeString(3, ip);
      }
      // The DNS servers travel as a single string in field 4. Nothing in this class splits or
      // validates the value.
      if (!dnsServers.equals("")) {
        output.writeString(4, dnsServers);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (!isp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, isp);
      }
      if (!ip.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, ip);
      }
      if (!dnsServers.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, dnsServers);
      }
      return size;
    }

    @Override
    public NetworkPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Accepts 0 to 6. A 7, for example, is consumed and discarded, so type keeps its prior
          // value, which is 0 after construction. Because 0 is accepted, an explicit zero on the
          // wire does reset a value merged earlier.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case Type.UNKNOWN1:
              case Type.NOT_CONNECTED:
              case Type.WIFI:
              case Type.MOBILE_4G:
              case Type.MOBILE_3G:
              case Type.MOBILE_2G:
              case Type.MOBILE_UNKNOWN:
                type = value;
                break;
            }
            break;
          }
          case 18: {
            isp = input.readString();
            break;
          }
          case 26: {
            ip = input.readString();
            break;
          }
          case 34: {
            dnsServers = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static NetworkPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NetworkPackage(), data);
    }

    public static NetworkPackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new NetworkPackage().mergeFrom(input);
    }
  }

  /**
   * 设备信息
   */
  final class DevicePackage extends MessageNano {

    private static volatile DevicePackage[] _emptyArray;

    public static DevicePackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DevicePackage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1. The three fields here are all strings, read from tags 10, 18 and 26.
     */
    public String osVersion;

    public String model;

    /**
     * Field 3, stored as received, with no parsing or length check.
     */
    public String ua;

    public DevicePackage() {
      clear();
    }

    /**
     * Resets all three strings to empty, so a reused instance serialises to zero bytes until
     * fields are set.
     */
    public DevicePackage clear() {
      osVersion = "";
      model = "";
      ua = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each string is written only when non-empty. An all-empty message serialises to zero bytes
      // and parses back unchanged.
      if (!osVersion.equals("")) {
        output.writeString(1, osVersion);
      }
      if (!model.equals("")) {
        output.writeString(2, model);
      }
      if (!ua.equals("")) {
        output.writeString(3, ua);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: osVersion "10" and model "" give 1 + 1 + 2 = 4 bytes.
      int size = super.computeSerializedSize();
      if (!osVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, osVersion);
      }
      if (!model.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, model);
      }
      if (!ua.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, ua);
      }
      return size;
    }

    @Override
    public DevicePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            osVersion = input.readString();
            break;
          }
          case 18: {
            model = input.readString();
            break;
          }
          case 26: {
            ua = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static DevicePackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DevicePackage(), data);
    }

    public static DevicePackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new DevicePackage().mergeFrom(input);
    }
  }

  /**
   * 用户身份包
   */
  final class IdentityPackage extends MessageNano {

    private static volatile IdentityPackage[] _emptyArray;

    public static IdentityPackage[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IdentityPackage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1. Apart from userId, every identifier here is a string.
     */
    public String deviceId;

    /**
     * Field 2, an unsigned varint. 0 means unset, so a user id of 0 cannot be told apart from no
     * user.
     */
    public long userId;

    public String iuId;

    /**
     * Field 4, read from tag 34.
     */
    public String sUserId;

    public String userFlag;

    public String globalId;

    public IdentityPackage() {
      clear();
    }

    /**
     * Resets the five strings to empty and userId to 0, all of which writeTo treats as unset.
     */
    public IdentityPackage clear() {
      deviceId = "";
      userId = 0L;
      iuId = "";
      sUserId = "";
      userFlag = "";
      globalId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!deviceId.equals("")) {
        output.writeString(1, deviceId);
      }
      // The numeric id is written only when non-zero, in the same unsigned encoding that mergeFrom
      // reads from tag 16.
      if (userId != 0L) {
        output.writeUInt64(2, userId);
      }
      if (!iuId.equals("")) {
        output.writeString(3, iuId);
      }
      if (!sUserId.equals("")) {
        output.writeString(4, sUserId);
      }
      if (!userFlag.equals("")) {
        output.writeString(5, userFlag);
      }
      if (!globalId.equals("")) {
        output.writeString(6, globalId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: deviceId "abc" gives 5 bytes and userId 1 gives 2, for a total of 7.
      int size = super.computeSerializedSize();
      if (!deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
      }
      if (userId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, userId);
      }
      if (!iuId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, iuId);
      }
      if (!sUserId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, sUserId);
      }
      if (!userFlag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, userFlag);
      }
      if (!globalId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, globalId);
      }
      return size;
    }

    @Override
    public IdentityPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            deviceId = input.readString();
            break;
          }
          // Tag 16 is (2 << 3) | 0. The other tags in this switch are length-delimited strings for
          // fields 1 and 3 to 6.
          case 16: {
            userId = input.readUInt64();
            break;
          }
          case 26: {
            iuId = input.readString();
            break;
          }
          case 34: {
            sUserId = input.readString();
            break;
          }
          case 42: {
            userFlag = input.readString();
            break;
          }
          case 50: {
            globalId = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static IdentityPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IdentityPackage(), data);
    }

    public static IdentityPackage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new IdentityPackage().mergeFrom(input);
    }
  }

  /**
   * 性能信息监控开关
   */
  final class PerformanceMonitoringStatus extends MessageNano {

    /**
     * Same lazily built shared empty array pattern as the other messages.
     */
    private static volatile PerformanceMonitoringStatus[] _emptyArray;

    public static PerformanceMonitoringStatus[] emptyArray() {
      // Generated with no nullable elements. Users should be careful
      // not to set null elements
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PerformanceMonitoringStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    // Activity 启动
    public boolean activityLaunchMonitoringEnabled;

    // 阻塞监控-广度 Profile 监控
    public boolean blockMonitoringEnabled;

    // 线程数应用级别的监控
    public boolean threadCountMonitoringEnabled;

    // 文件描述符数量应用级别的监控
    public boolean fdCountMonitoringEnabled;

    // Java堆内存占用应用级别的监控
    public boolean jvmHeapMonitoringEnabled;

    // Native堆内存占用应用级别的监控
    public boolean nativeHeapMonitoringEnabled;

    // 电量占用应用级别的监控
    public boolean batteryMonitoringEnabled;

    // 应用网络占用应用级别的监控
    public boolean networkMonitoringEnabled;

    // SharedPreferences 读写
    public boolean sharedPreferencesMonitoringEnabled;

    // FrameRate监控
    public boolean frameRateMonitoringEnabled;

    /**
     * Field 11, read from tag 90, which is (11 << 3) | 2.
     */
    public String process;

    public PerformanceMonitoringStatus() {
      clear();
    }

    /**
     * Every switch starts off, so a fresh message reports all monitoring disabled and writes at
     * most the process name.
     */
    public PerformanceMonitoringStatus clear() {
      activityLaunchMonitoringEnabled = false;
      blockMonitoringEnabled = false;
      threadCountMonitoringEnabled = false;
      fdCountMonitoringEnabled = false;
      jvmHeapMonitoringEnabled = false;
      nativeHeapMonitoringEnabled = false;
      batteryMonitoringEnabled = false;
      networkMonitoringEnabled = false;
      sharedPreferencesMonitoringEnabled = false;
      frameRateMonitoringEnabled = false;
      process = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields 1 to 10 are each written only when true. Even field 10's tag 80 fits in one varint
      // byte, since tags below 128 need just one.
      if (activityLaunchMonitoringEnabled != false) {
        output.writeBool(1, activityLaunchMonitoringEnabled);
      }
      if (blockMonitoringEnabled != false) {
        output.writeBool(2, blockMonitoringEnabled);
      }
      if (threadCountMonitoringEnabled != false) {
        output.writeBool(3, threadCountMonitoringEnabled);
      }
      if (fdCountMonitoringEnabled != false) {
        output.writeBool(4, fdCountMonitoringEnabled);
      }
      if (jvmHeapMonitoringEnabled != false) {
        output.writeBool(5, jvmHeapMonitoringEnabled);
      }
      if (nativeHeapMonitoringEnabled != false) {
        output.writeBool(6, nativeHeapMonitoringEnabled);
      }
      if (batteryMonitoringEnabled != false) {
        output.writeBool(7, batteryMonitoringEnabled);
      }
      if (networkMonitoringEnabled != false) {
        output.writeBool(8, networkMonitoringEnabled);
      }
      if (sharedPreferencesMonitoringEnabled != false) {
        output.writeBool(9, sharedPreferencesMonitoringEnabled);
      }
      if (frameRateMonitoringEnabled != false) {
        output.writeBool(10, frameRateMonitoringEnabled);
      }
      if (!process.equals("")) {
        output.writeString(11, process);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: all ten switches true plus process "main" give 10 × 2 + (1 + 1 + 4) = 26 bytes.
      int size = super.computeSerializedSize();
      if (activityLaunchMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, activityLaunchMonitoringEnabled);
      }
      if (blockMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, blockMonitoringEnabled);
      }
      if (threadCountMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, threadCountMonitoringEnabled);
      }
      if (fdCountMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, fdCountMonitoringEnabled);
      }
      if (jvmHeapMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(5, jvmHeapMonitoringEnabled);
      }
      if (nativeHeapMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, nativeHeapMonitoringEnabled);
      }
      if (batteryMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, batteryMonitoringEnabled);
      }
      if (networkMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, networkMonitoringEnabled);
      }
      if (sharedPreferencesMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, sharedPreferencesMonitoringEnabled);
      }
      if (frameRateMonitoringEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, frameRateMonitoringEnabled);
      }
      if (!process.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, process);
      }
      return size;
    }

    @Override
    public PerformanceMonitoringStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags 8 to 80 in steps of 8 map one-to-one to the ten switches, all varints. Tag 90 is
          // the process string.
          case 8: {
            activityLaunchMonitoringEnabled = input.readBool();
            break;
          }
          case 16: {
            blockMonitoringEnabled = input.readBool();
            break;
          }
          case 24: {
            threadCountMonitoringEnabled = input.readBool();
            break;
          }
          case 32: {
            fdCountMonitoringEnabled = input.readBool();
            break;
          }
          case 40: {
            jvmHeapMonitoringEnabled = input.readBool();
            break;
          }
          case 48: {
            nativeHeapMonitoringEnabled = input.readBool();
            break;
          }
          case 56: {
            batteryMonitoringEnabled = input.readBool();
            break;
          }
          case 64: {
            networkMonitoringEnabled = input.readBool();
            break;
          }
          case 72: {
            sharedPreferencesMonitoringEnabled = input.readBool();
            break;
          }
          case 80: {
            frameRateMonitoringEnabled = input.readBool();
            break;
          }
          case 90: {
            process = input.readString();
            break;
          }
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
     * Builds a fresh message from the whole array. Absent switches stay false.
     */
    public static PerformanceMonitoringStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PerformanceMonitoringStatus(), data);
    }

    public static PerformanceMonitoringStatus parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reads until the stream ends or an end-group tag appears, so the caller must bound the
      // input to this one message.
      return new PerformanceMonitoringStatus().mergeFrom(input);
    }
  }
}
