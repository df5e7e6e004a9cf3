/*
 * Replacement for oracle.jdbc.pool.OracleConnectionPoolDataSource (part 072): a plain stand-in,
 * the data source of OracleDataSource that OracleConnectionCacheImpl draws its connections from.
 */
package oracle.jdbc.pool;

public class OracleConnectionPoolDataSource extends OracleDataSource {
}
