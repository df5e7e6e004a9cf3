package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.FileSystem;
import com.sun.netstorage.mgmt.data.databean.cim.IPProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalDevice;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseFile;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseService;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageVolume;
import com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo;
import com.sun.netstorage.mgmt.shared.jaxb.JaxbUtil;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.StringReader;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.xml.sax.InputSource;

/**
 * This agent will correlate Oracle database files back to their host/appliace.
 * To do that, if we detect that the target of a db file is a filesystem or raw volume,
 * <ul>
 * <li>we gather the filesystems/volumes that this computer hosts from the ESM Database</li>
 * <li>see which one of them matches the filename. </li>
 * <li>If we find an matching filesystem or volume, then we associate them up to the Host.</li>
 * </ul>
 */
public class DBCorrelatorProcessor implements ProcessingModule
{

    /**
     * A single tracer is shared by all instances.
     */
    static ESMTracer objESMTracer = new ESMTracer("com.sun.netstorage.mgmt.service.rdpjm.modules");


    /**
     * constants for manipulating indicaiton fields
     */
    private static String[] DBFILECLASSNAMES = new String[] {"StorEdge_RM_OracleDBFile"};
    private static String[] COMMONDBCLASSNAMES = new String[] {"StorEdge_RM_CommonDatabase"};
    private static String[] DATABSESERVICE = new String[] {"StorEdge_RM_OracleDatabaseService"};


    private Delphi objDelphi = null;
    private boolean blnInternalConnectionMade = false;
    /**
     * Once this is set, no further report values are processed and correlation is skipped.
     */
    private boolean bStopProcessing = false;


    /**
     * list of db file indications
     */
    private Vector vecFileInstances = new Vector();

    /**
     * a map of the file systems for this computer.
     */
    private HashMap mapFileSystemInstances = new HashMap();

    /**
     * a map of the volumes for this computer.
     */
    private HashMap mapVolumeInstances = new HashMap();


    /**
     * the data bean for this file's parent computer system
     */
    private RM_ComputerSystem compDataBean = null;

    private boolean bGotFileSystemFromDB = false;
    private boolean bGotVolumeFromDB = false;


    private static final int DBFILETYPE_RAW = 0;
    private static final int DBFILETYPE_FS  = 1;

    /**
     * Records whether a non-null Delphi was supplied to the constructor.
     */
    boolean blnDelphiPassedIn = false;
    /**
     * This constructor is needed for database correlation agent
     * Where indication is created dynamically.
     * @param objDelphi delphi object to be used
     */
    public DBCorrelatorProcessor(Delphi objDelphi)
    {
        if (objDelphi != null)
        {
            this.objDelphi = objDelphi;
            blnDelphiPassedIn = true;
        }
        else if (objESMTracer.isWarning())
        {
            objESMTracer.warningESM(this, "Error: Unable to perform processing. Null Delphi object passed in Constructor!");
        }
    }

    /**
     * This is the module's main processing routine. It resolves Tiger CIM-XML indications that
     * are already parsed into an JAXB Object tree.
     * It searches for <INSATNCE> elements containing db file and/or common info
     * and the process them accordingly.
     * @param m the calling map
     * @throws ProcessingException  exception that occured would be wrapped and thrown using this
     * @throws IllegalStateException  in case of processing confusion, such as no CIMObjectPath
     */
    public void process(Map m)
       throws ProcessingException, IllegalStateException
    {
        try
        {
            ReportInfo report_info = (ReportInfo) m.get("report_info");

            // get the JAXB context
            Unmarshaller temp_unmarshaller = JaxbContextMgr.getInstance().getCimVersion21Context().createUnmarshaller();

            // look for converted JAXB object host in InternalReportInstance
            CIM xml_report_instance = (CIM) m.get("cim_xml_report_instance");
            if (null == xml_report_instance)
            {
                // use JAXB to get CIM-XML indication instance
                xml_report_instance = ((CIM) temp_unmarshaller.unmarshal(report_info.getReportData()));
                m.put("cim_xml_report_instance", xml_report_instance);
            }

            // get a handle to JAXBUtil
            JaxbUtil temp_jaxbutil = new JaxbUtil();

            // get handle to <INSTANCE...> element of the indication
            INSTANCEType temp_instance = temp_jaxbutil.getInstanceElement(xml_report_instance);
            if (null == temp_instance)
            {
                // unable to determine INSTANCE element
                throw new ProcessingException("DBCorrelatorProcessor Exception: "
                                                  + "Unable to determine indication INSTANCE!");
            }

            // loop thru INSTANCE elements and map the values to CIMObjectPath
            Iterator temp_iterator = null;
            List temp_property_list =
                temp_instance.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
            String temp_element_name = "";
            temp_iterator = temp_property_list.iterator();

            while (temp_iterator.hasNext())
            {
                // run the process only if computer scan succeeded or otherwise
                if (bStopProcessing == false)
                {
                    // get next PROPERTY,PROPERTY.ARRAY or PROPERTY.REFERENCE element
                    Object obj_temp = temp_iterator.next();

                    if (obj_temp instanceof PROPERTYARRAY)
                    {
                        // get handle to <VALUE.ARRAY...> element of the property
                        VALUEARRAYType temp_value_array =
                            ((PROPERTYARRAY) obj_temp).getVALUEARRAY();

                        if (temp_value_array != null)
                        {
                            Iterator temp_value_list_iter =
                                temp_value_array.getVALUE().iterator();

                            while (temp_value_list_iter.hasNext())
                            {
                                // The flag can be set by processInstance while this loop is
                                // running, when the host of a database service is not managed.
                                // Checking it before each value stops the rest of the values from
                                // being unmarshalled.
                                if (bStopProcessing)
                                {
                                    // computerscan is now forcing the database correlation
                                    // agent to stop processing. Computer scan is about to begin.
                                    if (objESMTracer.isWarning())
                                    {
                                        objESMTracer.warningESM(this, "Stopped DBCorrelation process. " +
                                                                "No Computer scan report.");
                                    }
                                    break;
                                }
                                // get handle to <VALUE...> element of the property

                                Object obj_value_temp = null;
                                obj_value_temp = temp_value_list_iter.next();
                                if (obj_value_temp != null)
                                {
                                    // copy property value to its respective
                                    //location in the CIMObjectPath
                                    String str_obj_value =
                                        obj_value_temp.toString().replace('\\', ' ');


                                    // A ProcessingException thrown here escapes the loops and
                                    // reaches the outer catch. That catch only logs a warning, so
                                    // no files are correlated for this report.
                                    processInstance(str_obj_value);
                                }
                            }
                        }
                    }
                }
                else
                {
                    if (objESMTracer.isWarning())
                    {
                        objESMTracer.warningESM(this, "Stopped DBCorrelation process. " +
                                                "No Computer scan report.");
                    }
                    break;
                }
            }

            // If we can't find the computer system for this report, stop processing
            if (null == compDataBean)
            {
                if (objESMTracer.isInfo())
                {
                    objESMTracer.infoESM(this, "Stopped DBCorrelation process." +
                                         " Could not find computer instance to correlate against");
                }
                return;

            }
            if (vecFileInstances.isEmpty())
            {
                if (objESMTracer.isWarning())
                {
                    objESMTracer.warningESM(this, "Stopped DBCorrelation process. " +
                                            "Could not find database file instances to correlate.");
                }
                return;
            }

            // Guards against a stop requested after the property loop ended.
            if (false == bStopProcessing)
            {
                correlateDBFiles();
            }
        }
        catch (Exception objEx)
        {
            if (objESMTracer.isWarning())
            {
                objESMTracer.warningESM(this, "Could not do Database-To-Host correlation. " +
                                        "Database scans will still succeed. Caught Exception: " +
                                        objEx.getMessage());
            }
        }
    }

    /**
     * @param an xml's INSTANCE element as string to
     * process and save in the appropriate structure.  We will select
     * which ones to save from based on the class name.
     */
    private void processInstance(String str_value)
        throws ProcessingException, IllegalStateException
    {


        String className = "";
        /*
         * create a new input source over the characters.
         */
        InputSource is = new InputSource(new StringReader(str_value));

        try
        {
            INSTANCE instance = (INSTANCE)
                (JaxbContextMgr.getInstance().getCimVersion21Context().createUnmarshaller()).unmarshal(is);

            // get the classname
            className = instance.getCLASSNAME();

            // Get the Database service associated with this database.
            for (int j = 0; j < DATABSESERVICE.length; j++)
            {
                if (className.equalsIgnoreCase(DATABSESERVICE[j]))
                {
                    String dbServiceName = getPropertyValue(instance, "Name");
                    if (null == dbServiceName)
                    {
                        // ESM requires the "Name" param for database service
                        break;
                    }

                    // instantiate the bean and set name
                    RM_DatabaseService dbService = new RM_DatabaseService(this.objDelphi);
                    dbService.setProperty("Name", dbServiceName);
                    DataBean[] dbServList = dbService.getMultipleInstances();
                    // Zero or several services with this Name means the service cannot be tied to
                    // a single record. The instance is skipped silently so that the log does not
                    // grow with every report.
                    if (dbServList.length != 1)
                    {
                        // Do not complain, that would be a huge log file.
                        // simply by proxy check the host... that would weed out those
                        // that are not ours.
                        break;
                    }
                    DataBean compSysBean = null;

                    // The returned instance did not have host association,
                    // so lets try to find it from there
                    dbService = (RM_DatabaseService)dbServList[0];
                    com.sun.netstorage.mgmt.data.databean.cim.System[] comp =
                        dbService.getInstancesByHostedService(null);

                    // With no hosted-service association yet, the host is looked up from
                    // SystemName. When it is found, the association is created, so later reports
                    // take the else branch.
                    if (comp.length == 0) //If host association does not exist,
                    {
                        //get ComputerSystem Instance

                        String hostName = getPropertyValue(instance, "SystemName") ;

                        // On success this sets compDataBean as a side effect. The null check below
                        // relies on that.
                        boolean bHostManaged =
                            getHostedByComputerSystem(hostName);

                        if (!bHostManaged)
                        {
                            String elementName = getPropertyValue(instance,
                                                                  "ElementName");
                            objESMTracer.warningESM(this, "Stopped DBCorrelation process for " +
                                                    elementName + ".Could not find computer instance " +
                                                    "for Host: " + hostName);
                            ServiceLogUtil.lognTrace(Level.WARNING,
                                                     "W_DBCORRELATION_FAILURE_HOST_NOT_MANAGED.ARG",
                                                     new String[]{hostName});
                            // The flag is set before the throw so that no further instances are
                            // processed and correlateDBFiles is skipped.
                            this.bStopProcessing = true;
                            throw new ProcessingException(
                                "DBCorrelatorProcessor.processInstance(...): Host " +
                                hostName + " not managed");
                        }

                        if (null != compDataBean)
                        {
                            dbService.addInstanceByHostedService(compDataBean);
                        }
                    }
                    else
                    {
                        // Only the first associated system is used. The cast assumes that the
                        // hosted-service association returns an RM_ComputerSystem.
                        compDataBean = (RM_ComputerSystem)comp[0];
                    }
                }
            }

            // Add this file to the file list
            for (int i = 0; i < DBFILECLASSNAMES.length; i++)
            {
                if (className.equalsIgnoreCase(DBFILECLASSNAMES[i]))
                {
                    // Database file instances are only collected here. They are correlated after
                    // the whole report has been read, because compDataBean may come from a service
                    // instance that appears later in the report.
                    this.vecFileInstances.addElement(instance);
                    return;
                }
            }

        }
        catch (JAXBException jaxe)
        {
            throw new ProcessingException("DBCorrelatorProcessor.processInstance(...):\n\t" +
                                          "Unable to unmarshal <INSTANCE> element!", jaxe);
        }
        catch (Exception e)
        {
            throw new ProcessingException("DBCorrelatorProcessor.processInstance(...):\n\t" +
                                          "<INSTANCE CLASSNAME = " +
                                          className, e);
        }
    }

    /**
     * get a property value from an instance given a property name
     */
    private String getPropertyValue(INSTANCE instance, String property_name)
    {
        PROPERTY property = null;
        String property_value = null;

        // The comparison is by reference, so it skips only the literal "" and not every empty
        // string. A null property_name passes this check and then fails in compareToIgnoreCase.
        if ((null != instance) && ("" != property_name))
        {
            // get list of properties
            List temp_property_list =
                instance.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();

            // find property with the matching name
            for (Iterator temp_iterator = temp_property_list.iterator(); temp_iterator.hasNext();)
            {
                // The cast assumes that every entry is a plain PROPERTY. A PROPERTY.ARRAY or
                // PROPERTY.REFERENCE entry in the list would throw ClassCastException. When
                // nothing matches, the method returns null.
                property = (PROPERTY) temp_iterator.next();
                if ((null != property) && (0 == property_name.compareToIgnoreCase(property.getNAME())))
                {
                    // return the matching property value
                    property_value = property.getVALUE();
                    break;
                }
            }

        }
        return property_value;
    }

    /**
     * Correlate db files
     */
    private void correlateDBFiles()
        throws ProcessingException
    {
        for (int i = 0; i < this.vecFileInstances.size(); i++)
        {
            INSTANCE i_file = (INSTANCE)vecFileInstances.get(i);

            String file_name = getPropertyValue(i_file, "ElementName");
            String data_bean_name = getPropertyValue(i_file, "Name");
            String pure_name = getPureName(file_name);

            // The raw check must come first. Paths under /dev/ also start with "/", and
            // isFileSystemFile excludes them only because of its explicit /dev/ test.
            if (isRawVolumeFile(pure_name))
            {
                processRawFileCorrelation(pure_name, data_bean_name);
            }
            else if (isFileSystemFile(pure_name))
            {
                processFSFileCorrelation(pure_name, data_bean_name);

            }
            else
            {
                if (objESMTracer.isWarning())
                {
                    objESMTracer.warningESM(this, "Could not do correlation for file " +
                                            pure_name + ". Unknown type.");
                }
            }
        }
    }

    /**
     * check if a file is a fs file
     */
    private boolean isFileSystemFile(String file_name)
    {
        // If the file starts with "/" and !"/dev/" we're interested.
        if (file_name.startsWith("/") && file_name.startsWith("/dev/") == false)
        {
            return true;
        }

        return false;
    }

    /**
     * get the database file from the esm database
     */
    private RM_DatabaseFile retrieveDBFileFromESMDatabase(String db_name)
    {
        RM_DatabaseFile dbReturn = null;
        try
        {

            if ((null == db_name) || (db_name.trim().length() == 0))
            {
                return null;
            }

            // Get all the oracle databases and correlate them with the files
            RM_DatabaseFile oracle_db =
                new RM_DatabaseFile(this.objDelphi);
            oracle_db.setProperty("Name", db_name);

            DataBean[] oracle_dbs = oracle_db.getMultipleInstances();

            // Only an exact single match is used. Zero matches or duplicate matches both return
            // null and log a warning.
            if (oracle_dbs.length == 1)
            {
                dbReturn = (RM_DatabaseFile) oracle_dbs[0];

            }

            if (null == dbReturn)
            {
                if (objESMTracer.isWarning())
                {
                    objESMTracer.warningESM(this, "Did not find db file " +
                                            db_name + " in the esm database, OR it has " +
                                            "multiple instances. Only one instance is allowed");
                }
            }

        }
        catch (DelphiException de)
        {
            if (objESMTracer.isWarning())
            {
                objESMTracer.warningESM(this, "Delphi Exception while getting instances of file " +
                                        db_name + ". EXCEPTION: " + de.getMessage());
            }
        }

        return dbReturn;

    }

    /**
     * file_type must be DBFILETYPE_FS or DBFILETYPE_RAW, and dbfile must not be null. Either
     * violation throws. A Delphi failure is treated as "not associated", so an association may be
     * added again.
     */
    private boolean isDBFileAssociated(RM_DatabaseFile dbfile, int file_type)
        throws ProcessingException
    {
        if (null == dbfile)
        {
            // this file should not be null as if it is null an exception is thrown before
            // even we get to this point...
            throw new ProcessingException();
        }

        if (file_type != DBFILETYPE_FS && file_type != DBFILETYPE_RAW)
        {
            throw new ProcessingException();
        }

        try
        {
            if (file_type == DBFILETYPE_FS)
            {

                FileSystem[] fs = dbfile.getInstancesByRM_DBFileStorage(null);
                if ((null == fs) || (fs.length == 0))
                {
                    return false;
                }
            }
            else
            {
                RM_StorageVolume[] rmvol = dbfile.getInstancesByRM_VolumeAccessedByFile(null);
                if ((null == rmvol) || (rmvol.length == 0))
                {
                    return false;
                }
            }
        }
        catch (DelphiException de)
        {
            if (objESMTracer.isWarning())
            {
                objESMTracer.warningESM(this, "Got a delphi failure while checking " +
                                        "for existing association. " +
                                        "File: " + dbfile.getElementName() +
                                        ". Exception : " + de.getMessage());
            }
            return false;
        }

        return true;
    }

    /**
     * check if a file is a raw file
     */
    private boolean isRawVolumeFile(String file_name)
    {
        // if the file starts with /dev/ we're interested.
        if (file_name.startsWith("/dev/"))
        {
            return true;
        }

        return false;
    }

    /**
     * process a file system file correlation.
     */
    private void processFSFileCorrelation(String file_name, String data_bean_name)
        throws ProcessingException
    {
        try
        {
            // check if the file exists in the db as a unique instance.
            // Retrieve the instance.
            RM_DatabaseFile dbfile = retrieveDBFileFromESMDatabase(data_bean_name);

            if (null == dbfile)
            {
                // No association created.
                // No log as this is already logged.
                return;
            }

            // check if the file has been already correlated to a filesystem
            if (isDBFileAssociated(dbfile, DBFILETYPE_FS))
            {
                return;
            }

            // fill in the hash map with the file systems of this host
            if (false == bGotFileSystemFromDB)
            {

                getFSFromESMDB();
                bGotFileSystemFromDB = true;
            }

            if (this.mapFileSystemInstances.size() == 0)
            {
                if (objESMTracer.isFine())
                {
                    objESMTracer.fineESM(this, "There are no file systems to" +
                                         " correlate db files with.");
                }
                return;
            }

            // Remove last part of the filename
            // I must loop the duplucates too. E.g.
            //    For in /u01/oracle/employee200611140027300.idx
            //    You must check in his order the following values
            //      - /u01/oracle
            //      - /u01
            //      - /


            int pos = -1;
            // Walks up the path one directory at a time until a prefix matches a mounted file
            // system key. Example: /u01/oracle/a.idx tries /u01/oracle, then /u01, then "/". After
            // "/" has been tried, pos is 0, so the next pass returns without an association.
            Object file = null;
            String last_loop = getPureName(file_name);
            do
            {
                // Last loop already done
                if (pos == 0)
                {
                    return;
                }

                //Get last position of
                pos = last_loop.lastIndexOf("/");

                // lastIndexOf gives 0 only when the remaining string is a single top-level
                // component such as /u01. Cutting at 0 would give an empty string, so the root "/"
                // is used as the last candidate instead.
                if (pos == 0)
                {
                    //Only the leading / is left; last loop
                    last_loop = "/";
                }
                else
                {
                    last_loop = last_loop.substring(0, pos);
                }

                //check if last loop is in map
                file = this.mapFileSystemInstances.get(last_loop);

            }
            while (null == file);

            RM_DatabaseFile temp_dbfile = dbfile;

            // This is the first match going from the deepest directory upward, so the most
            // specific mount point is chosen.
            temp_dbfile.addInstanceByRM_DBFileStorage((FileSystem)file);

            if (objESMTracer.isFine())
            {
                objESMTracer.fineESM(this, "Creating associations for dbfile " +
                                     dbfile.getElementName() + " on file system " +
                                     last_loop);
            }

        }
        catch (DelphiException de)
        {

            if (objESMTracer.isWarning())
            {
                objESMTracer.warningESM(this, "Did not correlate file " +
                                        file_name + ".  ErrorCode: " + de.getMessage());
            }

            throw new ProcessingException
                ("DBCorrelatorProcessor.processFSFileCorrelation(...): " +
                 "Unable to correlate " +
                 file_name + "", de);

        }
    }

    /**
     * process a raw file correlation.
     */
    private void processRawFileCorrelation(String file_name, String data_bean_name)
        throws ProcessingException
    {
        try
        {
            // check if the file exists in the db as a unique instance.
            // Retrieve the instance.
            RM_DatabaseFile dbfile = retrieveDBFileFromESMDatabase(data_bean_name);

            if (null == dbfile)
            {
                // No association created.
                // No log as this is already logged.
                return;
            }

            // check if the file has been already correlated to a storage volume
            if (isDBFileAssociated(dbfile, DBFILETYPE_RAW))
            {
                return;
            }

            // fill in the hash map with the storage volumes of this host
            if (false == bGotVolumeFromDB)
            {
                getVolFromESMDB();
                bGotVolumeFromDB = true;
            }

            if (this.mapVolumeInstances.size() == 0)
            {
                if (objESMTracer.isFine())
                {
                    objESMTracer.fineESM(this, "There are no storage volumes to" +
                                         " correlate db files with.");
                }
                return;
            }

            // Volumes are keyed by the names taken from their ElementName. A raw character path is
            // mapped to its block form first, so /dev/rdsk/c0t0d0s0 is looked up as
            // /dev/dsk/c0t0d0s0. Only the first "/rdsk/" is replaced.
            String str_peace_of_file = getPureName(file_name).replaceFirst("/rdsk/", "/dsk/");
            Object file = this.mapVolumeInstances.get(str_peace_of_file);

            if (null == file)
            {
                if (objESMTracer.isFine())
                {
                    objESMTracer.fineESM(this, "The file " + file_name + ", has no device " +
                                         "to point to. No Correlation for this file");
                }

                return;
            }

            RM_DatabaseFile temp_dbfile = dbfile;

            temp_dbfile.addInstanceByRM_VolumeAccessedByFile((RM_StorageVolume)file);

            if (objESMTracer.isFine())
            {
                objESMTracer.fineESM(this, "Creating associations for dbfile " +
                                     dbfile.getElementName() + " on raw device " +
                                     str_peace_of_file);
            }

        }
        catch (DelphiException de)
        {

            if (objESMTracer.isWarning())
            {
                objESMTracer.warningESM(this, "Did not correlate file " +
                                        file_name + ".  ErrorCode: " + de.getMessage());
            }

            throw new ProcessingException
                ("DBCorrelatorProcessor.processRawFileCorrelation(...): " +
                 "Unable to correlate " +
                 file_name + "", de);

        }
    }

    /**
     * get the file systems from esm database
     */
    private void getFSFromESMDB()
        throws ProcessingException
    {
        try
        {

            if (this.compDataBean == null)
            {
                return;
            }

            FileSystem[] fs_array =
                compDataBean.getInstancesByHostedFileSystem(null);

            for (int i = 0; i < fs_array.length; i++)
            {
                if (fs_array[i] != null)
                {
                    String elementName = fs_array[i].getElementName();
                    String pure_name = getPureName(elementName);
                    // This compares references. getPureName returns the same "" literal only for a
                    // null ElementName, so this catches exactly that case.
                    if ( pure_name != "")
                    {
                        this.mapFileSystemInstances.put
                            (pure_name, fs_array[i]);
                    }
                    else
                    {
                           if (objESMTracer.isWarning())
                        {
                            objESMTracer.warningESM(this, "The ElementName attribute is " +
                                                    "missing for some file system instances");
                        }
                                                  
                    }
                }
            }



        }
        catch (DelphiException de)
        {
            throw new ProcessingException
                ("DBCorrelatorProcessor.getFSFromESMDB(...) ", de);
        }
    }

    /**
     * get the storage volumes from esm database
     */
    private void getVolFromESMDB()
        throws ProcessingException
    {
        try
        {
            if (compDataBean == null)
            {
                return;
            }

            LogicalDevice[] rmlogicalvol_array = compDataBean.getInstancesBySystemDevice(null);

            int final_count = rmlogicalvol_array.length;

            for (int i = 0; i < rmlogicalvol_array.length; i++)
            {
                if (rmlogicalvol_array[i] != null)
                {
                    String elementName = rmlogicalvol_array[i].getElementName();

                    // System Devices are expected to have logical devices.
                    // We only want storage volumes
                    String object_class_name = rmlogicalvol_array[i].getCreationClassName();
                    // System devices include logical devices other than storage volumes. Only
                    // StorEdge_RM_StorageVolume entries are kept, because the raw path lookup
                    // expects volumes.
                    if ( (null != object_class_name) &&
                         (0 == object_class_name.compareToIgnoreCase("StorEdge_RM_StorageVolume")) )
                    {
                        String pure_name = getPureName(elementName);
                        if (pure_name != "")
                        {
                            this.mapVolumeInstances.put
                                (pure_name, rmlogicalvol_array[i]);
                        }
                        else
                        {
                            if (objESMTracer.isWarning())
                            {
                                objESMTracer.warningESM(this, "The ElementName attribute is " +
                                                        "missing for some storage volume instances");
                            }
                        }
                    }
                }

            }

        }
        catch (DelphiException de)
        {
            throw new ProcessingException
                ("DBCorrelatorProcessor.getVolFromESMDB(...) ", de);
        }
    }

    /**
     * prase the element name and extract its pure name.
     * elementName = //dbhost01.example/DB01::/u01/oracle/employee200611140027300.idx
     * should return=/u01/oracle/employee200611140027300.idx
     */
    private String getPureName(String elementName)
    {
        String pureName = "";
        String hostDelimiter = "::";
        String commonDelimiter = "/";
      
        if (elementName == null)
        {
            return pureName;
        }

        // elementName = //dbhost01.example/DB01::/u01/oracle/employee200611140027300.idx
        pureName = elementName;

        int hostEnd = elementName.indexOf(hostDelimiter);
        if (hostEnd == -1)
        {
            return pureName;
        }

        int firstDelimiter = elementName.indexOf(commonDelimiter, hostEnd);
        if (firstDelimiter == -1)
        {
            return pureName;
        }

        pureName = elementName.substring(firstDelimiter);

        return pureName;
    }


    /**
     * get the esm data bean for host
     */
    private boolean getHostedByComputerSystem(String host)
    {
        int invalid = -1;
        int ipv4 = 0;
        int simple = 1;
        int fullyQualified = 2;
        int hostNameType = invalid;

        if ((null == host) || (host.trim().length() == 0))
        {
            return false;
        }

        // The IPv4 check comes first because a dotted address would also count as fully qualified.
        if (isIPv4Address(host))
        {
            hostNameType = ipv4;
        }
        else if (isFullyQualified(host))
        {
            hostNameType = fullyQualified;
        }
        else
        {
            hostNameType = simple;
        }

        if (hostNameType == fullyQualified)
        {
            if (resolveHostByQualName(host))
            {
                return true;
            }

            String ipAddress = getIPByHostName(host);
            if (null == ipAddress)
            {
                return false;
            }

            return resolveHostByIP(ipAddress, host);
        }

        if (hostNameType == ipv4)
        {
            // When reverse resolution fails, the address itself is matched against the endpoint
            // records. No partial name is given, so only an exact ElementName match succeeds.
            String resolvedName = resolveName(host);
            if (null == resolvedName)
            {
                return resolveHostByIP(host, null);
            }
            else
            {
                return resolveHostByQualName(resolvedName);
            }
        }

        if (hostNameType == simple)
        {
            String qualName = resolveName(host);
            if (null != qualName)
            {
                // If DNS gives back the same simple name, there is no fuller name to compare
                // against ElementName, so the lookup goes through the IP address instead.
                if (qualName.compareToIgnoreCase(host) == 0)
                {

                    String ipAddress = getIPByHostName(host);
                    if (null == ipAddress)
                    {
                        return false;
                    }

                    return resolveHostByIP(ipAddress, host);
                }
                return resolveHostByQualName(qualName);

            }

            String ipAddress = getIPByHostName(host);
            if (null == ipAddress)
            {
                return false;
            }

            return resolveHostByIP(ipAddress, host);
        }

        return false;
    }

    /**
     * look up the computer system whose element name is the given host name
     */
    private boolean resolveHostByQualName(String host)
    {
        try
        {
            // check against element name
            RM_ComputerSystem temp = new RM_ComputerSystem(objDelphi);
            temp.setProperty("ElementName", host);
            DataBean[] datalist = temp.getMultipleInstances();

            // An ElementName that matches several computers is treated as unresolved rather than
            // picking one.
            if (datalist.length != 1)
            {
                return false;
            }

            compDataBean = (RM_ComputerSystem)datalist[0];
            if ((null == compDataBean) || (compDataBean.instanceExists() == false))
            {
                return false;
            }
            return true;
        }
        catch (DelphiException temp)
        {
            return false;
        }
    }

    /**
     * look up the computer system hosting the given ip address
     */
    private boolean resolveHostByIP(String ipAddress, String fullyQualifiedPartialName)
    {
        if ((null == ipAddress) || (ipAddress.trim().length() == 0))
        {
            return false;
        }

        try
        {
            IPProtocolEndpoint ipEndpoint = new IPProtocolEndpoint
                (this.objDelphi);

            ipEndpoint.setProperty("IPv4Address", ipAddress);

            DataBean[] ipInstances = ipEndpoint.getMultipleInstances();

            if (ipInstances.length != 1)
            {
                return false;
            }

            if ((null == ipInstances[0]) ||
                (ipInstances[0].instanceExists() == false))
            {
                return false;
            }

            ipEndpoint = (IPProtocolEndpoint) ipInstances[0];

            // get the first host, there should only be one
            com.sun.netstorage.mgmt.data.databean.cim.System[] hostComputers =
                ipEndpoint.getInstancesByHostedAccessPoint(null);

            if (hostComputers.length != 1)
            {
                if (objESMTracer.isWarning())
                {
                    objESMTracer.warningESM(this, "Could not find a host record in the esmdb for " +
                                            "ipaddress " + ipAddress);
                }
                return false;
            }
            RM_ComputerSystem hostComputer = (RM_ComputerSystem)hostComputers[0].getInstance();
            if (null == hostComputer)
            {
                return false;
            }

            String eName = hostComputer.getElementName();

            // compareToIgnoreCase is called on eName, so this assumes the host computer has an
            // ElementName.
            if (0 == eName.compareToIgnoreCase(ipAddress))
            {
                // resolved ip is element name!
                compDataBean = hostComputer;
                return true;
            }

            if (null == fullyQualifiedPartialName)
            {
                return false;
            }

            // A prefix match in either direction is accepted. Example: "host1" matches the
            // ElementName "host1.example", and the reverse also matches.
            if (eName.startsWith(fullyQualifiedPartialName) ||
                fullyQualifiedPartialName.startsWith(eName))
            {
                // it does appear to correlate... this is not the best
                //but, this kind of mistake can only be unearthed
                //manually by the customer.
                compDataBean = hostComputer;
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (DelphiException temp)
        {
            return false;
        }
    }

    /**
     * check if a host name contains a domain part
     */
    private static boolean isFullyQualified(String hostname)
    {
        if ((null == hostname) || (hostname.trim().length() == 0))
        {
            return false;
        }

        if (hostname.indexOf(".") == -1)
        {
            return false;
        }

        return true;
    }

    /**
     * check if a string is a dotted IPv4 address
     */
    private static boolean isIPv4Address(String ipAddress)
    {
        if ((null == ipAddress) || (ipAddress.trim().length() == 0))
        {
            return false;
        }

        int docno = 0;
        // Empty segments are skipped by StringTokenizer, so "1..2.3.4" still counts four octets. A
        // sign is accepted by Integer parsing, but negative values are rejected below.
        StringTokenizer st = new StringTokenizer(ipAddress, ".");
        while (st.hasMoreTokens())
        {
            String octet = st.nextToken();
            int octetval = 0;
            try
            {
                octetval = new Integer(octet).intValue();
            }
            catch (NumberFormatException nfe)
            {
                return false;
            }
            if ((octetval < 0) || (octetval > 255))
            {
                return false;
            }
            docno++;
        }

        if (docno != 4)
        {
            return false;
        }

        return true;
    }

    /**
     * get the canonical host name, or null if it does not resolve to exactly one address
     */
    public static String resolveName(String hostname)
    {
        if ((null == hostname) || (hostname.trim().length() == 0))
        {
            return null;
        }

        String returnValue = hostname;

        try
        {
            // get all ip addresses
            InetAddress[] addressArray = InetAddress.getAllByName(hostname);
            // A name that resolves to several addresses is treated as unresolved, so the caller
            // falls back to other lookups.
            if (addressArray.length != 1)
            {
                // only expecting one
                return null;
            }

            // get the first one as default
            returnValue = addressArray[0].getCanonicalHostName();
        }
        catch (Exception e)
        {
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * get the ip address of a host, or null if it cannot be resolved
     */
    public static String getIPByHostName(String hostname)
    {
        // return default one
        String returnValue = null;

        InetAddress address = null;
        try
        {
            // A null or failed lookup is swallowed, and the method returns null.
            address = InetAddress.getByName(hostname);

            returnValue = address.getHostAddress();
        }
        catch (Exception e)
        {
        }
        return returnValue;
    }

}
