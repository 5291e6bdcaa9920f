/*
 * Checks Chromo's text form, which is gene triples followed by a colon and then time, memory and a
 * failure value. The tests cover an unchanged round trip, the forcing of time and memory to 1.0E10
 * on a non-zero failure value, and dominate's 1, -1 or 0 result.
 */
package skeleton;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChromoTest {

    @Test
    public void lineReadIsWrittenBackTheSame() {
        String line = "1 2 3 2 5 -1 :0.5 0.7 0.0";
        assertEquals(line, new Chromo(line).toString());
    }

    @Test
    public void incorrectForcesTimeAndMemoryTo1e10() {
        // The non-zero failure value 2.0 replaces 0.5 and 0.7 with 1.0E10 and is itself kept.
        assertEquals("1 2 3 :1.0E10 1.0E10 2.0", new Chromo("1 2 3 :0.5 0.7 2.0").toString());
    }

    @Test
    public void dominateComparesTimeAndMemoryOnly() {
        Chromo a = new Chromo("1 1 1 :0.5 0.5 0.0");
        Chromo better = new Chromo("1 1 1 :0.4 0.5 0.0");
        Chromo mixed = new Chromo("1 1 1 :0.4 0.6 0.0");
        Chromo failing = new Chromo("1 1 1");
        failing.setProperties(0.5, 0.5, 1);
        // -1 means the argument dominates: better has the lower time and equal memory.
        assertEquals(-1, a.dominate(better));
        assertEquals(1, better.dominate(a));
        // Lower time but higher memory is a trade-off, so neither dominates.
        assertEquals(0, a.dominate(mixed));
        // The failing chromosome has a's time and memory, so the result is 0 and its failure value
        // plays no part.
        assertEquals(0, a.dominate(failing));
    }

}
