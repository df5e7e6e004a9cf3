/*
 * Replacement for oracle.jdbc.driver.OracleResultSet, the Oracle driver's result set type (part
 * 004 casts to it): a plain stand-in, a java.sql.ResultSet with no Oracle extensions. The database
 * here is PostgreSQL.
 */
package oracle.jdbc.driver;

public interface OracleResultSet extends java.sql.ResultSet {
}
