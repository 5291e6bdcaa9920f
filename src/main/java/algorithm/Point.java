package algorithm;

import java.util.ArrayList;

import skeleton.Chromo;

public class Point {

    // this class is used as a wrap of Chromo objects
    // for the purpose of sorting

    private Chromo chromosome;

    // the points dominated by this point
    private ArrayList<Point> dominateSet;
    // the number of points dominating this point
    private int beingDominatedCount;

    /**
     * 0 means no front assigned yet; fronts start at 1.
     */
    private int paretoLevel;

    private double crowdDistance;

    public Point(Chromo ch) {
        this.chromosome = ch;
        dominateSet = new ArrayList<Point>();
        beingDominatedCount = 0;
        paretoLevel = 0;
        crowdDistance = 0.0d;
    }

    public Chromo chromo() {
        return chromosome;
    }

    public void dominate(Point p) {
        dominateSet.add(p);
    }

    public ArrayList<Point> getDominateSet() {
        return dominateSet;
    }

    /**
     * Only the count is kept; the argument is not stored.
     */
    public void isDominatedBy(Point p) {
        beingDominatedCount ++;
    }

    /**
     * Called once per dominating point of a front being removed; reaching zero places this point
     * in the next front.
     */
    public void noLongerDominatedBy() {
        beingDominatedCount --;
    }

    public boolean isNotDominated() {
        if (beingDominatedCount == 0) {
            return true;
        }
        return false;
    }

    public void setParetoLevel(int l) {
        paretoLevel = l;
    }

    public int getParetoLevel() {
        return paretoLevel;
    }

    public void setCrowdDistance(double d) {
        crowdDistance = d;
    }

    public void addCrowdDistance(double d) {
        crowdDistance += d;
    }

    public double getCrowdDistance() {
        return crowdDistance;
    }

}
