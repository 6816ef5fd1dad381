/*
 * Checks that reading a workbook gives its header names and one row per data row, with ids counted
 * from 1, followed by the x values and then the target. The second test writes a workbook to a
 * temporary folder. It holds a header, a text-only row and two rows that mix plain numbers with
 * formulas, and only those two numeric rows may come back.
 */
package org.al.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.al.data.Data;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelReaderTest {

    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsHeadersAndNumberedRows() {
        Data d = ExcelReader.readFile("data/sample2.xls");
        assertEquals("Attr 1\tAttr 2\tTarget", d.printHeaders());
        assertEquals("1\t2.0\t1.0\t0.0\n2\t9.0\t8.0\t1.0\n3\t4.0\t5.0\t1.0\n"
                + "4\t1.0\t2.0\t0.0\n5\t8.0\t6.0\t1.0\n6\t3.0\t3.0\t0.0\n", d.printRows());
        // Target 0.0 reads as false and 1.0 as true.
        assertEquals(false, d.getRows().get(0).getOutcome());
        assertEquals(true, d.getRows().get(1).getOutcome());
    }

    /** A text-only row is skipped, and formula cells count by their value in either column. */
    @Test
    public void readsFormulaCellsAndSkipsRowsWithoutNumbers() throws Exception {
        File f = tmp.newFile("mixed.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
            Sheet s = wb.createSheet();
            s.createRow(0).createCell(0).setCellValue("Attr 1");
            s.createRow(1).createCell(0).setCellValue("note");
            Row r = s.createRow(2);
            r.createCell(0).setCellValue(2.0);
            r.createCell(1).setCellValue(3.0);
            // A3-2 is 2 minus 2, so the first kept row's target is 0.0.
            r.createCell(2).setCellFormula("A3-2");
            r = s.createRow(3);
            r.createCell(0).setCellValue(5.0);
            // A4+1 is 5 plus 1, so this row's second x value is 6.0.
            r.createCell(1).setCellFormula("A4+1");
            r.createCell(2).setCellValue(1.0);
            // evaluateAll computes each formula and stores its result in the cell before the
            // workbook is written.
            wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
            wb.write(out);
        }
        // The note row is dropped, so the numeric rows at sheet indexes 2 and 3 get ids 1 and 2.
        assertEquals("1\t2.0\t3.0\t0.0\n2\t5.0\t6.0\t1.0\n", ExcelReader.readFile(f.getPath()).printRows());
    }
}
