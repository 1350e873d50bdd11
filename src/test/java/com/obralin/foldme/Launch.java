/*
 * Drives the game's Java side the way the engine would. It builds and fully starts MainActivity
 * under Robolectric, takes the registered instance, and invokes each entry of the "calls" property
 * by reflection. After each call it drains the main looper, then prints any new toast, started
 * intent or changed vibration pattern.
 */
package com.obralin.foldme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start: launches MainActivity as Android does, then plays the game's part. Each call of
 * -Dcalls ("Name" or "Name:argument", space-separated) is made by name on getActivityInstance(),
 * and what a player would see after it is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Routes Android log lines to standard output, so ad, analytics and UnitySendMessage logs
        // appear between the printed results.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        Object game = MainActivity.getActivityInstance();
        MainActivity activity = (MainActivity) game;
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        // An unset or blank property splits to a single empty string, which the check below skips;
        // for example, "ShowRewardedVideo DoVibrate:3" makes two calls.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps later colons in the argument, so "A:b:c" calls A with "b:c".
            String[] nameAndArgument = call.split(":", 2);
            // Both snapshots are compared by reference below, so only a newly shown toast or a
            // newly stored pattern is reported.
            Toast toastBefore = ShadowToast.getLatestToast();
            long[] patternBefore = vibrator.getPattern();
            System.out.println("> " + call);
            invoke(game, nameAndArgument[0], nameAndArgument.length > 1 ? nameAndArgument[1] : null);
            // Runs posted tasks, such as ad loads that finish on the next looper turn, before the
            // effects are read.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != toastBefore) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // getNextStartedActivity consumes the intent, so each started activity is printed
            // once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started.getAction() + " " + started.getDataString());
            }
            if (vibrator.getPattern() != patternBefore) {
                System.out.println("vibration: pattern " + Arrays.toString(vibrator.getPattern())
                        + ", repeat " + vibrator.getRepeat());
            }
        }
    }

    /**
     * Takes the first public method, inherited ones included, with a matching name and a parameter
     * count of 0 or 1. An int parameter gets Integer.parseInt, which throws on non-numeric text;
     * any other parameter type gets the raw string.
     */
    private static void invoke(Object game, String name, String argument) throws Exception {
        for (Method method : game.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == (argument == null ? 0 : 1)) {
                if (argument == null) {
                    method.invoke(game);
                } else if (method.getParameterTypes()[0] == int.class) {
                    method.invoke(game, Integer.parseInt(argument));
                } else {
                    method.invoke(game, argument);
                }
                return;
            }
        }
        // An unknown name ends the run, and later calls are not made.
        throw new NoSuchMethodException(name);
    }
}
