/*
 * Holds the protocol buffer message classes for a recording record. The top-level Record carries
 * scalar settings, an optional SystemInfo snapshot, an optional PhotoMusic.Music message, and
 * repeated lists of Motion, SpeedPart, RecordPart, MagicEmoji, RecordFilter, Makeup and TimingStop
 * entries; MagicEmoji nests SwapInfo and Makeup nests Part. Every message class follows one cycle:
 * clear resets the fields to defaults, writeTo emits each non-default field under its field
 * number, computeSerializedSize adds up exactly those same fields, and mergeFrom reads tags in a
 * loop and sends each to its field. The two annotation types name the integer values that
 * Record.mergeFrom accepts for camera and beautyType.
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
 * The interface declares no methods of its own; it only encloses the message classes and the two
 * constant sets, so callers refer to them as PhotoRecord.Record, PhotoRecord.Motion and so on.
 */
public interface PhotoRecord {

  /**
   * Top-level message. Scalars and strings sit directly in fields, the nested SystemInfo and music
   * messages are null when absent, and each repeated field is an array that defaults to its type's
   * shared empty array rather than null.
   */
  public static final class Record extends
      MessageNano {

    /**
     * Shared zero-length array returned by emptyArray. It is volatile so the double-checked
     * locking in emptyArray publishes a fully built array to other threads.
     */
    private static volatile Record[] _emptyArray;
    /**
     * Field 1, sent as a varint. mergeFrom keeps only the values 0, 1 and 2 that the Camera
     * constants name, and drops any other incoming value.
     */
    public int camera;

    public boolean openLight;

    public int segmentCount;

    public int discardedSegmentCount;

    /**
     * Field 5, a 32-bit float. writeTo compares raw bits with +0F, so a value of -0F or NaN is
     * still written even though it compares numerically equal to zero or unordered.
     */
    public float cameraFocus;

    /**
     * Field 6. It must not be null when writeTo or computeSerializedSize run, because both call
     * equals on it; clear and the constructor set it to an empty string.
     */
    public String recorderName;

    public int hardwareBitrate;

    public int softwareBitrate;


    /**
     * Field 9, a 64-bit double, omitted on output only when its bits equal those of +0D.
     */
    public double realFps;

    /**
     * Field 10. Null means absent; on parse an incoming message is merged into the existing
     * instance instead of replacing it.
     */
    public SystemInfo systemInfo;

    public boolean beatsEnabled;

    public double proportionFaceDetected;


    public boolean recordBeautyEnabled;

    public boolean magicHasMusic;

    /**
     * Field 15, handled like systemInfo: null means absent and incoming data merges into any
     * instance already present.
     */
    public PhotoMusic.Music recordMusic;

    /**
     * Field 16. mergeFrom keeps only 0, 1 and 2, the values named in BeautyType; anything else
     * leaves the field unchanged.
     */
    public int beautyType;

    /**
     * Field 17, a string that must be non-null at write time, since writeTo calls equals on it.
     */
    public String beautyConfig;

    /**
     * Field 18, repeated. Each element becomes its own length-delimited entry on the wire; null
     * elements are skipped on output, and a null array is treated as empty both on output and when
     * parsing appends.
     */
    public Motion[] motion;

    public SpeedPart[] speedPart;

    public RecordPart[] recordPart;

    public MagicEmoji[] magicEmoji;

    public RecordFilter[] recordFilter;

    public Makeup[] makeup;

    public TimingStop[] timingStop;

    public boolean earphoneEnabled;

    public boolean audioDriverEnabled;

    /**
     * Returns one zero-length array shared by all callers. Sharing is harmless because a
     * zero-length array has no slots to modify, and it spares clear from allocating a new array
     * per message.
     */
    public static Record[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // Second check inside the lock: two threads can both see null at the outer test, and
          // only the first to enter creates the array, so every caller gets the same instance.
          if (_emptyArray == null) {
            _emptyArray = new Record[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * The constructor delegates to clear, so defaults are set in one place and a new message
     * matches a cleared one exactly.
     */
    public Record() {
      clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent: zero, false, empty string, null
     * for nested messages, and the shared empty array for repeated fields. Returning this lets a
     * caller reuse an instance in one expression, such as record.clear() followed by a merge.
     */
    public Record clear() {
      camera = 0;
      openLight = false;
      segmentCount = 0;
      discardedSegmentCount = 0;
      cameraFocus = 0F;
      recorderName = "";
      hardwareBitrate = 0;
      softwareBitrate = 0;
      realFps = 0D;
      systemInfo = null;
      beatsEnabled = false;
      proportionFaceDetected = 0D;
      recordBeautyEnabled = false;
      magicHasMusic = false;
      recordMusic = null;
      beautyType = 0;
      beautyConfig = "";
      motion = Motion.emptyArray();
      speedPart = SpeedPart.emptyArray();
      recordPart = RecordPart.emptyArray();
      magicEmoji = MagicEmoji.emptyArray();
      recordFilter = RecordFilter.emptyArray();
      makeup = Makeup.emptyArray();
      timingStop = TimingStop.emptyArray();
      earphoneEnabled = false;
      audioDriverEnabled = false;
      // Marks the cached serialized size as unknown, so the next size request recomputes it
      // instead of using a figure that belonged to the old field values.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order and only when they differ from their defaults,
     * so a reader that starts from clear sees the same values. The unknown-field handling in the
     * base class runs last through super.writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.camera != 0) {
        output.writeInt32(1, this.camera);
      }
      if (this.openLight != false) {
        output.writeBool(2, this.openLight);
      }
      if (this.segmentCount != 0) {
        output.writeInt32(3, this.segmentCount);
      }
      if (this.discardedSegmentCount != 0) {
        output.writeInt32(4, this.discardedSegmentCount);
      }
      // Bit comparison rather than != 0F: -0F has bits 0x80000000 while +0F has bits 0, so
      // negative zero is kept on the wire and round-trips with its sign.
      if (Float.floatToIntBits(this.cameraFocus)
          != Float.floatToIntBits(0F)) {
        output.writeFloat(5, this.cameraFocus);
      }
      // An empty string is the default and is left out; a round trip through parse therefore still
      // yields an empty string, not null.
      if (!this.recorderName.equals("")) {
        output.writeString(6, this.recorderName);
      }
      if (this.hardwareBitrate != 0) {
        output.writeInt32(7, this.hardwareBitrate);
      }
      if (this.softwareBitrate != 0) {
        output.writeInt32(8, this.softwareBitrate);
      }
      if (Double.doubleToLongBits(this.realFps)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(9, this.realFps);
      }
      // A nested message is written whenever it is non-null, even if all of its own fields are
      // defaults; then it costs only the tag and a zero length byte.
      if (this.systemInfo != null) {
        output.writeMessage(10, this.systemInfo);
      }
      if (this.beatsEnabled != false) {
        output.writeBool(11, this.beatsEnabled);
      }
      if (Double.doubleToLongBits(this.proportionFaceDetected)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(12, this.proportionFaceDetected);
      }
      if (this.recordBeautyEnabled != false) {
        output.writeBool(13, this.recordBeautyEnabled);
      }
      if (this.magicHasMusic != false) {
        output.writeBool(14, this.magicHasMusic);
      }
      if (this.recordMusic != null) {
        output.writeMessage(15, this.recordMusic);
      }
      if (this.beautyType != 0) {
        output.writeInt32(16, this.beautyType);
      }
      if (!this.beautyConfig.equals("")) {
        output.writeString(17, this.beautyConfig);
      }
      // The null and length tests let a maintainer set the array to null without breaking output;
      // each non-null element is written with the same field number 18, one after another.
      if (this.motion != null && this.motion.length > 0) {
        for (int i = 0; i < this.motion.length; i++) {
          Motion element = this.motion[i];
          if (element != null) {
            output.writeMessage(18, element);
          }
        }
      }
      if (this.speedPart != null && this.speedPart.length > 0) {
        for (int i = 0; i < this.speedPart.length; i++) {
          SpeedPart element = this.speedPart[i];
          if (element != null) {
            output.writeMessage(19, element);
          }
        }
      }
      if (this.recordPart != null && this.recordPart.length > 0) {
        for (int i = 0; i < this.recordPart.length; i++) {
          RecordPart element = this.recordPart[i];
          if (element != null) {
            output.writeMessage(20, element);
          }
        }
      }
      if (this.magicEmoji != null && this.magicEmoji.length > 0) {
        for (int i = 0; i < this.magicEmoji.length; i++) {
          MagicEmoji element = this.magicEmoji[i];
          if (element != null) {
            output.writeMessage(21, element);
          }
        }
      }
      if (this.recordFilter != null && this.recordFilter.length > 0) {
        for (int i = 0; i < this.recordFilter.length; i++) {
          RecordFilter element = this.recordFilter[i];
          if (element != null) {
            output.writeMessage(22, element);
          }
        }
      }
      if (this.makeup != null && this.makeup.length > 0) {
        for (int i = 0; i < this.makeup.length; i++) {
          Makeup element = this.makeup[i];
          if (element != null) {
            output.writeMessage(23, element);
          }
        }
      }
      if (this.timingStop != null && this.timingStop.length > 0) {
        for (int i = 0; i < this.timingStop.length; i++) {
          TimingStop element = this.timingStop[i];
          if (element != null) {
            output.writeMessage(24, element);
          }
        }
      }
      if (this.earphoneEnabled != false) {
        output.writeBool(25, this.earphoneEnabled);
      }
      if (this.audioDriverEnabled != false) {
        output.writeBool(26, this.audioDriverEnabled);
      }
      // Hands off to the base class after all declared fields, so anything it adds follows field
      // 26 on the wire.
      super.writeTo(output);
    }

    /**
     * Returns the byte count writeTo will produce. Its conditions and field numbers must match
     * writeTo exactly, because nested messages are written behind a length prefix taken from this
     * computed size; a mismatch would corrupt the framing.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the base class count so its share of the output is included, matching the
      // super.writeTo call at the end of writeTo.
      int size = super.computeSerializedSize();
      if (this.camera != 0) {
        // Worked size: camera = 2 takes one tag byte plus one varint byte, 2 bytes in all; a value
        // of 300 needs two varint bytes, 3 in all.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.camera);
      }
      if (this.openLight != false) {
        // A bool always takes one tag byte and one value byte here, since field 2 fits in a
        // one-byte tag.
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.openLight);
      }
      if (this.segmentCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.segmentCount);
      }
      if (this.discardedSegmentCount != 0) {
        // A negative int32 is sign-extended to 64 bits before varint encoding, so a negative count
        // costs one tag byte plus ten value bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.discardedSegmentCount);
      }
      if (Float.floatToIntBits(this.cameraFocus)
          != Float.floatToIntBits(0F)) {
        // A float field always costs its tag plus four fixed bytes, 5 bytes for field 5, whatever
        // the value.
        size += CodedOutputByteBufferNano.computeFloatSize(5, this.cameraFocus);
      }
      if (!this.recorderName.equals("")) {
        // The string cost is the tag, a varint length and the UTF-8 byte count; "abc" at field 6
        // takes 1 + 1 + 3 = 5 bytes.
        size += CodedOutputByteBufferNano.computeStringSize(6, this.recorderName);
      }
      if (this.hardwareBitrate != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.hardwareBitrate);
      }
      if (this.softwareBitrate != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.softwareBitrate);
      }
      if (Double.doubleToLongBits(this.realFps)
          != Double.doubleToLongBits(0D)) {
        // A double always costs its tag plus eight fixed bytes, so realFps adds 9 bytes when it is
        // non-zero.
        size += CodedOutputByteBufferNano.computeDoubleSize(9, this.realFps);
      }
      if (this.systemInfo != null) {
        // Message size is tag bytes, the varint length prefix, and the nested message's own
        // serialized size, which the nested computation also caches for the later write.
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.systemInfo);
      }
      if (this.beatsEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, this.beatsEnabled);
      }
      if (Double.doubleToLongBits(this.proportionFaceDetected)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(12, this.proportionFaceDetected);
      }
      if (this.recordBeautyEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(13, this.recordBeautyEnabled);
      }
      if (this.magicHasMusic != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(14, this.magicHasMusic);
      }
      if (this.recordMusic != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(15, this.recordMusic);
      }
      if (this.beautyType != 0) {
        // Field numbers 16 and above need a two-byte tag, so beautyType = 1 costs 2 + 1 = 3 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.beautyType);
      }
      if (!this.beautyConfig.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(17, this.beautyConfig);
      }
      if (this.motion != null && this.motion.length > 0) {
        for (int i = 0; i < this.motion.length; i++) {
          Motion element = this.motion[i];
          if (element != null) {
            // Worked size: a Motion with every field at default still counts here, costing a
            // two-byte tag for field 18 plus a one-byte zero length, 3 bytes per element.
            size += CodedOutputByteBufferNano.computeMessageSize(18, element);
          }
        }
      }
      if (this.speedPart != null && this.speedPart.length > 0) {
        for (int i = 0; i < this.speedPart.length; i++) {
          SpeedPart element = this.speedPart[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, element);
          }
        }
      }
      if (this.recordPart != null && this.recordPart.length > 0) {
        for (int i = 0; i < this.recordPart.length; i++) {
          RecordPart element = this.recordPart[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, element);
          }
        }
      }
      if (this.magicEmoji != null && this.magicEmoji.length > 0) {
        for (int i = 0; i < this.magicEmoji.length; i++) {
          MagicEmoji element = this.magicEmoji[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, element);
          }
        }
      }
      if (this.recordFilter != null && this.recordFilter.length > 0) {
        for (int i = 0; i < this.recordFilter.length; i++) {
          RecordFilter element = this.recordFilter[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, element);
          }
        }
      }
      if (this.makeup != null && this.makeup.length > 0) {
        for (int i = 0; i < this.makeup.length; i++) {
          Makeup element = this.makeup[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, element);
          }
        }
      }
      if (this.timingStop != null && this.timingStop.length > 0) {
        for (int i = 0; i < this.timingStop.length; i++) {
          TimingStop element = this.timingStop[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(24, element);
          }
        }
      }
      if (this.earphoneEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(25, this.earphoneEnabled);
      }
      if (this.audioDriverEnabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(26, this.audioDriverEnabled);
      }
      // The caller stores this value as the cached size; writeTo of an enclosing message reads
      // that cache when it writes this message's length prefix.
      return size;
    }

    /**
     * Merges wire data into this instance instead of starting from scratch: scalar and string
     * fields take the last value read, nested messages merge into existing instances, and repeated
     * fields append to the arrays already held. Call clear first to get a pure parse.
     */
    @Override
    public Record mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        // readTag yields 0 at the end of input, which is the normal way out of this loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 with wire type 0, varint (1 << 3 | 0).
          case 8: {
            int value = input.readInt32();
            // Worked case: an incoming value of 5 falls to default and is dropped, so camera keeps
            // whatever it held before, zero for a fresh record.
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.camera = value;
                break;
              default:
                // value wasn't recognized, skip it
                break;
            }
            break;
          }
          // Tag 16 is field 2, varint; readBool treats any non-zero varint as true.
          case 16: {
            this.openLight = input.readBool();
            break;
          }
          case 24: {
            this.segmentCount = input.readInt32();
            break;
          }
          case 32: {
            this.discardedSegmentCount = input.readInt32();
            break;
          }
          // Tag 45 is field 5 with wire type 5, a fixed 32-bit value (5 << 3 | 5 = 45).
          case 45: {
            this.cameraFocus = input.readFloat();
            break;
          }
          // Tag 50 is field 6 with wire type 2, length-delimited (6 << 3 | 2 = 50).
          case 50: {
            this.recorderName = input.readString();
            break;
          }
          case 56: {
            this.hardwareBitrate = input.readInt32();
            break;
          }
          case 64: {
            this.softwareBitrate = input.readInt32();
            break;
          }
          // Tag 73 is field 9 with wire type 1, a fixed 64-bit value (9 << 3 | 1 = 73).
          case 73: {
            this.realFps = input.readDouble();
            break;
          }
          // Tag 82 is field 10, length-delimited. The instance is created only if absent, so two
          // systemInfo entries in one stream merge into one object rather than the second
          // replacing the first.
          case 82: {
            if (this.systemInfo == null) {
              this.systemInfo = new SystemInfo();
            }
            // readMessage reads the length prefix, limits input to that many bytes, runs the
            // nested mergeFrom, and then restores the outer limit, so the nested loop stops at its
            // own end.
            input.readMessage(this.systemInfo);
            break;
          }
          case 88: {
            this.beatsEnabled = input.readBool();
            break;
          }
          case 97: {
            this.proportionFaceDetected = input.readDouble();
            break;
          }
          case 104: {
            this.recordBeautyEnabled = input.readBool();
            break;
          }
          case 112: {
            this.magicHasMusic = input.readBool();
            break;
          }
          // Tag 122 is field 15, length-delimited; same create-if-absent merge as systemInfo.
          case 122: {
            if (this.recordMusic == null) {
              this.recordMusic = new PhotoMusic.Music();
            }
            input.readMessage(this.recordMusic);
            break;
          }
          // Tag 128 is field 16, varint; from field 16 on the tag itself takes two varint bytes on
          // the wire.
          case 128: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.beautyType = value;
                break;
              default:
                // value wasn't recognized, skip it
                break;
            }
            break;
          }
          case 138: {
            this.beautyConfig = input.readString();
            break;
          }
          // Tag 146 is field 18, length-delimited. Consecutive entries with this tag are read in
          // one pass to size the array once instead of growing it per element.
          case 146: {
            // Counts how many entries with tag 146 follow in a row, counting the one whose tag was
            // just read, then rewinds input to where it was; the result is therefore at least 1.
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
            // Existing elements count as the start of the array, so entries from this pass are
            // appended after those already held; a null array counts as zero.
            int i2 = this.motion == null ? 0 : this.motion.length;
            // Worked sizes: with 2 existing motions and 3 incoming, newArray has 5 slots, indexes
            // 0 and 1 are copied, and 2, 3 and 4 are filled below.
            Motion[] newArray = new Motion[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.motion, 0, newArray, 0, i2);
            }
            // Each element but the last is followed by a readTag that consumes the repeated 146
            // tag of the next entry, which the counting step guaranteed is there.
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new Motion();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new Motion();
            // The outer loop's readTag will read the tag after the last entry, so reading one here
            // would swallow the next field's tag and lose that field.
            input.readMessage(newArray[i2]);
            // The field points at a fresh array, so a caller holding the old array reference does
            // not see the appended entries.
            this.motion = newArray;
            break;
          }
          // Tag 154 is field 19, length-delimited; appended in one pass exactly like motion.
          case 154: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
            int i2 = this.speedPart == null ? 0 : this.speedPart.length;
            SpeedPart[] newArray = new SpeedPart[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.speedPart, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new SpeedPart();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new SpeedPart();
            input.readMessage(newArray[i2]);
            this.speedPart = newArray;
            break;
          }
          // Tag 162 is field 20, length-delimited, appended to recordPart the same way.
          case 162: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
            int i2 = this.recordPart == null ? 0 : this.recordPart.length;
            RecordPart[] newArray = new RecordPart[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.recordPart, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new RecordPart();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new RecordPart();
            input.readMessage(newArray[i2]);
            this.recordPart = newArray;
            break;
          }
          // Tag 170 is field 21, length-delimited, appended to magicEmoji the same way.
          case 170: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
            int i2 = this.magicEmoji == null ? 0 : this.magicEmoji.length;
            MagicEmoji[] newArray = new MagicEmoji[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.magicEmoji, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new MagicEmoji();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new MagicEmoji();
            input.readMessage(newArray[i2]);
            this.magicEmoji = newArray;
            break;
          }
          // Tag 178 is field 22, length-delimited, appended to recordFilter the same way.
          case 178: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
            int i2 = this.recordFilter == null ? 0 : this.recordFilter.length;
            RecordFilter[] newArray = new RecordFilter[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.recordFilter, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new RecordFilter();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new RecordFilter();
            input.readMessage(newArray[i2]);
            this.recordFilter = newArray;
            break;
          }
          // Tag 186 is field 23, length-delimited, appended to makeup the same way.
          case 186: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
            int i2 = this.makeup == null ? 0 : this.makeup.length;
            Makeup[] newArray = new Makeup[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.makeup, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new Makeup();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new Makeup();
            input.readMessage(newArray[i2]);
            this.makeup = newArray;
            break;
          }
          // Tag 194 is field 24, length-delimited, appended to timingStop the same way.
          case 194: {
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
            int i2 = this.timingStop == null ? 0 : this.timingStop.length;
            TimingStop[] newArray = new TimingStop[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.timingStop, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new TimingStop();
              input.readMessage(newArray[i2]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new TimingStop();
            input.readMessage(newArray[i2]);
            this.timingStop = newArray;
            break;
          }
          // Tag 200 is field 25, varint (25 << 3 = 200).
          case 200: {
            this.earphoneEnabled = input.readBool();
            break;
          }
          case 208: {
            this.audioDriverEnabled = input.readBool();
            break;
          }
          // Any other tag, including a known field arriving with an unexpected wire type, is
          // skipped. A false result means an end-group tag was met, which ends this message.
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
     * Builds a new Record and fills it from the whole byte array; malformed or truncated input
     * surfaces as InvalidProtocolBufferNanoException instead of a partly filled result.
     */
    public static Record parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Record(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag or an end-group tag, leaving the
     * stream positioned after what was consumed.
     */
    public static Record parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new Record().mergeFrom(input);
    }
  }

  /**
   * Source-only retention: the annotation is gone after compilation, so only the int constants
   * matter at run time, and they equal the values Record.mergeFrom accepts for camera.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Camera {

    int UNKNOWN2 = 0;

    int FRONT = 1;

    int BACK = 2;
  }

  /**
   * Source-only constant set whose three values are the ones Record.mergeFrom accepts for
   * beautyType.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface BeautyType {

    int UNKNOWN3 = 0;

    int KUAISHOW = 1;

    int ARCSOFT = 2;
  }

  /**
   * Nested message with four doubles, four int32 values and two booleans, held in Record field 10.
   * It has no repeated or nested fields, so mergeFrom simply overwrites each field it meets.
   */
  public static final class SystemInfo extends
      MessageNano {

    private static volatile SystemInfo[] _emptyArray;
    public double recordStartCpuUtilization;

    public double recordFinishCpuUtilization;

    public double recordStartUsedMem;

    public double recordFinishUsedMem;

    public int recordStartBatteryTemperature;

    public int recordFinishBatteryTemperature;

    public int recordStartBatteryLevel;

    public int recordFinishBatteryLevel;

    public boolean recordStartIsCharging;

    public boolean recordFinishIsCharging;

    public static SystemInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SystemInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public SystemInfo() {
      clear();
    }

    /**
     * Resets every field to its zero default and drops the cached size, returning this for
     * chaining.
     */
    public SystemInfo clear() {
      recordStartCpuUtilization = 0D;
      recordFinishCpuUtilization = 0D;
      recordStartUsedMem = 0D;
      recordFinishUsedMem = 0D;
      recordStartBatteryTemperature = 0;
      recordFinishBatteryTemperature = 0;
      recordStartBatteryLevel = 0;
      recordFinishBatteryLevel = 0;
      recordStartIsCharging = false;
      recordFinishIsCharging = false;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits fields 1 to 10 in order, skipping defaults; doubles are compared by bits, so -0D is
     * written but +0D is not.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (Double.doubleToLongBits(this.recordStartCpuUtilization)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(1, this.recordStartCpuUtilization);
      }
      if (Double.doubleToLongBits(this.recordFinishCpuUtilization)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(2, this.recordFinishCpuUtilization);
      }
      if (Double.doubleToLongBits(this.recordStartUsedMem)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(3, this.recordStartUsedMem);
      }
      if (Double.doubleToLongBits(this.recordFinishUsedMem)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(4, this.recordFinishUsedMem);
      }
      if (this.recordStartBatteryTemperature != 0) {
        // A negative temperature is written as a ten-byte varint plus its tag, so
        // computeSerializedSize must use the same int32 rule to stay in step.
        output.writeInt32(5, this.recordStartBatteryTemperature);
      }
      if (this.recordFinishBatteryTemperature != 0) {
        output.writeInt32(6, this.recordFinishBatteryTemperature);
      }
      if (this.recordStartBatteryLevel != 0) {
        output.writeInt32(7, this.recordStartBatteryLevel);
      }
      if (this.recordFinishBatteryLevel != 0) {
        output.writeInt32(8, this.recordFinishBatteryLevel);
      }
      if (this.recordStartIsCharging != false) {
        output.writeBool(9, this.recordStartIsCharging);
      }
      if (this.recordFinishIsCharging != false) {
        output.writeBool(10, this.recordFinishIsCharging);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field for field; each double present adds 9 bytes and each true boolean adds
     * 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(this.recordStartCpuUtilization)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, this.recordStartCpuUtilization);
      }
      if (Double.doubleToLongBits(this.recordFinishCpuUtilization)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, this.recordFinishCpuUtilization);
      }
      if (Double.doubleToLongBits(this.recordStartUsedMem)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(3, this.recordStartUsedMem);
      }
      if (Double.doubleToLongBits(this.recordFinishUsedMem)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(4, this.recordFinishUsedMem);
      }
      if (this.recordStartBatteryTemperature != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.recordStartBatteryTemperature);
      }
      if (this.recordFinishBatteryTemperature != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.recordFinishBatteryTemperature);
      }
      if (this.recordStartBatteryLevel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.recordStartBatteryLevel);
      }
      if (this.recordFinishBatteryLevel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.recordFinishBatteryLevel);
      }
      if (this.recordStartIsCharging != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.recordStartIsCharging);
      }
      if (this.recordFinishIsCharging != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, this.recordFinishIsCharging);
      }
      return size;
    }

    /**
     * Same loop as Record.mergeFrom: scalar fields take the last value read, unknown tags are
     * skipped, and a zero or end-group tag returns.
     */
    @Override
    public SystemInfo mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 9 is field 1 as a fixed 64-bit value; tags 17, 25 and 33 below are fields 2 to 4
          // with the same wire type.
          case 9: {
            this.recordStartCpuUtilization = input.readDouble();
            break;
          }
          case 17: {
            this.recordFinishCpuUtilization = input.readDouble();
            break;
          }
          case 25: {
            this.recordStartUsedMem = input.readDouble();
            break;
          }
          case 33: {
            this.recordFinishUsedMem = input.readDouble();
            break;
          }
          // Tag 40 is field 5 as a varint; 48, 56 and 64 are fields 6 to 8.
          case 40: {
            this.recordStartBatteryTemperature = input.readInt32();
            break;
          }
          case 48: {
            this.recordFinishBatteryTemperature = input.readInt32();
            break;
          }
          case 56: {
            this.recordStartBatteryLevel = input.readInt32();
            break;
          }
          case 64: {
            this.recordFinishBatteryLevel = input.readInt32();
            break;
          }
          // Tag 72 is field 9 as a varint read as a boolean; 80 below is field 10.
          case 72: {
            this.recordStartIsCharging = input.readBool();
            break;
          }
          case 80: {
            this.recordFinishIsCharging = input.readBool();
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

    public static SystemInfo parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      // Parses a complete SystemInfo from bytes, surfacing malformed input as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new SystemInfo(), data);
    }

    public static SystemInfo parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new SystemInfo().mergeFrom(input);
    }
  }

  /**
   * Repeated element of Record field 18: twelve doubles as fields 1 to 12 and one int64 as field
   * 13.
   */
  public static final class Motion extends
      MessageNano {

    private static volatile Motion[] _emptyArray;
    public double accelerationX;

    public double accelerationY;

    public double accelerationZ;

    public double attitudeX;

    public double attitudeY;

    public double attitudeZ;

    public double gravityX;

    public double gravityY;

    public double gravityZ;

    public double rateX;

    public double rateY;

    public double rateZ;

    /**
     * Field 13, a 64-bit varint; a negative value costs ten bytes after its tag.
     */
    public long focus;

    public static Motion[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Motion[0];
          }
        }
      }
      return _emptyArray;
    }

    public Motion() {
      clear();
    }

    /**
     * Zeroes all thirteen values; a cleared Motion serializes to zero bytes of its own.
     */
    public Motion clear() {
      accelerationX = 0D;
      accelerationY = 0D;
      accelerationZ = 0D;
      attitudeX = 0D;
      attitudeY = 0D;
      attitudeZ = 0D;
      gravityX = 0D;
      gravityY = 0D;
      gravityZ = 0D;
      rateX = 0D;
      rateY = 0D;
      rateZ = 0D;
      focus = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Each double is skipped only when its bits match +0D, so a sensor reading of exactly +0 is
     * not sent and reads back as the default 0.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (Double.doubleToLongBits(this.accelerationX)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(1, this.accelerationX);
      }
      if (Double.doubleToLongBits(this.accelerationY)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(2, this.accelerationY);
      }
      if (Double.doubleToLongBits(this.accelerationZ)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(3, this.accelerationZ);
      }
      if (Double.doubleToLongBits(this.attitudeX)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(4, this.attitudeX);
      }
      if (Double.doubleToLongBits(this.attitudeY)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(5, this.attitudeY);
      }
      if (Double.doubleToLongBits(this.attitudeZ)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(6, this.attitudeZ);
      }
      if (Double.doubleToLongBits(this.gravityX)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(7, this.gravityX);
      }
      if (Double.doubleToLongBits(this.gravityY)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(8, this.gravityY);
      }
      if (Double.doubleToLongBits(this.gravityZ)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(9, this.gravityZ);
      }
      if (Double.doubleToLongBits(this.rateX)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(10, this.rateX);
      }
      if (Double.doubleToLongBits(this.rateY)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(11, this.rateY);
      }
      if (Double.doubleToLongBits(this.rateZ)
          != Double.doubleToLongBits(0D)) {
        output.writeDouble(12, this.rateZ);
      }
      if (this.focus != 0L) {
        output.writeInt64(13, this.focus);
      }
      super.writeTo(output);
    }

    /**
     * Each non-default double adds 9 bytes, so a Motion with all twelve set costs 108 bytes plus
     * the focus varint when non-zero.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Double.doubleToLongBits(this.accelerationX)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(1, this.accelerationX);
      }
      if (Double.doubleToLongBits(this.accelerationY)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(2, this.accelerationY);
      }
      if (Double.doubleToLongBits(this.accelerationZ)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(3, this.accelerationZ);
      }
      if (Double.doubleToLongBits(this.attitudeX)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(4, this.attitudeX);
      }
      if (Double.doubleToLongBits(this.attitudeY)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(5, this.attitudeY);
      }
      if (Double.doubleToLongBits(this.attitudeZ)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(6, this.attitudeZ);
      }
      if (Double.doubleToLongBits(this.gravityX)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(7, this.gravityX);
      }
      if (Double.doubleToLongBits(this.gravityY)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(8, this.gravityY);
      }
      if (Double.doubleToLongBits(this.gravityZ)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(9, this.gravityZ);
      }
      if (Double.doubleToLongBits(this.rateX)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(10, this.rateX);
      }
      if (Double.doubleToLongBits(this.rateY)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(11, this.rateY);
      }
      if (Double.doubleToLongBits(this.rateZ)
          != Double.doubleToLongBits(0D)) {
        size += CodedOutputByteBufferNano.computeDoubleSize(12, this.rateZ);
      }
      if (this.focus != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(13, this.focus);
      }
      return size;
    }

    /**
     * Tags 9 through 97 step by 8 for fields 1 to 12, all fixed 64-bit; tag 104 is field 13 as a
     * varint.
     */
    @Override
    public Motion mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 9: {
            this.accelerationX = input.readDouble();
            break;
          }
          case 17: {
            this.accelerationY = input.readDouble();
            break;
          }
          case 25: {
            this.accelerationZ = input.readDouble();
            break;
          }
          case 33: {
            this.attitudeX = input.readDouble();
            break;
          }
          case 41: {
            this.attitudeY = input.readDouble();
            break;
          }
          case 49: {
            this.attitudeZ = input.readDouble();
            break;
          }
          case 57: {
            this.gravityX = input.readDouble();
            break;
          }
          case 65: {
            this.gravityY = input.readDouble();
            break;
          }
          case 73: {
            this.gravityZ = input.readDouble();
            break;
          }
          case 81: {
            this.rateX = input.readDouble();
            break;
          }
          case 89: {
            this.rateY = input.readDouble();
            break;
          }
          case 97: {
            this.rateZ = input.readDouble();
            break;
          }
          // Tag 104 is field 13, varint, read back as a full 64-bit value.
          case 104: {
            this.focus = input.readInt64();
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

    public static Motion parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Motion(), data);
    }

    public static Motion parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new Motion().mergeFrom(input);
    }
  }

  /**
   * Repeated element of Record field 20 with two int64 fields, start and duration, both omitted
   * when zero.
   */
  public static final class RecordPart extends
      MessageNano {

    private static volatile RecordPart[] _emptyArray;
    public long start;

    public long duration;

    public static RecordPart[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecordPart[0];
          }
        }
      }
      return _emptyArray;
    }

    public RecordPart() {
      clear();
    }

    public RecordPart clear() {
      start = 0L;
      duration = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes start then duration as varints; a value of 0 is left out and reads back as 0.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.start != 0L) {
        output.writeInt64(1, this.start);
      }
      if (this.duration != 0L) {
        output.writeInt64(2, this.duration);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Worked size: start = 1000 needs two varint bytes plus one tag byte, 3 in all.
      if (this.start != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
      }
      return size;
    }

    /**
     * Tag 8 is field 1 and tag 16 is field 2, both varints; a repeated tag overwrites the earlier
     * value.
     */
    @Override
    public RecordPart mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.start = input.readInt64();
            break;
          }
          case 16: {
            this.duration = input.readInt64();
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

    public static RecordPart parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RecordPart(), data);
    }

    public static RecordPart parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new RecordPart().mergeFrom(input);
    }
  }

  /**
   * Repeated element of Record field 22 with three int32 values, a float intensity and a string
   * name.
   */
  public static final class RecordFilter extends
      MessageNano {

    private static volatile RecordFilter[] _emptyArray;
    public int lookupId;

    public float intensity;

    public int position;

    public int segmentIndex;

    public String name;

    public static RecordFilter[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RecordFilter[0];
          }
        }
      }
      return _emptyArray;
    }

    public RecordFilter() {
      clear();
    }

    /**
     * name is set to an empty string rather than null because writeTo calls equals on it.
     */
    public RecordFilter clear() {
      lookupId = 0;
      intensity = 0F;
      position = 0;
      segmentIndex = 0;
      name = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 5 in order; intensity is compared by bits, so -0F is written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.lookupId != 0) {
        output.writeInt32(1, this.lookupId);
      }
      if (Float.floatToIntBits(this.intensity)
          != Float.floatToIntBits(0F)) {
        output.writeFloat(2, this.intensity);
      }
      if (this.position != 0) {
        output.writeInt32(3, this.position);
      }
      if (this.segmentIndex != 0) {
        output.writeInt32(4, this.segmentIndex);
      }
      if (!this.name.equals("")) {
        output.writeString(5, this.name);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo; intensity adds 5 bytes when present and name adds tag, length and UTF-8
     * bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.lookupId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.lookupId);
      }
      if (Float.floatToIntBits(this.intensity)
          != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, this.intensity);
      }
      if (this.position != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.position);
      }
      if (this.segmentIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.segmentIndex);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
      }
      return size;
    }

    @Override
    public RecordFilter mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.lookupId = input.readInt32();
            break;
          }
          // Tag 21 is field 2 with wire type 5, a fixed 32-bit float (2 << 3 | 5).
          case 21: {
            this.intensity = input.readFloat();
            break;
          }
          case 24: {
            this.position = input.readInt32();
            break;
          }
          case 32: {
            this.segmentIndex = input.readInt32();
            break;
          }
          // Tag 42 is field 5, length-delimited string (5 << 3 | 2).
          case 42: {
            this.name = input.readString();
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

    public static RecordFilter parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RecordFilter(), data);
    }

    public static RecordFilter parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new RecordFilter().mergeFrom(input);
    }
  }

  /**
   * Repeated element of Record field 19 with int64 start and duration and a float scale.
   */
  public static final class SpeedPart extends
      MessageNano {

    private static volatile SpeedPart[] _emptyArray;
    public long start;

    public long duration;

    public float scale;

    public static SpeedPart[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeedPart[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeedPart() {
      clear();
    }

    public SpeedPart clear() {
      start = 0L;
      duration = 0L;
      scale = 0F;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.start != 0L) {
        output.writeInt64(1, this.start);
      }
      if (this.duration != 0L) {
        output.writeInt64(2, this.duration);
      }
      // scale is compared by bits with +0F, so only positive zero is left out.
      if (Float.floatToIntBits(this.scale)
          != Float.floatToIntBits(0F)) {
        output.writeFloat(3, this.scale);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.start != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
      }
      if (Float.floatToIntBits(this.scale)
          != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(3, this.scale);
      }
      return size;
    }

    @Override
    public SpeedPart mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.start = input.readInt64();
            break;
          }
          case 16: {
            this.duration = input.readInt64();
            break;
          }
          // Tag 29 is field 3 as a fixed 32-bit float (3 << 3 | 5).
          case 29: {
            this.scale = input.readFloat();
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

    public static SpeedPart parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SpeedPart(), data);
    }

    public static SpeedPart parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new SpeedPart().mergeFrom(input);
    }
  }

  /**
   * Repeated element of Record field 21: nine strings, two int64 values, one float and an optional
   * nested SwapInfo.
   */
  public static final class MagicEmoji extends
      MessageNano {

    private static volatile MagicEmoji[] _emptyArray;
    public String name;

    public String magicEmojiId;

    public String type;

    public String magicFaceTag;

    public String image;

    public String imageUrls;

    public String resource;

    public String resourceUrls;

    public long location;

    public long duration;

    public float slimmingIntensity;

    /**
     * Field 12, null when absent; incoming data merges into an existing instance.
     */
    public SwapInfo swapInfo;

    public String kmojiSettings;

    public static MagicEmoji[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MagicEmoji[0];
          }
        }
      }
      return _emptyArray;
    }

    public MagicEmoji() {
      clear();
    }

    /**
     * All string fields start as empty strings, which writeTo needs because it calls equals on
     * each.
     */
    public MagicEmoji clear() {
      name = "";
      magicEmojiId = "";
      type = "";
      magicFaceTag = "";
      image = "";
      imageUrls = "";
      resource = "";
      resourceUrls = "";
      location = 0L;
      duration = 0L;
      slimmingIntensity = 0F;
      swapInfo = null;
      kmojiSettings = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Fields are emitted in field-number order, so slimmingIntensity, declared later in the class,
     * goes out as field 5 between magicFaceTag and image.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.magicEmojiId.equals("")) {
        output.writeString(2, this.magicEmojiId);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      if (!this.magicFaceTag.equals("")) {
        output.writeString(4, this.magicFaceTag);
      }
      if (Float.floatToIntBits(this.slimmingIntensity)
          != Float.floatToIntBits(0F)) {
        output.writeFloat(5, this.slimmingIntensity);
      }
      if (!this.image.equals("")) {
        output.writeString(6, this.image);
      }
      if (!this.imageUrls.equals("")) {
        output.writeString(7, this.imageUrls);
      }
      if (!this.resource.equals("")) {
        output.writeString(8, this.resource);
      }
      if (!this.resourceUrls.equals("")) {
        output.writeString(9, this.resourceUrls);
      }
      if (this.location != 0L) {
        output.writeInt64(10, this.location);
      }
      if (this.duration != 0L) {
        output.writeInt64(11, this.duration);
      }
      if (this.swapInfo != null) {
        output.writeMessage(12, this.swapInfo);
      }
      if (!this.kmojiSettings.equals("")) {
        output.writeString(13, this.kmojiSettings);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo in the same order and conditions, so the length prefix Record writes for
     * each element matches the bytes that follow.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if (!this.magicEmojiId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.magicEmojiId);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
      }
      if (!this.magicFaceTag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.magicFaceTag);
      }
      if (Float.floatToIntBits(this.slimmingIntensity)
          != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(5, this.slimmingIntensity);
      }
      if (!this.image.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.image);
      }
      if (!this.imageUrls.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.imageUrls);
      }
      if (!this.resource.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.resource);
      }
      if (!this.resourceUrls.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.resourceUrls);
      }
      if (this.location != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.location);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(11, this.duration);
      }
      if (this.swapInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, this.swapInfo);
      }
      if (!this.kmojiSettings.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.kmojiSettings);
      }
      return size;
    }

    /**
     * Strings overwrite, the nested SwapInfo merges, and unrecognised tags are skipped.
     */
    @Override
    public MagicEmoji mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.magicEmojiId = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 34: {
            this.magicFaceTag = input.readString();
            break;
          }
          // Tag 45 is field 5, fixed 32-bit float, matching where writeTo places
          // slimmingIntensity.
          case 45: {
            this.slimmingIntensity = input.readFloat();
            break;
          }
          case 50: {
            this.image = input.readString();
            break;
          }
          case 58: {
            this.imageUrls = input.readString();
            break;
          }
          case 66: {
            this.resource = input.readString();
            break;
          }
          case 74: {
            this.resourceUrls = input.readString();
            break;
          }
          // Tag 80 is field 10 and tag 88 below is field 11, both varints read as 64-bit values.
          case 80: {
            this.location = input.readInt64();
            break;
          }
          case 88: {
            this.duration = input.readInt64();
            break;
          }
          // Tag 98 is field 12, length-delimited; the SwapInfo is created only if absent, so
          // repeated entries merge into one.
          case 98: {
            if (this.swapInfo == null) {
              this.swapInfo = new SwapInfo();
            }
            input.readMessage(this.swapInfo);
            break;
          }
          // Tag 106 is field 13, length-delimited string.
          case 106: {
            this.kmojiSettings = input.readString();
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

    public static MagicEmoji parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MagicEmoji(), data);
    }

    public static MagicEmoji parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new MagicEmoji().mergeFrom(input);
    }

    /**
     * Nested message inside MagicEmoji with a string and a boolean, both omitted at default.
     */
    public static final class SwapInfo extends
        MessageNano {

      private static volatile SwapInfo[] _emptyArray;
      public String name;

      public boolean embed;

      public static SwapInfo[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SwapInfo[0];
            }
          }
        }
        return _emptyArray;
      }

      public SwapInfo() {
        clear();
      }

      public SwapInfo clear() {
        name = "";
        embed = false;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // name must be non-null here; clear sets it to an empty string.
        if (!this.name.equals("")) {
          output.writeString(1, this.name);
        }
        if (this.embed != false) {
          output.writeBool(2, this.embed);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.embed != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(2, this.embed);
        }
        return size;
      }

      @Override
      public SwapInfo mergeFrom(
              CodedInputByteBufferNano input) throws java.io.IOException {
        // Tag 10 is field 1 as a string and tag 16 is field 2 as a boolean.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
              this.name = input.readString();
              break;
            }
            case 16: {
              this.embed = input.readBool();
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

      public static SwapInfo parseFrom(
          byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SwapInfo(), data);
      }

      public static SwapInfo parseFrom(
              CodedInputByteBufferNano input) throws java.io.IOException {
        return new SwapInfo().mergeFrom(input);
      }
    }
  }

  /**
   * Repeated element of Record field 23, holding a string id and its own repeated Part list.
   */
  public static final class Makeup extends
      MessageNano {

    private static volatile Makeup[] _emptyArray;

    public String suiteId;

    /**
     * Field 2, repeated; defaults to Part's shared empty array and appends on parse.
     */
    public Part[] part;

    public static Makeup[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Makeup[0];
          }
        }
      }
      return _emptyArray;
    }

    public Makeup() {
      clear();
    }

    public Makeup clear() {
      suiteId = "";
      part = Part.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // The suite id goes out first, then each non-null Part as its own entry under field 2.
      if (!this.suiteId.equals("")) {
        output.writeString(1, this.suiteId);
      }
      if (this.part != null && this.part.length > 0) {
        for (int i = 0; i < this.part.length; i++) {
          Part element = this.part[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.suiteId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.suiteId);
      }
      // Each Part is counted with its tag, length prefix and body; null entries are skipped here
      // as in writeTo.
      if (this.part != null && this.part.length > 0) {
        for (int i = 0; i < this.part.length; i++) {
          Part element = this.part[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public Makeup mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.suiteId = input.readString();
            break;
          }
          // Tag 18 is field 2, length-delimited. Parts are counted and read in one pass and
          // appended after any already held, as for the repeated fields of Record.
          case 18: {
            // Counts the run of consecutive tag 18 entries, starting with the one just read, and
            // rewinds, so the result is at least 1.
            int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i2 = this.part == null ? 0 : this.part.length;
            Part[] newArray = new Part[i2 + i];
            if (i2 != 0) {
              System.arraycopy(this.part, 0, newArray, 0, i2);
            }
            for (; i2 < newArray.length - 1; i2++) {
              newArray[i2] = new Part();
              input.readMessage(newArray[i2]);
              // Consumes the tag of the next Part in the run; the last Part skips this so the
              // outer loop reads the following tag.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i2] = new Part();
            input.readMessage(newArray[i2]);
            // A new array replaces the old reference, so earlier references still see only the old
            // Parts.
            this.part = newArray;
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

    public static Makeup parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Makeup(), data);
    }

    public static Makeup parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new Makeup().mergeFrom(input);
    }

    /**
     * Element of Makeup's repeated field with two strings and a float intensity.
     */
    public static final class Part extends
        MessageNano {

      private static volatile Part[] _emptyArray;

      public String partId;

      public String materialId;

      public float intensity;

      public static Part[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Part[0];
            }
          }
        }
        return _emptyArray;
      }

      public Part() {
        clear();
      }

      public Part clear() {
        partId = "";
        materialId = "";
        intensity = 0F;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (!this.partId.equals("")) {
          output.writeString(1, this.partId);
        }
        if (!this.materialId.equals("")) {
          output.writeString(2, this.materialId);
        }
        // Bit comparison keeps -0F on the wire while +0F is dropped.
        if (Float.floatToIntBits(this.intensity)
            != Float.floatToIntBits(0F)) {
          output.writeFloat(3, this.intensity);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.partId.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, this.partId);
        }
        if (!this.materialId.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.materialId);
        }
        if (Float.floatToIntBits(this.intensity)
            != Float.floatToIntBits(0F)) {
          size += CodedOutputByteBufferNano.computeFloatSize(3, this.intensity);
        }
        return size;
      }

      @Override
      public Part mergeFrom(
              CodedInputByteBufferNano input) throws java.io.IOException {
        // Tag 10 is field 1 and tag 18 field 2, both strings; tag 29 is field 3, a fixed 32-bit
        // float.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 10: {
              this.partId = input.readString();
              break;
            }
            case 18: {
              this.materialId = input.readString();
              break;
            }
            case 29: {
              this.intensity = input.readFloat();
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

      public static Part parseFrom(
          byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Part(), data);
      }

      public static Part parseFrom(
              CodedInputByteBufferNano input) throws java.io.IOException {
        return new Part().mergeFrom(input);
      }
    }
  }

  /**
   * Repeated element of Record field 24 with two int64 values, location and stop, both omitted
   * when zero.
   */
  public static final class TimingStop extends
      MessageNano {

    private static volatile TimingStop[] _emptyArray;
    public long location;

    public long stop;

    public static TimingStop[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TimingStop[0];
          }
        }
      }
      return _emptyArray;
    }

    public TimingStop() {
      clear();
    }

    public TimingStop clear() {
      location = 0L;
      stop = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Both values are varints; a negative value costs ten bytes after its tag, which
      // computeSerializedSize counts the same way.
      if (this.location != 0L) {
        output.writeInt64(1, this.location);
      }
      if (this.stop != 0L) {
        output.writeInt64(2, this.stop);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.location != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.location);
      }
      if (this.stop != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.stop);
      }
      return size;
    }

    @Override
    public TimingStop mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      // Tag 8 is field 1 and tag 16 is field 2; a duplicate tag overwrites the earlier value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.location = input.readInt64();
            break;
          }
          case 16: {
            this.stop = input.readInt64();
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

    public static TimingStop parseFrom(
        byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TimingStop(), data);
    }

    public static TimingStop parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      return new TimingStop().mergeFrom(input);
    }
  }
}
