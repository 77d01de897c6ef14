/*
 * Starts the launcher through StartRunner and checks its setup. A known config key reads back its
 * value and an unknown key gives the empty string. The server's dynamic request has finished, and
 * the login URL is built on the local server port.
 */
package com.kwgames.packagefactory;

import static org.junit.Assert.assertEquals;

import com.talviria.core.WarriorGame;
import com.talviria.gameServer.core.WarriorGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void launcherReadsTheConfigAndFindsTheGameServer() throws Exception {
        StartRunner game = StartRunner.start();
        try {
            assertEquals("warrior", WarriorGame.getInstance().getGameConfig("warrior_server_app_name"));
            assertEquals("", WarriorGame.getInstance().getGameConfig("no_such_key"));
            assertEquals(true, WarriorGameServer.getInstance().isRequestDynamicFinish());
            assertEquals("https://localhost:" + StartRunner.SERVER_PORT + "/gameapi/v1/users/login", WarriorGameServer.getInstance().getLoginUrl());
        } finally {
            game.stop();
        }
    }
}
