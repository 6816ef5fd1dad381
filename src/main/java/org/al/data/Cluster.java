package org.al.data;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a cluster entry in given data model.
 *
 */
public class Cluster {
    
    /**
     * Orders clusters by ascending seed id.
     */
    public static final Comparator<Cluster> BY_SEED_ID = new Comparator<Cluster>() {
        @Override
        public int compare(Cluster o1, Cluster o2) {
            return o1.getSeedId()-o2.getSeedId();
        }
    };
    
    /**
     * Shared by every Cluster in the JVM and never reset, so ids keep rising across
     * resetClusters() and across data files. The first cluster gets 1.
     */
    private static int CLUSTER_COUNTER = 1;
    
    //unique id for the cluster (and the order in which it appears) 1..n;
    private int id = CLUSTER_COUNTER++;
    private int seedId;
    
    //maintain row id (not index) -> sumSquares val
    private Map<Integer,Double> testResults;

    /**
     * @param seedId
     */
    public Cluster(int seedId) {
        super();
        this.seedId = seedId;
        testResults = new HashMap<Integer,Double>();
    }
    
    /**
     * add entry
     * @param testId
     * @param result
     */
    public void put(int testId, Double result) {
        // A second put for the same test id replaces the earlier value.
        testResults.put(testId, result);
    }

    /**
     * 
     * @return id/index of this cluster -- NOTE not the test id!
     * which is the cluster id
     */
    public Integer getId() {
        return id;
    }
    
    /**
     * 
     * @return id of the seed that generated the sumSquare values in this 
     * cluster.
     */
    public Integer getSeedId() {
        return seedId;
    }
    
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("Cluster [id=").append(id).append(", seedId=").append(seedId).append(", testResults:");
        for (Map.Entry<Integer,Double> entry : testResults.entrySet()) {
            // Only the values are printed, not the row ids, and HashMap iteration order is
            // unspecified.
            buff.append(entry.getValue()).append(", ");
        }
        
        return buff.toString();
    }
    
    /** 
     * get squared values (results).
     * @return
     */
    public Map<Integer, Double> getTestResults() {
        // Returns the live map, so a caller's changes show up in this cluster.
        return testResults;
    }
    
 
}
