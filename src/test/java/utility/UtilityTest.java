/*
 * Round-trips chromosomes through Utility. toMid writes each one as a numbered folder of
 * per-source mid files, and fromMid rebuilds them from those folders, newProperty.txt and the
 * template. A first write of four members followed by a write of two must leave no trace of
 * folders 2 and 3.
 */
package utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import skeleton.Chromo;

public class UtilityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void toMidThenFromMidGivesSameGenesWithoutStaleMembers() throws Exception {
        String templateFile = tmp.getRoot() + "/template.txt";
        Files.write(new File(templateFile).toPath(),
                "1 1 3 1 2 3 2 1 3 :1.0E10 1.0E10 -1.0\n".getBytes());
        String dir = tmp.getRoot() + "/population/";
        ArrayList<Chromo> old = new ArrayList<Chromo>();
        for (int i = 0; i < 4; i ++) {
            old.add(new Chromo("1 1 1 1 2 2 2 1 3"));
        }
        Utility.toMid(old, dir);
        ArrayList<Chromo> pop = new ArrayList<Chromo>();
        // Genes with op -1 get no mid line, so this member writes only "1 2" for source 1 and no
        // file at all for source 2.
        pop.add(new Chromo("1 1 2 1 2 -1 2 1 -1"));
        pop.add(new Chromo("1 1 -1 1 2 3 2 1 1"));

        Utility.toMid(pop, dir);
        // Only member 1 is given measurements; member 0 keeps the template's 1.0E10 1.0E10 -1.0.
        Files.write(new File(dir + "newProperty.txt").toPath(), "1 0.5 0.6 0\n".getBytes());
        ArrayList<Chromo> read = Utility.fromMid(dir, templateFile);

        // Folders 2 and 3 from the earlier four-member write are gone, and no extra files remain.
        assertArrayEquals(new String[] {"0", "1", "newProperty.txt"}, sorted(new File(dir)));
        assertArrayEquals(new String[] {"1.mid.txt"}, sorted(new File(dir + 0)));
        // A mid line is "location op", written with no trailing newline.
        assertEquals("1 2", new String(Files.readAllBytes(new File(dir + "0/1.mid.txt").toPath())));
        assertEquals(2, read.size());
        assertEquals("1 1 2 1 2 -1 2 1 -1 :1.0E10 1.0E10 -1.0", read.get(0).toString());
        // The row's failure field 0 reads back as 0.0.
        assertEquals("1 1 -1 1 2 3 2 1 1 :0.5 0.6 0.0", read.get(1).toString());
    }

    /**
     * File.list returns names in no set order, so they are sorted before comparing.
     */
    private static String[] sorted(File dir) {
        String[] names = dir.list();
        Arrays.sort(names);
        return names;
    }

}
