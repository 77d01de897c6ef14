/*
 * Carries a recommended user's identifier strings, position, follow location, experiment tag and a
 * list of RepresentPhoto messages, serialized as a nano protobuf message. writeTo and
 * computeSerializedSize walk the same fields in field-number order, skipping default values and
 * null photo entries, and must stay in step. mergeFrom appends each incoming run of photo messages
 * to the existing array, while every other field is overwritten by its latest occurrence.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecoUserParams extends MessageNano {
  private static volatile RecoUserParams[] _emptyArray;

  public static RecoUserParams[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new RecoUserParams[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string recoUserId = 1;
  public String recoUserId;

  // optional string profileUserId = 2;
  public String profileUserId;

  // optional string recoOpenLocation = 3;
  public String recoOpenLocation;

  // optional int32 index = 4;
  public int index;

  // repeated RepresentPhoto photo = 5;
  public RepresentPhoto[] photo;

  // enum field followLocation = 6;
  public int followLocation;

  // optional string expTag = 7;
  public String expTag;

  public RecoUserParams() {
    clear();
  }

  public RecoUserParams clear() {
    recoUserId = "";
    profileUserId = "";
    recoOpenLocation = "";
    index = 0;
    // The shared empty array from RepresentPhoto stands for no photos, so clear allocates nothing
    // and the write loops see length 0.
    photo = RepresentPhoto.emptyArray();
    followLocation = 0;
    expTag = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.recoUserId.equals("")) {
      output.writeString(1, this.recoUserId);
    }
    if (!this.profileUserId.equals("")) {
      output.writeString(2, this.profileUserId);
    }
    if (!this.recoOpenLocation.equals("")) {
      output.writeString(3, this.recoOpenLocation);
    }
    if (this.index != 0) {
      output.writeInt32(4, this.index);
    }
    // Each non-null photo is written as its own length-delimited field 5 entry, with one tag per
    // element; null slots are skipped here and in computeSerializedSize alike.
    if (this.photo != null && this.photo.length > 0) {
      for (int i = 0; i < this.photo.length; i++) {
        RepresentPhoto element = this.photo[i];
        if (element != null) {
          output.writeMessage(5, element);
        }
      }
    }
    if (this.followLocation != 0) {
      output.writeInt32(6, this.followLocation);
    }
    if (!this.expTag.equals("")) {
      output.writeString(7, this.expTag);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.recoUserId.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(1, this.recoUserId);
    }
    if (!this.profileUserId.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(2, this.profileUserId);
    }
    if (!this.recoOpenLocation.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(3, this.recoOpenLocation);
    }
    if (this.index != 0) {
      size += CodedOutputByteBufferNano
        .computeInt32Size(4, this.index);
    }
    if (this.photo != null && this.photo.length > 0) {
      for (int i = 0; i < this.photo.length; i++) {
        RepresentPhoto element = this.photo[i];
        if (element != null) {
          size += CodedOutputByteBufferNano
            .computeMessageSize(5, element);
        }
      }
    }
    if (this.followLocation != 0) {
      size += CodedOutputByteBufferNano
        .computeInt32Size(6, this.followLocation);
    }
    if (!this.expTag.equals("")) {
      size += CodedOutputByteBufferNano
        .computeStringSize(7, this.expTag);
    }
    return size;
  }

  @Override
  public RecoUserParams mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags 10, 18, 26, 42 and 58 are the length-delimited fields 1, 2, 3, 5 and 7; tags 32 and
      // 48 are the varint fields 4 and 6.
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
          this.recoUserId = input.readString();
          break;
        }
        case 18: {
          this.profileUserId = input.readString();
          break;
        }
        case 26: {
          this.recoOpenLocation = input.readString();
          break;
        }
        case 32: {
          this.index = input.readInt32();
          break;
        }
        case 42: {
          // Counts how many consecutive field 5 tags follow, starting with the one just read, and
          // leaves the input where it was, so the array is sized once.
          int arrayLength = WireFormatNano
            .getRepeatedFieldArrayLength(input, 42);
          int i = this.photo == null ? 0 : this.photo.length;
          RepresentPhoto[] newArray =
            new RepresentPhoto[i + arrayLength];
          // Existing photos are kept at the front; for example, 2 held photos and a run of 3 give
          // a 5-slot array, with the new messages at indices 2, 3 and 4.
          if (i != 0) {
            java.lang.System.arraycopy(this.photo, 0, newArray, 0, i);
          }
          // Every element except the last consumes the next tag, which the count already showed is
          // 42, so the following readMessage lines up on the next photo.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RepresentPhoto();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RepresentPhoto();
          input.readMessage(newArray[i]);
          // The last element's trailing tag stays unread so that the outer loop's readTag
          // dispatches it.
          this.photo = newArray;
          break;
        }
        case 48: {
          int value = input.readInt32();
          // Only follow locations 0 to 4 are accepted; any other number is dropped and the field
          // keeps its prior value.
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
              this.followLocation = value;
              break;
          }
          break;
        }
        case 58: {
          this.expTag = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses a whole byte array into a fresh message; malformed data surfaces as
   * InvalidProtocolBufferNanoException.
   */
  public static RecoUserParams parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new RecoUserParams(), data);
  }

  public static RecoUserParams parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new RecoUserParams().mergeFrom(input);
  }
}
