/*
 * Holds a candidate as a list of genes plus three properties in fixed order: time, memory,
 * correctness. It is built with defaults, parsed from its own toString text, or copied from a
 * template with all ops reset to -1, then filled by setGene and setProperties. Positions 0 to 2
 * must keep that order, since setProperties and toString cast by position and dominate pairs
 * properties by index.
 */
package skeleton;

import java.util.ArrayList;

// The chromosome used for changes, with information on all mutatable genes.
public class Chromo extends ArrayList<Gene> {
    private static final long serialVersionUID = 1111L;
    ArrayList<Property> properties;
    
    public Chromo() {
        properties = new ArrayList<>();
        // A very large time and memory make an unmeasured chromosome lose to any chromosome
        // measured below 1e10.
        properties.add(new PropertyTime(1e10));
        properties.add(new PropertyMemory(1e10));
        //corresponding property that is always not considered.
        properties.add(new PropertyCorrect(-1));
    }
    /**
     * Parses the toString form, e.g. "1 4 0 2 7 -1 :0.5 0.8 0.0" gives genes (1,4,0) and (2,7,-1)
     * with time 0.5, memory 0.8 and correctness 0.
     */
    public Chromo(String s) { 
        properties = new ArrayList<>();
        if(s.indexOf(":") >= 0) {
            String sop = s.substring(s.indexOf(":") + 1);
            s = s.substring(0, s.indexOf(":"));
            String[] spl = sop.split(" ");
            PropertyTime pt = new PropertyTime(Double.parseDouble(spl[0]));
            properties.add(pt);
            PropertyMemory pm = new PropertyMemory(Double.parseDouble(spl[1]));
            properties.add(pm);
            PropertyCorrect pc = new PropertyCorrect(Double.parseDouble(spl[2]));
            properties.add(pc);
            // A nonzero correctness forces time and memory to 1e10 whatever was stored, so a
            // failing chromosome never wins on them.
            if(pc.getCorrect()!= 0) {
                pt.setTime(1e10);
                pm.setMemory(1e10);
            }
        } else {
            properties.add(new PropertyTime(1e10));
            properties.add(new PropertyMemory(1e10));
            properties.add(new PropertyCorrect(-1));
        }
        String[] spl = s.split(" ");
        int index = 0;
        // Genes are read three numbers at a time, and a trailing group of fewer than three is
        // dropped.
        while(spl.length-index >= 3) {
            add(new Gene(Integer.parseInt(spl[index]), Integer.parseInt(spl[index+1]), Integer.parseInt(spl[index+2])));
            index += 3;
        }
    }
    //Copy only the gene parts of the template, and initialize every other field
    public Chromo(Chromo template) {
        for(Gene g : template) {
            add(new Gene(g.src, g.loc, -1));
        }
        properties = new ArrayList<>();
        properties.add(new PropertyTime(1e10));
        properties.add(new PropertyMemory(1e10));
        //corresponding property that is always not considered.
        properties.add(new PropertyCorrect(-1));
    }
    /**
     * Only the first gene matching both src and loc is updated, and nothing changes when none
     * matches.
     */
    public void setGene(int src, int loc, int op) {
        for(Gene g : this) {
            if(g.src == src && g.loc == loc) {
                g.op = op;
                break;
            }
        }
    }
    public void setProperties(double a, double b, double c) {
        PropertyTime pt = (PropertyTime) properties.get(0);
        pt.setTime(a);
        PropertyMemory pm = (PropertyMemory) properties.get(1);
        pm.setMemory(b);
        PropertyCorrect pc = (PropertyCorrect) properties.get(2);
        pc.setCorrect(c);
    }
    public void setProperty(int index, Property p) {
        properties.set(index, p);
    }
    public int getPropertyNum() {
        return properties.size();
    }
    public Property getProperty(int index) {
        return properties.get(index);
    }
    
    /**
     * Returns 1 when this is better on some considered property and worse on none, -1 for the
     * reverse, and 0 otherwise; e.g. lower time but higher memory gives 0.
     */
    public int dominate(Chromo cand) {
        int better = 0;
        int worse = 0;
        for(int i = 0; i < properties.size(); i++) {
            Property p = properties.get(i);
            if(p.isConsidered()) {
                Property pCand = cand.properties.get(i);
                int isBetter = p.isBetterThan(pCand);
                switch(isBetter) {
                    case -1: {
                        worse++;
                        break;
                    }
                    case 0: break;
                    case 1: { better++; break; }
                }
                //early breaking condition
                if((better > 0) && (worse > 0)) return 0;
            }
        }
        if(better > 0) return 1;
        else if(worse > 0) return -1;
        return 0;
    }
    
    /**
     * The copy gets fresh gene objects with the same ops but default properties, not this
     * chromosome's measurements.
     */
    public Chromo dup() {
        Chromo dup = new Chromo();
        for(Gene g : this) {
            dup.add(new Gene(g.src, g.loc, g.op));
        }
        return dup;
    }
    
    /**
     * Genes come out as space-separated triples, then ':' and time, memory and correctness, which
     * the String constructor reads back.
     */
    public String toString() {
        String ret = "";
        for(Gene g : this) {
            ret += g.toString() + " ";
        }
        ret += ":";
        PropertyTime pt = (PropertyTime) properties.get(0);
        ret += pt.getTime() + " ";
        PropertyMemory pm = (PropertyMemory) properties.get(1);
        ret += pm.getMemory() + " ";
        PropertyCorrect pc = (PropertyCorrect) properties.get(2);
        ret += pc.getCorrect();
        return ret;
    }
}
