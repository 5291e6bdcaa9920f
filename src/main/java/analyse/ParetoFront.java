package analyse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import skeleton.Chromo;

import utility.Utility;

public class ParetoFront {

    /**
     * fromMidDir must end in a separator, since the file name is appended directly.
     */
    public static ArrayList<Chromo> readGeneration(
            String fromMidDir, String templateFile) throws IOException {
        ArrayList<Chromo> pop = Utility.fromMid(fromMidDir, templateFile);
        pop.addAll(Utility.readPopulation(fromMidDir + "oldPopulation.txt"));
        return pop;
    }

    // merge from to to
    // this function preserves the order of to
    public static void mergeTo(ArrayList<Chromo> from, ArrayList<Chromo> to) {
        // Candidates already in 'to' that match or beat cf block it, and only then are points cf
        // dominates removed.
        nextC:
        for (Chromo cf : from) {
            ArrayList<Integer> dominated = new ArrayList<Integer>();
            for (int i = 0; i < to.size(); i ++) {
                Chromo ct = to.get(i);
                if (ct.dominate(cf) > 0) {
                    continue nextC;
                } else if (ct.getProperty(0).numericalDiff(cf.getProperty(0))
                        == 0.0d && ct.getProperty(1).numericalDiff(
                        cf.getProperty(1)) == 0.0d) {
                    continue nextC;
                } else if (ct.dominate(cf) < 0) {
                    // Indices are stored highest first so removing each one does not shift those
                    // still to be removed.
                    dominated.add(0, i);
                }
            }
            for (Integer index : dominated) {
                to.remove(index.intValue());
            }
            to.add(cf);
        }
    }

    // this function reads all data from one experiment
    // the merging process followed the order of generation and the order of
    // the original pareto result
    // the order of 'from' is required to be the original population order
    public static void createPareto(String experimentDir) throws IOException {
        ArrayList<Chromo> pareto = new ArrayList<Chromo>();
        int generation = 1;
        // Generations are read from population1 upward and stop at the first missing number;
        // experimentDir must end in a separator.
        for (File generationDir = new File(experimentDir
                + "population" + generation); generationDir.isDirectory();
                generationDir = new File(experimentDir
                + "population" + generation)) {
            ArrayList<Chromo> pop = readGeneration(
                    generationDir.getAbsolutePath() + "/", experimentDir
                    + "template.txt");
            mergeTo(pop, pareto);
            generation ++;
        }
        Utility.savePopulation(pareto, experimentDir + "pareto.txt");
    }

    // this function reads an .all file and saves its pareto result
    // to pareto.txt in the same directory
    public static void combinePareto(String allFile) {
        ArrayList<Chromo> pareto = new ArrayList<Chromo>();
        ArrayList<Chromo> combined = Utility.readPopulation(allFile);
        mergeTo(combined, pareto);

        String paretoFile = "pareto.txt";
        // Only '/' is recognised as a separator; without one the result goes to the working
        // directory.
        int sep = allFile.lastIndexOf('/');
        if (sep >= 0) {
            paretoFile = allFile.substring(0, sep + 1) + paretoFile;
        }
        Utility.savePopulation(pareto, paretoFile);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("Please provide the path to the experiment "
                    + "data.");
            return;
        }
        File f = new File(args[0]);
        if (f.isDirectory()) {
            createPareto(args[0]);
        } else {
            combinePareto(args[0]);
        }
    }

}
