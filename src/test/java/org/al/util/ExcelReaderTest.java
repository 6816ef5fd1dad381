package org.al.util;

import static org.junit.Assert.assertEquals;

import org.al.data.Data;
import org.junit.Test;

public class ExcelReaderTest {

    @Test
    public void readsHeadersAndNumberedRows() {
        Data d = ExcelReader.readFile("data/sample2.xls");
        assertEquals("Attr 1\tAttr 2\tTarget", d.printHeaders());
        assertEquals("1\t2.0\t1.0\t0.0\n2\t9.0\t8.0\t1.0\n3\t4.0\t5.0\t1.0\n"
                + "4\t1.0\t2.0\t0.0\n5\t8.0\t6.0\t1.0\n6\t3.0\t3.0\t0.0\n", d.printRows());
        assertEquals(false, d.getRows().get(0).getOutcome());
        assertEquals(true, d.getRows().get(1).getOutcome());
    }
}
