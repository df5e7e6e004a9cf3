/*
 * Replacement for oracle.xml.sql.query.OracleXMLQuery (part 072): turns a JDBC result set (from
 * any database, here PostgreSQL) into the canonical row-set XML:
 * <ROWSET><ROW num="1"><COLUMN_NAME>value</COLUMN_NAME>...</ROW>...</ROWSET>; a null value leaves
 * its element out.
 */
package oracle.xml.sql.query;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.xml.sql.OracleXMLSQLNoRowsException;

public class OracleXMLQuery {

    private ResultSet resultSet;
    private boolean raiseException;
    private boolean raiseNoRowsException;

    public OracleXMLQuery(Connection connection, ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public void setRaiseException(boolean raise) {
        this.raiseException = raise;
    }

    public void setRaiseNoRowsException(boolean raise) {
        this.raiseNoRowsException = raise;
    }

    public String getXMLString() {
        StringBuffer xml = new StringBuffer("<?xml version = '1.0'?>\n<ROWSET>\n");
        int rows = 0;
        try {
            ResultSetMetaData md = resultSet.getMetaData();
            while (resultSet.next()) {
                xml.append("   <ROW num=\"").append(++rows).append("\">\n");
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String value = resultSet.getString(i);
                    if (value != null) {
                        String tag = md.getColumnLabel(i).toUpperCase();
                        xml.append("      <").append(tag).append('>');
                        escape(xml, value);
                        xml.append("</").append(tag).append(">\n");
                    }
                }
                xml.append("   </ROW>\n");
            }
        } catch (SQLException e) {
            if (raiseException) {
                throw new RuntimeException(e.getMessage(), e);
            }
            return "<?xml version = '1.0'?>\n<ERROR>" + e.getMessage() + "</ERROR>";
        }
        if (rows == 0 && raiseNoRowsException) {
            throw new OracleXMLSQLNoRowsException("No rows processed");
        }
        return xml.append("</ROWSET>\n").toString();
    }

    private static void escape(StringBuffer out, String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '&': out.append("&amp;"); break;
            default: out.append(c);
            }
        }
    }

    public void close() {
        resultSet = null;
    }
}
