/*
 * Holds one row's pair of sum-of-squares distances, one from each compared cluster, and whether
 * the first was at least the second; toString prints the three, tab-separated, using the shared
 * formatter.
 */
package org.al.data;

import java.text.DecimalFormat;

public class ClusterData  {

    /**
     * Groups thousands with commas and keeps at most four fractional digits, so 1234.56789 prints
     * as 1,234.5679.
     */
    public static final DecimalFormat DEC_FORMATTER = new DecimalFormat("###,###.####");
	private Double sumSquares1;
	private Double sumSquares2;
	private Boolean result; 
	
    public ClusterData() {
        super();
    }

	public ClusterData(Double sumSquares1, Double sumSquares2, Boolean result) {
        this();
        this.sumSquares1 = sumSquares1;
        this.sumSquares2 = sumSquares2;
        this.result = result;
    }

    /**
	 * @return the sumSquares1
	 */
	public Double getSumSquares1() {
		return sumSquares1;
	}

	/**
	 * @return the sumSquares2
	 */
	public Double getSumSquares2() {
		return sumSquares2;
	}

	/**
	 * @return the result
	 */
	public Boolean getResult() {
		return result;
	}
	
	 @Override
	    public String toString() {
	        return new StringBuilder(DEC_FORMATTER.format(sumSquares1)).append("\t\t")
	                       .append(DEC_FORMATTER.format(sumSquares2)).append("\t\t")
	                       .append(result)
	                       .toString();
	    }
	
	
}
