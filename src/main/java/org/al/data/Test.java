/*
 * Prints the exclusive-or of two false Boolean values to standard error.
 */
package org.al.data;

public class Test {

    public static void main(String[] args) {
        Boolean d = false;
        Boolean d2 = false;
        System.err.println(d + " <=> " +d2 + " = "+ (Boolean.logicalXor(d, d2)));
    }

}
