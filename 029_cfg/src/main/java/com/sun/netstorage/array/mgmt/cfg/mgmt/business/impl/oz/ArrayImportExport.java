/*
 * Exports one array's configuration as URL-encoded XML and replays such XML onto a target array.
 * exportConfigToXml finds the array among ObjectBundleManager's arrays and appends sections to a
 * StringBuffer under one raidsystem element: custom data, premiums, pools, trays, vdisks with
 * volumes and mappings, partitions and profiles. An import needs initAndValidateConfig first,
 * which parses the XML and checks the model. It also compares the file against the target's own
 * exported trays, caches the profile and pool elements, captures the target StorageArray and
 * counts every item to be created. doImport then reparses the XML and restores profiles, pools,
 * volumes, partitions, mappings and array parameters in that order. Each creation bumps a counter
 * that getPercentComplete reads, setStop from another thread makes the next checkStop throw, and
 * most failures are recorded in the caller's MethodCallStatus through addError rather than thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.Host;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.HostGroup;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.HostPort;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHostGroups;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHostPorts;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageHosts;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageMappings;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.Mapping;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.VolumeGroup;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Exports the configuration of an array to XML and imports such a
 * configuration back onto an array.
 */
public class ArrayImportExport implements Constants.StorageSize, Constants.T4
{
    /**
     * Config context given to the constructor; every manager below is initialised with it and with
     * one scope keyed by the array WWN.
     */
    private ConfigContext _cc = null;
    /**
     * Supplied by the caller rather than created here; it receives the target StorageArray as
     * custom data and performs array-level clear, password and modify calls.
     */
    private ManageArrays _arrayMgr = null;
    /**
     * Per-array managers, each created and initialised in the constructor against the same array
     * scope, so every list, create and modify call made through them applies to that one array.
     */
    private ManagePremiumFeatures _premMgr = null;
    private ManageMappings _mapMgr = null;
    private ManageVolumes _volMgr = null;
    private ManageHostGroups _hostGroupMgr = null;
    private ManageHosts _hostMgr = null;
    private ManageHostPorts _hostPortMgr = null;
    private ManageProfiles _profileMgr = null;
    private ManagePools _poolMgr = null;
    private ManageDisks _diskMgr = null;

    /**
     * Builds one Scope for the given WWN and initialises all nine managers against it; methods
     * that take a WWN again later still read and write through these array-scoped managers.
     */
    public ArrayImportExport(String arrayWwn, ManageArrays arrayMgr, ConfigContext cc)
        throws ConfigMgmtException
    {
	String METHOD = "constructor";
	Trace.methodBegin(this, METHOD);
	this._arrayMgr = arrayMgr;
        this._cc = cc;

        // The "array" attribute is the only scope setting, so the managers' item lists hold only
        // this array's objects.
        Scope scope = new Scope();
        scope.setAttribute("array", arrayWwn);

        // Each failure is traced and rethrown, which aborts construction; a constructed instance
        // therefore has every manager initialised.
        try {
            _premMgr = new ManagePremiumFeatures();
            _premMgr.init(_cc, scope, null);
        }
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _hostMgr = new ManageHosts();
	    _hostMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _hostGroupMgr = new ManageHostGroups();
	    _hostGroupMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _hostPortMgr = new ManageHostPorts();
	    _hostPortMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _profileMgr = new ManageProfiles();
	    _profileMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _poolMgr = new ManagePools();
	    _poolMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	try
	{
	    _diskMgr = new ManageDisks();
	    _diskMgr.init(cc, scope, null);
	}
	catch (ConfigMgmtException cce)
	{
	    Trace.error(this, METHOD, cce);
	    throw cce;
	}

	// These two have no try block: a ConfigMgmtException from either propagates out of the
	// constructor without a trace entry.
	_mapMgr = new ManageMappings();
	_mapMgr.init(cc, scope, null);

	_volMgr = new ManageVolumes();
	_volMgr.init(cc, scope, null);
    }

    /**
     * Holds the name captured by initAndValidateConfig once the physical checks pass; before that,
     * or after an earlier validation failure, it returns null.
     */
    public String getOriginalArrayName()
    {
	return _originalName;
    }

    /**
     * This method should always be called prior to doImport(). It will
     * assume the responsibility of retrieving requried information
     * needed for the import.
     */
    public boolean initAndValidateConfig(
	String arrayWwn, StringBuffer config, MethodCallStatus mcs)
	throws	UnsupportedOperationException,
		ConfigMgmtException
    {
	// Throws only when the XML is null, unparseable or does not hold exactly one raidsystem; every
	// later check records an error in mcs and returns false. On success _sa and _originalName are
	// set, the profile and pool elements are cached, and _totalItemsToBeCreated holds the number
	// of creations doImport will count, which doImport needs.
	String METHOD_NAME = "initAndValidateConfig";
	Trace.methodBegin(this, METHOD_NAME);

	// Only null is rejected here; an empty buffer reaches the parser and fails there, which ends
	// in the same ConfigMgmtException from the catch below.
	if (config == null)
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "Null or empty xml passed to importConfigToArray()");
	}
	Document xmldocument = null;
	List arrays = null;
	try
	{
	    // Any parser failure, including a document that contains a DOCTYPE, is turned into a
	    // ConfigMgmtException with a generic message after the cause is traced.
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    // Reject DOCTYPE declarations to keep external entities out
	    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    xmldocument = db.parse(new InputSource(new StringReader(config.toString())) );
	}
	catch (Exception e)
	{
	    Trace.error(this, METHOD_NAME, e);
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "Error processing XML passed to importConfigToArray");
	}

	// A failure while listing children is swallowed on purpose: arrays stays null and the check
	// below reports it as a file with no raidsystem.
	try
	{
	    arrays = XMLUtils.listNamedChildElements(xmldocument.getDocumentElement(), XML_RAIDSYSTEM);
	}
	catch (Exception x)
	{
	}

	if ((arrays == null) || (arrays.size() == 0))
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "No raidsystem in XML passed to importConfigToArray");
	}
	// Exactly one raidsystem is accepted, matching the single raidsystem that exportConfigToXml
	// writes inside raidbaseview.
	if (arrays.size() != 1)
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "Only 1 raidsystem is allowed in import xml");
	}
	Element array = (Element)arrays.get(0);

	// Check to make sure this is a 6130 configuration
	String model = null;
	// A missing model element or a failed lookup only traces; model stays null and is rejected by
	// the model check that follows.
	try
	{
	    Element prop = XMLUtils.findElement(array, XML_MODEL);
	    model = XMLUtils.getElementValue(prop);
	}
	catch (Exception e)
	{
	    Trace.error(this, METHOD_NAME, e);
	}
	// The test is a substring search, so any model value that contains "6130" anywhere passes; a
	// null or different model records ERROR_IMPORT_INVALID_MODEL.
	if ((model== null) || (model.indexOf("6130") == -1))
	{
	    addError(mcs, arrayWwn, "Invalid model type", ErrorCode.ERROR_IMPORT_INVALID_MODEL);
	    return false;
	}

	// Get the target array
	Element target = null;
	// Linear scan of every array known to ObjectBundleManager, comparing the key's "array" entry
	// with the WWN; on a match the array manager gets it as custom data and the loop stops.
	List arrayList = ObjectBundleManager.getInstance().getAllArraysData();
	ArrayList al = new ArrayList(1);
	StorageArray sa = null;
	Iterator iter = arrayList.iterator();
	while (iter.hasNext()) 
	{
	    sa = (StorageArray)iter.next();
	    if (sa.getKey().get("array").equals(arrayWwn))
	    {
		_arrayMgr.setCustomData(sa);
		al.add(sa.getKeyAsString());
		break;
	    }
	}

	// get the config from the target
	StringBuffer sb = exportConfigToXml(arrayWwn, false);
	// The target's own configuration is exported with pool logging off and parsed back into the
	// same XML shape, so validatePhysical can compare tray elements of both documents field by
	// field; any failure here ends validation with ERROR_IMPORT_TARGET_CONFIG.
	try
	{
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    xmldocument = db.parse(new InputSource(new StringReader(sb.toString())) );
	    List targets = XMLUtils.listNamedChildElements(xmldocument.getDocumentElement(), XML_RAIDSYSTEM);
	    target = (Element)targets.get(0);
	}
	catch (Exception e)
	{
	    Trace.error(this, e);
	    addError(mcs, arrayWwn, "Failed to get target array config", ErrorCode.ERROR_IMPORT_TARGET_CONFIG);
	    return false;
	}

	// Premium features are checked before trays; each check adds its own errors to mcs and a false
	// result stops the remaining checks.
	if (!validatePremiums(array, mcs))
	{
	    return false;
	}

	if (!validatePhysical(array, target, mcs))
	{
	    return false;
	}

	// Recorded only after the physical checks pass; doImport refuses to run while either field is
	// still null, and resetArray later renames the array back to _originalName.
	this._sa = sa;
	this._originalName = sa.getName();

	// Each count method adds to _totalItemsToBeCreated and nothing in this class resets it, so the
	// progress total grows with every successful call.
	if (!validateAndCountProfiles(array, mcs))
	{
	    return false;
	}

	if (!validateAndCountPools(array, mcs))
	{
	    return false;
	}

	if (!validateAndCountVolumesAndMappings(array, mcs))
	{
	    return false;
	}

	if (!validateAndCountPartitions(array, mcs))
	{
	    return false;
	}

	return true;
    }

    public boolean resetArray(String arrayWwn, MethodCallStatus mcs)
	throws	Exception
    {
	// Clears the array through a CommandProcessor bound to the WWN, sets an empty password, then
	// restores the name captured by initAndValidateConfig; the clear and password calls share one
	// try, so a failure in either records ERROR_IMPORT_CLEAR_ARRAY and skips the rename.
	String METHOD = "resetArray";
	try
	{
	    CommandProcessor command = new CommandProcessor(arrayWwn);

	    // Clearing comes first, and the rename is done last through restoreArrayName using _sa and
	    // _originalName from validation.
	    _arrayMgr.clearArrayConfiguration(command, arrayWwn);
	    _arrayMgr.setArrayPassword(command, arrayWwn, "", "", true);
	}
	catch (Exception x)
	{
	    Trace.error(this, METHOD, x.toString());
	    addError(mcs, arrayWwn, "Failures during clear array", ErrorCode.ERROR_IMPORT_CLEAR_ARRAY);
	    return false;
	}

	// Put the original array name back
	return restoreArrayName(_sa, _originalName, mcs);
    }

    // Set from another thread to abort a running import
    private boolean _stop = false;
    /**
     * Synchronized with getStop, so a flag set here by another thread is seen at the import's next
     * checkStop call.
     */
    public synchronized void setStop()
    {
	_stop = true;
    }

    private synchronized boolean getStop()
    {
	return _stop;
    }

    /**
     * The plain Exception thrown here passes through the restore methods that catch only
     * ConfigMgmtException and out of doImport. restoreSpares catches Exception, so a stop seen
     * there is recorded as a disk-role error and the import goes on to the volumes.
     */
    private synchronized void checkStop()
	throws	Exception
    {
	if (getStop())
	{
	    throw new Exception();
	}
    }

    /**
     * Array name captured during validation; resetArray and restoreArrayInfo's error message use
     * it.
     */
    private String _originalName = null;
    /**
     * Target array found in initAndValidateConfig; doImport passes it to restoreArrayInfo, whose
     * modify call uses its key.
     */
    private StorageArray _sa = null;
    /**
     * profile elements cached by validateAndCountProfiles and walked by restoreProfiles, so
     * validation must run before import.
     */
    private List _profileElements = null;
    /**
     * pool elements cached by validateAndCountPools and walked by restorePools.
     */
    private List _poolElements = null;
    /**
     * Progress counters, volatile because getPercentComplete may run on a different thread from
     * the import that increments them.
     */
    private volatile int _totalItemsToBeCreated = 0;
    private volatile int _totalItemsCreated = 0;

    /**
     * Tag constants follow one pattern: the bare name is used for lookups, _B is the opening tag
     * and _E the closing tag plus newline; container openings such as pools or tray also end in a
     * newline.
     */
    private static final String XML_NVSRAM = "nvsram_version";
    private static final String XML_NVSRAM_B = "<"+XML_NVSRAM+">";
    private static final String XML_NVSRAM_E = "</"+XML_NVSRAM+">\n";
    private static final String XML_CACHE_FLUSH_THRESHOLD = "cache_flush_threshold";
    private static final String XML_CACHE_FLUSH_THRESHOLD_B = "<"+XML_CACHE_FLUSH_THRESHOLD+">";
    private static final String XML_CACHE_FLUSH_THRESHOLD_E = "</"+XML_CACHE_FLUSH_THRESHOLD+">\n";
    private static final String XML_CACHE_FLUSH_AMOUNT = "cache_flush_amount";
    private static final String XML_CACHE_FLUSH_AMOUNT_B = "<"+XML_CACHE_FLUSH_AMOUNT+">";
    private static final String XML_CACHE_FLUSH_AMOUNT_E = "</"+XML_CACHE_FLUSH_AMOUNT+">\n";
    private static final String XML_IP1 = "ip1";
    private static final String XML_IP1_B = "<"+XML_IP1+">";
    private static final String XML_IP1_E = "</"+XML_IP1+">\n";
    private static final String XML_IP2 = "ip2";
    private static final String XML_IP2_B = "<"+XML_IP2+">";
    private static final String XML_IP2_E = "</"+XML_IP2+">\n";
    private static final String XML_GATEWAY1 = "gateway1";
    private static final String XML_GATEWAY1_B = "<"+XML_GATEWAY1+">";
    private static final String XML_GATEWAY1_E = "</"+XML_GATEWAY1+">\n";
    private static final String XML_GATEWAY2 = "gateway2";
    private static final String XML_GATEWAY2_B = "<"+XML_GATEWAY2+">";
    private static final String XML_GATEWAY2_E = "</"+XML_GATEWAY2+">\n";
    private static final String XML_NETMASK1 = "netmask1";
    private static final String XML_NETMASK1_B = "<"+XML_NETMASK1+">";
    private static final String XML_NETMASK1_E = "</"+XML_NETMASK1+">\n";
    private static final String XML_NETMASK2 = "netmask2";
    private static final String XML_NETMASK2_B = "<"+XML_NETMASK2+">";
    private static final String XML_NETMASK2_E = "</"+XML_NETMASK2+">\n";
    private static final String XML_DEF_HOST_PORT_TYPE = "default_host_port_type";
    private static final String XML_DEF_HOST_PORT_TYPE_B = "<"+XML_DEF_HOST_PORT_TYPE+">";
    private static final String XML_DEF_HOST_PORT_TYPE_E = "</"+XML_DEF_HOST_PORT_TYPE+">\n";
    private static final String XML_MEDIA_SCAN = "default_media_scan";
    private static final String XML_MEDIA_SCAN_B = "<"+XML_MEDIA_SCAN+">";
    private static final String XML_MEDIA_SCAN_E = "</"+XML_MEDIA_SCAN+">\n";
    private static final String XML_FAILOVER_ALERT_DELAY = "default_failover_alert_delay";
    private static final String XML_FAILOVER_ALERT_DELAY_B = "<"+XML_FAILOVER_ALERT_DELAY+">";
    private static final String XML_FAILOVER_ALERT_DELAY_E = "</"+XML_FAILOVER_ALERT_DELAY+">\n";
    private static final String XML_PREMIUM_FEATURES = "premium_features";
    private static final String XML_PREMIUM_FEATURES_B = "<"+XML_PREMIUM_FEATURES+">\n";
    private static final String XML_PREMIUM_FEATURES_E = "</"+XML_PREMIUM_FEATURES+">\n";
    private static final String XML_PREMIUM_NAME = "premium_name";
    private static final String XML_PREMIUM_NAME_B = "<"+XML_PREMIUM_NAME+">";
    private static final String XML_PREMIUM_NAME_E = "</"+XML_PREMIUM_NAME+">\n";

    /**
     * Every exported document starts with this prolog and declares UTF-8, the same charset
     * getEncoded uses for the values.
     */
    private static final String XML_DATA = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final String XML_RAIDBASEVIEW = "raidbaseview";
    private static final String XML_RAIDBASEVIEW_B = "<"+XML_RAIDBASEVIEW+">\n";
    private static final String XML_RAIDBASEVIEW_E = "</"+XML_RAIDBASEVIEW+">\n";
    private static final String XML_RAIDSYSTEM = "raidsystem";
    private static final String XML_RAIDSYSTEM_B = "<"+XML_RAIDSYSTEM+">\n";
    private static final String XML_RAIDSYSTEM_E = "</"+XML_RAIDSYSTEM+">\n";
    private static final String XML_NAME = "name";
    private static final String XML_NAME_B = "<"+XML_NAME+">";
    private static final String XML_NAME_E = "</"+XML_NAME+">\n";
    private static final String XML_UNIQUE_ID = "unique_id";
    private static final String XML_UNIQUE_ID_B = "<"+XML_UNIQUE_ID+">";
    private static final String XML_UNIQUE_ID_E = "</"+XML_UNIQUE_ID+">\n";
    private static final String XML_STATUS = "status";
    private static final String XML_STATUS_B = "<"+XML_STATUS+">";
    private static final String XML_STATUS_E = "</"+XML_STATUS+">\n";
    private static final String XML_MANUFACTURER = "manufacturer";
    private static final String XML_MANUFACTURER_B = "<"+XML_MANUFACTURER+">";
    private static final String XML_MANUFACTURER_E = "</"+XML_MANUFACTURER+">\n";
    private static final String XML_MODEL = "model";
    private static final String XML_MODEL_B = "<"+XML_MODEL+">";
    private static final String XML_MODEL_E = "</"+XML_MODEL+">\n";
    private static final String XML_FIRMWARE = "firmware_version";
    private static final String XML_FIRMWARE_B = "<"+XML_FIRMWARE+">";
    private static final String XML_FIRMWARE_E = "</"+XML_FIRMWARE+">\n";
    private static final String XML_CACHE_SIZE = "cache_size";
    private static final String XML_CACHE_SIZE_B = "<"+XML_CACHE_SIZE+">";
    private static final String XML_CACHE_SIZE_E = "</"+XML_CACHE_SIZE+">\n";
    private static final String XML_NETWORK = "network";
    private static final String XML_NETWORK_B = "<"+XML_NETWORK+">\n";
    private static final String XML_NETWORK_E = "</"+XML_NETWORK+">\n";
    private static final String XML_IP = "ip";
    private static final String XML_GATEWAY = "gateway";
    private static final String XML_NETMASK = "netmask";
    private static final String XML_ARRAY_PARAM = "array_param";
    private static final String XML_ARRAY_PARAM_B = "<"+XML_ARRAY_PARAM+">\n";
    private static final String XML_ARRAY_PARAM_E = "</"+XML_ARRAY_PARAM+">\n";
    private static final String XML_CACHE_BLOCK_SIZE = "cache_block_size";
    private static final String XML_CACHE_BLOCK_SIZE_B = "<"+XML_CACHE_BLOCK_SIZE+">";
    private static final String XML_CACHE_BLOCK_SIZE_E = "</"+XML_CACHE_BLOCK_SIZE+">\n";
    private static final String XML_PROFILES = "profiles";
    private static final String XML_PROFILES_B = "<"+XML_PROFILES+">\n";
    private static final String XML_PROFILES_E = "</"+XML_PROFILES+">\n";
    private static final String XML_PROFILE = "profile";
    private static final String XML_PROFILE_B = "<"+XML_PROFILE+">\n";
    private static final String XML_PROFILE_E = "</"+XML_PROFILE+">\n";
    private static final String XML_PROFILE_NAME = "profile_name";
    private static final String XML_PROFILE_NAME_B = "<"+XML_PROFILE_NAME+">";
    private static final String XML_PROFILE_NAME_E = "</"+XML_PROFILE_NAME+">\n";
    private static final String XML_PROFILE_DESC = "profile_desc";
    private static final String XML_PROFILE_DESC_B = "<"+XML_PROFILE_DESC+">";
    private static final String XML_PROFILE_DESC_E = "</"+XML_PROFILE_DESC+">\n";
    private static final String XML_OPTIMAL_NUM_DRIVES = "optimal_num_drives";
    private static final String XML_OPTIMAL_NUM_DRIVES_B = "<"+XML_OPTIMAL_NUM_DRIVES+">";
    private static final String XML_OPTIMAL_NUM_DRIVES_E = "</"+XML_OPTIMAL_NUM_DRIVES+">\n";
    private static final String XML_SEGMENT_SIZE = "segment_size";
    private static final String XML_SEGMENT_SIZE_B = "<"+XML_SEGMENT_SIZE+">";
    private static final String XML_SEGMENT_SIZE_E = "</"+XML_SEGMENT_SIZE+">\n";
    private static final String XML_READ_AHEAD = "read_ahead";
    private static final String XML_READ_AHEAD_B = "<"+XML_READ_AHEAD+">";
    private static final String XML_READ_AHEAD_E = "</"+XML_READ_AHEAD+">\n";
    private static final String XML_ARRAY_TYPE = "array_type";
    private static final String XML_ARRAY_TYPE_B = "<"+XML_ARRAY_TYPE+">";
    private static final String XML_ARRAY_TYPE_E = "</"+XML_ARRAY_TYPE+">\n";
    private static final String XML_DRIVE_TYPE = "drive_type";
    private static final String XML_DRIVE_TYPE_B = "<"+XML_DRIVE_TYPE+">";
    private static final String XML_DRIVE_TYPE_E = "</"+XML_DRIVE_TYPE+">\n";
    private static final String XML_FACTORY_PROFILE = "factory_profile";
    private static final String XML_FACTORY_PROFILE_B = "<"+XML_FACTORY_PROFILE+">";
    private static final String XML_FACTORY_PROFILE_E = "</"+XML_FACTORY_PROFILE+">\n";
    private static final String XML_POOL_ID = "pool_id";
    private static final String XML_POOL_ID_B = "<"+XML_POOL_ID+">";
    private static final String XML_POOL_ID_E = "</"+XML_POOL_ID+">\n";
    private static final String XML_POOL_NAME = "pool_name";
    private static final String XML_POOL_NAME_B = "<"+XML_POOL_NAME+">";
    private static final String XML_POOL_NAME_E = "</"+XML_POOL_NAME+">\n";
    private static final String XML_POOL_DESC = "pool_desc";
    private static final String XML_POOL_DESC_B = "<"+XML_POOL_DESC+">";
    private static final String XML_POOL_DESC_E = "</"+XML_POOL_DESC+">\n";
    private static final String XML_POOL_PROFILE_NAME = "pool_profile_name";
    private static final String XML_POOL_PROFILE_NAME_B = "<"+XML_POOL_PROFILE_NAME+">";
    private static final String XML_POOL_PROFILE_NAME_E = "</"+XML_POOL_PROFILE_NAME+">\n";
    private static final String XML_POOLS = "pools";
    private static final String XML_POOLS_B = "<"+XML_POOLS+">\n";
    private static final String XML_POOLS_E = "</"+XML_POOLS+">\n";
    private static final String XML_POOL = "pool";
    private static final String XML_POOL_B = "<"+XML_POOL+">\n";
    private static final String XML_POOL_E = "</"+XML_POOL+">\n";
    private static final String XML_POOL_TOTAL_CAPACITY = "pool_total_capacity";
    private static final String XML_POOL_TOTAL_CAPACITY_B = "<"+XML_POOL_TOTAL_CAPACITY+">";
    private static final String XML_POOL_TOTAL_CAPACITY_E = "</"+XML_POOL_TOTAL_CAPACITY+">\n";
    private static final String XML_POOL_AVAIL_CAPACITY = "pool_avail_capacity";
    private static final String XML_POOL_AVAIL_CAPACITY_B = "<"+XML_POOL_AVAIL_CAPACITY+">";
    private static final String XML_POOL_AVAIL_CAPACITY_E = "</"+XML_POOL_AVAIL_CAPACITY+">\n";

    private static final String XML_CACHE_PARAM = "cache_param";
    private static final String XML_CACHE_PARAM_B = "<"+XML_CACHE_PARAM+">";
    private static final String XML_CACHE_PARAM_E = "</"+XML_CACHE_PARAM+">\n";
    private static final String XML_IDX = "idx";
    private static final String XML_IDX_B = "<"+XML_IDX+">";
    private static final String XML_IDX_E = "</"+XML_IDX+">\n";
    private static final String XML_TYPE = "type";
    private static final String XML_TYPE_B = "<"+XML_TYPE+">";
    private static final String XML_TYPE_E = "</"+XML_TYPE+">\n";
    private static final String XML_TOTAL_TRAYS = "total_trays";
    private static final String XML_TOTAL_TRAYS_B = "<"+XML_TOTAL_TRAYS+">";
    private static final String XML_TOTAL_TRAYS_E = "</"+XML_TOTAL_TRAYS+">\n";
    private static final String XML_TRAY = "tray";
    private static final String XML_TRAY_B = "<"+XML_TRAY+">\n";
    private static final String XML_TRAY_E = "</"+XML_TRAY+">\n";
    private static final String XML_NUM_DRIVE_SLOTS = "num_drive_slots";
    private static final String XML_NUM_DRIVE_SLOTS_B = "<"+XML_NUM_DRIVE_SLOTS+">";
    private static final String XML_NUM_DRIVE_SLOTS_E = "</"+XML_NUM_DRIVE_SLOTS+">\n";
    private static final String XML_DISK_CAPACITY = "disk_capacity";
    private static final String XML_DISK_CAPACITY_B = "<"+XML_DISK_CAPACITY+">";
    private static final String XML_DISK_CAPACITY_E = "</"+XML_DISK_CAPACITY+">\n";
    private static final String XML_ACTIVE_DRIVES = "active_drives";
    private static final String XML_ACTIVE_DRIVES_B = "<"+XML_ACTIVE_DRIVES+">";
    private static final String XML_ACTIVE_DRIVES_E = "</"+XML_ACTIVE_DRIVES+">\n";
    private static final String XML_VDISK = "vdisk";
    private static final String XML_VDISK_B = "<"+XML_VDISK+">\n";
    private static final String XML_VDISK_E = "</"+XML_VDISK+">\n";
    private static final String XML_VDISK_ID = "vdisk_id";
    private static final String XML_VDISK_ID_B = "<"+XML_VDISK_ID+">";
    private static final String XML_VDISK_ID_E = "</"+XML_VDISK_ID+">\n";
    private static final String XML_VDISK_IDX = "vdisk_idx";
    private static final String XML_VDISK_IDX_B = "<"+XML_VDISK_IDX+">";
    private static final String XML_VDISK_IDX_E = "</"+XML_VDISK_IDX+">\n";
    private static final String XML_VDISK_STATUS = "vdisk_status";
    private static final String XML_VDISK_STATUS_B = "<"+XML_VDISK_STATUS+">";
    private static final String XML_VDISK_STATUS_E = "</"+XML_VDISK_STATUS+">\n";
    private static final String XML_RAID_LEVEL = "raid_level";
    private static final String XML_RAID_LEVEL_B = "<"+XML_RAID_LEVEL+">";
    private static final String XML_RAID_LEVEL_E = "</"+XML_RAID_LEVEL+">\n";
    private static final String XML_PHYDRV = "physical_drives";
    private static final String XML_PHYDRV_B = "<"+XML_PHYDRV+">\n";
    private static final String XML_PHYDRV_E = "</"+XML_PHYDRV+">\n";
    private static final String XML_NUMDRIVES = "number_of_drives";
    private static final String XML_NUMDRIVES_B = "<"+XML_NUMDRIVES+">";
    private static final String XML_NUMDRIVES_E = "</"+XML_NUMDRIVES+">\n";
    private static final String XML_HOT_SPARE_DRIVES = "hot_spare_drives";
    private static final String XML_HOT_SPARE_DRIVES_B = "<"+XML_HOT_SPARE_DRIVES+">";
    private static final String XML_HOT_SPARE_DRIVES_E = "</"+XML_HOT_SPARE_DRIVES+">\n";
    private static final String XML_VDISK_SIZE = "vdisk_size";
    private static final String XML_VDISK_SIZE_B = "<"+XML_VDISK_SIZE+">";
    private static final String XML_VDISK_SIZE_E = "</"+XML_VDISK_SIZE+">\n";
    private static final String XML_TOTAL_VOLUMES = "total_volumes";
    private static final String XML_TOTAL_VOLUMES_B = "<"+XML_TOTAL_VOLUMES+">";
    private static final String XML_TOTAL_VOLUMES_E = "</"+XML_TOTAL_VOLUMES+">\n";
    private static final String XML_VOLUME = "volume";
    private static final String XML_VOLUME_B = "<"+XML_VOLUME+">\n";
    private static final String XML_VOLUME_E = "</"+XML_VOLUME+">\n";
    private static final String XML_VOLUME_NAME = "volume_name";
    private static final String XML_VOLUME_NAME_B = "<"+XML_VOLUME_NAME+">";
    private static final String XML_VOLUME_NAME_E = "</"+XML_VOLUME_NAME+">\n";
    private static final String XML_VOLUME_ID = "volume_id";
    private static final String XML_VOLUME_ID_B = "<"+XML_VOLUME_ID+">";
    private static final String XML_VOLUME_ID_E = "</"+XML_VOLUME_ID+">\n";
    private static final String XML_VOLUME_SIZE = "volume_size";
    private static final String XML_VOLUME_SIZE_B = "<"+XML_VOLUME_SIZE+">";
    private static final String XML_VOLUME_SIZE_E = "</"+XML_VOLUME_SIZE+">\n";
    private static final String XML_VOLUME_TYPE = "volume_type";
    private static final String XML_VOLUME_TYPE_B = "<"+XML_VOLUME_TYPE+">";
    private static final String XML_VOLUME_TYPE_E = "</"+XML_VOLUME_TYPE+">\n";
    private static final String XML_ASSIGNMENT = "assignment";
    private static final String XML_ASSIGNMENT_B = "<"+XML_ASSIGNMENT+">";
    private static final String XML_ASSIGNMENT_E = "</"+XML_ASSIGNMENT+">\n";
    private static final String XML_MAPPING = "mapping";
    private static final String XML_MAPPING_B = "<"+XML_MAPPING+">\n";
    private static final String XML_MAPPING_E = "</"+XML_MAPPING+">\n";

    private static final String XML_LUN = "lun";
    private static final String XML_LUN_B = "<"+XML_LUN+">";
    private static final String XML_LUN_E = "</"+XML_LUN+">\n";
    private static final String XML_SNAPSHOTS = "snapshots";
    private static final String XML_SNAPSHOTS_B = "<"+XML_SNAPSHOTS+">\n";
    private static final String XML_SNAPSHOTS_E = "</"+XML_SNAPSHOTS+">\n";
    private static final String XML_SNAPSHOT = "snapshot";
    private static final String XML_SNAPSHOT_B = "<"+XML_SNAPSHOT+">\n";
    private static final String XML_SNAPSHOT_E = "</"+XML_SNAPSHOT+">\n";
    private static final String XML_SNAPSHOT_NAME = "snapshot_name";
    private static final String XML_SNAPSHOT_NAME_B = "<"+XML_SNAPSHOT_NAME+">";
    private static final String XML_SNAPSHOT_NAME_E = "</"+XML_SNAPSHOT_NAME+">\n";
    private static final String XML_SNAPSHOT_ID = "snapshot_id";
    private static final String XML_SNAPSHOT_ID_B = "<"+XML_SNAPSHOT_ID+">";
    private static final String XML_SNAPSHOT_ID_E = "</"+XML_SNAPSHOT_ID+">\n";
    private static final String XML_SNAPSHOT_REPOSITORY_NAME = "snapshot_repository_name";
    private static final String XML_SNAPSHOT_REPOSITORY_NAME_B = "<"+XML_SNAPSHOT_REPOSITORY_NAME+">";
    private static final String XML_SNAPSHOT_REPOSITORY_NAME_E = "</"+XML_SNAPSHOT_REPOSITORY_NAME+">\n";
    private static final String XML_PARTITIONS = "partitions";
    private static final String XML_PARTITIONS_B = "<"+XML_PARTITIONS+">\n";
    private static final String XML_PARTITIONS_E = "</"+XML_PARTITIONS+">\n";
    private static final String XML_PARTITION = "partition";
    private static final String XML_PARTITION_B = "<"+XML_PARTITION+">\n";
    private static final String XML_PARTITION_E = "</"+XML_PARTITION+">\n";
    private static final String XML_PARTITION_NAME = "partition_name";
    private static final String XML_PARTITION_NAME_B = "<"+XML_PARTITION_NAME+">";
    private static final String XML_PARTITION_NAME_E = "</"+XML_PARTITION_NAME+">\n";
    private static final String XML_MAPPED_VIA_TYPE = "mapped_via_type";
    private static final String XML_MAPPED_VIA_TYPE_B = "<"+XML_MAPPED_VIA_TYPE+">";
    private static final String XML_MAPPED_VIA_TYPE_E = "</"+XML_MAPPED_VIA_TYPE+">\n";
    private static final String XML_HOST_GROUP = "host_group";
    private static final String XML_HOST_GROUP_B = "<"+XML_HOST_GROUP+">\n";
    private static final String XML_HOST_GROUP_E = "</"+XML_HOST_GROUP+">\n";
    private static final String XML_HOST_GROUP_NAME = "host_group_name";
    private static final String XML_HOST_GROUP_NAME_B = "<"+XML_HOST_GROUP_NAME+">";
    private static final String XML_HOST_GROUP_NAME_E = "</"+XML_HOST_GROUP_NAME+">\n";
    private static final String XML_HOST = "host";
    private static final String XML_HOST_B = "<"+XML_HOST+">\n";
    private static final String XML_HOST_E = "</"+XML_HOST+">\n";
    private static final String XML_HOST_NAME = "host_name";
    private static final String XML_HOST_NAME_B = "<"+XML_HOST_NAME+">";
    private static final String XML_HOST_NAME_E = "</"+XML_HOST_NAME+">\n";
    private static final String XML_INITIATOR = "initiator";
    private static final String XML_INITIATOR_B = "<"+XML_INITIATOR+">\n";
    private static final String XML_INITIATOR_E = "</"+XML_INITIATOR+">\n";
    private static final String XML_INITIATOR_WWN = "initiator_wwn";
    private static final String XML_INITIATOR_WWN_B = "<"+XML_INITIATOR_WWN+">";
    private static final String XML_INITIATOR_WWN_E = "</"+XML_INITIATOR_WWN+">\n";
    private static final String XML_INITIATOR_NAME = "initiator_name";
    private static final String XML_INITIATOR_NAME_B = "<"+XML_INITIATOR_NAME+">";
    private static final String XML_INITIATOR_NAME_E = "</"+XML_INITIATOR_NAME+">\n";
    private static final String XML_HOST_TYPE = "host_type";
    private static final String XML_HOST_TYPE_B = "<"+XML_HOST_TYPE+">";
    private static final String XML_HOST_TYPE_E = "</"+XML_HOST_TYPE+">\n";
    private static final String XML_VOL_WRITE_CACHE = "vol_write_cache";
    private static final String XML_VOL_WRITE_CACHE_B = "<"+XML_VOL_WRITE_CACHE+">";
    private static final String XML_VOL_WRITE_CACHE_E = "</"+XML_VOL_WRITE_CACHE+">\n";
    private static final String XML_VOL_WRITE_CACHE_MIRROR = "vol_write_cache_with_mirroring";
    private static final String XML_VOL_WRITE_CACHE_MIRROR_B = "<"+XML_VOL_WRITE_CACHE_MIRROR+">";
    private static final String XML_VOL_WRITE_CACHE_MIRROR_E = "</"+XML_VOL_WRITE_CACHE_MIRROR+">\n";
    private static final String XML_VOL_WRITE_CACHE_BATTERY = "vol_write_cache_without_batteries";
    private static final String XML_VOL_WRITE_CACHE_BATTERY_B = "<"+XML_VOL_WRITE_CACHE_BATTERY+">";
    private static final String XML_VOL_WRITE_CACHE_BATTERY_E = "</"+XML_VOL_WRITE_CACHE_BATTERY+">\n";
    private static final String XML_VOL_DISK_SCRUBBING = "vol_disk_scrubbing";
    private static final String XML_VOL_DISK_SCRUBBING_B = "<"+XML_VOL_DISK_SCRUBBING+">";
    private static final String XML_VOL_DISK_SCRUBBING_E = "</"+XML_VOL_DISK_SCRUBBING+">\n";
    private static final String XML_VOL_DISK_SCRUBBING_REDUNDANCY = "vol_disk_scrubbing_with_redundancy";
    private static final String XML_VOL_DISK_SCRUBBING_REDUNDANCY_B = "<"+XML_VOL_DISK_SCRUBBING_REDUNDANCY+">";
    private static final String XML_VOL_DISK_SCRUBBING_REDUNDANCY_E = "</"+XML_VOL_DISK_SCRUBBING_REDUNDANCY+">\n";

    private static final String XML_VOL_MOD_PRIORITY = "vol_mod_priority";
    private static final String XML_VOL_MOD_PRIORITY_B = "<"+XML_VOL_MOD_PRIORITY+">";
    private static final String XML_VOL_MOD_PRIORITY_E = "</"+XML_VOL_MOD_PRIORITY+">\n";

    /**
     * Returns a value between 0 and 100 indicating the overall 
     * completion status of the import.
     */
    public synchronized int getPercentComplete()
    {
	// The created counter is incremented before each item is attempted, so created-1 items are
	// finished. For example, with 10 items to create and the 6th under way, (5*100)/10 gives 50,
	// and while the first item is in progress the value is 0. With nothing counted yet, or once
	// the counter passes the total, the result is 100.
	if ((_totalItemsToBeCreated < 1) || (_totalItemsCreated > _totalItemsToBeCreated))
	{
	    return 100;
	}
	if (_totalItemsToBeCreated < 1)
	{
	    return 100;
	}
	// Integer division truncates, so 199 finished out of 200 gives 99 rather than rounding up to
	// 100.
	int rc = ((_totalItemsCreated-1) * 100) / _totalItemsToBeCreated;
	if (rc < 1)
	{
	    return 0;
	}
	if (rc > 99)
	{
	    return 100;
	}
	return rc;
    }

    private boolean validateAndCountPools(Element array, MethodCallStatus mcs)
    {
	// Requires exactly one pools element holding at least one pool. The pool elements are cached
	// for restorePools, and each counts as one item, the Default pool included, since restorePools
	// bumps the counter before skipping it.
	String METHOD = "validateAndCountPools";

	try
	{
	    // Expect exactly one pools element per array
	    List pools = XMLUtils.listNamedChildElements(array, XML_POOLS);
	    // Zero pools containers, or two or more, count as malformed XML.
	    if ((pools == null) || (pools.size() != 1))
	    {
		addError(mcs, null, "Malformed Pool XML", ErrorCode.ERROR_IMPORT_POOL_MALFORMED_XML);
		return false;
	    }
	    // An empty pools container is rejected as well; exports always contain at least one pool
	    // element, so this check passes for them.
	    this._poolElements = XMLUtils.listNamedChildElements((Element)pools.get(0), XML_POOL);
	    if ((_poolElements == null) || (_poolElements.size() < 1))
	    {
		addError(mcs, null, "Malformed Pool XML", ErrorCode.ERROR_IMPORT_POOL_MALFORMED_XML);
		return false;
	    }

	    // Add the number of pools in the xml to the total number 
	    // of items we will create
	    _totalItemsToBeCreated += _poolElements.size();
	    return true;
	}
	catch (Exception ex)
	{
	    Trace.error(this, METHOD, ex);
	    addError(mcs, null, "Exception during pool validation", ErrorCode.ERROR_IMPORT_POOL);
	    return false;
	}
    }

    private boolean validateAndCountPartitions(Element array, MethodCallStatus mcs)
    {
	// Counts what restorePartitions will create so progress can reach 100: each host group, each
	// host and each initiator is one item.
	String METHOD_NAME = "validateAndCountPartitions";
	try
	{
	    List top = 	XMLUtils.listNamedChildElements(array, XML_PARTITIONS);	

	    // Exactly one partitions container with at least one partition is required;
	    // exportConfigToXml always writes the Default_Group partition, so its output passes.
	    if ((top == null) || (top.size() != 1))
	    {
		addError(mcs, null, "Malformed Partition XML", ErrorCode.ERROR_IMPORT_PARTITION_MALFORMED_XML);
		return false;
	    }
	    List partitions = XMLUtils.listNamedChildElements((Element)top.get(0), XML_PARTITION);
	    if ((partitions == null) || (partitions.size() < 1))
	    {
		addError(mcs, null, "Malformed Partition XML", ErrorCode.ERROR_IMPORT_PARTITION_MALFORMED_XML);
		return false;
	    }

	    Element partition = null;
	    Element prop = null;
	    String value = null;

	    // Validate and gather host groups
	    for (int i = 0; i < partitions.size(); i++)
	    {
		partition = (Element)partitions.get(i);

		prop = XMLUtils.findElement(partition, XML_MAPPED_VIA_TYPE);
		value = XMLUtils.getElementValue(prop);
		// Default_Group and Host_Group partitions have their host_group children counted,
		// mirroring the group branch in restorePartitions.
		if (MappedProps.DEFAULT_GROUP.equals(value) || 
			MappedProps.HOST_GROUP.equals(value))
		{
		    List groups = XMLUtils.listNamedChildElements(partition, XML_HOST_GROUP);
		    _totalItemsToBeCreated += groups.size();
		    for (int j = 0; j < groups.size(); j++)
		    {
			List hosts = XMLUtils.listNamedChildElements((Element)groups.get(j), XML_HOST);
			// A group without hosts still counts as one item for the group itself; only the host
			// and initiator counting is skipped.
			if ((hosts == null) || (hosts.size() < 1))
			{
			    continue;
			}
			_totalItemsToBeCreated += hosts.size();
			for (int k = 0; k < hosts.size(); k++)
			{
			    List ports = XMLUtils.listNamedChildElements((Element)hosts.get(k), XML_INITIATOR);
			    _totalItemsToBeCreated += ports.size();
			}
		    }
		}
		// This is a separate if rather than an else, so a Default_Group partition passes both
		// tests and its direct host children are counted too, as restorePartitions creates them.
		if (MappedProps.DEFAULT_GROUP.equals(value) || 
			MappedProps.HOST.equals(value))
		{
		    List hosts = XMLUtils.listNamedChildElements(partition, XML_HOST);
		    _totalItemsToBeCreated += hosts.size();
		    for (int j = 0; j < hosts.size(); j++)
		    {
			List ports = XMLUtils.listNamedChildElements((Element)hosts.get(j), XML_INITIATOR);
			_totalItemsToBeCreated += ports.size();
		    }
		}
	    }
	    return true;
	}
	catch (Exception ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, null, "Exception during parition restoration", ErrorCode.ERROR_IMPORT_PARTITION_FAILURE);
	}
	return false;
    }

    private boolean validateAndCountVolumesAndMappings(Element array, MethodCallStatus mcs)
    {
	// A file with no vdisks is valid and adds nothing. Otherwise each volume and each of its
	// mapping elements adds one item, matching the increments in restoreVolumes and
	// restoreMappings, including Snapshot or Repository volumes that restoreVolumes counts and
	// then skips.
	String METHOD = "validateAndCountVolumes";
	try
	{
	    List vdisks = XMLUtils.listNamedChildElements(array, XML_VDISK);
	    if ((vdisks == null) || (vdisks.size() == 0))
	    {
		return true;
	    }

	    Element prop = null;
	    String vdiskKey = null;

	    for (int i = 0; i < vdisks.size(); i++)
	    {
		vdiskKey = null;
		Element vdisk = (Element)vdisks.get(i);

		List vols = XMLUtils.listNamedChildElements(vdisk, XML_VOLUME);
		// A vdisk with no volume children adds nothing; restoreVolumes skips such vdisks before
		// any counting as well.
		if ((vols == null) || (vols.size() == 0))
		{
		    continue;
		}

		_totalItemsToBeCreated += vols.size();

		for (int j = 0; j < vols.size(); j++)
		{
		    Element vol = (Element)vols.get(j);
		    List mappings = XMLUtils.listNamedChildElements(vol, XML_MAPPING);	
		    _totalItemsToBeCreated += mappings.size();
		}
	    }
	    return true;
	}
	catch (Exception ex)
	{
	    Trace.error(this, METHOD, ex);
	    addError(mcs, null, "Exception during volume validation", ErrorCode.ERROR_IMPORT_VOLUME);
	    return false;
	}
    }
    private boolean validateAndCountProfiles(Element array, MethodCallStatus mcs)
    {
	// Exactly one profiles container is required, but unlike pools it may be empty; each profile,
	// factory or not, counts as one item because restoreProfiles bumps the counter before deciding
	// whether to create it.
	String METHOD = "validateAndCountProfiles";
	try
	{
	    List profiles = XMLUtils.listNamedChildElements(array, XML_PROFILES);	
	    if ((profiles == null) || (profiles.size() != 1))
	    {
		addError(mcs, null, "Malformed Profile XML", ErrorCode.ERROR_IMPORT_PROFILE_MALFORMED_XML);
		return false;
	    }
	    this._profileElements = XMLUtils.listNamedChildElements((Element)profiles.get(0), XML_PROFILE);	
	    // A null list is replaced by an empty one so restoreProfiles can loop over it without a
	    // null check.
	    if (_profileElements == null)
	    {
		_profileElements = new ArrayList();
	    }
	    _totalItemsToBeCreated += _profileElements.size(); 
	    return true;
	}
	catch (Exception ex)
	{
	    Trace.error(this, METHOD, ex);
	    addError(mcs, null, "Exception during profile validation", ErrorCode.ERROR_IMPORT_PROFILE);
	    return false;
	}
    }
    
    public void doImport(String arrayWwn, StringBuffer config, MethodCallStatus mcs)
	throws	ConfigMgmtException, 
		Exception
    {
	// The same XML passed to initAndValidateConfig must be supplied again; it is reparsed because
	// only the profile and pool lists were kept. Profiles come before pools since pools name a
	// profile, pools before volumes since volumes look up pool keys, and volumes and partitions
	// before mappings, which look up volume, host and group keys. The restore results are not
	// returned; the outcome is read from mcs.
	String METHOD_NAME = "doImport";
	Trace.methodBegin(this, METHOD_NAME);
	// _sa and _originalName are set only by a validation run that got past the physical checks, so
	// this guard rejects imports without one.
	if ((_sa == null) || (_originalName == null))
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "initAndValidateConfig must be called prior to doImport");
	}
	Document xmldocument = null;
	List arrays = null;
	try
	{
	    // Same parsing rules as initAndValidateConfig, including the DOCTYPE ban, so an XML that
	    // validated also parses here.
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    // Reject DOCTYPE declarations to keep external entities out
	    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    xmldocument = db.parse(new InputSource(new StringReader(config.toString())) );
	}
	catch (Exception e)
	{
	    Trace.error(this, METHOD_NAME, e);
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "Error processing XML passed to importConfigToArray");
	}

	try
	{
	    arrays = XMLUtils.listNamedChildElements(xmldocument.getDocumentElement(), XML_RAIDSYSTEM);
	}
	catch (Exception x)
	{
	}

	// The raidsystem checks repeat validation's, because a different buffer could be passed to
	// doImport than was validated.
	if ((arrays == null) || (arrays.size() == 0))
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "No raidsystem in XML passed to importConfigToArray");
	}
	if (arrays.size() != 1)
	{
	    throw new ConfigMgmtException(
		"incorrect.method.parameter", "Only 1 raidsystem is allowed in import xml");
	}
	Element array = (Element)arrays.get(0);

	// re-create profiles
	this.restoreProfiles(array, arrayWwn, mcs);

	// re-create pools
	this.restorePools(array, arrayWwn, mcs);

	// re-create volumes
	this.restoreVolumes(array, arrayWwn, mcs);

	// re-create partitions
	this.restorePartitions(array, arrayWwn, mcs);

	// re-create mappings
	this.restoreMappings(array, arrayWwn, mcs);

	// restore array level attributes
	this.restoreArrayInfo(array, _sa, mcs);
    }

    private String getEncoded(BigInteger value)
    {
	// Each typed overload converts to its decimal or "true"/"false" text and funnels into the
	// String version, so every exported value is URL-encoded the same way.
	return getEncoded(value.toString());
    }

    private String getEncoded(boolean value)
    {
	return getEncoded(Boolean.toString(value));
    }

    private String getEncoded(int value)
    {
	return getEncoded(Integer.toString(value));
    }

    /**
     * URL-encodes the value so it can be written into the XML.
     */
    private String getEncoded(String value)
    {
	// URLEncoder turns spaces into "+" and escapes XML-significant characters such as "<" and "&",
	// so tag text stays well formed; "RAID 5" becomes "RAID+5" while "1.2" is unchanged.
	String rc = null;
	try
	{
	    rc = URLEncoder.encode(value, "UTF-8");
	}
	catch (UnsupportedEncodingException e)
	{
	    Trace.error(this, "getEncoded", e);
	    // If UTF-8 were not accepted the raw value is written unencoded after tracing, rather than
	    // failing the export.
	    rc = value;
	}
	return rc;
    }

    private String getDecodedElementValue(Element e)
    {
	// Reverses getEncoded: "+" becomes a space again and %-escapes are restored, so "1.1+1.2+"
	// reads back as "1.1 1.2 ". A null element value is returned as null without decoding.
	String rc = XMLUtils.getElementValue(e);
        if (rc != null)
        {
            try
            {
                rc = URLDecoder.decode(rc, "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                Trace.error(this, "getDecodedElementValue", ex);
            }
        }
	return rc;
    }


    private void backupVolumeInfo(ObjectBundle ob, StringBuffer sb,
		String arrayWWN, MethodCallStatus mcs, boolean logErrors)
	throws	ConfigMgmtException
    {
	// Writes one vdisk element per volume group: sequence number, WWN, Offline/Good status, raid
	// level, per-tray member drives, the drive count, then the group's volumes with their
	// settings, pool name and mappings. With no volume groups nothing is written, so the
	// raidsystem then has no vdisk children, which validateAndCountVolumesAndMappings accepts.
	String METHOD = "backupVolumeInfo";
	Trace.methodBegin(this, METHOD);

	// Write each volume group with its drives, volumes and mappings
	VolumeGroup[] ozVolumeGroups = ob.getVolumeGroup();
	if ((ozVolumeGroups == null) || (ozVolumeGroups.length == 0))
	{
	    return;
	}
	// getDiskMap drops offline drives and those with status 6, so such drives never appear as
	// vdisk members here.
	HashMap disks = getDiskMap(ob.getDrive());
	Mapping map = null;
	String volName = null;
	String name = null;

	// get the list of volumes and mappings of the array
	List vols = _volMgr.getItemList();
	// Volume, mapping and pool lists are fetched once and reused for every volume group instead of
	// querying the managers per group.
	List mappings = _mapMgr.getItemList();
	List pools = _poolMgr.getItemList();

	for (int i = 0; i < ozVolumeGroups.length; i++)
	{
	    // The raw ref-token string identifies the group; it is compared with each drive's current
	    // volume group ref and with Volume.getVDiskReference.
	    String ozVolumeGroupRef = Convert.bytesToStringRaw(
		ozVolumeGroups[i].getVolumeGroupRef().getRefToken());

	    sb.append(XML_VDISK_B);
	    sb.append(XML_VDISK_IDX_B).append(
		getEncoded(ozVolumeGroups[i].getSequenceNum())
		).append(XML_VDISK_IDX_E);
	    sb.append(XML_VDISK_ID_B).append(
		getEncoded(Convert.bytesToString(ozVolumeGroups[i].getWorldWideName()))
		).append(XML_VDISK_ID_E);
	    sb.append(XML_VDISK_STATUS_B).append(
		getEncoded(ozVolumeGroups[i].getOffline() ? "Offline" : "Good")
		).append(XML_VDISK_STATUS_E);
	    sb.append(XML_RAID_LEVEL_B).append(
		// HEADS UP - not sure I am correctly interpreting raidlevel values
		getEncoded("RAID " + ozVolumeGroups[i].getRaidLevel().getValue())
		).append(XML_RAID_LEVEL_E);
	    sb.append(XML_PHYDRV_B);

	    // Every tray of the array is written inside each vdisk, even trays holding none of its
	    // drives, so a tray element here may have no active_drives children.
	    zaltevo.versioned.symbol.Tray[] ozTrays = ob.getTray();
	    int count = 0;
	    for (int j = 0; j < ozTrays.length; j++)
	    {
		String tok = Convert.bytesToStringRaw(
		    ozTrays[j].getTrayRef().getRefToken());

		sb.append(XML_TRAY_B);
		sb.append(XML_IDX_B).append(getEncoded(ozTrays[j].getTrayId())).append(XML_IDX_E);

		List td = (List)disks.get(tok);
		Iterator itr = (td == null ? new ArrayList() : td).iterator();
		while (itr.hasNext())
		{
		    Drive drv = (Drive)itr.next();
		    String ozRef = Convert.bytesToStringRaw(
			    drv.getCurrentVolumeGroupRef().getRefToken());

		    if (ozVolumeGroupRef.equals(ozRef))
		    {
			// Unlike the physical section, each member drive here gets its own active_drives
			// element holding only the slot number; restoreVolumes pairs it with the tray idx. For
			// drives in tray 0 slots 1 and 2 and tray 1 slot 5, three such elements are written
			// and number_of_drives becomes 3.
			String slot = String.valueOf(drv.getPhysicalLocation().getSlot());

			sb.append(XML_ACTIVE_DRIVES_B).append(getEncoded(slot)).append(XML_ACTIVE_DRIVES_E);
			count++;
		    }
		}

		sb.append(XML_TRAY_E);

	    }
	    sb.append(XML_PHYDRV_E);
	    sb.append(XML_NUMDRIVES_B);
	    // count sums member drives across all trays, which restoreVolumes uses as numberOfDisks
	    // when no disk keys can be resolved.
	    sb.append(getEncoded(count)).append(XML_NUMDRIVES_E);

	    if ((vols == null) || (vols.size() == 0))
	    {
		continue;
	    }

	    // Collect the volumes that belong to this volume group
	    ArrayList vdiskVols = new ArrayList();
	    VolumeInterface v = null;
	    for (int j = 0; j < vols.size(); j++)
	    {
		v = (VolumeInterface)vols.get(j);
		if(v instanceof Volume)
		{
		    Volume vol = (Volume)v;
		    if (ozVolumeGroupRef.equals(vol.getVDiskReference()))
		    {
			vdiskVols.add(vol);
		    }
		}
	    }
	    // total_volumes counts every gathered volume, including those the type check below skips,
	    // so it can exceed the number of volume elements written.
	    sb.append(XML_TOTAL_VOLUMES_B);
	    sb.append(getEncoded(vdiskVols.size())).append(XML_TOTAL_VOLUMES_E);
	    for (int j = 0; j < vdiskVols.size(); j++)
	    {
		v = (VolumeInterface)vdiskVols.get(j);
		if(v instanceof Volume)
		{
		    Volume vol = (Volume)v; 

		    // Process all volumes save the snapshot ones
		    String volType = null;
		    // Only types 1, 4, 5 and 6 are written, as Standard, Source, Target and SourceTarget;
		    // every other type is traced and left out of the XML.
		    if (vol.getType() == 1)
		    {
			volType = "Standard";
		    }
		    else if (vol.getType() == 4)
		    {
			volType = "Source";
		    }
		    else if (vol.getType() == 5)
		    {
			volType = "Target";
		    }
		    else if (vol.getType() == 6)
		    {
			volType = "SourceTarget";
		    }
		    else
		    {
			Trace.verbose(this, "backupVol", "skipping vol type: "+vol.getType());
			continue;
		    }

		    sb.append(XML_VOLUME_B);

		    sb.append(XML_VOLUME_NAME_B);
		    sb.append(getEncoded(v.getName())).append(XML_VOLUME_NAME_E);
		    sb.append(XML_VOLUME_ID_B);
		    sb.append(getEncoded(v.getWwn())).append(XML_VOLUME_ID_E);
		    sb.append(XML_VOLUME_SIZE_B);
		    sb.append(getEncoded(v.getSize())).append(XML_VOLUME_SIZE_E);
		    sb.append(XML_VOLUME_TYPE_B);
		    sb.append(getEncoded(volType)).append(XML_VOLUME_TYPE_E);
		    sb.append(XML_ASSIGNMENT_B);
		    sb.append(getEncoded(vol.getController())).append(XML_ASSIGNMENT_E);
		    sb.append(XML_VOL_WRITE_CACHE_B);
		    sb.append(getEncoded(vol.isWriteCache())).append(XML_VOL_WRITE_CACHE_E);
		    sb.append(XML_VOL_WRITE_CACHE_MIRROR_B);
		    sb.append(getEncoded(vol.isWriteCacheWithMirroring())).append(XML_VOL_WRITE_CACHE_MIRROR_E);
		    sb.append(XML_VOL_WRITE_CACHE_BATTERY_B);
		    sb.append(getEncoded(vol.isWriteCacheWithoutBatteries())).append(XML_VOL_WRITE_CACHE_BATTERY_E);
		    sb.append(XML_VOL_DISK_SCRUBBING_B);
		    sb.append(getEncoded(vol.isDiskScrubbing())).append(XML_VOL_DISK_SCRUBBING_E);
		    sb.append(XML_VOL_DISK_SCRUBBING_REDUNDANCY_B);
		    sb.append(getEncoded(vol.isDiskScrubbingWithRedundancy())).append(XML_VOL_DISK_SCRUBBING_REDUNDANCY_E);
		    sb.append(XML_VOL_MOD_PRIORITY_B);
		    sb.append(getEncoded(vol.getModificationPriority())).append(XML_VOL_MOD_PRIORITY_E);
		    sb.append(XML_POOL_NAME_B);
		    // The pool name is replaced by "-" when the volume has none, when no pool of that name
		    // exists, or when validateVolumeForProfile rejects the volume for the pool's profile;
		    // each case is logged only when logErrors is true. On import "-" finds no pool unless
		    // one has that name, so the volume is created without a pool key and a no-pool error
		    // is recorded.
		    String poolName = vol.getPoolName();
		    if (poolName != null)
		    {
			Pool thePool = null;
			boolean found = false;
			// Pools are matched by exact name; thePool holds the match only when found becomes
			// true.
			for (int p = 0; p < pools.size(); p++)
			{
			    thePool = (Pool)pools.get(p);
			    if (thePool.getName().equals(poolName))
			    {
			        found = true; 
			        break;
			    }
			}

			if (!found)
			{
			    if (logErrors)
			    {
				LogAPI.staticLog("ARRAY_EXPORT_VOL_NO_POOL", new String[] {vol.getName()}, new String[] {});
			    }
			    poolName = "-";
			}
			else
			{
			    try
			    {
				_poolMgr.validateVolumeForProfile(thePool.getProfile(), vol);
			    }
			    catch (ConfigMgmtException cme)
			    {
				if (logErrors)
				{
		    		    LogAPI.staticLog("ARRAY_EXPORT_VOL_BAD_POOL", new String[] {vol.getName(), poolName}, new String[] {});
				}
		    		poolName = "-";
			    }
			}
		    }
		    else 
		    {
			if (logErrors)
			{
			    LogAPI.staticLog("ARRAY_EXPORT_VOL_NO_POOL", new String[] {vol.getName()}, new String[] {});
			}
		        poolName = "-";
		    }
		    sb.append(getEncoded(poolName)).append(XML_POOL_NAME_E);

		    // Add this volume's mappings to the config
		    for (int k = 0; k < mappings.size(); k++)
		    {
		        map = (Mapping)mappings.get(k);
		        volName = map.getVolumeName();
		        if (vol.getName().equals(volName))
		        {
			    sb.append(XML_MAPPING_B);
			    name = map.getHostGroupName();
			    if (map.getHostName() != null)
			    {
				name = map.getHostName();
			    }
			    if (name == null)
			    {
				name = MappedProps.DEFAULT_GROUP;
			    }
			    sb.append(XML_PARTITION_NAME_B);
			    sb.append(getEncoded(name)).append(XML_PARTITION_NAME_E);
			    sb.append(XML_LUN_B);
			    sb.append(getEncoded(map.getLun())).append(XML_LUN_E);
		            sb.append(XML_MAPPING_E);
		        }
		    }
		    sb.append(XML_VOLUME_E);
		}
	    }
	    sb.append(XML_VDISK_E);
	}
    }

    /**
     * Fills grouphm with host group names mapped to their host names and
     * hosthm with the names of hosts that are in no group. For type
     * "default" only groups with access control 0 are taken, for "other"
     * only those with access control 1 and no ungrouped hosts; any other
     * type takes all groups.
     */
    private void getPartitions(
	HashMap grouphm, HashMap hosthm, String type)
    {
	// Two passes: the first walks hosts, building each group's host list and collecting ungrouped
	// hosts; the second adds groups that had no hosts, with empty lists. If either list cannot be
	// fetched, both maps stay empty and nothing is written for that pass.
	String METHOD_NAME = "getPartitions";
	Trace.methodBegin(this, METHOD_NAME);
	List hosts = null;
	List groups = null;
	Host host = null;
	HostGroup hg = null;
	String groupName = null;
	boolean add = false;
	try
	{
	    ManageHostsInterface mh = _hostMgr;
	    hosts = mh.getItemList();

	    // Get the host groups
	    ManageHostGroupsInterface mgmt = _hostGroupMgr;
	    groups = mgmt.getItemList();
	}
	catch (ConfigMgmtException ce)
	{
	    Trace.verbose(this, METHOD_NAME, ce);
	    return;
	}

	for (int i = 0; i < hosts.size(); i++)
	{
	    host = (Host)hosts.get(i);
	    groupName = host.getGroupName();
	    if (groupName != null)
	    {
		List al = null;
		// Once a group is stored, later hosts append to the stored list; a group that is never
		// stored gets a fresh list for each host, which is simply dropped.
		if (!grouphm.containsKey(groupName))
		{
		    al = new ArrayList();
		}
		else
		{
		    al = (List)grouphm.get(groupName);
		}
		al.add(host.getName());

		// Determine if the group for this host should be included
		add = false;
		// Access control is looked up by exact group name; for "default" or "other" a group whose
		// value is neither 0 nor 1, or that is not found, is left out.
		if ((PartitionTypes.DEFAULT.equals(type)) || (PartitionTypes.OTHER.equals(type)))
		{
		    for (int j = 0; j < groups.size(); j++)
		    {
			hg = (HostGroup)groups.get(j);
			if (hg.getName().equals(groupName))
			{
			    switch (hg.getAccessControl())
			    {
				case 0:
				    if (PartitionTypes.DEFAULT.equals(type))
				    {
					add = true;
				    }
				break;
				case 1:
				    if (PartitionTypes.OTHER.equals(type))
				    {
					add = true;
				    }
				break;
			    }
			    break;
			}
		    }
		}
		else
		{
		    add = true;
		}
		if (add)
		{
		    grouphm.put(groupName, al);
		}
	    }
	    else
	    {
		// Ungrouped hosts are left out of the "other" partitions
		if (!PartitionTypes.OTHER.equals(type))
		{
		    // Only the keys of hosthm are read later; the empty list is a placeholder.
		    List al = new ArrayList();
		    hosthm.put(host.getName(), al);
		}
	    }
	}
	// Groups already stored by the host pass keep their host lists; only groups with no hosts, or
	// whose hosts' pass left them out, are reconsidered here, under the same access-control rules.
	for (int i = 0; i < groups.size(); i++)
	{
	    hg = (HostGroup)groups.get(i);
	    if (!grouphm.containsKey(hg.getName()))
	    {
		List al = new ArrayList();

		// Determine if this group should be included
		add = false;
		if ((!PartitionTypes.DEFAULT.equals(type)) && (!PartitionTypes.OTHER.equals(type)))
		{
		    add = true;
		}
		else
		{
		    switch (hg.getAccessControl())
		    {
			case 0:
			    if (PartitionTypes.DEFAULT.equals(type))
			    {
				add = true;
			    }
			break;
			case 1:
			    if (PartitionTypes.OTHER.equals(type))
			    {
				add = true;
			    }
			break;
		    }
		}
		if (add)
		{
		    grouphm.put(hg.getName(), al);
		}
	    }
	}
    }

    private void backupPartitionInfo(StringBuffer sb,
		String arrayWWN, MethodCallStatus mcs)
	throws	ConfigMgmtException
    {
	// Writes one partitions container in two passes. The first, type "default", writes a single
	// Default_Group partition holding every access-control-0 group and every ungrouped host. The
	// second, type "other", writes each access-control-1 group as its own Host_Group partition.
	String METHOD = "backupPartitionInfo";
	Trace.methodBegin(this, METHOD);

	sb.append(XML_PARTITIONS_B);

	List hosts = null;
	List ports = null;
	HostPort port = null;
	String type = null;

	// get the host ports first and then we never have to hit 
	// the config service again for this part of the config
	List hostPorts =_hostPortMgr.getItemList();

	boolean useDefault = true;
	for (int loop = 0; loop < 2; loop++)
	{
	    HashMap grouphm = new HashMap();
	    HashMap hosthm = new HashMap();
	    type = (useDefault ? PartitionTypes.DEFAULT : PartitionTypes.OTHER);
	    getPartitions(grouphm, hosthm, type);

	    // The Default_Group partition is opened even when it ends up empty, so each export has at
	    // least one partition, which validateAndCountPartitions requires.
	    if (useDefault)
	    {
		sb.append(XML_PARTITION_B);
		sb.append(XML_MAPPED_VIA_TYPE_B);
		sb.append(getEncoded(MappedProps.DEFAULT_GROUP));
		sb.append(XML_MAPPED_VIA_TYPE_E);
	    }

	    String key = null;
	    String name = null;
	    Iterator i = grouphm.keySet().iterator();
	    while (i.hasNext())
	    {
		// In the second pass each group is wrapped in its own partition element, opened here and
		// closed after the group's hosts.
		if (!useDefault)
		{
		    sb.append(XML_PARTITION_B);
		    sb.append(XML_MAPPED_VIA_TYPE_B);
		    sb.append(getEncoded(MappedProps.HOST_GROUP));
		    sb.append(XML_MAPPED_VIA_TYPE_E);
		}
		key = (String)i.next();
		sb.append(XML_HOST_GROUP_B);
		sb.append(XML_HOST_GROUP_NAME_B);
		sb.append(getEncoded(key)).append(XML_HOST_GROUP_NAME_E);
		hosts = (List)grouphm.get(key);

		// Now we have the group and we know the hosts involved.
		// Now we need to see find the host ports now
		for (int j = 0; j < hosts.size(); j++)
		{
		    sb.append(XML_HOST_B);
		    sb.append(XML_HOST_NAME_B);
		    sb.append(getEncoded((String)hosts.get(j))).append(XML_HOST_NAME_E);
		    // Each initiator writes its WWN, name and host OS type, the three values
		    // restoreInitiators reads back to create a host port.
		    ports = getHostPorts(hostPorts, (String)hosts.get(j));
		    for (int k = 0; k < ports.size(); k++)
		    {
			// Get the host facts
		        port = (HostPort)ports.get(k);
			sb.append(XML_INITIATOR_B);
			sb.append(XML_INITIATOR_WWN_B);
			sb.append(getEncoded(port.getWwn())).append(XML_INITIATOR_WWN_E);
			sb.append(XML_INITIATOR_NAME_B);
			sb.append(getEncoded(port.getName())).append(XML_INITIATOR_NAME_E);
			sb.append(XML_HOST_TYPE_B);
			sb.append(getEncoded(port.getHostOSType())).append(XML_HOST_TYPE_E);
			sb.append(XML_INITIATOR_E);
		    }
		    sb.append(XML_HOST_E);
		}
		sb.append(XML_HOST_GROUP_E);
		if (!useDefault)
		{
		    sb.append(XML_PARTITION_E);
		}
	    }

	    // getPartitions adds ungrouped hosts only when the type is not "other", so hosthm is empty
	    // in the second pass and this loop writes hosts only inside the Default_Group partition.
	    Iterator i2 = hosthm.keySet().iterator();
	    while (i2.hasNext())
	    {
		if (!useDefault)
		{
		    sb.append(XML_PARTITION_B);
		    sb.append(XML_MAPPED_VIA_TYPE_B);
		    sb.append(getEncoded(MappedProps.HOST)).append(XML_MAPPED_VIA_TYPE_E);
		}
		key = (String)i2.next();
		sb.append(XML_HOST_B);
		sb.append(XML_HOST_NAME_B);
		sb.append(getEncoded(key)).append(XML_HOST_NAME_E);
		ports = getHostPorts(hostPorts, key);
		for (int j = 0; j < ports.size(); j++)
		{
		    // Get the host facts
		    port = (HostPort)ports.get(j);
		    sb.append(XML_INITIATOR_B);
		    sb.append(XML_INITIATOR_WWN_B);
		    sb.append(getEncoded(port.getWwn())).append(XML_INITIATOR_WWN_E);
		    sb.append(XML_INITIATOR_NAME_B);
		    sb.append(getEncoded(port.getName())).append(XML_INITIATOR_NAME_E);
		    sb.append(XML_HOST_TYPE_B);
		    sb.append(getEncoded(port.getHostOSType())).append(XML_HOST_TYPE_E);
		    sb.append(XML_INITIATOR_E);
		}
		sb.append(XML_HOST_E);
		if (!useDefault)
		{
		    sb.append(XML_PARTITION_E);
		}
	    }
	    if (useDefault)
	    {
		sb.append(XML_PARTITION_E);	
	    }
	    useDefault = false;
	}
	sb.append(XML_PARTITIONS_E);
    }

    private List getHostPorts(List hostPorts, String hostName)
    {
	// Returns a new list holding the ports whose host name equals hostName exactly; a null port
	// list or null name yields an empty list.
	List retList = new ArrayList();
	if ((hostPorts == null) || (hostName == null))
	{
	    return retList;
	}
	HostPort port = null;
	for (int i = 0; i < hostPorts.size(); i++)
	{
	    port = (HostPort)hostPorts.get(i);
	    if (hostName.equals(port.getHostName()))
	    {
		retList.add(port);
	    }
	}
	return retList;
    }

    private void backupProfileInfo(StringBuffer sb,
		String arrayWWN, MethodCallStatus mcs)
	throws	ConfigMgmtException
    {
	// Writes every profile on the array, factory ones included. Raid level is written as "RAID n",
	// and read-ahead as On or Off. Factory status is yes or no, and the segment-size code becomes
	// a size string. restoreProfiles parses each of these forms back.
	String METHOD = "backupProfileInfo";
	Trace.methodBegin(this, METHOD);

	sb.append(XML_PROFILES_B);
	List profiles = _profileMgr.getItemList();
	Profile p = null;
	for (int i = 0; i < profiles.size(); i++)
	{
	    p = (Profile)profiles.get(i);
	    Trace.verbose(this, "backupProfileInfo", "save " + p.getName());
	    sb.append(XML_PROFILE_B);
	    sb.append(XML_PROFILE_NAME_B);
	    sb.append(getEncoded(p.getName())).append(XML_PROFILE_NAME_E);
	    sb.append(XML_PROFILE_DESC_B);
	    sb.append(getEncoded(p.getDescription())).append(XML_PROFILE_DESC_E);
	    sb.append(XML_RAID_LEVEL_B);
	    sb.append(getEncoded("RAID " + p.getRaidLevel())).append(XML_RAID_LEVEL_E);
	    sb.append(XML_OPTIMAL_NUM_DRIVES_B);
	    sb.append(getEncoded(p.getNumberOfDisks())).append(XML_OPTIMAL_NUM_DRIVES_E);
	    String segmentSize = null;
	    sb.append(XML_SEGMENT_SIZE_B);
	    // Codes 0 to 7 stand for 4K to 512K, doubling each step; any other code writes an empty
	    // segment size. restoreProfiles maps the sizes back to these codes.
	    switch (p.getSegmentSize())
	    {
		case 0:
		    segmentSize = "4K";
		    break;
		case 1:
		    segmentSize = "8K";
		    break;
		case 2:
		    segmentSize = "16K";
		    break;
		case 3:
		    segmentSize = "32K";
		    break;
		case 4:
		    segmentSize = "64K";
		    break;
		case 5:
		    segmentSize = "128K";
		    break;
		case 6:
		    segmentSize = "256K";
		    break;
		case 7:
		    segmentSize = "512K";
		    break;
	    }
	    sb.append(getEncoded(segmentSize == null ? "" : segmentSize)).append(XML_SEGMENT_SIZE_E);
	    sb.append(XML_READ_AHEAD_B);
	    sb.append(getEncoded((p.isReadAheadEnabled() ? "On" : "Off"))).append(XML_READ_AHEAD_E);
	    sb.append(XML_DRIVE_TYPE_B);
	    // The drive type is written as ProfileDataManager's string form; restoreProfiles turns it
	    // back into a number through getDriveTypeInt.
	    sb.append(getEncoded(ProfileDataManager.getDriveTypeString(p.getDriveType()))).append(XML_DRIVE_TYPE_E);
	    sb.append(XML_FACTORY_PROFILE_B);
	    sb.append(getEncoded((p.isFactoryProfile() ? "yes" : "no"))).append(XML_FACTORY_PROFILE_E);
	    sb.append(XML_PROFILE_E);
	}
	sb.append(XML_PROFILES_E);
    }

    public StringBuffer exportConfigToXml(String arrayWwn)
	throws	UnsupportedOperationException,
		ConfigMgmtException
    {
	// The single-argument export logs volumes without a usable pool; the validation path calls the
	// two-argument form with false so comparing against the target does not log.
	return exportConfigToXml(arrayWwn, true);
    }

    /**
     * logErrors tells whether volumes without a usable pool are logged.
     */
    public StringBuffer exportConfigToXml(String arrayWwn, boolean logErrors)
	throws	UnsupportedOperationException,
		ConfigMgmtException
    {
	// Throws SEItemNotFoundException when no known array has this WWN, and ConfigMgmtException
	// from the manager lists. The local MethodCallStatus is handed to the backup helpers but never
	// returned, so callers only see exceptions.
	String METHOD_NAME = "exportConfigToXml";
	Trace.methodBegin(this, METHOD_NAME);

	MethodCallStatus mcs = new MethodCallStatus();
	ErrorDescriptor errorDesc = null;

	List arrayList = ObjectBundleManager.getInstance().getAllArraysData();	       

	// Layout is prolog, raidbaseview root, then exactly one raidsystem, which is the shape
	// initAndValidateConfig and doImport require.
	StringBuffer sb = new StringBuffer(XML_DATA);
	sb.append(XML_RAIDBASEVIEW_B);

	StorageArrayInterface sa = null;
	boolean found = false;
	Iterator iter = arrayList.iterator();
	while (iter.hasNext()) 
	{
	    sa = (StorageArrayInterface)iter.next();
	    if (sa.getKey().get("array").equals(arrayWwn))
	    {
		found = true;
		break;
	    }
	}
	if (!found)
	{
	    throw new SEItemNotFoundException(arrayWwn);
	}
	// The array is handed to the array manager before backupCustomData reads its model, firmware,
	// network and cache fields.
	_arrayMgr.setCustomData((StorageArray)sa);

	sb.append(XML_RAIDSYSTEM_B);

	String name = sa.getName();
	sb.append(XML_NAME_B);
	sb.append(getEncoded(name)).append(XML_NAME_E);

	sb.append(XML_UNIQUE_ID_B);
	sb.append(getEncoded(arrayWwn)).append(XML_UNIQUE_ID_E);

	sb.append(XML_STATUS_B);
	// Status is always written as "ok"; nothing in the import reads it.
	sb.append(getEncoded("ok")).append(XML_STATUS_E);

	// One object bundle snapshot feeds both the tray section and the vdisk section, so both see
	// the same drives.
	ObjectBundle ob = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);

	// Trays are written as direct children of raidsystem, which is where restoreSpares and
	// validatePhysical list them; the vdisk section's trays sit under physical_drives instead.
	backupCustomData((StorageArray)sa, sb, mcs);
	backupPremiums(sb, arrayWwn, mcs);
	backupPoolInfo(sb, arrayWwn, mcs);
	backupPhysicalInfo(ob, sb, mcs);
	backupVolumeInfo(ob, sb, arrayWwn, mcs, logErrors);
	backupPartitionInfo(sb, arrayWwn, mcs);
	backupProfileInfo(sb, arrayWwn, mcs);

	sb.append(XML_RAIDSYSTEM_E);
	sb.append(XML_RAIDBASEVIEW_E);

	Trace.verbose(this, METHOD_NAME, "done");
	return sb;
    }

    private void backupCustomData(StorageArray sa, StringBuffer sb,MethodCallStatus mcs)
    {
	// The model comes from getArrayType, which initAndValidateConfig later checks for "6130";
	// cache_size is always written empty.
	String METHOD = "backupCustomData";
	Trace.methodBegin(this, METHOD);

	sb.append(XML_MANUFACTURER_B);
	sb.append(getEncoded("SUN")).append(XML_MANUFACTURER_E);
	sb.append(XML_MODEL_B);
	sb.append(getEncoded(sa.getArrayType())).append(XML_MODEL_E);
	sb.append(XML_FIRMWARE_B);
	sb.append(getEncoded(sa.getFirmwareVersion())).append(XML_FIRMWARE_E);
	sb.append(XML_NVSRAM_B);
	// A null NVSRAM version is written as an empty element.
	String nvs = (sa.getNVSRamVersion() == null ? "" : sa.getNVSRamVersion());
	sb.append(getEncoded(nvs)).append(XML_NVSRAM_E);
	sb.append(XML_CACHE_SIZE_B);
	sb.append("").append(XML_CACHE_SIZE_E);

	sb.append(XML_NETWORK_B);
	sb.append(XML_IP1_B);
	sb.append(getEncoded(sa.getIpAddress1())).append(XML_IP1_E);
	sb.append(XML_IP2_B);
	sb.append(getEncoded(sa.getIpAddress2())).append(XML_IP2_E);
	sb.append(XML_GATEWAY1_B);
	sb.append(getEncoded(sa.getGatewayAddress1())).append(XML_GATEWAY1_E);
	sb.append(XML_GATEWAY2_B);
	sb.append(getEncoded(sa.getGatewayAddress2())).append(XML_GATEWAY2_E);
	sb.append(XML_NETMASK1_B);
	sb.append(getEncoded(sa.getNetMask1())).append(XML_NETMASK1_E);
	sb.append(XML_NETMASK2_B);
	sb.append(getEncoded(sa.getNetMask2())).append(XML_NETMASK2_E);
	sb.append(XML_NETWORK_E);


	sb.append(XML_ARRAY_PARAM_B);
	// Cache block size is written in KB
	String bs = Integer.toString(sa.getCacheBlockSize()/1024)+"KB";
	sb.append(XML_CACHE_BLOCK_SIZE_B);
	sb.append(getEncoded(bs)).append(XML_CACHE_BLOCK_SIZE_E);
	sb.append(XML_CACHE_FLUSH_THRESHOLD_B);
	// Flush threshold, flush amount, media scan period and failover delay are written as plain
	// integers, which restoreArrayInfo parses with Integer.parseInt.
	sb.append(getEncoded(sa.getCacheFlushThreshold())).append(XML_CACHE_FLUSH_THRESHOLD_E);
	sb.append(XML_CACHE_FLUSH_AMOUNT_B);
	sb.append(getEncoded(sa.getCacheFlushAmount())).append(XML_CACHE_FLUSH_AMOUNT_E);
	sb.append(XML_DEF_HOST_PORT_TYPE_B);
	sb.append(getEncoded(sa.getDefaultHostPortType()
		)).append(XML_DEF_HOST_PORT_TYPE_E);
	sb.append(XML_MEDIA_SCAN_B);
	sb.append(getEncoded(sa.getMediaScanPeriod())).append(XML_MEDIA_SCAN_E);
	sb.append(XML_FAILOVER_ALERT_DELAY_B);
	sb.append(getEncoded(sa.getFailOverAlertDelay())).append(XML_FAILOVER_ALERT_DELAY_E);
	sb.append(XML_ARRAY_PARAM_E);
    }

    private void backupPremiums(StringBuffer sb, String arrayWWN, MethodCallStatus mcs)
	throws	ConfigMgmtException
    {
	// Writes only feature names, one premium_name element each; validatePremiums checks only names
	// containing "StorageDomain" against the target.
	String METHOD = "backupPremiums";
	Trace.methodBegin(this, METHOD);

	PremiumFeatures prem = null;
	List premiums = null;
        premiums = _premMgr.getItemList();

	sb.append(XML_PREMIUM_FEATURES_B);
	for (int i = 0; i < premiums.size(); i++)
	{
	    prem = (PremiumFeatures)premiums.get(i);
	    // no enable/disable here
	    sb.append(XML_PREMIUM_NAME_B);
	    sb.append(getEncoded(prem.getName())).append(XML_PREMIUM_NAME_E);
	}
	sb.append(XML_PREMIUM_FEATURES_E);
    }

    private void backupPoolInfo(StringBuffer sb, String arrayWWN, MethodCallStatus mcs)
	throws	ConfigMgmtException
    {
	// Writes each pool's name, description and profile name, which restorePools reads back, plus
	// total and available capacity for information.
	String METHOD = "backupPoolInfo";
	Trace.methodBegin(this, METHOD);

	sb.append(XML_POOLS_B);

	List pools = _poolMgr.getItemList();
	Pool pool = null;
	for (int i = 0; i < pools.size(); i++)
	{
	    pool = (Pool)pools.get(i);

	    sb.append(XML_POOL_B);
	    sb.append(XML_POOL_NAME_B);
	    sb.append(getEncoded(pool.getName())).append(XML_POOL_NAME_E);
	    sb.append(XML_POOL_DESC_B);
	    sb.append(getEncoded(pool.getDescription())).append(XML_POOL_DESC_E);
	    sb.append(XML_POOL_PROFILE_NAME_B);
	    sb.append(getEncoded(pool.getProfileName())).append(XML_POOL_PROFILE_NAME_E);
	    sb.append(XML_POOL_TOTAL_CAPACITY_B);
	    // Bytes are divided by 1.073741824E09 (2^30) and shown with three decimals plus "GB":
	    // 107374182400 bytes gives "100.000GB".
	    double d = pool.getTotalCapacity().doubleValue() / 1.073741824E09;
	    DecimalFormat df = new DecimalFormat("##0.000");
	    sb.append(getEncoded(df.format(d))).append(
		getEncoded("GB")).append(XML_POOL_TOTAL_CAPACITY_E);
	    sb.append(XML_POOL_AVAIL_CAPACITY_B);
	    d = pool.getAvailableCapacity().doubleValue() / 1.073741824E09;
	    sb.append(getEncoded(df.format(d))).append(
		getEncoded("GB")).append(XML_POOL_AVAIL_CAPACITY_E);
	    sb.append(XML_POOL_E);
	}
	sb.append(XML_POOLS_E);
    }

    private void backupPhysicalInfo(ObjectBundle ob, StringBuffer sb, MethodCallStatus mcs)
    {
	// Writes total_trays, then per tray its id, type, slot count, one space-separated list of its
	// listed drives as trayId.slot, the first drive's capacity and a list of hot spares in the
	// same form.
	String METHOD = "backupPhysicalInfo";
	Trace.methodBegin(this, METHOD);

	zaltevo.versioned.symbol.Tray[] ozTrays = ob.getTray();
	HashMap disks = getDiskMap(ob.getDrive());

	int count = (ozTrays == null ? 0 : ozTrays.length);
	sb.append(XML_TOTAL_TRAYS_B);
	sb.append(getEncoded(count)).append(XML_TOTAL_TRAYS_E);

	for (int k = 0; k < count; k++)
	{
	    sb.append(XML_TRAY_B);
	    sb.append(XML_IDX_B);
	    sb.append(getEncoded(ozTrays[k].getTrayId())).append(XML_IDX_E);
	    sb.append(XML_TYPE_B);
	    // Tray type value 8 is written as FC and every other value as Unknown; validatePhysical
	    // requires the type strings of XML and target trays to match.
	    String sType = (ozTrays[k].getType().getValue() == 8)
		? "FC" : "Unknown";
	    sb.append(getEncoded(sType)).append(XML_TYPE_E);
	    sb.append(XML_NUM_DRIVE_SLOTS_B);
	    sb.append(getEncoded(ozTrays[k].getNumDriveSlots()) ).append(XML_NUM_DRIVE_SLOTS_E);

	    StringBuffer spares = new StringBuffer();
	    String dCapacity = null;
	    sb.append(XML_ACTIVE_DRIVES_B);
	    String tok = Convert.bytesToStringRaw(ozTrays[k].getTrayRef().getRefToken());
	    List td = (List)disks.get(tok);
	    Iterator itr = (td == null ? new ArrayList() : td).iterator();
	    while (itr.hasNext())
	    {
	        Drive drv = (Drive)itr.next();
	        // For tray 1 with drives in slots 1 and 2, where slot 2 is a hot spare, active_drives
	        // holds "1.1 1.2 ", encoded as "1.1+1.2+", and hot_spare_drives holds "1.2 ".
	        String slot = new String(Integer.toString(ozTrays[k].getTrayId()) + "." +
	        drv.getPhysicalLocation().getSlot());
	        sb.append(getEncoded(slot)).append(" ");
	        // Only the first listed drive's raw capacity is used for the tray: 107374182400 bytes
	        // becomes "100.000GB"; a tray with no listed drives writes an empty capacity.
	        if (dCapacity == null)
	        {
	            // Capacity of the first drive in the tray
	            BigInteger capacity = BigInteger.valueOf(drv.getRawCapacity());
	            double d = capacity.doubleValue() / 1.073741824E09;
	            DecimalFormat df = new DecimalFormat("##0.000");
	            dCapacity = df.format(d) + "GB";
	        }
	        if (drv.getHotSpare())
	        {
	            spares.append(ozTrays[k].getTrayId()).append(".").append(
	            drv.getPhysicalLocation().getSlot()).append(" ");
	        }
	    }
	    sb.append(XML_ACTIVE_DRIVES_E);
	    sb.append(XML_DISK_CAPACITY_B);
	    sb.append(getEncoded(dCapacity == null ? "" : dCapacity)).append(XML_DISK_CAPACITY_E);
	    sb.append(XML_HOT_SPARE_DRIVES_B);
	    sb.append(getEncoded(spares.toString())).append(XML_HOT_SPARE_DRIVES_E);
	    sb.append(XML_TRAY_E);
	}
    }

    /**
     * Returns a map of tray reference to the list of drives in that tray.
     */
    private HashMap getDiskMap(Drive[] drive)
    {
	// Keys are the raw ref token of each drive's physical tray, the same token the backups derive
	// from Tray.getTrayRef, and each list keeps the drive array's order. A null drive array gives
	// an empty map.
	HashMap disks = new HashMap();
	int dsize = (drive == null ? 0 : drive.length);
	for (int i = 0; i < dsize; i++)
	{
	    // Skip drives in status 6 and offline drives
	    if ((drive[i].getStatus().getValue() != 6) &&
		(!drive[i].getOffline()))
	    {
		String tok = Convert.bytesToStringRaw(drive[i].getPhysicalLocation().getTrayRef().getRefToken());
		List td = (List)disks.get(tok);
		if (td == null)
		{
		    td = new ArrayList();
		}
		td.add(drive[i]);
		disks.put(tok, td);
	    }
	}
	return disks;
    }

    private boolean restorePools(Element array, String arrayWWN, MethodCallStatus mcs)
	throws	Exception
    {
	// Walks the pools cached during validation. Each pool bumps the counter first, then a pool
	// named Default is skipped and any other is created with name, optional description and
	// profile name. A failed create is recorded and the loop goes on; the result is false if any
	// create failed.
	String METHOD_NAME = "restorePools";
	Trace.methodBegin(this, METHOD_NAME);
	boolean rc = true;
	ErrorDescriptor ed = null;

	try
	{
	    Element prop = null;
	    String value = null;
	    String poolName = null;
	    Properties props = null;
	    Element poolProp = null;

	    // create pools
	    for (int i = 0; i < _poolElements.size(); i++)
	    {
		checkStop();
		_totalItemsCreated++;

		poolProp = (Element)_poolElements.get(i);
		props = new Properties();
	        prop = XMLUtils.findElement(poolProp, XML_POOL_NAME);
		poolName = getDecodedElementValue(prop);
	
		// never restore a pool named Default
		if ("Default".equals(poolName))
		{
		    continue;
		}
	
		props.setProperty("name", poolName);
	
		prop = XMLUtils.findElement(poolProp, XML_POOL_DESC);
	        if (prop != null)
	        {
		    value = getDecodedElementValue(prop);
		    if (value != null)
		    {
		        props.setProperty("description", value);
		    }
		}
	
	        // The profile name is passed unchecked; restoreProfiles runs first in doImport, so
	        // profiles from the same XML have been created by now unless their create failed.
	        prop = XMLUtils.findElement(poolProp, XML_POOL_PROFILE_NAME);
		props.setProperty("profileName", getDecodedElementValue(prop));
	
		try
		{
		    _poolMgr.create(props);
		}
		catch (ConfigMgmtException cme)
		{
		    Trace.error(this, METHOD_NAME, cme);
		    String msg = "failed to create pool " + poolName;
		    addError(mcs, poolName, msg, ErrorCode.ERROR_IMPORT_POOL_CREATE);
		    rc = false;
		}
	    }

	    return rc;
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, null, "Exception during pool restoration", ErrorCode.ERROR_IMPORT_POOL);
	    return false;
	}
    }

    private boolean restoreProfiles(Element array, String arrayWWN, MethodCallStatus mcs)
	throws	Exception
    {
	// Profiles whose factory flag is anything but "no" are looked up by case-insensitive name
	// among the array's current profiles and skipped when present. All others are created from
	// name, description, segment size code, raid level, read-ahead, drive type and disk count. A
	// bad segment size skips only that profile.
	String METHOD_NAME = "restoreProfiles";
	Trace.methodBegin(this, METHOD_NAME);
	boolean rc = true;
	Element prof = null;
	Element prop = null;
	String value = null;
	String name = null;
	int segment = -1;
	Properties props = null;
	int p = 0;
	List factoryProfiles = null;
	ProfileInterface pi = null;

	// Get the profiles already on the array
	boolean found = false;
	try
	{
	    // The array's current profile list is read once before the loop; profiles created in this
	    // loop are not added to it.
	    factoryProfiles = _profileMgr.getItemList();
	}
	catch (ConfigMgmtException ce)
	{
	    Trace.verbose(this, METHOD_NAME, ce);
	    addError(mcs, null, "Failed to get list of factory profiles", ErrorCode.ERROR_IMPORT_PROFILE);
	    return false;
	}

	try
	{
	    for (int i = 0; i < _profileElements.size(); i++)
	    {
		checkStop();

		_totalItemsCreated++;
		prof = (Element)_profileElements.get(i);
		found = false;

		// Factory profiles that already exist on the array are not re-created
	        prop = XMLUtils.findElement(prof, XML_FACTORY_PROFILE);
		value = getDecodedElementValue(prop);
		// A missing factory_profile value is not "no", so such a profile is treated as factory and
		// is skipped when a profile of that name already exists.
		if (!"no".equalsIgnoreCase(value))
		{
		    prop = XMLUtils.findElement(prof, XML_PROFILE_NAME);	
		    name = getDecodedElementValue(prop);
		    for (p = 0; p < factoryProfiles.size(); p++)
		    {
			pi = (ProfileInterface)factoryProfiles.get(p);
			if (name.equalsIgnoreCase(pi.getName()))
			{
			    found = true;
	    		    break;
			}
		    }
		}

		if (!found)
		{
		    props = new Properties();

		    prop = XMLUtils.findElement(prof, XML_PROFILE_NAME);	
		    name = getDecodedElementValue(prop);
		    props.setProperty("name", name);
	
		    prop = XMLUtils.findElement(prof, XML_PROFILE_DESC);
		    String desc = getDecodedElementValue(prop);
		    props.setProperty("description", desc);

		    prop = XMLUtils.findElement(prof, XML_SEGMENT_SIZE);
		    segment = -1;
		    // Accepts "64K" or a bare "512": the text from the first "K" on is dropped, "64K"
		    // becomes 64 and maps to code 4, and 512 maps to 7. Any other number, such as 100,
		    // records ERROR_IMPORT_PROFILE_INVALID_SEG_SIZE and the profile is skipped.
		    value = getDecodedElementValue(prop).toUpperCase();
		    if (value != null)
		    {
			// Expected format:
			// <value>64K</value>
			// or <value>512</value>
			try
			{
			    if (value.indexOf("K") != -1)
			    {
				value = value.substring(0,value.indexOf("K"));
			    }
			    segment = Integer.parseInt(value);
			}
			catch (Exception e)
			{
			    // Invalid format - skip this one
			    String msg = "profile " + name + " has invalid segment size";
			    Trace.verbose(this, METHOD_NAME, msg);
			    addError(mcs, name, msg, ErrorCode.ERROR_IMPORT_PROFILE_INVALID_SEG_SIZE);
			    rc = false;
			    continue;
			}
			switch (segment)
			{
		    	    case 4:
			    	segment = 0;
				break;
		    	    case 8:
			    	segment = 1;
				break;
		    	    case 16:
			    	segment = 2;
				break;
		    	    case 32:
			    	segment = 3;
				break;
		    	    case 64:
			    	segment = 4;
				break;
		    	    case 128:
			    	segment = 5;
				break;
		    	    case 256:
			    	segment = 6;
				break;
		    	    case 512:
			    	segment = 7;
				break;
			    default:
				String msg = "profile " + name + " has invalid segment size";
				Trace.verbose(this, METHOD_NAME, msg);
				addError(mcs, name, msg, ErrorCode.ERROR_IMPORT_PROFILE_INVALID_SEG_SIZE);
				rc = false;
				continue;
			}
		    }
		    props.setProperty("segmentSize", Integer.toString(segment));
	
		    prop = XMLUtils.findElement(prof, XML_RAID_LEVEL);
		    value = getDecodedElementValue(prop);
		    // indexOf("RAID") + 5 skips "RAID" and the following space, so "RAID 5" yields "5".
		    value = value.substring(value.indexOf("RAID") + 5);
		    props.setProperty("raidLevel", value);
		    prop = XMLUtils.findElement(prof, XML_READ_AHEAD);
		    value = getDecodedElementValue(prop);
		    // Only "on", in any case, becomes "true"; every other value becomes "false".
		    value = (value.equalsIgnoreCase("on") ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
		    props.setProperty("readAheadEnabled", value);
		    // Here we just want to use the key
		    prop = XMLUtils.findElement(prof, XML_DRIVE_TYPE);
		    int iDriveType = ProfileDataManager.getDriveTypeInt(
			getDecodedElementValue(prop));
		    props.setProperty("driveType", Integer.toString(iDriveType));
	
		    prop = XMLUtils.findElement(prof, XML_OPTIMAL_NUM_DRIVES);
		    // The disk count string is passed on as written, with no parsing.
		    props.setProperty("numberOfDisks", getDecodedElementValue(prop));

		    try
		    {
			_profileMgr.create(props);
		    }
		    catch (ConfigMgmtException cme)
		    {
			Trace.error(this, METHOD_NAME, cme);
			String msg = "failed to create profile " + name;
			addError(mcs, name, msg, ErrorCode.ERROR_IMPORT_PROFILE_CREATE);
			rc = false;
		    }
		}
	    }
	    return rc;
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, null, "Exception during profile restore", ErrorCode.ERROR_IMPORT_PROFILE);
	    return false;
	}
    }

    private boolean setDrivesToDataRole(String arrayWWN, Drive[] ozDrives, MethodCallStatus mcs)
    {
	// Gives every hot spare that is online and has status 1 the role value 1 through the disk
	// manager, with no volume group in the key. A failure on one drive is recorded and the loop
	// moves to the next drive.
	final String METHOD_NAME = "setDrivesToDataRole";

	boolean retVal = false;
	String diskRef = null;
	try
	{
	    for (int i = 0; i < ozDrives.length; i++)
	    {
	        Drive drv = ozDrives[i];
	        if (drv.getHotSpare() && !drv.getOffline() && (drv.getStatus().getValue() == 1))
		{

		// Get the disk info
		diskRef = Convert.bytesToStringRaw(drv.getDriveRef().getRefToken());

		// No volume group is involved here
		String vdiskRef = null;

		Map refKey = new HashMap(3);
		refKey.put("array", arrayWWN);
		refKey.put("diskRef", diskRef);
		refKey.put("volGroupRef", vdiskRef);
	
		Properties props = new Properties();
		// restoreSpares later sets role 0 on the drives the XML lists as hot spares.
		props.setProperty("role", Integer.toString(1));

		try
		{
		    _diskMgr.modify(refKey, props);
		}
		catch (ConfigMgmtException cme)
		{
		    Trace.error(this, METHOD_NAME, cme);
		    addError(mcs, diskRef, "Failed to set disk role", ErrorCode.ERROR_IMPORT_VOLUME_DISK_ROLE);
		    retVal = false;
		}
		}
	    }
	}
	catch (Exception ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, diskRef, "Failed to set disk role", ErrorCode.ERROR_IMPORT_VOLUME_DISK_ROLE);
	    retVal = false;
	}
	return retVal;
    }

    /**
     * Gives the drives listed as hot spares in the XML trays the
     * hot spare role again.
     */
    private boolean restoreSpares(
		String arrayWWN, Element array, Drive[] ozDrives,
		ObjectBundle ob, MethodCallStatus mcs)
    {
	// Reads hot_spare_drives from each tray element that sits directly under raidsystem, parses
	// its space-separated trayId.slot entries, finds each drive in the given snapshot and sets
	// role 0 on the online, status-1 ones. Entries that cannot be resolved are skipped with a
	// trace.
	final String METHOD_NAME = "restoreSpares";
	String diskRef = null;
	boolean retVal = true;
	try
	{
	    List trays = XMLUtils.listNamedChildElements(array, XML_TRAY);
	    // An empty tray list records a malformed-XML error; the loop below then runs zero times.
	    if ((trays == null) || (trays.size() == 0))
	    {
		addError(mcs, null, "Malformed tray xml", ErrorCode.ERROR_IMPORT_TRAY_MALFORMED_XML);
		retVal = false;
	    }
	    Element tray = null;
	    Element prop = null;
	    String slots = null;

	    for (int i = 0; i < trays.size(); i++)
	    {
		checkStop();
		tray = (Element)trays.get(i);
		prop = XMLUtils.findElement(tray, XML_HOT_SPARE_DRIVES);
		if (prop == null)
		{
		    continue;
		}
		slots = getDecodedElementValue(prop);
		// Values shorter than three characters or without a dot cannot hold a trayId.slot pair and
		// are skipped; an empty spare list from the export lands here.
		if ((slots == null) || (slots.length() < 3) || (slots.indexOf(".") == -1))
		{
		    continue;
		}

		// Parse out the slots. They have tray.slot format and are 
		// space separated
		int trayIdx = -1;
		int slotIdx = -1;
		int dotIdx = -1;
		int spaceIdx = -1;
		zaltevo.versioned.symbol.Tray[] ozTrays = ob.getTray();
	        // The disk map is rebuilt per tray element from the drive array passed in, taken
	        // before setDrivesToDataRole ran.
	        HashMap disks = getDiskMap(ozDrives);
	        String tok = null;
	        List td = null;
	        Drive drv = null;
		slots = slots.trim();
		// Worked example: "1.2 1.5" gives tray 1 and slot 2, leaving "1.5"; that gives tray 1 and
		// slot 5 and leaves "5", which has no dot, so the loop ends.
		while (slots.indexOf(".") != -1)
		{
		    // get the tray - should be next to the dot
		    dotIdx = slots.indexOf(".");
		    // A non-numeric tray part throws NumberFormatException, which the outer catch records
		    // as a disk-role error and which ends the processing of every remaining tray.
		    trayIdx = Integer.parseInt(slots.substring(0, dotIdx));
		    slots = slots.substring(dotIdx+1);
		    if ((slots == null) || (slots.length() == 0))
		    {
			// A trailing dot such as "1." leaves nothing after it, so parsing of this tray's list
			// stops.
			break;
		    }

		    // get the slot - should be next to the space if there
		    // is any more after this one
		    spaceIdx = slots.indexOf(" ");
		    if (spaceIdx == -1)
		    {
			// For the last entry slots is not shortened; it is left as the bare slot number, which
			// has no dot, so the while loop ends after this entry.
			slotIdx = Integer.parseInt(slots);
		    }
		    else
		    {
			slotIdx = Integer.parseInt(slots.substring(0, spaceIdx));
		    	slots = slots.substring(spaceIdx).trim();
		    }

		    for (int j = 0; j < ozTrays.length; j++)
		    {
			if (trayIdx == ozTrays[j].getTrayId())
			{
			    tok = Convert.bytesToStringRaw(
				ozTrays[j].getTrayRef().getRefToken());
			    td = (List)disks.get(tok);
			    Iterator itr = td.iterator();
			    while (itr.hasNext())
			    {
				drv = (Drive)itr.next();
				if (slotIdx != drv.getPhysicalLocation().getSlot())
				{
				    continue;
				}

				// Wait a bit if the drive is still a hot spare
				if (drv.getHotSpare())
				{
				    try
				    {
					Thread.sleep(10000);
				    }
				    catch (InterruptedException ie)
				    {
					break;
				    }
				}
				// Only an online drive with status 1 yields a reference; for any other the first
				// drive in the slot ends the search and the entry is skipped below.
				if (!drv.getOffline() && (drv.getStatus().getValue() == 1))
				{
				    diskRef = Convert.bytesToStringRaw(
						drv.getDriveRef().getRefToken());
				}
				break;
			    }
			    if (diskRef != null)
			    {
				break;				
			    }
			}			
		    }
		    if (diskRef == null)
		    {
			Trace.verbose(this, METHOD_NAME, "Unable to obtain the disk reference for the specified spare.");
			continue;
		    }

		    String vdiskRef = null;
		    Map refKey = new HashMap(3);
		    refKey.put("array", arrayWWN);
		    refKey.put("diskRef", diskRef);
		    refKey.put("volGroupRef", vdiskRef);
		    Properties props = new Properties();
		    props.setProperty("role", Integer.toString(0));
		    try
		    {
			_diskMgr.modify(refKey, props);
		    }
		    catch (ConfigMgmtException cme)
		    {
			Trace.error(this, METHOD_NAME, cme);
			addError(mcs, diskRef, "Failed to modify disk", ErrorCode.ERROR_IMPORT_DISK_MODIFY);
		    }
		    // Cleared after each entry so a reference found for one slot is never reused for the
		    // next entry.
		    diskRef = null;
		}
	    }
	}
	catch (Exception e)
	{
	    Trace.error(this, METHOD_NAME, e);
	    addError(mcs, diskRef, "Failed to set disk role", ErrorCode.ERROR_IMPORT_VOLUME_DISK_ROLE);
	    retVal = false;
	}
	return retVal;
    }

    private String getDiskRef(
	    zaltevo.versioned.symbol.Tray[] ozTrays, Drive[] ozDrives, String tray, String disk)
    {

	// Parses tray and slot ids with Integer.parseInt, so non-numeric text throws to the caller. It
	// returns the raw drive ref token of the first drive in that slot only if that drive is not a
	// hot spare, is online and available and has status 1. Otherwise, or when no tray or drive
	// matches, it returns null.
	HashMap disks = getDiskMap(ozDrives);
	int trayId = Integer.parseInt(tray);
	int diskId = Integer.parseInt(disk);

	// Find the matching ozDrive
	String diskRef = null;
	for (int j = 0; j < ozTrays.length; j++)
	{
	    if (trayId == ozTrays[j].getTrayId())
	    {
		String tok = Convert.bytesToStringRaw(
					ozTrays[j].getTrayRef().getRefToken());
		List td = (List)disks.get(tok);
		Iterator itr = (td == null ? new ArrayList() : td).iterator();
		while (itr.hasNext())
		{
	            Drive drv = (Drive)itr.next();
		    if (diskId != drv.getPhysicalLocation().getSlot())
		    {
		        continue;
		    }
		    if (!drv.getHotSpare() && !drv.getOffline() &&
			drv.getAvailable() && (drv.getStatus().getValue() == 1))
		    {
			diskRef = Convert.bytesToStringRaw(drv.getDriveRef().getRefToken());
			return diskRef;
		    }
		    break;
		}
	    }			
	}
	return diskRef;
    }

    private boolean restoreVolumes(Element array, String arrayWWN, MethodCallStatus mcs)
	throws	Exception
    {
	// Resets spare roles, then handles each vdisk that has volumes. It resolves the listed drives
	// to disk keys and creates the first volume on those disks, or by disk count when none
	// resolve. It then finds that volume by name to learn its vdisk, creates the remaining volumes
	// on that vdisk and modifies each created volume's cache, scrubbing, priority and controller
	// settings.
	final String METHOD_NAME = "restoreVolumes";
	Trace.methodBegin(this, METHOD_NAME);
	boolean retVal = true;
	try
	{
	    // Set the current hot spares to the data role
	    ObjectBundle ob = ObjectBundleManager.getInstance().
			getObjectBundle(arrayWWN);
	    zaltevo.versioned.symbol.Tray[] ozTrays = ob.getTray();
	    Drive[] ozDrives = ob.getDrive();

	    // Current hot spares are given role 1 first, and restoreSpares then gives role 0 to the
	    // drives the XML lists as spares; both use the same drive snapshot.
	    retVal = setDrivesToDataRole(arrayWWN, ozDrives, mcs);

	    // Now restore the hot spares listed in the XML
	    retVal = restoreSpares(arrayWWN, array, ozDrives, ob, mcs);

	    List vdisks = XMLUtils.listNamedChildElements(array, XML_VDISK);
	    if ((vdisks == null) || (vdisks.size() == 0))
	    {
		return true;
	    }

	    // Map the pools for quick lookup in creates
	    HashMap poolMap = new HashMap();
	    List pools = _poolMgr.getItemList();
	    for (int j = 0; j < pools.size(); j++)
	    {
		Pool pool = (Pool)pools.get(j);
		poolMap.put(pool.getName(), pool.getKey());
	    }

	    Properties props = null;
	    Element prop = null;
	    Map refKey = null;
	    String diskRef = null;
	    String trayId = null;
	    String diskId = null;
	    String vdiskKey = null;
	    StringBuffer listOfDiskKeys = null;

	    for (int i = 0; i < vdisks.size(); i++)
	    {
		vdiskKey = null;
		Element vdisk = (Element)vdisks.get(i);
		List vols = XMLUtils.listNamedChildElements(vdisk, XML_VOLUME);	
		if ((vols == null) || (vols.size() == 0))
		{
		    continue;
		}

		// Get the total number of drives
		int numDisks = -1;
	        // A missing or non-numeric number_of_drives records a malformed-vdisk error and skips
	        // the whole vdisk, its volumes included, before any of them is counted.
	        prop = XMLUtils.findElement(vdisk, XML_NUMDRIVES);
	        try
	        {
	            numDisks = Integer.parseInt(getDecodedElementValue(prop));
	        }
	        catch (Exception e)
	        {
		    addError(mcs, null, "Malformed VDisk XML", ErrorCode.ERROR_IMPORT_VDISK_MALFORMED_XML);
	            retVal = false;
	            continue;
	        }

		// Get the list of disks
		prop = XMLUtils.findElement(vdisk, XML_PHYDRV);
		// Trays come from physical_drives inside the vdisk, and each active_drives element there
		// holds one slot number. For tray 0 slots 3 and 4 two keys are built, each from {array,
		// diskRef}, joined as "key1,key2".
		List trays = XMLUtils.listNamedChildElements(prop, XML_TRAY);	
		listOfDiskKeys = null;
		Element tray = null;
		Element disk = null;
		for (int t = 0; t < trays.size(); t++)
		{
		    tray = (Element)trays.get(t); 
		    prop = XMLUtils.findElement(tray, XML_IDX);
		    trayId = getDecodedElementValue(prop);
		    List disks = XMLUtils.listNamedChildElements(tray, XML_ACTIVE_DRIVES);
		    if (disks == null)
		    {
			continue;
		    }
		    for (int d = 0; d < disks.size(); d++)
		    {
			disk = (Element)disks.get(d); 
		        diskId = getDecodedElementValue(disk);
			diskRef = getDiskRef(ozTrays, ozDrives, trayId, diskId);
			// An unresolvable slot is reported but the other disks are still collected, so the
			// vdisk may be created on fewer disks than the XML lists.
			if (diskRef == null)
			{
		    	    addError(mcs, null, "Unable to find disk", ErrorCode.ERROR_IMPORT_VOLUME_CREATE);
			    retVal = false;
		  	}
			else
			{
			    refKey = new HashMap(3);
			    refKey.put("array", arrayWWN);
			    refKey.put("diskRef", diskRef);
			    if (listOfDiskKeys == null)
			    {
				listOfDiskKeys = new StringBuffer();
			    }
			    else
			    {
				listOfDiskKeys.append(",");
			    }
			    listOfDiskKeys.append(Convert.keyToString(refKey));
			}
		    }
		}

		for (int j = 0; j < vols.size(); j++)
		{
		    checkStop();
		    Element vol = (Element)vols.get(j);
		    // The counter is bumped before the type check, matching the count made during
		    // validation, which includes Snapshot and Repository volumes.
		    _totalItemsCreated++;
	            prop = XMLUtils.findElement(vol, XML_VOLUME_NAME);
		    String vName = getDecodedElementValue(prop);

		    // Skip the snapshots
	            prop = XMLUtils.findElement(vol, XML_VOLUME_TYPE);
		    String type = getDecodedElementValue(prop);
		    // Snapshot and Repository volumes are skipped; the export never writes these types,
		    // but a file built elsewhere might.
		    if ((type != null) && (type.equals("Snapshot") || type.equals("Repository")))
		    {
			continue;
		    }

		    props = new Properties();
		    boolean found = false;

		    // find the pool
	            prop = XMLUtils.findElement(vol, XML_POOL_NAME);
		    String poolName = getDecodedElementValue(prop);
		    // Pools are matched by exact name; a "-" written by the export for a volume without a
		    // usable pool normally matches nothing.
		    if ((poolName != null) && poolMap.containsKey(poolName))
		    {
			found = true;
			props.setProperty("poolKey", Convert.keyToString(
						(Map)poolMap.get(poolName)));
		    }

		    // Report a missing pool; the volume is still created
		    if (!found)
		    {
			addError(mcs, poolName, "No pool for volume " + vName,
				ErrorCode.ERROR_IMPORT_VOLUME_NO_POOL);
		    }

		    try
		    {
			// get the size
			prop = XMLUtils.findElement(vol, XML_VOLUME_SIZE);
			// The size is parsed as a base-10 BigInteger; text that does not parse throws, and the
			// catch below records a malformed-size error and skips the volume.
			String size = getDecodedElementValue(prop).toUpperCase();
			if (size != null)
			{
			    BigInteger biSize = new BigInteger(size);
			    props.put("volumeSize", biSize);
			}
			else
			{
			    retVal = false;
			    addError(mcs, vName, "malformed size xml",
				ErrorCode.ERROR_IMPORT_VOLUME_MALFORMED_XML);
			    continue;
			}
		    }
		    catch (Exception ex)
		    {
			Trace.error(this, METHOD_NAME, ex);
			retVal = false;
			addError(mcs, vName, "malformed size xml",
				ErrorCode.ERROR_IMPORT_VOLUME_MALFORMED_XML);
			continue;
		    }

		    props.setProperty("volumeName", vName);
	
		    // vdiskKey is cleared at the start of each vdisk, so the first volume takes the disk
		    // list or the disk count, and later ones reuse the vdisk found after the first create.
		    if (vdiskKey != null)
		    {
			props.setProperty("vdiskKey", vdiskKey);
		    }
		    else if (listOfDiskKeys != null)
		    {
			// First volume of this vdisk: create it on the listed disks
			props.setProperty("listOfDiskKeys", listOfDiskKeys.toString());
		    }
		    else
		    {
			// No disks known: only give the number of disks
			props.setProperty("numberOfDisks", Integer.toString(numDisks));
		    }

		    try
		    {
			_volMgr.create(props);
		    }
		    catch (ConfigMgmtException cme)
		    {
			Trace.error(this, METHOD_NAME, cme);
			addError(mcs, vName, "failed to create volume",
				ErrorCode.ERROR_IMPORT_VOLUME_CREATE);
			retVal = false;
			continue;
		    }

		    // Look up the new volume to reuse its vdisk for the
		    // other volumes of this vdisk
		    List list = _volMgr.getItemList();
		    if ((list == null) || (list.size() == 0))
		    {
		        Trace.error(this, METHOD_NAME, "Unable to obtain the vdisk reference from the 1st volume.");
			addError(mcs, vName, "failed to get volume",
				ErrorCode.ERROR_IMPORT_VOLUME_CREATE);
			continue;
		    }

		    Volume v = null;
		    int k = 0;
		    // The new volume is found by name to get its vdisk reference; if none matches, v is
		    // left unused and the volume's properties are not restored.
		    while (k < list.size())
		    {
			v = (Volume)list.get(k);
			if (!vName.equals(v.getName()))
			{
			    k++;
			    continue;
			}

			// Remember the vdisk for subsequet volume creates
			refKey = new HashMap(2);
			refKey.put("array", arrayWWN);
			refKey.put("vdiskRef", v.getVDiskReference());
			refKey.put("vdiskName", v.getVdiskName());
			vdiskKey = Convert.keyToString(refKey);
			break;
		    }
		    if (k >= list.size())
		    {
			addError(mcs, vName, "failed to get volume",
				ErrorCode.ERROR_IMPORT_VOLUME_CREATE);
			continue;
		    }

		    // Restore the volume's properties
		    props = new Properties();
	            prop = XMLUtils.findElement(vol, XML_VOL_MOD_PRIORITY);	
	            props.setProperty("modificationPriority", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_VOL_WRITE_CACHE);	
	            props.setProperty("writeCache", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_VOL_WRITE_CACHE_MIRROR);	
	            props.setProperty("writeCacheWithMirroring", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_VOL_WRITE_CACHE_BATTERY);	
	            props.setProperty("writeCacheWithoutBatteries", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_VOL_DISK_SCRUBBING);	
	            props.setProperty("diskScrubbing", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_VOL_DISK_SCRUBBING_REDUNDANCY);	
	            props.setProperty("diskScrubbingWithRedundancy", getDecodedElementValue(prop));
	            prop = XMLUtils.findElement(vol, XML_ASSIGNMENT);	
	            props.setProperty("controller", getDecodedElementValue(prop));
	
	            try
	            {
			Trace.verbose(this, METHOD_NAME, "Modifying "+v.getKey());
			_volMgr.modify(v.getKey(), props);
		    }
	            catch (ConfigMgmtException cme)
	            {
	                Trace.error(this, METHOD_NAME, cme);
	                addError(mcs, v.getName(), "failed to modify vol",
	                    ErrorCode.ERROR_IMPORT_VOLUME_MODIFY);
	                retVal = false;
	                continue;
	            }
	        }
	    }
	}
	catch (ConfigMgmtException e)
	{
	    Trace.error(this, METHOD_NAME, e);
	    addError(mcs, null, "Errors while restoring volumes",
		ErrorCode.ERROR_IMPORT_VOLUME);
	    retVal = false;
	}
	return retVal;
    }

    private boolean restorePartitions(Element array, String arrayWWN, MethodCallStatus mcs)
	throws	Exception
    {
	// Repeats validation's structure checks, then creates host groups with their hosts and
	// initiators for Default_Group and Host_Group partitions, and ungrouped hosts with their
	// initiators for Default_Group and Host partitions. A failed group skips its hosts, and a
	// failed host skips its initiators.
	String METHOD_NAME = "restorePartitions";
	Trace.methodBegin(this, METHOD_NAME);
	boolean retVal = true;
	List hosts = null;
	List ports = null;
	Element partition = null;
	Element prop = null;
	String value = null;
	Properties props = null;
	String key = null;
	try
	{
	    List top = 	XMLUtils.listNamedChildElements(array, XML_PARTITIONS);	
	    if ((top == null) || (top.size() != 1))
	    {
		addError(mcs, null, "Malformed Partition XML", ErrorCode.ERROR_IMPORT_PARTITION_MALFORMED_XML);
		return false;
	    }
	    List partitions = XMLUtils.listNamedChildElements((Element)top.get(0), XML_PARTITION);
	    if ((partitions == null) || (partitions.size() < 1))
	    {
		addError(mcs, null, "Malformed Partition XML", ErrorCode.ERROR_IMPORT_PARTITION_MALFORMED_XML);
		return false;
	    }
	    Element name = null;
	    String hgName = null;

	    // Create host groups, hosts and host ports
	    for (int i = 0; i < partitions.size(); i++)
	    {
		partition = (Element)partitions.get(i);

		prop = XMLUtils.findElement(partition, XML_MAPPED_VIA_TYPE);
		value = getDecodedElementValue(prop);
		if (MappedProps.DEFAULT_GROUP.equals(value) || 
			MappedProps.HOST_GROUP.equals(value))
		{
		    List groups = XMLUtils.listNamedChildElements(partition, XML_HOST_GROUP);
		    for (int j = 0; j < groups.size(); j++)
		    {
			// Create each group, then its hosts and their initiators
			checkStop();
			_totalItemsCreated++;
			name = XMLUtils.findElement((Element)groups.get(j), XML_HOST_GROUP_NAME);
			hgName = getDecodedElementValue(name);
			props = new Properties();
			props.setProperty("name", hgName);
			try
			{
			    _hostGroupMgr.create(props);
			}
			catch (ConfigMgmtException cme)
			{
			    Trace.error(this, METHOD_NAME, cme);
			    addError(mcs, hgName, "Failed to create host group",
				ErrorCode.ERROR_IMPORT_HOSTGROUP_CREATE);
			    retVal = false;
			    continue;
			}

			// Now need to create the hosts
			hosts = XMLUtils.listNamedChildElements((Element)groups.get(j), XML_HOST);
			if ((hosts == null) || (hosts.size() < 1))
			{
			    continue;
			}
			String hostName = null;
			for (int k = 0; k < hosts.size(); k++)
			{
			    checkStop();
			    _totalItemsCreated++;
			    props = new Properties();
		            name = XMLUtils.findElement((Element)hosts.get(k), XML_HOST_NAME);
			    hostName = getDecodedElementValue(name);
			    // Grouped hosts with a missing or empty name are skipped after being counted.
			    if ((hostName == null) || (hostName.length() == 0))
			    {
				// skip bogus hosts
				continue;
			    }
			    props.setProperty("name", hostName);

			    // Add to this group by name
			    props.setProperty("hostGroupName", hgName);
			    try
			    {
				_hostMgr.create(props);
			    }
			    catch (ConfigMgmtException cme)
			    {
				Trace.error(this, METHOD_NAME, cme);
				addError(mcs, hostName, "Failed to create host",
					ErrorCode.ERROR_IMPORT_HOST_CREATE);
				retVal = false;
				continue;
			    }
			    // now create the host ports
			    ports = XMLUtils.listNamedChildElements((Element)hosts.get(k), XML_INITIATOR);
			    if (!restoreInitiators(ports, hostName, mcs))
			    {
				retVal = false;
				// A failed initiator does not stop the rest of this group's hosts.
				continue;
			    }
			}
		    }
		}
		if (MappedProps.DEFAULT_GROUP.equals(value) || 
			MappedProps.HOST.equals(value))
		{
		    // Ungrouped hosts are created with only a name and no empty-name check, then get their
		    // initiators.
		    List hosts2 = XMLUtils.listNamedChildElements(partition, XML_HOST);
		    for (int j = 0; j < hosts2.size(); j++)
		    {
			checkStop();
			_totalItemsCreated++;
		        name = XMLUtils.findElement((Element)hosts2.get(j), XML_HOST_NAME);
		        String hostName2 = getDecodedElementValue(name);
			props = new Properties();
		        props.setProperty("name", hostName2);

			try
			{
			    _hostMgr.create(props);
			}
			catch (ConfigMgmtException cme)
			{
			    Trace.error(this, METHOD_NAME, cme);
			    addError(mcs, hostName2, "Failed to create host",
				ErrorCode.ERROR_IMPORT_HOST_CREATE);
			    retVal = false;
			    continue;
			}

			// now create the host ports
			ports = XMLUtils.listNamedChildElements((Element)hosts2.get(j), XML_INITIATOR);
			if (!restoreInitiators(ports, hostName2, mcs))
			{
			    retVal = false;
			    continue;
			}
		    }
		}
	    }

	    return retVal;
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, null, "Exception during parition restoration", ErrorCode.ERROR_IMPORT_PARTITION_FAILURE);
	    return false;
	}
    }

    private boolean restoreInitiators(List ports, String hostName, MethodCallStatus mcs)
	throws	Exception
    {
	// Creates one host port per initiator element from its name, WWN, host OS type and the owning
	// host's name. A failed create is recorded and the loop continues, so the result is false if
	// any port failed. An empty or null list returns true.
	boolean rc = true;
	if ((ports == null) || (ports.size() < 1))
	{
	    return true;
	}
	try
	{
	    for (int i = 0; i < ports.size(); i++)
	    {
		checkStop();
		_totalItemsCreated++;
		Properties props = new Properties();
	        Element name = XMLUtils.findElement((Element)ports.get(i), XML_INITIATOR_NAME);
	        Element wwn = XMLUtils.findElement((Element)ports.get(i), XML_INITIATOR_WWN);
	        Element hType = XMLUtils.findElement((Element)ports.get(i), XML_HOST_TYPE);
		props.setProperty("name", getDecodedElementValue(name));
		props.setProperty("wwn", getDecodedElementValue(wwn));
		props.setProperty("hostName", hostName);
		props.setProperty("hostOSType", getDecodedElementValue(hType));
		try
		{
		    _hostPortMgr.create(props);
		}
		catch (ConfigMgmtException cme)
		{
		    Trace.error(this, "restoreInitiators", cme);
		    addError(mcs, hostName, "Failed to create host port",
			ErrorCode.ERROR_IMPORT_HOST_PORT_CREATE);
		    rc = false;
		}
	    }
	    return rc;
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, "restoreInitiators", ex);
	    addError(mcs, null, "Exception during initiator restoration", 
			ErrorCode.ERROR_IMPORT_PARTITION_FAILURE);
	    return false;
	}
    }

    private boolean restoreMappings(Element array, String arrayWWN, MethodCallStatus mcs)
	throws	Exception
    {
	// Volume, host and host group lists are read once, after volumes and partitions have been
	// restored. Each mapping's partition name is resolved to a host key first, then a host group
	// key, and its volume name to a volume key. The mapping is created with the LUN, plus the host
	// or group key when one was found.
	String METHOD_NAME = "restoreMappings";
	Trace.methodBegin(this, METHOD_NAME);
	boolean retVal = true;
	Element vdisk = null;
	List vols = null;
	Element vol = null;
	String volName = null;
	List mappings = null;
	Element prop = null;
	String value = null;
	Properties props = null;
	try
	{
	    List vdisks = XMLUtils.listNamedChildElements(array, XML_VDISK);
	    if ((vdisks == null) || (vdisks.size() == 0))
	    {
		return true;
	    }

	    // Get the list of volumes and hosts and host groups for lookup
	    // by name
	    List volumes = _volMgr.getItemList();
	    List hosts = _hostMgr.getItemList();
	    List groups = _hostGroupMgr.getItemList();
	    for (int i = 0; i < vdisks.size(); i++)
	    {
		vdisk = (Element)vdisks.get(i);
		vols = XMLUtils.listNamedChildElements(vdisk, XML_VOLUME);	
		if ((vols == null) || (vols.size() == 0))
		{
		    continue;
		}
		for (int j = 0; j < vols.size(); j++)
		{
		    vol = (Element)vols.get(j);
		    mappings = XMLUtils.listNamedChildElements(vol, XML_MAPPING);	
		    if ((mappings == null) || (mappings.size() == 0))
		    {
			continue;
		    }
	            prop = XMLUtils.findElement(vol, XML_VOLUME_NAME);
		    volName = getDecodedElementValue(prop);
		    for (int k = 0; k < mappings.size(); k++)
		    {
			checkStop();
			_totalItemsCreated++;
			try
			{
			    Element map = (Element)mappings.get(k);

	   	            prop = XMLUtils.findElement(map, XML_PARTITION_NAME);
		            value = getDecodedElementValue(prop);
			    prop = XMLUtils.findElement(map, XML_LUN);
		            // The LUN is parsed as a decimal integer from the encoded text the export
		            // wrote.
		            int lun = Integer.parseInt(getDecodedElementValue(prop));

			    // Find the host object's key if there is a host
			    Host h = null;
			    HostGroup hg = null;
			    VolumeInterface v = null;
			    String hkey = null;
			    for (int l = 0; l < hosts.size(); l++)
			    {
				h = (Host)hosts.get(l);
				if (h.getName().equals(value))
				{
				    hkey = h.getKeyAsString();
				    break;
				}
			    }
			    // A name matching neither a host nor a group, such as Default_Group, leaves hkey
			    // null, so the mapping is created without a hostOrHostGroupKey.
			    if (hkey == null)
			    {
			        for (int l = 0; l < groups.size(); l++)
			        {
				    hg = (HostGroup)groups.get(l);
				    if (hg.getName().equals(value))
				    {
				        hkey = hg.getKeyAsString();
				        break;
				    }
			        }
			    }

			    String volkey = null;
			    for (int l = 0; l < volumes.size(); l++)
			    {
			        v = (VolumeInterface)volumes.get(l);
				if (v.getName().equals(volName))
				{
				    volkey = v.getKeyAsString();
				    break;
				}
			    }
			    // A volume whose create failed earlier is not in the list, so its mappings record
			    // ERROR_IMPORT_MAPPING_MISSING_VOL and are skipped.
			    if (volkey == null)
			    {
				addError(mcs, volName, "missing mapped volume",
					ErrorCode.ERROR_IMPORT_MAPPING_MISSING_VOL);
				retVal = false;
			    }
			    else
			    {
				props = new Properties();
				props.setProperty("volumeKey", volkey);
				if (hkey != null)
				{
				    props.setProperty("hostOrHostGroupKey", hkey);
				}
				props.setProperty("lun", Integer.toString(lun));
				try
				{
				    _mapMgr.create(props);
				}
				catch (ConfigMgmtException e)
				{
				    addError(mcs, volName, "Failed to create map",
					ErrorCode.ERROR_IMPORT_MAPPING_CREATE);
			    	    retVal = false;
				}
			    }
			}
			catch (ConfigMgmtException ex)
			{
	    		    Trace.error(this, METHOD_NAME, ex);
			    addError(mcs, volName, "Exception during mapping restore", ErrorCode.ERROR_IMPORT_MAPPING_FAILURE);
			    retVal = false;
			}
		    }
		}
	    }

	    return retVal;
	}
	catch (ConfigMgmtException ex)
	{
	    addError(mcs, volName, "Exception during mapping restore", ErrorCode.ERROR_IMPORT_MAPPING_FAILURE);
	    Trace.error(this, METHOD_NAME, ex);
	    return false;
	}
    }

    private boolean restoreArrayInfo(Element array, StorageArray sa, MethodCallStatus mcs)
	throws	Exception
    {
	// Gathers changed array settings into one Properties object and applies them with a single
	// modify on the target's key.
	String METHOD_NAME = "restoreArrayInfo";
	Trace.methodBegin(this, METHOD_NAME);
	boolean retVal = true;
	List params = null;
	Properties props = null;
	Element prop = null;
	String value = null;
	try
	{
	    // Preserve setting for array params
	    params = XMLUtils.listNamedChildElements(array, XML_ARRAY_PARAM);
	    if ((params == null) || (params.size() != 1))
	    {
		addError(mcs, null, "No array params", ErrorCode.ERROR_IMPORT_ARRAY_MALFORMED_XML);
		return false;
	    }
	    prop = XMLUtils.findElement((Element)params.get(0), XML_CACHE_BLOCK_SIZE);
	    // Example: "16KB" becomes "16", which is at most 16 and so is multiplied to 16384 bytes; a
	    // byte value such as "4096" is kept as is. Only 4096 or 16384 differing from the array's
	    // current size is applied.
	    value = getDecodedElementValue(prop).toUpperCase();
	    if (value != null)
	    {
		// Expected format:
		// <value>4K</value>
		// <value>16K</value>
		try
		{
		    if (value.indexOf("K") != -1)
		    {
		        value = value.substring(0,value.indexOf("K"));
		    }
		    int bs = Integer.parseInt(value);
		    if (bs <= 16)
		    {
			// really KB
			bs = bs * 1024;
		    }
		    if (((bs == 4096) || (bs == 16384)) && (bs != sa.getCacheBlockSize()))
		    {
			// only want to mess with these if they are different
			props = new Properties();
			// Whenever a cache setting changes, all three cache properties are set, the others
			// from the array's current values, so modify always gets block size, flush threshold
			// and flush amount together.
			props.setProperty("cacheFlushThreshold", Integer.toString(sa.getCacheFlushThreshold()));
			props.setProperty("cacheFlushAmount", Integer.toString(sa.getCacheFlushAmount()));
			props.setProperty("cacheBlockSize", Integer.toString(bs));
		    }
		}
		catch (NumberFormatException nfe)
		{
		    Trace.error(this, METHOD_NAME, "Bad Cache Block Size: " + value);
		}
	    }
	    prop = XMLUtils.findElement((Element)params.get(0), XML_CACHE_FLUSH_THRESHOLD);
	    value = getDecodedElementValue(prop);
	    if (value != null)
	    {
		try
		{
		    int cft = Integer.parseInt(value);
		    // Threshold is applied only when it is between 0 and 100 and differs from the array's
		    // current value.
		    if (cft >= 0 && cft <= 100 && cft != sa.getCacheFlushThreshold())
		    {
			if (props == null)
			{
			    props = new Properties();
			    props.setProperty("cacheBlockSize", Integer.toString(sa.getCacheBlockSize()));
			    props.setProperty("cacheFlushAmount", Integer.toString(sa.getCacheFlushAmount()));
			}
			props.setProperty("cacheFlushThreshold", Integer.toString(cft));
		    }
		}
		catch (NumberFormatException nfe)
		{
		    Trace.error(this, METHOD_NAME, "Bad Cache Block Size: " + value);
		}
	    }
	    prop = XMLUtils.findElement((Element)params.get(0), XML_CACHE_FLUSH_AMOUNT);
	    value = getDecodedElementValue(prop);
	    if (value != null)
	    {
		int cfa = Integer.parseInt(value);
		// Flush amount follows the same 0 to 100 and must-differ rule as the threshold.
		if (cfa >= 0 && cfa <= 100 && cfa != sa.getCacheFlushAmount())
		{
		    if (props == null)
		    {
			props = new Properties();
			props.setProperty("cacheBlockSize", Integer.toString(sa.getCacheBlockSize()));
			props.setProperty("cacheFlushThreshold", Integer.toString(sa.getCacheFlushThreshold()));
		    }
		    props.setProperty("cacheFlushAmount", Integer.toString(cfa));
		}
	    }

	    // We always want to take the property here
	    if (props == null)
	    {
		props = new Properties();
	    }
	    prop = XMLUtils.findElement((Element) params.get(0), XML_DEF_HOST_PORT_TYPE);
	    // The default host type is always sent, even when unchanged, so modify always receives at
	    // least one property.
	    props.setProperty( "defaultHostType", getDecodedElementValue(prop) );
	    prop = XMLUtils.findElement((Element) params.get(0), XML_MEDIA_SCAN);
	    value = getDecodedElementValue(prop);
	    if (value != null)
	    {
	        int days = Integer.parseInt(value);
	        // Media scan days and failover delay are applied only when non-negative and different
	        // from the current values.
	        if (days >= 0 && (days != sa.getMediaScanPeriod()))
	        {
	            props.setProperty("mediaScanPeriod", Integer.toString(days));
	        }
	    }
	    prop = XMLUtils.findElement((Element) params.get(0), XML_FAILOVER_ALERT_DELAY);
	    value = getDecodedElementValue(prop);
	    if (value != null)
	    {
	        int ms = Integer.parseInt(value);
	        if ((ms >= 0) && (ms != sa.getFailOverAlertDelay()))
	        {
	            props.setProperty("failOverAlertDelay", Integer.toString(ms));
	        }
	    }

	    // Last stop check before the single modify, so a stop requested during mappings prevents
	    // any array-level change.
	    checkStop();
	    _arrayMgr.modify(sa.getKey(), props);
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, _originalName, "Failed to restore array settings", ErrorCode.ERROR_IMPORT_ARRAY_FAILURE);
	    retVal = false;
	}
	return retVal;
    }

    private boolean restoreArrayName(StorageArray sa, String originalName, MethodCallStatus mcs)
	throws	Exception
    {
	// Sets only the "name" property on the array through the array manager; a failure records
	// ERROR_IMPORT_ARRAY_FAILURE and returns false.
	String METHOD_NAME = "restoreArrayName";
	Trace.methodBegin(this, METHOD_NAME);
	try
	{
	    Properties props = new Properties();
	    props.setProperty("name", originalName);
	    _arrayMgr.modify(sa.getKey(), props);
	}
	catch (ConfigMgmtException ex)
	{
	    Trace.error(this, METHOD_NAME, ex);
	    addError(mcs, originalName, "Failed to restore array name", ErrorCode.ERROR_IMPORT_ARRAY_FAILURE);
	    return false;
	}
	return true;
    }

    private boolean validatePremiums(Element importarray, MethodCallStatus mcs)
    {
	// Requires exactly one premium_features element. Every name containing "StorageDomain" must
	// equal, after trimming, the name of a feature on the target; each missing one is recorded
	// before false is returned, and names of other features are not checked.
	boolean rc = true;
	try
	{
	    String xmlPremium = null;
	    Element prop = null;
	    String value = null;
	    List targetFeatures = null;
	    PremiumFeatures prem = null;
	    List features = XMLUtils.listNamedChildElements(importarray, XML_PREMIUM_FEATURES);
	    if ((features == null) || (features.size() != 1))
	    {
		addError(mcs, null, "Malformed premium XML", ErrorCode.ERROR_IMPORT_PREMIUM_MALFORMED_XML);
		return false;
	    }

	    targetFeatures = _premMgr.getItemList();

	    // Every storage domain premium in the xml must also exist on
	    // the target array
	    List premiums =  XMLUtils.listNamedChildElements((Element)features.get(0), XML_PREMIUM_NAME);
	    for (int i = 0; i < premiums.size(); i++)
	    {
	        prop = (Element)premiums.get(i);
	        value = getDecodedElementValue(prop);
	        if ((value != null) &&
		    (value.indexOf("StorageDomain") != -1))
	        {
		    xmlPremium = value.trim();
		    boolean found = false;
		    for (int j = 0; j < targetFeatures.size(); j++)
		    {
		        prem = (PremiumFeatures)targetFeatures.get(j);
		        if (prem.getName().equals(xmlPremium))
		        {
			    found = true;
			    break;
		    	}
		    }
		    if (!found)
		    {
		        rc = false;
		        addError(mcs, xmlPremium, "Unsupported premium feature",
			    ErrorCode.ERROR_IMPORT_VALIDATE_PREMIUM_FAILED);		
		    }
	        }
	    }

	    return rc;
	}
	catch (Exception e)
	{
	    Trace.error(this, "validatePremiums", e);
	    addError(mcs, null, "Exception while validating premium features", ErrorCode.ERROR_IMPORT_VALIDATE_PREMIUM);
	    return false;
	}
    }

    private boolean validatePhysical(Element array, Element target, MethodCallStatus mcs)
    {
	// Checks the XML trays against the target's exported trays. The XML total must not exceed the
	// target's, and each XML tray idx must exist on the target with the same type and with its
	// listed drives present there. Its disk capacity in GB must also be no larger than the
	// target's.
	try
	{
	    Element prop = null;
	    Element prop1 = null;
	    Element prop2 = null;
	    int xmlTrayCount = 0;
	    int arrayTrayCount = 0;

	    prop = XMLUtils.findElement(array, XML_TOTAL_TRAYS);
	    if (prop == null)
	    {
		addError(mcs, null, "Malformed Tray XML", ErrorCode.ERROR_IMPORT_TRAY_MALFORMED_XML);
		return false;
	    }
	    xmlTrayCount = Integer.parseInt(getDecodedElementValue(prop));
	    prop = XMLUtils.findElement(target, XML_TOTAL_TRAYS);
	    if (prop == null)
	    {
		addError(mcs, null, "Misconfigured Target trays", ErrorCode.ERROR_IMPORT_TARGET_TRAY_MISCONFIGURED);
		return false;
	    }
	    arrayTrayCount = Integer.parseInt(getDecodedElementValue(prop));

	    // get all trays (target may have more than XML)
	    if (xmlTrayCount > arrayTrayCount)
	    {
		addError(mcs, null, "Target has fewer trays than XML", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
		return false;
	    }
	    List xmlTrays =  XMLUtils.listNamedChildElements(array, XML_TRAY);
	    if ((xmlTrays == null) || (xmlTrays.size() == 0))
	    {
		addError(mcs, null, "Malformed Tray XML", ErrorCode.ERROR_IMPORT_TRAY_MALFORMED_XML);
		return false;
	    }
	    List arrTrays =  XMLUtils.listNamedChildElements(target, XML_TRAY);
	    if ((arrTrays == null) || (arrTrays.size() == 0))
	    {
		addError(mcs, null, "Misconfigured Target trays", ErrorCode.ERROR_IMPORT_TARGET_TRAY_MISCONFIGURED);
		return false;
	    }

	    // validate that all properties in the XML match the target
	    Element xmlTray = null;
	    Element arrTray = null;
	    int xmlIdx = 0;
	    int arrIdx = 0;
	    boolean found = false;
	    for (int i = 0; i < xmlTrays.size(); i++)
	    {
		// verify the tray exists on target
		found = false;
		arrTray = null;
		xmlTray = (Element)xmlTrays.get(i);
	        prop = XMLUtils.findElement(xmlTray, XML_IDX);
		xmlIdx = Integer.parseInt(getDecodedElementValue(prop));
		for (int j = 0; j < arrTrays.size(); j++)
		{
		    arrTray = (Element)arrTrays.get(j);
	            prop = XMLUtils.findElement(arrTray, XML_IDX);
		    arrIdx = Integer.parseInt(getDecodedElementValue(prop));
		    if (xmlIdx == arrIdx)
		    {
			found = true;
			break;
		    }
		}
		if (!found)
		{
		    addError(mcs, null, "Target has fewer trays than XML", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
		    return false;
		}

		// validate the tray type
		prop1 = XMLUtils.findElement(xmlTray, XML_TYPE);
		prop2 = XMLUtils.findElement(arrTray, XML_TYPE);
		if (!isEqual(prop1, prop2))
		{
		    addError(mcs, null, "Invalid target tray type", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
		    return false;
		}

		// verify the target tray drives are present
		prop1 = XMLUtils.findElement(xmlTray, XML_ACTIVE_DRIVES);
		prop2 = XMLUtils.findElement(arrTray, XML_ACTIVE_DRIVES);
		if (!isEqual(prop1, prop2))
		{
		    String value1 = getDecodedElementValue(prop1);
		    String value2 = getDecodedElementValue(prop2);
		    // Example: XML "1.1 1.2 " against target "1.1 1.2 1.3 " passes by prefix. XML "1.3 "
		    // against target "1.1 1.3 " fails the prefix test, but the token search finds " 1.3 "
		    // in " 1.1 1.3  " and passes.
		    if (!value2.startsWith(value1))
		    {
			String drive = null;
			found = true;
			int end = -1;
			int start = -1;
			value1 = value1.trim();

			while (value1.indexOf(".") != -1)
			{
			    end = value1.indexOf(" ");
			    if (end == -1)
			    {
				drive = value1;
			    }
			    else
			    {
				drive = value1.substring(0, end);
			    }
			    // Padding both sides with spaces makes the search match whole tokens, so "1.1"
			    // does not match inside "1.10".
			    if ((" " + value2 + " ").indexOf(" " + drive + " ") == -1)
			    {
				found = false;
				break;
			    }
			    // Moves past the token just checked and the space after it; when nothing follows,
			    // the loop ends.
			    start = value1.indexOf(drive) + drive.length() + 1;
			    if (value1.length() <= start)
			    {
				break;
			    }
			    value1 = value1.substring(start);
			}
			if (!found)
			{
			    addError(mcs, null, "Invalid active drives", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
			    return false;
			}
		    }
		}

		// verify the target tray has drives of equal or greater size
		prop1 = XMLUtils.findElement(xmlTray, XML_DISK_CAPACITY);
		prop2 = XMLUtils.findElement(arrTray, XML_DISK_CAPACITY);
		if (!isEqual(prop1, prop2))
		{
		    String value1 = getDecodedElementValue(prop1);
		    String value2 = getDecodedElementValue(prop2);
		    if ((value1.indexOf("GB") == -1) || (value2.indexOf("GB") == -1))
		    {
			addError(mcs, null, "Incompatible drive sizes", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
			return false;
		    }
		    // Example: "100.000GB" against "136.719GB" compares 100.0 with 136.719 and passes; a
		    // larger XML capacity records ERROR_IMPORT_TRAYS_INCOMPATIBLE.
		    value1 = value1.substring(0, value1.indexOf("GB"));
		    value2 = value2.substring(0, value2.indexOf("GB"));
		    float f1 = new Float(value1).floatValue();
		    float f2 = new Float(value2).floatValue();
		    if (f1 > f2)
		    {
			addError(mcs, null, "Incompatible drive sizes", ErrorCode.ERROR_IMPORT_TRAYS_INCOMPATIBLE);
			return false;
		    }
		}
	    }
	    return true;
	}
	catch (Exception e)
	{
	    Trace.error(this, "validatePhysical", e);
	    addError(mcs, null, "Exception while validating physical", ErrorCode.ERROR_IMPORT_VALIDATE_PHYSICAL_FAILED);
	    return false;
	}
    }

    private boolean isEqual(Element prop1, Element prop2)
    {
	// Compares the decoded, trimmed values; when either value is null the elements count as equal,
	// so a missing element on one side never fails a check.
	boolean rc = true;
	String value1 = getDecodedElementValue(prop1);
	String value2 = getDecodedElementValue(prop2);
	if ((value1 != null) && (value2 != null))
	{
	    if (!value1.trim().equals(value2.trim()))
	    {
		return false;
	    }
	}
	return rc;
    }

    private void addError(MethodCallStatus mcs, String object, String msg, ErrorCode error)
    {
	// The object name, possibly null, is the single i18n parameter, and the plain message goes
	// with the error code into mcs.
	ErrorDescriptor ed = new ErrorDescriptor(error);
	String[] p = new String[1];
	p[0] = object;
	ed.setI18nParams(p);
	ed.setMsg(msg);
	mcs.addErrorDescriptor(ed);
    }

    /**
     * Partition kinds requested from getPartitions.
     */
    private interface PartitionTypes
    {
	final String DEFAULT = "default";
	final String OTHER = "other";
	/**
	 * Any type other than "default" or "other", such as ALL, makes getPartitions take every group
	 * and every ungrouped host.
	 */
	final String ALL = "all";
    }
    /**
     * DEFAULT_GROUP is also the partition name the export writes for a mapping that has neither
     * host nor host group.
     */
    private interface MappedProps
    {
	// Values of mapped_via_type in the XML
	final String DEFAULT_GROUP = "Default_Group";
	final String HOST_GROUP = "Host_Group";
	final String HOST = "Host";
    }
}
