/*
 * Defines the wire messages for client-side tag logging: a top-level log record that holds at most
 * one of four sub-logs plus a client timestamp, and the show, action and tag identity messages
 * nested inside it. RealTimeTagClientLog keeps its sub-log in a single Object paired with an int
 * case, 1 to 4 or 0 for none. Every setter replaces both together, and getters return null when
 * the case does not match. Each class resets to defaults in clear(), writes only non-default
 * fields in writeTo, and counts the same bytes in computeSerializedSize. Each mergeFrom reads tags
 * until the input ends, skipping unknown fields and dropping enum values it does not list.
 */
package com.kuaishou.protobuf.tag.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public interface RealTimeTagClientLogProto {
    /**
     * Constant values for TagActionLog.actionType; source retention means the annotation is not
     * kept in class files. TagActionLog.mergeFrom accepts only 0 to 3, the values listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TagActionType {
        int MORE_TAG_BUTTON_CLICK = 3;
        int PHOTO_CLICK = 2;
        int TAG_ACTION_TYPE_UNKNOWN = 0;
        int TAG_CLICK = 1;
    }

    final class RealTimeTagClientLog extends MessageNano {
        /**
         * Field numbers of the four oneof members, matching writeTo; a length-delimited field n
         * has tag n*8+2, so field 4 is read as tag 34.
         */
        public static final int TAG_LIST_ACTION_FIELD_NUMBER = 4;
        public static final int TAG_LIST_REAL_SHOW_FIELD_NUMBER = 3;
        public static final int TAG_NAVI_ACTION_FIELD_NUMBER = 2;
        public static final int TAG_NAVI_REAL_SHOW_FIELD_NUMBER = 1;
        private static volatile RealTimeTagClientLog[] _emptyArray;
        /**
         * Current oneof member: a TagRealShowLog for cases 1 and 3, a TagActionLog for cases 2 and
         * 4, as the getters cast it.
         */
        private Object log_;
        /**
         * Which member log_ holds: 0 for none, 1 to 4 matching the field numbers above.
         */
        private int logCase_ = 0;
        /**
         * 客户端时间戳
         */
        public long clientTimestampMs;

        public int getLogCase() {
            return this.logCase_;
        }

        /**
         * Resets only the oneof to none; clientTimestampMs is left unchanged.
         */
        public RealTimeTagClientLog clearLog() {
            this.logCase_ = 0;
            this.log_ = null;
            return this;
        }

        public static RealTimeTagClientLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RealTimeTagClientLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 标签导航曝光日志
         */
        public boolean hasTagNaviRealShow() {
            return this.logCase_ == 1;
        }

        /**
         * Returns null instead of throwing when another member is set, so callers check
         * hasTagNaviRealShow or test the result.
         */
        public TagRealShowLog getTagNaviRealShow() {
            if (this.logCase_ == 1) {
                return (TagRealShowLog) this.log_;
            }
            return null;
        }

        public RealTimeTagClientLog setTagNaviRealShow(TagRealShowLog value) {
            // A null value throws NullPointerException, so cases 1 to 4 always pair with a
            // non-null log_; whatever member was set before is dropped.
            Objects.requireNonNull(value);
            this.logCase_ = 1;
            this.log_ = value;
            return this;
        }

        /**
         * 标签导航行为日志
         */
        public boolean hasTagNaviAction() {
            return this.logCase_ == 2;
        }

        public TagActionLog getTagNaviAction() {
            if (this.logCase_ == 2) {
                return (TagActionLog) this.log_;
            }
            return null;
        }

        public RealTimeTagClientLog setTagNaviAction(TagActionLog value) {
            Objects.requireNonNull(value);
            this.logCase_ = 2;
            this.log_ = value;
            return this;
        }

        /**
         * 标签列表曝光日志
         */
        public boolean hasTagListRealShow() {
            return this.logCase_ == 3;
        }

        public TagRealShowLog getTagListRealShow() {
            if (this.logCase_ == 3) {
                return (TagRealShowLog) this.log_;
            }
            return null;
        }

        /**
         * Cases 1 and 3 share the TagRealShowLog type; only logCase_ tells them apart, on the wire
         * and in the getters.
         */
        public RealTimeTagClientLog setTagListRealShow(TagRealShowLog value) {
            Objects.requireNonNull(value);
            this.logCase_ = 3;
            this.log_ = value;
            return this;
        }

        /**
         * 标签列表行为日志
         */
        public boolean hasTagListAction() {
            return this.logCase_ == 4;
        }

        public TagActionLog getTagListAction() {
            if (this.logCase_ == 4) {
                return (TagActionLog) this.log_;
            }
            return null;
        }

        public RealTimeTagClientLog setTagListAction(TagActionLog value) {
            Objects.requireNonNull(value);
            this.logCase_ = 4;
            this.log_ = value;
            return this;
        }

        public RealTimeTagClientLog() {
            clear();
        }

        public RealTimeTagClientLog clear() {
            this.clientTimestampMs = 0;
            // Also drops the oneof member, so a new instance has case 0 and writes nothing for
            // fields 1 to 4.
            clearLog();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // At most one of these four branches runs, since logCase_ holds a single value; the
            // member goes out before the timestamp in field 7.
            if (this.logCase_ == 1) {
                output.writeMessage(1, (MessageNano) this.log_);
            }
            if (this.logCase_ == 2) {
                output.writeMessage(2, (MessageNano) this.log_);
            }
            if (this.logCase_ == 3) {
                output.writeMessage(3, (MessageNano) this.log_);
            }
            if (this.logCase_ == 4) {
                output.writeMessage(4, (MessageNano) this.log_);
            }
            if (this.clientTimestampMs != 0) {
                // Written as an unsigned varint, so a negative long takes the full ten bytes.
                output.writeUInt64(7, this.clientTimestampMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.logCase_ == 1) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, (MessageNano) this.log_);
            }
            if (this.logCase_ == 2) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, (MessageNano) this.log_);
            }
            if (this.logCase_ == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, (MessageNano) this.log_);
            }
            if (this.logCase_ == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) this.log_);
            }
            if (this.clientTimestampMs != 0) {
                // Returns early because the timestamp is the last field counted.
                return size + CodedOutputByteBufferNano.computeUInt64Size(7, this.clientTimestampMs);
            }
            return size;
        }

        @Override
        public RealTimeTagClientLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. If case 1 is already set, its message is
                // reused so the new bytes merge into it. Otherwise a fresh message replaces
                // whatever member was set before.
                if (tag == 10) {
                    if (this.logCase_ != 1) {
                        this.log_ = new TagRealShowLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 1;
                } else if (tag == 18) {
                    if (this.logCase_ != 2) {
                        this.log_ = new TagActionLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 2;
                } else if (tag == 26) {
                    if (this.logCase_ != 3) {
                        this.log_ = new TagRealShowLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 3;
                } else if (tag == 34) {
                    if (this.logCase_ != 4) {
                        this.log_ = new TagActionLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 4;
                } else if (tag == 56) {
                    this.clientTimestampMs = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static RealTimeTagClientLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new RealTimeTagClientLog(), data);
        }

        /**
         * Reads from the stream's current position until the input ends or the skip helper stops
         * it.
         */
        public static RealTimeTagClientLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RealTimeTagClientLog().mergeFrom(input);
        }
    }

    final class TagRealShowLog extends MessageNano {
        private static volatile TagRealShowLog[] _emptyArray;
        /**
         * 会话ID
         */
        public String sessionId;
        /**
         * 标签ID
         */
        public TagIdentityClient[] tagIdentity;

        public static TagRealShowLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagRealShowLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagRealShowLog() {
            clear();
        }

        public TagRealShowLog clear() {
            this.sessionId = "";
            // Starts from the shared empty array, so an unused instance allocates no list.
            this.tagIdentity = TagIdentityClient.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty sessionId is the default and is not written. Field 1 goes first, then each
            // non-null identity as a repeated field-2 entry.
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            if (this.tagIdentity != null && this.tagIdentity.length > 0) {
                for (int i = 0; i < this.tagIdentity.length; i++) {
                    TagIdentityClient element = this.tagIdentity[i];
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
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
            }
            if (this.tagIdentity != null && this.tagIdentity.length > 0) {
                for (int i = 0; i < this.tagIdentity.length; i++) {
                    TagIdentityClient element = this.tagIdentity[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TagRealShowLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.sessionId = input.readString();
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 18 is field 2, length-delimited. The helper counts the run of
                    // consecutive field-2 entries from the current one without moving the input.
                    // With 1 existing identity and a run of 2, the new array has 3 slots, and
                    // indices 1 and 2 are filled here.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.tagIdentity == null ? 0 : this.tagIdentity.length;
                    TagIdentityClient[] newArray = new TagIdentityClient[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.tagIdentity, 0, newArray, 0, i);
                    }
                    // Between elements the next tag is consumed, which the count guarantees is
                    // another tag 18.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TagIdentityClient();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming the following tag.
                    newArray[i] = new TagIdentityClient();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every element is read, and earlier entries
                    // are kept in front of the new ones.
                    this.tagIdentity = newArray;
                }
            }
        }

        public static TagRealShowLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new TagRealShowLog(), data);
        }

        public static TagRealShowLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TagRealShowLog().mergeFrom(input);
        }
    }

    final class TagActionLog extends MessageNano {
        private static volatile TagActionLog[] _emptyArray;
        /**
         * 行为类型
         */
        public int actionType;
        /**
         * 会话ID
         */
        public String sessionId;
        /**
         * 标签ID
         */
        public TagIdentityClient tag;

        public static TagActionLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagActionLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagActionLog() {
            clear();
        }

        /**
         * tag defaults to null rather than an empty message, so field 3 stays out of the output
         * until one is set or parsed.
         */
        public TagActionLog clear() {
            this.sessionId = "";
            this.actionType = 0;
            this.tag = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.sessionId.equals("")) {
                output.writeString(1, this.sessionId);
            }
            // actionType 0, the unknown action, is the default and is not written.
            if (this.actionType != 0) {
                output.writeInt32(2, this.actionType);
            }
            if (this.tag != null) {
                output.writeMessage(3, this.tag);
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
            if (this.tag != null) {
                // Returns early because the tag identity is the last field counted.
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.tag);
            }
            return size;
        }

        @Override
        public TagActionLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (sessionId), tag 16 is field 2 as a varint (actionType), and
                // tag 26 is field 3, length-delimited (tag).
                if (tag == 10) {
                    this.sessionId = input.readString();
                } else if (tag != 16) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // An existing identity is merged into rather than replaced, so two field-3
                        // entries combine their fields, with later scalars winning.
                        if (this.tag == null) {
                            this.tag = new TagIdentityClient();
                        }
                        input.readMessage(this.tag);
                    }
                } else {
                    // Values outside 0 to 3 are read and discarded, leaving actionType unchanged;
                    // reading 5 after 2 keeps 2.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.actionType = value;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        public static TagActionLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new TagActionLog(), data);
        }

        public static TagActionLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TagActionLog().mergeFrom(input);
        }
    }

    final class TagIdentityClient extends MessageNano {
        private static volatile TagIdentityClient[] _emptyArray;
        /**
         * 标签ID
         */
        public String id;
        /**
         * 视频ID列表
         */
        public String[] photoId;
        /**
         * 标签类型
         */
        public int type;

        public static TagIdentityClient[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagIdentityClient[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagIdentityClient() {
            clear();
        }

        public TagIdentityClient clear() {
            this.type = 0;
            this.id = "";
            // Shared zero-length array from the library, used as the empty-list default.
            this.photoId = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
            }
            // Null entries are skipped. Each non-null id is written as its own field-3 string
            // rather than packed.
            if (this.photoId != null && this.photoId.length > 0) {
                for (int i = 0; i < this.photoId.length; i++) {
                    String element = this.photoId[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
            }
            // Each photo id costs one tag byte plus its length-prefixed string; tag 26 fits in a
            // single varint byte, hence dataCount*1. For ids "ab" and "c" the strings take 3+2=5
            // bytes, plus 2 tag bytes, 7 in total.
            if (this.photoId == null || this.photoId.length <= 0) {
                return size;
            }
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.photoId.length; i++) {
                String element = this.photoId[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            return size + dataSize + (dataCount * 1);
        }

        @Override
        public TagIdentityClient mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Only the listed values are stored; any other int is dropped and type keeps
                    // its previous value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 128:
                        case 129:
                        case 130:
                        case 131:
                        case 132:
                        case 133:
                        case 134:
                        case 135:
                        case 256:
                        case 384:
                        case 512:
                        case 65536:
                            this.type = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 18) {
                    this.id = input.readString();
                } else if (tag != 26) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Tag 26 is field 3, length-delimited, appended with the same count-then-read
                    // scheme. With no existing ids and a run of 1, the loop body is skipped and
                    // the single string is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.photoId == null ? 0 : this.photoId.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.photoId, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The last element is read without consuming the following tag.
                    newArray[i] = input.readString();
                    // Earlier ids stay in front of the newly read ones, so repeated merges
                    // accumulate the list.
                    this.photoId = newArray;
                }
            }
        }

        public static TagIdentityClient parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new TagIdentityClient(), data);
        }

        public static TagIdentityClient parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TagIdentityClient().mergeFrom(input);
        }
    }
}
