/*
 * Encodes filled-in nano protobuf messages, decodes the bytes and checks that each field returns,
 * that the predicted size matches the encoding and that re-encoding gives the same bytes. A second
 * test sets enum-typed int fields to numbers the assertions show are not kept, and checks what the
 * decoded message holds instead.
 */
package com.kuaishou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientBase;
import com.kuaishou.client.log.packages.nano.ClientCommon;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.proto.reco.nano.UserDeviceStat;

import org.junit.Test;

public class NanoMessagesTest {

    @Test
    public void messagesRoundTripThroughTheirOwnEncoding() throws Exception {
        UserDeviceStat stat = new UserDeviceStat();
        stat.serverTimeMs = 1700000000000L;
        stat.clientTimsMs = 1700000000123L;
        stat.userId = 42L;
        stat.deviceId = "device-1";
        stat.app = new ClientCommon.AppPackage();
        stat.network = new ClientBase.NetworkPackage();
        stat.network.type = ClientBase.NetworkPackage.Type.WIFI;
        stat.network.isp = "isp";
        stat.network.ip = "127.0.0.1";
        stat.network.dnsServers = "127.0.0.53";
        stat.location = new ClientBase.LocationPackage();
        stat.location.country = "CN";
        stat.location.city = "Beijing";
        stat.location.latitude = 39.9;
        stat.location.longitude = 116.4;
        // Two WiFi packages with no fields set still come back as two elements, so empty repeated
        // entries are not dropped.
        stat.wifi = new ClientStat.WiFiPackage[] {new ClientStat.WiFiPackage(), new ClientStat.WiFiPackage()};
        stat.device = new ClientBase.DevicePackage();
        stat.device.osVersion = "15";
        stat.device.model = "robolectric";
        stat.device.ua = "ua";

        byte[] bytes = MessageNano.toByteArray(stat);
        // getSerializedSize must agree with the length toByteArray actually wrote; a mismatch
        // would mean the size pass and the write pass disagree about a field.
        assertEquals(bytes.length, stat.getSerializedSize());
        UserDeviceStat back = UserDeviceStat.parseFrom(bytes);

        assertEquals(stat.serverTimeMs, back.serverTimeMs);
        assertEquals(stat.clientTimsMs, back.clientTimsMs);
        assertEquals(stat.userId, back.userId);
        assertEquals(stat.deviceId, back.deviceId);
        assertNotNull(back.app);
        assertEquals(ClientBase.NetworkPackage.Type.WIFI, back.network.type);
        assertEquals("isp", back.network.isp);
        assertEquals("127.0.0.1", back.network.ip);
        assertEquals("127.0.0.53", back.network.dnsServers);
        assertEquals("CN", back.location.country);
        assertEquals("Beijing", back.location.city);
        // A delta of 0 asks for an exact double, which holds because the value travels as its full
        // bit pattern.
        assertEquals(39.9, back.location.latitude, 0);
        assertEquals(116.4, back.location.longitude, 0);
        assertEquals(2, back.wifi.length);
        assertEquals("15", back.device.osVersion);
        assertEquals("robolectric", back.device.model);
        assertEquals("ua", back.device.ua);
        // Re-encoding the decoded copy must give identical bytes, so no field was lost, added or
        // reordered on the way back.
        assertArrayEquals(bytes, MessageNano.toByteArray(back));

        // Fully qualified because this ClientStat lives in a different package from the imported
        // ClientStat.
        com.kuaishou.protobuf.log.stat.nano.ClientStat.LaunchEvent launch =
                new com.kuaishou.protobuf.log.stat.nano.ClientStat.LaunchEvent();
        launch.cold = true;
        launch.mode = 1;
        // JSON text in a string field is carried as-is, with no escaping added.
        launch.detail = "{\"from\":\"icon\"}";
        launch.source = 3;
        com.kuaishou.protobuf.log.stat.nano.ClientStat.LaunchEvent launchBack =
                com.kuaishou.protobuf.log.stat.nano.ClientStat.LaunchEvent.parseFrom(MessageNano.toByteArray(launch));
        assertTrue(launchBack.cold);
        assertEquals(1, launchBack.mode);
        assertEquals(launch.detail, launchBack.detail);
        assertEquals(3, launchBack.source);
    }

    @Test
    public void valuesOutsideTheDeclaredConstantsAreDroppedOnDecode() throws Exception {
        ClientBase.TimePackage time = new ClientBase.TimePackage();
        // 7 is not one of the declared SyncStatus constants; after decoding, the field reads as
        // UNSYNCHROIZED, while timeZone beside it survives.
        time.syncStatus = 7;
        time.timeZone = "UTC";
        ClientBase.TimePackage back = ClientBase.TimePackage.parseFrom(MessageNano.toByteArray(time));
        assertEquals(ClientBase.TimePackage.SyncStatus.UNSYNCHROIZED, back.syncStatus);
        assertEquals("UTC", back.timeZone);

        ClientBase.NetworkPackage network = new ClientBase.NetworkPackage();
        // Likewise 99 is not a declared network type, and the decoded field reads as UNKNOWN1.
        network.type = 99;
        assertEquals(ClientBase.NetworkPackage.Type.UNKNOWN1,
                ClientBase.NetworkPackage.parseFrom(MessageNano.toByteArray(network)).type);
    }
}
