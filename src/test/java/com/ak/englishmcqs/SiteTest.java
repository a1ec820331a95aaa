package com.ak.englishmcqs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quizsite.QuizSite;

/**
 * Runs each test against the quiz-site stand-in; screens are pointed at it through their URL field.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
    /**
     * A fresh site for every test, stopped by stopSite, so no test sees another's server or port.
     */
    QuizSite site;

    @Before
    public void startSite() throws Exception {
        site = new QuizSite();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // Starts the screen with the intent, once pointAtSite has set its URL field.
    static <T extends Activity> T start(Class<T> screen, Intent intent, Consumer<T> pointAtSite) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Runs on the built activity before setup() calls onCreate, so the URL field is already
        // set when the screen first uses it.
        pointAtSite.accept(controller.get());
        return controller.setup().get();
    }

    // Lets the main looper run, network answers arriving, until done holds or 10 s have passed.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock 10 ms and also sleeps 10 ms, so network threads can
        // answer; 1000 rounds make the 10 s limit.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checked again so that a condition first met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
