/*
 * One mutable gene, a source, a location and an op, with comparisons at three levels of strictness
 * and a way to raise the op.
 */
package skeleton;

public class Gene {
    public int src;
    public int loc;
    public int op;
    public Gene(int source, int location, int operation) {
        src = source;
        loc = location;
        op = operation;
    }
    public boolean isSameSource(Gene g) {
        if(src == g.src) return true;
        return false;
    }
    /**
     * Compares src as well, so equal locations in different sources count as different.
     */
    public boolean isSameLocation(Gene g) {
        if(src == g.src && loc == g.loc) return true;
        return false;
    }
    public boolean isSame(Gene g) {
        if(src == g.src && loc == g.loc && op == g.op) return true;
        return false;
    }
    public void setMaxOp(int o) {
        if(o > op)
            op = o;
    }
    public String toString() {
        return src + " " + loc + " " + op;
    }
}
