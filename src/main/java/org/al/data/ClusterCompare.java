package org.al.data;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Hold the comparison between two difference clusters (based on a test's seed and the 
 * comparing test's seed).
 *
 * Note: some duplicates because order is not important. I'm having to account for this
 * in writing/testing results and exclude some attributes in the equals() method.
 */

public class ClusterCompare {

	/**
	 * Sorts by descending score, so after sorting the best compare comes first.
	 */
	public static final Comparator<ClusterCompare> BY_SCORE = new Comparator<ClusterCompare>() {
		
		@Override
		public int compare(ClusterCompare o1, ClusterCompare o2) {
			return o2.getScore()-o1.getScore();
		}
	}; 
	
	private int seedId1;
	private int clusterId1;
	private int seedId2;
	private int clusterId2;
	
    //maintain row id (not index) -> ClusterData
	//which is the compare value for this pair of clusters
	private Map<Integer, ClusterData> resultsMap = new HashMap<Integer, ClusterData>();
	
	//the number of correct calculations for this compare
	private int score;

    /**
     * Leaves all ids and the score at 0, with an empty results map.
     */
    public ClusterCompare() {
        super();
    }
    
	/**
	 * base data
	 * @param seedId1
	 * @param clusterId1
	 * @param seedId2
	 * @param clusterId2
	 */
	public ClusterCompare(int seedId1, int clusterId1, int seedId2, int clusterId2) {
	    this();
		this.seedId1 = seedId1;
		this.clusterId1 = clusterId1;
		this.seedId2 = seedId2;
		this.clusterId2 = clusterId2;
	}

	/**
	 * @return the seedId1
	 */
	public int getSeedId1() {
		return seedId1;
	}

	/**
	 * @param seedId1 the seedId1 to set
	 */
	public void setSeedId1(int seedId1) {
		this.seedId1 = seedId1;
	}

	/**
	 * @return the clusterId1
	 */
	public int getClusterId1() {
		return clusterId1;
	}

	/**
	 * @param clusterId1 the clusterId1 to set
	 */
	public void setClusterId1(int clusterId1) {
		this.clusterId1 = clusterId1;
	}

	/**
	 * @return the seedId2
	 */
	public int getSeedId2() {
		return seedId2;
	}

	/**
	 * @param seedId2 the seedId2 to set
	 */
	public void setSeedId2(int seedId2) {
		this.seedId2 = seedId2;
	}

	/**
	 * @return the clusterId2
	 */
	public int getClusterId2() {
		return clusterId2;
	}

	/**
	 * @param clusterId2 the clusterId2 to set
	 */
	public void setClusterId2(int clusterId2) {
		this.clusterId2 = clusterId2;
	}

	/**
	 * @return the resultsMap
	 */
	public Map<Integer, ClusterData> getResultsMap() {
		return resultsMap;
	}

	/**
	 * @param resultsMap the resultsMap to set
	 */
	public void setResultsMap(Map<Integer, ClusterData> resultsMap) {
		// Later putResult calls write into the caller's map. A null map makes putResult throw
		// NullPointerException.
		this.resultsMap = resultsMap;
	}
	
	/**
	 * Keeps one outcome per row id. Putting the same row id again overwrites the earlier outcome.
	 */
	public void putResult(Integer rowId, ClusterData outcome) {
	    resultsMap.put(rowId, outcome);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(printSummary());
		// Prints the summary, then one tab-separated line per row in unspecified HashMap order.
		for (Map.Entry<Integer, ClusterData> entry : resultsMap.entrySet()) {
		    sb.append("\t").append(entry.getKey()).append("\t\t").append(entry.getValue()).append("\n");
		}
		
		return sb.toString();
	}
	
	public String printSummary() {
	    StringBuffer sb = new StringBuffer();
        sb.append("ClusterCompare [seedId1=").append(seedId1).append(", clusterId1=").append(clusterId1).append(", seedId2=")
        .append(seedId2).append(", clusterId2=").append(clusterId2).append(", score=").append(score).append("]\n");
        return sb.toString();
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		// Stays 0 until the scoring pass sets it.
		return score;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	
	/**
	 * Clustering.addClusterCompare relies on this through List.contains to drop compares already
	 * held.
	 */
	@Override
	public boolean equals(Object obj) {
	    if (obj instanceof ClusterCompare) {
	        ClusterCompare cc = (ClusterCompare)obj;
	        boolean s11 = this.getSeedId1() == cc.getSeedId1(); 
            boolean s12 = this.getSeedId1() == cc.getSeedId2();
            if (s11 || s12) {
                boolean s21 = this.getSeedId2() == cc.getSeedId1();
                boolean s22 = this.getSeedId2() == cc.getSeedId2();
                return (s11 && s22) || (s12 && s21);
            }
	    }
	    
	    return false;
	}
	
	
}
