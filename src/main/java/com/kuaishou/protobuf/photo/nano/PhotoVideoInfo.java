/*
 * Holds the message classes for a photo or video's capture and upload details, written to and read
 * from the protocol buffer binary wire format through the nano runtime. VideoInfo is the root
 * message. It nests ExifInfo, Origin, Encode, SameFrame, PhotoMovie, Atlas, ThirdParty, Karaoke
 * and FollowShoot, and some of those nest further messages. Every class follows the same cycle:
 * the constructor calls clear() to set defaults, computeSerializedSize() sums the bytes that
 * writeTo() will emit, and mergeFrom() walks the input tag by tag until it reaches the end. The
 * SOURCE-retained annotation types only hold int constants, which mergeFrom uses to drop enum
 * values it does not recognise.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only groups the message classes and constant holders. Member types of an interface are
 * implicitly public and static, so each nested class can be reached as PhotoVideoInfo.Name from
 * any package.
 */
public interface PhotoVideoInfo {
  /**
   * Constant holder for VideoInfo.videoCombination (field 19). The constants are compile-time
   * ints, so VideoInfo.mergeFrom can use them as case labels, and any value read from the wire
   * outside 0..2 is discarded there.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface VideoCombination {
    int UNKNOWN = 0;
    int LEFT_RIGHT = 1;
    int UP_DOWN = 2;
  }

  /**
   * Constant holder for VideoInfo.musicSource (field 25). VideoInfo.mergeFrom accepts only these
   * nine values, 0 through 8, and ignores any other number it reads.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface MusicSource {
    int UNKNOWN1 = 0;
    int CLOUD_MUSIC = 1;
    int TAG = 2;
    int LOCAL = 3;
    int DETAIL = 4;
    int RECORD = 5;
    int DEFAULT = 6;
    int RECOMMEND_MUSIC = 7;
    int PROFILE_MUSIC = 8;
  }

  /**
   * Root message with thirty fields numbered 1 to 30 in declaration order. Strings, integers,
   * booleans and a float are written only when they differ from their defaults. Nine fields hold
   * nested messages and are written only when not null. Three int fields carry enum values checked
   * against constant holders on read.
   */
  static final class VideoInfo extends MessageNano {

        /**
         * Accepted values for payPhoto (field 28). On read, anything other than 0 or 1 is dropped
         * and payPhoto keeps whatever value it held before.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface PayPhoto {
            int NONE = 0;
            int COURSE = 1;
        }
        /**
         * clear() sets every String field to "". writeTo and computeSerializedSize call equals on
         * them, so assigning null to a string field makes serialization throw
         * NullPointerException.
         */
        public java.lang.String meta;
        /**
         * Encoded as a signed varint, so a negative value always takes ten bytes plus the tag,
         * while small positive values take one or two.
         */
        public long createTime;
        public java.lang.String filePath;
        public java.lang.String album;
        /**
         * A null nested message means absent: it is neither sized nor written. On read, a new
         * instance is created the first time its tag appears.
         */
        public ExifInfo exif;
        public Origin origin;
        public Encode encode;
        public java.lang.String encodeCrc;
        public java.lang.String uploadCrc;
        public boolean pipelineUpload;
        /**
         * Plain int32 with no range check. A negative angle such as -90 is sign-extended to a
         * ten-byte varint on the wire.
         */
        public int rotationDegree;
        /**
         * Written as a fixed four-byte float, not a varint, so any non-zero value costs exactly
         * five bytes with its one-byte tag.
         */
        public float speedRate;
        public java.lang.String title;
        public java.lang.String taskId;
        public boolean importedVideo;
        public boolean glass;
        public boolean longVideo;
        public boolean hasSound;
        /**
         * Meant to hold a VideoCombination constant. writeTo emits any non-zero int as it is, but
         * mergeFrom stores only 0, 1 or 2.
         */
        public int videoCombination;
        public SameFrame sameFrame;
        public PhotoMovie photoMovie;
        public Atlas atlas;
        public ThirdParty thirdParty;
        public java.lang.String activity;
        /**
         * Meant to hold a MusicSource constant. It is checked only on read, against 0..8.
         */
        public int musicSource;
        public Karaoke karaoke;
        public FollowShoot followShoot;
        /**
         * Meant to hold a PayPhoto constant. It is checked only on read, against 0 and 1.
         */
        public int payPhoto;
        public boolean localAlbumImportedVideo;
        public java.lang.String wishWord;

        /**
         * Returns one shared zero-length VideoInfo array, created on first use. The outer null
         * check avoids the lock on later calls, and the second check inside the lock stops two
         * racing threads from each creating an array.
         */
        public static VideoInfo[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new VideoInfo[0];
              }
            }
          }
          return _emptyArray;
        }
        /**
         * Volatile so that a thread passing the unlocked null check sees the array only after it
         * is fully assigned. A length-zero array has no slots, so sharing a single instance cannot
         * leak data between callers.
         */
        private static volatile VideoInfo[] _emptyArray;
        /**
         * Every instance starts from the same defaults as after clear(): empty strings, zero
         * numbers, false flags and null nested messages.
         */
        public VideoInfo() {
          clear();
        }

        /**
         * Resets each field to its default and drops references to nested messages instead of
         * clearing them in place. Setting cachedSize to -1 marks the stored size as stale so the
         * next size query recomputes it. It returns this so calls can chain, as in
         * msg.clear().mergeFrom(input).
         */
        public VideoInfo clear() {
          meta = "";
          createTime = 0L;
          filePath = "";
          album = "";
          exif = null;
          origin = null;
          encode = null;
          encodeCrc = "";
          uploadCrc = "";
          pipelineUpload = false;
          rotationDegree = 0;
          speedRate = 0F;
          title = "";
          taskId = "";
          importedVideo = false;
          glass = false;
          longVideo = false;
          hasSound = false;
          videoCombination = 0;
          sameFrame = null;
          photoMovie = null;
          atlas = null;
          thirdParty = null;
          activity = "";
          musicSource = 0;
          karaoke = null;
          followShoot = null;
          payPhoto = 0;
          localAlbumImportedVideo = false;
          wishWord = "";
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields in ascending field-number order and skips every default value, so a
         * freshly cleared message writes zero bytes. For each nested message the runtime writes a
         * length prefix taken from that message's cached size, so sizes must be computed first, as
         * getSerializedSize does, and fields must not change between sizing and writing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          // Example: meta "abc" is written as tag byte 10, length byte 3 and the three UTF-8
          // bytes, five bytes in all.
          if (!this.meta.equals("")) {
            output.writeString(1, this.meta);
          }
          if (this.createTime != 0L) {
            output.writeInt64(2, this.createTime);
          }
          if (!this.filePath.equals("")) {
            output.writeString(3, this.filePath);
          }
          if (!this.album.equals("")) {
            output.writeString(4, this.album);
          }
          if (this.exif != null) {
            output.writeMessage(5, this.exif);
          }
          if (this.origin != null) {
            output.writeMessage(6, this.origin);
          }
          if (this.encode != null) {
            output.writeMessage(7, this.encode);
          }
          if (!this.encodeCrc.equals("")) {
            output.writeString(8, this.encodeCrc);
          }
          if (!this.uploadCrc.equals("")) {
            output.writeString(9, this.uploadCrc);
          }
          // A boolean goes on the wire only when true, as tag byte 80 followed by a single byte 1.
          if (this.pipelineUpload != false) {
            output.writeBool(10, this.pipelineUpload);
          }
          if (this.rotationDegree != 0) {
            output.writeInt32(11, this.rotationDegree);
          }
          // Compares raw bits instead of using ==. Negative zero has different bits from 0F, so
          // -0.0F is written, whereas == would treat it as zero and skip it. NaN is also written.
          if (Float.floatToIntBits(this.speedRate)
              != Float.floatToIntBits(0F)) {
            output.writeFloat(12, this.speedRate);
          }
          if (!this.title.equals("")) {
            output.writeString(13, this.title);
          }
          if (!this.taskId.equals("")) {
            output.writeString(14, this.taskId);
          }
          if (this.importedVideo != false) {
            output.writeBool(15, this.importedVideo);
          }
          if (this.glass != false) {
            output.writeBool(16, this.glass);
          }
          if (this.longVideo != false) {
            output.writeBool(17, this.longVideo);
          }
          if (this.hasSound != false) {
            output.writeBool(18, this.hasSound);
          }
          // The value is not checked against VideoCombination here, so an out-of-range int is
          // written and later dropped by a reader that uses this mergeFrom.
          if (this.videoCombination != 0) {
            output.writeInt32(19, this.videoCombination);
          }
          if (this.sameFrame != null) {
            output.writeMessage(20, this.sameFrame);
          }
          if (this.photoMovie != null) {
            output.writeMessage(21, this.photoMovie);
          }
          if (this.atlas != null) {
            output.writeMessage(22, this.atlas);
          }
          if (this.thirdParty != null) {
            output.writeMessage(23, this.thirdParty);
          }
          if (!this.activity.equals("")) {
            output.writeString(24, this.activity);
          }
          if (this.musicSource != 0) {
            output.writeInt32(25, this.musicSource);
          }
          if (this.karaoke != null) {
            output.writeMessage(26, this.karaoke);
          }
          if (this.followShoot != null) {
            output.writeMessage(27, this.followShoot);
          }
          if (this.payPhoto != 0) {
            output.writeInt32(28, this.payPhoto);
          }
          if (this.localAlbumImportedVideo != false) {
            output.writeBool(29, this.localAlbumImportedVideo);
          }
          if (!this.wishWord.equals("")) {
            output.writeString(30, this.wishWord);
          }
          // Runs after all known fields. In the base MessageNano this step writes nothing, so the
          // output consists only of the fields above.
          super.writeTo(output);
        }

        /**
         * Must apply exactly the same skip conditions as writeTo, because a nested message's
         * length prefix comes from this sum. Each term is the tag's varint length plus the
         * payload. Example: meta "abc" adds 1+1+3 = 5 bytes and createTime 1 adds 1+1 = 2, giving
         * 7 for a message with only those set.
         */
        @Override
        protected int computeSerializedSize() {
          // The base size is zero for a plain MessageNano, so the total is built entirely from the
          // checks below.
          int size = super.computeSerializedSize();
          if (!this.meta.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.meta);
          }
          if (this.createTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
          }
          if (!this.filePath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.filePath);
          }
          if (!this.album.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.album);
          }
          if (this.exif != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.exif);
          }
          if (this.origin != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.origin);
          }
          if (this.encode != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.encode);
          }
          if (!this.encodeCrc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.encodeCrc);
          }
          if (!this.uploadCrc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.uploadCrc);
          }
          if (this.pipelineUpload != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.pipelineUpload);
          }
          if (this.rotationDegree != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.rotationDegree);
          }
          // Uses the same bit test as writeTo so that -0.0F is counted. A written float is one tag
          // byte plus four data bytes, 5 in total.
          if (Float.floatToIntBits(this.speedRate)
              != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(12, this.speedRate);
          }
          if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.title);
          }
          if (!this.taskId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.taskId);
          }
          // Field 15's tag, 120, fits in one varint byte, so a true flag costs 2 bytes. Field 16's
          // tag, 128, needs two bytes, so glass below costs 3.
          if (this.importedVideo != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.importedVideo);
          }
          if (this.glass != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(16, this.glass);
          }
          if (this.longVideo != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(17, this.longVideo);
          }
          if (this.hasSound != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(18, this.hasSound);
          }
          if (this.videoCombination != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.videoCombination);
          }
          // computeMessageSize adds the tag, the length varint and the nested message's own size.
          // Computing that size also caches it in the nested message, which is the length writeTo
          // later emits.
          if (this.sameFrame != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.sameFrame);
          }
          if (this.photoMovie != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.photoMovie);
          }
          if (this.atlas != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.atlas);
          }
          if (this.thirdParty != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.thirdParty);
          }
          if (!this.activity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.activity);
          }
          if (this.musicSource != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, this.musicSource);
          }
          if (this.karaoke != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(26, this.karaoke);
          }
          if (this.followShoot != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, this.followShoot);
          }
          if (this.payPhoto != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(28, this.payPhoto);
          }
          if (this.localAlbumImportedVideo != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(29, this.localAlbumImportedVideo);
          }
          if (!this.wishWord.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.wishWord);
          }
          return size;
        }

        /**
         * Each tag packs the field number and the wire type as number << 3 | type. Scalars and
         * strings are overwritten by the last occurrence, nested messages are merged into any
         * existing instance, and enum values outside their holder are dropped. Nothing is reset
         * first, so calling it on a used instance layers new data over the old.
         */
        @Override
        public VideoInfo mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 when the input or the current length limit is used up, which is
              // the normal end of a message.
              case 0:
                return this;
              // 10 = 1 << 3 | 2: field 1 sent length-delimited.
              case 10: {
                this.meta = input.readString();
                break;
              }
              // 16 = 2 << 3 | 0: field 2 as a varint. A field 2 sent with any other wire type does
              // not match here and falls through to the default skip.
              case 16: {
                this.createTime = input.readInt64();
                break;
              }
              case 26: {
                this.filePath = input.readString();
                break;
              }
              case 34: {
                this.album = input.readString();
                break;
              }
              // 42 = 5 << 3 | 2. An existing exif object is reused, so a second field-5 record
              // merges its fields into the first instead of replacing it. readMessage reads the
              // length prefix and confines the nested parse to that many bytes.
              case 42: {
                if (this.exif == null) {
                  this.exif = new ExifInfo();
                }
                input.readMessage(this.exif);
                break;
              }
              case 50: {
                if (this.origin == null) {
                  this.origin = new Origin();
                }
                input.readMessage(this.origin);
                break;
              }
              case 58: {
                if (this.encode == null) {
                  this.encode = new Encode();
                }
                input.readMessage(this.encode);
                break;
              }
              case 66: {
                this.encodeCrc = input.readString();
                break;
              }
              case 74: {
                this.uploadCrc = input.readString();
                break;
              }
              case 80: {
                this.pipelineUpload = input.readBool();
                break;
              }
              case 88: {
                this.rotationDegree = input.readInt32();
                break;
              }
              // 101 = 12 << 3 | 5, where wire type 5 is a fixed 32-bit value, matching the float
              // written for speedRate.
              case 101: {
                this.speedRate = input.readFloat();
                break;
              }
              case 106: {
                this.title = input.readString();
                break;
              }
              case 114: {
                this.taskId = input.readString();
                break;
              }
              case 120: {
                this.importedVideo = input.readBool();
                break;
              }
              // 128 = 16 << 3 | 0, the first tag in this message that takes two varint bytes on
              // the wire.
              case 128: {
                this.glass = input.readBool();
                break;
              }
              case 136: {
                this.longVideo = input.readBool();
                break;
              }
              case 144: {
                this.hasSound = input.readBool();
                break;
              }
              // 152 = 19 << 3 | 0. A value other than 0, 1 or 2, such as 5, is read and discarded,
              // so videoCombination keeps its previous value (0 on a fresh instance) and the
              // number is not kept anywhere.
              case 152: {
                int value = input.readInt32();
                switch (value) {
                  case VideoCombination.UNKNOWN:
                  case VideoCombination.LEFT_RIGHT:
                  case VideoCombination.UP_DOWN:
                    this.videoCombination = value;
                    break;
                }
                break;
              }
              // 162 = 20 << 3 | 2. As with the other message fields, the instance is created on
              // first sight and merged into after that.
              case 162: {
                if (this.sameFrame == null) {
                  this.sameFrame = new SameFrame();
                }
                input.readMessage(this.sameFrame);
                break;
              }
              case 170: {
                if (this.photoMovie == null) {
                  this.photoMovie = new PhotoMovie();
                }
                input.readMessage(this.photoMovie);
                break;
              }
              case 178: {
                if (this.atlas == null) {
                  this.atlas = new Atlas();
                }
                input.readMessage(this.atlas);
                break;
              }
              case 186: {
                if (this.thirdParty == null) {
                  this.thirdParty = new ThirdParty();
                }
                input.readMessage(this.thirdParty);
                break;
              }
              case 194: {
                this.activity = input.readString();
                break;
              }
              // 200 = 25 << 3 | 0. Values outside 0..8 are dropped without error.
              case 200: {
                int value = input.readInt32();
                switch (value) {
                  case MusicSource.UNKNOWN1:
                  case MusicSource.CLOUD_MUSIC:
                  case MusicSource.TAG:
                  case MusicSource.LOCAL:
                  case MusicSource.DETAIL:
                  case MusicSource.RECORD:
                  case MusicSource.DEFAULT:
                  case MusicSource.RECOMMEND_MUSIC:
                  case MusicSource.PROFILE_MUSIC:
                    this.musicSource = value;
                    break;
                }
                break;
              }
              case 210: {
                if (this.karaoke == null) {
                  this.karaoke = new Karaoke();
                }
                input.readMessage(this.karaoke);
                break;
              }
              case 218: {
                if (this.followShoot == null) {
                  this.followShoot = new FollowShoot();
                }
                input.readMessage(this.followShoot);
                break;
              }
              // 224 = 28 << 3 | 0. Only 0 and 1 are stored in payPhoto.
              case 224: {
                int value = input.readInt32();
                switch (value) {
                  case VideoInfo.PayPhoto.NONE:
                  case VideoInfo.PayPhoto.COURSE:
                    this.payPhoto = value;
                    break;
                }
                break;
              }
              case 232: {
                this.localAlbumImportedVideo = input.readBool();
                break;
              }
              // 242 = 30 << 3 | 2, the highest field number this message reads.
              case 242: {
                this.wishWord = input.readString();
                break;
              }
              // Any tag not matched above, including a known field number with an unexpected wire
              // type, is skipped according to its wire type. parseUnknownField returns false only
              // for an end-group tag, which ends this message. Skipped data is not stored, so
              // writing the message back out loses it.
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
         * Parses a whole byte array into a fresh instance, so no earlier state carries over.
         * Malformed input surfaces as InvalidProtocolBufferNanoException.
         */
        public static VideoInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new VideoInfo(), data);
        }

        /**
         * Reads from the stream's current position into a fresh instance until tag 0 or an
         * end-group tag.
         */
        public static VideoInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new VideoInfo().mergeFrom(input);
        }
      }
  /**
   * Seven-field message, numbered 1 to 7: a layout enum, an id string, two int32 counters and
   * three booleans. VideoInfo holds it as field 20, and it is written only when set.
   */
  static final class SameFrame extends MessageNano {

        /**
         * Accepted values for layoutType (field 1). mergeFrom stores 0 through 5 and ignores
         * anything else.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface LayoutType {
          int UNKNOWN = 0;
          int LEFT_RIGHT = 1;
          int RIGHT_LEFT = 2;
          int UP_DOWN = 3;
          int DOWN_UP = 4;
          int PICTURE_IN_PICTURE = 5;
        }
        /**
         * Checked against LayoutType only when reading. writeTo emits any non-zero value.
         */
        public int layoutType;
        public java.lang.String sameFrameOriginPhotoId;
        /**
         * Plain int32 with no range check in either direction. Negative values take ten bytes on
         * the wire.
         */
        public int joinVideoTimes;
        public int availableDepth;
        public boolean hasLrc;
        public boolean allow;
        public boolean recordAudioSwitch;

        /**
         * Same lazily created shared zero-length array as in the other message classes, built at
         * most once under the shared nano lock.
         */
        public static SameFrame[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new SameFrame[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile SameFrame[] _emptyArray;
        public SameFrame() {
          clear();
        }

        /**
         * Resets all seven fields and marks the cached size as stale so the next size query
         * recomputes it.
         */
        public SameFrame clear() {
          layoutType = 0;
          sameFrameOriginPhotoId = "";
          joinVideoTimes = 0;
          availableDepth = 0;
          hasLrc = false;
          allow = false;
          recordAudioSwitch = false;
          cachedSize = -1;
          return this;
        }

        /**
         * Emits fields 1 to 7 in order, skipping zeros, empty strings and false flags.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          // Example: layoutType 3 becomes tag byte 8 then value byte 3, two bytes in all.
          if (this.layoutType != 0) {
            output.writeInt32(1, this.layoutType);
          }
          if (!this.sameFrameOriginPhotoId.equals("")) {
            output.writeString(2, this.sameFrameOriginPhotoId);
          }
          if (this.joinVideoTimes != 0) {
            output.writeInt32(3, this.joinVideoTimes);
          }
          if (this.availableDepth != 0) {
            output.writeInt32(4, this.availableDepth);
          }
          if (this.hasLrc != false) {
            output.writeBool(5, this.hasLrc);
          }
          if (this.allow != false) {
            output.writeBool(6, this.allow);
          }
          if (this.recordAudioSwitch != false) {
            output.writeBool(7, this.recordAudioSwitch);
          }
          super.writeTo(output);
        }

        /**
         * Mirrors writeTo's conditions so that a parent's length prefix matches the bytes actually
         * written.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.layoutType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.layoutType);
          }
          if (!this.sameFrameOriginPhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.sameFrameOriginPhotoId);
          }
          if (this.joinVideoTimes != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.joinVideoTimes);
          }
          if (this.availableDepth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.availableDepth);
          }
          if (this.hasLrc != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.hasLrc);
          }
          if (this.allow != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.allow);
          }
          if (this.recordAudioSwitch != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.recordAudioSwitch);
          }
          return size;
        }

        /**
         * Overwrites scalars in place and returns at the end of input or of the enclosing length
         * limit.
         */
        @Override
        public SameFrame mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              // 8 = 1 << 3 | 0. A layout value of 6 or more, or a negative one, is discarded and
              // layoutType stays unchanged.
              case 8: {
                int value = input.readInt32();
                switch (value) {
                  case SameFrame.LayoutType.UNKNOWN:
                  case SameFrame.LayoutType.LEFT_RIGHT:
                  case SameFrame.LayoutType.RIGHT_LEFT:
                  case SameFrame.LayoutType.UP_DOWN:
                  case SameFrame.LayoutType.DOWN_UP:
                  case SameFrame.LayoutType.PICTURE_IN_PICTURE:
                    this.layoutType = value;
                    break;
                }
                break;
              }
              // 18 = 2 << 3 | 2, the only length-delimited field in this message.
              case 18: {
                this.sameFrameOriginPhotoId = input.readString();
                break;
              }
              case 24: {
                this.joinVideoTimes = input.readInt32();
                break;
              }
              case 32: {
                this.availableDepth = input.readInt32();
                break;
              }
              // 40, 48 and 56 are fields 5, 6 and 7 as varints. readBool treats any non-zero
              // varint as true.
              case 40: {
                this.hasLrc = input.readBool();
                break;
              }
              case 48: {
                this.allow = input.readBool();
                break;
              }
              case 56: {
                this.recordAudioSwitch = input.readBool();
                break;
              }
              // Unknown or mistyped fields are skipped and discarded, and an end-group tag ends
              // the parse.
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
         * Parses a complete byte array into a new SameFrame.
         */
        public static SameFrame parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new SameFrame(), data);
        }

        public static SameFrame parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new SameFrame().mergeFrom(input);
        }
      }
  /**
   * Two-field message: an int32 count (field 1) and a theme string (field 2). VideoInfo holds it
   * as field 21.
   */
  static final class PhotoMovie extends MessageNano {
        public int count;
        public java.lang.String theme;

        /**
         * Lazily creates one shared zero-length array under the shared nano lock.
         */
        public static PhotoMovie[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new PhotoMovie[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile PhotoMovie[] _emptyArray;
        public PhotoMovie() {
          clear();
        }

        /**
         * Resets count and theme and invalidates the cached size.
         */
        public PhotoMovie clear() {
          count = 0;
          theme = "";
          cachedSize = -1;
          return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          // Example: count 12 writes tag 8 and value 12, two bytes. A count of 0 writes nothing
          // and reads back as 0.
          if (this.count != 0) {
            output.writeInt32(1, this.count);
          }
          if (!this.theme.equals("")) {
            output.writeString(2, this.theme);
          }
          super.writeTo(output);
        }

        /**
         * Adds the same terms that writeTo emits, in the same conditions.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
          }
          if (!this.theme.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.theme);
          }
          return size;
        }

        /**
         * 8 is field 1 as a varint and 18 is field 2 length-delimited. Later occurrences overwrite
         * earlier ones.
         */
        @Override
        public PhotoMovie mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8: {
                this.count = input.readInt32();
                break;
              }
              case 18: {
                this.theme = input.readString();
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
         * Parses a complete byte array into a new PhotoMovie.
         */
        public static PhotoMovie parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new PhotoMovie(), data);
        }

        public static PhotoMovie parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new PhotoMovie().mergeFrom(input);
        }
      }
  /**
   * Four-field message: int32 width and height (fields 1, 2) and int64 duration and fileLength
   * (fields 3, 4). VideoInfo holds it as field 6.
   */
  static final class Origin extends MessageNano {
        public int width;
        public int height;
        public long duration;
        public long fileLength;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static Origin[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Origin[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile Origin[] _emptyArray;
        public Origin() {
          clear();
        }

        /**
         * Zeros all four numbers and invalidates the cached size.
         */
        public Origin clear() {
          width = 0;
          height = 0;
          duration = 0L;
          fileLength = 0L;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 4 in order, omitting zeros.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.width != 0) {
            output.writeInt32(1, this.width);
          }
          if (this.height != 0) {
            output.writeInt32(2, this.height);
          }
          // Example: duration 1000 needs two varint bytes because 1000 exceeds 127, so with its
          // tag the field costs 3 bytes.
          if (this.duration != 0L) {
            output.writeInt64(3, this.duration);
          }
          if (this.fileLength != 0L) {
            output.writeInt64(4, this.fileLength);
          }
          super.writeTo(output);
        }

        /**
         * Same four conditions as writeTo. Any change there must be repeated here to keep parent
         * length prefixes correct.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
          }
          if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
          }
          if (this.duration != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.duration);
          }
          if (this.fileLength != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.fileLength);
          }
          return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. Anything else is skipped.
         */
        @Override
        public Origin mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8: {
                this.width = input.readInt32();
                break;
              }
              case 16: {
                this.height = input.readInt32();
                break;
              }
              case 24: {
                this.duration = input.readInt64();
                break;
              }
              case 32: {
                this.fileLength = input.readInt64();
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
         * Parses a complete byte array into a new Origin.
         */
        public static Origin parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new Origin(), data);
        }

        public static Origin parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new Origin().mergeFrom(input);
        }
      }
  /**
   * Five-field message with the same layout as Origin for fields 1 to 4 (width, height, duration,
   * then configId in place of fileLength) plus a transcode flag as field 5. VideoInfo holds it as
   * field 7.
   */
  static final class Encode extends MessageNano {
        public int width;
        public int height;
        public long duration;
        public long configId;
        public boolean transcode;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static Encode[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Encode[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile Encode[] _emptyArray;
        public Encode() {
          clear();
        }

        /**
         * Resets all five fields and invalidates the cached size.
         */
        public Encode clear() {
          width = 0;
          height = 0;
          duration = 0L;
          configId = 0L;
          transcode = false;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 5 in order. transcode appears only when true.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.width != 0) {
            output.writeInt32(1, this.width);
          }
          if (this.height != 0) {
            output.writeInt32(2, this.height);
          }
          if (this.duration != 0L) {
            output.writeInt64(3, this.duration);
          }
          if (this.configId != 0L) {
            output.writeInt64(4, this.configId);
          }
          if (this.transcode != false) {
            output.writeBool(5, this.transcode);
          }
          super.writeTo(output);
        }

        /**
         * Sizes the same fields under the same conditions as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
          }
          if (this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
          }
          if (this.duration != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.duration);
          }
          if (this.configId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.configId);
          }
          if (this.transcode != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.transcode);
          }
          return size;
        }

        /**
         * Tags 8 to 40 in steps of 8 are fields 1 to 5, all varints. Unmatched tags are skipped.
         */
        @Override
        public Encode mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8: {
                this.width = input.readInt32();
                break;
              }
              case 16: {
                this.height = input.readInt32();
                break;
              }
              case 24: {
                this.duration = input.readInt64();
                break;
              }
              case 32: {
                this.configId = input.readInt64();
                break;
              }
              case 40: {
                this.transcode = input.readBool();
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
         * Parses a complete byte array into a new Encode.
         */
        public static Encode parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new Encode(), data);
        }

        public static Encode parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new Encode().mergeFrom(input);
        }
      }
  /**
   * Twenty-two-field message, numbered 1 to 22. Most fields are strings. orientation, flash, image
   * size, gpsAltitudeRef and whiteBalance are int32, and gpsAltitude and focalLength are doubles
   * sent as fixed 64-bit values. VideoInfo holds it as field 5.
   */
  static final class ExifInfo extends MessageNano {
        public int orientation;
        /**
         * Like every string here, set to "" by clear() and written only when non-empty. It must
         * not be null when serializing.
         */
        public java.lang.String datetime;
        public java.lang.String make;
        public java.lang.String model;
        public int flash;
        public int imageWidth;
        public int imageLength;
        public java.lang.String gpsLatitude;
        public java.lang.String gpsLongitude;
        public java.lang.String gpsLatitudeRef;
        public java.lang.String gpsLongitudeRef;
        public java.lang.String exposureTime;
        public java.lang.String aperture;
        public java.lang.String iso;
        /**
         * Double sent as eight fixed bytes. Zero is skipped, but negative zero is written because
         * the check compares bits.
         */
        public double gpsAltitude;
        public int gpsAltitudeRef;
        public java.lang.String gpsTimestamp;
        public java.lang.String gpsDatestamp;
        public int whiteBalance;
        public double focalLength;
        public java.lang.String gpsProcessingMethod;
        public java.lang.String exifStringInfo;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static ExifInfo[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new ExifInfo[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile ExifInfo[] _emptyArray;
        public ExifInfo() {
          clear();
        }

        /**
         * Resets all twenty-two fields and invalidates the cached size.
         */
        public ExifInfo clear() {
          orientation = 0;
          datetime = "";
          make = "";
          model = "";
          flash = 0;
          imageWidth = 0;
          imageLength = 0;
          gpsLatitude = "";
          gpsLongitude = "";
          gpsLatitudeRef = "";
          gpsLongitudeRef = "";
          exposureTime = "";
          aperture = "";
          iso = "";
          gpsAltitude = 0D;
          gpsAltitudeRef = 0;
          gpsTimestamp = "";
          gpsDatestamp = "";
          whiteBalance = 0;
          focalLength = 0D;
          gpsProcessingMethod = "";
          exifStringInfo = "";
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 22 in ascending order, skipping empty strings, zero ints and doubles
         * whose bits equal those of 0D.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.orientation != 0) {
            output.writeInt32(1, this.orientation);
          }
          if (!this.datetime.equals("")) {
            output.writeString(2, this.datetime);
          }
          if (!this.make.equals("")) {
            output.writeString(3, this.make);
          }
          if (!this.model.equals("")) {
            output.writeString(4, this.model);
          }
          if (this.flash != 0) {
            output.writeInt32(5, this.flash);
          }
          if (this.imageWidth != 0) {
            output.writeInt32(6, this.imageWidth);
          }
          if (this.imageLength != 0) {
            output.writeInt32(7, this.imageLength);
          }
          if (!this.gpsLatitude.equals("")) {
            output.writeString(8, this.gpsLatitude);
          }
          if (!this.gpsLongitude.equals("")) {
            output.writeString(9, this.gpsLongitude);
          }
          if (!this.gpsLatitudeRef.equals("")) {
            output.writeString(10, this.gpsLatitudeRef);
          }
          if (!this.gpsLongitudeRef.equals("")) {
            output.writeString(11, this.gpsLongitudeRef);
          }
          if (!this.exposureTime.equals("")) {
            output.writeString(12, this.exposureTime);
          }
          if (!this.aperture.equals("")) {
            output.writeString(13, this.aperture);
          }
          if (!this.iso.equals("")) {
            output.writeString(14, this.iso);
          }
          // doubleToLongBits separates -0.0 from 0.0 and writes NaN, which a plain == test would
          // treat differently.
          if (Double.doubleToLongBits(this.gpsAltitude)
              != Double.doubleToLongBits(0D)) {
            output.writeDouble(15, this.gpsAltitude);
          }
          if (this.gpsAltitudeRef != 0) {
            output.writeInt32(16, this.gpsAltitudeRef);
          }
          if (!this.gpsTimestamp.equals("")) {
            output.writeString(17, this.gpsTimestamp);
          }
          if (!this.gpsDatestamp.equals("")) {
            output.writeString(18, this.gpsDatestamp);
          }
          if (this.whiteBalance != 0) {
            output.writeInt32(19, this.whiteBalance);
          }
          if (Double.doubleToLongBits(this.focalLength)
              != Double.doubleToLongBits(0D)) {
            output.writeDouble(20, this.focalLength);
          }
          if (!this.gpsProcessingMethod.equals("")) {
            output.writeString(21, this.gpsProcessingMethod);
          }
          if (!this.exifStringInfo.equals("")) {
            output.writeString(22, this.exifStringInfo);
          }
          super.writeTo(output);
        }

        /**
         * Must follow writeTo's skip rules exactly, because ExifInfo's total becomes the length
         * prefix that VideoInfo writes for field 5.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.orientation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.orientation);
          }
          if (!this.datetime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.datetime);
          }
          if (!this.make.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.make);
          }
          if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.model);
          }
          if (this.flash != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.flash);
          }
          if (this.imageWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.imageWidth);
          }
          if (this.imageLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.imageLength);
          }
          if (!this.gpsLatitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.gpsLatitude);
          }
          if (!this.gpsLongitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.gpsLongitude);
          }
          if (!this.gpsLatitudeRef.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.gpsLatitudeRef);
          }
          if (!this.gpsLongitudeRef.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.gpsLongitudeRef);
          }
          if (!this.exposureTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.exposureTime);
          }
          if (!this.aperture.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.aperture);
          }
          if (!this.iso.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.iso);
          }
          // A written double costs 1 tag byte plus 8 data bytes, 9 in total.
          if (Double.doubleToLongBits(this.gpsAltitude)
              != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(15, this.gpsAltitude);
          }
          if (this.gpsAltitudeRef != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.gpsAltitudeRef);
          }
          if (!this.gpsTimestamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.gpsTimestamp);
          }
          if (!this.gpsDatestamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.gpsDatestamp);
          }
          if (this.whiteBalance != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.whiteBalance);
          }
          // Field 20's tag, 161, needs two varint bytes, so a non-zero focalLength costs 10 bytes.
          if (Double.doubleToLongBits(this.focalLength)
              != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(20, this.focalLength);
          }
          if (!this.gpsProcessingMethod.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.gpsProcessingMethod);
          }
          if (!this.exifStringInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.exifStringInfo);
          }
          return size;
        }

        /**
         * Overwrites each field with its last occurrence and skips unknown tags.
         */
        @Override
        public ExifInfo mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              // 8 = 1 << 3 | 0. orientation is stored as read, without a range check.
              case 8: {
                this.orientation = input.readInt32();
                break;
              }
              case 18: {
                this.datetime = input.readString();
                break;
              }
              case 26: {
                this.make = input.readString();
                break;
              }
              case 34: {
                this.model = input.readString();
                break;
              }
              case 40: {
                this.flash = input.readInt32();
                break;
              }
              case 48: {
                this.imageWidth = input.readInt32();
                break;
              }
              case 56: {
                this.imageLength = input.readInt32();
                break;
              }
              case 66: {
                this.gpsLatitude = input.readString();
                break;
              }
              case 74: {
                this.gpsLongitude = input.readString();
                break;
              }
              case 82: {
                this.gpsLatitudeRef = input.readString();
                break;
              }
              case 90: {
                this.gpsLongitudeRef = input.readString();
                break;
              }
              case 98: {
                this.exposureTime = input.readString();
                break;
              }
              case 106: {
                this.aperture = input.readString();
                break;
              }
              case 114: {
                this.iso = input.readString();
                break;
              }
              // 121 = 15 << 3 | 1, where wire type 1 is a fixed 64-bit value, matching the double
              // written for gpsAltitude.
              case 121: {
                this.gpsAltitude = input.readDouble();
                break;
              }
              // 128 = 16 << 3 | 0, a two-byte tag on the wire.
              case 128: {
                this.gpsAltitudeRef = input.readInt32();
                break;
              }
              case 138: {
                this.gpsTimestamp = input.readString();
                break;
              }
              case 146: {
                this.gpsDatestamp = input.readString();
                break;
              }
              case 152: {
                this.whiteBalance = input.readInt32();
                break;
              }
              // 161 = 20 << 3 | 1, the fixed 64-bit focalLength.
              case 161: {
                this.focalLength = input.readDouble();
                break;
              }
              case 170: {
                this.gpsProcessingMethod = input.readString();
                break;
              }
              // 178 = 22 << 3 | 2, the last field this message reads.
              case 178: {
                this.exifStringInfo = input.readString();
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
         * Parses a complete byte array into a new ExifInfo.
         */
        public static ExifInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ExifInfo(), data);
        }

        public static ExifInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new ExifInfo().mergeFrom(input);
        }
      }
  /**
   * Two-string message: source (field 1) and appIdFromShare (field 2). VideoInfo holds it as field
   * 23.
   */
  static final class ThirdParty extends MessageNano {
        public java.lang.String source;
        public java.lang.String appIdFromShare;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static ThirdParty[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new ThirdParty[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile ThirdParty[] _emptyArray;
        public ThirdParty() {
          clear();
        }

        /**
         * Sets both strings to "" and invalidates the cached size.
         */
        public ThirdParty clear() {
          source = "";
          appIdFromShare = "";
          cachedSize = -1;
          return this;
        }

        /**
         * Each string is written only when non-empty, as a tag, a length varint and UTF-8 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (!this.source.equals("")) {
            output.writeString(1, this.source);
          }
          if (!this.appIdFromShare.equals("")) {
            output.writeString(2, this.appIdFromShare);
          }
          super.writeTo(output);
        }

        /**
         * Example: source "ab" adds 1+1+2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.source);
          }
          if (!this.appIdFromShare.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appIdFromShare);
          }
          return size;
        }

        /**
         * 10 and 18 are fields 1 and 2, length-delimited. Others are skipped.
         */
        @Override
        public ThirdParty mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 10: {
                this.source = input.readString();
                break;
              }
              case 18: {
                this.appIdFromShare = input.readString();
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
         * Parses a complete byte array into a new ThirdParty.
         */
        public static ThirdParty parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new ThirdParty(), data);
        }

        public static ThirdParty parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new ThirdParty().mergeFrom(input);
        }
      }
  /**
   * Message with an int32 count (field 1), a type enum (field 2) and two repeated Element lists,
   * element (field 3) and croppedElement (field 4). count is stored separately and is not derived
   * from either array's length. VideoInfo holds it as field 22.
   */
  static final class Atlas extends MessageNano {

        /**
         * Accepted values for type. mergeFrom stores 0 through 4 and ignores anything else.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
          int UNKNOWN = 0;
          int LONG_PHOTOS = 1;
          int ATLAS = 2;
          int SINGLE = 3;
          int KARAOKE = 4;
        }
        /**
         * Written and read as given, with no link to the arrays below.
         */
        public int count;
        public int type;
        /**
         * Empty rather than null after clear(). writeTo and computeSerializedSize also accept a
         * null array or null entries and skip them.
         */
        public Element[] element;
        public Element[] croppedElement;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static Atlas[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Atlas[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile Atlas[] _emptyArray;
        public Atlas() {
          clear();
        }

        /**
         * Both lists start as the shared empty Element array, so a later parse finds length 0 and
         * copies nothing.
         */
        public Atlas clear() {
          count = 0;
          type = 0;
          element = Element.emptyArray();
          croppedElement = Element.emptyArray();
          cachedSize = -1;
          return this;
        }

        /**
         * Writes count and type first, then one field-3 record per element entry, then one field-4
         * record per cropped entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.count != 0) {
            output.writeInt32(1, this.count);
          }
          if (this.type != 0) {
            output.writeInt32(2, this.type);
          }
          // Each non-null entry becomes its own length-delimited record. Nulls are skipped, so an
          // array [a, null, b] writes two records and reads back as an array of length 2.
          if (this.element != null && this.element.length > 0) {
            for (int i = 0; i < this.element.length; i++) {
              Element element =
                this.element[i];
              if (element != null) {
                output.writeMessage(3, element);
              }
            }
          }
          if (this.croppedElement != null && this.croppedElement.length > 0) {
            for (int i = 0; i < this.croppedElement.length; i++) {
              Element element =
                this.croppedElement[i];
              if (element != null) {
                output.writeMessage(4, element);
              }
            }
          }
          super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
          }
          if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
          }
          // Must skip the same null entries as writeTo, or the parent's length prefix would
          // disagree with the bytes written.
          if (this.element != null && this.element.length > 0) {
            for (int i = 0; i < this.element.length; i++) {
              Element element =
                this.element[i];
              if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element);
              }
            }
          }
          if (this.croppedElement != null && this.croppedElement.length > 0) {
            for (int i = 0; i < this.croppedElement.length; i++) {
              Element element =
                this.croppedElement[i];
              if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, element);
              }
            }
          }
          return size;
        }

        /**
         * Scalars are overwritten and repeated fields are appended to, so merging twice doubles
         * the lists.
         */
        @Override
        public Atlas mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8: {
                this.count = input.readInt32();
                break;
              }
              // 16 = 2 << 3 | 0. A type of 5 or more, or a negative one, is discarded.
              case 16: {
                int value = input.readInt32();
                switch (value) {
                  case Atlas.Type.UNKNOWN:
                  case Atlas.Type.LONG_PHOTOS:
                  case Atlas.Type.ATLAS:
                  case Atlas.Type.SINGLE:
                  case Atlas.Type.KARAOKE:
                    this.type = value;
                    break;
                }
                break;
              }
              // 26 = 3 << 3 | 2. getRepeatedFieldArrayLength counts how many consecutive field-3
              // records start here, then rewinds, so arrayLength is at least 1.
              case 26: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                // New records are appended after existing ones. Example: two existing elements and
                // three incoming records give a five-slot array, with indexes 2 to 4 filled below.
                int i = this.element == null ? 0 : this.element.length;
                Element[] newArray =
                  new Element[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.element, 0, newArray, 0, i);
                }
                // Every record but the last is followed by readTag, which consumes the next
                // field-3 tag already counted. The last record is left without one so the outer
                // loop reads the tag that follows.
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new Element();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Deal with the last element
                newArray[i] = new Element();
                input.readMessage(newArray[i]);
                // The field is replaced only after every record is read, so if readMessage throws
                // partway, element still holds the old array.
                this.element = newArray;
                break;
              }
              // 34 = 4 << 3 | 2. Same counting and appending steps as for element, but for
              // croppedElement.
              case 34: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i = this.croppedElement == null ? 0 : this.croppedElement.length;
                Element[] newArray =
                  new Element[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.croppedElement, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new Element();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Deal with the last element
                newArray[i] = new Element();
                input.readMessage(newArray[i]);
                // As above, the array is swapped in only after all records are read.
                this.croppedElement = newArray;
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
         * Parses a complete byte array into a new Atlas.
         */
        public static Atlas parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new Atlas(), data);
        }

        public static Atlas parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new Atlas().mergeFrom(input);
        }

        /**
         * Width and height pair (fields 1 and 2, both int32) used as the item type of both of
         * Atlas's lists.
         */
        public static final class Element extends MessageNano {
              public int width;
              public int height;

              /**
               * Lazily creates one shared zero-length Element array. Atlas.clear() uses it as the
               * default for both of its lists.
               */
              public static Element[] emptyArray() {
                if (_emptyArray == null) {
                  synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                      _emptyArray = new Element[0];
                    }
                  }
                }
                return _emptyArray;
              }
              private static volatile Element[] _emptyArray;
              public Element() {
                clear();
              }

              /**
               * Zeros both dimensions and invalidates the cached size.
               */
              public Element clear() {
                width = 0;
                height = 0;
                cachedSize = -1;
                return this;
              }

              /**
               * Example: width 720 needs two varint bytes, so with its tag the field costs 3
               * bytes. A zero dimension is not written.
               */
              @Override
              public void writeTo(CodedOutputByteBufferNano output)
                  throws java.io.IOException {
                if (this.width != 0) {
                  output.writeInt32(1, this.width);
                }
                if (this.height != 0) {
                  output.writeInt32(2, this.height);
                }
                super.writeTo(output);
              }

              /**
               * Same two conditions as writeTo.
               */
              @Override
              protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.width != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
                }
                if (this.height != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
                }
                return size;
              }

              /**
               * 8 and 16 are fields 1 and 2 as varints. Parsing stops at the end of the length
               * limit that Atlas.mergeFrom set for this element.
               */
              @Override
              public Element mergeFrom(
                      CodedInputByteBufferNano input)
                  throws java.io.IOException {
                while (true) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      return this;
                    case 8: {
                      this.width = input.readInt32();
                      break;
                    }
                    case 16: {
                      this.height = input.readInt32();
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
               * Parses a complete byte array into a new Element.
               */
              public static Element parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Element(), data);
              }

              public static Element parseFrom(CodedInputByteBufferNano input)
                  throws java.io.IOException {
                return new Element().mergeFrom(input);
              }
            }
      }
  /**
   * Three-field message: an id string (field 1) and two flags (fields 2, 3). VideoInfo holds it as
   * field 27.
   */
  static final class FollowShoot extends MessageNano {
        public java.lang.String followShootOriginPhotoId;
        public boolean hasLrc;
        public boolean hasShownOriginPhoto;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static FollowShoot[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new FollowShoot[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile FollowShoot[] _emptyArray;
        public FollowShoot() {
          clear();
        }

        /**
         * Resets the string and both flags and invalidates the cached size.
         */
        public FollowShoot clear() {
          followShootOriginPhotoId = "";
          hasLrc = false;
          hasShownOriginPhoto = false;
          cachedSize = -1;
          return this;
        }

        /**
         * Flags are written only when true. The string is written only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (!this.followShootOriginPhotoId.equals("")) {
            output.writeString(1, this.followShootOriginPhotoId);
          }
          if (this.hasLrc != false) {
            output.writeBool(2, this.hasLrc);
          }
          if (this.hasShownOriginPhoto != false) {
            output.writeBool(3, this.hasShownOriginPhoto);
          }
          super.writeTo(output);
        }

        /**
         * Same three conditions as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (!this.followShootOriginPhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.followShootOriginPhotoId);
          }
          if (this.hasLrc != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasLrc);
          }
          if (this.hasShownOriginPhoto != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasShownOriginPhoto);
          }
          return size;
        }

        /**
         * 10 is field 1 length-delimited, and 16 and 24 are fields 2 and 3 as varints.
         */
        @Override
        public FollowShoot mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 10: {
                this.followShootOriginPhotoId = input.readString();
                break;
              }
              case 16: {
                this.hasLrc = input.readBool();
                break;
              }
              case 24: {
                this.hasShownOriginPhoto = input.readBool();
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
         * Parses a complete byte array into a new FollowShoot.
         */
        public static FollowShoot parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new FollowShoot(), data);
        }

        public static FollowShoot parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new FollowShoot().mergeFrom(input);
        }
      }
  /**
   * Twenty-field message, numbered 1 to 20 in declaration order. It combines four enum ints
   * checked against constant holders, a musicType checked against 0..9, two nested messages
   * (volume, humanvoiceAdjust), int64 start and end times, and three repeated lists. Field 20 uses
   * unsigned varint encoding. VideoInfo holds it as field 26.
   */
  static final class Karaoke extends MessageNano {

        /**
         * Accepted values for recordMode (field 1): 0, 1 or 2.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface RecordMode {
          int UNKNOWN = 0;
          int SONG = 1;
          int MV = 2;
        }
        public int recordMode;
        @Retention(RetentionPolicy.SOURCE)
        public @interface RecordRange {
          int UNKNOWN1 = 0;
          int FREE_CUT = 1;
          int WHOLE_SONG = 2;
          int HOT_CLIP = 3;
        }
        public int recordRange;
        /**
         * Null means absent. It is created on first read of field 3 and merged into after that.
         */
        public Volume volume;
        /**
         * Accepted values for voiceEffect (field 4): 0 through 18.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface VoiceEffect {
          int UNKNOWN2 = 0;
          int NONE = 1;
          int CHORUS = 2;
          int CLASSIC = 3;
          int POP = 4;
          int HEAVY = 5;
          int REVERB = 6;
          int KTV = 7;
          int BATH_ROOM = 8;
          int RECORD = 9;
          int STUDIO = 10;
          int STAGE = 11;
          int CONCERT = 12;
          int LIGHT = 13;
          int SUPER_STAR = 14;
          int AMAZING = 15;
          int AMAZING2 = 16;
          int OLDTIME_RADIO = 17;
          int USER_DEFINE = 18;
        }
        public int voiceEffect;
        @Retention(RetentionPolicy.SOURCE)
        public @interface VoiceChange {
          int UNKNOWN3 = 0;
          int NONE1 = 1;
          int ECHO = 2;
          int THRILLER = 3;
          int ROBOT = 4;
          int LORIE = 5;
          int UNCLE = 6;
          int FATASS = 7;
          int BADBOY = 8;
          int MINIONS = 9;
          int HEAVY_METAL = 10;
          int DEMON = 11;
          int HEAVY_MACHINERY = 12;
          int POWER_CURRENT = 13;
          int CUTE = 14;
        }
        public int voiceChange;
        public boolean noiseReductionSwitch;
        /**
         * Nested message for field 7. Null means absent.
         */
        public HumanvoiceAdjust humanvoiceAdjust;
        public java.lang.String musicId;
        /**
         * Has no constant holder. mergeFrom filters it by literal values instead.
         */
        public int musicType;
        /**
         * realStart, realEnd, singStart and singEnd are int64 varints, fields 10 to 13, each
         * skipped when zero.
         */
        public long realStart;
        public long realEnd;
        public long singStart;
        public long singEnd;
        public int separate;
        /**
         * Repeated field 15. It starts as the shared empty OriginalPart array and grows by
         * appending during merges.
         */
        public OriginalPart[] originalPart;
        /**
         * Repeated field 16, holding RecordPart messages declared in PhotoRecord.
         */
        public com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[] recordPart;
        public int pitch;
        public java.lang.String duetOriginPhotoId;
        /**
         * Repeated field 19, with the same element type as recordPart.
         */
        public com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[] duetSungPart;
        /**
         * Encoded as an unsigned 32-bit varint. A value at or above 2^31 on the wire appears here
         * as a negative int.
         */
        public int duet;

        /**
         * Lazily creates the shared zero-length array, at most once.
         */
        public static Karaoke[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Karaoke[0];
              }
            }
          }
          return _emptyArray;
        }
        private static volatile Karaoke[] _emptyArray;
        public Karaoke() {
          clear();
        }

        /**
         * Resets every field. The three lists become shared empty arrays rather than null, so
         * merges start at length 0.
         */
        public Karaoke clear() {
          recordMode = 0;
          recordRange = 0;
          volume = null;
          voiceEffect = 0;
          voiceChange = 0;
          noiseReductionSwitch = false;
          humanvoiceAdjust = null;
          musicId = "";
          musicType = 0;
          realStart = 0L;
          realEnd = 0L;
          singStart = 0L;
          singEnd = 0L;
          separate = 0;
          originalPart = OriginalPart.emptyArray();
          recordPart =
            com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart.emptyArray();
          pitch = 0;
          duetOriginPhotoId = "";
          duetSungPart =
            com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart.emptyArray();
          duet = 0;
          cachedSize = -1;
          return this;
        }

        /**
         * Writes fields 1 to 20 in order. Each repeated list writes one record per non-null entry,
         * and null entries vanish on a round trip.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
          if (this.recordMode != 0) {
            output.writeInt32(1, this.recordMode);
          }
          if (this.recordRange != 0) {
            output.writeInt32(2, this.recordRange);
          }
          if (this.volume != null) {
            output.writeMessage(3, this.volume);
          }
          if (this.voiceEffect != 0) {
            output.writeInt32(4, this.voiceEffect);
          }
          if (this.voiceChange != 0) {
            output.writeInt32(5, this.voiceChange);
          }
          if (this.noiseReductionSwitch != false) {
            output.writeBool(6, this.noiseReductionSwitch);
          }
          if (this.humanvoiceAdjust != null) {
            output.writeMessage(7, this.humanvoiceAdjust);
          }
          if (!this.musicId.equals("")) {
            output.writeString(8, this.musicId);
          }
          if (this.musicType != 0) {
            output.writeInt32(9, this.musicType);
          }
          if (this.realStart != 0L) {
            output.writeInt64(10, this.realStart);
          }
          if (this.realEnd != 0L) {
            output.writeInt64(11, this.realEnd);
          }
          if (this.singStart != 0L) {
            output.writeInt64(12, this.singStart);
          }
          if (this.singEnd != 0L) {
            output.writeInt64(13, this.singEnd);
          }
          if (this.separate != 0) {
            output.writeInt32(14, this.separate);
          }
          if (this.originalPart != null && this.originalPart.length > 0) {
            for (int i = 0; i < this.originalPart.length; i++) {
              OriginalPart element =
                this.originalPart[i];
              if (element != null) {
                output.writeMessage(15, element);
              }
            }
          }
          if (this.recordPart != null && this.recordPart.length > 0) {
            for (int i = 0; i < this.recordPart.length; i++) {
              com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart element =
                this.recordPart[i];
              if (element != null) {
                output.writeMessage(16, element);
              }
            }
          }
          if (this.pitch != 0) {
            output.writeInt32(17, this.pitch);
          }
          if (!this.duetOriginPhotoId.equals("")) {
            output.writeString(18, this.duetOriginPhotoId);
          }
          if (this.duetSungPart != null && this.duetSungPart.length > 0) {
            for (int i = 0; i < this.duetSungPart.length; i++) {
              com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart element =
                this.duetSungPart[i];
              if (element != null) {
                output.writeMessage(19, element);
              }
            }
          }
          // writeUInt32 treats the int's bits as unsigned, so -1 takes 5 bytes here, against 10
          // bytes for an int32 field.
          if (this.duet != 0) {
            output.writeUInt32(20, this.duet);
          }
          super.writeTo(output);
        }

        /**
         * Must match writeTo field for field, including the null-skipping loops and the unsigned
         * sizing of field 20.
         */
        @Override
        protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (this.recordMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.recordMode);
          }
          if (this.recordRange != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.recordRange);
          }
          if (this.volume != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.volume);
          }
          if (this.voiceEffect != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.voiceEffect);
          }
          if (this.voiceChange != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.voiceChange);
          }
          if (this.noiseReductionSwitch != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.noiseReductionSwitch);
          }
          if (this.humanvoiceAdjust != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.humanvoiceAdjust);
          }
          if (!this.musicId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.musicId);
          }
          if (this.musicType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.musicType);
          }
          if (this.realStart != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.realStart);
          }
          if (this.realEnd != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.realEnd);
          }
          if (this.singStart != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.singStart);
          }
          if (this.singEnd != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(13, this.singEnd);
          }
          if (this.separate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.separate);
          }
          if (this.originalPart != null && this.originalPart.length > 0) {
            for (int i = 0; i < this.originalPart.length; i++) {
              OriginalPart element =
                this.originalPart[i];
              if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, element);
              }
            }
          }
          if (this.recordPart != null && this.recordPart.length > 0) {
            for (int i = 0; i < this.recordPart.length; i++) {
              com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart element =
                this.recordPart[i];
              if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, element);
              }
            }
          }
          if (this.pitch != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.pitch);
          }
          if (!this.duetOriginPhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.duetOriginPhotoId);
          }
          if (this.duetSungPart != null && this.duetSungPart.length > 0) {
            for (int i = 0; i < this.duetSungPart.length; i++) {
              com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart element =
                this.duetSungPart[i];
              if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, element);
              }
            }
          }
          if (this.duet != 0) {
            // computeUInt32Size matches writeUInt32 above. Using computeInt32Size would miscount
            // negative values by 5 bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.duet);
          }
          return size;
        }

        /**
         * Scalars are overwritten, nested messages merged, lists appended, and enum values outside
         * their holders dropped. Nothing is reset before reading.
         */
        @Override
        public Karaoke mergeFrom(
                CodedInputByteBufferNano input)
            throws java.io.IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              // 8 = 1 << 3 | 0. Values other than 0, 1 or 2 leave recordMode unchanged.
              case 8: {
                int value = input.readInt32();
                switch (value) {
                  case Karaoke.RecordMode.UNKNOWN:
                  case Karaoke.RecordMode.SONG:
                  case Karaoke.RecordMode.MV:
                    this.recordMode = value;
                    break;
                }
                break;
              }
              // 16 = 2 << 3 | 0. A recordRange of 4 or more is dropped.
              case 16: {
                int value = input.readInt32();
                switch (value) {
                  case Karaoke.RecordRange.UNKNOWN1:
                  case Karaoke.RecordRange.FREE_CUT:
                  case Karaoke.RecordRange.WHOLE_SONG:
                  case Karaoke.RecordRange.HOT_CLIP:
                    this.recordRange = value;
                    break;
                }
                break;
              }
              // 26 = 3 << 3 | 2. An existing volume is merged into, not replaced.
              case 26: {
                if (this.volume == null) {
                  this.volume = new Volume();
                }
                input.readMessage(this.volume);
                break;
              }
              // 32 = 4 << 3 | 0. A value of 19 or more, or a negative one, leaves voiceEffect
              // unchanged.
              case 32: {
                int value = input.readInt32();
                switch (value) {
                  case Karaoke.VoiceEffect.UNKNOWN2:
                  case Karaoke.VoiceEffect.NONE:
                  case Karaoke.VoiceEffect.CHORUS:
                  case Karaoke.VoiceEffect.CLASSIC:
                  case Karaoke.VoiceEffect.POP:
                  case Karaoke.VoiceEffect.HEAVY:
                  case Karaoke.VoiceEffect.REVERB:
                  case Karaoke.VoiceEffect.KTV:
                  case Karaoke.VoiceEffect.BATH_ROOM:
                  case Karaoke.VoiceEffect.RECORD:
                  case Karaoke.VoiceEffect.STUDIO:
                  case Karaoke.VoiceEffect.STAGE:
                  case Karaoke.VoiceEffect.CONCERT:
                  case Karaoke.VoiceEffect.LIGHT:
                  case Karaoke.VoiceEffect.SUPER_STAR:
                  case Karaoke.VoiceEffect.AMAZING:
                  case Karaoke.VoiceEffect.AMAZING2:
                  case Karaoke.VoiceEffect.OLDTIME_RADIO:
                  case Karaoke.VoiceEffect.USER_DEFINE:
                    this.voiceEffect = value;
                    break;
                }
                break;
              }
              // 40 = 5 << 3 | 0. Values outside 0..14 are dropped.
              case 40: {
                int value = input.readInt32();
                switch (value) {
                  case Karaoke.VoiceChange.UNKNOWN3:
                  case Karaoke.VoiceChange.NONE1:
                  case Karaoke.VoiceChange.ECHO:
                  case Karaoke.VoiceChange.THRILLER:
                  case Karaoke.VoiceChange.ROBOT:
                  case Karaoke.VoiceChange.LORIE:
                  case Karaoke.VoiceChange.UNCLE:
                  case Karaoke.VoiceChange.FATASS:
                  case Karaoke.VoiceChange.BADBOY:
                  case Karaoke.VoiceChange.MINIONS:
                  case Karaoke.VoiceChange.HEAVY_METAL:
                  case Karaoke.VoiceChange.DEMON:
                  case Karaoke.VoiceChange.HEAVY_MACHINERY:
                  case Karaoke.VoiceChange.POWER_CURRENT:
                  case Karaoke.VoiceChange.CUTE:
                    this.voiceChange = value;
                    break;
                }
                break;
              }
              case 48: {
                this.noiseReductionSwitch = input.readBool();
                break;
              }
              // 58 = 7 << 3 | 2, merged into any existing humanvoiceAdjust.
              case 58: {
                if (this.humanvoiceAdjust == null) {
                  this.humanvoiceAdjust = new HumanvoiceAdjust();
                }
                input.readMessage(this.humanvoiceAdjust);
                break;
              }
              case 66: {
                this.musicId = input.readString();
                break;
              }
              // 72 = 9 << 3 | 0. For example, a value of 12 is read and discarded.
              case 72: {
                int value = input.readInt32();
                // Only music types 0 through 9 are accepted.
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
                    this.musicType = value;
                    break;
                }
                break;
              }
              // 80, 88, 96 and 104 are fields 10 to 13, each read as an int64 varint.
              case 80: {
                this.realStart = input.readInt64();
                break;
              }
              case 88: {
                this.realEnd = input.readInt64();
                break;
              }
              case 96: {
                this.singStart = input.readInt64();
                break;
              }
              case 104: {
                this.singEnd = input.readInt64();
                break;
              }
              // 112 = 14 << 3 | 0. separate is stored without a range check.
              case 112: {
                this.separate = input.readInt32();
                break;
              }
              // 122 = 15 << 3 | 2. Consecutive originalPart records are counted, then appended
              // after any existing entries, with the last record left for the outer loop to
              // follow.
              case 122: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                int i = this.originalPart == null ? 0 : this.originalPart.length;
                OriginalPart[] newArray =
                  new OriginalPart[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.originalPart, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new OriginalPart();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Deal with the last element
                newArray[i] = new OriginalPart();
                input.readMessage(newArray[i]);
                this.originalPart = newArray;
                break;
              }
              // 130 = 16 << 3 | 2, a two-byte tag. Records are appended to recordPart in the same
              // counted way.
              case 130: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                int i = this.recordPart == null ? 0 : this.recordPart.length;
                com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[] newArray =
                  new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.recordPart, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Deal with the last element
                newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart();
                input.readMessage(newArray[i]);
                // Swapped in only after every record parses, so a failure partway leaves the old
                // list in place.
                this.recordPart = newArray;
                break;
              }
              // 136 = 17 << 3 | 0. pitch accepts any int32.
              case 136: {
                this.pitch = input.readInt32();
                break;
              }
              case 146: {
                this.duetOriginPhotoId = input.readString();
                break;
              }
              // 154 = 19 << 3 | 2. Appends to duetSungPart, with the same counting as the other
              // lists.
              case 154: {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
                int i = this.duetSungPart == null ? 0 : this.duetSungPart.length;
                com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[] newArray =
                  new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart[i + arrayLength];
                if (i != 0) {
                  System.arraycopy(this.duetSungPart, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Deal with the last element
                newArray[i] = new com.kuaishou.protobuf.photo.nano.PhotoRecord.RecordPart();
                input.readMessage(newArray[i]);
                this.duetSungPart = newArray;
                break;
              }
              // 160 = 20 << 3 | 0. readUInt32 returns the raw 32 bits as a Java int, with no range
              // check.
              case 160: {
                this.duet = input.readUInt32();
                break;
              }
              // Skips unmatched tags, including known field numbers sent with a different wire
              // type, and stops at an end-group tag.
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
         * Parses a complete byte array into a new Karaoke.
         */
        public static Karaoke parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new Karaoke(), data);
        }

        public static Karaoke parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
          return new Karaoke().mergeFrom(input);
        }

        /**
         * Two int32 offsets, fields 1 and 2, held by Karaoke as field 7.
         */
        public static final class HumanvoiceAdjust extends MessageNano {
              public int defaultOffset;
              public int adjustOffset;

              public static HumanvoiceAdjust[] emptyArray() {
                if (_emptyArray == null) {
                  synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                      _emptyArray = new HumanvoiceAdjust[0];
                    }
                  }
                }
                return _emptyArray;
              }
              private static volatile HumanvoiceAdjust[] _emptyArray;
              public HumanvoiceAdjust() {
                clear();
              }

              /**
               * Zeros both offsets and invalidates the cached size.
               */
              public HumanvoiceAdjust clear() {
                defaultOffset = 0;
                adjustOffset = 0;
                cachedSize = -1;
                return this;
              }

              /**
               * Each offset is written only when non-zero. A negative offset takes ten bytes as an
               * int32 varint.
               */
              @Override
              public void writeTo(CodedOutputByteBufferNano output)
                  throws java.io.IOException {
                if (this.defaultOffset != 0) {
                  output.writeInt32(1, this.defaultOffset);
                }
                if (this.adjustOffset != 0) {
                  output.writeInt32(2, this.adjustOffset);
                }
                super.writeTo(output);
              }

              @Override
              protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.defaultOffset != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(1, this.defaultOffset);
                }
                if (this.adjustOffset != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(2, this.adjustOffset);
                }
                return size;
              }

              /**
               * Tags 8 and 16 are fields 1 and 2. Parsing stops at the length limit Karaoke set
               * for this message.
               */
              @Override
              public HumanvoiceAdjust mergeFrom(
                      CodedInputByteBufferNano input)
                  throws java.io.IOException {
                while (true) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      return this;
                    case 8: {
                      this.defaultOffset = input.readInt32();
                      break;
                    }
                    case 16: {
                      this.adjustOffset = input.readInt32();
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

              public static HumanvoiceAdjust parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new HumanvoiceAdjust(), data);
              }

              public static HumanvoiceAdjust parseFrom(CodedInputByteBufferNano input)
                  throws java.io.IOException {
                return new HumanvoiceAdjust().mergeFrom(input);
              }
            }
        /**
         * One entry of Karaoke's originalPart list: int64 start (field 1), int64 duration (field
         * 2) and a mode enum (field 3).
         */
        public static final class OriginalPart extends MessageNano {

              /**
               * Accepted values for mode: 0, 1 or 2.
               */
              @Retention(RetentionPolicy.SOURCE)
              public @interface Mode {
                int UNKNOWN = 0;
                int ORIGINAL = 1;
                int ACCOMPANY = 2;
              }
              public long start;
              public long duration;
              public int mode;

              /**
               * Lazily creates one shared zero-length array. Karaoke.clear() uses it as the
               * default list.
               */
              public static OriginalPart[] emptyArray() {
                if (_emptyArray == null) {
                  synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                      _emptyArray = new OriginalPart[0];
                    }
                  }
                }
                return _emptyArray;
              }
              private static volatile OriginalPart[] _emptyArray;
              public OriginalPart() {
                clear();
              }

              /**
               * Zeros all three fields and invalidates the cached size.
               */
              public OriginalPart clear() {
                start = 0L;
                duration = 0L;
                mode = 0;
                cachedSize = -1;
                return this;
              }

              /**
               * Writes start, duration and mode in order, skipping zeros. mode is not
               * range-checked here.
               */
              @Override
              public void writeTo(CodedOutputByteBufferNano output)
                  throws java.io.IOException {
                if (this.start != 0L) {
                  output.writeInt64(1, this.start);
                }
                if (this.duration != 0L) {
                  output.writeInt64(2, this.duration);
                }
                if (this.mode != 0) {
                  output.writeInt32(3, this.mode);
                }
                super.writeTo(output);
              }

              /**
               * Same three conditions as writeTo.
               */
              @Override
              protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.start != 0L) {
                  size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
                }
                if (this.duration != 0L) {
                  size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
                }
                if (this.mode != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
                }
                return size;
              }

              @Override
              public OriginalPart mergeFrom(
                      CodedInputByteBufferNano input)
                  throws java.io.IOException {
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
                    // 24 = 3 << 3 | 0. A mode of 3 or more, or a negative one, is discarded.
                    case 24: {
                      int value = input.readInt32();
                      switch (value) {
                        case OriginalPart.Mode.UNKNOWN:
                        case OriginalPart.Mode.ORIGINAL:
                        case OriginalPart.Mode.ACCOMPANY:
                          this.mode = value;
                          break;
                      }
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
               * Parses a complete byte array into a new OriginalPart.
               */
              public static OriginalPart parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new OriginalPart(), data);
              }

              public static OriginalPart parseFrom(CodedInputByteBufferNano input)
                  throws java.io.IOException {
                return new OriginalPart().mergeFrom(input);
              }
            }
        /**
         * Two int32 levels, record (field 1) and accompany (field 2), held by Karaoke as field 3.
         */
        public static final class Volume extends MessageNano {
              public int record;
              public int accompany;

              public static Volume[] emptyArray() {
                if (_emptyArray == null) {
                  synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                      _emptyArray = new Volume[0];
                    }
                  }
                }
                return _emptyArray;
              }
              private static volatile Volume[] _emptyArray;
              public Volume() {
                clear();
              }

              /**
               * Zeros both levels and invalidates the cached size.
               */
              public Volume clear() {
                record = 0;
                accompany = 0;
                cachedSize = -1;
                return this;
              }

              /**
               * Example: record 80 and accompany 0 write only tag 8 and byte 80, two bytes.
               */
              @Override
              public void writeTo(CodedOutputByteBufferNano output)
                  throws java.io.IOException {
                if (this.record != 0) {
                  output.writeInt32(1, this.record);
                }
                if (this.accompany != 0) {
                  output.writeInt32(2, this.accompany);
                }
                super.writeTo(output);
              }

              /**
               * Same two conditions as writeTo.
               */
              @Override
              protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.record != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(1, this.record);
                }
                if (this.accompany != 0) {
                  size += CodedOutputByteBufferNano.computeInt32Size(2, this.accompany);
                }
                return size;
              }

              /**
               * Tags 8 and 16 are fields 1 and 2 as varints. Other tags are skipped.
               */
              @Override
              public Volume mergeFrom(
                      CodedInputByteBufferNano input)
                  throws java.io.IOException {
                while (true) {
                  int tag = input.readTag();
                  switch (tag) {
                    case 0:
                      return this;
                    case 8: {
                      this.record = input.readInt32();
                      break;
                    }
                    case 16: {
                      this.accompany = input.readInt32();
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
               * Parses a complete byte array into a new Volume.
               */
              public static Volume parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Volume(), data);
              }

              public static Volume parseFrom(CodedInputByteBufferNano input)
                  throws java.io.IOException {
                return new Volume().mergeFrom(input);
              }
            }
      }
}
