package org.al.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.al.data.Data;
import org.al.data.DataRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ExcelReader {

	/**
	 * Reads in Excel file with a certain format. Format looks like this:
	 * 
	 * Attr 1 | Attr 2 | ... | Attr K | Target Value
	 * --------------------------------------------
	 * x1		x1			x 1			Y1
	 * x2 		x2 			...			Y2
	 * x3 		x3 			x K			Y3
	 * ... 		...
	 * x N 		x K			x 2			Y N
	 * 
	 * Converts this format into a Data object consised of DataRows.  Each DataRow is
	 * comprised of a List of x values and the Y value
	 * 
	 * @param fileName
	 * @return Data object
	 */
	public static Data readFile(String fileName) {
		
		Data data = new Data();
		InputStream inp = null;
		HSSFWorkbook wb = null;
		try {
			inp = new FileInputStream(fileName);
			wb = new HSSFWorkbook(inp);
			HSSFSheet sheet = wb.getSheetAt(0);
			Iterator<Row> iter = sheet.rowIterator();
			// Ids count data rows only, starting at 1 after the header.
			int row_counter = 1;
			if (iter.hasNext()) {
				// One-time processing of Headers
				Row row = iter.next();
				Iterator<Cell> cellIter = row.cellIterator();
				List<String> headers = new ArrayList<String>();
				while(cellIter.hasNext()) {
					Cell cell = cellIter.next();
					if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
						String value = cell.getStringCellValue();
						if (value != null && !value.isEmpty()) {
							headers.add(value);
						}
					}
				}
				data.setHeaders(headers);
			}
			while(iter.hasNext()) {
				Row row = iter.next();
				// Process data cells
				Iterator<Cell> cellIter = row.cellIterator();
				List<Double> rowData = new ArrayList<Double>();
				// The target is the last numeric cell in the row, which is also appended to
				// rowData and then removed, so cells 2.0, 3.5, 7.0 give x values [2.0, 3.5] and
				// target 7.0.
				Double targetValue = 0.0d;
				// Formula cells count by their cached numeric result. A row with no numeric cell is
				// skipped and takes no id.
				while(cellIter.hasNext()) {
					Cell cell = cellIter.next();
					// Text cells in data rows are echoed to stderr and skipped, so they shift no x
					// positions.
					if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
						System.err.print(cell.getStringCellValue() + " ");
					} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC || (cell.getCellType() == Cell.CELL_TYPE_FORMULA
						&& cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC)) {
						targetValue = cell.getNumericCellValue();
						rowData.add(targetValue);
					}
				}
				if (rowData.isEmpty()) {
					continue;
				}
				
				// Remove last item in rowData. This is target Value
				rowData.remove(rowData.size()-1);
				
				// Create DataRow and add to Data object
				DataRow dataRow = new DataRow(row_counter++, rowData, targetValue);
				data.add(dataRow);
			}
		} catch (Exception e) {
			// A failure is passed on to the caller instead of returning partly filled Data.
			throw new RuntimeException(e);
		} finally {
			try {
				if (wb != null) {
					wb.close();
				}
				if (inp != null) {
					inp.close();
				}
			} catch (Exception e) {}
		}
		
		return data;
		
	}
	
	public static void main(String[] args) {
		Data d = readFile("C:\\Users\\user\\Documents\\MBA\\ISQA8700\\Homework4Data.xls");
		System.out.println(d.printHeaders());
		System.out.println(d.printRows());
	}

}
