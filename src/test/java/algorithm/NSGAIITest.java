/*
 * Checks NSGAII's non-dominated sorting and its selection on seven chromosomes whose time and
 * memory are fixed, lower being better going by the expected fronts. Points a, b, c and d make the
 * first front, e and f the second, and g alone the third. Selecting five of the seven must take
 * the whole first front and then cut the second front down to one member.
 */
package algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import skeleton.Chromo;

public class NSGAIITest {

    /**
     * The genes are a single "1 1 1" triple, and the part after the colon gives time, memory and a
     * 0.0 last field, so the given values are kept as they are.
     */
    private static Chromo chromo(double time, double memory) {
        return new Chromo("1 1 1 :" + time + " " + memory + " 0.0");
    }

    private final Chromo a = chromo(0.2, 0.8);
    private final Chromo b = chromo(0.4, 0.5);
    private final Chromo c = chromo(0.5, 0.4);
    private final Chromo d = chromo(0.8, 0.2);
    private final Chromo e = chromo(0.6, 0.9);
    private final Chromo f = chromo(0.9, 0.6);
    private final Chromo g = chromo(1.0, 1.0);
    /**
     * The list is not in front order, so a correct result can't simply follow the input order.
     */
    private final ArrayList<Chromo> pop = new ArrayList<Chromo>(Arrays.asList(g, e, b, d, f, a, c));

    @Test
    public void sortGivesFrontsInOrderBoundaryPointsFirst() {
        ArrayList<Point> points = new ArrayList<Point>();
        for (Chromo ch : pop) {
            points.add(new Point(ch));
        }

        // Each point wraps one chromosome, and chromo() gives back that same object, which lets
        // the identity checks below work.
        ArrayList<ArrayList<Point>> fronts = NSGAII.sort(points);

        assertEquals(3, fronts.size());
        assertEquals(4, fronts.get(0).size());
        assertEquals(2, fronts.get(1).size());
        // g at (1.0, 1.0) is worse on both values than every other point, for example f at (0.9,
        // 0.6), so it stands alone in the last front.
        assertTrue(fronts.get(2).get(0).chromo() == g);
        ArrayList<Chromo> first = new ArrayList<Chromo>();
        for (Point p : fronts.get(0)) {
            first.add(p.chromo());
        }
        // The extremes a (lowest time) and d (lowest memory) must lead the first front, in either
        // order, ahead of the inner points b and c.
        assertTrue(first.subList(0, 2).containsAll(Arrays.asList(a, d)));
        assertTrue(first.subList(2, 4).containsAll(Arrays.asList(b, c)));
        for (Point p : fronts.get(1)) {
            assertTrue(p.chromo() == e || p.chromo() == f);
        }
    }

    @Test
    public void selectionCutsTheLastFront() {
        // The four points of the first front fit whole into five places, so exactly one of e or f
        // fills the last place.
        ArrayList<Chromo> selected = NSGAII.selection(pop, 5);

        assertEquals(5, selected.size());
        assertTrue(selected.subList(0, 4).containsAll(Arrays.asList(a, b, c, d)));
        assertTrue(selected.get(4) == e || selected.get(4) == f);
        // Selection must leave the input list at its seven members.
        assertEquals(7, pop.size());
    }

}
