/*
 * Reads the alarm settings of an analysis policy for one alarm severity and type from the
 * database, on top of the generated bean RM_AnalysisBehaviorConfig_BASE.
 * getAnalysisAlarmProperties takes its JDBC connection from the bean's Delphi session and keys the
 * call by this bean's ESM object path, so the bean must be connected and identified first. The
 * stored procedure's twelve output values are copied into a map under fixed property names. Any
 * failure is rethrown as a policy-read error carrying the path, severity and type.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * This class adds functionality to
 * {@link com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig_BASE}
 *
 */
public class RM_AnalysisBehaviorConfig extends RM_AnalysisBehaviorConfig_BASE
{
    protected RM_AnalysisBehaviorConfig (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_AnalysisBehaviorConfig that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_AnalysisBehaviorConfig (Delphi delphi)
    {
        this("StorEdge_RM_AnalysisBehaviorConfig", delphi);
    }

    /**
     * Create an instance of RM_AnalysisBehaviorConfig that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    private RM_AnalysisBehaviorConfig ()
    {
        // Private, so outside code can build this class only with a Delphi session, unlike the
        // base class.
        this("StorEdge_RM_AnalysisBehaviorConfig", null);
    }

    /**
     * Builds a new map on each call. A null typeValue surfaces as the wrapped read-failure
     * exception, not as a NullPointerException.
     */
    public Map getAnalysisAlarmProperties(
            int severityValue, RM_AlarmType typeValue)
            throws ExtendedBeanException
    {
        tracer.entering (this);
        Map props = new HashMap();
        CallableStatement stmt = null;
        try
        {
            // Fifteen placeholders: three inputs (object path, severity, type name), then twelve
            // outputs registered below, in the procedure's parameter order.
            stmt = delphi.getConnection().prepareCall(
                "{call policy_queries.get_analysis_alarm_props(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
            stmt.setString(1, this.generateESMOP());
            stmt.setInt(2, severityValue);
            stmt.setString(3, typeValue.getName());

            // Positions 4 and 12 are numeric and read with getInt; the others are read as strings.
            stmt.registerOutParameter(4,Types.NUMERIC);
            stmt.registerOutParameter(5,Types.VARCHAR);
            stmt.registerOutParameter(6,Types.VARCHAR);
            stmt.registerOutParameter(7,Types.VARCHAR);
            stmt.registerOutParameter(8,Types.VARCHAR);
            stmt.registerOutParameter(9,Types.VARCHAR);
            stmt.registerOutParameter(10,Types.VARCHAR);
            stmt.registerOutParameter(11,Types.VARCHAR);
            stmt.registerOutParameter(12,Types.NUMERIC);
            stmt.registerOutParameter(13,Types.VARCHAR);
            stmt.registerOutParameter(14,Types.VARCHAR);
            stmt.registerOutParameter(15,Types.VARCHAR);

            stmt.execute();

            // getInt yields 0 for SQL NULL, so ThresholdType and TrapNumber are never null in the
            // map, while the string entries can be.
            props.put("ThresholdType", new Integer(stmt.getInt(4)));
            props.put("AlarmEnabled", stmt.getString(5));
            props.put("Operator", stmt.getString(6));
            props.put("ComparisonValue", stmt.getString(7));
            props.put("EmailEnabled", stmt.getString(8));
            props.put("PagerEnabled", stmt.getString(9));
            props.put("SNMPEnabled", stmt.getString(10));
            props.put("ScriptEnabled", stmt.getString(11));
            props.put("TrapNumber", new Integer(stmt.getInt(12)));
            props.put("FileName", stmt.getString(13));
            props.put("EmailRecipients", stmt.getString(14));
            props.put("PagerRecipients", stmt.getString(15));
        } catch (Exception e)
        {
            String esmop = "";
            String type = "";
            String severity = "";

            try
            {
                esmop = generateESMOP();
                type = typeValue.getName();
                // Narrows the int severity to a short for the RM_AlarmSeverity lookup; esmop and
                // type are set first, so they survive a failed lookup.
                severity = RM_AlarmSeverity.
                        getForValue(
                                new Short((short) severityValue)).getName();
            } catch (Exception e2)
            {
                // keep whatever values were resolved so far
            }

            // The original exception travels along as the cause.
            throw new ExtendedBeanException.
                    BCAnalysisPolicyReadFailed(esmop, severity, type, e);
        } finally
        {
            try
            {
                // If prepareCall failed, stmt is still null; that exception is swallowed like any
                // close error, so the wrapped exception still propagates.
                stmt.close();
            } catch (Exception eIgnore)
            {
                // don't need to do something here.
            }
            // Runs on both the success and failure paths, pairing the entering call above.
            tracer.exiting (this);
        }
        return props;
    }

}
