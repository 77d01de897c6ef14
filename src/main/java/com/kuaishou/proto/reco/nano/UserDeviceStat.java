/*
 * A protobuf nano message that holds server and client timestamps, a user id, a device id, and
 * nested app, network, location, repeated WiFi and device sub-messages. Fields left at their
 * defaults (zero longs, empty string, null messages, null entries in wifi) are left out of the
 * output. writeTo and computeSerializedSize walk fields 1 to 9 in the same order with the same
 * skip rules, so the computed size matches the bytes written. mergeFrom lays decoded data over the
 * current values: scalars are replaced, existing sub-messages are merged in place, and WiFi
 * entries are appended. Each parseFrom starts from a fresh, cleared instance.
 */
package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.packages.nano.ClientBase;
import com.kuaishou.client.log.packages.nano.ClientCommon;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import java.io.IOException;

public final class UserDeviceStat extends MessageNano {
    /**
     * Shared zero-length array, created lazily; volatile lets the double-checked locking in
     * emptyArray publish the finished array to other threads.
     */
    private static volatile UserDeviceStat[] _emptyArray;
    public ClientCommon.AppPackage app;
    public long clientTimsMs;
    public ClientBase.DevicePackage device;
    public String deviceId;
    public ClientBase.LocationPackage location;
    public ClientBase.NetworkPackage network;
    public long serverTimeMs;
    public long userId;
    public ClientStat.WiFiPackage[] wifi;

    public static UserDeviceStat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one array.
                if (_emptyArray == null) {
                    _emptyArray = new UserDeviceStat[0];
                }
            }
        }
        return _emptyArray;
    }
    public UserDeviceStat() {
        this.clear();
    }
    /**
     * Resets every field to the default that serialization treats as absent, and returns this so
     * calls can be chained.
     */
    public UserDeviceStat clear() {
        this.serverTimeMs = 0L;
        this.clientTimsMs = 0L;
        this.userId = 0L;
        this.deviceId = "";
        this.app = null;
        this.network = null;
        this.location = null;
        // Uses the shared empty array rather than null, so the serialization loops do nothing and
        // mergeFrom appends from length 0.
        this.wifi = ClientStat.WiFiPackage.emptyArray();
        this.device = null;
        // A value of -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long serverTimeMs = this.serverTimeMs;
        if (serverTimeMs != 0) {
            output.writeInt64(1, serverTimeMs);
        }
        long clientTimsMs = this.clientTimsMs;
        if (clientTimsMs != 0) {
            output.writeInt64(2, clientTimsMs);
        }
        long userId = this.userId;
        if (userId != 0) {
            // Written as an unsigned varint, so a negative Java long still encodes, taking the
            // full ten bytes.
            output.writeUInt64(3, userId);
        }
        // An empty device id is treated as unset and writes nothing, which is why clear sets ""
        // rather than null.
        if (!this.deviceId.equals("")) {
            output.writeString(4, this.deviceId);
        }
        ClientCommon.AppPackage appPackage = this.app;
        if (appPackage != null) {
            output.writeMessage(5, appPackage);
        }
        ClientBase.NetworkPackage networkPackage = this.network;
        if (networkPackage != null) {
            output.writeMessage(6, networkPackage);
        }
        ClientBase.LocationPackage locationPackage = this.location;
        if (locationPackage != null) {
            output.writeMessage(7, locationPackage);
        }
        ClientStat.WiFiPackage[] wiFiPackageArr = this.wifi;
        // Each non-null element becomes its own field-8 record; null slots are skipped, so the
        // count on the wire can be smaller than the array length.
        if (wiFiPackageArr != null && wiFiPackageArr.length > 0) {
            int i = 0;
            while (true) {
                ClientStat.WiFiPackage[] wiFiPackageArr2 = this.wifi;
                if (i >= wiFiPackageArr2.length) {
                    break;
                }
                ClientStat.WiFiPackage wiFiPackage = wiFiPackageArr2[i];
                if (wiFiPackage != null) {
                    output.writeMessage(8, wiFiPackage);
                }
                i++;
            }
        }
        ClientBase.DevicePackage devicePackage = this.device;
        if (devicePackage != null) {
            output.writeMessage(9, devicePackage);
        }
        super.writeTo(output);
    }

    /**
     * Adds the size of each field that writeTo would emit, under the same conditions; changing one
     * method without the other breaks the match.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long serverTimeMs = this.serverTimeMs;
        if (serverTimeMs != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, serverTimeMs);
        }
        long clientTimsMs = this.clientTimsMs;
        if (clientTimsMs != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, clientTimsMs);
        }
        long userId = this.userId;
        if (userId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, userId);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.deviceId);
        }
        ClientCommon.AppPackage appPackage = this.app;
        if (appPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, appPackage);
        }
        ClientBase.NetworkPackage networkPackage = this.network;
        if (networkPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, networkPackage);
        }
        ClientBase.LocationPackage locationPackage = this.location;
        if (locationPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, locationPackage);
        }
        ClientStat.WiFiPackage[] wiFiPackageArr = this.wifi;
        if (wiFiPackageArr != null && wiFiPackageArr.length > 0) {
            int i = 0;
            while (true) {
                ClientStat.WiFiPackage[] wiFiPackageArr2 = this.wifi;
                if (i >= wiFiPackageArr2.length) {
                    break;
                }
                ClientStat.WiFiPackage wiFiPackage = wiFiPackageArr2[i];
                if (wiFiPackage != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, wiFiPackage);
                }
                i++;
            }
        }
        ClientBase.DevicePackage devicePackage = this.device;
        if (devicePackage != null) {
            // Device is the last field, so its size is added straight into the return value.
            return size + CodedOutputByteBufferNano.computeMessageSize(9, devicePackage);
        }
        return size;
    }

    /**
     * Reads tags until the input ends (tag 0) or an end-group tag comes; each tag is the field
     * number shifted left by three, ORed with the wire type.
     */
    public UserDeviceStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tags 8, 16 and 24 are fields 1 to 3 as varints; 34 through 74 are fields 4 to 9,
                // all length-delimited.
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (tag != 50) {
                                        if (tag != 58) {
                                            if (tag != 66) {
                                                if (tag != 74) {
                                                    // Any other tag is skipped by parseUnknownField, and
                                                    // its data is not kept; a false result marks an
                                                    // end-group tag, which ends this message.
                                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                        return this;
                                                    }
                                                } else if (this.device == null) {
                                                    this.device = new ClientBase.DevicePackage();
                                                    input.readMessage(this.device);
                                                } else {
                                                    input.readMessage(this.device);
                                                }
                                            } else {
                                                int i = 0;
                                                // Looks ahead to count how many consecutive field-8
                                                // records start here, including this one, then
                                                // leaves the stream at its current position.
                                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                                                ClientStat.WiFiPackage[] wiFiPackageArr = this.wifi;
                                                if (wiFiPackageArr == null) {
                                                    i = 0;
                                                } else {
                                                    i = wiFiPackageArr.length;
                                                }
                                                // The array grows to hold old plus new entries. For
                                                // example, 2 existing entries and 3 records ahead
                                                // give a length of 5: indexes 0 and 1 are copied,
                                                // and 2 to 4 are read.
                                                ClientStat.WiFiPackage[] wiFiPackageArr2 = new ClientStat.WiFiPackage[(i + arrayLength)];
                                                if (i != 0) {
                                                    System.arraycopy(wiFiPackageArr, 0, wiFiPackageArr2, 0, i);
                                                }
                                                // Every entry except the last is followed by a tag
                                                // that the look-ahead already counted as 66, so it
                                                // is consumed here.
                                                while (i < wiFiPackageArr2.length - 1) {
                                                    wiFiPackageArr2[i] = new ClientStat.WiFiPackage();
                                                    input.readMessage(wiFiPackageArr2[i]);
                                                    input.readTag();
                                                    i++;
                                                }
                                                // The tag after the last entry is left for the main
                                                // loop, since it may belong to another field.
                                                wiFiPackageArr2[i] = new ClientStat.WiFiPackage();
                                                input.readMessage(wiFiPackageArr2[i]);
                                                this.wifi = wiFiPackageArr2;
                                            }
                                        } else if (this.location == null) {
                                            this.location = new ClientBase.LocationPackage();
                                            input.readMessage(this.location);
                                        } else {
                                            input.readMessage(this.location);
                                        }
                                    } else if (this.network == null) {
                                        this.network = new ClientBase.NetworkPackage();
                                        input.readMessage(this.network);
                                    } else {
                                        input.readMessage(this.network);
                                    }
                                } else if (this.app == null) {
                                    this.app = new ClientCommon.AppPackage();
                                    input.readMessage(this.app);
                                } else {
                                    input.readMessage(this.app);
                                }
                            } else {
                                // A repeated deviceId simply replaces the earlier value, as do the
                                // varint fields above.
                                this.deviceId = input.readString();
                            }
                        } else {
                            this.userId = input.readUInt64();
                        }
                    } else {
                        this.clientTimsMs = input.readInt64();
                    }
                } else {
                    this.serverTimeMs = input.readInt64();
                }
            } else {
                return this;
            }
        }
    }

    /**
     * MessageNano.mergeFrom parses the whole byte array into a fresh instance and reports
     * malformed input as InvalidProtocolBufferNanoException.
     */
    public static UserDeviceStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserDeviceStat(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag, so any bytes
     * that follow must not belong to another message.
     */
    public static UserDeviceStat parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserDeviceStat().mergeFrom(input);
    }
}
