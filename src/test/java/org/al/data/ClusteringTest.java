/*
 * Runs the clustering entry point and a small check program with standard output or error
 * captured, then matches the printed text against expected pairs, scores and rows. A third test
 * walks the error paths: a workbook that is not there, seed and test rows of different lengths,
 * and a seed id beyond the rows of the data.
 */
package org.al.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;

public class ClusteringTest {

    /**
     * Swaps System.err or System.out for an autoflushing buffer and restores the old stream in
     * finally, so a failing run does not leave later tests printing into the buffer.
     */
    private static String capture(boolean err, Runnable run) {
        PrintStream old = err ? System.err : System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (err) System.setErr(new PrintStream(bytes, true)); else System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            if (err) System.setErr(old); else System.setOut(old);
        }
        return bytes.toString();
    }

    /**
     * Seeds 1 (1,1), 2 (8,8) and 3 (5,4) make three pairs. In sample1, seeds 1 against 2 predict all
     * but row 3 (5,4), which is 25 from both and so counts as true against its target 0.
     */
    @Test
    public void mainScoresEverySeedPairOfEachFile() {
        // The first argument lists both workbooks and the second the seed ids 1, 2 and 3, each
        // comma-separated.
        String out = capture(false, () -> Clustering.main(new String[] {"data/sample1.xls,data/sample2.xls", "1,2,3"}));
        String best = "Top 3 seed selections are:\nClusterCompare \\[seedId1=1, clusterId1=\\d+, seedId2=2, clusterId2=\\d+, score=";
        // Pairs are printed best first: seeds 1 and 2 score 7, then, after eight lines and a blank
        // one, seeds 1 and 3 score 6.
        assertTrue(out, Pattern.compile(best + "7\\]\n(.*\n){8}\nClusterCompare \\[seedId1=1, clusterId1=\\d+, seedId2=3, clusterId2=\\d+, score=6\\]").matcher(out).find());
        // A second header, for the other workbook, must also open with seeds 1 and 2, scoring 6
        // there.
        assertTrue(out, Pattern.compile(best + "6\\]").matcher(out).find());
        assertTrue(out, out.contains("\t3\t\t25\t\t25\t\ttrue\n"));
        // sample2's row 1 (2,1) shares seed 1's id but is 1 away from it.
        assertTrue(out, out.contains("\t1\t\t1\t\t85\t\tfalse\n"));
    }

    @Test
    public void xorCheckPrintsFalse() {
        // The check program writes its single line to standard error, not standard output.
        assertEquals("false <=> false = false\n", capture(true, () -> org.al.data.Test.main(new String[0])));
    }

    @Test
    public void errorPaths() throws Exception {
        Clustering c = new Clustering();
        try {
            c.readData("data/missing.xls");
            fail();
        } catch (Exception e) {
            assertEquals("data/missing.xls does not exist or is not a file.", e.getMessage());
        }

        Data seeds = new Data();
        seeds.add(new DataRow(1, Arrays.asList(1.0, 2.0), 0.0));
        Data longer = new Data();
        longer.add(new DataRow(1, Arrays.asList(1.0, 2.0, 3.0), 1.0));
        try {
            // The seed has two x values and the test row three, so the lengths differ.
            c.testAgainstSeeds(seeds, longer);
            fail();
        } catch (Exception e) {
            assertEquals("Seed and test entries must be same size", e.getMessage());
        }

        // The test expects an index error from id 9 rather than a format error, so the space after
        // the comma must not stop the ids from being read.
        c.setSeedsToTest("1, 9");
        try {
            c.selectSeeds(c.readData("data/sample1.xls"));
            fail();
        } catch (IndexOutOfBoundsException e) {
            // sample1 has 8 rows
        }
    }
}
