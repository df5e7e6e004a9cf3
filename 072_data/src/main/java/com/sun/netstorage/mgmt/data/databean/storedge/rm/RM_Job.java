/*
 * Removes old finished job records and marks stranded jobs as terminated, working straight against
 * the repository tables that back job beans. doCruft first resolves five view names from
 * dd_Classes into instance fields, then runs five DELETEs that share one cutoff and one predicate
 * (completed status and a start time before the cutoff). The jobs table is always emptied last,
 * because every other DELETE selects its victims through a subquery on that table. cleanupJobs is
 * static and opens its own Delphi; it runs two UPDATEs, one for jobs with no start time and one
 * for jobs with one, and commits after each. getActiveESMOMJobs reads unfinished ESMOM-tier jobs
 * back as beans through the bean's own connection.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataHelper;
import com.sun.netstorage.mgmt.data.databean.NotConnectedToDatabaseException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RM_Job extends RM_Job_BASE {
    /**
     * Used only by cleanupJobs, where a row count on this class's table decides whether jobs
     * outside the main destination are terminated.
     */
    private static String JOB_MANAGER_CLASS_NAME = "StorEdge_RM_JobManager";

    /**
     * Looked up in dd_Classes by getRelatedTableNames and also mapped through MetaDataHelper in
     * cleanupJobs.
     */
    private static String JOB_CLASS_NAME = "StorEdge_RM_Job";

    /**
     * Set by getRelatedTableNames and concatenated into every doCruft DELETE. It keeps its
     * previous value when dd_Classes has no matching row.
     */
    private String m_jobsTableName;

    private static String JOB_LAUNCHED_FROM_CLASS_NAME = "StorEdge_RM_JobLaunchedFrom";

    private String m_jobLaunchedFromTableName;

    /**
     * Used only in cleanupJobs, which resolves the table through MetaDataHelper. It has no
     * matching instance field.
     */
    private static String JOB_DEST_CLASS_NAME = "StorEdge_RM_JobDestination";

    private static String JOB_DEST_JOB_CLASS_NAME = "StorEdge_RM_JobDestinationJobs";

    /**
     * Holds the view name of the destination-to-job link table. deleteRelatedJobDest removes rows
     * from it whose DEPENDENT is an expired job.
     */
    private String m_jobDestJobsTableName;

    private static String ESM_ALIAS_CLASS_NAME = "StorEdge_RM_AliasEntry";

    /**
     * Holds the alias view name. deleteJobAliases deletes from it by matching job object paths.
     */
    private String m_AliasTableName;

    private static String ESM_CHUNK_REPORT_NAME = "StorEdge_RM_ChunkedReport";

    /**
     * Holds the chunked report view name. deleteRelatedChunkedReports deletes from it by matching
     * agent job ids.
     */
    private String m_ChunkedReportTableName;

    static protected ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job");

    /**
     * Construct an RM_Job with a Delphi.
     *
     * @param database a Delphi that serves as the connection to the repository
     */
    public RM_Job(Delphi database) {
        super(database);
    }

    /**
     * Construct an RM_Job with no Delphi.
     */
    public RM_Job() {
        // cleanupJobs is static and creates its own Delphi, so it works the same whichever
        // constructor built the bean.
        super();
    }

    /**
     * Subclass constructor, chain up
     *
     * @param cname    class name
     * @param database a Delphi that serves as the connection to the repository
     */
    protected RM_Job(String cname, Delphi database) {
        super(cname, database);
    }

    /**
        Performs any cleanup that is necessary for Jobs. Deletes completed
     *  jobs started before the retention period, along with their related rows.
     *
     * @param daysBack The number of days of data to <B>keep</B>
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException If the database returns an error
     */
    public void doCruft(int daysBack) throws DelphiException {
        // A zero or negative retention falls back to seven days. For example, daysBack = 0 gives a
        // cutoff seven days before now.
        if (daysBack <= 0) {
            daysBack = 7;
        }

        // doCruft cannot run without a repository connection, so a missing Delphi fails at once,
        // before anything is deleted.
        Delphi conn = getDelphi();
        if (conn == null) {
            throw new NotConnectedToDatabaseException("No delphi");
        }

        try {
            try {
                conn.connectToDatabase();

                // Must run before any delete. Each delete concatenates the table-name fields
                // filled here into its SQL.
                getRelatedTableNames(conn);

                // get the date for the criteria
                Calendar cal = Calendar.getInstance();
                // The 24L literal keeps the product in long arithmetic. For daysBack = 30 the
                // offset is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647 and
                // would wrap in int math.
                cal.setTimeInMillis(cal.getTimeInMillis() - (24L * 60 * 60 * 1000 * daysBack));

                // The cutoff is bound to every DELETE's single placeholder, so all five statements
                // judge the same set of jobs.
                Date date = new java.sql.Date(cal.getTimeInMillis());

                /*
                 * Delete the dependent rows first, then the jobs themselves
                 */
                deleteRelatedJobDest(conn, date);
                deleteRelatedJobLaunchedFrom(conn, date);
                deleteRelatedChunkedReports(conn, date);
                deleteJobAliases(conn, date);
                // Jobs go last. Each earlier DELETE finds its rows through a subquery on the jobs
                // table, so deleting the jobs first would leave those subqueries empty and their
                // dependent rows in place.
                deleteRelatedJobs(conn, date);

                conn.disconnectFromDatabase();
            } catch (DelphiException de) {
                // A DelphiException passes through unchanged. Any other exception, SQL or runtime,
                // is wrapped so callers see a single exception type.
                throw de;
            } catch (Exception e) {
                throw new DelphiException(e);
            }

        } finally {
            /**
             * Making sure that connection is closed even if
             * subsequent code throws a runtime exception
             */
            try {
                // This runs on both success and failure, after the disconnect in the try block. If
                // it throws, that exception replaces any exception already leaving the try block.
                conn.disconnectFromDatabase();
            } catch (DelphiException d) {
                throw d;
            }
        }

    }

    /*
     *      Before we begin, we need to get the translatedTable names. So,
     *      we'll get that here once.
     */
    private void getRelatedTableNames(Delphi conn)
            throws DelphiException, SQLException {

        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            // One prepared statement is reused for all five lookups, and only the bound class name
            // changes. Each lookup uses the first row only and leaves its field untouched when no
            // row is found.
            String sql = "SELECT view_name FROM dd_Classes WHERE Class_Name = ?";
            st = conn.getConnection().prepareStatement(sql);
            st.setString(1, RM_Job.JOB_CLASS_NAME);
            rs = st.executeQuery();
            if (rs.next()) {
                m_jobsTableName = rs.getString(1);
            }

            // The previous result set is closed before the statement is executed again with the
            // next class name.
            rs.close();

            st.setString(1, RM_Job.JOB_LAUNCHED_FROM_CLASS_NAME);
            rs = st.executeQuery();
            if (rs.next()) {
                m_jobLaunchedFromTableName = rs.getString(1);
            }
            rs.close();

            st.setString(1, RM_Job.JOB_DEST_JOB_CLASS_NAME);
            rs = st.executeQuery();
            if (rs.next()) {
                m_jobDestJobsTableName = rs.getString(1);
            }
            rs.close();

            st.setString(1, RM_Job.ESM_ALIAS_CLASS_NAME);
            rs = st.executeQuery();
            if (rs.next()) {
                m_AliasTableName = rs.getString(1);
            }
            rs.close();

            st.setString(1, RM_Job.ESM_CHUNK_REPORT_NAME);
            rs = st.executeQuery();
            if (rs.next()) {
                m_ChunkedReportTableName = rs.getString(1);
            }
            rs.close();

        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            // The result set was already closed on the normal path, and JDBC treats a second close
            // as a no-op.
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Deletes alias entries whose ALIAS_ESM_OBJECT_PATH equals the object path of a completed job
     * that started before the cutoff.
     */
    private void deleteJobAliases(Delphi conn, Date date)
            throws DelphiException, SQLException {

        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            // The completed-status text is written into the SQL as a literal, so the cutoff is the
            // only bound parameter.
            StringBuffer sql = new StringBuffer()
                    .append("DELETE FROM ").append(m_AliasTableName)
                    .append(" WHERE ALIAS_ESM_OBJECT_PATH in (")
                    .append("SELECT ESM_OBJECT_PATH FROM ").append(m_jobsTableName)
                    .append(" WHERE ")
                    .append("JOBSTATUS = '").append(SharedResult.JOB_COMPLETE.getStatusString()).append("'")
                    .append(" AND ")
                    .append("STARTTIME < ?").append(")");

            st = conn.getConnection().prepareStatement(sql.toString());

            SqlUtilities su = new SqlUtilities(conn.getConnection());
            // Binds the cutoff to placeholder 1 through SqlUtilities, using the same type code and
            // flag as the other delete helpers.
            su.setPreparedStatementValue(st, 1, date, 13, false);

            // The update count is discarded. Finding no matching rows is not treated as an error.
            st.executeUpdate();
        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Unlike the other helpers, chunked reports are matched by RDPJOBID against the jobs'
     * AGENTJOBID, not by object path.
     */
    private void deleteRelatedChunkedReports(Delphi conn, Date date)
            throws DelphiException, SQLException {

        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            StringBuffer sql = new StringBuffer()
                    .append("DELETE FROM ").append(m_ChunkedReportTableName)
                    .append(" WHERE RDPJOBID in (")
                    .append("SELECT AGENTJOBID FROM ").append(m_jobsTableName)
                    .append(" WHERE ")
                    .append("JOBSTATUS = '").append(SharedResult.JOB_COMPLETE.getStatusString()).append("'")
                    .append(" AND ")
                    .append("STARTTIME < ?").append(")");

            st = conn.getConnection().prepareStatement(sql.toString());

            SqlUtilities su = new SqlUtilities(conn.getConnection());
            su.setPreparedStatementValue(st, 1, date, 13, false);

            st.executeUpdate();
        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }


    /**
     * Removes the link rows that tie expired jobs to job destinations. The destinations themselves
     * are not deleted.
     */
    private void deleteRelatedJobDest(Delphi conn, Date date)
            throws DelphiException, SQLException {
        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            StringBuffer sql = new StringBuffer()
                    .append("DELETE FROM ").append(m_jobDestJobsTableName)
                    .append(" WHERE DEPENDENT in (")
                    .append("SELECT ESM_OBJECT_PATH FROM ").append(m_jobsTableName)
                    .append(" WHERE ")
                    .append("JOBSTATUS = '").append(SharedResult.JOB_COMPLETE.getStatusString()).append("'")
                    .append(" AND ")
                    .append("STARTTIME < ?").append(")");

            st = conn.getConnection().prepareStatement(sql.toString());

            SqlUtilities su = new SqlUtilities(conn.getConnection());
            su.setPreparedStatementValue(st, 1, date, 13, false);

            st.executeUpdate();
        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Removes the launched-from association rows whose OWNEDELEMENT is the object path of an
     * expired job.
     */
    private void deleteRelatedJobLaunchedFrom(Delphi conn, Date date)
            throws DelphiException, SQLException {

        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            StringBuffer sql = new StringBuffer()
                    .append("DELETE FROM ").append(m_jobLaunchedFromTableName)
                    .append(" WHERE OWNEDELEMENT in (")
                    .append("SELECT ESM_OBJECT_PATH FROM ").append(m_jobsTableName)
                    .append(" WHERE ")
                    .append("JOBSTATUS = '").append(SharedResult.JOB_COMPLETE.getStatusString()).append("'")
                    .append(" AND ")
                    .append("STARTTIME < ?").append(")");

            st = conn.getConnection().prepareStatement(sql.toString());

            SqlUtilities su = new SqlUtilities(conn.getConnection());
            su.setPreparedStatementValue(st, 1, date, 13, false);

            st.executeUpdate();
        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Uses the same status and cutoff predicate as the subqueries in the earlier helpers, so the
     * dependents already removed belong to exactly the jobs deleted here.
     */
    private void deleteRelatedJobs(Delphi conn, Date date)
            throws DelphiException, SQLException {
        ResultSet rs = null;
        PreparedStatement st = null;

        try {
            StringBuffer sql = new StringBuffer()
                .append("DELETE FROM ").append(m_jobsTableName)
                .append(" WHERE ")
                .append("JOBSTATUS = '").append(SharedResult.JOB_COMPLETE.getStatusString()).append("'")
                .append(" AND ")
                .append("STARTTIME < ?");

			st = conn.getConnection().prepareStatement(sql.toString());

			SqlUtilities su = new SqlUtilities(conn.getConnection());
			su.setPreparedStatementValue(st, 1, date, 13, false);

            st.executeUpdate();
        } catch (SQLException e) {
            throw new DelphiException(e);
        } catch (Exception e) {
            throw new DelphiException(e);
        } finally {
            if (st != null) {
                st.close();
            }
            if (rs != null) {
                rs.close();
            }
	    }
    }

    /**
     * Cleanup jobs in the database
     *
     * @param map job destination key properties and their values
     * @param all if true and no job managers are registered, terminates jobs
     *            outside the main job destination
     * @exception DelphiException if an error occurs
     */
    public static void cleanupJobs(Map map, boolean all)
            throws DelphiException {
        // create an internal connection
        // this way, if we get any errors,
        // we do not kill the caller's connection
        Delphi localDelphi = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            localDelphi = new Delphi();
            Connection con = localDelphi.getConnection();
            // get the current date
            java.util.Date current = new java.util.Date();

            // get the job mapping
            MetaDataHelper jobHelper =
                    new MetaDataHelper(con, JOB_CLASS_NAME, false, false);

            // create the update statement for jobs with start time
            StringBuffer startSql = new StringBuffer();
            // Starts the shared SET clause. Placeholders 1 to 3 are job status, completion status
            // and end time, with column names mapped from property names by MetaDataHelper.
            startSql.append(
                    new StringBuffer().append("UPDATE ").append(jobHelper.getSourceTableName()).append(" j\n")
                            .append("SET ").toString());
            startSql.append(new StringBuffer().append("j.").append(jobHelper.getColumnName("JobStatus"))
                    .append(" = ? , j.").toString());
            startSql.append(new StringBuffer().append(jobHelper.getColumnName("CompletionStatus"))
                    .append(" = ? , j.").toString());
            startSql.append(new StringBuffer().append(jobHelper.getColumnName("EndTime"))
                    .append(" = ?").toString());

            // create copy of start SQL
            StringBuffer nullSql = new StringBuffer(startSql.toString());
            // append start time to first part of SQL
            nullSql.append(new StringBuffer().append(", j.").append(jobHelper.getColumnName("StartTime"))
                    .append(" = ?\n").toString());
            // finish off the SQL
            startSql.append("\n");

            // get the job manager mapping
            MetaDataHelper jobMgrHelper =
                    new MetaDataHelper(con, JOB_MANAGER_CLASS_NAME, false, false);
            // get the job destination mapping
            MetaDataHelper jobDestHelper =
                    new MetaDataHelper(con, JOB_DEST_CLASS_NAME, false, false);
            // get the job destination to job mapping
            MetaDataHelper jobDestMapHelper =
                    new MetaDataHelper(con, JOB_DEST_JOB_CLASS_NAME, false, false);

            // find out if there are no job managers left in the DB
            boolean terminateAll = false;
            // The job manager table is checked only when the caller asked for it. Otherwise only
            // jobs under the destinations named in map are touched.
            if (all) {
                String sql = new StringBuffer().append("SELECT count(*) FROM ").append(jobMgrHelper.getSourceTableName()).toString();
                Statement st = null;
                rs = null;
                // The count starts at -1, so a failed count query (its SQLException is swallowed)
                // or an empty result leaves terminateAll false. Only an exact count of 0 enables
                // it.
                int count = -1;
                try {
                    st = con.createStatement();
                    rs = st.executeQuery(sql);
                    if (rs.next()) {
                        count = rs.getInt(1);
                    }
                    rs.close();
                    st.close();
                } catch (SQLException sqle) {
                } finally {
                    if (rs != null) {
                        rs.close();
                    }
                    if (st != null) {
                        st.close();
                    }
                }

                if (count == 0) {
                    terminateAll = true;
                }
            }

            // build the criteria for the update
            Map destKeys = null;
            StringBuffer criteria = null;
            // Selects jobs that are not complete, have the service-tier destination type, and are
            // not linked to the main job destination. If no main destination is found, the "1 = 0"
            // subquery is empty, and NOT IN over an empty set matches every such job.
            if (terminateAll) {
                // The returned keys are property names used directly as jd column names by
                // getDestKeyString, without MetaDataHelper translation.
                destKeys = getMainJmDestKeys(con, jobDestHelper);
                criteria = new StringBuffer();
                criteria.append(
                        new StringBuffer().append("(j.").append(jobHelper.getColumnName("JobStatus"))
                                .append(" != ?)").toString());
                criteria.append(" AND ");
                criteria.append(
                        new StringBuffer().append("(j.").append(jobHelper.getColumnName("JobDestinationType"))
                                .append(" = ?)").toString());
                criteria.append(" AND ");
                criteria.append(new StringBuffer().append("j.esm_object_path NOT IN (").append("SELECT jdj.")
                        .append(jobDestMapHelper.getColumnName("Dependent")).append("\n")
                        .append("FROM ").append(jobDestHelper.getSourceTableName()).append(" jd, ")
                        .append(jobDestMapHelper.getSourceTableName()).append(" jdj\n")
                        .append("WHERE ").append("jdj.").append(jobDestMapHelper.getColumnName("Antecedent"))
                        .append(" = jd.esm_object_path AND\n")
                        .append(destKeys.isEmpty() ? "1 = 0" : getDestKeyString("jd", destKeys)).append(")").toString());
            } else {
                // Selects jobs that are not complete and are linked to a destination whose columns
                // equal the map's values. An empty map yields "1 = 0", so IN gets an empty set and
                // no job is updated.
                criteria = new StringBuffer();
                criteria.append(
                        new StringBuffer().append("(j.").append(jobHelper.getColumnName("JobStatus"))
                                .append(" != ?)").toString());
                criteria.append(" AND ");
                criteria.append(new StringBuffer().append("j.esm_object_path IN (").append("SELECT jdj.")
                        .append(jobDestMapHelper.getColumnName("Dependent")).append("\n")
                        .append("FROM ").append(jobDestHelper.getSourceTableName()).append(" jd, ")
                        .append(jobDestMapHelper.getSourceTableName()).append(" jdj\n")
                        .append("WHERE ").append("jdj.").append(jobDestMapHelper.getColumnName("Antecedent"))
                        .append(" = jd.esm_object_path AND\n")
                        .append(map.isEmpty() ? "1 = 0" : getDestKeyString("jd", map)).append(")").toString());
            }

            // build statements for jobs without start time
            nullSql.append(
                    new StringBuffer().append("WHERE (j.").append(jobHelper.getColumnName("StartTime"))
                            .append(" IS NULL) AND ").append(criteria).toString());

            // create the statement
            ps = con.prepareStatement(nullSql.toString());
            // set the status
            ps.setString(1, SharedResult.JOB_COMPLETE.getStatusString());
            // set the completion status
            ps.setString(2, SharedResult.JOB_TERMINATED.getStatusString());
            // set the end time
            ps.setTimestamp(3, new java.sql.Timestamp(current.getTime()));
            // set the start time
            ps.setTimestamp(4, new java.sql.Timestamp(current.getTime()));
            // set the criteria
            if (terminateAll) {
                // In the no-start-time statement, placeholder 4 is StartTime, so the criteria
                // begin at 5: status != complete, plus 6 for the destination type, but only in the
                // terminateAll case. The bind count must match the branch that built the criteria.
                ps.setString(
                        5, SharedResult.JOB_COMPLETE.getStatusString());
                ps.setString(
                        6,
                        SharedResult.JOB_DESTINATION_SERVICE_TIER.getStatusString());
            } else {
                // The destination-key branch has only one criteria placeholder, the status
                // comparison.
                ps.setString(
                        5, SharedResult.JOB_COMPLETE.getStatusString());
            }
            // execute the update
            ps.executeUpdate();
            // Each UPDATE is committed on its own. If the second statement fails, the jobs already
            // fixed by the first stay updated.
            con.commit();
            // Closed here because ps is reassigned below. The finally block closes only the
            // statement held last.
            ps.close();

            // build full SQL for jobs with start times
            startSql.append(
                    new StringBuffer().append("WHERE (j.").append(jobHelper.getColumnName("StartTime"))
                            .append(" IS NOT NULL) AND ").append(criteria).toString());
            // create the statement
            ps = con.prepareStatement(startSql.toString());
            // set the status
            ps.setString(1, SharedResult.JOB_COMPLETE.getStatusString());
            // set the completion status
            ps.setString(2, SharedResult.JOB_TERMINATED.getStatusString());
            // set the end time
            ps.setTimestamp(3, new java.sql.Timestamp(current.getTime()));
            // set the criteria
            if (terminateAll) {
                // The start-time statement has no StartTime placeholder, so its criteria start at
                // 4. These jobs keep their recorded start, while those handled above got the
                // current time as both start and end.
                ps.setString(
                        4, SharedResult.JOB_COMPLETE.getStatusString());
                ps.setString(
                        5,
                        SharedResult.JOB_DESTINATION_SERVICE_TIER.getStatusString());
            } else {
                ps.setString(
                        4, SharedResult.JOB_COMPLETE.getStatusString());
            }
            // execute the update
            ps.executeUpdate();
            // The same timestamp, taken once at entry, is written by both statements, so all jobs
            // terminated in one call share an end time.
            con.commit();

        } catch (java.sql.SQLException sqle) {
            throw new DelphiException(sqle);
        } finally {
            try {
                // Close and disconnect errors are ignored here so they do not replace the
                // exception, if any, already leaving the try block.
                if (ps != null) {
                    ps.close();
                }
            } catch (Throwable t) {
                // ignored
            }
            try {
                if (localDelphi != null) {
                    localDelphi.disconnectFromDatabase();
                }
            } catch (Throwable t) {
                // ignored
            }
        }
    }

    /**
     * Reads the key columns of the first destination whose Name does not match the LIKE pattern.
     * In LIKE, "_" matches any single character, so a name is excluded whenever "Distributed"
     * follows at least one character. With no ORDER BY, the row chosen among several is not fixed.
     */
    static Map getMainJmDestKeys(Connection con, MetaDataHelper helper)
            throws java.sql.SQLException {
        // create the SQL to get main JM keys
        String sql = new StringBuffer().append("SELECT jd.").append(helper.getColumnName("Name"))
                .append(", jd.").append(helper.getColumnName("SystemName"))
                .append(", jd.").append(helper.getColumnName("CreationClassName"))
                .append(", jd.").append(helper.getColumnName("SystemCreationClassName"))
                .append("\n")
                .append("FROM ").append(helper.getSourceTableName()).append(" jd\n")
                .append("WHERE ").append(helper.getColumnName("Name"))
                .append(" NOT LIKE '%_Distributed%'").toString();
        // create statement and result set objects
        Statement st = null;
        ResultSet rs = null;
        try {
            // create the statement and result set
            st = con.createStatement();
            rs = st.executeQuery(sql);
            // create the map
            Map dest = new java.util.HashMap();
            // if we found something, then populate the map
            if (rs.next()) {
                // Keys are stored as property names, not mapped column names. That form is what
                // getDestKeyString appends after the table alias.
                dest.put("Name", rs.getString(1));
                dest.put("SystemName", rs.getString(2));
                dest.put("CreationClassName", rs.getString(3));
                dest.put("SystemCreationClassName", rs.getString(4));
            }
            return dest;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Turns a map into ANDed equality tests, doubling single quotes in values. For example, alias
     * "jd" with {Name=a'b, SystemName=h1} gives "jd.Name = 'a''b' AND\njd.SystemName = 'h1'", in
     * the map's iteration order.
     */
    static String getDestKeyString(String tableStr, Map destItems) {
        StringBuffer sb = null;
        Iterator i = destItems.entrySet().iterator();
        if (i.hasNext()) {
            Map.Entry me = (Map.Entry)i.next();
            sb = new StringBuffer(new StringBuffer().append(tableStr).append(".").append(me.getKey())
                    .append(" = '")
                    .append(String.valueOf(me.getValue()).replace("'", "''"))
                    .append("'").toString());
        }
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry)i.next();
            sb.append(new StringBuffer().append(" AND\n").append(tableStr).append(".")
                    .append(me.getKey())
                    .append(" = '")
                    .append(String.valueOf(me.getValue()).replace("'", "''"))
                    .append("'").toString());
        }
        // sb stays null only when the map has no entries. Both callers avoid that case by testing
        // isEmpty first.
        if (sb == null) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Returns every ESMOM-tier job whose status is not complete, ordered by JobID. It returns an
     * empty array when none match. The query runs on the bean's own connection, which is not
     * closed here.
     */
    public RM_Job[] getActiveESMOMJobs(String snapshotName)
            throws DelphiException {
        RM_Job_BASE.tracer.entering(this);
        Statement statement = null;
        ResultSet rs = null;
        RM_Job[] result = null;

        try {
            // The connection comes from the bean itself, unlike cleanupJobs, so it must already be
            // connected to a Delphi.
            Connection currentConnection = super.getConnection();
            // translate property to columnName
            MetaDataHelper helper = new MetaDataHelper(
                    currentConnection, "StorEdge_RM_Job", false, false);

            // Build a sql statement selecting all incomplete ESMOM tier jobs
            StringBuffer sql = new StringBuffer("SELECT * ");
            sql.append(
                    new StringBuffer().append("FROM ").append(helper.getSourceTableName()).append(" j \n")
                            .append("WHERE ").toString());
            sql.append(new StringBuffer().append("j.").append(helper.getColumnName("JobDestinationType"))
                    .append(" = '")
                    .append(SharedResult.JOB_DESTINATION_ESMOM_TIER.getStatusString())
                    .append("' AND\n")
                    .toString());
            sql.append(new StringBuffer().append("j.").append(helper.getColumnName("JobStatus"))
                    .append(" <> '")
                    .append(SharedResult.JOB_COMPLETE.getStatusString())
                    .append("' \n").toString());
            // The ORDER BY uses the mapped JobID column, so the array order follows job id.
            sql.append(" ORDER BY j.").append(helper.getColumnName("JobID"));

            RM_Job_BASE.tracer.fineESM(this, new StringBuffer().append("SQL Statement: ").append(sql.toString()).toString());

            try {
                statement = currentConnection.createStatement();
                rs = statement.executeQuery(sql.toString());
                // Each row becomes a bean tied to this bean's delphi. Copying into an RM_Job array
                // requires every created bean to be an RM_Job.
                result = (RM_Job[])createDataBeansFromResultSet(rs, delphi).toArray(new RM_Job[0]);
            }
            // Wrap it in the rm DelphiException
            catch (SQLException sqle) {
                throw new DelphiException(sqle);
            }
        }
        // Purposefully ignored
        finally {
            // Close errors are swallowed so that a DelphiException from the query is the one the
            // caller sees.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
            }
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
            }
            // Placed in finally so the exiting trace pairs with the entering trace even when the
            // query throws.
            RM_Job_BASE.tracer.exiting(this);
        }

        return result;
    }


}
