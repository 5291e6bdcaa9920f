/*
 * Runs GenerateRandom.main with a template, a size of 20 and an output folder, then reads every
 * mid file it wrote. Folders 0 to 19 must exist and no folder 20. Each file is named by a source
 * number and holds "location op" lines; every location must appear in the template under that
 * source, and every op must lie between 1 and that gene's template op.
 */
package executable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import skeleton.Chromo;
import skeleton.Gene;

public class GenerateRandomTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesSizeFoldersOfTemplateLocations() throws Exception {
        // Three template genes: source 1 location 3 up to op 4, source 1 location 8 up to op 1,
        // and source 2 location 5 up to op 2.
        String templateLine = "1 3 4 1 8 1 2 5 2 :1.0E10 1.0E10 -1.0";
        File templateFile = tmp.newFile("template.txt");
        Files.write(templateFile.toPath(), (templateLine + "\n").getBytes());
        Chromo template = new Chromo(templateLine);
        String dir = tmp.getRoot() + "/population/";

        GenerateRandom.main(new String[] {templateFile.getPath(), "20", dir});

        assertTrue(new File(dir + 19).isDirectory());
        assertFalse(new File(dir + 20).exists());
        for (int i = 0; i < 20; i ++) {
            for (File f : new File(dir + i).listFiles()) {
                // Files are named "<source>.mid.txt", so the text before the first dot is the
                // source number.
                int src = Integer.parseInt(f.getName().substring(0, f.getName().indexOf('.')));
                for (String line : Files.readAllLines(f.toPath())) {
                    String[] spl = line.split(" ");
                    Gene max = null;
                    // A Chromo is iterated gene by gene, and the matching template gene gives the
                    // largest op allowed.
                    for (Gene g : template) {
                        if (g.src == src && g.loc == Integer.parseInt(spl[0])) {
                            max = g;
                        }
                    }
                    assertNotNull(f + ": " + line, max);
                    int op = Integer.parseInt(spl[1]);
                    // For example, a line for location 8 of source 1 may only carry op 1.
                    assertTrue(f + ": " + line, op >= 1 && op <= max.op);
                }
            }
        }
    }

}
