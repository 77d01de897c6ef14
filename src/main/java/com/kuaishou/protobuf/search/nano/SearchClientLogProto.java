/*
 * Defines nano protobuf messages for search client logging and how each one is encoded and
 * decoded. SearchClientLog is the envelope: it holds at most one of three bodies
 * (SearchRealShowLog, SearchActionLog or SearchKeywordRealShowLog), chosen by a case number equal
 * to its field number. The bodies carry a session id, SearchItem or SearchKeywordItem entries, and
 * int fields whose accepted values are the constants in the annotation interfaces. Each message's
 * writeTo writes only non-default fields in field-number order, and computeSerializedSize applies
 * the same checks so the two agree. mergeFrom adds to existing state rather than resetting it,
 * while parseFrom always starts from a fresh, cleared instance.
 */
package com.kuaishou.protobuf.search.nano;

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

/**
 * Serves only as a namespace: it has no methods of its own, just nested constant groups and
 * message classes.
 */
public interface SearchClientLogProto {

  
  /**
   * Int constants grouped under an annotation kept only in source, so nothing checks at run time
   * that an int holds one of these values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SearchSugItemType {
    int UNKNOWN_SUG_ITEM = 0;
    
    int QUERY = 1;
    
    int BIGV = 2;
    
    int USER_FOLLOW = 3;
    
    int CONTACT = 4;
    
    int QQ_FRIEND = 5;
  }
  
  /**
   * Values accepted for SearchItem.type. SearchItem.mergeFrom keeps a decoded type only if it is 0
   * through 7, so adding a constant here also needs a matching case there.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SearchItemType {
    int UNKNOWN_SEARCH_ITEM = 0;
    
    int USER = 1;
    
    int TEXT_TAG = 2;
    
    int MMU_TAG = 3;
    
    int MUSIC = 4;
    
    int PHOTO = 5;
    
    int LIVE_STREAM = 6;
    
    int MUSIC_ARTIST = 7;
  }
  
  /**
   * Values accepted for SearchActionLog.actionType. Its mergeFrom lists cases 0 through 9, which
   * must stay in step with this list.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SearchActionType {
    int UNKNOWN_SEARCH_ACTION = 0;
    
    int CLICK = 1;
    
    int FOLLOW = 2;
    
    int LIKE = 3;
    
    int CLICK_USER_MORE = 4;
    
    int CLICK_USER_TAB = 5;
    
    int CLICK_TAG_MORE = 6;
    
    int CLICK_TAG_TAB = 7;
    
    int CLICK_COMBO_TAB = 8;
    
    int CLICK_FEED_TAB = 9;
  }
  
  /**
   * Values accepted for SearchKeywordRealShowLog.fromPage. Its mergeFrom keeps only 0 through 5,
   * matching these constants.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SearchFromPage {
    int UNKNOWN_PAGE = 0;
    
    int USER_INPUT = 1;
    
    int SUGGESTION = 2;
    
    int CORRECTION = 3;
    
    int HISTORY = 4;
    
    int TRENDING = 5;
  }
  
  /**
   * Envelope message: logCase_ records which body is present and log_ holds it as an Object, cast
   * back to the matching type by every accessor and by the write, size and merge paths.
   */
  public static final class SearchClientLog extends
      MessageNano {

    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully built array created
     * under the lock.
     */
    private static volatile SearchClientLog[] _emptyArray;
    /**
     * Returns one shared zero-length array. An empty array has no slots to change, so every caller
     * can use the same instance. The lock guards only the first creation, and the second null
     * check stops two racing threads from each storing a different array.
     */
    public static SearchClientLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchClientLog[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * 0 means no body is set; 1, 2 and 3 match the field numbers below. log_ is meaningful only
     * when logCase_ is non-zero.
     */
    private int logCase_ = 0;
    private Object log_;
    /**
     * Field numbers double as logCase_ values, so the tag on the wire is this number shifted left
     * by three bits, plus wire type 2.
     */
    public static final int REAL_SHOW_LOG_FIELD_NUMBER = 1;
    

    public boolean hasRealShowLog() {
      return logCase_ == 1;
    }
    
    /**
     * Returns null when no body is set or a different body is set, so callers must check
     * hasRealShowLog or getLogCase first.
     */
    public SearchRealShowLog getRealShowLog() {
      if (logCase_ == 1) {
        return (SearchRealShowLog) log_;
      }
      return null;
    }
    
    /**
     * Replaces any body already set. requireNonNull throws before either field is assigned, so a
     * null argument leaves the message unchanged.
     */
    public SearchClientLog setRealShowLog(SearchRealShowLog value) {
      this.log_ = Objects.requireNonNull(value);
      logCase_ = 1;
      return this;
    }
    public static final int ACTION_LOG_FIELD_NUMBER = 2;
    

    public boolean hasActionLog() {
      return logCase_ == 2;
    }
    
    public SearchActionLog getActionLog() {
      if (logCase_ == 2) {
        return (SearchActionLog) log_;
      }
      return null;
    }
    
    public SearchClientLog setActionLog(SearchActionLog value) {
      this.log_ = Objects.requireNonNull(value);
      logCase_ = 2;
      return this;
    }
    public static final int KEYWORD_REAL_SHOW_LOG_FIELD_NUMBER = 3;
    

    public boolean hasKeywordRealShowLog() {
      return logCase_ == 3;
    }
    
    public SearchKeywordRealShowLog getKeywordRealShowLog() {
      if (logCase_ == 3) {
        return (SearchKeywordRealShowLog) log_;
      }
      return null;
    }
    
    public SearchClientLog setKeywordRealShowLog(SearchKeywordRealShowLog value) {
      this.log_ = Objects.requireNonNull(value);
      logCase_ = 3;
      return this;
    }
    /**
     * Returns 0, 1, 2 or 3, matching the field-number constants.
     */
    public int getLogCase() {
      return logCase_;
    }
    /**
     * Resets both fields together so that logCase_ never points at a stale log_.
     */
    public SearchClientLog clearLog() {
      logCase_ = 0;
      log_ = null;
      return this;
    }
    public SearchClientLog() {
      super();
      // The constructor delegates to clear so that a new instance and a reused, cleared one start
      // from the same defaults.
      clear();
    }
    public SearchClientLog clear() {
      clearLog();
      // -1 marks the cached size as unknown, so the next size request recomputes it instead of
      // reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // logCase_ holds a single value, so at most one of these three branches writes anything.
      if (logCase_ == 1) {
        output.writeMessage(1, (SearchRealShowLog) log_);
      }
      if (logCase_ == 2) {
        output.writeMessage(2, (SearchActionLog) log_);
      }
      if (logCase_ == 3) {
        output.writeMessage(3, (SearchKeywordRealShowLog) log_);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      // Must match writeTo branch for branch; a caller that sizes a buffer from this value and
      // then writes would otherwise overflow it or leave it short.
      int size = super.computeSerializedSize();
      if (logCase_ == 1) {
        size += CodedOutputByteBufferNano.computeMessageSize(
          1, (SearchRealShowLog) log_);
      }
      if (logCase_ == 2) {
        size += CodedOutputByteBufferNano.computeMessageSize(
          2, (SearchActionLog) log_);
      }
      if (logCase_ == 3) {
        size += CodedOutputByteBufferNano.computeMessageSize(
          3, (SearchKeywordRealShowLog) log_);
      }
      return size;
    }
    @Override
    public SearchClientLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends a top-level parse normally.
          case 0:
            return this;
          default: {
            // Skips a field this message does not know. parseUnknownField returns false on an
            // end-group tag, which also ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); likewise 18 is field 2 and 26 is
          // field 3.
          case 10: {
            // If the same body is already present, the incoming bytes merge into it, so repeated
            // occurrences combine. A different case is replaced by a fresh instance, so the last
            // body type seen wins.
            if (logCase_ != 1) {
              log_ = new SearchRealShowLog();
            }
            input.readMessage((SearchRealShowLog) log_);
            logCase_ = 1;
            break;
          }
          case 18: {
            if (logCase_ != 2) {
              log_ = new SearchActionLog();
            }
            input.readMessage((SearchActionLog) log_);
            logCase_ = 2;
            break;
          }
          case 26: {
            if (logCase_ != 3) {
              log_ = new SearchKeywordRealShowLog();
            }
            input.readMessage((SearchKeywordRealShowLog) log_);
            logCase_ = 3;
            break;
          }
        }
      }
    }
    /**
     * Builds a fresh instance and merges the whole array into it; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static SearchClientLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchClientLog(), data);
    }
    public static SearchClientLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchClientLog()
              .mergeFrom(input);
    }
  }

  /**
   * Wraps a single keyword string as field 1; it is used as the element type of
   * SearchKeywordRealShowLog.keywordItem.
   */
  public static final class SearchKeywordItem extends
      MessageNano {

    private static volatile SearchKeywordItem[] _emptyArray;
    public static SearchKeywordItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchKeywordItem[0];
          }
        }
      }
      return _emptyArray;
    }

    
    

    
    
    public String keyword;
    public SearchKeywordItem() {
      super();
      clear();
    }
    public SearchKeywordItem clear() {
      // The empty string is the default and is never written. A message holding only "" therefore
      // encodes to zero bytes and decodes back to "".
      keyword = "";
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Example: keyword "ab" writes tag byte 10, length byte 2 and two UTF-8 bytes, so 4 bytes in
      // all, the same count computeStringSize returns.
      if (!this.keyword.equals("")) {
        output.writeString(1, this.keyword);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.keyword.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
      }
      return size;
    }
    @Override
    public SearchKeywordItem mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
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
            // A later occurrence of field 1 overwrites an earlier one rather than appending to it.
            this.keyword = input.readString();
            break;
          }
        }
      }
    }
    public static SearchKeywordItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchKeywordItem(), data);
    }
    public static SearchKeywordItem parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchKeywordItem()
              .mergeFrom(input);
    }
  }

  /**
   * Logs one display of suggested keywords: a session id, the page the search came from, and zero
   * or more keyword entries.
   */
  public static final class SearchKeywordRealShowLog extends
      MessageNano {

    private static volatile SearchKeywordRealShowLog[] _emptyArray;
    public static SearchKeywordRealShowLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchKeywordRealShowLog[0];
          }
        }
      }
      return _emptyArray;
    }

    
    

    
    
    public String sessionId;
    public int fromPage;
    public SearchKeywordItem[] keywordItem;
    public SearchKeywordRealShowLog() {
      super();
      clear();
    }
    public SearchKeywordRealShowLog clear() {
      sessionId = "";
      fromPage = 0;
      // Defaults to the shared empty array instead of null. The write paths still check for null
      // because the field is public and may be assigned null.
      keywordItem = SearchKeywordItem.emptyArray();
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sessionId.equals("")) {
        output.writeString(1, this.sessionId);
      }
      if (this.fromPage != 0) {
        output.writeInt32(2, this.fromPage);
      }
      // Null elements are skipped when writing and when sizing alike, so the two counts stay equal
      // and nulls simply disappear after a round trip.
      if (this.keywordItem != null && this.keywordItem.length > 0) {
        for (int i = 0; i < this.keywordItem.length; ++i) {
          SearchKeywordItem element = this.keywordItem[i];
          if (element != null) {
            output.writeMessage(3, element);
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
      if (this.fromPage != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.fromPage);
      }
      if (this.keywordItem != null && this.keywordItem.length > 0) {
        for (int i = 0; i < this.keywordItem.length; ++i) {
          SearchKeywordItem element = this.keywordItem[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }
    @Override
    public SearchKeywordRealShowLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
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
            this.sessionId = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint. A value outside 0 to 5 is read and discarded, and
          // fromPage keeps whatever it held before.
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                this.fromPage = value;
                break;
            }
            break;
          }
          case 26: {
            // Counts how many consecutive field-3 entries start here, so that the array grows once
            // per run rather than once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // A null array counts as length 0, so new entries start at index 0.
            int i = this.keywordItem == null ? 0 : this.keywordItem.length;
            // Example: 2 existing items and a run of 3 tags gives a 5-slot array; indices 0 and 1
            // are copied, then 2, 3 and 4 are read.
            SearchKeywordItem[] newArray = new SearchKeywordItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.keywordItem, 0, newArray, 0, i);
            }
            // Between elements of a run, readTag consumes the next tag, already known to be 26.
            // The last element skips that call so the outer loop reads the tag that follows the
            // run.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new SearchKeywordItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new SearchKeywordItem();
            input.readMessage(newArray[i]);
            this.keywordItem = newArray;
            break;
          }
        }
      }
    }
    public static SearchKeywordRealShowLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchKeywordRealShowLog(), data);
    }
    public static SearchKeywordRealShowLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchKeywordRealShowLog()
              .mergeFrom(input);
    }
  }

  /**
   * One search result entry: its kind as an int from the search item type constants, and a string
   * id.
   */
  public static final class SearchItem extends
      MessageNano {

    private static volatile SearchItem[] _emptyArray;
    public static SearchItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchItem[0];
          }
        }
      }
      return _emptyArray;
    }

    
    

    
    
    public int type;
    
    
    public String stringId;
    public SearchItem() {
      super();
      clear();
    }
    public SearchItem clear() {
      type = 0;
      stringId = "";
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!this.stringId.equals("")) {
        output.writeString(2, this.stringId);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (!this.stringId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.stringId);
      }
      return size;
    }
    @Override
    public SearchItem mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. Only values 0 through 7 are stored; any other value is
          // consumed and dropped, leaving type unchanged.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
                this.type = value;
                break;
            }
            break;
          }
          case 18: {
            this.stringId = input.readString();
            break;
          }
        }
      }
    }
    public static SearchItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchItem(), data);
    }
    public static SearchItem parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchItem()
              .mergeFrom(input);
    }
  }

  /**
   * Logs one user action in a session: an action type from the action constants and, optionally,
   * the item acted on.
   */
  public static final class SearchActionLog extends
      MessageNano {

    private static volatile SearchActionLog[] _emptyArray;
    public static SearchActionLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchActionLog[0];
          }
        }
      }
      return _emptyArray;
    }

    
    

    
    
    public String sessionId;
    public int actionType;
    
    
    public SearchItem item;
    public SearchActionLog() {
      super();
      clear();
    }
    public SearchActionLog clear() {
      sessionId = "";
      actionType = 0;
      // A null item means the field is absent and is neither written nor counted in the size.
      item = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sessionId.equals("")) {
        output.writeString(1, this.sessionId);
      }
      if (this.actionType != 0) {
        output.writeInt32(2, this.actionType);
      }
      if (this.item != null) {
        output.writeMessage(3, this.item);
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
      if (this.item != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.item);
      }
      return size;
    }
    @Override
    public SearchActionLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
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
            this.sessionId = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint; values outside 0 to 9 are dropped, leaving actionType
          // as it was.
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
                this.actionType = value;
                break;
            }
            break;
          }
          case 26: {
            // An item that is already present is merged into rather than replaced, so two field-3
            // entries combine into one SearchItem.
            if (this.item == null) {
              this.item = new SearchItem();
            }
            input.readMessage(this.item);
            break;
          }
        }
      }
    }
    public static SearchActionLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchActionLog(), data);
    }
    public static SearchActionLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchActionLog()
              .mergeFrom(input);
    }
  }

  /**
   * Logs the items shown in a session as a list of SearchItem entries under field 2.
   */
  public static final class SearchRealShowLog extends
      MessageNano {

    private static volatile SearchRealShowLog[] _emptyArray;
    public static SearchRealShowLog[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SearchRealShowLog[0];
          }
        }
      }
      return _emptyArray;
    }

    
    

    
    
    public String sessionId;
    public SearchItem[] item;
    public SearchRealShowLog() {
      super();
      clear();
    }
    public SearchRealShowLog clear() {
      sessionId = "";
      // Same shared empty-array default as keywordItem; writing and sizing still guard against
      // null.
      item = SearchItem.emptyArray();
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.sessionId.equals("")) {
        output.writeString(1, this.sessionId);
      }
      if (this.item != null && this.item.length > 0) {
        for (int i = 0; i < this.item.length; ++i) {
          SearchItem element = this.item[i];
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
      if (this.item != null && this.item.length > 0) {
        for (int i = 0; i < this.item.length; ++i) {
          SearchItem element = this.item[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }
    @Override
    public SearchRealShowLog mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      while (true) {
        int tag = input.readTag();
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
            this.sessionId = input.readString();
            break;
          }
          case 18: {
            // Grows the item array in the same way as keywordItem in SearchKeywordRealShowLog, but
            // for tag 18. Runs that are not next to each other append in separate passes, so no
            // entries are lost.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.item == null ? 0 : this.item.length;
            SearchItem[] newArray = new SearchItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.item, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new SearchItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new SearchItem();
            input.readMessage(newArray[i]);
            this.item = newArray;
            break;
          }
        }
      }
    }
    public static SearchRealShowLog parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SearchRealShowLog(), data);
    }
    /**
     * Reads until the end of the input or an end-group tag. The caller's stream is left positioned
     * just after the last tag read.
     */
    public static SearchRealShowLog parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
      return new SearchRealShowLog()
              .mergeFrom(input);
    }
  }
}
