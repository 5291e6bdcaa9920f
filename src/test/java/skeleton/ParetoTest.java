/*
 * Adds six Performance values to a Pareto and checks that print writes only the passing,
 * non-dominated ones, as "time,memory" lines. The third argument of Performance is a failure
 * value, and 1 excludes a result.
 */
package skeleton;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParetoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keepsOnlyPassingNonDominatedResults() throws Exception {
        Pareto pareto = new Pareto();
        pareto.add(new Performance(0.6, 0.6, 0));
        pareto.add(new Performance(0.4, 0.9, 0));
        pareto.add(new Performance(0.65, 0.5, 0));
        // (0.1, 0.1) would dominate every other value, but its failure value of 1 keeps it out.
        pareto.add(new Performance(0.1, 0.1, 1));
        // (0.7, 0.7) is already dominated by (0.6, 0.6) when it is added, so it is never kept.
        pareto.add(new Performance(0.7, 0.7, 0));
        // removes the first and the third
        pareto.add(new Performance(0.5, 0.5, 0));
        File f = new File(tmp.getRoot(), "pareto.txt");

        pareto.print(f.getPath());

        // (0.4, 0.9) survives because its memory is lower than (0.5, 0.5)'s.
        assertEquals("0.4,0.9\n0.5,0.5\n", new String(Files.readAllBytes(f.toPath())));
    }

}
