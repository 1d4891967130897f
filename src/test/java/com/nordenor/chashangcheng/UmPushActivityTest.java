/*
 * Starts the push landing activity with a notification body shaped like a tapped push, then reads
 * which activity it opened. Each tap builds a fresh activity, runs it through setup and requires
 * it to finish itself. It then pops the next started intent from the application's shadow, so two
 * taps in one test each read their own intent in turn.
 */
package com.nordenor.chashangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.activity.OrderActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmPushActivityTest {

    private Intent tap(String custom) {
        UmPushActivity activity = Robolectric.buildActivity(UmPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UmPushActivity.class)
                        .putExtra("body", "{\"body\":{\"custom\":" + org.json.JSONObject.quote(custom) + "}}"))
                .setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tapped push notification opens the screen its message names. */
    @Test
    public void pushMessageOpensItsScreen() {
        UserPrefs.setAgreeProtocol(true);
        Intent product = tap("{\"type\":1,\"prid\":101}");
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        // The prid of 101 is passed on as the int extra id.
        assertEquals(101, product.getIntExtra("id", 0));

        Intent orders = tap("{\"type\":6,\"url\":\"YG://Orders_4\"}");
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The link Orders_4 is expected to open the order list at position 5, one above the number
        // in the link.
        assertEquals(5, orders.getIntExtra("position", 0));
    }

    /** A tapped push notification that names no screen opens the main screen. */
    @Test
    public void pushMessageWithoutAScreenOpensTheMainScreen() {
        UserPrefs.setAgreeProtocol(true);
        // An empty custom string stands for a message that names no screen.
        Intent main = tap("");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
