/*
 * Keeps a list of Performance values in which none dominates another, and prints it to the console
 * or a file.
 */
package skeleton;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Pareto {
    private ArrayList<Performance> pareto;
    public Pareto() {
        pareto = new ArrayList<>();
    }
    public void add(Performance p) {
        // Entries with nonzero tests are ignored, and a new entry equal to or dominated by a kept
        // one is dropped.
        if(p.tests != 0) return;
        ArrayList<Integer> dominated = new ArrayList<>();
        for(int i = 0; i < pareto.size(); i++) {
            Performance iter = pareto.get(i);
            if(iter.dominate(p) > 0) {
                return;
            } else if(iter.dominate(p) < 0) {
                // Indices go in front so removal runs from highest to lowest and earlier indices
                // stay valid; intValue selects removal by position.
                dominated.add(0, i);
            }
        }
        for(Integer index : dominated) {
            pareto.remove(index.intValue());
        }
        pareto.add(p);
    }
    public void print() {
        for(Performance p: pareto) {
            System.out.println(p);
        }
    }
    public void print(String path) throws IOException {
        BufferedWriter bw = new BufferedWriter(new FileWriter(path));
        for(Performance p: pareto) {
            bw.write(p+"\n");
        }
        bw.close();
    }
}
