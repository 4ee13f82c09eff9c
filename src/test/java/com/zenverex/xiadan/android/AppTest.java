package com.zenverex.xiadan.android;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubs.StandInDisplay;

/**
 * Launches the app as a user does, through the stand-in display, and reaches into the screens
 * to see what they show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;
    protected StandInDisplay display;

    protected void launchToMainMenu() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        display = new StandInDisplay(launcher);
        assertTrue("main menu shows", display.framesUntil(() -> screen() instanceof MainScreen, 30));
    }

    /** The screen the game shows now. */
    protected Object screen() {
        return field(launcher.game, "currScreen");
    }

    /** Waits out a screen change and checks where it ends. */
    protected <T> T waitForScreen(Class<T> type) {
        assertTrue(type.getSimpleName() + " shows", display.framesUntil(() -> type.isInstance(screen()), 10));
        return type.cast(screen());
    }

    protected Stage stage() {
        return field(screen(), "stage");
    }

    /** AdGDT's layout, which holds the game view and the banner while it shows. */
    protected ViewGroup bannerLayout() {
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The layout's banner view, or null while it is off. */
    protected UnifiedBannerView banner() {
        ViewGroup layout = bannerLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof UnifiedBannerView) return (UnifiedBannerView) layout.getChildAt(i);
        }
        return null;
    }

    /** A tap at a point of the 1080x1920 stage, whose y grows upwards. */
    protected void tapStage(float x, float y) {
        display.tap(x, StandInDisplay.HEIGHT - y);
    }

    protected void tap(Actor actor) {
        tapStage(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    /** A field of the object, private ones and those of its superclasses too. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
