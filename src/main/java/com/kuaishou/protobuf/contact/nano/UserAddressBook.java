/*
 * Serializes and parses a message pairing a numeric user id with a repeated list of UserContact
 * sub-messages. writeTo and computeSerializedSize walk the contact array in order, skipping null
 * entries, and emit the id only when it is non-zero. mergeFrom appends each run of contacts it
 * reads to the existing array. Merging twice therefore accumulates contacts rather than replacing
 * them.
 */
package com.kuaishou.protobuf.contact.nano;

public final class UserAddressBook extends
    com.google.protobuf.nano.MessageNano {

  private static volatile UserAddressBook[] _emptyArray;
  public static UserAddressBook[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserAddressBook[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserContact[] userContact;
  public long userId;

  public UserAddressBook() {
    clear();
  }

  public UserAddressBook clear() {
    // Starts from the shared empty array rather than null, so callers and the loops below see
    // length zero.
    userContact = UserContact.emptyArray();
    userId = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Null elements are skipped, so the number of contacts written can be less than
    // userContact.length.
    if (this.userContact != null && this.userContact.length > 0) {
      for (int i = 0; i < this.userContact.length; i++) {
        UserContact element = this.userContact[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if (this.userId != 0L) {
      output.writeUInt64(2, this.userId);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // This applies the same null and length checks as writeTo, keeping the computed size equal to
    // the bytes actually written.
    if (this.userContact != null && this.userContact.length > 0) {
      for (int i = 0; i < this.userContact.length; i++) {
        UserContact element = this.userContact[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
        }
      }
    }
    if (this.userId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.userId);
    }
    return size;
  }

  @Override
  public UserAddressBook mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts this entry and the tag-10 entries immediately following it, without consuming
          // them. For example, 2 existing contacts plus 3 on the wire gives a 5-slot array, with
          // the old 2 copied in first.
          int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.userContact == null ? 0 : this.userContact.length;
          UserContact[] newArray = new UserContact[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.userContact, 0, newArray, 0, i);
          }
          // Every new element except the last reads its message and then consumes the next tag-10,
          // which was already counted.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new UserContact();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UserContact();
          // The last element is read without a following readTag, so the outer loop's readTag sees
          // whatever field comes next.
          input.readMessage(newArray[i]);
          this.userContact = newArray;
          break;
        }
        case 16: {
          this.userId = input.readUInt64();
          break;
        }
      }
    }
  }

  public static UserAddressBook parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserAddressBook(), data);
  }

  public static UserAddressBook parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new UserAddressBook().mergeFrom(input);
  }
}
