/*
 * Starts the app as a phone would, for the README's start command: MyApplication and
 * AndroidLauncher under Robolectric, drawn through the stand-in display until the main menu shows
 * and takes the input.
 */
package stubs;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.zenverex.xiadan.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        StandInDisplay display = new StandInDisplay(launcher);
        // The start screen takes no input; the main menu does.
        assertTrue(display.framesUntil(() -> Gdx.input.getInputProcessor() != null, 30));
        System.out.println("The main menu shows.");
    }
}
