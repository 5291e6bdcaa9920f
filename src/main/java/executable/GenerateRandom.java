package executable;

import java.io.IOException;
import java.util.ArrayList;

import skeleton.Chromo;

import utility.Utility;

// the purpose of this class is to generate a set of random population
// so that others can do the evolution.

public class GenerateRandom {

    public static final String DEFAULT_TEMPLATE_PATH
            = "template.txt";
    public static final int POPULATION_SIZE = 30;
    public static final String MID_DIR_PATH = "population/";

    public static ArrayList<Chromo> generate(String templateFile, int size) {
        ArrayList<Chromo> pop = new ArrayList<Chromo>();
        Chromo template = Utility.readPopulation(templateFile).get(0);
        for (int i = 0; i < size; i ++) {
            // The copy must not share genes with template, since mutation changes op in place.
            Chromo ch = new Chromo(template);
            // Each gene mutates with chance 0.3, so some chromosomes may equal the template
            // exactly.
            Evolve.mutate(ch, template, 0.3d);
            pop.add(ch);
        }
        return pop;
    }

    // args[0] - the path the the template file
    // args[1] - population size
    // args[2] - the directory to save the population for evolution
    public static void main(String[] args) throws IOException {
        String templateFile = DEFAULT_TEMPLATE_PATH;
        int size = POPULATION_SIZE;
        String midDir = MID_DIR_PATH;
        if (args.length >= 3) {
            templateFile = args[0];
            size = Integer.parseInt(args[1]);
            midDir = args[2];
        }
        ArrayList<Chromo> pop = generate(templateFile, size);
        Utility.toMid(pop, midDir);
    }

}
