package Utils.log;

import static org.junit.Assert.*;

import Utils.log.clean.FileMaxTimeCleanStrategy;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanStrategyTest {
    @Test
    public void maxTimeRemovesOnlyOldFiles() throws Exception {
        File dir = Files.createTempDirectory("logs").toFile();
        File old = new File(dir, "old.csv"), fresh = new File(dir, "new.csv");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 10_000);
        new FileMaxTimeCleanStrategy(5_000).clean(dir, null, "_", ".csv");
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
