/*
 * Tests Evolve: main turns a measured population into the next generation, and mutate and
 * crossover are each checked on their own. main takes the template, the population folder, the
 * number to select and an output folder. It writes the selected parents to oldPopulation.txt and
 * each offspring to a numbered folder. The first test checks the total count, that the two elites
 * survive, and that the failing and dominated members are dropped.
 */
package executable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import skeleton.Chromo;
import skeleton.Gene;

public class EvolveTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nextGenerationKeepsElitesAndDropsIncorrect() throws Exception {
        File templateFile = tmp.newFile("template.txt");
        // The template has two genes, locations 1 and 2 of source 1, each with op up to 3.
        Files.write(templateFile.toPath(), "1 1 3 1 2 3 :1.0E10 1.0E10 -1.0\n".getBytes());
        String dir = tmp.getRoot() + "/population/";
        for (int i = 0; i < 6; i ++) {
            new File(dir + i).mkdirs();
            // Folder i gives location 1 the op i % 3 + 1, so members 1 and 2 get ops 2 and 3,
            // matching the elite lines below.
            Files.write(new File(dir + i + "/1.mid.txt").toPath(), ("1 " + (i % 3 + 1)).getBytes());
        }
        // 1 is the time elite, 2 the memory elite, 3 fails its tests, 4 is dominated by all
        Files.write(new File(dir + "newProperty.txt").toPath(), ("0 0.9 0.8 0\n1 0.7 0.95 0\n"
                + "2 0.95 0.6 0\n3 0.5 0.5 1\n4 1.1 1.2 0\n5 0.85 0.85 0\n").getBytes());
        String next = tmp.getRoot() + "/next/";

        // The "4" is the number of parents to select.
        Evolve.main(new String[] {templateFile.getPath(), dir, "4", next});

        List<String> parents = Files.readAllLines(new File(next + "oldPopulation.txt").toPath());
        int offsprings = 0;
        // Offspring folders are numbered from 0 with no gaps, so counting stops at the first
        // missing one.
        while (new File(next + offsprings).isDirectory()) {
            offsprings ++;
        }
        // 4 selected, (int) (4 * 0.8) = 3 gives two crossed pairs
        assertEquals(4 + 2 * 2, parents.size() + offsprings);
        // The elites keep their measured values, and location 2, absent from every mid file, reads
        // back as op -1.
        assertTrue(parents.contains("1 1 2 1 2 -1 :0.7 0.95 0.0"));
        assertTrue(parents.contains("1 1 3 1 2 -1 :0.95 0.6 0.0"));
        for (String p : parents) {
            // The failing member 3 would show as 1.0E10 1.0E10 1.0, and the dominated member 4 as
            // time 1.1, so neither may appear as a parent.
            assertFalse(p, p.endsWith(":1.0E10 1.0E10 1.0") || p.contains(":1.1 "));
        }
    }

    @Test
    public void mutateAtRateOneGivesAnotherOpWithinTemplate() {
        Gene template = new Gene(1, 1, 3);
        // Starting ops are -1, 1, 2 and 3; 0 is skipped because it is not an op the genes use.
        for (int old = -1; old <= 3; old ++) {
            if (old == 0) {
                continue;
            }
            for (int n = 0; n < 50; n ++) {
                Gene g = new Gene(1, 1, old);
                // At rate 1.0 mutate must report a change on every one of the 50 tries per
                // starting op.
                assertTrue(Evolve.mutate(g, template, 1.0d));
                assertNotEquals(old, g.op);
                // The new op must be -1 or lie between 1 and the template's 3.
                assertTrue("op " + g.op, g.op == -1 || (g.op >= 1 && g.op <= 3));
            }
        }
    }

    @Test
    public void crossoverGivesTwoOffspringsAPairAndPutsParentsBack() {
        ArrayList<Chromo> pop = new ArrayList<Chromo>();
        for (int i = 1; i <= 5; i ++) {
            // Five chromosomes, each with two genes that share op i.
            pop.add(new Chromo("1 1 " + i + " 1 2 " + i));
        }
        ArrayList<Chromo> before = new ArrayList<Chromo>(pop);

        ArrayList<Chromo> offsprings = Evolve.crossover(pop);

        // (int) (5 * 0.8) = 4 gives two pairs
        assertEquals(4, offsprings.size());
        // The parents taken for crossover are put back, so pop again holds the same five members.
        assertEquals(5, pop.size());
        assertTrue(pop.containsAll(before));
        for (Chromo child : offsprings) {
            for (Chromo parent : before) {
                // A child's first gene must be a new object, never a gene shared with a parent.
                assertNotSame(parent.get(0), child.get(0));
            }
        }
    }

}
