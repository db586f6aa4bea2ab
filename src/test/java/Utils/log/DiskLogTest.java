/*
 * Logs through the static Logger into a CsvFormatByNumCycleStrategy with a 10-byte limit in a temp
 * folder, small enough that every line fills a file, and reads the files back. waitFor polls the
 * folder up to 100 times 50 ms until it holds the expected count, returning the sorted names it
 * last saw.
 */
package Utils.log;

import static org.junit.Assert.*;

import com.orhanobut.logger.Logger;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskLogTest {

    private static String[] waitFor(File dir, int count) throws InterruptedException {
        String[] names = new String[0];
        for (int i = 0; i < 100 && names.length != count; i++) {
            Thread.sleep(50);
            names = dir.list();
            if (names == null) names = new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    /** Lines land as CSV in numbered files; past the size the oldest is dropped and the rest renumbered. */
    @Test
    public void csvLinesRollOverAndCycle() throws Exception {
        File dir = Files.createTempDirectory("fs").toFile();
        CsvFormatByNumCycleStrategy strategy = CsvFormatByNumCycleStrategy.newBuilder()
                .folderPath(dir.getPath()).fileNameTag("fs_logs").maxBytes(10).build();
        // Logger's adapters are static, so they are cleared to leave the disk adapter as the only
        // writer.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new DiskLogAdapter(strategy));

        Logger.t("bt").e("first line");
        assertArrayEquals(new String[]{"fs_logs_1.csv"}, waitFor(dir, 1));
        String line = new String(Files.readAllBytes(new File(dir, "fs_logs_1.csv").toPath()), "UTF-8");
        // The line is timestamp, level, tag and message, separated by commas.
        assertTrue(line, line.matches("(?s)\\d{4}\\.\\d\\d\\.\\d\\d [0-9:.]+,ERROR,bt,.*first line.*"));

        Logger.e("second");
        assertArrayEquals(new String[]{"fs_logs_1.csv", "fs_logs_2.csv"}, waitFor(dir, 2));
        Logger.e("third");
        // Two files exist both before and after the third line, so waitFor would return at once;
        // the sleep gives the rollover time.
        Thread.sleep(300);
        // two files at most: the first is dropped, the second becomes _1, the new line goes to _2
        String[] names = waitFor(dir, 2);
        assertArrayEquals(new String[]{"fs_logs_1.csv", "fs_logs_2.csv"}, names);
        String first = new String(Files.readAllBytes(new File(dir, "fs_logs_1.csv").toPath()), "UTF-8");
        String second = new String(Files.readAllBytes(new File(dir, "fs_logs_2.csv").toPath()), "UTF-8");
        assertTrue(first, first.contains("second"));
        assertTrue(second, second.contains("third"));
    }
}
