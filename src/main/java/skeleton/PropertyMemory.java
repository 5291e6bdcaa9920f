/*
 * Memory property where lower is better; isBetterThan gives 1, 0 or -1, and numericalDiff gives
 * this value minus the other.
 */
package skeleton;

public class PropertyMemory extends Property {
    private double memory;
    public PropertyMemory(double m) {
        memory = m;
    }
    public boolean isConsidered() {
        return true;
    }
    public int isBetterThan(Property p) {
        // The cast throws ClassCastException if p is another kind of property.
        PropertyMemory pm = (PropertyMemory) p;
        if(memory < pm.memory) {
            return 1;
        } else if(memory == pm.memory) {
            return 0;
        } else {
            return -1;
        }
    }
    public void setMemory(double m) {
        memory = m;
    }
    public double getMemory() {
        return memory;
    }
    /**
     * Positive when this uses more memory, e.g. 5.0 against 3.0 gives 2.0.
     */
    public double numericalDiff(Property p) {
        PropertyMemory pm = (PropertyMemory) p;
        return this.memory - pm.memory;
    }
    public String stringInterp() {
        return memory + "";
    }
}
