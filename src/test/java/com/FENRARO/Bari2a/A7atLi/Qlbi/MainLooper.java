/*
 * Alternates idling the paused main looper with 20 ms real sleeps, checking the condition after
 * each idle, and fails with an AssertionError once the wall-clock deadline passes. Each idle runs
 * only what is due, so work other threads post later is caught on a later round.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs Robolectric's paused main looper until work from other threads has made the condition true. */
public final class MainLooper {
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so it is tested at least once even with a timeout of 0.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            Thread.sleep(20);
        }
    }
}
