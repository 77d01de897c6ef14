/*
 * Checks that HttpThread runs queued handlers in the order they were added, and that a handler
 * which throws does not stop the handlers after it.
 */
package com.talviria.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpThreadTest {

    @Test
    public void runsHandlersInOrderAndSurvivesOneThatThrows() throws Exception {
        final List<String> ran = new ArrayList<>();
        // Only the last handler counts this down, so awaiting it means all three handlers have had
        // their turn.
        final CountDownLatch done = new CountDownLatch(1);
        HttpThread.getInstance().addHandler(new Handler() {
            @Override
            public void action() {
                ran.add("first");
            }
        });
        HttpThread.getInstance().addHandler(new Handler() {
            @Override
            public void action() {
                // HttpThread must catch this exception; the third handler running proves the
                // worker kept going.
                throw new NullPointerException("callback failed");
            }
        });
        HttpThread.getInstance().addHandler(new Handler() {
            @Override
            public void action() {
                ran.add("after");
                done.countDown();
            }
        });
        // Fails if the worker has not reached the last handler within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The throwing handler adds nothing, so only first and after appear, in that order.
        assertEquals("[first, after]", ran.toString());
    }
}
