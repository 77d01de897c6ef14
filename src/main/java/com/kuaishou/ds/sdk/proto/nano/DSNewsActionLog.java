/*
 * Holds one news action record: session and user ids, an action code, and optionally the section
 * and cell it refers to. It converts this record to and from the protobuf nano wire format.
 * writeTo emits each field that differs from its default, and computeSerializedSize counts the
 * same bytes. mergeFrom reads tags until the input ends, nesting into the two child message types
 * for fields 4 and 5. The constructor calls clear, so the strings start empty rather than null.
 */
package com.kuaishou.ds.sdk.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DSNewsActionLog extends
        MessageNano {

    /**
     * Source-only list of the action codes that mergeFrom accepts; actionType itself is a plain
     * int, so a caller can still store other values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DSNewsActionType {
        int NEWS_ACTION_UNKNOWN = 0;
        int CLICK = 1;
        int FOLLOW = 2;
        int LIKE = 3;
        int COMMENT = 4;
        int CLICK_FROM_USER = 5;
        int CLICK_TARGET_AUTHOR = 6;
        int CLICK_MOMENT_PHOTO = 7;
    }

    private static volatile DSNewsActionLog[] _emptyArray;

    /**
     * Lazily creates one shared zero-length array under a double-checked lock on the library's
     * lock; the volatile field publishes it to other threads.
     */
    public static DSNewsActionLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSNewsActionLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public String sessionId;

    public String userId;

    public int actionType;

    public DSNewsPullAggrDataLog section;

    public DSNewsPullDataLog cell;

    public DSNewsActionLog() {
        clear();
    }

    public DSNewsActionLog clear() {
        sessionId = "";
        userId = "";
        actionType = 0;
        section = null;
        cell = null;
        // -1 marks the size cached by MessageNano as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields equal to their defaults (empty string, zero, null) are left off the wire, so
        // after a round trip an emptied value and an unset one look alike.
        if (!this.sessionId.equals("")) {
            output.writeString(1, this.sessionId);
        }
        if (!this.userId.equals("")) {
            output.writeString(2, this.userId);
        }
        if (this.actionType != 0) {
            output.writeInt32(3, this.actionType);
        }
        if (this.section != null) {
            output.writeMessage(4, this.section);
        }
        if (this.cell != null) {
            output.writeMessage(5, this.cell);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test the same conditions as writeTo, or the length written for this message when it
        // is nested would not match its bytes.
        int size = super.computeSerializedSize();
        if (!this.sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.sessionId);
        }
        if (!this.userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userId);
        }
        if (this.actionType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.actionType);
        }
        if (this.section != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.section);
        }
        if (this.cell != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.cell);
        }
        return size;
    }

    @Override
    public DSNewsActionLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
            // length-delimited (1<<3|2), 24 is field 3 varint (3<<3|0), and 34 and 42 are fields 4
            // and 5; 0 means end of input.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.sessionId = input.readString();
                    break;
                }
                case 18: {
                    this.userId = input.readString();
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    // A code outside the list is read and dropped, leaving actionType unchanged;
                    // for example, 9 on the wire keeps an earlier 3.
                    switch (value) {
                        case DSNewsActionType.NEWS_ACTION_UNKNOWN:
                        case DSNewsActionType.CLICK:
                        case DSNewsActionType.FOLLOW:
                        case DSNewsActionType.LIKE:
                        case DSNewsActionType.COMMENT:
                        case DSNewsActionType.CLICK_FROM_USER:
                        case DSNewsActionType.CLICK_TARGET_AUTHOR:
                        case DSNewsActionType.CLICK_MOMENT_PHOTO:
                            this.actionType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 34: {
                    // An existing section absorbs the incoming bytes, so a repeated field 4 merges
                    // into the earlier one rather than replacing it.
                    if (this.section == null) {
                        this.section = new DSNewsPullAggrDataLog();
                    }
                    input.readMessage(this.section);
                    break;
                }
                case 42: {
                    if (this.cell == null) {
                        this.cell = new DSNewsPullDataLog();
                    }
                    input.readMessage(this.cell);
                    break;
                }
                default: {
                    // Unrecognised tags are skipped, not kept; a false result ends parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static DSNewsActionLog parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DSNewsActionLog(), data);
    }

    public static DSNewsActionLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new DSNewsActionLog().mergeFrom(input);
    }
}
