package com.pellaro;

import android.app.Activity;

import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric, its host here: the backend stand-in, then the manifest's launcher activity,
 * following each activity it starts. Prints the screen reached and its texts and writes a PNG of it to
 * target/screens/. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String host = AppHost.startBackend();
        System.out.println("backend stand-in at " + host);
        Activity screen = AppHost.start(SplashScreen.class, null);
        for (int i = 0; i < 10; i++) {
            AppHost.settle(4000);
            Activity next = AppHost.follow(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("screen reached: " + screen.getClass().getName());
        for (String t : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("  text: " + t);
        }
        File png = AppHost.screenshot(screen, screen.getClass().getSimpleName());
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
