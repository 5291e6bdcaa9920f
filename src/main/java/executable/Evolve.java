/*
 * Produces the next generation of a multi-objective genetic algorithm. `main` reads the returned
 * chromosomes and the previous survivors, then ranks and trims them with `NSGAII.selection`. It
 * breeds offspring by tournament selection and uniform crossover, then mutates them against the
 * template. The two elite parents are kept unmutated. Every other parent that mutates moves into
 * the offspring list. Offspring are written for evaluation, and unchanged parents are saved as
 * `oldPopulation.txt` for the next round.
 */
package executable;

import algorithm.NSGAII;

import java.io.IOException;
import java.util.ArrayList;

import skeleton.Chromo;
import skeleton.Gene;
import skeleton.PropertyCorrect;
import skeleton.PropertyMemory;
import skeleton.PropertyTime;

import utility.Utility;

// this class contains the evolution operators

public class Evolve {

    public static final double DEFAULT_MUTATION_RATE = 0.01d;
    public static final double DEFAULT_CROSSOVER_RATE = 0.8d;
    public static final int DEFAULT_TOURNAMENT_SIZE = 2;
    public static final String DEFAULT_TO_MID_DIR = "populationNext/";

    // mutates each gene of vic against the matching template gene
    // returns whether any gene was mutated
    public static boolean mutate(Chromo vic, Chromo template, double rate) {
        boolean mutated = false;
        for (int i = 0; i < vic.size(); i ++) {
            Gene g = vic.get(i);
            Gene tempG = template.get(i);
            // The gene call comes first so that every gene gets its mutation chance; with `mutated
            // ||` first, short-circuiting would stop after the first mutation.
            mutated = mutate(g, tempG, rate) || mutated;
        }
        return mutated;
    }

    // here guarantees the maximum value after modification is the same as
    // before
    public static boolean mutate(Gene vic, Gene template, double rate) {
        if (Math.random() < rate) {
            // Draws from 0..op-1 and shifts values at or above the current op up by one, giving
            // 0..op minus the current value. For example, op 3 and current 1 map draws 0, 1, 2 to
            // 0, 2, 3.
            int newOp = (int) (Math.random() * template.op);
            if (newOp >= vic.op) {
                newOp ++;
            }
            // Zero is never stored and becomes -1, so in the example above the results are -1, 2
            // or 3.
            if (newOp == 0) {
                newOp = -1;
            }
            vic.op = newOp;
            return true;
        }

        return false;
    }

    // return the offsprings and leave the parents in pop
    // the offsprings could be added back to pop
    public static ArrayList<Chromo> crossover(ArrayList<Chromo> pop) {
        // For example, a population of 30 gives 24, so the loop runs for i = 0, 2, …, 22 and makes
        // 12 pairs and 24 offspring.
        int crossNum = (int) (pop.size() * DEFAULT_CROSSOVER_RATE);
        ArrayList<Chromo> parents = new ArrayList<Chromo>();
        ArrayList<Chromo> offsprings = new ArrayList<Chromo>();
        for (int i = 0; i < crossNum; i += 2) {
            if (pop.size() < 2) {
                break;
            }
            // Parents are removed as they are picked, so a pair never repeats a chromosome and no
            // chromosome is picked twice in one call.
            int selectIndex = tournament(pop.size(), DEFAULT_TOURNAMENT_SIZE);
            parents.add(pop.get(selectIndex));
            pop.remove(selectIndex);
            selectIndex = tournament(pop.size(), DEFAULT_TOURNAMENT_SIZE);
            parents.add(pop.get(selectIndex));
            pop.remove(selectIndex);
            // Index `i` and `i + 1` are this pair because each iteration appends exactly two
            // parents.
            Chromo child1 = parents.get(i).dup();
            Chromo child2 = parents.get(i + 1).dup();
            crossover(child1, child2);
            offsprings.add(child1);
            offsprings.add(child2);
        }
        // Parents are appended after the unpicked chromosomes, which changes the order of `pop`
        // from the ranked order.
        pop.addAll(parents);
        return offsprings;
    }

    // operate the same gene in both parents
    public static void crossover(Chromo ca, Chromo cb) {
        for (int i = 0; i < ca.size(); i ++) {
            // Uniform crossover: each gene position swaps with probability 0.5, so `cb` must be at
            // least as long as `ca`.
            if (Math.random() < 0.5d) {
                Gene g = ca.get(i);
                ca.set(i, cb.get(i));
                cb.set(i, g);
            }
        }
    }

    public static int tournament(int max, int size) {
        // Returns the smallest of `size` uniform draws, so lower indices win; on a best-first list
        // this favours better chromosomes.
        int select = (int) (Math.random() * max);
        for (int i = 1; i < size; i ++) {
            int j = (int) (Math.random() * max);
            if (j < select) {
                select = j;
            }
        }
        return select;
    }

    // args[0] - the path to the template file
    // args[1] - the path to the population directory containing population
    // data from the hosts
    // args[2] - the expected population size
    // args[3] - the directory to store the evolved population
    public static void main(String[] args) throws IOException {
        String templateFile = GenerateRandom.DEFAULT_TEMPLATE_PATH;
        String fromMidDir = GenerateRandom.MID_DIR_PATH;
        int populationSize = GenerateRandom.POPULATION_SIZE;
        String toMidDir = DEFAULT_TO_MID_DIR;
        if (args.length >= 4) {
            templateFile = args[0];
            fromMidDir = args[1];
            populationSize = Integer.parseInt(args[2]);
            toMidDir = args[3];
        }
        ArrayList<Chromo> pop = Utility.fromMid(fromMidDir, templateFile);
        pop.addAll(Utility.readPopulation(fromMidDir + "oldPopulation.txt"));
        Chromo template = Utility.readPopulation(templateFile).get(0);
        // The combined list is ranked best-first and cut to `populationSize`, which tournament
        // selection relies on.
        pop = NSGAII.selection(pop, populationSize);
        ArrayList<Chromo> offsprings = crossover(pop);

        for (Chromo ch : offsprings) {
            mutate(ch, template, DEFAULT_MUTATION_RATE);
        }

        // this is elitism
        int eliteTimeIndex = -1;
        int eliteMemoryIndex = -1;
        // The limits start at 1.0, so only time or memory values below 1.0 can mark an elite; if
        // no chromosome qualifies, both indices stay -1 and no parent is protected.
        double eliteTime = 1.0d;
        double eliteMemory = 1.0d;
        for (int i = 0; i < pop.size(); i ++) {
            Chromo ch = pop.get(i);
            PropertyTime pt = (PropertyTime) ch.getProperty(0);
            PropertyMemory pm = (PropertyMemory) ch.getProperty(1);
            PropertyCorrect pc = (PropertyCorrect) ch.getProperty(2);
            // Only chromosomes whose correctness value is zero can be elite.
            if (pc.getCorrect() != 0.0d) {
                continue;
            }
            if (pt.getTime() < eliteTime) {
                eliteTimeIndex = i;
                eliteTime = pt.getTime();
            }
            if (pm.getMemory() < eliteMemory) {
                eliteMemoryIndex = i;
                eliteMemory = pm.getMemory();
            }
        }

        // mutated non-elite parents are moved to the offsprings
        for (int i = pop.size() - 1; i >= 0; i --) {
            // The loop runs backwards, so removing index `i` shifts only already visited entries,
            // and the two elite indices stay valid.
            if (i == eliteTimeIndex || i == eliteMemoryIndex) {
                continue;
            }
            Chromo ch = pop.get(i);
            if (mutate(ch, template, DEFAULT_MUTATION_RATE)) {
                pop.remove(i);
                offsprings.add(ch);
            }
        }

        // Offspring go out for evaluation, while the surviving unchanged parents are saved to be
        // merged back in on the next run.
        Utility.toMid(offsprings, toMidDir);
        Utility.savePopulation(pop, toMidDir + "oldPopulation.txt");
    }

}
