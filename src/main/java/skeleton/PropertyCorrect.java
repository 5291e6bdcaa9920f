/*
 * Stores a correctness value that is never considered and always compares equal, so it never
 * changes the outcome of a dominance check.
 */
package skeleton;

public class PropertyCorrect extends Property {
    private double correct;
    public PropertyCorrect(double c) {
        correct = c;
    }
    public boolean isConsidered() {
        return false;
    }
    //always return same
    public int isBetterThan(Property p) {
        return 0;
    }
    public void setCorrect(double c) {
        correct = c;
    }
    public double getCorrect() {
        return correct;
    }
    //always return zero
    public double numericalDiff(Property p) {
        return 0;
    }
    public String stringInterp() {
        return correct + "";
    }
}
