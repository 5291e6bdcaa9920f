/*
 * Feeds AnalyseFOM a sensitivity file of 20 locations and checks that the template it writes holds
 * one line made of the best tenth of them. Each sensitivity row gives source, location, op, time,
 * memory and failure, and rows for the same location are merged into a single gene.
 */
package executable;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnalyseFOMTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void templateHoldsTopTenPercentMergedAndSorted() throws Exception {
        // 20 locations: (2 7) merged from two lines beats all, (1 30) beats the 18 others,
        // and (1 40) would beat both but fails its tests
        String sens = "2 7 2 0.1 0.95 0\n\n2 7 5 0.95 0.1 0\n1 30 1 0.3 0.3 0\n"
                + "1 40 3 0.01 0.01 1\n";
        // Eighteen filler locations at (0.9, 0.9) bring the count to 20, and a tenth of 20 is two
        // genes.
        for (int loc = 1; loc <= 18; loc ++) {
            sens += "1 " + loc + " 1 0.9 0.9 0\n";
        }
        // The template file is not created in advance; main writes it at the given path.
        File sensFile = tmp.newFile("sensitivity.txt");
        Files.write(sensFile.toPath(), sens.getBytes());
        String templateFile = tmp.getRoot() + "/template.txt";

        AnalyseFOM.main(new String[] {sensFile.getPath(), templateFile});

        List<String> lines = Files.readAllLines(new File(templateFile).toPath());
        assertEquals(1, lines.size());
        // Only the genes before the colon are compared; the merged (2 7) gene carries op 5, the
        // larger of its two rows, and comes after (1 30).
        assertEquals("1 30 1 2 7 5 ", lines.get(0).substring(0, lines.get(0).indexOf(':')));
    }

}
