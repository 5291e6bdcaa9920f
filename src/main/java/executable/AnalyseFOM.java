/*
 * Ranks program locations by the sensitivity data and writes the most sensitive ones as a template
 * chromosome. `analyse` reads one record per line into single-gene Chromos, then merges records
 * that share a location, keeping the best value of each considered property. It ranks the merged
 * entries with `NSGAII.selection` and keeps the top `SENSITIVE_RATIO` of them. It sorts their
 * genes by `src` and `loc` and saves them as a one-chromosome population. `print` is a helper that
 * dumps a list to standard output.
 */
package executable;

import algorithm.NSGAII;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import skeleton.Chromo;
import skeleton.Gene;

import utility.Utility;

public class AnalyseFOM {

    /**
     * Fraction of the ranked, merged locations kept in the template; the count is truncated toward
     * zero.
     */
    public static final double SENSITIVE_RATIO = 0.10d;
    // the default path to the sensitivity data file
    public static final String DEFAULT_SENSITIVITY_FILE
            = "sensitivity.txt";

    public static void analyse(
            String senFile, String templateFile) throws IOException {
        File f = new File(senFile);
        BufferedReader br = new BufferedReader(new FileReader(f));
        String line;
        // combine all the FOM genes modified in different properties
        // together in one Chromo.
        // correct is not considered here
        // note that the order of the Chromos should be the same as the
        // order of FOMs
        ArrayList<Chromo> FOMs = new ArrayList<Chromo>();
        try {
            while ((line = br.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] spl = line.split(" ");
                // Only records whose last field is exactly zero are kept; the last field is also
                // the third property set below.
                if (Double.parseDouble(spl[spl.length - 1]) != 0.0d) {
                    continue;
                }
                Chromo ch = new Chromo();
                // The first three fields build the gene and the last three fields become the
                // properties, so any fields in between are ignored.
                ch.add(new Gene(Integer.parseInt(spl[0]),
                        Integer.parseInt(spl[1]), Integer.parseInt(spl[2])));
                ch.setProperties(Double.parseDouble(spl[spl.length - 3]),
                        Double.parseDouble(spl[spl.length - 2]),
                        Double.parseDouble(spl[spl.length - 1]));
                FOMs.add(ch);
            }
        } finally {
            br.close();
        }

        ArrayList<Chromo> combined = new ArrayList<Chromo>();
        for (int i = 0; i < FOMs.size(); i ++) {
            Chromo ch = FOMs.get(i);
            int j;
            // Linear search of the merged list, so merging costs O(n^2) in the number of records;
            // the first record seen for a location becomes the merged entry.
            for (j = 0; j < combined.size(); j ++) {
                if (combined.get(j).get(0).isSameLocation(ch.get(0))) {
                    // sameLoc is the object in the list, so it is
                    // modified in place
                    Chromo sameLoc = combined.get(j);
                    for (int k = 0; k < ch.getPropertyNum(); k ++) {
                        // Only considered properties are merged, and a value replaces the stored
                        // one only when it is strictly better, so ties keep the earlier record's
                        // value.
                        if (ch.getProperty(k).isConsidered() && ch.getProperty(k)
                                .isBetterThan(sameLoc.getProperty(k)) > 0) {
                            sameLoc.setProperty(k, ch.getProperty(k));
                        }
                    }
                    sameLoc.get(0).setMaxOp(ch.get(0).op);
                    break;
                }
            }
            // `j` reaches `combined.size()` only when the loop ended without a break, which means
            // no merged entry has this location yet.
            if (j == combined.size()) {
                combined.add(ch);
            }
        }

        // A negative size returns every chromosome, front by front, each front ordered by
        // decreasing crowd distance, so the list becomes a best-first ranking.
        combined = NSGAII.selection(combined, -1);

        // For example, 25 merged locations give (int) 2.5 = 2; fewer than 10 give 0, and the saved
        // template is then empty.
        int size = (int) (combined.size() * SENSITIVE_RATIO);
        System.out.println("Saving top " + size + " ("
                + SENSITIVE_RATIO * 100 + "% of " + combined.size()
                + ") sensitive locations.");

        Chromo template = new Chromo();
        for (Chromo ch : combined) {
            // The count is checked before each add, so exactly `size` genes are taken from the
            // head of the ranking.
            if (size > 0) {
                size --;
            } else {
                break;
            }
            template.add(ch.get(0));
        }
        // sort the locations by source and location
        // select sort. O(n^2) cost
        for (int i = 0; i < template.size() - 1; i ++) {
            Gene min = template.get(i);
            int minIndex = i;
            for (int j = i + 1; j < template.size(); j ++) {
                Gene cand = template.get(j);
                // Selection sort ordering by `src`, then by `loc`; genes equal on both keep no
                // guaranteed relative order, because swaps can move them.
                if (cand.src < min.src
                        || (cand.src == min.src && cand.loc < min.loc)) {
                    min = cand;
                    minIndex = j;
                }
            }
            if (minIndex != i) {
                template.set(minIndex, template.get(i));
                template.set(i, min);
            }
        }
        // The template is wrapped in a list because `savePopulation` writes populations; readers
        // take element 0 as the template.
        combined = new ArrayList<Chromo>();
        combined.add(template);
        Utility.savePopulation(combined, templateFile);
    }

    public static void print(ArrayList<Chromo> list) {
        for (Chromo ch : list) {
            // Assumes each Chromo has at least one gene and at least three properties.
            System.out.println(ch.get(0) + " "
                    + ch.getProperty(0).stringInterp() + " "
                    + ch.getProperty(1).stringInterp() + " "
                    + ch.getProperty(2).stringInterp());
        }
        System.out.println();
    }

    // args[0] - sensitivity data file
    // args[1] - output template file
    public static void main(String[] args) throws IOException {
        String sensitivityFile = DEFAULT_SENSITIVITY_FILE;
        String templateFile = GenerateRandom.DEFAULT_TEMPLATE_PATH;
        // Both paths must be given together; with fewer than two arguments both defaults are used
        // and any single argument is ignored.
        if (args.length >= 2) {
            sensitivityFile = args[0];
            templateFile = args[1];
        }
        analyse(sensitivityFile, templateFile);
    }

}
