/*
 * Holds one client tag-log record and converts it to and from the protobuf wire format through the
 * nano runtime. The record carries the acting user, an optional nested TagPackage, an action type,
 * a work id and a server time in milliseconds. The constructor calls clear(), which puts every
 * field at its default. writeTo and computeSerializedSize then emit only the fields that differ
 * from those defaults, so both must test the same conditions in the same order. mergeFrom overlays
 * decoded values onto the current object, and the parseFrom helpers run it on a fresh instance.
 */
package com.kuaishou.protobuf.tag.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.content.packages.nano.ClientContent;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端标签日志
 */
public interface TagClientLogProto {
    final class TagClientLog extends MessageNano {
        private static volatile TagClientLog[] _emptyArray;
        /**
         * 操作用户id
         */
        public long userId;
        /**
         * 标签内容
         */
        public ClientContent.TagPackage tagPackage;
        /**
         * 操作类型
         */
        public int actionType;
        /**
         * 作品id
         */
        public String photoId;
        /**
         * 服务器时间戳，毫秒
         */
        public long serverTimestampMs;

        /**
         * Returns one shared zero-length array, created on first call; the volatile field plus the
         * second null check inside the lock keep threads from publishing different instances.
         */
        public static TagClientLog[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagClientLog[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagClientLog() {
            clear();
        }

        public TagClientLog clear() {
            userId = 0L;
            tagPackage = null;
            actionType = 0;
            photoId = "";
            serverTimestampMs = 0L;
            // Setting cachedSize to -1 marks the cached byte count as stale, so the next size
            // query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero, null and empty values are left off the wire because the reader's clear()
            // restores them; userId is an unsigned varint, so a negative id costs ten bytes.
            if (this.userId != 0L) {
                output.writeUInt64(1, this.userId);
            }
            if (this.tagPackage != null) {
                // The nested message gets a length prefix taken from its own serialized size.
                output.writeMessage(2, this.tagPackage);
            }
            if (this.actionType != 0) {
                output.writeInt32(3, this.actionType);
            }
            if (!this.photoId.equals("")) {
                output.writeString(4, this.photoId);
            }
            if (this.serverTimestampMs != 0L) {
                output.writeUInt64(5, this.serverTimestampMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field; for example, a serverTimestampMs below 2^42 takes
            // six varint bytes plus one tag byte, adding 7.
            int size = super.computeSerializedSize();
            if (this.userId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
            }
            if (this.tagPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.tagPackage);
            }
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.actionType);
            }
            if (!this.photoId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.photoId);
            }
            if (this.serverTimestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.serverTimestampMs);
            }
            return size;
        }

        @Override
        public TagClientLog mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is fieldNumber << 3 | wireType: 8 is field 1 as a varint, 18 is field 2
                // length-delimited, then 24, 34 and 40 for fields 3 to 5, and 0 means end of
                // input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped and not kept, so re-serializing drops
                        // them; a false result ends parsing at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.userId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // A repeated field 2 merges into the existing TagPackage rather than
                        // replacing it.
                        if (this.tagPackage == null) {
                            this.tagPackage = new ClientContent.TagPackage();
                        }
                        input.readMessage(this.tagPackage);
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Only the three ActionType constants are accepted; any other number is
                        // discarded and actionType keeps its previous value, so 7 leaves a fresh
                        // object at 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.actionType = value;
                                break;
                        }
                        break;
                    }
                    case 34: {
                        this.photoId = input.readString();
                        break;
                    }
                    case 40: {
                        this.serverTimestampMs = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static TagClientLog parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Merges the bytes into a new instance; malformed data surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new TagClientLog(), data);
        }

        public static TagClientLog parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TagClientLog().mergeFrom(input);
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface ActionType {
            /**
             * 未知操作
             */
            int UNKNOWN_ACTION = 0;
            /**
             * 点击标签
             */
            int CLICK_TAG = 1;
            /**
             * 加入话题
             */
            int JOIN_TOPIC = 2;
        }
    }
}
