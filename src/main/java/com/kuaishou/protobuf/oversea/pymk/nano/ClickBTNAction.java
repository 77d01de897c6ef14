/*
 * Holds one string and a list of 64-bit integers, and converts them to and from the protobuf nano
 * wire format. clear() sets the defaults. computeSerializedSize() must count exactly the bytes
 * that writeTo() emits. mergeFrom() reads tags until the input ends, overwriting the string and
 * appending to the list. The list is always written as one tagged varint per value, but it is read
 * in both the unpacked and the packed form.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ClickBTNAction extends MessageNano {
  private static volatile ClickBTNAction[] _emptyArray;
  /**
   * Returns one shared zero-length array, created on the first call under the library's lazy-init
   * lock. The second null check inside the lock stops two threads from each creating an array, and
   * the volatile field makes the stored array visible to other threads.
   */
  public static ClickBTNAction[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ClickBTNAction[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string elementName = 1;
  public String elementName;

  // repeated int64 clickListParams = 2;
  public long[] clickListParams;

  public ClickBTNAction() {
    clear();
  }

  public ClickBTNAction clear() {
    elementName = "";
    clickListParams = WireFormatNano.EMPTY_LONG_ARRAY;
    // -1 marks the cached serialized size as not yet computed, so the next size request recomputes
    // it for the reset fields.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // The empty string is the default and is not written. The field must not be null, because
    // equals is called on it.
    if (!this.elementName.equals("")) {
      output.writeString(1, this.elementName);
    }
    // Each value is written unpacked, as its own tag 16 (field 2, wire type 0) followed by the
    // varint, so an empty array writes nothing.
    if (this.clickListParams != null && this.clickListParams.length > 0) {
      for (int i = 0; i < this.clickListParams.length; i++) {
        output.writeInt64(2, this.clickListParams[i]);
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.elementName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.elementName);
    }
    if (this.clickListParams != null && this.clickListParams.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.clickListParams.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeInt64SizeNoTag(this.clickListParams[i]);
      }
      size += dataSize;
      // Adds one tag byte per element to match writeTo, since field 2 with wire type 0 encodes as
      // the single byte 16. For example, values 5 and 300 give a data size of 1 + 2 and a total of
      // 5.
      size += 1 * this.clickListParams.length;
    }
    return size;
  }

  @Override
  public ClickBTNAction mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // A tag is the field number shifted left 3 bits plus the wire type. 0 means the input has
      // ended; any other unlisted tag is skipped, or ends the parse when parseUnknownField returns
      // false.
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
          this.elementName = input.readString();
          break;
        }
        case 16: {
          // Counts the consecutive tag-16 entries so the array grows only once. For example, 2
          // existing values plus 3 new ones give a length-5 array, with the old values copied in
          // first.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 16);
          int i = this.clickListParams == null ? 0 : this.clickListParams.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.clickListParams, 0, newArray, 0, i);
          }
          // Between values the next tag is consumed without checking, because it is known to be
          // 16. After the last value the tag is left in the input for the outer loop to read.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readInt64();
          this.clickListParams = newArray;
          break;
        }
        case 18: {
          // Tag 18 is field 2 as a packed, length-delimited block, and the pushed limit confines
          // reads to that block.
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // The first pass only counts the varints to size the array. Rewinding to startPos then
          // lets the second pass read the same bytes into it.
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.clickListParams == null ? 0 : this.clickListParams.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.clickListParams, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.clickListParams = newArray;
          // Restores the outer limit so that parsing resumes after the packed block.
          input.popLimit(limit);
          break;
        }
      }
    }
  }

  /**
   * Parses a whole byte array into a new instance; malformed data raises
   * InvalidProtocolBufferNanoException.
   */
  public static ClickBTNAction parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ClickBTNAction(), data);
  }

  public static ClickBTNAction parseFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new ClickBTNAction().mergeFrom(input);
  }
}
