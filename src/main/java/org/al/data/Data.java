package org.al.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers and the data rows of one workbook.
 */
public class Data {

    private List<String> headers = new ArrayList<String>();
    private List<DataRow> rows = new ArrayList<DataRow>();

    /**
     * @return the headers
     */
    public List<String> getHeaders() {
        return headers;
    }

    /**
     * @param headers the headers to set
     */
    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    /**
     * @return the rows
     */
    public List<DataRow> getRows() {
        return rows;
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(List<DataRow> rows) {
        this.rows = rows;
    }

    public void add(DataRow row) {
        rows.add(row);
    }

    /**
     * @return the header names on one tab-separated line
     */
    public String printHeaders() {
        return String.join("\t", headers);
    }

    /**
     * @return one line per row: its id, its x values and its target, tab-separated
     */
    public String printRows() {
        StringBuilder sb = new StringBuilder();
        for (DataRow row : rows) {
            sb.append(row).append("\n");
        }
        return sb.toString();
    }
}
