/*
 * Time property where lower is better; isBetterThan gives 1, 0 or -1, and numericalDiff gives this
 * value minus the other.
 */
package skeleton;

public class PropertyTime extends Property {
    private double time;
    public PropertyTime(double t) {
        time = t;
    }
    public boolean isConsidered() {
        return true;
    }
    public int isBetterThan(Property p) {
        PropertyTime pt = (PropertyTime) p;
        // E.g. 2.0 against 3.0 gives 1 and 3.0 against 2.0 gives -1; the cast throws if p is not a
        // time property.
        if(time < pt.time) {
            return 1;
        } else if(time == pt.time) {
            return 0;
        } else {
            return -1;
        }
    }
    public void setTime(double t) {
        time = t;
    }
    public double getTime() {
        return time;
    }
    public double numericalDiff(Property p) {
        PropertyTime pt = (PropertyTime) p;
        return this.time - pt.time;
    }
    public String stringInterp() {
        return time + "";
    }
}
