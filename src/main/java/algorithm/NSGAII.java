package algorithm;

import java.util.ArrayList;
import java.util.Iterator;

import skeleton.Chromo;

public class NSGAII {

    // computes the crowd distance of every point in one pareto front
    // and sorts the points by decreasing crowd distance
    public static void assignCrowdDistance(ArrayList<Point> points) {
        for (Point p : points) {
            p.setCrowdDistance(0.0d);
        }
        // an empty front, such as that of an empty population, has nothing to assign
        if (points.isEmpty()) {
            return;
        }
        // The first point's property list drives the loop, so every point must have the same
        // properties in the same order.
        for (int i = 0; i < points.get(0).chromo().getPropertyNum(); i ++) {
            if (!points.get(0).chromo().getProperty(i).isConsidered()) {
                continue;
            }
            // A lone point gets 1 for each considered property, the same credit a boundary point
            // gets below.
            if (points.size() == 1) {
                points.get(0).addCrowdDistance(1.0d);
                continue;
            }

            // selection sort on property i, best first
            for (int j = 0; j < points.size() - 1; j ++) {
                Point max = points.get(j);
                int maxIndex = j;
                for (int k = j + 1; k < points.size(); k ++) {
                    Point comp = points.get(k);
                    // isBetterThan returning a positive value means comp is better, so the best
                    // value ends up at index 0.
                    if (comp.chromo().getProperty(i)
                            .isBetterThan(max.chromo().getProperty(i)) > 0) {
                        max = comp;
                        maxIndex = k;
                    }
                }
                if (maxIndex != j) {
                    points.set(maxIndex, points.get(j));
                    points.set(j, max);
                }
            }
            
            // now the list is sorted decreasingly
            
            // compute the crowd distance
            
            points.get(0).addCrowdDistance(1.0d);
            points.get(points.size() - 1).addCrowdDistance(1.0d);

            double maxDiff = points.get(0).chromo().getProperty(i)
                    .numericalDiff(points.get(points.size() - 1).chromo()
                    .getProperty(i));
            // All points share the same value here, so inner points get nothing for this property
            // and the division below is skipped.
            if (maxDiff == 0.0d) {
                continue;
            }

            // Each inner point earns the normalised gap between its neighbours, e.g. neighbours
            // 0.2 and 0.6 with a span of 0.8 add 0.5.
            for (int j = 1; j < points.size() - 1; j ++) {
                points.get(j).addCrowdDistance(
                        points.get(j - 1).chromo().getProperty(i)
                        .numericalDiff(points.get(j + 1).chromo()
                        .getProperty(i)) / maxDiff);
            }

        }

        // Only a strictly larger distance moves a point forward, so equal distances keep the order
        // left by the last property sort.
        for (int j = 0; j < points.size() - 1; j ++) {
            Point max = points.get(j);
            int maxIndex = j;
            for (int k = j + 1; k < points.size(); k ++) {
                Point comp = points.get(k);
                if (comp.getCrowdDistance() > max.getCrowdDistance()) {
                    max = comp;
                    maxIndex = k;
                }
            }
            if (maxIndex != j) {
                points.set(maxIndex, points.get(j));
                points.set(j, max);
            }
        }
    }

    /**
     * Returns fronts in order, front 1 first, each already sorted by crowd distance. Points must
     * be fresh, since dominance counts and sets add up on every call.
     */
    public static ArrayList<ArrayList<Point>> sort(ArrayList<Point> points) {
        int left = points.size();

        // traverse the points to compute P and N , P's pareto level is set to
        // 1 if N == 0
        for (Point p : points) {
            for (Point q : points) {
                // Comparing a point with itself is harmless only while dominate returns neither 1
                // nor -1 for equal chromosomes.
                int dominate = p.chromo().dominate(q.chromo());
                switch (dominate) {
                    case 1:
                        p.dominate(q);
                        break;
                    case -1:
                        p.isDominatedBy(q);
                        break;
                }
            }
            if (p.isNotDominated()) {
                p.setParetoLevel(1);
                left --;
            }
        }

        // update P and N to compute higher pareto fronts
        // when there are points left
        int front = 1;
        // Each pass peels the next front by removing the current front's dominance; a dominance
        // cycle would never bring left to zero and this would not end.
        while (left > 0) {
            for (Point p : points) {
                if (p.getParetoLevel() == front) {
                    for (Point dominatedPoint : p.getDominateSet()) {
                        dominatedPoint.noLongerDominatedBy();
                        if (dominatedPoint.isNotDominated()) {
                            dominatedPoint.setParetoLevel(front + 1);
                            left --;
                        }
                    }
                }
            }
            // After the loop front is one past the last filled level, so the loop below first
            // builds an empty front at the end.
            front ++;
        }
        ArrayList<ArrayList<Point>> paretoFronts
                = new ArrayList<ArrayList<Point>>();
        while (front > 0) {
            ArrayList<Point> paretoF = new ArrayList<Point>();
            for (Point p : points) {
                if (p.getParetoLevel() == front) {
                    paretoF.add(p);
                }
            }
            assignCrowdDistance(paretoF);
            // Inserting at index 0 while counting down leaves the list ordered from front 1
            // upward.
            paretoFronts.add(0, paretoF);
            front --;
        }
        return paretoFronts;
    }

    // the population is unchanged in this process
    // in case the points size is smaller or equal to size,
    // all points will be returned
    public static ArrayList<Chromo> selection(
            ArrayList<Chromo> population, int size) {
        ArrayList<Point> points = new ArrayList<Point>();
        for (Chromo ch : population) {
            points.add(new Point(ch));
        }
        ArrayList<ArrayList<Point>> paretoFronts = sort(points);
        ArrayList<Chromo> selected = new ArrayList<Chromo>();
        // A negative size returns every chromosome ranked by front and then by crowd distance.
        if (size < 0) {
            for (ArrayList<Point> paretoF : paretoFronts) {
                for (Point p : paretoF) {
                    selected.add(p.chromo());
                }
            }
            return selected;
        }

        int lv = 0;
        int index = 0;
        // An empty population gives an empty first front, so the loop reaches the lv check with no
        // point added.
        ArrayList<Point> paretoF = paretoFronts.get(0);
        // Fronts are taken whole in rank order; the last partial front is cut by crowd distance,
        // its most spread points first.
        while (size > 0) {
            if (index >= paretoF.size()) {
                index = 0;
                lv ++;
                if (lv >= paretoFronts.size()) {
                    break;
                }
                paretoF = paretoFronts.get(lv);
            }
            selected.add(paretoF.get(index).chromo());
            index ++;
            size --;
        }
        return selected;
    }
}
