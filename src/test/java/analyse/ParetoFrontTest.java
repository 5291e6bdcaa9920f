/*
 * Runs ParetoFront.main on an experiment folder and on a single .all file and compares the
 * pareto.txt it writes beside the input. In folder mode each population folder pairs its numbered
 * gene folders with the index, time, memory and failure rows of newProperty.txt, fills the genes
 * out from the template, and also counts its oldPopulation.txt lines. Population 1's first member
 * (0.6, 0.6) falls to (0.55, 0.55), and its second member equals the old line "1 1 2 :0.5 0.9
 * 0.0", which appears once.
 */
package analyse;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParetoFrontTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parent folders are made first so nested paths such as exp/population1/0 can be written
     * directly.
     */
    private void write(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), path).toPath()));
    }

    @Test
    public void experimentFolderGivesParetoOfAllGenerations() throws Exception {
        // The template holds one gene, source 1 location 1 with op up to 3, plus its placeholder
        // values.
        write("exp/template.txt", "1 1 3 :1.0E10 1.0E10 -1.0\n");
        write("exp/population1/0/1.mid.txt", "1 1");
        write("exp/population1/1/1.mid.txt", "1 2");
        write("exp/population1/newProperty.txt", "0 0.6 0.6 0\n1 0.5 0.9 0\n");
        write("exp/population2/0/1.mid.txt", "1 3");
        // Folder 1 holds no mid file, so its gene reads back with op -1, as the third expected
        // line shows.
        new File(tmp.getRoot(), "exp/population2/1").mkdirs();
        write("exp/population2/newProperty.txt", "0 0.9 0.5 0\n1 0.55 0.55 0\n");
        write("exp/population2/oldPopulation.txt", "1 1 2 :0.5 0.9 0.0\n");

        // A path ending in a slash is taken as an experiment folder, and the result goes to
        // exp/pareto.txt.
        ParetoFront.main(new String[] {tmp.getRoot() + "/exp/"});

        assertEquals("1 1 2 :0.5 0.9 0.0\n1 1 3 :0.9 0.5 0.0\n1 1 -1 :0.55 0.55 0.0\n",
                read("exp/pareto.txt"));
    }

    @Test
    public void allFileGivesParetoWithoutDuplicatesOrDominated() throws Exception {
        // 0.7 0.7 is removed by 0.6 0.6, whose twin is not added again, and one that fails its
        // tests never counts
        write("run/x.all", String.join("\n", Arrays.asList("1 1 1 :0.7 0.7 0.0",
                "1 1 2 :0.5 0.9 0.0", "1 1 3 :0.6 0.6 0.0", "1 1 1 :0.6 0.6 0.0",
                "1 1 2 :0.1 0.1 1.0", "")));

        // For a file path, pareto.txt is written into the file's own folder, run/.
        ParetoFront.main(new String[] {tmp.getRoot() + "/run/x.all"});

        // Here the surviving lines keep their input order.
        assertEquals("1 1 2 :0.5 0.9 0.0\n1 1 3 :0.6 0.6 0.0\n", read("run/pareto.txt"));
    }

}
