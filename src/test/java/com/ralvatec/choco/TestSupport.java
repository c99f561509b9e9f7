package com.ralvatec.choco;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

final class TestSupport {

    // Static singletons outlive a test's Application: drop them before each test.
    static void resetSingletons() throws ReflectiveOperationException {
        for (Class<?> singleton : new Class<?>[] {SharedPrefManager.class, VolleySingleton.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    // Stores the user as the sign-in screen, which is not part of this code, would.
    static void signIn(String name) {
        RuntimeEnvironment.getApplication().getSharedPreferences("chocosharedpref", Context.MODE_PRIVATE)
                .edit().putString("keyusername", name).commit();
    }

    // Volley and AsyncTask answers arrive on the main looper: idle it until done, for ten seconds at most.
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
