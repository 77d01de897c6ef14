/*
 * Serializes and parses a message of two string fields, used as the element type of
 * UserAddressBook's contact list. Each string is written only when non-empty.
 * computeSerializedSize applies the same checks, so its count matches the bytes writeTo emits.
 */
package com.kuaishou.protobuf.contact.nano;

public final class UserContact extends
    com.google.protobuf.nano.MessageNano {

  private static volatile UserContact[] _emptyArray;
  /**
   * Returns the shared zero-length array that UserAddressBook.clear uses as its default contact
   * list. It is created once, under the library lock.
   */
  public static UserContact[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserContact[0];
        }
      }
    }
    return _emptyArray;
  }

  public String contactName;
  public String phoneHash;

  public UserContact() {
    clear();
  }

  /**
   * Both strings default to empty rather than null, which writeTo and computeSerializedSize rely
   * on when they call equals.
   */
  public UserContact clear() {
    contactName = "";
    phoneHash = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // A null contactName or phoneHash throws NullPointerException here. Empty strings are left out
    // of the output.
    if (!this.contactName.equals("")) {
      output.writeString(1, this.contactName);
    }
    if (!this.phoneHash.equals("")) {
      output.writeString(2, this.phoneHash);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.contactName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.contactName);
    }
    if (!this.phoneHash.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.phoneHash);
    }
    return size;
  }

  @Override
  public UserContact mergeFrom(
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
        // Tags 10 and 18 are fields 1 and 2 as length-delimited strings (1<<3|2 and 2<<3|2). A
        // repeated tag overwrites the earlier value.
        case 10: {
          this.contactName = input.readString();
          break;
        }
        case 18: {
          this.phoneHash = input.readString();
          break;
        }
      }
    }
  }

  public static UserContact parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserContact(), data);
  }

  public static UserContact parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    // Reads fields until the stream returns tag 0, so it consumes all remaining input unless a
    // limit has been set on the stream.
    return new UserContact().mergeFrom(input);
  }
}
