/*
 * Starts downloads through the Downloader router against the local SDK server's /res/ path and
 * polls each task until its status settles. start and quickStart return a task id synchronously;
 * status, byte counts, progress and the stored config are then read back with that id. setUp binds
 * the SDK test support and works out the CDN base and a res folder under the app's files dir.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;

import com.kwai.common.SdkTestSupport;
import com.kwgames.packagefactory.stub.LocalSdkServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Downloads from the local SDK server's resource CDN. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderBridgeTest {
    /**
     * Status strings as the Downloader answers them; the tests poll for these two.
     */
    private static final String DONE = "2";
    private static final String FAILED = "3";
    private String cdn;
    private File dir;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.bind();
        cdn = LocalSdkServer.shared().getBaseUrl() + "/res/";
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "res");
    }

    private static String query(String function, String taskId) {
        // The query JSON is built by concatenation, so the task id is placed unescaped between
        // quotes.
        return send("Downloader", function, 1, "{\"downloadId\":\"" + taskId + "\"}");
    }

    private static void awaitStatus(String taskId, String status) throws Exception {
        // Repeats the status query until it equals the expected string, for as long as
        // SdkTestSupport.await allows.
        SdkTestSupport.await(() -> status.equals(query("status", taskId)));
    }

    @Test
    public void startFallsBackToTheBackupUrlWithTheHeadersAndCountsTheBytes() throws Exception {
        File target = new File(dir, "pack.bin");
        // The primary url names a resource the server lacks and the backup names pack; the
        // X-Res-Token header of "ok" lets the server serve it, while "expired" is refused in the
        // failure test.
        String taskId = send("Downloader", "start", 1, "{\"config\":{\"url\":\"" + cdn + "missing\",\"backupUrls\":[\"" + cdn
                + "pack\"],\"filePath\":\"" + target + "\",\"customHeader\":{\"X-Res-Token\":\"ok\"}}}");
        awaitStatus(taskId, DONE);

        // After the fallback, bytes received and total bytes both equal RESOURCE_SIZE and progress
        // is "1.0".
        assertEquals(LocalSdkServer.RESOURCE_SIZE, target.length());
        assertEquals(String.valueOf(LocalSdkServer.RESOURCE_SIZE), query("receiveByte", taskId));
        assertEquals(String.valueOf(LocalSdkServer.RESOURCE_SIZE), query("totalByte", taskId));
        assertEquals("1.0", query("progress", taskId));
        // currentConfig still reports the primary url rather than the backup that served the file,
        // along with policy 0 and the custom header.
        JSONObject config = new JSONObject(query("currentConfig", taskId));
        assertEquals(cdn + "missing", config.getString("url"));
        assertEquals(0, config.getInt("policy"));
        assertEquals("ok", config.getJSONObject("customHeader").getString("X-Res-Token"));
    }

    @Test
    public void aFilePathOnAnotherFilesystemThanTheCacheGetsTheDownload() throws Exception {
        // /dev/shm is on another filesystem than the cache, so the file must still reach its
        // target there; it is deleted afterwards because it lies outside the app's folders.
        File target = new File("/dev/shm", "warrior_pack.bin");
        String taskId = send("Downloader", "quickStart", 1, "{\"url\":\"" + cdn + "pack\",\"filePath\":\"" + target + "\"}");
        awaitStatus(taskId, DONE);
        assertEquals(LocalSdkServer.RESOURCE_SIZE, target.length());
        target.delete();
    }

    @Test
    public void downloadThatNoUrlServesReportsFailure() throws Exception {
        String missing = send("Downloader", "quickStart", 1, "{\"url\":\"" + cdn + "missing\",\"filePath\":\"" + new File(dir, "a.bin") + "\"}");
        String refused = send("Downloader", "start", 1, "{\"config\":{\"url\":\"" + cdn + "pack\",\"filePath\":\"" + new File(dir, "b.bin")
                + "\",\"customHeader\":{\"X-Res-Token\":\"expired\"}}}");
        // One task fails on a url the server lacks and the other on an expired token; the failed
        // task leaves no file, and an unknown id answers "-1".
        awaitStatus(missing, FAILED);
        awaitStatus(refused, FAILED);
        assertEquals(false, new File(dir, "a.bin").exists());
        assertEquals("-1", query("status", "no_such_task"));
    }
}
