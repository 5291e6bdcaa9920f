package skeleton;

/**
 * One measurable aspect of a chromosome, compared one to one against the property of the same
 * type.
 */
public abstract class Property {
    // if it is the property we care about
    public abstract boolean isConsidered();
    // 1 for true, 0 for same, -1 for false
    public abstract int isBetterThan(Property p);
    public abstract double numericalDiff(Property p);
    public abstract String stringInterp();
}
