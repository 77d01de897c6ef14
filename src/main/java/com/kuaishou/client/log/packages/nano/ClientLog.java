/*
 * Defines protobuf nano messages for batched client log reports. Each batch carries repeated field
 * 1 of per-report messages. Each report holds timestamps, an increment id, a host name, a locale,
 * a session id and nested common, event and stat messages. The Raw variants share every field
 * number and wire type but nest RawEventPackage and RawStatPackage at fields 6 and 7. Constructors
 * call clear to set defaults and reset the size cache. writeTo emits only non-default fields,
 * computeSerializedSize counts the same bytes, and parseFrom builds a fresh instance and runs
 * mergeFrom until tag 0.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import java.io.IOException;

/**
 * Serves only as a namespace for the four nested message classes; the interface itself declares no
 * methods.
 */
public interface ClientLog {

    /**
     * Batch wrapper whose only field is repeated field 1. Each element goes on the wire as its own
     * length-delimited entry, so two encoded batches concatenated parse as one batch with both
     * lists appended.
     */
    public final static class BatchReportEvent extends
            MessageNano {

        /**
         * volatile lets the double-checked locking in emptyArray publish the array safely to other
         * threads once it is assigned.
         */
        private static volatile BatchReportEvent[] _emptyArray;
        /**
         * Set to the shared empty array by clear rather than null; null elements are allowed and
         * are skipped when writing and sizing.
         */
        public ReportEvent[] event;

        /**
         * After the first call, returns the same zero-length instance every time, so cleared
         * messages share it instead of each allocating one.
         */
        public static BatchReportEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchReportEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BatchReportEvent() {
            // Starting from clear gives every field its default and marks the cached size unknown.
            clear();
        }

        public BatchReportEvent clear() {
            event = ReportEvent.emptyArray();
            // -1 tells MessageNano the cached size is stale, so the next size request calls
            // computeSerializedSize again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null or empty array writes nothing; otherwise each non-null element is written in
            // array order as field 1 with a tag, a length and the element bytes.
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    ReportEvent element = this.event[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Keeps whatever the base class writes, matching the base size added at the top of
            // computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo condition for condition, because this count becomes the length
            // prefix when the message is nested in another.
            int size = super.computeSerializedSize();
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    ReportEvent element = this.event[i];
                    if (element != null) {
                        // For example, an element whose own size is 20 adds 1 tag byte, 1 length
                        // byte and 20 body bytes, 22 in all; bodies of 128 bytes or more need 2
                        // length bytes.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchReportEvent mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // readTag returns 0 at the end of input, which ends the loop at case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Fields this class does not know are skipped. When parseUnknownField
                        // returns false, such as on an end-group tag, parsing stops and returns
                        // what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
                    case 10: {
                        // Counts how many field-1 tags follow in a row, including the one just
                        // read, then rewinds the input so those elements can be read in turn.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after any already present, so repeated
                        // occurrences and repeated merges accumulate.
                        int i = this.event == null ? 0 : this.event.length;
                        ReportEvent[] newArray =
                                new ReportEvent[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.event, 0, newArray, 0, i);
                        }
                        // Example: with 2 existing elements and 3 consecutive tags, newArray has
                        // length 5. Slots 0 and 1 are copied, slots 2 and 3 are read in this loop,
                        // and slot 4 is read after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReportEvent();
                            input.readMessage(newArray[i]);
                            // Consumes the tag in front of the next element, which the count
                            // already showed to be 10; the outer loop reads the tag after the last
                            // element.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ReportEvent();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has been read, so an
                        // exception from readMessage leaves the previous array in place.
                        this.event = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the bytes in a coded input and merges into a new instance; malformed data surfaces
         * as InvalidProtocolBufferNanoException.
         */
        public static BatchReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchReportEvent(), data);
        }

        /**
         * Reads until tag 0 or until parseUnknownField stops it; any length limit comes from how
         * the caller set up the input.
         */
        public static BatchReportEvent parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            return new BatchReportEvent().mergeFrom(input);
        }
    }

    /**
     * A single log report. Every field is optional in the proto3 sense: 0, "" and null mean absent
     * and are not written.
     */
    public final static class ReportEvent extends
            MessageNano {

        private static volatile ReportEvent[] _emptyArray;
        /**
         * Fields 1, 2 and 4 go out as uint64 varints. A negative long still encodes, but takes 10
         * bytes.
         */
        public long clientTimestamp;
        public long clientIncrementId;
        public String serverHostname;
        public long serverTimestamp;
        /**
         * Nested messages stay null until set or parsed; null means the field is absent.
         */
        public ClientCommon.CommonPackage commonPackage;
        public ClientEvent.EventPackage eventPackage;
        public ClientStat.StatPackage statPackage;
        public String exploreLocale;
        public String sessionId;

        public static ReportEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ReportEvent() {
            // The constructor relies on clear so strings start as "" rather than null.
            clear();
        }

        public ReportEvent clear() {
            clientTimestamp = 0L;
            clientIncrementId = 0L;
            // writeTo and computeSerializedSize call equals on each string field, so these fields
            // must be non-null whenever the message is written or sized.
            serverHostname = "";
            serverTimestamp = 0L;
            commonPackage = null;
            eventPackage = null;
            statPackage = null;
            exploreLocale = "";
            sessionId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in ascending field number order, each only when it differs from
            // its default. A timestamp of 0 therefore reads back the same as one never set.
            if (this.clientTimestamp != 0L) {
                output.writeUInt64(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0L) {
                output.writeUInt64(2, this.clientIncrementId);
            }
            if (!this.serverHostname.equals("")) {
                output.writeString(3, this.serverHostname);
            }
            if (this.serverTimestamp != 0L) {
                output.writeUInt64(4, this.serverTimestamp);
            }
            // A present but empty nested message is still written, as a tag followed by a zero
            // length.
            if (this.commonPackage != null) {
                output.writeMessage(5, this.commonPackage);
            }
            if (this.eventPackage != null) {
                output.writeMessage(6, this.eventPackage);
            }
            if (this.statPackage != null) {
                output.writeMessage(7, this.statPackage);
            }
            if (!this.exploreLocale.equals("")) {
                output.writeString(8, this.exploreLocale);
            }
            if (!this.sessionId.equals("")) {
                output.writeString(9, this.sessionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: clientTimestamp 1 costs 1 tag byte plus 1 varint byte, 2 in all; a value of
            // 300 needs 2 varint bytes, giving 3.
            if (this.clientTimestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.clientIncrementId);
            }
            if (!this.serverHostname.equals("")) {
                // A string costs a tag, a length varint and its UTF-8 bytes; for example, "abc" at
                // field 3 is 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.serverHostname);
            }
            if (this.serverTimestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.serverTimestamp);
            }
            if (this.commonPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, this.commonPackage);
            }
            if (this.eventPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, this.eventPackage);
            }
            if (this.statPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(7, this.statPackage);
            }
            if (!this.exploreLocale.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.exploreLocale);
            }
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.sessionId);
            }
            return size;
        }

        @Override
        public ReportEvent mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                    // 8, 16 and 32 are fields 1, 2 and 4 with the varint wire type (field << 3 |
                    // 0). When a field repeats, the last value read wins.
                    case 8: {
                        this.clientTimestamp = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.clientIncrementId = input.readUInt64();
                        break;
                    }
                    // 26, 66 and 74 are the length-delimited string fields 3, 8 and 9.
                    case 26: {
                        this.serverHostname = input.readString();
                        break;
                    }
                    case 32: {
                        this.serverTimestamp = input.readUInt64();
                        break;
                    }
                    case 42: {
                        // A nested message is created only when absent. Otherwise the new bytes
                        // merge into the existing instance instead of replacing it, so a field
                        // split across several occurrences combines.
                        if (this.commonPackage == null) {
                            this.commonPackage = new ClientCommon.CommonPackage();
                        }
                        input.readMessage(this.commonPackage);
                        break;
                    }
                    case 50: {
                        if (this.eventPackage == null) {
                            this.eventPackage = new ClientEvent.EventPackage();
                        }
                        input.readMessage(this.eventPackage);
                        break;
                    }
                    case 58: {
                        if (this.statPackage == null) {
                            this.statPackage = new ClientStat.StatPackage();
                        }
                        input.readMessage(this.statPackage);
                        break;
                    }
                    case 66: {
                        this.exploreLocale = input.readString();
                        break;
                    }
                    case 74: {
                        this.sessionId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Same contract as the batch byte-array parser, yielding a single report.
         */
        public static ReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportEvent(), data);
        }

        /**
         * Merges into a fresh instance, so defaults from clear fill every field the input omits.
         */
        public static ReportEvent parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            return new ReportEvent().mergeFrom(input);
        }
    }

    /**
     * Same layout and parsing as BatchReportEvent, except that the elements of field 1 are
     * RawReportEvent.
     */
    public final static class RawBatchReportEvent extends
            MessageNano {

        private static volatile RawBatchReportEvent[] _emptyArray;
        public RawReportEvent[] event;

        public static RawBatchReportEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RawBatchReportEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RawBatchReportEvent() {
            clear();
        }

        public RawBatchReportEvent clear() {
            // Resets to the shared empty array of RawReportEvent, so event is non-null after
            // construction.
            event = RawReportEvent.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Null elements are skipped here and in computeSerializedSize alike, keeping the
            // written bytes equal to the computed size.
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    RawReportEvent element = this.event[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.event != null && this.event.length > 0) {
                for (int i = 0; i < this.event.length; i++) {
                    RawReportEvent element = this.event[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RawBatchReportEvent mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // As in BatchReportEvent, parsed elements are appended after existing
                        // ones.
                        int i = this.event == null ? 0 : this.event.length;
                        RawReportEvent[] newArray =
                                new RawReportEvent[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.event, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the following tag 10 itself; the
                        // last one leaves the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new RawReportEvent();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new RawReportEvent();
                        input.readMessage(newArray[i]);
                        // Assigned only after all counted elements have been read.
                        this.event = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the bytes and merges into a new batch.
         */
        public static RawBatchReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawBatchReportEvent(), data);
        }

        public static RawBatchReportEvent parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            return new RawBatchReportEvent().mergeFrom(input);
        }
    }

    /**
     * Same fields, field numbers and wire types as ReportEvent; only the types nested at fields 6
     * and 7 differ.
     */
    public final static class RawReportEvent extends
            MessageNano {

        private static volatile RawReportEvent[] _emptyArray;
        public long clientTimestamp;
        public long clientIncrementId;
        public String serverHostname;
        public long serverTimestamp;
        public ClientCommon.CommonPackage commonPackage;
        /**
         * Nested at field 6 as RawEventPackage instead of EventPackage.
         */
        public ClientEvent.RawEventPackage eventPackage;
        /**
         * Nested at field 7 as RawStatPackage instead of StatPackage.
         */
        public ClientStat.RawStatPackage statPackage;
        public String exploreLocale;
        public String sessionId;

        public static RawReportEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RawReportEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RawReportEvent() {
            clear();
        }

        public RawReportEvent clear() {
            // Defaults here must match the comparisons in writeTo, since a field equal to its
            // default is left off the wire.
            clientTimestamp = 0L;
            clientIncrementId = 0L;
            serverHostname = "";
            serverTimestamp = 0L;
            commonPackage = null;
            eventPackage = null;
            statPackage = null;
            exploreLocale = "";
            sessionId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Same order and default checks as ReportEvent.writeTo, with field numbers 1 to 9 in
            // ascending order.
            if (this.clientTimestamp != 0L) {
                output.writeUInt64(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0L) {
                output.writeUInt64(2, this.clientIncrementId);
            }
            if (!this.serverHostname.equals("")) {
                output.writeString(3, this.serverHostname);
            }
            if (this.serverTimestamp != 0L) {
                output.writeUInt64(4, this.serverTimestamp);
            }
            if (this.commonPackage != null) {
                output.writeMessage(5, this.commonPackage);
            }
            if (this.eventPackage != null) {
                output.writeMessage(6, this.eventPackage);
            }
            if (this.statPackage != null) {
                output.writeMessage(7, this.statPackage);
            }
            if (!this.exploreLocale.equals("")) {
                output.writeString(8, this.exploreLocale);
            }
            if (!this.sessionId.equals("")) {
                output.writeString(9, this.sessionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each size term uses the same condition as its write in writeTo, so changing one
            // requires changing the other.
            if (this.clientTimestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(2, this.clientIncrementId);
            }
            if (!this.serverHostname.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.serverHostname);
            }
            if (this.serverTimestamp != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.serverTimestamp);
            }
            if (this.commonPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, this.commonPackage);
            }
            if (this.eventPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, this.eventPackage);
            }
            if (this.statPackage != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(7, this.statPackage);
            }
            if (!this.exploreLocale.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.exploreLocale);
            }
            if (!this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.sessionId);
            }
            return size;
        }

        @Override
        public RawReportEvent mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        this.clientTimestamp = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.clientIncrementId = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.serverHostname = input.readString();
                        break;
                    }
                    case 32: {
                        this.serverTimestamp = input.readUInt64();
                        break;
                    }
                    case 42: {
                        // As in ReportEvent, repeated occurrences of field 5 merge into one
                        // CommonPackage instance.
                        if (this.commonPackage == null) {
                            this.commonPackage = new ClientCommon.CommonPackage();
                        }
                        input.readMessage(this.commonPackage);
                        break;
                    }
                    case 50: {
                        // Field 6 is parsed into RawEventPackage; an existing instance receives
                        // later occurrences by merging.
                        if (this.eventPackage == null) {
                            this.eventPackage = new ClientEvent.RawEventPackage();
                        }
                        input.readMessage(this.eventPackage);
                        break;
                    }
                    case 58: {
                        // Field 7 is parsed into RawStatPackage, with the same create-once,
                        // merge-later handling.
                        if (this.statPackage == null) {
                            this.statPackage = new ClientStat.RawStatPackage();
                        }
                        input.readMessage(this.statPackage);
                        break;
                    }
                    case 66: {
                        this.exploreLocale = input.readString();
                        break;
                    }
                    case 74: {
                        this.sessionId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh RawReportEvent and merges the bytes into it.
         */
        public static RawReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RawReportEvent(), data);
        }

        /**
         * Reads from the caller's coded input until tag 0 or until an unknown field stops parsing.
         */
        public static RawReportEvent parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            return new RawReportEvent().mergeFrom(input);
        }
    }

}
