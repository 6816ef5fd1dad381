package org.al.data;

import java.util.List;

/**
 * One numbered row of a workbook: its x values and its target value.
 */
public class DataRow {

    /**
     * The distance of a seed to its own row.
     */
    public static final Double ZERO = Double.valueOf(0);
    
    //row id (not index) 1..n
    private int id;
    private List<Double> values;
    private Double targetValue;

    public DataRow(int id, List<Double> values, Double targetValue) {
        super();
        this.id = id;
        this.values = values;
        this.targetValue = targetValue;
    }

    /**
     * @return the row id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the number of x values
     */
    public int size() {
        return values.size();
    }

    /**
     * @return the x value at index i
     */
    public Double get(int i) {
        return values.get(i);
    }

    /**
     * @return the target read as the desired result: 0 is false, any other value true.
     */
    public Boolean getOutcome() {
        return targetValue.doubleValue() != 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(id);
        for (Double value : values) {
            sb.append("\t").append(value);
        }
        return sb.append("\t").append(targetValue).toString();
    }
}
