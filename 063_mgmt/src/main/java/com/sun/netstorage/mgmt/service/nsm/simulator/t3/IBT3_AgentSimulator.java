/*
 * Simulates a storage agent as a CIM instance and method provider in which only execQuery does
 * real work. initialize, which stores the CIMOM handle, also returns normally; the remaining
 * provider operations, cleanup included, throw CIM_ERR_NOT_SUPPORTED. execQuery parses a WQL query
 * and maps the right-hand value of its WHERE comparison through hm to one of three namespaces. It
 * then collects instances of nine fixed class names from that namespace. initialize must run
 * before execQuery, because getInstances calls the stored handle.
 */
package com.sun.netstorage.mgmt.service.nsm.simulator.t3;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;
import javax.wbem.query.BinaryRelQueryExp;
import javax.wbem.query.NonJoinExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

/**
 * InstanceProvider to simulate agent.
 *
 */
public class IBT3_AgentSimulator implements InstanceProvider, MethodProvider {

    /**
     * cimomHandle
     */
    private CIMOMHandle cimomHandle;
    /**
     * Fixed set of classes read per query; their order is the order of groups in the result array.
     */
    private static List classNames = new ArrayList();

    /**
     * Namespaces that hold each simulated unit's instances, one per device name below.
     */
    private String IBT3_1 = "root/cimv2/ibt3_1";
    private String IBT3_2 = "root/cimv2/ibt3_2";
    private String IBT3_3 = "root/cimv2/ibt3_3";
    /**
     * The keys include their single quotes, so a lookup matches only a string equal to the quoted
     * path.
     */
    private String IBT3_NAME1 = "'/dev/rdsk/c0t0d0s0'";
    private String IBT3_NAME2 = "'/dev/rdsk/c1t0d0s0'";
    private String IBT3_NAME3 = "'/dev/rdsk/c2t0d0s0'";
    /**
     * Maps a quoted device path to its namespace; filled in the constructor with the three pairs.
     */
    HashMap hm = new HashMap();


    static {
        classNames.add("Sun_NWS_IBT3_Cluster");
        classNames.add("Sun_NWS_IBT3_ParticipatingCS");
        classNames.add("Sun_NWS_IBT3_UnitaryComputerSystem");
        classNames.add("Sun_NWS_IBT3_SystemDevice");
        classNames.add("Sun_NWS_IBT3_FCPort");
        classNames.add("Sun_NWS_IBT3_StorageVolume");
        classNames.add("Sun_NWS_IBT3_ControlledBy");
        classNames.add("Sun_NWS_IBT3_ScsiController");
        classNames.add("Sun_NWS_IBT3_DeviceIdentity");
    }

    /**
     * SCCS Header
     */
    private static final String sccs_id =
           "@(#)IBT3_AgentSimulator.java 1.1   02/01/09 SMI";

   /**
    * The constructor
    */
    public IBT3_AgentSimulator() {
        hm.put(IBT3_NAME1, IBT3_1);
        hm.put(IBT3_NAME2, IBT3_2);
        hm.put(IBT3_NAME3, IBT3_3);
    }

   /**
    * Enumerates with all four flags false and no property list; a CIMException yields null, and
    * the caller then skips that class.
    */
   private Enumeration getInstances(String namespace, String classname) {
        CIMObjectPath cop = new CIMObjectPath(classname, namespace);
        try {
            return cimomHandle.enumerateInstances(cop, false,false,
                false, false, null);
        }
        catch (CIMException e) {
            return null;
        }
   }

   /**
    * execQuery
    *
    */
    public CIMInstance[] execQuery(CIMObjectPath cop,
        String query, String ql, CIMClass cc) throws CIMException
    {
        ByteArrayInputStream bais = null;
        WQLParser wqlParser = null;

        // The query text is encoded with the platform default charset before the parser reads it.
        bais =  new ByteArrayInputStream(query.getBytes());
        wqlParser = new javax.wbem.query.WQLParser(bais);

        Vector ciminstances = new Vector();

        CIMObjectPath cimPath = null;
        String className = null;
        String ip = null;
        String strValue;
        String namespace;

        try {
            // A query that is not a SELECT, or whose WHERE is not a binary comparison, fails the
            // casts; a missing WHERE gives a null expression. Each of these ends in the catch
            // below.
            SelectExp selectexp = (SelectExp) wqlParser.querySpecification();
            Vector select_col_list = selectexp.getSelectList();
            NonJoinExp nje = selectexp.getFromClause();
            BinaryRelQueryExp expr = (BinaryRelQueryExp) selectexp.getWhereClause();
            Object value = expr.getRightValue();
            // For example, a right-hand value whose string form is '/dev/rdsk/c1t0d0s0' with its
            // quotes selects root/cimv2/ibt3_2; any other string makes namespace null.
            strValue = value.toString();
            // The value in the where clause selects the namespace to read from
            namespace = (String)hm.get(strValue);
        }
        catch (Exception e) {
         // Any parsing or casting failure is reported as CIM_ERR_FAILED with the exception text.
         throw new CIMException(
            CIMException.CIM_ERR_FAILED, e.toString());
        }


        // Results for all nine classes are appended in list order; a class whose enumeration
        // failed adds nothing.
        for (int count = 0; count < classNames.size(); count++) {
            Enumeration instances = getInstances(namespace,
                (String)classNames.get(count));
            if (instances != null) {
                while (instances.hasMoreElements()) {
                    ciminstances.addElement((CIMInstance) instances.nextElement());
                }
            }
        }
        // Empty when every enumeration failed or returned nothing, never null.
        CIMInstance[] results = new CIMInstance[ciminstances.size()];
        ciminstances.toArray(results);
        return results;
    }

    /**
     * initialize
     *
     * @param cimomHandle CIMOMHandle
     * @exception CIMException
     */
    public void initialize(CIMOMHandle cimomHandle) throws CIMException{
        // Stored for getInstances; nothing else in the provider uses the handle.
        this.cimomHandle = cimomHandle;
    }

    /**
     * cleanup
     *
     * @exception CIMException
     */
    public void cleanup() throws CIMException {
        // Like every operation below, cleanup signals CIM_ERR_NOT_SUPPORTED instead of doing work.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * createInstance
     *
     * @param cop CIMObjectPath
     * @param ci  CIMInstance
     * @exception CIMException
     */
    public CIMObjectPath createInstance(CIMObjectPath cop,
                                        CIMInstance ci) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * deleteInstance
     *
     * @param cop CIMObjectPath
     * @exception CIMException
     */
    public void deleteInstance(CIMObjectPath cop) throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * enumerateInstanceNames
     *
     * @param cop CIMObjectPath
     * @param cc  CIMClass
     * @exception CIMException
     */
    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath cop,
          CIMClass cc)  throws CIMException {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * enumerateInstances
     *
     * @param cop CIMObjectPath
     * @param bool1 boolean
     * @param bool2 boolean
     * @param bool3 boolean
     * @param string1  String[]
     * @param cc  CIMClass
     * @exception CIMException
     */
    public CIMInstance[] enumerateInstances(CIMObjectPath cop,
         boolean bool1, boolean bool2, boolean bool3,
         String[] string1, CIMClass cc) throws CIMException
    {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * getInstance
     *
     * @param cop CIMObjectPath
     * @param bool1 boolean
     * @param bool2 boolean
     * @param bool3 boolean
     * @param string1  String[]
     * @param cc  CIMClass
     * @exception CIMException
     */
    public CIMInstance getInstance(CIMObjectPath cop, boolean bool1,
        boolean bool2, boolean bool3,
        String[] string1,
        CIMClass cc) throws CIMException
    {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * setInstance
     *
     * @param cop CIMObjectPath
     * @param ci CIMInstance
     * @exception CIMException
     */
    public void setInstance(CIMObjectPath cop, CIMInstance ci)
        throws CIMException
    {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    /**
     * invokeMethod
     *
     * @param cop CIMObjectPath
     * @param name String
     * @param v1 Vector
     * @param v2 Vector
     * @exception CIMException
     */
    public CIMValue invokeMethod(CIMObjectPath cop,
        String name, Vector v1, Vector v2) throws CIMException
    {
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }
}
