/*
 * Runs persistence operations for PersistentObject classes as SQL text over one pooled JDBC
 * connection, which is held from construction until freeUp. Every operation goes through
 * sendStatement, which first calls begin. As a result, the first statement after construction,
 * commit or rollback opens a transaction with BEGIN. needBegin_ records whether a transaction is
 * open and is guarded by beginFlagMonitor_; commit and rollback set it again. freeUp, also reached
 * from finalize, rolls back an open transaction and hands the connection back to the pool at most
 * once.
 */
package com.sun.netstorage.mgmt.component.model.engine;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class TransactionImpl implements Transaction {

	private ConnectionPool pool_;

	private Connection dbConn_;

	/**
	 * True while no transaction is open; begin clears it and a successful commit or rollback sets
	 * it again.
	 */
	private boolean needBegin_ = true;

	private Object beginFlagMonitor_ = new Object();

	/**
	 * This field together with the <code>needBegin_</code> field and their
	 * companion monitors ensure that when the transaction is freed up, an
	 * open transaction is rolled back and the connection is returned to the
	 * pool only once.
	 */
	private Object releaseMonitor_ = new Object();

	/**
	 * Cleared once freeUp has returned the connection, so later calls skip both the rollback and
	 * the release.
	 */
	private boolean needsRelease_ = true;

	// The SCCS identifier MUST be here for the "what" command
	static final String sccs_id = "@(#)TransactionImpl.java 1.21   02/05/17 SMI";

	TransactionImpl(ConnectionPool p) throws ConnectionException {
		pool_ = p;
		// The connection is taken here and kept for all statements until freeUp releases it.
		dbConn_ = pool_.getConnection();
	}

	public void put(PersistentObject po) throws PersistenceException {
		Statement stmt = null;

		try {
			StringBuffer sql = new StringBuffer();
			sql.append("INSERT INTO " + po.getTableName());
			sql.append(" ( ");
			sql.append(po.getInsertColumnNames());
			sql.append(" ) ");
			sql.append("VALUES ( ");
			sql.append(po.getInsertString());
			sql.append(" ) ");

			// Builds INSERT INTO table ( columns ) VALUES ( values ) from the object's own
			// strings; a PersistenceException from sendStatement reaches the caller as thrown.
			stmt = sendStatement(sql.toString());
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
		}
	}

	public int update(Class klass, HashMap updateColumns, Filter filter)
			throws PersistenceException {
		Statement stmt = null;

		try {
			PersistentObject protoObject = (PersistentObject) klass
					.newInstance();
			String sql = "UPDATE " + protoObject.getTableName() + " SET ";

			boolean first = true;
			// Joins entries as name=value, so {a=1, b='x'} gives "a=1, b='x'" in the HashMap's
			// iteration order; each value is appended as its string form with no quoting added.
			for (Iterator i = updateColumns.keySet().iterator(); i.hasNext();) {
				Object columnName = i.next();
				sql = sql + (first ? "" : ", ");
				sql = sql + columnName + "=" + updateColumns.get(columnName);
				first = false;
			}

			sql += (filter == null) ? "" : " WHERE "
					+ filter.getFilterString();
			stmt = sendStatement(sql);
			// Number of rows changed, as reported by the driver for this statement.
			return stmt.getUpdateCount();
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
		}
	}

	public PersistentObject[] getAll(Class klass, Sort sorts[])
			throws PersistenceException {
		return get(klass, null, sorts);
	}

	public PersistentObject[] getAll(Class klass) throws PersistenceException {
		return getAll(klass, null);
	}

	public PersistentObject[] get(Class klass, Filter filter)
			throws PersistenceException {
		return get(klass, filter, null);
	}

	public PersistentObject[] get(Class klass, Filter filter, Sort sorts[])
			throws PersistenceException {
		Statement stmt = null;

		try {
			ArrayList retArray = new ArrayList();

			PersistentObject protoObject = (PersistentObject) klass
					.newInstance();
			String sql = "SELECT * FROM " + protoObject.getTableName()
					+ ((filter == null) ? "" : " WHERE "
							+ filter.getFilterString());
			// A null or empty sorts array adds no ORDER BY; two sorts give "ORDER BY s1, s2",
			// using each element's asSortString.
			if (sorts != null && sorts.length > 0) {
				sql += " ORDER BY ";
				for (int i = 0; i < sorts.length; i++) {
					if (i > 0)
						sql += ", ";
					sql += sorts[i].asSortString();
				}
			}

			stmt = sendStatement(sql);

			ResultSet rs = stmt.getResultSet();
			if (rs != null) {
				while (rs.next()) {
					// Each row gets a fresh instance from the class's no-argument constructor,
					// filled by create with this transaction passed along.
					PersistentObject po = (PersistentObject) klass
							.newInstance();
					po.create(rs, this);
					retArray.add(po);
				}
			}

			// No rows, or a null result set, yields an empty array rather than null.
			return (PersistentObject[]) retArray
					.toArray(new PersistentObject[retArray.size()]);
		}

		catch (PersistenceException e) {
			throw e;
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	public void delete(Class klass, Filter filter) throws PersistenceException {
		Statement stmt = null;
		// With a null filter every row of the table is deleted, which deleteAll relies on.
		String filterString = (filter == null) ? "" : " WHERE "
				+ filter.getFilterString();

		try {
			PersistentObject protoObject = (PersistentObject) klass
					.newInstance();
			stmt = sendStatement("DELETE FROM " + protoObject.getTableName()
					+ filterString);
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
		}
	}

	public void deleteAll(Class klass) throws PersistenceException {
		delete(klass, null);
	}

	public int count(Class klass) throws PersistenceException {
		return count(klass, null);
	}

	public int count(Class klass, Filter filter) throws PersistenceException {
		Statement stmt = null;

		try {
			ArrayList retArray = new ArrayList();

			PersistentObject protoObject = (PersistentObject) klass
					.newInstance();
			String sql = "SELECT count(*) FROM " + protoObject.getTableName()
					+ ((filter == null) ? "" : " WHERE "
							+ filter.getFilterString());

			stmt = sendStatement(sql);

			ResultSet rs = stmt.getResultSet();
			// Reads the column labelled count; returns 0 when there is no result set or no row.
			if (rs != null && rs.next())
				return rs.getInt("count");
			else
				return 0;
		}

		catch (PersistenceException e) {
			throw e;
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	public void begin() throws PersistenceException {
		Statement stmt = null;
		synchronized (beginFlagMonitor_) {
			if (needBegin_) {
				try {
					// cleared first so the nested begin() in sendStatement does nothing
					needBegin_ = false;
					stmt = sendStatement("BEGIN");
				}

				catch (Exception e) {
					// Restored so that a later call retries BEGIN after a failure.
					needBegin_ = true;
					throw new PersistenceException(e);
				}

				finally {
					if (stmt != null)
						try {
							stmt.close();
						} catch (SQLException e) {
						}
				}
			}
		}
	}

	public void commit() throws PersistenceException {
		Statement stmt = null;
		try {
			synchronized (beginFlagMonitor_) {
				// If no transaction is open, the begin inside sendStatement first sends BEGIN. If
				// COMMIT throws, needBegin_ stays false.
				stmt = sendStatement("COMMIT");
				needBegin_ = true;
			}
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
		}
	}

	public void rollback() throws PersistenceException {
		Statement stmt = null;
		try {
			synchronized (beginFlagMonitor_) {
				// Same flow as commit: an open transaction is ended, otherwise BEGIN is sent
				// first; on failure the flag is left unchanged.
				stmt = sendStatement("ROLLBACK");
				needBegin_ = true;
			}
		}

		catch (Exception e) {
			throw new PersistenceException(e);
		}

		finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e) {
				}
		}
	}

	/**
	 * The returned statement is still open with its result set live; callers read results and then
	 * close it, as each method here does in finally.
	 */
	public Statement sendStatement(String sql) throws PersistenceException {
		begin();
		PreparedStatement stmt = null;
		try {
			stmt = dbConn_.prepareStatement(sql);
			stmt.execute();
			return stmt;
		} catch (SQLException e) {
			// Closed here because the caller never receives the statement when execution fails.
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e2) {
				}
			throw new PersistenceException(e);
		}
	}

	// METHODS NOT IN THE TRANSACTION INTERFACE

	void freeUp() {
		synchronized (releaseMonitor_) {
			if (needsRelease_) {
				// Held across the check and the rollback so another thread's begin or commit
				// cannot change the flag in between.
				synchronized (beginFlagMonitor_) {
					if (!needBegin_) {
						try {
							// Errors are ignored so the connection is still returned to the pool.
							rollback();
						}

						catch (PersistenceException pe) {
						}
					}
				}

				pool_.releaseConnection(dbConn_);
				needsRelease_ = false;
			}
		}
	}

	protected void finalize() throws Throwable {
		// Releases the connection when the owner never called freeUp; needsRelease_ makes it a
		// no-op otherwise.
		freeUp();
		super.finalize();
	}
}
