/*
 * Defines a video edit description as a set of protobuf-nano messages nested in one interface,
 * with Edit gathering scalar settings, an EditFilter, a Cover, a music message and repeated text,
 * bubble, effect, cut, magic-finger and audio entries, several of which hold Range or Location
 * children in turn. Each message class follows one pattern: clear() restores field defaults and
 * marks the cached size stale, while computeSerializedSize() and writeTo() visit the same
 * non-default fields in the same field-number order. mergeFrom() dispatches on wire tags until the
 * input ends. Serialization descends recursively through writeMessage and readMessage into child
 * messages. The source-retained annotation interfaces hold the integer values that mergeFrom
 * accepts for enum-like int fields.
 */
package com.kuaishou.protobuf.photo.nano;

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
 * As members of an interface, the nested classes and annotations are implicitly public and static,
 * so callers refer to them as PhotoEdit.Edit, PhotoEdit.Range and so on.
 */
public interface PhotoEdit {

  /**
   * Constant holder for Edit.editorVersion. SOURCE retention drops the annotation after
   * compilation, so only the inlined int constants matter at run time, and Edit.mergeFrom keeps a
   * value only if it equals one of these four.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface EditorVersion {
    /**
     * Zero is the int default, so a cleared Edit carries this value and writeTo omits the field
     * entirely.
     */
    int UNKNOWN4 = 0;
    int NONE = 1;
    /**
     * 标准版
     */
    int NORMAL = 2;
    /**
     * 全面屏版
     */
    int FULL_SCREEN = 3;
  }

  /**
   * Constant holder for Edit.decodeType; Edit.mergeFrom accepts exactly these three numbers and
   * leaves the field unchanged for any other.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface DecodeType {
    int UNKNOWN5 = 0;
    /**
     * 硬解
     */
    int HARDWARE_DECODE = 1;
    /**
     * 软解
     */
    int SOFTWARE_DECODE = 2;
  }

  /**
   * One bubble overlay: a sequence of frames, a name, render text and four optional corner
   * Locations, each left null when absent.
   */
  final class Bubble extends MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray(); volatile so that a thread which skips
     * the lock still sees a fully published array.
     */
    private static volatile Bubble[] _emptyArray;

    /**
     * Returns one shared zero-length Bubble array, which Edit.clear() uses as the default for its
     * repeated bubble field so that an empty list needs no per-instance allocation.
     */
    public static Bubble[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the outer null test avoids the lock once the array exists, and
        // the inner test under the lock stops two racing threads from each creating one. Every
        // emptyArray() in this interface synchronizes on this same lock object.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Bubble[0];
          }
        }
      }
      return _emptyArray;
    }

    // 气泡的序列帧信息，可单帧
    public Frame[] frame;
    // 气泡名
    public String bubbleName;
    // 气泡渲染文字
    public String text;
    // 气泡4个顶点的坐标
    public Location topLeft;

    /**
     * The four corners occupy message fields 4 through 7 in the order top-left, top-right,
     * bottom-left, bottom-right.
     */
    public Location topRight;

    public Location bottomLeft;

    public Location bottomRight;

    /**
     * Delegates to clear() so that a new instance and a cleared one start from identical defaults.
     */
    public Bubble() {
      clear();
    }

    /**
     * Sets frame to the shared empty array rather than null, the strings to "" and the corners to
     * null. Setting cachedSize to -1 marks the remembered wire size as stale so the next size
     * query recomputes it. Returns this for chaining.
     */
    public Bubble clear() {
      frame = Frame.emptyArray();
      bubbleName = "";
      text = "";
      topLeft = null;
      topRight = null;
      bottomLeft = null;
      bottomRight = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each frame becomes its own occurrence of field 1, in array order; null slots are skipped
      // rather than written, so a reader sees only the non-null entries, packed together.
      if (this.frame != null && this.frame.length > 0) {
        for (int i = 0; i < this.frame.length; i++) {
          Frame element = this.frame[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // An empty string is the default and is not written, so "" and an absent field read back the
      // same.
      if (!this.bubbleName.equals("")) {
        output.writeString(2, this.bubbleName);
      }
      if (!this.text.equals("")) {
        output.writeString(3, this.text);
      }
      // A corner is present whenever it is non-null, even with both coordinates zero; such a
      // corner encodes as an empty nested message, which still makes the reader create a Location.
      if (this.topLeft != null) {
        output.writeMessage(4, this.topLeft);
      }
      if (this.topRight != null) {
        output.writeMessage(5, this.topRight);
      }
      if (this.bottomLeft != null) {
        output.writeMessage(6, this.bottomLeft);
      }
      if (this.bottomRight != null) {
        output.writeMessage(7, this.bottomRight);
      }
      // Lets the base class append its own output after the declared fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size and adds the encoded length of each field that writeTo
      // emits. The conditions must match writeTo exactly, because a parent uses this value as the
      // length prefix for this message.
      int size = super.computeSerializedSize();
      if (this.frame != null && this.frame.length > 0) {
        for (int i = 0; i < this.frame.length; i++) {
          Frame element = this.frame[i];
          if (element != null) {
            // computeMessageSize counts the tag, the length varint and the child's own serialized
            // size, so nested frames are sized recursively.
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (!this.bubbleName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.bubbleName);
      }
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
      }
      if (this.topLeft != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.topLeft);
      }
      if (this.topRight != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.topRight);
      }
      if (this.bottomLeft != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, this.bottomLeft);
      }
      if (this.bottomRight != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.bottomRight);
      }
      return size;
    }

    @Override
    public Bubble mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads tags until the input is exhausted (tag 0) or parseUnknownField reports an end-group
      // tag. Strings overwrite, nested messages merge into any existing instance, and repeated
      // fields append, so calling this on a populated Bubble combines old and new content.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), one length-delimited Frame.
          case 10: {
            // Counts the run of consecutive tag-10 records starting at the current one and
            // rewinds, so the array grows once per run. With two frames already present and a run
            // of three, i is 2 and the new array has length 5.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.frame == null ? 0 : this.frame.length;
            Frame[] newArray = new Frame[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.frame, 0, newArray, 0, i);
            }
            // Every element but the last reads its message and then consumes the next tag, which
            // the count guarantees is another 10. The last element stops before the following tag
            // so that the outer loop reads and dispatches it.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Frame();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Frame();
            input.readMessage(newArray[i]);
            this.frame = newArray;
            break;
          }
          // Tag 18 is field 2, length-delimited; readString decodes the bytes as UTF-8.
          case 18: {
            this.bubbleName = input.readString();
            break;
          }
          case 26: {
            this.text = input.readString();
            break;
          }
          // Tag 34 is field 4. Reusing an existing Location makes a second occurrence merge into
          // it instead of replacing it, so an x from one occurrence survives when the next carries
          // only y.
          case 34: {
            if (this.topLeft == null) {
              this.topLeft = new Location();
            }
            input.readMessage(this.topLeft);
            break;
          }
          case 42: {
            if (this.topRight == null) {
              this.topRight = new Location();
            }
            input.readMessage(this.topRight);
            break;
          }
          case 50: {
            if (this.bottomLeft == null) {
              this.bottomLeft = new Location();
            }
            input.readMessage(this.bottomLeft);
            break;
          }
          case 58: {
            if (this.bottomRight == null) {
              this.bottomRight = new Location();
            }
            input.readMessage(this.bottomRight);
            break;
          }
          // Any other tag, including one for a field this class does not declare, is skipped by
          // parseUnknownField and its data dropped; a false return, meaning an end-group tag, ends
          // this message.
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
     * Parses a complete byte array; MessageNano.mergeFrom also checks that parsing stopped at the
     * end of the data and reports malformed input as InvalidProtocolBufferNanoException.
     */
    public static Bubble parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Bubble(), data);
    }

    /**
     * Reads from a stream positioned at this message's first tag and stops at tag 0 or an
     * end-group tag, without the end-of-data check the byte-array form makes.
     */
    public static Bubble parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new Bubble().mergeFrom(input);
    }

    // 气泡的位置和坐标
    public static final class Location extends MessageNano {

      /**
       * Cached zero-length Location array, published through the volatile field.
       */
      private static volatile Location[] _emptyArray;

      /**
       * Lazily creates and returns the shared empty Location array under the common lazy-init
       * lock.
       */
      public static Location[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Location[0];
            }
          }
        }
        return _emptyArray;
      }

      // 坐标的x
      public float x;
      // 坐标的y
      public float y;

      /**
       * Runs clear() so both coordinates start at zero.
       */
      public Location() {
        clear();
      }

      /**
       * Zero coordinates are the defaults, so a cleared Location serializes to zero bytes.
       */
      public Location clear() {
        x = 0;
        y = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Compares bit patterns rather than values: 0.0f is skipped, but -0.0f has a different bit
        // pattern and is written, as is NaN, so both round-trip instead of collapsing to the
        // default.
        if (Float.floatToIntBits(this.x)
            != Float.floatToIntBits(0)) {
          output.writeFloat(1, this.x);
        }
        if (Float.floatToIntBits(this.y)
            != Float.floatToIntBits(0)) {
          output.writeFloat(2, this.y);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Each non-zero coordinate adds 5 bytes, a one-byte tag plus four fixed bytes, so a
        // Location is 0, 5 or 10 bytes long.
        int size = super.computeSerializedSize();
        if (Float.floatToIntBits(this.x)
            != Float.floatToIntBits(0)) {
          size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
        }
        if (Float.floatToIntBits(this.y)
            != Float.floatToIntBits(0)) {
          size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
        }
        return size;
      }

      @Override
      public Location mergeFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), a little-endian 32-bit float.
            case 13: {
              this.x = input.readFloat();
              break;
            }
            // Tag 21 is field 2 with wire type 5 (2 << 3 | 5).
            case 21: {
              this.y = input.readFloat();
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
       * Byte-array entry point for a standalone Location.
       */
      public static Location parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Location(), data);
      }

      /**
       * Stream entry point; a fresh Location is filled and returned.
       */
      public static Location parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new Location().mergeFrom(input);
      }
    }

    // 气泡的序列帧信息，可单帧
    public static final class Frame extends MessageNano {

      /**
       * Cached zero-length Frame array, shared by every Bubble that has no frames.
       */
      private static volatile Frame[] _emptyArray;

      /**
       * Bubble.clear() calls this, so the array may be created during the first Bubble
       * construction.
       */
      public static Frame[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Frame[0];
            }
          }
        }
        return _emptyArray;
      }

      // 起始帧号
      public int start;
      // 结束帧号
      public int end;
      // 起始时间
      public double startTime;
      // 结束时间
      public double endTime;

      /**
       * Runs clear() so numbers and times start at zero.
       */
      public Frame() {
        clear();
      }

      /**
       * Resets both frame numbers and both times, then marks the cached size stale.
       */
      public Frame clear() {
        start = 0;
        end = 0;
        startTime = 0;
        endTime = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // int32 is written as a varint; a negative frame number takes ten bytes because the value
        // is sign-extended to 64 bits before encoding.
        if (this.start != 0) {
          output.writeInt32(1, this.start);
        }
        if (this.end != 0) {
          output.writeInt32(2, this.end);
        }
        // The bit-pattern test keeps -0.0 and NaN times, which a plain != 0 test would treat
        // differently.
        if (Double.doubleToLongBits(this.startTime)
            != Double.doubleToLongBits(0)) {
          output.writeDouble(3, this.startTime);
        }
        if (Double.doubleToLongBits(this.endTime)
            != Double.doubleToLongBits(0)) {
          output.writeDouble(4, this.endTime);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // A non-zero int adds one tag byte plus its varint length, and a non-zero double adds nine
        // bytes, so start = 300 alone gives 1 + 2 = 3 bytes.
        int size = super.computeSerializedSize();
        if (this.start != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.start);
        }
        if (this.end != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2, this.end);
        }
        if (Double.doubleToLongBits(this.startTime)
            != Double.doubleToLongBits(0)) {
          size += CodedOutputByteBufferNano.computeDoubleSize(3, this.startTime);
        }
        if (Double.doubleToLongBits(this.endTime)
            != Double.doubleToLongBits(0)) {
          size += CodedOutputByteBufferNano.computeDoubleSize(4, this.endTime);
        }
        return size;
      }

      @Override
      public Frame mergeFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Tag 8 is field 1 with wire type 0, a varint.
            case 8: {
              this.start = input.readInt32();
              break;
            }
            // Tag 16 is field 2 with wire type 0.
            case 16: {
              this.end = input.readInt32();
              break;
            }
            // Tag 25 is field 3 with wire type 1 (3 << 3 | 1), a fixed 64-bit double.
            case 25: {
              this.startTime = input.readDouble();
              break;
            }
            // Tag 33 is field 4 with wire type 1.
            case 33: {
              this.endTime = input.readDouble();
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
       * Byte-array entry point for a standalone Frame.
       */
      public static Frame parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Frame(), data);
      }

      /**
       * Stream entry point for a standalone Frame.
       */
      public static Frame parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new Frame().mergeFrom(input);
      }
    }
  }

  // 魔力手指
  final class MagicFinger extends MessageNano {

    /**
     * Cached zero-length MagicFinger array; Edit.clear() uses it as the magicFinger default.
     */
    private static volatile MagicFinger[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static MagicFinger[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MagicFinger[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; left out of the output when empty.
     */
    public String magicFingerName;

    /**
     * Field 2, an optional Range; null means the field is absent.
     */
    public Range range;

    /**
     * Runs clear() so the name is "" and range is null.
     */
    public MagicFinger() {
      clear();
    }

    /**
     * Dropping range to null means a following mergeFrom builds a new Range instead of merging
     * into the old one.
     */
    public MagicFinger clear() {
      magicFingerName = "";
      range = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the name, then the range as a nested length-delimited message.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.magicFingerName.equals("")) {
        output.writeString(1, this.magicFingerName);
      }
      if (this.range != null) {
        output.writeMessage(2, this.range);
      }
      super.writeTo(output);
    }

    /**
     * The size must agree with writeTo, since Edit uses it for this message's length prefix under
     * field 16.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.magicFingerName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.magicFingerName);
      }
      if (this.range != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
      }
      return size;
    }

    /**
     * Loops over tags until tag 0; a second range record merges into the existing Range instead of
     * replacing it.
     */
    @Override
    public MagicFinger mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited, read as a UTF-8 string.
          case 10: {
            this.magicFingerName = input.readString();
            break;
          }
          // Tag 18 is field 2 with wire type 2, the nested Range.
          case 18: {
            if (this.range == null) {
              this.range = new Range();
            }
            input.readMessage(this.range);
            break;
          }
          // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
     * Byte-array entry point for a standalone MagicFinger.
     */
    public static MagicFinger parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MagicFinger(), data);
    }

    /**
     * Stream entry point for a standalone MagicFinger.
     */
    public static MagicFinger parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new MagicFinger().mergeFrom(input);
    }
  }

  /**
   * Same layout as MagicFinger, a name in field 1 and an optional Range in field 2; inside Edit
   * the two differ only by field number, 14 here against 16.
   */
  final class Effect extends MessageNano {

    /**
     * Cached zero-length Effect array, the default for Edit.effect.
     */
    private static volatile Effect[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static Effect[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Effect[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; omitted when empty.
     */
    public String effectName;

    /**
     * Field 2; null means no range was recorded.
     */
    public Range range;

    /**
     * Runs clear() to set the defaults.
     */
    public Effect() {
      clear();
    }

    /**
     * Resets the name and range and marks the cached size stale.
     */
    public Effect clear() {
      effectName = "";
      range = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Name first, then range, matching the order computeSerializedSize sums.
      if (!this.effectName.equals("")) {
        output.writeString(1, this.effectName);
      }
      if (this.range != null) {
        output.writeMessage(2, this.range);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Sums the same two optional fields that writeTo emits.
      int size = super.computeSerializedSize();
      if (!this.effectName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.effectName);
      }
      if (this.range != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.range);
      }
      return size;
    }

    @Override
    public Effect mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Scans tags until tag 0 or an end-group tag; range occurrences merge into one Range.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.effectName = input.readString();
            break;
          }
          // Tag 18 is field 2, the nested Range.
          case 18: {
            if (this.range == null) {
              this.range = new Range();
            }
            input.readMessage(this.range);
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
     * Byte-array entry point for a standalone Effect.
     */
    public static Effect parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Effect(), data);
    }

    /**
     * Stream entry point for a standalone Effect.
     */
    public static Effect parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Effect().mergeFrom(input);
    }
  }

  // 封面，用于展示的封面选择
  final class Cover extends MessageNano {

    /**
     * Cached zero-length Cover array.
     */
    private static volatile Cover[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static Cover[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Cover[0];
          }
        }
      }
      return _emptyArray;
    }

    // 自定义选择封面的时间戳
    public double customTimestamp;
    // 编辑过的封面标题
    public String editTitle;
    // 封面标题样式
    public String titleStyle;

    /**
     * Field 4, a plain string; omitted when empty.
     */
    public String indexs;

    /**
     * Runs clear() to set the defaults.
     */
    public Cover() {
      clear();
    }

    /**
     * Zero timestamp and empty strings are the defaults, so a cleared Cover writes nothing.
     */
    public Cover clear() {
      customTimestamp = 0;
      editTitle = "";
      titleStyle = "";
      indexs = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The timestamp is written as a fixed 64-bit double; -0.0 differs from 0 in bits and is
      // therefore written.
      if (Double.doubleToLongBits(this.customTimestamp)
          != Double.doubleToLongBits(0)) {
        output.writeDouble(1, this.customTimestamp);
      }
      if (!this.editTitle.equals("")) {
        output.writeString(2, this.editTitle);
      }
      if (!this.titleStyle.equals("")) {
        output.writeString(3, this.titleStyle);
      }
      if (!this.indexs.equals("")) {
        output.writeString(4, this.indexs);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A non-zero timestamp adds 9 bytes; each non-empty string adds a tag byte, a length varint
      // and its UTF-8 byte count.
      if (Double.doubleToLongBits(this.customTimestamp)
          != Double.doubleToLongBits(0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, this.customTimestamp);
      }
      if (!this.editTitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.editTitle);
      }
      if (!this.titleStyle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.titleStyle);
      }
      if (!this.indexs.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.indexs);
      }
      return size;
    }

    @Override
    public Cover mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 9 is field 1 with wire type 1, the double timestamp.
          case 9: {
            this.customTimestamp = input.readDouble();
            break;
          }
          // Tag 18 is field 2, length-delimited.
          case 18: {
            this.editTitle = input.readString();
            break;
          }
          // Tag 26 is field 3, length-delimited.
          case 26: {
            this.titleStyle = input.readString();
            break;
          }
          // Tag 34 is field 4, length-delimited.
          case 34: {
            this.indexs = input.readString();
            break;
          }
          // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
     * Byte-array entry point for a standalone Cover.
     */
    public static Cover parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Cover(), data);
    }

    /**
     * Stream entry point for a standalone Cover.
     */
    public static Cover parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Cover().mergeFrom(input);
    }
  }

  /**
   * Collects the settings of one edit: enum-like ints, beauty and music values, single nested
   * filter, cover and music messages, and six repeated message lists, numbered 1 through 18.
   */
  final class Edit extends MessageNano {

    /**
     * Cached zero-length Edit array.
     */
    private static volatile Edit[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static Edit[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Edit[0];
          }
        }
      }
      return _emptyArray;
    }

    // 编辑器版本
    public int editorVersion;
    // 解码类型
    public int decodeType;
    // 是否美容
    public boolean editBeauty;
    // 美容磨皮的值
    public float beautyValue;
    // 背景音乐id
    public String backgroundMusic;
    // 背景音乐的音量
    public int bgmMusicVolum;
    // 原声的音量
    public int recordMusicVolum;
    // 是否使用预设音乐
    public boolean usePresetMusic;
    // 背景音乐
    public PhotoMusic.Music editMusic;

    /**
     * Field 10; null when no filter was recorded, merged into on repeated occurrences.
     */
    public EditFilter editerFilter;

    /**
     * Field 11; null when no cover was recorded.
     */
    public Cover cover;

    /**
     * Fields 12 to 17 are repeated messages; clear() gives them the shared empty arrays, and
     * writeTo still skips null arrays and null elements.
     */
    public FrameTextInfo[] frameTextInfo;

    public Bubble[] bubble;

    public Effect[] effect;

    /**
     * Field 15; each Range written here is one cut segment.
     */
    public Range[] cutRange;

    public MagicFinger[] magicFinger;

    /**
     * Field 17; Audio entries with their own volume and range.
     */
    public Audio[] editAudio;

    // 变声
    public int editVoiceChange;

    /**
     * Runs clear() so all eighteen fields start at their defaults.
     */
    public Edit() {
      clear();
    }

    /**
     * Scalars go to zero, false or "", the three message fields to null, and the six repeated
     * fields to their shared empty arrays, so a cleared Edit serializes to nothing beyond the base
     * class output.
     */
    public Edit clear() {
      editorVersion = 0;
      decodeType = 0;
      editBeauty = false;
      beautyValue = 0;
      backgroundMusic = "";
      bgmMusicVolum = 0;
      recordMusicVolum = 0;
      usePresetMusic = false;
      editMusic = null;
      editerFilter = null;
      cover = null;
      frameTextInfo = FrameTextInfo.emptyArray();
      bubble = Bubble.emptyArray();
      effect = Effect.emptyArray();
      cutRange = Range.emptyArray();
      magicFinger = MagicFinger.emptyArray();
      editAudio = Audio.emptyArray();
      editVoiceChange = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the fields in field-number order 1 to 18; each repeated element becomes its own
     * tagged, length-prefixed record.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Any non-zero int is written without a range check, even one mergeFrom would reject:
      // storing 7 serializes, but parsing it back leaves a fresh Edit at 0.
      if (this.editorVersion != 0) {
        output.writeInt32(1, this.editorVersion);
      }
      if (this.decodeType != 0) {
        output.writeInt32(2, this.decodeType);
      }
      // Only true is written, as a one-byte varint after a one-byte tag, so a set flag costs 2
      // bytes.
      if (this.editBeauty != false) {
        output.writeBool(3, this.editBeauty);
      }
      if (Float.floatToIntBits(this.beautyValue)
          != Float.floatToIntBits(0)) {
        output.writeFloat(4, this.beautyValue);
      }
      // Field 5 is a string; empty means absent.
      if (!this.backgroundMusic.equals("")) {
        output.writeString(5, this.backgroundMusic);
      }
      if (this.bgmMusicVolum != 0) {
        output.writeInt32(6, this.bgmMusicVolum);
      }
      if (this.recordMusicVolum != 0) {
        output.writeInt32(7, this.recordMusicVolum);
      }
      if (this.usePresetMusic != false) {
        output.writeBool(8, this.usePresetMusic);
      }
      // The music message is written as field 9 and sized by its own computeSerializedSize.
      if (this.editMusic != null) {
        output.writeMessage(9, this.editMusic);
      }
      if (this.editerFilter != null) {
        output.writeMessage(10, this.editerFilter);
      }
      if (this.cover != null) {
        output.writeMessage(11, this.cover);
      }
      // Each non-null FrameTextInfo becomes one field-12 record in array order.
      if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
        for (int i = 0; i < this.frameTextInfo.length; i++) {
          FrameTextInfo element = this.frameTextInfo[i];
          if (element != null) {
            output.writeMessage(12, element);
          }
        }
      }
      if (this.bubble != null && this.bubble.length > 0) {
        for (int i = 0; i < this.bubble.length; i++) {
          Bubble element = this.bubble[i];
          if (element != null) {
            output.writeMessage(13, element);
          }
        }
      }
      if (this.effect != null && this.effect.length > 0) {
        for (int i = 0; i < this.effect.length; i++) {
          Effect element = this.effect[i];
          if (element != null) {
            output.writeMessage(14, element);
          }
        }
      }
      if (this.cutRange != null && this.cutRange.length > 0) {
        for (int i = 0; i < this.cutRange.length; i++) {
          Range element = this.cutRange[i];
          if (element != null) {
            output.writeMessage(15, element);
          }
        }
      }
      if (this.magicFinger != null && this.magicFinger.length > 0) {
        for (int i = 0; i < this.magicFinger.length; i++) {
          MagicFinger element = this.magicFinger[i];
          if (element != null) {
            output.writeMessage(16, element);
          }
        }
      }
      if (this.editAudio != null && this.editAudio.length > 0) {
        for (int i = 0; i < this.editAudio.length; i++) {
          Audio element = this.editAudio[i];
          if (element != null) {
            output.writeMessage(17, element);
          }
        }
      }
      // Field 18's tag, 144, exceeds 127 and so takes two varint bytes, as do the tags of fields
      // 16 and 17.
      if (this.editVoiceChange != 0) {
        output.writeInt32(18, this.editVoiceChange);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must add exactly what writeTo emits, field for field and element for element, because a
      // parent or a buffer allocation uses this total.
      int size = super.computeSerializedSize();
      if (this.editorVersion != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.editorVersion);
      }
      if (this.decodeType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.decodeType);
      }
      if (this.editBeauty != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.editBeauty);
      }
      if (Float.floatToIntBits(this.beautyValue)
          != Float.floatToIntBits(0)) {
        size += CodedOutputByteBufferNano.computeFloatSize(4, this.beautyValue);
      }
      if (!this.backgroundMusic.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundMusic);
      }
      if (this.bgmMusicVolum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.bgmMusicVolum);
      }
      if (this.recordMusicVolum != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.recordMusicVolum);
      }
      if (this.usePresetMusic != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.usePresetMusic);
      }
      if (this.editMusic != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.editMusic);
      }
      if (this.editerFilter != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.editerFilter);
      }
      if (this.cover != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, this.cover);
      }
      // Each element is counted separately because each is written as its own tagged record with
      // its own length prefix.
      if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
        for (int i = 0; i < this.frameTextInfo.length; i++) {
          FrameTextInfo element = this.frameTextInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, element);
          }
        }
      }
      if (this.bubble != null && this.bubble.length > 0) {
        for (int i = 0; i < this.bubble.length; i++) {
          Bubble element = this.bubble[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, element);
          }
        }
      }
      if (this.effect != null && this.effect.length > 0) {
        for (int i = 0; i < this.effect.length; i++) {
          Effect element = this.effect[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, element);
          }
        }
      }
      if (this.cutRange != null && this.cutRange.length > 0) {
        for (int i = 0; i < this.cutRange.length; i++) {
          Range element = this.cutRange[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, element);
          }
        }
      }
      if (this.magicFinger != null && this.magicFinger.length > 0) {
        for (int i = 0; i < this.magicFinger.length; i++) {
          MagicFinger element = this.magicFinger[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, element);
          }
        }
      }
      // Each Audio costs its two-byte tag, a length byte and its own size.
      if (this.editAudio != null && this.editAudio.length > 0) {
        for (int i = 0; i < this.editAudio.length; i++) {
          Audio element = this.editAudio[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, element);
          }
        }
      }
      if (this.editVoiceChange != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.editVoiceChange);
      }
      return size;
    }

    @Override
    public Edit mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Loops over tags until tag 0 or an end-group tag. Scalars overwrite, the three nested
      // messages merge into existing instances, repeated fields append, and enum-like ints are
      // range-checked before being stored.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1, a varint; the value is kept only if it matches an EditorVersion
          // constant, so 5 is discarded and the field keeps its previous value.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case EditorVersion.UNKNOWN4:
              case EditorVersion.NONE:
              case EditorVersion.NORMAL:
              case EditorVersion.FULL_SCREEN:
                this.editorVersion = value;
                break;
            }
            break;
          }
          // Tag 16 is field 2; values outside the three DecodeType constants are read and dropped.
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case DecodeType.UNKNOWN5:
              case DecodeType.HARDWARE_DECODE:
              case DecodeType.SOFTWARE_DECODE:
                this.decodeType = value;
                break;
            }
            break;
          }
          // Tag 24 is field 3 with wire type 0 (3 << 3 | 0); any non-zero varint reads as true.
          case 24: {
            this.editBeauty = input.readBool();
            break;
          }
          // Tag 37 is field 4 with wire type 5, a 32-bit float.
          case 37: {
            this.beautyValue = input.readFloat();
            break;
          }
          // Tag 42 is field 5, length-delimited.
          case 42: {
            this.backgroundMusic = input.readString();
            break;
          }
          // Tag 48 is field 6, a varint.
          case 48: {
            this.bgmMusicVolum = input.readInt32();
            break;
          }
          // Tag 56 is field 7, a varint.
          case 56: {
            this.recordMusicVolum = input.readInt32();
            break;
          }
          // Tag 64 is field 8, a varint boolean.
          case 64: {
            this.usePresetMusic = input.readBool();
            break;
          }
          // Tag 74 is field 9 with wire type 2; the music message is created on first sight and
          // merged into afterwards.
          case 74: {
            if (this.editMusic == null) {
              this.editMusic = new PhotoMusic.Music();
            }
            input.readMessage(this.editMusic);
            break;
          }
          // Tag 82 is field 10, the nested EditFilter.
          case 82: {
            if (this.editerFilter == null) {
              this.editerFilter = new EditFilter();
            }
            input.readMessage(this.editerFilter);
            break;
          }
          // Tag 90 is field 11, the nested Cover.
          case 90: {
            if (this.cover == null) {
              this.cover = new Cover();
            }
            input.readMessage(this.cover);
            break;
          }
          // Tag 98 is field 12 (12 << 3 | 2). The run of consecutive FrameTextInfo records is
          // counted, the existing array copied into a larger one, and the new elements read into
          // the tail.
          case 98: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
            int i = this.frameTextInfo == null ? 0 : this.frameTextInfo.length;
            FrameTextInfo[] newArray = new FrameTextInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.frameTextInfo, 0, newArray, 0, i);
            }
            // Each element except the last consumes the tag that follows it; the last leaves its
            // successor tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FrameTextInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FrameTextInfo();
            input.readMessage(newArray[i]);
            this.frameTextInfo = newArray;
            break;
          }
          // Tag 106 is field 13, a run of Bubble records appended the same way.
          case 106: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
            int i = this.bubble == null ? 0 : this.bubble.length;
            Bubble[] newArray = new Bubble[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.bubble, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Bubble();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Bubble();
            input.readMessage(newArray[i]);
            this.bubble = newArray;
            break;
          }
          // Tag 114 is field 14, a run of Effect records.
          case 114: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
            int i = this.effect == null ? 0 : this.effect.length;
            Effect[] newArray = new Effect[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.effect, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Effect();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Effect();
            input.readMessage(newArray[i]);
            this.effect = newArray;
            break;
          }
          // Tag 122 is field 15, a run of Range records appended to cutRange.
          case 122: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
            int i = this.cutRange == null ? 0 : this.cutRange.length;
            Range[] newArray = new Range[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.cutRange, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Range();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Range();
            input.readMessage(newArray[i]);
            this.cutRange = newArray;
            break;
          }
          // Tag 130 is field 16 (16 << 3 | 2), a run of MagicFinger records; 130 is the two-byte
          // varint tag read from the input.
          case 130: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
            int i = this.magicFinger == null ? 0 : this.magicFinger.length;
            MagicFinger[] newArray = new MagicFinger[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.magicFinger, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new MagicFinger();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new MagicFinger();
            input.readMessage(newArray[i]);
            this.magicFinger = newArray;
            break;
          }
          // Tag 138 is field 17, a run of Audio records.
          case 138: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
            int i = this.editAudio == null ? 0 : this.editAudio.length;
            Audio[] newArray = new Audio[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.editAudio, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Audio();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Audio();
            input.readMessage(newArray[i]);
            this.editAudio = newArray;
            break;
          }
          // Tag 144 is field 18 with wire type 0; only values 0 to 14 inclusive are stored, so 15
          // or -1 is read and ignored.
          case 144: {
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
              case 12:
              case 13:
              case 14:
                this.editVoiceChange = value;
                break;
            }
            break;
          }
          // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
     * Byte-array entry point for a standalone Edit.
     */
    public static Edit parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Edit(), data);
    }

    /**
     * Stream entry point for a standalone Edit.
     */
    public static Edit parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Edit().mergeFrom(input);
    }
  }

  /**
   * Describes the filter applied to an edit: a name, a strength, how it was selected, an
   * enhancement flag and an optional enhancement configuration.
   */
  final class EditFilter extends MessageNano {

    /**
     * Values accepted for filterSelectType; mergeFrom drops any other number read for field 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterSelectType {
      /**
       * 无
       */
      int UNKNOWN = 0;
      /**
       * 左滑
       */
      int SWIPE_LEFT = 1;
      /**
       * 右滑
       */
      int SWIPE_RIGHT = 2;
      /**
       * 点击
       */
      int CLICK = 3;
    }

    /**
     * Cached zero-length EditFilter array.
     */
    private static volatile EditFilter[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static EditFilter[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EditFilter[0];
          }
        }
      }
      return _emptyArray;
    }

    // 滤镜名
    public String filter;
    // 滤镜值
    public float filterValue;
    // 滤镜选择类型
    public int filterSelectType;
    // 是否开启算法增强开关 false：未开启  true：开启
    public boolean enhancementEnabled;
    // 开启算法增强配置
    public EnhancementFilterConfig enhancementFilterConfig;

    /**
     * Runs clear() to set the defaults.
     */
    public EditFilter() {
      clear();
    }

    /**
     * Sets the name to "", the numbers to zero, the flag to false and the nested config to null,
     * then marks the cached size stale.
     */
    public EditFilter clear() {
      filter = "";
      filterValue = 0;
      filterSelectType = 0;
      enhancementEnabled = false;
      enhancementFilterConfig = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 5 in order, skipping defaults.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.filter.equals("")) {
        output.writeString(1, this.filter);
      }
      // Bit-pattern comparison, so -0.0f and NaN strengths are written.
      if (Float.floatToIntBits(this.filterValue)
          != Float.floatToIntBits(0)) {
        output.writeFloat(2, this.filterValue);
      }
      if (this.filterSelectType != 0) {
        output.writeInt32(3, this.filterSelectType);
      }
      if (this.enhancementEnabled != false) {
        output.writeBool(4, this.enhancementEnabled);
      }
      // The config is written whenever non-null, independent of enhancementEnabled.
      if (this.enhancementFilterConfig != null) {
        output.writeMessage(5, this.enhancementFilterConfig);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds 5 bytes for a non-zero strength, 2 for a true flag, and the tag, length and body size
      // of a present config.
      int size = super.computeSerializedSize();
      if (!this.filter.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.filter);
      }
      if (Float.floatToIntBits(this.filterValue)
          != Float.floatToIntBits(0)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, this.filterValue);
      }
      if (this.filterSelectType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.filterSelectType);
      }
      if (this.enhancementEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.enhancementEnabled);
      }
      if (this.enhancementFilterConfig != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.enhancementFilterConfig);
      }
      return size;
    }

    @Override
    public EditFilter mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Loops over tags until tag 0 or an end-group tag, overwriting scalars and merging the
      // nested config.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited.
          case 10: {
            this.filter = input.readString();
            break;
          }
          // Tag 21 is field 2 with wire type 5, a float.
          case 21: {
            this.filterValue = input.readFloat();
            break;
          }
          // Tag 24 is field 3; the value is stored only if it is one of the four FilterSelectType
          // constants.
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case FilterSelectType.UNKNOWN:
              case FilterSelectType.SWIPE_LEFT:
              case FilterSelectType.SWIPE_RIGHT:
              case FilterSelectType.CLICK:
                this.filterSelectType = value;
                break;
            }
            break;
          }
          // Tag 32 is field 4, a varint boolean.
          case 32: {
            this.enhancementEnabled = input.readBool();
            break;
          }
          // Tag 42 is field 5; an existing config is merged into rather than replaced.
          case 42: {
            if (this.enhancementFilterConfig == null) {
              this.enhancementFilterConfig = new EnhancementFilterConfig();
            }
            input.readMessage(this.enhancementFilterConfig);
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
     * Byte-array entry point for a standalone EditFilter.
     */
    public static EditFilter parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EditFilter(), data);
    }

    /**
     * Stream entry point for a standalone EditFilter.
     */
    public static EditFilter parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new EditFilter().mergeFrom(input);
    }

    // 开启算法增强配置
    public static final class EnhancementFilterConfig extends MessageNano {

      /**
       * Cached zero-length EnhancementFilterConfig array.
       */
      private static volatile EnhancementFilterConfig[] _emptyArray;

      /**
       * Lazily creates the shared empty array once under the common lock.
       */
      public static EnhancementFilterConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new EnhancementFilterConfig[0];
            }
          }
        }
        return _emptyArray;
      }

      // 开启算法增强开关
      public boolean enabled;

      /**
       * Field 2, carried as a string rather than a number; empty means absent.
       */
      public String gray;
      // 去雾强度
      public String dehaze;
      // 白平衡
      public boolean whiteBalance;

      /**
       * Runs clear() to set the defaults.
       */
      public EnhancementFilterConfig() {
        clear();
      }

      /**
       * Both flags false and both strings empty, so a cleared config serializes to zero bytes.
       */
      public EnhancementFilterConfig clear() {
        enabled = false;
        gray = "";
        dehaze = "";
        whiteBalance = false;
        cachedSize = -1;
        return this;
      }

      /**
       * Writes each flag only when true and each string only when non-empty.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (this.enabled != false) {
          output.writeBool(1, this.enabled);
        }
        if (!this.gray.equals("")) {
          output.writeString(2, this.gray);
        }
        if (!this.dehaze.equals("")) {
          output.writeString(3, this.dehaze);
        }
        if (this.whiteBalance != false) {
          output.writeBool(4, this.whiteBalance);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Each true flag adds 2 bytes and each non-empty string its tag, length varint and UTF-8
        // bytes.
        int size = super.computeSerializedSize();
        if (this.enabled != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
        }
        if (!this.gray.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.gray);
        }
        if (!this.dehaze.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.dehaze);
        }
        if (this.whiteBalance != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(4, this.whiteBalance);
        }
        return size;
      }

      @Override
      public EnhancementFilterConfig mergeFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        // Tags 8 and 32 are varint booleans for fields 1 and 4; tags 18 and 26 are strings for
        // fields 2 and 3.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8: {
              this.enabled = input.readBool();
              break;
            }
            case 18: {
              this.gray = input.readString();
              break;
            }
            case 26: {
              this.dehaze = input.readString();
              break;
            }
            case 32: {
              this.whiteBalance = input.readBool();
              break;
            }
            // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
       * Byte-array entry point for a standalone config.
       */
      public static EnhancementFilterConfig parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnhancementFilterConfig(), data);
      }

      /**
       * Stream entry point for a standalone config.
       */
      public static EnhancementFilterConfig parseFrom(
              CodedInputByteBufferNano input)
          throws IOException {
        return new EnhancementFilterConfig().mergeFrom(input);
      }
    }
  }

  /**
   * A text replacement entry holding two strings; Edit stores a list of these as field 12.
   */
  final class FrameTextInfo extends MessageNano {

    /**
     * Cached zero-length FrameTextInfo array, the default for Edit.frameTextInfo.
     */
    private static volatile FrameTextInfo[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static FrameTextInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FrameTextInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // 要改的字符串
    public String text;
    // 要改的帧的集合
    public String frame;

    /**
     * Runs clear() so both strings start empty.
     */
    public FrameTextInfo() {
      clear();
    }

    /**
     * Empty strings are the defaults, so a cleared entry writes nothing.
     */
    public FrameTextInfo clear() {
      text = "";
      frame = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes text as field 1 and frame as field 2, each only when non-empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      if (!this.frame.equals("")) {
        output.writeString(2, this.frame);
      }
      super.writeTo(output);
    }

    /**
     * Sums the two strings' encoded sizes under the same conditions writeTo uses.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      if (!this.frame.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.frame);
      }
      return size;
    }

    @Override
    public FrameTextInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads tags until tag 0 or an end-group tag; a repeated string field keeps its last value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited.
          case 10: {
            this.text = input.readString();
            break;
          }
          // Tag 18 is field 2, length-delimited.
          case 18: {
            this.frame = input.readString();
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
     * Byte-array entry point for a standalone FrameTextInfo.
     */
    public static FrameTextInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FrameTextInfo(), data);
    }

    /**
     * Stream entry point for a standalone FrameTextInfo.
     */
    public static FrameTextInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FrameTextInfo().mergeFrom(input);
    }
  }

  /**
   * A span with a double start and duration; MagicFinger, Effect and Audio each nest one, and Edit
   * lists them as cutRange.
   */
  final class Range extends MessageNano {

    /**
     * Cached zero-length Range array, the default for Edit.cutRange.
     */
    private static volatile Range[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static Range[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Range[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; zero is the default and is not written.
     */
    public double start;
    // 片段持续长度
    public double duration;

    /**
     * Runs clear() so start and duration are zero.
     */
    public Range() {
      clear();
    }

    /**
     * Resets both doubles and marks the cached size stale.
     */
    public Range clear() {
      start = 0;
      duration = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Bit-pattern comparison keeps -0.0 and NaN values on the wire.
      if (Double.doubleToLongBits(this.start)
          != Double.doubleToLongBits(0)) {
        output.writeDouble(1, this.start);
      }
      if (Double.doubleToLongBits(this.duration)
          != Double.doubleToLongBits(0)) {
        output.writeDouble(2, this.duration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each non-zero double adds 9 bytes, so a Range is 0, 9 or 18 bytes; a full Range inside
      // Edit takes 1 tag byte, 1 length byte and 18 bytes of body, 20 in all.
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(this.start)
          != Double.doubleToLongBits(0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, this.start);
      }
      if (Double.doubleToLongBits(this.duration)
          != Double.doubleToLongBits(0)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, this.duration);
      }
      return size;
    }

    @Override
    public Range mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 9 is field 1 with wire type 1, a fixed 64-bit double.
          case 9: {
            this.start = input.readDouble();
            break;
          }
          // Tag 17 is field 2 with wire type 1.
          case 17: {
            this.duration = input.readDouble();
            break;
          }
          // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
     * Byte-array entry point for a standalone Range.
     */
    public static Range parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Range(), data);
    }

    /**
     * Stream entry point for a standalone Range.
     */
    public static Range parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Range().mergeFrom(input);
    }
  }

  /**
   * An audio entry holding an int volume and an optional Range; Edit stores a list of these as
   * field 17.
   */
  final class Audio extends MessageNano {

    /**
     * Cached zero-length Audio array, the default for Edit.editAudio.
     */
    private static volatile Audio[] _emptyArray;

    /**
     * Lazily creates the shared empty array once under the common lock.
     */
    public static Audio[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Audio[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1, an int32 varint; a negative volume encodes in ten bytes.
     */
    public int volume;
    /**
     * Field 2; null means no range.
     */
    public Range audioRange;

    /**
     * Runs clear() to set the defaults.
     */
    public Audio() {
      clear();
    }

    /**
     * Volume zero and a null range are the defaults, so a cleared Audio writes nothing.
     */
    public Audio clear() {
      volume = 0;
      audioRange = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Volume first as a varint, then the range as a nested message.
      if (this.volume != 0) {
        output.writeInt32(1, this.volume);
      }
      if (this.audioRange != null) {
        output.writeMessage(2, this.audioRange);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds the tag and varint size of a non-zero volume and the full nested size of a present
      // range.
      int size = super.computeSerializedSize();
      if (this.volume != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.volume);
      }
      if (this.audioRange != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.audioRange);
      }
      return size;
    }

    @Override
    public Audio mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1, a varint.
          case 8: {
            this.volume = input.readInt32();
            break;
          }
          // Tag 18 is field 2; a second occurrence merges into the existing Range.
          case 18: {
            if (this.audioRange == null) {
              this.audioRange = new Range();
            }
            input.readMessage(this.audioRange);
            break;
          }
          // Unrecognized tags are skipped and dropped; an end-group tag stops parsing.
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
     * Byte-array entry point for a standalone Audio.
     */
    public static Audio parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Audio(), data);
    }

    /**
     * Stream entry point for a standalone Audio.
     */
    public static Audio parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Audio().mergeFrom(input);
    }
  }
}
