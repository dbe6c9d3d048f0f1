/*
 * Drives LanuchActivity's start-up under Robolectric. After setup the launcher has asked for
 * permissions with an activity-for-result request; the tests answer that request and step the main
 * looper's clock to see what the launcher starts. A granted answer must start AppActivity exactly
 * 2500 ms later and finish the launcher, while two refusals must leave it open with nothing
 * started.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LanuchActivityTest {
    private LanuchActivity launch;

    @Before
    public void setUp() {
        // Clears the SDKManager singleton so that an instance made in another test does not carry
        // over.
        SDKManager.mInstance = null;
        // setup() takes the launcher through create, start and resume, and by then it has made the
        // request these tests answer.
        launch = Robolectric.buildActivity(LanuchActivity.class).setup().get();
    }

    private void answerPermissionRequest(int resultCode) {
        ShadowActivity.IntentForResult request = shadowOf(launch).getNextStartedActivityForResult();
        // Answers go to whatever request is next, so checking the code confirms that this is the
        // launcher's request.
        assertEquals(1103, request.requestCode);
        shadowOf(launch).getNextStartedActivity(); // the same request, also listed among started activities
        // receiveResult calls the launcher's onActivityResult with this code, as the user's answer
        // would.
        shadowOf(launch).receiveResult(request.intent, resultCode, null);
    }

    @Test
    public void grantedStartsAppActivityAfterTwoAndAHalfSeconds() {
        answerPermissionRequest(Activity.RESULT_OK);
        // Nothing is started at 2499 ms and AppActivity is started 1 ms later, which holds the
        // delay at exactly 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        // isFinishing shows that the launcher called finish after starting AppActivity.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void refusedOnceAsksAgainAndRefusedTwiceStaysOnStartScreen() {
        answerPermissionRequest(Activity.RESULT_CANCELED);
        // The first refusal must lead to a second request; without one the lookup gives null and
        // reading its request code throws here.
        answerPermissionRequest(Activity.RESULT_CANCELED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After the second refusal there is no third request and nothing is started, even once the
        // full delay has passed.
        assertNull(shadowOf(launch).getNextStartedActivityForResult());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertFalse(launch.isFinishing());
    }
}
