/*
 * Scores pairs of seed rows by how often "the row is at least as close to the second seed" agrees
 * with each row's recorded outcome. main reads one or more spreadsheet files and picks seed rows
 * once, from the first file. It then runs scoreClusters on each file, which records every row's
 * desired outcome and builds one Cluster per seed holding its sum of squared distances to every
 * row. Next it compares the clusters of each pair of distinct seeds row by row, scores each pair
 * and prints the best few. clusterComps is shared across these steps and must be cleared with
 * resetClusters before the next file.
 */
package org.al.data;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.al.util.ExcelReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Clustering {
    Logger logger = LoggerFactory.getLogger(Clustering.class);
    
    private static final int NUM_TOP_CLUSTERS = 4;
    private static int MAX_OPT_RUNS = 2;
    private static int OPT_RUNS = 0;
    
    private Data testData;
    private List<ClusterCompare> clusterComps;
    private Map<Integer,Boolean> desiredResultMap;
    private List<Integer> seedsToTest;

    public Clustering() {
        resetClusters();
    }

    /**
     * answer the squared distance between the seed and test values.
     * @param seed
     * @param tested
     * @return
     */
    private double squaredDistance(Double seed, Double tested) {
        // Squaring makes argument order irrelevant; seed 3 and tested 5 give 4.
        return Math.pow((tested-seed), 2);
    }
    
    /**
     * sum of squared distances between seed values and tested values.
     * @param seedEntries
     * @param testEntries
     * @return
     * @throws Exception -- if they aren't the same length
     */
    private double sumSquaredDistances(DataRow seedEntries, DataRow testEntries) throws Exception {
        double result = 0;
        
        // A length mismatch throws before any sum is formed, and the exception propagates out
        // through testAgainstSeeds and scoreClusters.
        if (seedEntries.size() != testEntries.size()) {
            logger.error("Seed and test entries must be same size");
            throw new Exception("Seed and test entries must be same size");
        }
        
        // Example: seed (1,2) against test (4,6) gives 9 + 16 = 25.
        for (int i = 0; i < testEntries.size(); i++) {
            result += squaredDistance(testEntries.get(i), seedEntries.get(i));
        }
        
        return result;
    }
    
    /**
     * Test each element of the data set against seeds
     * @param seeds
     * @param testData
     * @return 
     */
    public List<Cluster> testAgainstSeeds(Data seeds, Data testData) throws Exception {
        List<Cluster> clusters = new ArrayList<Cluster>();
        for (DataRow seed : seeds.getRows()) {
            Cluster c = new Cluster(seed.getId());
            for (DataRow test : testData.getRows()) {
                Double result = sumSquaredDistances(seed, test);
                // Reference identity, not equals: when seeds come from the same row list, a seed's
                // own row is the same instance and is stored as DataRow.ZERO.
                if (seed != test) {  //0 if comparing to self
                    c.put(test.getId(), result);
                }
                else {
                    c.put(test.getId(), DataRow.ZERO); 
                }
            }
            
            clusters.add(c);
            logger.debug("testAgainstSeeds", c);
        }
        
        return clusters;
    }
    
    /**
     * compare clusters and accumulate results
     * @param clusters
     */
    private void compareClusters(List<Cluster> clusters) {
        //compare clusters i to j
        for (int i = 0; i < clusters.size(); i++) {
            // Both orders of each pair are visited; addClusterCompare rejects the second because
            // ClusterCompare.equals ignores order, so the order whose first cluster comes earlier
            // in the list is kept.
            for (int j = 0; j < clusters.size(); j++) {
                Cluster one = clusters.get(i);
                Cluster two = clusters.get(j);
                // Skipping self pairs and same-seed pairs means n seeds with distinct ids keep at
                // most n*(n-1)/2 comparisons; 4 seeds give 6.
                if (one.getId().equals(two.getId())) continue;
                if (one.getSeedId().equals(two.getSeedId())) continue;
                
                ClusterCompare cc = new ClusterCompare(one.getSeedId(), one.getId(), two.getSeedId(), two.getId());
            
                Map<Integer, Double> twoResultsMap = two.getTestResults();
                for (Map.Entry<Integer, Double> entry : one.getTestResults().entrySet()) {
                    Double oneValue = entry.getValue();
                    Double twoValue = twoResultsMap.get(entry.getKey());
                    // A row id missing from either cluster is only logged and left out of the
                    // result map, so it never adds to the score.
                    if (oneValue != null && twoValue != null) {
                        // Ties count as TRUE; a distance of 25 to the first seed against 9 to the
                        // second gives TRUE, and 9 against 25 gives FALSE.
                        int compRes = oneValue.compareTo(twoValue);
                        if (compRes < 0) {
                            cc.putResult(entry.getKey(), new ClusterData(oneValue, twoValue, Boolean.FALSE));
                        }
                        else if (compRes >= 0) {
                            cc.putResult(entry.getKey(), new ClusterData(oneValue, twoValue, Boolean.TRUE));
                        }
                    }
                    else {
                        logger.error(new StringBuilder().append("null val in ").append(entry.getKey()).toString());
                        logger.error(new StringBuilder().append(i).append(" - ").append(j)
                                .append(" test cluster (seed)").append(one.getSeedId()).append(",")
                                .append(one.getId()).append(", 2Seed ").append(two.getSeedId()).append(",")
                                .append(two.getId()).toString());
                    }
                }//end set the comparison.
                
                addClusterCompare(cc);
            }
        }
    }
    
    private void addClusterCompare(ClusterCompare cc) {
        // contains uses ClusterCompare.equals, which matches the two seed ids in either order and
        // ignores cluster ids.
        if (!clusterComps.contains(cc)) {
            clusterComps.add(cc);
        }
        else {
            logger.debug(new StringBuilder().append("clusterComp already has ").append(cc.printSummary()).toString());
        }
    }
        
    private void setDesiredResult(Data testData) {
        // Rebuilt on each run, keyed by row id, the same key used in every comparison's result
        // map.
        desiredResultMap = new HashMap<Integer,Boolean>();
        for(DataRow dr : testData.getRows()) {
            desiredResultMap.put(dr.getId(), dr.getOutcome());
            logger.debug(new StringBuilder().append(dr.getId()).append(" = ").append(dr.getOutcome()).toString());
        }
    }
    
    private void scoreClusters() {
        for(ClusterCompare cc : clusterComps) {
            int score = 0;
            for (Map.Entry<Integer, ClusterData> ccEntry : cc.getResultsMap().entrySet()) {
                // Both values are unboxed, so every row id in a result map needs a non-null
                // desired outcome and a non-null result.
                boolean d = desiredResultMap.get(ccEntry.getKey());
                boolean e = ccEntry.getValue().getResult();
                // A point is scored when the result equals the desired outcome; outcomes T,F,T
                // against results T,T,T score 2.
                if ((d && e) ||
                    (!d && !e)) {
                    ++score;
                }
            }
            
            cc.setScore(score);
        }
        
        // BY_SCORE subtracts the first score from the second, so the list ends up sorted highest
        // score first.
        Collections.sort(clusterComps, ClusterCompare.BY_SCORE);
    }
    
    public void scoreClusters(Data seeds, Data data) throws Exception {
        setDesiredResult(data);
        List<Cluster> clusters = testAgainstSeeds(seeds, data);
        compareClusters(clusters);
        scoreClusters();
        int size = clusterComps.size();
        // Reports the smaller of the list size and NUM_TOP_CLUSTERS; 6 comparisons show the top 4,
        // and 3 show all 3.
        System.out.println(new StringBuilder().append("Top ").append(size > NUM_TOP_CLUSTERS ? NUM_TOP_CLUSTERS: size).append(" seed selections are:").toString());
        for(int i=0; i < NUM_TOP_CLUSTERS && i < size; i++) {
            System.out.println(clusterComps.get(i));
        }
    }
    
    public Data readData(String filename) throws Exception {
        File f = new File(filename);
        // Only an existing regular file reaches ExcelReader; otherwise the exception names the
        // path.
        if (f.exists() && f.isFile()) {
            return ExcelReader.readFile(filename);
        }
        else {
            throw new Exception(new StringBuilder().append(filename).append(" does not exist or is not a file.").toString());
        }
    }
    
    public void resetClusters() {
        clusterComps = new ArrayList<ClusterCompare>();
    }
    
    public Data selectSeeds(Data testData) {
        Data seeds = new Data();
        seeds.setHeaders(testData.getHeaders());
        // With no seed list, every row becomes a seed, sharing the test data's row list.
        if (seedsToTest == null || seedsToTest.isEmpty()) {
            logger.debug("Set seed to all data.");
            seeds.setRows(testData.getRows());
            return seeds;
        }
        
        List<DataRow> rows = new ArrayList<DataRow>();
        for(Integer i : seedsToTest) {
            logger.debug(new StringBuilder().append("Using seed ").append(i).toString());
            // Seed numbers are 1-based row positions; a number below 1 or above the row count
            // fails in the list lookup.
            rows.add(testData.getRows().get(i - 1));  //must subtract 1 to go from row index to seed row
        }
        seeds.setRows(rows);
        
        return seeds;
    }

    /**
     * @return the testData
     */
    public Data getTestData() {
        return testData;
    }

    /**
     * @param testData the testData to set
     */
    public void setTestData(Data testData) {
        this.testData = testData;
    }
    
    /**
     * set the seeds to try and test data against (the generated training set).
     * @param s seeds csv.
     */
    public void setSeedsToTest(String s) {
        this.seedsToTest = new ArrayList<Integer>();
        // Input such as "1, 3,5" yields [1, 3, 5]; a part that is not an integer makes parseInt
        // throw NumberFormatException.
        String[] parts = s.split(",");
        for (String s1 : parts) {
            this.seedsToTest.add(Integer.parseInt(s1.trim()));
        }
    }
    
    public static void main(String[] args) {
        try {
            Clustering c = new Clustering();
            String filename = null;
            if (args.length > 1) {
                c.setSeedsToTest(args[1]);
            }
            
            if (args.length > 0) {
                filename = args[0];
            }
            else {
                System.err.println("Usage: Clustering \"filename1,filename2\" \"seeds\"");
                System.err.println("Usage: Clustering \"ISQA8700\\Homework4Data.xls ISQA8700\\Homework4Data2.xls\" \"1,2\"");    
                System.exit(-1);
            }
            
            boolean retainSeeds = true;
            Data seeds = null;
            for (String fname : filename.split(",")) {
                Data testData = c.readData(fname.trim());
                c.setTestData(testData);
                
                // Seeds come only from the first file and are reused for every later file.
                if (retainSeeds) {  //retain first seeds for whole test
                    seeds = c.selectSeeds(testData);
                    retainSeeds = false;
                }
                c.scoreClusters(seeds, testData);
                // Clears the comparisons so the next file starts from an empty list.
                c.resetClusters();
            }
        }
        catch (Exception e) {
            // Any failure, such as a missing file or mismatched row sizes, is printed and stops
            // processing of the remaining files.
            e.printStackTrace();
        }
    }

}
