package com.example.xsapp.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every binding inflates its layout: the layout holds each view, of the right type, that bind() looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflates() throws Exception {
        // Inflated under AppTheme so that theme attributes in the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.qxwz.xsapp.R.style.AppTheme));
        // the sources list every binding, also those whose class is still left out of the build
        File dir = new File("src/main/java/com/example/xsapp/databinding");
        List<String> failed = new ArrayList<>();
        int n = 0;
        // The path is relative, so the test must run from the module root.
        for (String f : dir.list()) {
            if (!f.endsWith("Binding.java")) continue;
            n++;
            try {
                Class.forName("com.example.xsapp.databinding." + f.replace(".java", ""))
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (Throwable e) {
                // Reflection wraps the failure, often around an InflateException; the innermost
                // cause names the real problem.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                failed.add(f + ": " + c);
            }
        }
        // Fails below 143 bindings, so a wrong directory can't pass with nothing checked.
        assertTrue("bindings found: " + n, n >= 143);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
