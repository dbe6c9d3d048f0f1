/*
 * Replays a whole start-up and then a file of Lua messages, printing each step instead of
 * asserting anything, so it fails only by throwing. A missing messages property, for example,
 * makes Paths.get throw on null. Each step waits out 2500 ms of main-looper time, so delayed work
 * such as the launcher's start of AppActivity or the menu after login runs before the next step.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as a user would: mvn -q test -Dtest=Start -Dmessages=example/messages.txt
 * LanuchActivity's permission request is granted, AppActivity follows 2.5 s later, then each line of
 * the file goes to SDKManager.messageByLua as Lua sends it; the bridge prints what Lua gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        LanuchActivity launch = Robolectric.buildActivity(LanuchActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(launch).getNextStartedActivityForResult();
        shadowOf(launch).getNextStartedActivity(); // the same request, also listed among started activities
        System.out.println("permission request granted");
        shadowOf(launch).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Building from the intent the launcher actually started gives AppActivity whatever the
        // launcher put on that intent.
        Robolectric.buildActivity(AppActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        System.out.println("AppActivity started");
        // The whole file is read at once, and every line that is not blank is sent as one complete
        // message.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!line.isBlank()) {
                System.out.println("messageByLua: " + line);
                SDKManager.messageByLua(1, line);
                // Advancing 2500 ms lets delayed work caused by this message, such as showing the
                // menu after login, run before the next line is sent.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            }
        }
    }
}
