package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.bean.CIM_DeviceStatisticalInformation;
import com.sun.jade.cim.bean.CIM_DeviceStatistics;
import com.sun.jade.cim.bean.CIM_DiskDrive;
import com.sun.jade.cim.bean.CIM_Indication;
import com.sun.jade.cim.bean.CIM_ZoneMember;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.jade.util.unittest.UnitTestError;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * This class is a wrapper for the CIMBean persistence.  All subclasses of CIMBeans
 * are stored into the database.  Each CIMBean has a helper associated with it
 * that handles it's specific bean storage.  This class dynamically calls the proper
 * helper based on the class of CIMBean received.
 *
 */
public final class CIMBeanPersistenceImpl implements CIMBeanPersistence
{

    /**
     * Protected Constructor.
     */
    protected CIMBeanPersistenceImpl() throws ConnectionException
    {
    } // CIMBeanPersistenceImpl


    /**
     * Stores CIM Bean(s).
     *
     * @param cimBean    a CIMBean
     * @return id of CIM Bean
     * @throw IllegalArgumentException if bean null
     * @throw ConnectionException if unable to store data in the database
     */
    public synchronized long storeCIMBean(CIMBean cimBean)
                  throws ConnectionException
    {
        // check for no bean
        if (cimBean == null)
        {
            String errStr =
                "Unable to store CIM Bean.  " +
                "The CIMBean parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        // if the bean already exists, update, otherwise insert
        CIMBeanHelper cimBeanHelper =
                        CIMBeanPersistenceImpl.getCIMBeanHelper(cimBean.getClass());

        if (cimBean instanceof CIM_Indication)
        {
            cimBeanHelper.insert(cimBean);

            return -1;
        } // instanceof CIM_indication
        else if (cimBean instanceof CIM_ZoneMember)
        {
            return -999;
        } // instanceof CIM_ZoneMember

        // Get the bean ID of the bean if one exists.
        long id = cimBeanHelper.getBeanID(cimBean);

        if (id != -1)
        {
            // update because the bean exists already
            cimBeanHelper.update(cimBean, id);
        } // bean id other than -1
        else // bean does not exist
            cimBeanHelper.insert(cimBean);

        return id;
    } // storeCIMBean


    /**
     * Stores CIM Bean(s).
     *
     * @param cimBeans   an array of CIMBeans
     * @throw IllegalArgumentException if bean null
     * @throw ConnectionException if unable to store data in the database
     */
    public void storeCIMBeans(CIMBean[] cimBeans)
                  throws ConnectionException
    {
        // check for no bean
        if (cimBeans == null)
        {
            String errStr =
                "Unable to store CIM Bean.  " +
                "The cimBeans parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        for (int ii=0; ii<cimBeans.length; ii++)
        {
            CIMBean bean = cimBeans[ii];

            if (bean != null)
                storeCIMBean(bean);
        } // for ii
    } // storeCIMBeans


    /**
     * Retrieve a CIM Bean(s) that are associated to the
     * CIMBean(s) with the same reference for the given CIMObjectPath.
     *
     * @param relatedCIMClass  the related class
     * @param mse              the CIMObjectPath for lookup
     * @return a Collection of CIM Bean(s).
     */
    public Collection retrieveBeans(Class relatedCIMClass, CIMObjectPath mse)
                        throws ConnectionException
    {
        // check for no path
        if (mse == null)
        {
            String errStr =
                "Unable to retrieve CIM Beans.  " +
                "The CIMObjectPath parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        return retrieveBeans(relatedCIMClass, CIMBeanUtil.createBean(mse));
    } // retrieveBeans


    /**
     * Retrieve a CIM Bean(s) that are associated to the
     * CIMBean(s) with the same reference for the given CIMBean.
     *
     * @param relatedCIMClass  the related class
     * @param cimBean          the CIMBean for lookup
     * @return a Collection of CIM Bean(s).
     */
    public Collection retrieveBeans(Class relatedCIMClass, CIMBean cimBean)
                        throws ConnectionException
    {
        // check for no class
        if (relatedCIMClass == null)
        {
            String errStr =
                "Unable to retrieve CIM Beans.  " +
                "The relatedCIMClass parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        // check for no bean
        if (cimBean == null)
        {
            String errStr =
                "Unable to retrieve CIM Beans.  " +
                "The cimBean parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        // create a connection
        Connection conn = null;

        // determine the class type for the given CIM Bean
        String className = cimBean.getClass().getName();
        String beanType = className.substring(className.lastIndexOf(".") + 1);

        // determine the class type for the related CIM Bean
        className = relatedCIMClass.getName();
        String relatedBeanType = className.substring(className.lastIndexOf(".") + 1);

        // get the bean ID
        long id =
            CIMBeanPersistenceImpl.getCIMBeanHelper(cimBean.getClass()).getBeanID(cimBean);

        Vector v = new Vector();
        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();

            StringBuffer sb =
                new StringBuffer("SELECT beanID1 FROM CIMAssociationLookup WHERE beanType1 = ");
            sb.append("'").append(relatedBeanType).append("'");
            sb.append(" AND beanID2 = ").append(id);
            sb.append(" AND beanType2 = ").append("'").append(beanType).append("'");
            sb.append(" UNION SELECT beanID2 FROM CIMAssociationLookup");
            sb.append(" WHERE beanType2 = ").append("'").append(relatedBeanType).append("'");
            sb.append(" AND beanID1 = ").append(id);
            sb.append(" AND beanType1 = ").append("'").append(beanType).append("'");

            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sb.toString());

            CIMBeanHelper cbh =
                     CIMBeanPersistenceImpl.getCIMBeanHelper(relatedCIMClass);

            // loop through resultset and create beans
            while (rs.next() == true)
            {
                try
                {
                    CIMBean bean = cbh.select(rs.getLong(1));
                    v.addElement(bean);
                }
                catch (NoDataFoundException ndfe)
                {
                    Report.error.log(ndfe);
                }
            } // while rs

            return v;
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to retrieve CIM Bean(s).";

            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally
    } // retrieveBeans


    /**
     * Retrieve all Beans associated with the given cimBean.
     *
     * @param cimBean CIMBean whose assocs are to be retrieved.
     * @return a Collection of CIMBean objects
     */
    public Collection retrieveBeans(CIMBean cimBean)
                                                throws ConnectionException
    {
        // check for no bean
        if (cimBean == null)
        {
            String errStr =
                "Unable to retrieve CIM Beans.  " +
                "The cimBean parameter is null.";
            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        // create a connection
        Connection conn = null;

        // determine the class type for the given CIM Bean
        String className = cimBean.getClass().getName();
        String beanType = className.substring(className.lastIndexOf(".") + 1);

        // get the bean ID
        long id =
            CIMBeanPersistenceImpl.getCIMBeanHelper(cimBean.getClass()).getBeanID(cimBean);

        Vector v = new Vector();
        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();

            StringBuffer sb =
                new StringBuffer("SELECT beanID1, beanType1 FROM CIMAssociationLookup ");
            sb.append("WHERE beanID2 = ").append(id);
            sb.append(" AND beanType2 = ").append("'").append(beanType).append("'");
            sb.append(" UNION SELECT beanID2, beanType2 FROM CIMAssociationLookup");
            sb.append(" WHERE beanID1 = ").append(id);
            sb.append(" AND beanType1 = ").append("'").append(beanType).append("'");

            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sb.toString());

            // loop through resultset and create beans
            while (rs.next() == true)
            {
                String bt = rs.getString(2);
                try
                {
                    Class c =
                        Class.forName("com.sun.jade.cim.bean."+bt);
                    CIMBeanHelper cbh =
                        CIMBeanPersistenceImpl.getCIMBeanHelper(c);

                    CIMBean bean = cbh.select(rs.getLong(1));
                    v.addElement(bean);
                }
                catch (NoDataFoundException ndfe)
                {
                    Report.error.log(ndfe);
                }
                catch (ClassNotFoundException cnfe)
                {
                    String errStr =
                        "Unable to retrieve CIM Beans(s) for class " + bt;
                    Report.error.log(cnfe, errStr);
                    throw new ConnectionException(errStr, cnfe);
                }
            } // while rs

            return v;
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to retrieve CIM Bean(s).";

            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally
    } // retrieveBeans


    /**
     * Return number of CIM Bean(s) of the type specified.
     *
     * @return number of records in <code>beanType</code> table that match query
     * @throw IllegalArgumentException if invalid beanType
     */
    public long countBeans(String beanType, String query)
                  throws ConnectionException
    {
        // assume failure
        long retVal = 0;

        // create a connection
        Connection conn = null;

        if (beanType == null)
            throw new IllegalArgumentException();

        // make sure we have a valid CIM Bean type
        CIMBeanHelper helper = null;
        try {
            helper = (CIMBeanHelper)
                            Class.forName("com.sun.jade.persistence.cim.bean." +
                                          beanType + "Helper").newInstance();
        } catch (ClassNotFoundException cnfe) {
            Report.error.log(cnfe, "no Helper");
            throw new IllegalArgumentException(beanType);
        } catch (Exception e) {
            Report.error.log(e, "Bean helper not available.");
            return retVal;
        } // catch e

        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();

            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            if (rs.next())
            {
                // we have at least ONE record so get the count
                retVal = rs.getLong(1);
            } // if rs.next
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to retrieve Number of CIM Beans.";
            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally

        return (retVal);
    } // countBeans


    /**
     * Retrieve all Beans that match the given query.
     *
     * @return a Collection of CIMBean objects
     * @throw IllegalArgumentException if invalid beanType
     * @throw ConnectionException if unable to get data from the database
     */
    public Collection retrieveBeans(String beanType, String query)
                      throws ConnectionException
    {
        Collection v = new Vector();
        Connection conn = null;

        if (beanType == null)
            throw new IllegalArgumentException();

        // make sure we have a valid CIM Bean type
        CIMBeanHelper helper = null;
        try {
            helper = (CIMBeanHelper)
                            Class.forName("com.sun.jade.persistence.cim.bean." +
                                          beanType + "Helper").newInstance();
        } catch (ClassNotFoundException cnfe) {
            Report.error.log(cnfe, "no Helper");
            throw new IllegalArgumentException(beanType);
        } catch (Exception e) {
            Report.error.log(e, "Bean helper not available.");
            return v;
        }

        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(query);

            // loop through resultset and create beans
            v = helper.createBeansFromRS(rs);
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to retrieve CIM Bean(s).";

            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally

        return v;
    } // retrieveBeans


    /**
     * Retrieve all Beans with the given beanType.
     *
     * @param beanType Class of beans to be retrieved.
     * @return a Collection of CIMBean objects
     * @throw IllegalArgumentException if invalid beanType
     */
    public Collection retrieveBeans(String beanType)
                      throws ConnectionException
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM ").append(beanType);
        return retrieveBeans(beanType, sb.toString());
    } // retrieveBeans


    /**
     * Retrieve CIM Bean data for the id of the given CIMBean.
     *
     * @param ref  the ReferenceForMSE with the cimObjectPath data
     * @return cimBean
     * @throw IllegalArgumentException if null bean parameter
     * @throw ConnectionException if unable to get data from the database
     * @throw NoDataFoundException if the CIM Bean does not exist
     */
    public CIMBean retrieveBean(CIMBean ref)
            throws NoDataFoundException, ConnectionException
    {
        CIMBean retVal = null;

        if (ref != null)
            retVal =
                retrieveBean(ref.getClass(), ref);
        else
        {
            String errStr =
                "Unable to retrieve CIM Bean data." +
                "  There is no ReferenceForMSE.creationClassName or " +
                "ReferenceForMSE.systemClassName in the mse parameter.";

            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        } // cimBean == null

        return retVal;
    } // retrieveBean


    /**
     * Removes a CIM Bean from the database.
     *
     * @param cimBean
     * @throw IllegalArgumentException if bean null
     * @throw NoDataFoundException if the CIM Bean does not exist
     * @throw ConnectionException if unable to get data from the database
     */
    public void removeBean(CIMBean cimBean)
            throws NoDataFoundException, ConnectionException
    {
        if (cimBean != null)
        {
            getCIMBeanHelper(cimBean.getClass()).delete(cimBean);
        } // cimBean != null
        else
        {
            String errStr =
                "Unable to remove CIM Bean.  " +
                "The CIMBean parameter is null.";

            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        } // cimBean == null
    } // removeBean


    /**
     * Removes a CIM Bean from the database.
     *
     * @param op the CIMObjectPath of the CIMBean to remove.
     * @throw IllegalArgumentException if bean null
     * @throw NoDataFoundException if the CIM Bean does not exist
     * @throw ConnectionException if unable to get data from the database
     */
    public void removeBean(CIMObjectPath op)
            throws NoDataFoundException, ConnectionException
    {
        this.removeBean(CIMBeanUtil.createBean(op));
    } // removeBean


    /**
     * Removes matching CIM Beans from the database.
     *
     * @param beanType  the type of bean to remove (ie: CIM_Processor, ...)
     * @param query     remove query used, UPDATE or DELETE
     * @throw IllegalArgumentException if beanType null
     * @throw ConnectionException if unable to get data from the database
     */
    public int removeBeans(String beanType, String query)
                  throws ConnectionException
    {
        if (beanType == null)
        {
            throw new IllegalArgumentException();
        } // beanType == null

        int retVal = -1;
        Connection conn = null;
        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();
            stmt = conn.createStatement();
            retVal = stmt.executeUpdate(query);
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to delete CIM Bean(s).";

            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally

        return retVal;
    } // removeBeans


    /**
     * Retrieve the CIMAssociations beans for records that reference the given cimBean.
     *
     * @param cimBean CIMBean whose assocs are to be retrieved.
     * @return a Collection of CIMBean objects
     */
    public Collection retrieveAssocBeans(CIMBean cimBean)
                                                throws ConnectionException
    {
        // check for no bean
        if (cimBean == null)
        {
            String errStr =
                "Unable to retrieve Association CIM Beans.  " +
                "The cimBean parameter is null.";

            Report.error.log(errStr);
            throw new IllegalArgumentException(errStr);
        }

        // create a connection
        Connection conn = null;

        // determine the class type for the given CIM Bean
        String className = cimBean.getClass().getName();
        String beanType = className.substring(className.lastIndexOf(".") + 1);

        // get the bean ID
        long id =
            CIMBeanPersistenceImpl.getCIMBeanHelper(cimBean.getClass()).getBeanID(cimBean);

        Vector v = new Vector();
        Statement stmt = null;
        try
        {
            conn = PersistenceService.getConnection();

            StringBuffer sb =
                new StringBuffer("SELECT assocID, assocType FROM CIMAssociationLookup ");
            sb.append("WHERE beanID2 = ").append(id);
            sb.append(" AND beanType2 = ").append("'").append(beanType).append("'");
            sb.append(" UNION SELECT assocID, assocType FROM CIMAssociationLookup");
            sb.append(" WHERE beanID1 = ").append(id);
            sb.append(" AND beanType1 = ").append("'").append(beanType).append("'");

            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sb.toString());

            // loop through resultset and create beans
            while (rs.next() == true)
            {
                try
                {
                    long assocID = rs.getLong("assocID");
                    String bt = rs.getString("assocType");
                    Class cl = Class.forName("com.sun.jade.cim.bean."+bt);

                    CIMBeanHelper cbh = CIMBeanPersistenceImpl.getCIMBeanHelper(cl);
                    CIMBean bean = cbh.select(assocID);
                    v.addElement(bean);
                }
                catch (NoDataFoundException ndfe)
                {
                    Report.error.log(ndfe);
                }
                catch (ClassNotFoundException cnfe)
                {
                    Report.error.log(cnfe);
                }
            } // while rs

            return v;
        }
        catch (SQLException se)
        {
            String errStr =
                "Unable to retrieve CIM Bean(s).";

            Report.error.log(se, errStr);
            throw new ConnectionException(errStr, se);
        }
        finally
        {
            closeStatement(stmt);
            PersistenceService.returnConnection(conn);
        } // finally
    } // retrieveAssocBeans


    /**
     * retrieveAssocBeans via the CIMObjectPath.
     *
     * @param op the objectpath of CIMBean for which the association should be returned
     * @return a Collection of CIMBean objects
     */
    public Collection retrieveAssocBeans(CIMObjectPath op)
                                                throws ConnectionException
    {
        return this.retrieveAssocBeans(CIMBeanUtil.createBean(op));
    } // retrieveAssocBeans


    /**
     * Retrieves a CIM Bean.
     *
     * @param cimBeanClass  the CIMBean subclass
     * @param cimBean       with unique key data
     * @return cimBean CIMBean
     * @throw NoDataFoundException if the CIM Bean does not exist
     * @throw ConnectionException if unable to get data from the database
     */
    private static CIMBean retrieveBean(Class cimBeanClass, CIMBean cimBean)
            throws NoDataFoundException, ConnectionException
    {
        return getCIMBeanHelper(cimBeanClass).select(cimBean);
    } // retrieveBean


    /**
     * Retrieves a CIM Bean ID.
     *
     * @param cimBean
     * @return beanID long, or -1 if the bean is null
     * @throw ConnectionException if unable to get data from the database
     */
    public long getBeanID(CIMBean cimBean)
           throws ConnectionException
    {
        if (cimBean != null)
        {
            return getCIMBeanHelper(cimBean.getClass()).getBeanID(cimBean);
        } // cimBean != null

        return -1;
    } // getBeanID


    /**
     * Retrieves the correct bean helper based on the bean passed in.
     *
     * @param cimBeanClass
     * @throws IllegalArgumentException if problem creating bean helper
     */
    static CIMBeanHelper getCIMBeanHelper(Class cimBeanClass)
    {
        CIMBeanHelper helper = null;

        if ("com.sun.jade.cim.util.CIMBeanBase".equals(cimBeanClass.getName()))
        {
            String errStr =
                "Unable to store CIM Bean.  " +
                "Unable to create persistence helper.";

            throw new IllegalArgumentException(errStr);
        }
        try
        {
            String className = cimBeanClass.getName();
            String beanType = className.substring(className.lastIndexOf(".") + 1);

            helper = (CIMBeanHelper)
                Class.forName("com.sun.jade.persistence.cim.bean." + beanType + "Helper").newInstance();
        }
        catch (ClassNotFoundException cnfe)
        {
            // there is not an CIMBeanHelper for the current bean... let's
            // look at the parent Bean
            Class parent = cimBeanClass.getSuperclass();
            return(getCIMBeanHelper(parent));
        }
        catch (InstantiationException ie)
        {
            String errStr =
                "Unable to store CIM Bean.  " +
                "Unable to create persistence helper.";

            Report.error.log(ie, errStr);
            throw new IllegalArgumentException(errStr + "\n" + ie.toString());
        }
        catch (IllegalAccessException iae)
        {
            String errStr =
                "Unable to store CIM Bean.  " +
                "Unable to create persistence helper.";

            Report.error.log(iae, errStr);
            throw new IllegalArgumentException(errStr + "\n" + iae.toString());
        } // catch

        return helper;
    } // getCIMBeanHelper


    /**
     * Closes the given statement, if any, and its result set.
     */
    private static void closeStatement(Statement stmt)
    {
        if (stmt != null)
        {
            try
            {
                stmt.close();
            }
            catch (SQLException se)
            {
                Report.error.log(se, "Unable to close statement.");
            }
        }
    } // closeStatement


    static public class Test extends UnitTest
    {
        public static void main(String args[])
        {
            UnitTest test = new UnitTest();

            CIMBeanPersistence cbp = null;
            try
            {
                long tstart = System.currentTimeMillis();

                cbp = PersistenceService.getService().getCIMBeanPersistence();
                long tend = System.currentTimeMillis() - tstart;
            }
            catch (Exception e)
            {
                System.err.println("\nUnit Test Failed (Service Startup): " + e.getMessage());
                e.printStackTrace();
                System.exit(1);
            } // catch

            Date date;
            CIM_DiskDrive cdd = null;
            CIM_DiskDrive tmp = null;

            for (int i=0; i<1; i++)
            {
                date = new Date(System.currentTimeMillis());
                cdd = new CIM_DiskDrive();
                cdd.setCaption("Caption");
                cdd.setDescription("Description");
                cdd.setInstallDate(new CIMDateTime(date));
                cdd.setName("Name");
                cdd.setStatus("Status");
                cdd.setSystemCreationClassName("SystemCreationClassName");
                cdd.setSystemName("SystemName");

                cdd.setCreationClassName("CIM_DiskDrive");
                cdd.setDeviceID("DeviceID"+i);
                cdd.setPowerManagementSupported(new Boolean(true));
                cdd.parsePowerManagementCapabilities("1,2,3");

                cdd.setAvailability(new UnsignedInt16(Short.parseShort("12")));
                cdd.setStatusInfo(new UnsignedInt16(Short.parseShort("12")));

                cdd.setLastErrorCode(new UnsignedInt32(123));
                cdd.setErrorDescription("ErrorDescription");

                cdd.setErrorCleared(new Boolean(false));
                cdd.setOtherIdentifyingInfo(new String[]{"other", "Identifying", "Info"});
                cdd.setPowerOnHours( new UnsignedInt64(new BigInteger("1234")));
                cdd.setTotalPowerOnHours(new UnsignedInt64(new BigInteger("1234")));
                cdd.setIdentifyingDescriptions(new String[]{"identifyingDescriptions"});
                cdd.setMaxQuiesceTime(new UnsignedInt64(new BigInteger("1234")));


                // from MediaAccessDevice
                // Capabilities should be an unsignedint16[]...
                cdd.parseCapabilities("1,2,3");

                String[] capabilityDescriptionsValues = {"capability", "Descriptions"};
                cdd.setCapabilityDescriptions(null);
                cdd.setErrorMethodology("ErrorMethodology");
                cdd.setCompressionMethod("CompressionMethod");

                cdd.setNumberOfMediaSupported(new UnsignedInt32(123));
                cdd.setMaxMediaSize(null);

                cdd.setDefaultBlockSize(new UnsignedInt64(new BigInteger("1234")));
                cdd.setMaxBlockSize(new UnsignedInt64(new BigInteger("1234")));
                cdd.setMinBlockSize(new UnsignedInt64(new BigInteger("1234")));
                cdd.setNeedsCleaning(null);
                cdd.setMediaIsLocked(new Boolean(false));
                cdd.setSecurity(null);
                cdd.setLastCleaned(null);
                cdd.setMaxAccessTime(new UnsignedInt64(new BigInteger("1234")));

                cdd.setUncompressedDataRate(null);
                cdd.setLoadTime(new UnsignedInt64(new BigInteger("1234")));
                cdd.setUnloadTime(new UnsignedInt64(new BigInteger("1234")));


                try
                {
                    // this will see if the bean is there already...
                    try
                    {
                        cbp.retrieveBean(cdd);
                    }
                    catch (NoDataFoundException ndfe)
                    {
                        cbp.storeCIMBean(cdd);
                    }
                    cbp.storeCIMBean(cdd);

                    // get the bean we just stored
                    tmp = (CIM_DiskDrive)cbp.retrieveBean(cdd);

                    CIM_DeviceStatisticalInformation stats = new
                        CIM_DeviceStatisticalInformation();
                    stats.setCreationClassName("CIM_DeviceStatisticalInformation");
                    stats.setDeviceCreationClassName("CIM_DiskDrive");
                    stats.setDeviceID("unique dev id");
                    stats.setSystemCreationClassName("ugh");
                    stats.setSystemName("system name");
                    stats.setName("name");

                    CIM_DeviceStatistics ds = new CIM_DeviceStatistics();
                    ds.setElement(cdd.getCIMObjectPath());
                    ds.setStats(stats.getCIMObjectPath());
                    cbp.storeCIMBean(stats);

                    try
                    {
                        cbp.retrieveBean(stats);
                    }
                    catch (NoDataFoundException ndfe2)
                    {
                        test.fail("Unable to retrieve statistics bean after insert");
                        System.exit(1);
                    }

                    cbp.storeCIMBean(ds);

                    Class relatedCls = null;
                    try
                    {
                        relatedCls = Class.forName("com.sun.jade.cim.bean.CIM_DeviceStatisticalInformation");
                    }
                    catch (ClassNotFoundException cnfe)
                    {
                        test.fail("Unable to retrieve related CIM Beans. Cannot create class"+
                                  "instance.");
                        System.exit(1);
                    }

                    Collection beans = cbp.retrieveBeans(relatedCls,
                            cdd);
                    if (beans.size() != 1)
                    {
                        test.fail("Did not retrieve associated CIM Beans correctly.");
                        System.exit(1);
                    }

                    CIM_DeviceStatisticalInformation stats2 = (CIM_DeviceStatisticalInformation)beans.iterator().next();
                    test.assertEquals(stats.getDeviceID(), stats2.getDeviceID());

                    beans = cbp.retrieveBeans(relatedCls,
                            cdd.getCIMObjectPath());
                    if (beans.size() != 1)
                    {
                        test.fail("Did not retrieve associated CIM Beans correctly.");
                        System.exit(1);
                    }

                    stats2 = (CIM_DeviceStatisticalInformation)beans.iterator().next();
                    test.assertEquals(stats.getDeviceID(), stats2.getDeviceID());

                    Collection assocBeans = cbp.retrieveAssocBeans(cdd);
                    if (assocBeans.size() != 1)
                    {
                        test.fail("Did not retrieve association beans correctly.");
                        System.exit(1);
                    }

                    // now deleting cdd...
                    cbp.removeBean(cdd);
                    boolean beanDeleted = false;
                    try
                    {
                        cbp.retrieveBean(cdd);
                    }
                    catch (NoDataFoundException ndfm)
                    {
                        beanDeleted = true;
                    }

                    if (!beanDeleted)
                    {
                        test.fail("Did not remove CIM Bean correctly.");
                        System.exit(1);
                    }
                }
                catch (PersistenceException pe)
                {
                    System.err.println("\nUnit Test Failed (Bean Storage Retrieval): \n"+
                        pe.getMessage() + "\n");
                    pe.printStackTrace();
                    System.err.println("\n");
                    System.exit(1);
                } // catch pe
            } // for int i

            try
            {
                test.assertEquals(cdd.getCaption(), tmp.getCaption());
                test.assertEquals(cdd.getDescription(), tmp.getDescription());
                test.assertEquals(cdd.getInstallDate(), tmp.getInstallDate());
                test.assertEquals(cdd.getName(), tmp.getName());
                test.assertEquals(cdd.getStatus(), tmp.getStatus());
                test.assertEquals(cdd.getSystemCreationClassName(), tmp.getSystemCreationClassName());
                test.assertEquals(cdd.getCreationClassName(), tmp.getCreationClassName());
                test.assertEquals(cdd.getSystemName(), tmp.getSystemName());
                test.assertEquals(cdd.getDeviceID(), tmp.getDeviceID());
                test.assertEquals(cdd.getPowerManagementSupported(), tmp.getPowerManagementSupported());
                test.assertEquals(CIMBeanUtil.toStringValue(cdd.getPowerManagementCapabilities()),
                                    CIMBeanUtil.toStringValue(tmp.getPowerManagementCapabilities()));
                test.assertEquals(cdd.getAvailability(), tmp.getAvailability());
                test.assertEquals(cdd.getStatusInfo(), tmp.getStatusInfo());
                test.assertEquals(cdd.getLastErrorCode(), tmp.getLastErrorCode());
                test.assertEquals(CIMBeanUtil.toStringValue(cdd.getOtherIdentifyingInfo()),
                                    CIMBeanUtil.toStringValue(tmp.getOtherIdentifyingInfo()));
                test.assertEquals(cdd.getPowerOnHours(), tmp.getPowerOnHours());
                test.assertEquals(cdd.getTotalPowerOnHours(), tmp.getTotalPowerOnHours());
                test.assertEquals(cdd.getMaxQuiesceTime(), tmp.getMaxQuiesceTime());
                test.assertEquals(CIMBeanUtil.toStringValue(cdd.getCapabilities()), CIMBeanUtil.toStringValue(tmp.getCapabilities()));
                test.assertEquals(CIMBeanUtil.toStringValue(cdd.getCapabilityDescriptions()),
                                    CIMBeanUtil.toStringValue(tmp.getCapabilityDescriptions()));
                test.assertEquals(cdd.getErrorMethodology(), tmp.getErrorMethodology());
                test.assertEquals(cdd.getCompressionMethod(), tmp.getCompressionMethod());
                test.assertEquals(cdd.getNumberOfMediaSupported(), tmp.getNumberOfMediaSupported());
                test.assertEquals(cdd.getMaxMediaSize(), tmp.getMaxMediaSize());
                test.assertEquals(cdd.getDefaultBlockSize(), tmp.getDefaultBlockSize());
                test.assertEquals(cdd.getMaxBlockSize(), tmp.getMaxBlockSize());
                test.assertEquals(cdd.getMinBlockSize(), tmp.getMinBlockSize());
                test.assertEquals(cdd.getNeedsCleaning(), tmp.getNeedsCleaning());
                test.assertEquals(cdd.getMediaIsLocked(), tmp.getMediaIsLocked());
                test.assertEquals(cdd.getSecurity(), tmp.getSecurity());
                test.assertEquals(cdd.getLastCleaned(), tmp.getLastCleaned());
                test.assertEquals(cdd.getMaxAccessTime(), tmp.getMaxAccessTime());
                test.assertEquals(cdd.getUncompressedDataRate(), tmp.getUncompressedDataRate());
                test.assertEquals(cdd.getLoadTime(), tmp.getLoadTime());
                test.assertEquals(cdd.getUnloadTime(), tmp.getUnloadTime());
            } // try
            catch (UnitTestError ute)
            {
                System.err.println("\nUnit Test Failed (Assertions): " + ute.getMessage());
                ute.printStackTrace();
                System.exit(1);
            } // catch

            System.exit(0);
        } // main
    } // Test
} // CIMBeanPersistenceImpl
