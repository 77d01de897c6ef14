/*
 * Carries exactly one of two payloads, a real-show log or an action log, as a protobuf nano oneof.
 * The pair logCase_ and log_ is its only state: the case number says which type log_ holds. The
 * typed getters, setters, writeTo, computeSerializedSize and mergeFrom all branch on that number.
 * Setting one payload discards the other, and clear or clearLog return to case 0, in which nothing
 * is written.
 */
package com.kuaishou.ds.sdk.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Objects;

public final class DSNewsPullClientLog extends
        MessageNano {

    private static volatile DSNewsPullClientLog[] _emptyArray;

    public static DSNewsPullClientLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DSNewsPullClientLog[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * 0 means no payload; 1 and 2 match the field numbers and mean log_ holds a DSNewsRealShowLog
     * or a DSNewsActionLog. log_ is null whenever the case is 0.
     */
    private int logCase_ = 0;
    private Object log_;

    public static final int REAL_SHOW_LOG_FIELD_NUMBER = 1;

    public boolean hasRealShowLog() {
        return this.logCase_ == 1;
    }

    public DSNewsRealShowLog getRealShowLog() {
        // Returns null rather than throwing when the other payload, or none, is set.
        return this.logCase_ == 1 ? (DSNewsRealShowLog) this.log_ : null;
    }

    public DSNewsPullClientLog setRealShowLog(DSNewsRealShowLog value) {
        // Null is rejected so that a nonzero case always comes with an object to cast and write.
        Objects.requireNonNull(value);
        this.logCase_ = 1;
        this.log_ = value;
        return this;
    }

    public static final int ACTION_LOG_FIELD_NUMBER = 2;

    public boolean hasActionLog() {
        return this.logCase_ == 2;
    }

    public DSNewsActionLog getActionLog() {
        return this.logCase_ == 2 ? (DSNewsActionLog) this.log_ : null;
    }

    public DSNewsPullClientLog setActionLog(DSNewsActionLog value) {
        Objects.requireNonNull(value);
        this.logCase_ = 2;
        this.log_ = value;
        return this;
    }

    public DSNewsPullClientLog() {
        clear();
    }

    public int getLogCase() {
        return this.logCase_;
    }

    public DSNewsPullClientLog clearLog() {
        this.logCase_ = 0;
        this.log_ = null;
        return this;
    }

    public DSNewsPullClientLog clear() {
        clearLog();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // At most one branch matches, since logCase_ holds one value; the cast relies on the
        // setters and mergeFrom pairing each case with its own type.
        if (this.logCase_ == 1) {
            output.writeMessage(1, (MessageNano) this.log_);
        }
        if (this.logCase_ == 2) {
            output.writeMessage(2, (MessageNano) this.log_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.logCase_ == 1) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, (MessageNano) this.log_);
        }
        if (this.logCase_ == 2) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, (MessageNano) this.log_);
        }
        return size;
    }

    @Override
    public DSNewsPullClientLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // If the current case already matches, the new bytes merge into the existing
                    // payload; otherwise a fresh object replaces it. When both fields appear, the
                    // later one wins, so tags 10 then 18 leave case 2.
                    if (this.logCase_ != 1) {
                        this.log_ = new DSNewsRealShowLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 1;
                    break;
                }
                case 18: {
                    if (this.logCase_ != 2) {
                        this.log_ = new DSNewsActionLog();
                    }
                    input.readMessage((MessageNano) this.log_);
                    this.logCase_ = 2;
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

    public static DSNewsPullClientLog parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DSNewsPullClientLog(), data);
    }

    public static DSNewsPullClientLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new DSNewsPullClientLog().mergeFrom(input);
    }
}
