/*
 * Saves and loads populations of chromosomes as text, and converts them to and from a directory
 * with one subdirectory per chromosome and one file per gene source. toMid writes each
 * chromosome's genes with nonnegative ops; fromMid rebuilds chromosomes from a template whose ops
 * all start at -1, then applies properties from newProperty.txt. Paths are joined by plain string
 * concatenation, so midDir must end with a separator. main scans a series of such directories and
 * prints the best correct time and memory in each.
 */
package utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import skeleton.Chromo;
import skeleton.Gene;
import skeleton.PropertyCorrect;
import skeleton.PropertyMemory;
import skeleton.PropertyTime;

public class Utility {
    /**
     * One chromosome per line in Chromo.toString form; an IOException is printed and not rethrown.
     */
    public static void savePopulation(ArrayList<Chromo> pop, String filename) {
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
            for(Chromo ch : pop)
                bw.write(ch+"\n");
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Blank lines are skipped, and on an IOException the chromosomes read so far are returned, so
     * a missing file gives an empty list.
     */
    public static ArrayList<Chromo> readPopulation(String filename) {
        ArrayList<Chromo> pop = new ArrayList<>();
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(filename));
            String line;
            while((line = br.readLine()) != null) {
                if(line.isEmpty()) continue;
                pop.add(new Chromo(line));
            }
            br.close();
        } catch (IOException e) {
            return pop;
        }
        return pop;
    }
    
    public static void toMid(ArrayList<Chromo> pop, String midDir) throws IOException {
        File d = new File(midDir);
        // an existing directory is removed with all it holds
        if(d.isDirectory()) System.out.println(delete(d));
        d.mkdirs();
        for(int i = 0; i < pop.size(); i++) {
            Chromo ch = pop.get(i);
            new File(midDir+i).mkdirs();
            //maximum source, writing file one by one
            int srcMax = 0;
            for(Gene g : ch) {
                if(g.src > srcMax) srcMax = g.src;
            }
            // Sources below 1 are never written; e.g. genes (2,5,0), (2,7,3), (1,4,-1) give
            // 2.mid.txt holding "5 0" and "7 3" and no 1.mid.txt, since negative ops are left out.
            for(int j = 1; j <= srcMax; j++) {
                BufferedWriter bw = null;
                for(Gene g : ch) {
                    if(g.src == j && g.op >= 0) {
                        // The file is opened only at the first gene written, so a source with none
                        // gets no file.
                        if(bw == null) {
                            bw = new BufferedWriter(new FileWriter(midDir+i+"/"+j+".mid.txt"));
                            bw.write(g.loc + " " + g.op);
                        } else {
                            bw.write("\n" + g.loc + " " +g.op);
                        }
                    }
                }
                if(bw != null) bw.close();
            }
        }
    }
    // removes a file, or a directory with all it holds
    private static boolean delete(File f) {
        if(f.isDirectory()) {
            for(File c : f.listFiles()) delete(c);
        }
        return f.delete();
    }
    public static ArrayList<Chromo> fromMid(String midDir, String templateFile) throws IOException {
        ArrayList<Chromo> pop = new ArrayList<>();
        File d = new File(midDir);
        if(!d.isDirectory()) return pop;
        // Only the first chromosome of the template file is used, and an empty file makes get(0)
        // throw.
        Chromo template = readPopulation(templateFile).get(0);
        int mutIndex = 0;
        File mut;
        // Subdirectories are read as 0, 1, 2 and so on up to the first missing number, so list
        // position matches directory number.
        while((mut = new File(midDir+mutIndex)).isDirectory()) {
            Chromo ch = new Chromo(template);
            for(File s : mut.listFiles()) {
                if(!s.getName().endsWith("mid.txt")) continue;
                // The source number is the file name up to its first dot, e.g. 12.mid.txt gives
                // 12.
                int gSrc = Integer.parseInt(s.getName().substring(0, s.getName().indexOf(".")));
                BufferedReader br = new BufferedReader(new FileReader(s));
                String line;
                while((line = br.readLine()) != null) {
                    if(line.isEmpty()) continue;
                    String[] spl = line.split(" ");
                    int gLoc = Integer.parseInt(spl[0]);
                    int gOp = Integer.parseInt(spl[1]);
                    // Pairs absent from the template are ignored, since setGene only updates
                    // existing genes.
                    ch.setGene(gSrc, gLoc, gOp);
                }
                br.close();
            }
            pop.add(ch);
            mutIndex++;
        }
        mut = new File(midDir+"newProperty.txt");
        if(!mut.exists()) return pop;
        BufferedReader br = new BufferedReader(new FileReader(mut));
        String line;
        while((line = br.readLine()) != null) {
            if(line.isEmpty())  continue;
            String[] spl = line.split(" ");
            // Each line holds index, time, memory and correctness, and the index must refer to a
            // chromosome rebuilt above.
            mutIndex = Integer.parseInt(spl[0]);
            double time = Double.parseDouble(spl[1]);
            double memory = Double.parseDouble(spl[2]);
            double correct = Double.parseDouble(spl[3]);
            if(correct != 0) {
                time = 1e10;
                memory = 1e10;
            }
            pop.get(mutIndex).setProperties(time, memory, correct);
        }
        br.close();
        return pop;
    }
    
    public static void main(String[] args) throws NumberFormatException, IOException {
        for(int i = 0; i <= 300; i++) {
            String fromMid = "/home/localadmin/programs/HOMI/Experiments/data/chamber151120T.50.300/population"+i+"/";
            ArrayList<Chromo> pop = fromMid(fromMid, "/home/localadmin/programs/HOMI/Experiments/data/sensitivity151120T/template.txt");
            pop.addAll(readPopulation(fromMid+"oldPopulation.txt"));
            // Bests start at 1.0, so only values below 1.0 are reported and 1.0 is printed when
            // none is lower.
            double bestTime = 1.0;
            double bestMemory = 1.0;
            for(Chromo ch : pop) {
                PropertyTime pt = (PropertyTime) ch.getProperty(0);
                PropertyMemory pm = (PropertyMemory) ch.getProperty(1);
                PropertyCorrect pc = (PropertyCorrect) ch.getProperty(2);
                if(pc.getCorrect() != 0) continue;
                if(pt.getTime() < bestTime) bestTime = pt.getTime();
                if(pm.getMemory() < bestMemory) bestMemory = pm.getMemory();
            }
            System.out.println(bestTime + "," + bestMemory);
        }
    }
}
