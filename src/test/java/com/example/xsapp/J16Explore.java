package com.example.xsapp;

import app.AppStart;
import java.net.URI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class J16Explore {
    @Test
    public void run() throws Exception {
        SosJobTest.loggedIn("13800000000");
        for (String s : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("script")))) {
            s = s.trim();
            if (s.isEmpty() || s.startsWith("#")) continue;
            if (s.equals("relaunch")) { AppStart.launch(); continue; }
            AppStart.step(s);
        }
    }
}
