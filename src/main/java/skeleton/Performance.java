/*
 * Pairs a time and memory cost, lower being better, with a tests count that dominate does not
 * compare.
 */
package skeleton;

public class Performance {
    public double time;
    public double memory;
    public double tests;
    public Performance(double t, double m, double c) {
        time = t;
        memory = m;
        tests = c;
    }
    //1 for dominate or same, -1 for less, and 0 for unrelated
    public int dominate(Performance p) {
        // Equal pairs return 1, so p counts as dominated by an identical entry.
        if(p.time >= time && p.memory >= memory)
            return 1;
        else if(p.time <= time && p.memory <= memory)
            if(p.time < time || p.memory < memory)
                return -1;
        return 0;
    }
    public String toString() {
        return time + "," + memory;
    }
}
