/*
 * Defines protobuf nano message classes for music client logs: MusicClientLog carries at most one
 * of four sub-logs, each a MusicRealShowLog or a MusicActionLog, plus a business type, and both
 * kinds of sub-log identify tracks through MusicIdentityClient. Every class follows the same
 * cycle: clear() resets fields to defaults and invalidates the cached size, writeTo() and
 * computeSerializedSize() skip the same default-valued fields so the computed size matches the
 * bytes written, and mergeFrom() reads tags until the input is exhausted. Enum-typed ints are
 * checked on read against constant sets declared as source-retained annotations here and in
 * MusicProto.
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
public interface MusicClientLogProto {

  final class MusicRealShowLog extends MessageNano {
    private static volatile MusicRealShowLog[] _emptyArray;

    /**
     * Double-checked lazy initialization: the unsynchronized read serves the common case, and the
     * second check under the library's shared lock keeps two racing threads from each creating an
     * array. Because the field is volatile, other threads see the published array.
     */
    public static MusicRealShowLog[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MusicRealShowLog[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Written as field 1 only when non-empty. It must not be null, because writeTo and
     * computeSerializedSize call equals on it.
     */
    public String sessionId;
    /**
     * Repeated field 2. It defaults to the shared empty array rather than null, and null entries
     * are skipped both on write and in the size.
     */
    public MusicIdentityClient [] musicId;
    public MusicRealShowLog() {
      clear();
    }

    public MusicRealShowLog clear() {
      sessionId = "";
      musicId = MusicIdentityClient.emptyArray();
      // -1 marks the cached serialized size as stale, so the next size query recomputes it after
      // the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sessionId.equals("")) {
        output.writeString(1, this.sessionId);
      }
      if (this.musicId != null && this.musicId.length > 0) {
        for (int i = 0; i < this.musicId.length; i++) {
          MusicIdentityClient element = this.musicId[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must count exactly the fields writeTo emits, under the same conditions. Otherwise the
      // length prefix written for this message when it is nested would not match its bytes.
      int size = super.computeSerializedSize();
      if (!this.sessionId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
      }
      if (this.musicId != null && this.musicId.length > 0) {
        for (int i = 0; i < this.musicId.length; i++) {
          MusicIdentityClient element = this.musicId[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public MusicRealShowLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is (field number << 3) | wire type, so 10 is field 1 length-delimited and 18 is
        // field 2 length-delimited. A tag of 0 means the input or its current limit is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown tags are skipped and discarded, since this class keeps no unknown-field
            // store. A false result, as for an end-group tag, ends the merge.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.sessionId = input.readString();
            break;
          }
          case 18: {
            // Counts how many field-2 entries follow back to back without consuming them, so the
            // array grows once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // Merging appends rather than replaces. With 2 existing entries and a run of 3, the
            // new array has 5 slots: indices 0-1 are copied and indices 2-4 are parsed.
            int i = this.musicId == null ? 0 : this.musicId.length;
            MusicIdentityClient[] newArray = new MusicIdentityClient[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.musicId, 0, newArray, 0, i);
            }
            // After each element except the last, readTag consumes the next tag 18 of the same
            // run. The last element is left for the outer loop, which then reads whatever tag
            // follows the run.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new MusicIdentityClient();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new MusicIdentityClient();
            input.readMessage(newArray[i]);
            this.musicId = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete serialized message into a fresh instance. Malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static MusicRealShowLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MusicRealShowLog(), data);
    }

    /**
     * Reads tags until the stream yields 0, so the caller must bound the stream to this message's
     * bytes.
     */
    public static MusicRealShowLog parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MusicRealShowLog().mergeFrom(input);
    }
  }


  final class MusicActionLog extends MessageNano {
    private static volatile MusicActionLog[] _emptyArray;

    public static MusicActionLog[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MusicActionLog[0];
          }
        }
      }
      return _emptyArray;
    }
    public String sessionId;
    /**
     * Holds a MusicActionType constant. 0 (MUSIC_ACTION_TYPE_UNKNOWN) is the default and is never
     * written.
     */
    public int actionType;
    /**
     * Optional field 3, where null means absent. A second occurrence during parsing merges into
     * the existing instance instead of replacing it.
     */
    public MusicIdentityClient musicId;
    public MusicActionLog() {
      clear();
    }

    public MusicActionLog clear() {
      sessionId = "";
      actionType = 0;
      musicId = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields go out in field-number order, and each is skipped at its default, the same
      // conditions computeSerializedSize checks.
      if (!this.sessionId.equals("")) {
        output.writeString(1, this.sessionId);
      }
      if (this.actionType != 0) {
        output.writeInt32(2, this.actionType);
      }
      if (this.musicId != null) {
        output.writeMessage(3, this.musicId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sessionId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
      }
      if (this.actionType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.actionType);
      }
      if (this.musicId != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.musicId);
      }
      return size;
    }

    @Override
    public MusicActionLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 10: {
            this.sessionId = input.readString();
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Only the declared values 0-4 are stored. Any other number is consumed and dropped,
            // and continue resumes the outer while loop (a switch is not a loop), so actionType
            // keeps its previous value. For example, reading 7 leaves actionType unchanged.
            switch (value) {
              case MusicActionType.MUSIC_ACTION_TYPE_UNKNOWN:
              case MusicActionType.CLICK:
              case MusicActionType.CONFIRM:
              case MusicActionType.CLICK_TAG:
              case MusicActionType.COLLECT:
                this.actionType = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 26: {
            if (this.musicId == null) {
              this.musicId = new MusicIdentityClient();
            }
            input.readMessage(this.musicId);
            break;
          }
        }
      }
    }

    public static MusicActionLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MusicActionLog(), data);
    }

    public static MusicActionLog parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MusicActionLog().mergeFrom(input);
    }
  }


  final class MusicClientLog extends MessageNano {
    private static volatile MusicClientLog[] _emptyArray;

    public static MusicClientLog[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MusicClientLog[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Holds whichever sub-log is set. Its runtime type is fixed by logCase_: a MusicRealShowLog
     * for cases 1 and 3, a MusicActionLog for cases 2 and 4.
     */
    private Object log_;
    public int businessType;
    /**
     * 0 when no sub-log is set, otherwise the field number (1-4) of the one present. Every getter
     * checks it before casting log_.
     */
    private int logCase_ = 0;
    public MusicClientLog() {
      clear();
    }

    public int getLogCase() {
      return  this.logCase_;
    }

    /**
     * Drops whichever sub-log was set. Each setter likewise replaces the previous sub-log, because
     * all four share log_.
     */
    public MusicClientLog clearLog() {
      this.logCase_ = 0;
      this.log_ = null;
      return this;
    }
    public static final int SEARCH_REAL_SHOW_FIELD_NUMBER = 1;
    public boolean hasSearchRealShow() {
      return this.logCase_ == 1;
    }
    /**
     * Returns null unless field 1 is the active case, even when log_ holds a MusicRealShowLog
     * stored as field 3.
     */
    public MusicRealShowLog getSearchRealShow() {
      if (this.logCase_ == 1) {
        return (MusicRealShowLog) this.log_;
      }
      return null;
    }
    /**
     * Rejects null, so a nonzero logCase_ set here is paired with a non-null log_ that writeTo can
     * cast and serialize.
     */
    public MusicClientLog setSearchRealShow(MusicRealShowLog value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.logCase_ = 1;
      this.log_ = value;
      return this;
    }
    public static final int SEARCH_ACTION_FIELD_NUMBER = 2;
    public boolean hasSearchAction() {
      return this.logCase_ == 2;
    }
    public MusicActionLog getSearchAction() {
      if (this.logCase_ == 2) {
        return (MusicActionLog) this.log_;
      }
      return null;
    }
    public MusicClientLog setSearchAction(MusicActionLog value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.logCase_ = 2;
      this.log_ = value;
      return this;
    }
    public static final int RECO_REAL_SHOW_FIELD_NUMBER = 3;
    public boolean hasRecoRealShow() {
      return this.logCase_ == 3;
    }
    public MusicRealShowLog getRecoRealShow() {
      if (this.logCase_ == 3) {
        return (MusicRealShowLog) this.log_;
      }
      return null;
    }
    public MusicClientLog setRecoRealShow(MusicRealShowLog value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.logCase_ = 3;
      this.log_ = value;
      return this;
    }
    public static final int RECO_ACTION_FIELD_NUMBER = 4;
    public boolean hasRecoAction() {
      return this.logCase_ == 4;
    }
    public MusicActionLog getRecoAction() {
      if (this.logCase_ == 4) {
        return (MusicActionLog) this.log_;
      }
      return null;
    }
    public MusicClientLog setRecoAction(MusicActionLog value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.logCase_ = 4;
      this.log_ = value;
      return this;
    }

    /**
     * Resets businessType to 0, which is also CLOUD, so a cleared message and a CLOUD message
     * serialize the same.
     */
    public MusicClientLog clear() {
      businessType = 0;
      clearLog();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Only the active case is written, as one of fields 1-4, followed by businessType as field
      // 5.
      if (this.logCase_ == 1) {
        output.writeMessage(1, (MusicRealShowLog) this.log_);
      }
      if (this.logCase_ == 2) {
        output.writeMessage(2, (MusicActionLog) this.log_);
      }
      if (this.logCase_ == 3) {
        output.writeMessage(3, (MusicRealShowLog) this.log_);
      }
      if (this.logCase_ == 4) {
        output.writeMessage(4, (MusicActionLog) this.log_);
      }
      // CLOUD is 0 and is therefore omitted: a log whose businessType is CLOUD writes no field 5
      // and still reads back as 0.
      if (this.businessType != 0) {
        output.writeInt32(5, this.businessType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo branch for branch. Each nested sub-log's size includes its tag and length
      // prefix.
      int size = super.computeSerializedSize();
      if (this.logCase_ == 1) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, (MusicRealShowLog) this.log_);
      }
      if (this.logCase_ == 2) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, (MusicActionLog) this.log_);
      }
      if (this.logCase_ == 3) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, (MusicRealShowLog) this.log_);
      }
      if (this.logCase_ == 4) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, (MusicActionLog) this.log_);
      }
      if (this.businessType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.businessType);
      }
      return size;
    }

    @Override
    public MusicClientLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 10: {
            // A repeated occurrence of the same case merges into the existing sub-log. Arriving
            // from a different case discards the old sub-log and parses into a fresh instance, and
            // the last case seen wins.
            if (this.logCase_ != 1) {
              this.log_ = new MusicRealShowLog();
            }
            input.readMessage((MusicRealShowLog) this.log_);
            this.logCase_ = 1;
            break;
          }
          case 18: {
            if (this.logCase_ != 2) {
              this.log_ = new MusicActionLog();
            }
            input.readMessage((MusicActionLog) this.log_);
            this.logCase_ = 2;
            break;
          }
          case 26: {
            if (this.logCase_ != 3) {
              this.log_ = new MusicRealShowLog();
            }
            input.readMessage((MusicRealShowLog) this.log_);
            this.logCase_ = 3;
            break;
          }
          case 34: {
            if (this.logCase_ != 4) {
              this.log_ = new MusicActionLog();
            }
            input.readMessage((MusicActionLog) this.log_);
            this.logCase_ = 4;
            break;
          }
          case 40: {
            int value = input.readInt32();
            // Only CLOUD, KARAOKE and PLAY_SCRIPT (0-2) are accepted. Other values are consumed
            // and ignored via continue, which keeps the previous businessType.
            switch (value) {
              case BusinessType.CLOUD:
              case BusinessType.KARAOKE:
              case BusinessType.PLAY_SCRIPT:
                this.businessType = value;
                break;
              default:
                continue;
            }
            break;
          }
        }
      }
    }

    public static MusicClientLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MusicClientLog(), data);
    }

    public static MusicClientLog parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MusicClientLog().mergeFrom(input);
    }
  }

  final class MusicIdentityClient extends MessageNano {
    private static volatile MusicIdentityClient[] _emptyArray;

    public static MusicIdentityClient[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MusicIdentityClient[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * A MusicProto.MusicType constant, written as int32 field 1 when nonzero.
     */
    public int type;
    /**
     * Carried as uint64 on the wire but held in a signed long, so values above Long.MAX_VALUE
     * appear negative in Java. 0 is the default and is not written.
     */
    public long id;
    /**
     * String field 3, omitted when empty. Like sessionId, it must not be null, because of the
     * equals-based check.
     */
    public String eId;
    public MusicIdentityClient() {
      clear();
    }

    public MusicIdentityClient clear() {
      type = 0;
      id = 0L;
      eId = "";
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
      if (!this.eId.equals("")) {
        output.writeString(3, this.eId);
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
      if (!this.eId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.eId);
      }
      return size;
    }

    @Override
    public MusicIdentityClient mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Accepts only the eleven MusicType values 0-10 declared in MusicProto. Other numbers
            // are read and dropped, leaving type unchanged.
            switch (value) {
              case MusicProto.MusicType.UNKNOWN_TYPE:
              case MusicProto.MusicType.KUWO:
              case MusicProto.MusicType.KARA:
              case MusicProto.MusicType.LIP:
              case MusicProto.MusicType.BGM_LOCAL:
              case MusicProto.MusicType.BAIDU:
              case MusicProto.MusicType.DEVICE_LOCAL:
              case MusicProto.MusicType.ORIGINAL:
              case MusicProto.MusicType.COVER:
              case MusicProto.MusicType.PHOTO_SOUND_TRACK:
              case MusicProto.MusicType.OVERSEA_UGS:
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
          case 26: {
            this.eId = input.readString();
            break;
          }
        }
      }
    }

    public static MusicIdentityClient parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MusicIdentityClient(), data);
    }

    public static MusicIdentityClient parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MusicIdentityClient().mergeFrom(input);
    }
  }

  // Action codes for MusicActionLog.actionType, kept as plain int constants at runtime because the
  // annotation has source retention. A value added here is dropped on read unless the switch in
  // MusicActionLog.mergeFrom lists it too.
  @SuppressWarnings({
      "UnnecessaryInterfaceModifier",
      "JavadocReference",
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface MusicActionType {
    int MUSIC_ACTION_TYPE_UNKNOWN = 0;
    int CLICK = 1;
    int CONFIRM = 2;
    int CLICK_TAG = 3;
    int COLLECT = 4;
  }

  // Business codes for MusicClientLog.businessType. CLOUD shares the value 0 with the unset
  // default, and a new value needs a matching case in MusicClientLog.mergeFrom to survive parsing.
  @SuppressWarnings({
      "UnnecessaryInterfaceModifier",
      "JavadocReference",
  })
  @Retention(RetentionPolicy.SOURCE)
  @interface BusinessType {
    int CLOUD = 0;
    int KARAOKE = 1;
    int PLAY_SCRIPT = 2;
  }
}
