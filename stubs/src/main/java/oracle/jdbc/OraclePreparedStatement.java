/*
 * Replacement for oracle.jdbc.OraclePreparedStatement (part 072): a plain stand-in, a
 * java.sql.PreparedStatement that can bind an oracle.sql.ARRAY, which it hands on as a
 * standard SQL array.
 */
package oracle.jdbc;

import java.sql.SQLException;

import oracle.sql.ARRAY;

public interface OraclePreparedStatement extends java.sql.PreparedStatement {

    void setARRAY(int parameterIndex, ARRAY array) throws SQLException;
}
