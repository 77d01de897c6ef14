package com.kwgames.packagefactory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.ads.identifier.service.AdvertisingIdService;
import com.kwgames.localserver.LocalGameServer;
import com.kwgames.packagefactory.stub.LocalSdkServer;
import com.talviria.WarriorTestSupport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, with this class as the Unity side: starts the local game server and the launcher
 * activity, then runs the calls of a file (-Dcalls=..., default start/calls.txt) in order, waits for
 * their answers and prints every UnitySendMessage. Run: mvn -B -q test -Dtest=StartRunner -Dcalls=start/calls.txt
 *
 * A call line is a static method's full name, then its String arguments, separated by spaces; an
 * argument in single quotes may hold spaces; the word @activity stands for the running activity and
 * @sdkserver in an argument for the local SDK server's address. A value the call returns is printed
 * after "= ".
 * Lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    /** The port of warrior_server_whitelist_url in res/xml/warrior_game_config.xml. */
    public static final int SERVER_PORT = 18443;
    /** Every message the runner has already taken from Unity's queue, for calls that wait for an answer. */
    public static final List<String> printed = new java.util.concurrent.CopyOnWriteArrayList<>();

    public LocalGameServer server;
    /** The SDK's servers (com.kwai), pointed at before the SDK starts. */
    public LocalSdkServer sdkServer;
    public Activity activity;

    /** Fresh game services, the local game server, and the launcher activity created and resumed. */
    public static StartRunner start() throws Exception {
        WarriorTestSupport.resetSingletons();
        UnityPlayer.messages.clear();
        printed.clear();
        StartRunner runner = new StartRunner();
        runner.server = LocalGameServer.start(SERVER_PORT);
        runner.sdkServer = LocalSdkServer.shared();
        bindPlayServices();
        runner.activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        WarriorTestSupport.waitIdle();
        return runner;
    }

    /** Google Play services' advertising-id service (its stand-in) answers binds to its intent. */
    public static void bindPlayServices() {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()),
                Robolectric.setupService(AdvertisingIdService.class).onBind(intent));
    }

    /** Runs one call line, waits for its answers and returns the messages Unity received. */
    public List<String> run(String line) throws Exception {
        List<String> words = split(line.trim());
        String name = words.remove(0);
        int dot = name.lastIndexOf('.');
        Method method = null;
        for (Method m : Class.forName(name.substring(0, dot)).getMethods()) {
            if (m.getName().equals(name.substring(dot + 1)) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterTypes().length == words.size()) {
                method = m;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(line);
        }
        Object[] args = new Object[words.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = words.get(i).equals("@activity") ? activity : words.get(i).replace("@sdkserver", sdkServer.getBaseUrl());
        }
        List<String> received = new ArrayList<>();
        try {
            Object result = method.invoke(null, args);
            if (result != null && !"".equals(result)) {
                received.add("= " + result);
            }
        } catch (InvocationTargetException e) {
            received.add("! " + e.getCause());
        }
        WarriorTestSupport.waitIdle();
        UnityPlayer.messages.drainTo(received);
        printed.addAll(received);
        return received;
    }

    public void stop() {
        server.stop();
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                word = word == null ? new StringBuilder() : word;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                }
                word = null;
            } else {
                word = word == null ? new StringBuilder() : word;
                word.append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }

    @Test
    public void runCalls() throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty("calls", "start/calls.txt")).toPath(), StandardCharsets.UTF_8);
        StartRunner runner = start();
        try {
            for (String line : lines) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                for (String message : runner.run(line)) {
                    System.out.println("  " + message);
                }
            }
        } finally {
            runner.stop();
        }
    }
}
