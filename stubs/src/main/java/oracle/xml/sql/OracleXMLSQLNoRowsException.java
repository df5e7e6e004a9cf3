/*
 * Replacement for oracle.xml.sql.OracleXMLSQLNoRowsException (part 072): thrown by
 * OracleXMLQuery.getXMLString when the result set has no rows and that was asked for.
 */
package oracle.xml.sql;

public class OracleXMLSQLNoRowsException extends RuntimeException {

    public OracleXMLSQLNoRowsException(String message) {
        super(message);
    }
}
