/*
 * Defines protobuf-nano message classes for text, rich text, images, photos, user profiles,
 * emoticons, links, multi-image links and notices, along with int constant sets that name message
 * kinds, source kinds and the enum values of individual fields. Each class holds its fields as
 * public members. clear() resets them to wire defaults, and writeTo emits only fields that differ
 * from those defaults. computeSerializedSize repeats exactly the same conditions so that length
 * prefixes match the written bytes. mergeFrom runs a tag-driven loop that assigns known fields,
 * appends runs of repeated records and skips every other tag. Message groups a second set of
 * Notice, Photo, Profile and Image classes, and its Photo points to the Profile nested beside it
 * rather than the top-level one.
 */
package com.kuaishou.protobuf.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.socket.nano.UserInfos;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * Types nested in an interface are implicitly public and static, so each message class here is
 * built with a plain new and needs no enclosing instance. The int members of the annotation types
 * are implicitly public static final compile-time constants, and they are inlined wherever they
 * are used.
 */
public interface MessageProto {

    /**
     * Numbers that tag a message's kind. No class in this interface refers to these values. With
     * source retention the annotation disappears from class files, but the constants stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageType {
        int TEXT = 0; // 文本
        int HTML_TEXT = 1; // HTML文本
        int IMAGE = 2; // 图片
        int PROFILE = 3; // 用户
        int PHOTO = 4; // 视频（作品）
        int OFFICIAL_FEEDBACK = 6; // 官方反馈
        int USER_FEEDBACK = 7; // 用户反馈
        int EMOTICON = 8; // 表情
        int LINK = 9; // 链接
        int MULTI_IMAGE_LINK = 10; // 多图链接
        /**
         * This set shares names with Message.Type but not every value: NOTICE is 200 here and 5
         * there, and Message.Type has no feedback, emoticon or link entries. A number must
         * therefore be read against the set it was produced from.
         */
        int NOTICE = 200; // 通知
        int PLACE_HOLDER = 100; // 占位符
    }

    /**
     * Accepted values for MultiImageLink.sourceType. MultiImageLink.mergeFrom keeps a parsed value
     * only if it equals one of these three, while its writeTo sends whatever nonzero int the field
     * holds.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceType {
        int UNKNOWN_SOURCE_TYPE = 0; // 未知来源
        int NORMAL = 1; // 普通
        int GAME_WEB = 2; // 游戏
    }

    // Text
    final class Text extends MessageNano {

        /**
         * Shared zero-length Text array handed out by emptyArray. It is volatile so that a thread
         * reading it outside the lock sees the array fully published by the thread that created
         * it.
         */
        private static volatile Text[] _emptyArray;

        /**
         * Returns one cached empty array to all callers. It checks for null before the lock and
         * again inside it, so two threads that both see null still create only one array. The lock
         * is the single InternalNano.LAZY_INIT_LOCK object that every emptyArray here synchronizes
         * on.
         */
        public static Text[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Text[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string text = 1;
        public String text;

        /**
         * Building through clear() means a new Text already holds the wire default, so writeTo can
         * call equals on text without a null check.
         */
        public Text() {
            clear();
        }

        /**
         * Resets fields to the defaults that writeTo treats as absent. Returning this lets the
         * call be chained with mergeFrom or a setter.
         */
        public Text clear() {
            text = "";
            // Setting cachedSize to -1 marks the stored serialized size as unknown. The base class
            // then recomputes it through computeSerializedSize the next time a size is requested,
            // instead of reusing one measured before the reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty string is the default and is never written, so a text of "" and an
            // untouched text produce the same bytes and both parse back as "". The field must not
            // be null, because equals is called on it.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            // Calling the base writeTo after this class's own fields matches the base call that
            // starts computeSerializedSize, so both methods account for the same content.
            super.writeTo(output);
        }

        /**
         * Must apply the same non-empty test as writeTo. The result is the byte count the writer
         * will emit, and when this message is embedded in another, that count becomes the length
         * prefix the reader relies on.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                // computeStringSize counts one tag byte for field 1, a varint length and the UTF-8
                // bytes. For text "hi" that is 1 + 1 + 2 = 4.
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.text);
            }
            return size;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears. Fields that are absent keep
         * their current values, since nothing is cleared first, and a repeated field 1 overwrites,
         * so the last occurrence wins.
         */
        public Text mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag packs the field number and wire type as (field << 3) | type. readTag
                // yields 0 once the input, or the current embedded-message limit, is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are skipped, not stored, so fields this class does not declare
                    // are dropped on a parse-and-rewrite. parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                    case 10: {
                        this.text = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh Text through the base helper, which throws
         * InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static Text parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Text(), data);
        }

        /**
         * Reads from a stream already positioned at this message's first tag and stops at the
         * stream's end or current limit.
         */
        public static Text parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Text().mergeFrom(input);
        }
    }

    // HTMLText
    final class RichText extends MessageNano {

        private static volatile RichText[] _emptyArray;

        /**
         * Same lazily published empty array as Text's, typed for RichText and guarded by the same
         * shared lock.
         */
        public static RichText[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichText[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string text = 1;
        public String text;

        // string extraInfo = 2;
        public String extraInfo;

        public RichText() {
            clear();
        }

        /**
         * Both strings return to "", the state in which writeTo emits nothing for this message.
         */
        public RichText clear() {
            text = "";
            extraInfo = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Field 1 is written before field 2, but the reader does not depend on that order,
            // since mergeFrom dispatches on each tag as it arrives.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            if (!this.extraInfo.equals("")) {
                output.writeString(2, this.extraInfo);
            }
            super.writeTo(output);
        }

        /**
         * Each field adds its tag and length only when writeTo would send it. A RichText with text
         * "a" and extraInfo "" measures 1 + 1 + 1 = 3 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.text);
            }
            if (!this.extraInfo.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(2, this.extraInfo);
            }
            return size;
        }

        /**
         * Assigns text on tag 10 and extraInfo on tag 18, which is (2 << 3) | 2. If a field
         * repeats, the later value replaces the earlier one, and every other tag is skipped.
         */
        public RichText mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.text = input.readString();
                        break;
                    }
                    case 18: {
                        this.extraInfo = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a RichText from a whole byte array; records for fields beyond 2 are read past and
         * discarded.
         */
        public static RichText parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichText(), data);
        }

        /**
         * Reads a RichText from the current stream position up to the stream's end or limit.
         */
        public static RichText parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RichText().mergeFrom(input);
        }
    }

    // Image
    final class Image extends MessageNano {

        private static volatile Image[] _emptyArray;

        /**
         * Cached zero-length Image array, created at most once under the shared lock.
         */
        public static Image[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Image[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string uri = 1;
        public String uri;

        // int width = 2;
        public int width;

        // int height = 3;
        public int height;

        // long lengthInBytes = 4;
        public long lengthInBytes;

        public Image() {
            clear();
        }

        /**
         * All four fields reset to zero values, which writeTo omits, so a freshly cleared Image
         * contributes no bytes of its own.
         */
        public Image clear() {
            uri = "";
            width = 0;
            height = 0;
            lengthInBytes = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.uri.equals("")) {
                output.writeString(1, this.uri);
            }
            // A zero width cannot be told apart from an unset one on the wire. Negative widths are
            // written as sign-extended varints and take ten bytes each.
            if (this.width != 0) {
                output.writeInt32(2, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(3, this.height);
            }
            // lengthInBytes is a 64-bit varint. A value of 0 is omitted, 300 takes a tag byte plus
            // two value bytes, and any negative value takes ten.
            if (this.lengthInBytes != 0L) {
                output.writeInt64(4, this.lengthInBytes);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same four conditional fields as writeTo. For uri "", width 640, height 0 and
         * lengthInBytes 0, the total is 1 tag byte plus 2 varint bytes for 640, giving 3.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.uri.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.uri);
            }
            if (this.width != 0) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(2, this.width);
            }
            if (this.height != 0) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(3, this.height);
            }
            if (this.lengthInBytes != 0L) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt64Size(4, this.lengthInBytes);
            }
            return size;
        }

        /**
         * Dispatches on tags 10, 16, 24 and 32, which are fields 1 to 4 with wire types 2, 0, 0
         * and 0. Width, height and length are stored as read, with no range check.
         */
        public Image mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.uri = input.readString();
                        break;
                    }
                    case 16: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.lengthInBytes = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Image and throws InvalidProtocolBufferNanoException
         * if the bytes are malformed.
         */
        public static Image parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Image(), data);
        }

        /**
         * Reads an Image from the stream's current position, leaving the stream past the last
         * record consumed.
         */
        public static Image parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Image().mergeFrom(input);
        }
    }

    // Photo
    final class Photo extends MessageNano {

        private static volatile Photo[] _emptyArray;

        /**
         * Cached zero-length Photo array shared by all callers and created under the shared lock.
         */
        public static Photo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Photo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string id = 1;
        public String id;

        // Type type = 2;
        public int type;

        /**
         * Values accepted for the type field. mergeFrom keeps a parsed type only when it equals
         * one of these eight, so any other value, such as 8, leaves the previous type in place.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0; // 未知
            int VIDEO = 1; // 视频
            int LIVE = 2; // 直播
            int IMAGE = 3; // 图片
            int IMAGE_ATLAS_HORIZONTAL = 4; // 多图横版
            int IMAGE_ATLAS_VERTICAL = 5; // 多图竖版
            int KTV_SONG = 6; // ktv 的作品
            int KTV_MV = 7; // ktv 的 mv
        }

        // string coverUrl = 3;
        public String coverUrl;

        // repeated PicUrl coverUrls = 4;
        public UserInfos.PicUrl[] coverUrls;

        // Profile profile = 5;
        public Profile profile;
        /**
         * Written as field 6 (tag 48, varint) and omitted when 0. Message.Photo declares no such
         * field, so if these bytes are parsed as that class, tag 48 is skipped and the value is
         * lost.
         */
        public int coverWidth;
        /**
         * Written as field 7 (tag 56, varint) and omitted when 0, following the same rules as
         * coverWidth.
         */
        public int coverHeight;

        public Photo() {
            clear();
        }

        /**
         * coverUrls starts as the shared empty PicUrl array, so mergeFrom's first append copies
         * nothing. profile starts as null, so it is left out of the output until it is set or
         * parsed.
         */
        public Photo clear() {
            id = "";
            type = Type.UNKNOWN;
            coverUrl = "";
            coverUrls = UserInfos.PicUrl.emptyArray();
            profile = null;
            coverWidth = 0;
            coverHeight = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            // type is compared with UNKNOWN (0), its default. writeTo sends any other int, even
            // one that mergeFrom would refuse, such as 9.
            if (this.type != Photo.Type.UNKNOWN) {
                output.writeInt32(2, this.type);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(3, this.coverUrl);
            }
            // Each non-null PicUrl becomes its own length-prefixed field-4 record. Null slots are
            // skipped here and in computeSerializedSize alike, so a three-slot array holding one
            // null writes two records and parses back as a two-element array.
            if (this.coverUrls != null && this.coverUrls.length > 0) {
                for (int i = 0; i < this.coverUrls.length; i++) {
                    UserInfos.PicUrl element = this.coverUrls[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // The embedded Profile is written with its size prefix. A non-null but empty Profile
            // still writes tag 42 and a zero length, so a reader ends up with a present, empty
            // profile rather than null.
            if (this.profile != null) {
                output.writeMessage(5, this.profile);
            }
            if (this.coverWidth != 0) {
                output.writeInt32(6, this.coverWidth);
            }
            if (this.coverHeight != 0) {
                output.writeInt32(7, this.coverHeight);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field. Each PicUrl is counted with computeMessageSize, which
         * includes the tag, the length varint and the nested size, so every element carries its
         * own one-byte tag.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.id);
            }
            if (this.type != Photo.Type.UNKNOWN) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(2, this.type);
            }
            if (!this.coverUrl.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(3, this.coverUrl);
            }
            if (this.coverUrls != null && this.coverUrls.length > 0) {
                for (int i = 0; i < this.coverUrls.length; i++) {
                    UserInfos.PicUrl element = this.coverUrls[i];
                    if (element != null) {
                        size += com
                                .google
                                .protobuf
                                .nano
                                .CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (this.profile != null) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeMessageSize(5, this.profile);
            }
            if (this.coverWidth != 0) {
                size += com
                    .google
                    .protobuf
                    .nano
                    .CodedOutputByteBufferNano
                    .computeInt32Size(6, this.coverWidth);
            }
            if (this.coverHeight != 0) {
                size += com
                    .google
                    .protobuf
                    .nano
                    .CodedOutputByteBufferNano
                    .computeInt32Size(7, this.coverHeight);
            }
            return size;
        }

        /**
         * Builds the photo from tags. Strings are assigned directly, type is filtered through
         * Type, coverUrls grows by appending, and profile is merged into any existing instance
         * instead of being replaced.
         */
        public Photo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 16: {
                        // The varint is read before any decision is made. A value outside Type is
                        // consumed and dropped, so parsing continues at the next tag and type
                        // keeps whatever it held before.
                        int value = input.readInt32();
                        switch (value) {
                            case Type.UNKNOWN:
                            case Type.VIDEO:
                            case Type.LIVE:
                            case Type.IMAGE:
                            case Type.IMAGE_ATLAS_HORIZONTAL:
                            case Type.IMAGE_ATLAS_VERTICAL:
                            case Type.KTV_SONG:
                            case Type.KTV_MV:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.coverUrl = input.readString();
                        break;
                    }
                    case 34: {
                        // getRepeatedFieldArrayLength looks ahead from the current record and
                        // counts how many consecutive records carry tag 34, including this one. It
                        // then returns the input to where it was, so the array can be sized once
                        // for the whole run.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // Existing elements are kept and new ones appended. With 2 already held
                        // and a run of 3 on the wire, newArray has 5 slots: slots 0 and 1 are
                        // copied, and slots 2 to 4 are read.
                        int i = this.coverUrls == null ? 0 : this.coverUrls.length;
                        UserInfos.PicUrl[] newArray =
                                new UserInfos.PicUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.coverUrls, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by another tag 34 that the count
                        // has already proved is there, so readTag consumes it. The last element
                        // stops short, so the outer loop's readTag reads whatever tag comes next.
                        // In the 5-slot example, the loop reads slots 2 and 3 and the lines below
                        // read slot 4.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new UserInfos.PicUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserInfos.PicUrl();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has been read, so an
                        // exception partway through leaves the previous array in place.
                        this.coverUrls = newArray;
                        break;
                    }
                    case 42: {
                        // Reusing an existing Profile means two field-5 records merge. Strings
                        // from the second record overwrite those from the first, and the headUrls
                        // from both records are concatenated.
                        if (this.profile == null) {
                            this.profile = new Profile();
                        }
                        input.readMessage(this.profile);
                        break;
                    }
                    // Width and height have no enum filter, so any int32 is stored, including
                    // negative values.
                    case 48: {
                        this.coverWidth = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.coverHeight = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Photo, including its nested PicUrl and Profile
         * records.
         */
        public static Photo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Photo(), data);
        }

        /**
         * Reads a Photo starting at the stream's current position.
         */
        public static Photo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Photo().mergeFrom(input);
        }
    }

    // Profile
    final class Profile extends MessageNano {

        private static volatile Profile[] _emptyArray;

        /**
         * Cached zero-length Profile array created once under the shared lock.
         */
        public static Profile[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Profile[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string userId = 1;
        public String userId;

        // string userName = 2;
        public String userName;

        // string userSignature = 3;
        public String userSignature;

        // string headUrl = 4;
        public String headUrl;

        // repeated PicUrl headUrls = 5;
        public UserInfos.PicUrl[] headUrls;

        public Profile() {
            clear();
        }

        /**
         * All four strings reset to "", the value writeTo treats as absent. headUrls gets a
         * non-null empty array, so length checks on it never need a null guard after clear.
         */
        public Profile clear() {
            userId = "";
            userName = "";
            userSignature = "";
            headUrl = "";
            headUrls = UserInfos.PicUrl.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order. headUrl (field 4, a single string) and headUrls (field 5,
         * repeated PicUrl) are separate fields, so a reader may fill either, both or neither.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.userId.equals("")) {
                output.writeString(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.userSignature.equals("")) {
                output.writeString(3, this.userSignature);
            }
            if (!this.headUrl.equals("")) {
                output.writeString(4, this.headUrl);
            }
            if (this.headUrls != null && this.headUrls.length > 0) {
                for (int i = 0; i < this.headUrls.length; i++) {
                    UserInfos.PicUrl element = this.headUrls[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each non-empty string adds a tag byte, a length varint and its UTF-8 bytes, so a
         * userName of "Li" adds 1 + 1 + 2 = 4. Each non-null PicUrl adds its full message size,
         * tag included.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.userId.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(2, this.userName);
            }
            if (!this.userSignature.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(3, this.userSignature);
            }
            if (!this.headUrl.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(4, this.headUrl);
            }
            if (this.headUrls != null && this.headUrls.length > 0) {
                for (int i = 0; i < this.headUrls.length; i++) {
                    UserInfos.PicUrl element = this.headUrls[i];
                    if (element != null) {
                        size += com
                                .google
                                .protobuf
                                .nano
                                .CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        /**
         * Here tag 34 is a single string (field 4) and tag 42 starts a run of PicUrl messages. In
         * Photo the same numbers mean the PicUrl list and the profile, so tags must be read
         * against the class being parsed.
         */
        public Profile mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.userId = input.readString();
                        break;
                    }
                    case 18: {
                        this.userName = input.readString();
                        break;
                    }
                    case 26: {
                        this.userSignature = input.readString();
                        break;
                    }
                    case 34: {
                        this.headUrl = input.readString();
                        break;
                    }
                    case 42: {
                        // Sizes the array for one run of consecutive tag-42 records. A run
                        // interrupted by another field is handled in two passes, each appending to
                        // what the earlier pass left.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.headUrls == null ? 0 : this.headUrls.length;
                        UserInfos.PicUrl[] newArray =
                                new UserInfos.PicUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.headUrls, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new UserInfos.PicUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserInfos.PicUrl();
                        input.readMessage(newArray[i]);
                        this.headUrls = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Profile.
         */
        public static Profile parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Profile(), data);
        }

        /**
         * Reads a Profile from the current stream position up to its end or limit.
         */
        public static Profile parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Profile().mergeFrom(input);
        }
    }

    /**
     * Carries identity strings, a type filtered through its own Type, a list of PicUrl images, its
     * dimensions and a list of Code messages, which are declared inside it.
     */
    final class Emoticon extends MessageNano {

        private static volatile Emoticon[] _emptyArray;

        /**
         * Cached zero-length Emoticon array created once under the shared lock.
         */
        public static Emoticon[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Emoticon[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string id = 1;
        public String id;

        // string packageId = 2;
        public String packageId;

        // string name = 3;
        public String name;

        // Type type = 4;
        public int type;

        /**
         * Values kept by mergeFrom for field 4. The values run contiguously from 0 to 5, and
         * anything outside that range is read and dropped.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int BASIC = 1;
            int IMAGE = 2;
            int GIF = 3;
            int SPECIAL_EFFECT = 4; // 特效
            int SCRIPT = 5; // 脚本

        }

        // repeated PicUrl bigUrl = 5;
        public UserInfos.PicUrl[] bigUrl;

        // int32 width = 6;
        public int width;

        // int32 height = 7;
        public int height;

        // repeated Code emoticonCode = 8;
        public Code[] emoticonCode;
        /**
         * Pairs a language string with a list of code strings. Instances are stored in
         * Emoticon.emoticonCode as field 8, and the class follows the same clear, write, size and
         * merge steps as the outer classes.
         */
        public static final class Code extends
                com.google.protobuf.nano.MessageNano {

            private static volatile Code[] _emptyArray;

            /**
             * Same double-checked empty array, synchronizing on the same InternalNano lock object
             * through its full name.
             */
            public static Code[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            com
                            .google
                            .protobuf
                            .nano
                            .InternalNano
                            .LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Code[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // string language = 1;
            public String language;

            // repeated string code = 2;
            public String[] code;

            public Code() {
                clear();
            }

            /**
             * code starts as the library's shared empty string array, so it is never null after
             * clear and the first merged run copies nothing.
             */
            public Code clear() {
                language = "";
                code = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (!this.language.equals("")) {
                    output.writeString(1, this.language);
                }
                // Each non-null string is written as its own field-2 record, even an empty one.
                // This differs from language, where "" is omitted. A null entry is skipped.
                if (this.code != null && this.code.length > 0) {
                    for (int i = 0; i < this.code.length; i++) {
                        String element = this.code[i];
                        if (element != null) {
                            output.writeString(2, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * The language string is sized like any other string field, then the repeated strings
             * are summed in two parts.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.language.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(1, this.language);
                }
                if (this.code != null && this.code.length > 0) {
                    // dataSize collects each string's length varint plus its UTF-8 bytes, and
                    // dataCount adds one byte per string for tag 18. For code {"ab", null, "c"}:
                    // dataSize = (1 + 2) + (1 + 1) = 5 and dataCount = 2, so the field contributes
                    // 7.
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < this.code.length; i++) {
                        String element = this.code[i];
                        if (element != null) {
                            dataCount++;
                            dataSize +=
                                    com
                                    .google
                                    .protobuf
                                    .nano
                                    .CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // The multiplier is the tag's size. Field 2 with wire type 2 encodes as 18,
                    // which is below 128 and fits in one byte; a field number of 16 or more would
                    // encode as 130 or higher and need two.
                    size += 1 * dataCount;
                }
                return size;
            }

            /**
             * Field-2 strings append across runs like the message lists elsewhere, while language
             * is overwritten by each tag 10.
             */
            public Code mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            this.language = input.readString();
                            break;
                        }
                        case 18: {
                            // Counts the run of consecutive tag-18 records from here. With code
                            // holding 1 string and a run of 2, the array grows to 3: slot 1 is
                            // read inside the loop, which also consumes the following tag 18, and
                            // slot 2 is read after it.
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 18);
                            int i = this.code == null ? 0 : this.code.length;
                            String[] newArray =
                                    new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.code, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = input.readString();
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = input.readString();
                            this.code = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new Code.
             */
            public static Code parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return com.google.protobuf.nano.MessageNano.mergeFrom(new Code(), data);
            }

            /**
             * Reads a Code from the current stream position.
             */
            public static Code parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Code().mergeFrom(input);
            }
        }

        public Emoticon() {
            clear();
        }

        /**
         * Resets every field. bigUrl and emoticonCode receive the shared empty arrays of PicUrl
         * and Code, so both lists are non-null after clear.
         */
        public Emoticon clear() {
            id = "";
            packageId = "";
            name = "";
            type = Type.UNKNOWN;
            bigUrl = UserInfos.PicUrl.emptyArray();
            width = 0;
            height = 0;
            emoticonCode = Emoticon.Code.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.packageId.equals("")) {
                output.writeString(2, this.packageId);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            // UNKNOWN is 0, the same as the default set by clear(), so a type that was never set,
            // or was set to UNKNOWN, writes nothing.
            if (this.type != Type.UNKNOWN) {
                output.writeInt32(4, this.type);
            }
            // bigUrl entries go out as field 5 and emoticonCode entries as field 8, each non-null
            // element as its own length-prefixed record. The two lists are written in field order,
            // with width and height between them.
            if (this.bigUrl != null && this.bigUrl.length > 0) {
                for (int i = 0; i < this.bigUrl.length; i++) {
                    UserInfos.PicUrl element = this.bigUrl[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.width != 0) {
                output.writeInt32(6, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(7, this.height);
            }
            if (this.emoticonCode != null && this.emoticonCode.length > 0) {
                for (int i = 0; i < this.emoticonCode.length; i++) {
                    Code element = this.emoticonCode[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Counts the same fields under the same conditions as writeTo. For id "7" and type GIF
         * with everything else default, id adds 1 + 1 + 1 = 3 and type adds 1 + 1 = 2, for a total
         * of 5 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.id);
            }
            if (!this.packageId.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(2, this.packageId);
            }
            if (!this.name.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(3, this.name);
            }
            if (this.type != Type.UNKNOWN) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(4, this.type);
            }
            if (this.bigUrl != null && this.bigUrl.length > 0) {
                for (int i = 0; i < this.bigUrl.length; i++) {
                    UserInfos.PicUrl element = this.bigUrl[i];
                    if (element != null) {
                        size += com
                                .google
                                .protobuf
                                .nano
                                .CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (this.width != 0) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(6, this.width);
            }
            if (this.height != 0) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(7, this.height);
            }
            if (this.emoticonCode != null && this.emoticonCode.length > 0) {
                for (int i = 0; i < this.emoticonCode.length; i++) {
                    Code element = this.emoticonCode[i];
                    if (element != null) {
                        size += com
                                .google
                                .protobuf
                                .nano
                                .CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        /**
         * Dispatches on tags for fields 1 to 8. Tags 10, 18 and 26 are strings, 32 is the filtered
         * type, 42 and 66 start runs of PicUrl and Code messages, and 48 and 56 are the
         * dimensions.
         */
        public Emoticon mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.packageId = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 32: {
                        // Emoticon's own Type list decides what is accepted: a parsed 4
                        // (SPECIAL_EFFECT) is kept, while a parsed 6 is consumed and ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case Type.UNKNOWN:
                            case Type.BASIC:
                            case Type.IMAGE:
                            case Type.GIF:
                            case Type.SPECIAL_EFFECT:
                            case Type.SCRIPT:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.bigUrl == null ? 0 : this.bigUrl.length;
                        UserInfos.PicUrl[] newArray =
                                new UserInfos.PicUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bigUrl, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new UserInfos.PicUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new UserInfos.PicUrl();
                        input.readMessage(newArray[i]);
                        this.bigUrl = newArray;
                        break;
                    }
                    case 48: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 66: {
                        // Same append-by-run scheme as bigUrl, but each slot is a fresh Code.
                        // readMessage limits reading to the embedded record's length and then
                        // calls Code.mergeFrom.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 66);
                        int i = this.emoticonCode == null ? 0 : this.emoticonCode.length;
                        Code[] newArray =
                                new Code[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.emoticonCode, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new Code();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Code();
                        input.readMessage(newArray[i]);
                        this.emoticonCode = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Emoticon with its nested lists.
         */
        public static Emoticon parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Emoticon(), data);
        }

        /**
         * Reads an Emoticon from the stream's current position.
         */
        public static Emoticon parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Emoticon().mergeFrom(input);
        }
    }

    // Link
    final class Link extends MessageNano {

        private static volatile Link[] _emptyArray;

        /**
         * Cached zero-length Link array created once under the shared lock.
         */
        public static Link[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Link[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string url = 1;
        public String url;

        // string iconUrl = 2;
        public String iconUrl;

        // string title = 3;
        public String title;

        // string desc = 4;
        public String desc;

        // string name = 5;
        public String name;

        public Link() {
            clear();
        }

        /**
         * All five strings reset to "", so a cleared Link writes no bytes of its own.
         */
        public Link clear() {
            url = "";
            iconUrl = "";
            title = "";
            desc = "";
            name = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each string is written as one of fields 1 to 5 only when non-empty. Since "" is
            // never written, a reader cannot tell an empty desc from one that was never set.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(2, this.iconUrl);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            if (!this.name.equals("")) {
                output.writeString(5, this.name);
            }
            super.writeTo(output);
        }

        /**
         * For url "a/b" and title "T" with the rest empty, url adds 1 + 1 + 3 = 5 and title adds 1
         * + 1 + 1 = 3, for a total of 8.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.url);
            }
            if (!this.iconUrl.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(2, this.iconUrl);
            }
            if (!this.title.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(3, this.title);
            }
            if (!this.desc.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(4, this.desc);
            }
            if (!this.name.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(5, this.name);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited. Each assignment
         * replaces any earlier value for that field.
         */
        public Link mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.url = input.readString();
                        break;
                    }
                    case 18: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.title = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                    case 42: {
                        this.name = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Link.
         */
        public static Link parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Link(), data);
        }

        /**
         * Reads a Link from the current stream position.
         */
        public static Link parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Link().mergeFrom(input);
        }
    }

    /**
     * Holds a link URL with its source type and name, a title, an icon URL, a description, a list
     * of image URL strings and a separate errImageUrl string. sourceType is the only field checked
     * against a constant set during parsing.
     */
    final class MultiImageLink extends MessageNano {

        private static volatile MultiImageLink[] _emptyArray;

        /**
         * Cached zero-length MultiImageLink array created once under the shared lock.
         */
        public static MultiImageLink[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiImageLink[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string url = 1;
        public String url;

        // int32 sourceType = 2;
        public int sourceType;

        // string sourceName = 3;
        public String sourceName;

        // string title = 4;
        public String title;

        // string iconUrl = 5;
        public String iconUrl;

        // string desc = 6;
        public String desc;

        // repeated string imageUrls = 7;
        public String[] imageUrls;

        // string errImageUrl = 8;
        public String errImageUrl;

        public MultiImageLink() {
            clear();
        }

        /**
         * sourceType resets to 0, which equals SourceType.UNKNOWN_SOURCE_TYPE and is omitted by
         * writeTo. imageUrls gets the shared empty string array.
         */
        public MultiImageLink clear() {
            url = "";
            sourceType = 0;
            sourceName = "";
            title = "";
            iconUrl = "";
            desc = "";
            imageUrls = WireFormatNano.EMPTY_STRING_ARRAY;
            errImageUrl = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            // writeTo sends any nonzero sourceType, even one mergeFrom would discard. A value of 5
            // written here therefore reads back as the reader's prior value, which is 0 for a
            // fresh object.
            if (this.sourceType != 0) {
                output.writeInt32(2, this.sourceType);
            }
            if (!this.sourceName.equals("")) {
                output.writeString(3, this.sourceName);
            }
            if (!this.title.equals("")) {
                output.writeString(4, this.title);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(5, this.iconUrl);
            }
            if (!this.desc.equals("")) {
                output.writeString(6, this.desc);
            }
            // Every non-null URL becomes its own field-7 record, including empty strings. Null
            // entries are left out, so the list can come back shorter than it was written.
            if (this.imageUrls != null && this.imageUrls.length > 0) {
                for (int i = 0; i < this.imageUrls.length; i++) {
                    String element = this.imageUrls[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (!this.errImageUrl.equals("")) {
                output.writeString(8, this.errImageUrl);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. The image list uses the same count-plus-size sum as Emoticon.Code,
         * since tag 58 for field 7 also fits in one byte.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.url);
            }
            if (this.sourceType != 0) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeInt32Size(2, this.sourceType);
            }
            if (!this.sourceName.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(3, this.sourceName);
            }
            if (!this.title.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(4, this.title);
            }
            if (!this.iconUrl.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(5, this.iconUrl);
            }
            if (!this.desc.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(6, this.desc);
            }
            if (this.imageUrls != null && this.imageUrls.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.imageUrls.length; i++) {
                    String element = this.imageUrls[i];
                    if (element != null) {
                        dataCount++;
                        dataSize +=
                                com
                                .google
                                .protobuf
                                .nano
                                .CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                // For imageUrls {"x", "yz"}: dataSize = (1 + 1) + (1 + 2) = 5, and the two tags
                // add 2, so the list contributes 7 bytes.
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.errImageUrl.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(8, this.errImageUrl);
            }
            return size;
        }

        /**
         * Reads eight fields. Tag 16 is sourceType as a varint, tag 58 starts a run of image URL
         * strings and tag 66 is errImageUrl; the remaining tags are single strings that overwrite.
         */
        public MultiImageLink mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.url = input.readString();
                        break;
                    }
                    case 16: {
                        // Only 0, 1 and 2 are stored. The varint is consumed before the check, so
                        // an unlisted value leaves sourceType unchanged while the stream stays
                        // aligned on the next tag.
                        int value = input.readInt32();
                        switch (value) {
                            case SourceType.UNKNOWN_SOURCE_TYPE:
                            case SourceType.NORMAL:
                            case SourceType.GAME_WEB:
                                this.sourceType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.sourceName = input.readString();
                        break;
                    }
                    case 34: {
                        this.title = input.readString();
                        break;
                    }
                    case 42: {
                        this.iconUrl = input.readString();
                        break;
                    }
                    case 50: {
                        this.desc = input.readString();
                        break;
                    }
                    case 58: {
                        // Appends a run of consecutive tag-58 strings. With 0 held and a run of 1,
                        // the array has one slot, the loop body never runs, and the single string
                        // is read below without consuming an extra tag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 58);
                        int i = this.imageUrls == null ? 0 : this.imageUrls.length;
                        String[] newArray =
                                new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.imageUrls, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.imageUrls = newArray;
                        break;
                    }
                    case 66: {
                        this.errImageUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new MultiImageLink.
         */
        public static MultiImageLink parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiImageLink(), data);
        }

        /**
         * Reads a MultiImageLink from the current stream position.
         */
        public static MultiImageLink parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MultiImageLink().mergeFrom(input);
        }
    }

    // Notice
    final class Notice extends MessageNano {

        private static volatile Notice[] _emptyArray;

        /**
         * Cached zero-length Notice array created once under the shared lock.
         */
        public static Notice[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Notice[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string text = 1;
        public String text;

        // bytes payload = 2;
        public byte[] payload;

        public Notice() {
            clear();
        }

        /**
         * payload resets to the library's shared empty byte array, and writeTo compares against it
         * by content rather than by identity.
         */
        public Notice clear() {
            text = "";
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // omitted, while a non-empty array is written even if every byte is zero.
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A 3-byte payload adds tag 18 (one byte), length 3 (one byte) and the 3
         * bytes themselves, for a total of 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeStringSize(1, this.text);
            }
            if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += com
                        .google
                        .protobuf
                        .nano
                        .CodedOutputByteBufferNano
                        .computeBytesSize(2, this.payload);
            }
            return size;
        }

        /**
         * Tag 10 sets text, and tag 18 replaces payload with the bytes just read, so a second
         * payload record replaces the first rather than appending to it.
         */
        public Notice mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.text = input.readString();
                        break;
                    }
                    case 18: {
                        this.payload = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new Notice.
         */
        public static Notice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Notice(), data);
        }

        /**
         * Reads a Notice from the current stream position.
         */
        public static Notice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Notice().mergeFrom(input);
        }
    }

    // Message
    final class Message extends MessageNano {

        private static volatile Message[] _emptyArray;

        /**
         * Cached zero-length Message array created once under the shared lock.
         */
        public static Message[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Kind numbers attached to Message. They sit beside the nested Notice, Photo, Profile and
         * Image classes, and no code in Message reads or writes them.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int TEXT = 0; // 文本
            int HTML_TEXT = 1; // HTML文本
            int IMAGE = 2; // 图片
            int PROFILE = 3; // 用户
            int PHOTO = 4; // 视频（作品）
            int NOTICE = 5; // 通知
            int PLACE_HOLDER = 100; // 占位符
        }

        /**
         * Message declares no fields, so clear() only invalidates the cached size, and writeTo and
         * computeSerializedSize are inherited from the base class unchanged.
         */
        public Message() {
            clear();
        }

        public Message clear() {
            cachedSize = -1;
            return this;
        }

        // Declares no fields of its own; every tag is skipped as unknown.
        public Message mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array as a Message; every record is skipped, so only malformed input has
         * an effect, by throwing.
         */
        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        /**
         * Reads a Message from the stream, consuming records until the end or limit.
         */
        public static Message parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Message().mergeFrom(input);
        }

        // Notice
        public static final class Notice extends MessageNano {

            private static volatile Notice[] _emptyArray;

            /**
             * Cached zero-length array for the Notice nested in Message, which is separate from
             * the top-level Notice's array.
             */
            public static Notice[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Notice[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // Type type = 1;
            public int type;

            /**
             * Inside this class, Type means Notice.Type, not Message.Type, because the nearer
             * nested name shadows the enclosing one. UNKNOWN here is 0 and NOTICE is 1.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Type {
                int UNKNOWN = 0;
                int NOTICE = 1;
                int FOLLOW_GUIDE = 2;
            }

            public Notice() {
                clear();
            }

            /**
             * Resets type to 0, which writeTo leaves out, so a cleared Notice writes nothing of
             * its own.
             */
            public Notice clear() {
                type = Type.UNKNOWN;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                // Field 1 is written as a varint under tag 8. A type of FOLLOW_GUIDE (2) writes
                // two bytes: 8, then 2.
                if (this.type != Type.UNKNOWN) {
                    output.writeInt32(1, this.type);
                }
                super.writeTo(output);
            }

            /**
             * Uses the same condition as writeTo: the size is 0 when type is UNKNOWN, and
             * otherwise the tag byte plus the varint, which is 2 bytes for each defined value.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.type != Type.UNKNOWN) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeInt32Size(1, this.type);
                }
                return size;
            }

            /**
             * Tag 8 is field 1 with wire type 0. The type is kept only when it is 0, 1 or 2, and
             * every other tag is skipped.
             */
            public Notice mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            int value = input.readInt32();
                            switch (value) {
                                case Type.UNKNOWN:
                                case Type.NOTICE:
                                case Type.FOLLOW_GUIDE:
                                    this.type = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new Message.Notice.
             */
            public static Notice parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Notice(), data);
            }

            /**
             * Reads a Message.Notice from the current stream position.
             */
            public static Notice parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Notice().mergeFrom(input);
            }
        }

        // Photo
        public static final class Photo extends MessageNano {

            private static volatile Photo[] _emptyArray;

            /**
             * Cached zero-length array for the Photo nested in Message.
             */
            public static Photo[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Photo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // string id = 1;
            public String id;

            // Type type = 2;
            public int type;

            /**
             * Holds the same values as the top-level Photo.Type, but this class refers to its own
             * copy, so a change to one list does not reach the other.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface Type {
                int UNKNOWN = 0; // 未知
                int VIDEO = 1; // 视频
                int LIVE = 2; // 直播
                int IMAGE = 3; // 图片
                int IMAGE_ATLAS_HORIZONTAL = 4; // 多图横版
                int IMAGE_ATLAS_VERTICAL = 5; // 多图竖版
                int KTV_SONG = 6; // ktv 的作品
                int KTV_MV = 7; // ktv 的 mv
            }

            // string coverUrl = 3;
            public String coverUrl;

            // repeated PicUrl coverUrls = 4;
            public UserInfos.PicUrl[] coverUrls;

            // Profile profile = 5;
            public Profile profile;

            public Photo() {
                clear();
            }

            /**
             * Resets the five fields. This class has no coverWidth or coverHeight, so tags 48 and
             * 56 are skipped as unknown when parsed.
             */
            public Photo clear() {
                id = "";
                type = Type.UNKNOWN;
                coverUrl = "";
                coverUrls = UserInfos.PicUrl.emptyArray();
                // profile holds a Message.Profile, not the top-level Profile, because the simple
                // name resolves first to the class nested in Message.
                profile = null;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (!this.id.equals("")) {
                    output.writeString(1, this.id);
                }
                if (this.type != Photo.Type.UNKNOWN) {
                    output.writeInt32(2, this.type);
                }
                if (!this.coverUrl.equals("")) {
                    output.writeString(3, this.coverUrl);
                }
                // Null slots are skipped, so the number of records written can be lower than
                // coverUrls.length.
                if (this.coverUrls != null && this.coverUrls.length > 0) {
                    for (int i = 0; i < this.coverUrls.length; i++) {
                        UserInfos.PicUrl element = this.coverUrls[i];
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (this.profile != null) {
                    output.writeMessage(5, this.profile);
                }
                super.writeTo(output);
            }

            /**
             * Matches writeTo condition by condition. With id "p1" and an empty profile, the total
             * is (1 + 1 + 2) + (1 + 1 + 0) = 6.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.id.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(1, this.id);
                }
                if (this.type != Photo.Type.UNKNOWN) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeInt32Size(2, this.type);
                }
                if (!this.coverUrl.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(3, this.coverUrl);
                }
                if (this.coverUrls != null && this.coverUrls.length > 0) {
                    for (int i = 0; i < this.coverUrls.length; i++) {
                        UserInfos.PicUrl element = this.coverUrls[i];
                        if (element != null) {
                            size += com
                                    .google
                                    .protobuf
                                    .nano
                                    .CodedOutputByteBufferNano
                                    .computeMessageSize(4, element);
                        }
                    }
                }
                if (this.profile != null) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeMessageSize(5, this.profile);
                }
                return size;
            }

            /**
             * Uses the same tag layout as the top-level Photo for fields 1 to 5, with tag 42
             * merging into this class's own Profile.
             */
            public Photo mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            this.id = input.readString();
                            break;
                        }
                        case 16: {
                            int value = input.readInt32();
                            switch (value) {
                                case Type.UNKNOWN:
                                case Type.VIDEO:
                                case Type.LIVE:
                                case Type.IMAGE:
                                case Type.IMAGE_ATLAS_HORIZONTAL:
                                case Type.IMAGE_ATLAS_VERTICAL:
                                case Type.KTV_SONG:
                                case Type.KTV_MV:
                                    this.type = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 26: {
                            this.coverUrl = input.readString();
                            break;
                        }
                        case 34: {
                            // Runs of consecutive tag-34 records append to coverUrls. A run of
                            // length 1 skips the loop and reads its one element without touching
                            // the next tag.
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 34);
                            int i = this.coverUrls == null ? 0 : this.coverUrls.length;
                            UserInfos.PicUrl[] newArray =
                                    new UserInfos.PicUrl[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.coverUrls, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new UserInfos.PicUrl();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new UserInfos.PicUrl();
                            input.readMessage(newArray[i]);
                            this.coverUrls = newArray;
                            break;
                        }
                        case 42: {
                            // Creates the profile the first time tag 42 appears and merges later
                            // occurrences into it, so fields from two tag-42 records combine.
                            if (this.profile == null) {
                                this.profile = new Profile();
                            }
                            input.readMessage(this.profile);
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new Message.Photo.
             */
            public static Photo parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Photo(), data);
            }

            /**
             * Reads a Message.Photo from the current stream position.
             */
            public static Photo parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Photo().mergeFrom(input);
            }
        }

        // Profile
        public static final class Profile extends MessageNano {

            private static volatile Profile[] _emptyArray;

            /**
             * Cached zero-length array for the Profile nested in Message.
             */
            public static Profile[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Profile[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // string userId = 1;
            public String userId;

            // string userName = 2;
            public String userName;

            // string userSignature = 3;
            public String userSignature;

            // string headUrl = 4;
            public String headUrl;

            // repeated PicUrl headUrls = 5;
            public UserInfos.PicUrl[] headUrls;

            public Profile() {
                clear();
            }

            /**
             * Uses the same defaults as the top-level Profile. The two classes share layout and
             * tags but are distinct types, so one cannot be stored in a field declared as the
             * other.
             */
            public Profile clear() {
                userId = "";
                userName = "";
                userSignature = "";
                headUrl = "";
                headUrls = UserInfos.PicUrl.emptyArray();
                cachedSize = -1;
                return this;
            }

            /**
             * Fields 1 to 4 are strings written when non-empty, and field 5 is written as one
             * record per non-null PicUrl.
             */
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (!this.userId.equals("")) {
                    output.writeString(1, this.userId);
                }
                if (!this.userName.equals("")) {
                    output.writeString(2, this.userName);
                }
                if (!this.userSignature.equals("")) {
                    output.writeString(3, this.userSignature);
                }
                if (!this.headUrl.equals("")) {
                    output.writeString(4, this.headUrl);
                }
                if (this.headUrls != null && this.headUrls.length > 0) {
                    for (int i = 0; i < this.headUrls.length; i++) {
                        UserInfos.PicUrl element = this.headUrls[i];
                        if (element != null) {
                            output.writeMessage(5, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * A headUrl of "u" counts as 1 + 1 + 1 = 3 bytes, and each PicUrl adds its own size
             * plus its tag and length prefix.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.userId.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(1, this.userId);
                }
                if (!this.userName.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(2, this.userName);
                }
                if (!this.userSignature.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(3, this.userSignature);
                }
                if (!this.headUrl.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(4, this.headUrl);
                }
                if (this.headUrls != null && this.headUrls.length > 0) {
                    for (int i = 0; i < this.headUrls.length; i++) {
                        UserInfos.PicUrl element = this.headUrls[i];
                        if (element != null) {
                            size += com
                                    .google
                                    .protobuf
                                    .nano
                                    .CodedOutputByteBufferNano
                                    .computeMessageSize(5, element);
                        }
                    }
                }
                return size;
            }

            /**
             * Tags 10 to 34 overwrite the string fields one at a time, and tag 42 appends a run of
             * PicUrl messages to headUrls.
             */
            public Profile mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            this.userId = input.readString();
                            break;
                        }
                        case 18: {
                            this.userName = input.readString();
                            break;
                        }
                        case 26: {
                            this.userSignature = input.readString();
                            break;
                        }
                        case 34: {
                            this.headUrl = input.readString();
                            break;
                        }
                        case 42: {
                            // The count covers only consecutive tag-42 records, so the new array
                            // holds the old elements plus exactly that run.
                            int arrayLength = WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 42);
                            int i = this.headUrls == null ? 0 : this.headUrls.length;
                            UserInfos.PicUrl[] newArray =
                                    new UserInfos.PicUrl[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.headUrls, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; ++i) {
                                newArray[i] = new UserInfos.PicUrl();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            // Last one without readTag.
                            newArray[i] = new UserInfos.PicUrl();
                            input.readMessage(newArray[i]);
                            this.headUrls = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new Message.Profile.
             */
            public static Profile parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Profile(), data);
            }

            /**
             * Reads a Message.Profile from the current stream position.
             */
            public static Profile parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Profile().mergeFrom(input);
            }
        }

        // Image
        public static final class Image extends MessageNano {

            private static volatile Image[] _emptyArray;

            /**
             * Cached zero-length array for the Image nested in Message.
             */
            public static Image[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Image[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // string uri = 1;
            public String uri;

            // int width = 2;
            public int width;

            // int height = 3;
            public int height;

            // long lengthInBytes = 4;
            public long lengthInBytes;

            public Image() {
                clear();
            }

            /**
             * Zeroing every field means this Image writes no bytes of its own until a field is
             * set.
             */
            public Image clear() {
                uri = "";
                width = 0;
                height = 0;
                lengthInBytes = 0L;
                cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (!this.uri.equals("")) {
                    output.writeString(1, this.uri);
                }
                if (this.width != 0) {
                    output.writeInt32(2, this.width);
                }
                if (this.height != 0) {
                    output.writeInt32(3, this.height);
                }
                // lengthInBytes is written as a signed 64-bit varint under tag 32, and values up
                // to 127 take one byte after the tag.
                if (this.lengthInBytes != 0L) {
                    output.writeInt64(4, this.lengthInBytes);
                }
                super.writeTo(output);
            }

            /**
             * For uri "", width 1 and height 1 with no length, the size is 2 + 2 = 4 bytes: one
             * tag byte and one value byte for each dimension.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.uri.equals("")) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeStringSize(1, this.uri);
                }
                if (this.width != 0) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeInt32Size(2, this.width);
                }
                if (this.height != 0) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeInt32Size(3, this.height);
                }
                if (this.lengthInBytes != 0L) {
                    size += com
                            .google
                            .protobuf
                            .nano
                            .CodedOutputByteBufferNano
                            .computeInt64Size(4, this.lengthInBytes);
                }
                return size;
            }

            /**
             * Tags 16 and 24 store width and height as read, with no range check, and tag 32 reads
             * the 64-bit length.
             */
            public Image mergeFrom(CodedInputByteBufferNano input)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(input,
                                    tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            this.uri = input.readString();
                            break;
                        }
                        case 16: {
                            this.width = input.readInt32();
                            break;
                        }
                        case 24: {
                            this.height = input.readInt32();
                            break;
                        }
                        case 32: {
                            this.lengthInBytes = input.readInt64();
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new Message.Image.
             */
            public static Image parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Image(), data);
            }

            /**
             * Reads a Message.Image from the current stream position up to its end or limit.
             */
            public static Image parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Image().mergeFrom(input);
            }
        }
    }
}
