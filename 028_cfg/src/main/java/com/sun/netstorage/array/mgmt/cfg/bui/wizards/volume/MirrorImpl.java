/*
 * Drives a multi-page web wizard that either turns one existing storage volume into a new mirrored
 * volume or adds new components to an existing mirror. initializeWizard decides which case applies
 * from the MIRROR_OP context value and seeds the wizard model and session with the base object's
 * name, domain and known components. nextStep hands each submitted page to its processor. Page 1
 * records resilver priority and per-slot creation strategies. Page 2 records the isolation policy
 * and component names and fills the summary labels. Page 3 picks a logs pool and is reached only
 * for an all-legacy new mirror. finishStep clears the session attributes, builds a Properties bag
 * from the fields those processors filled, calls the mirror services manager to create the mirror
 * or add components, and records the results in the inherited transaction.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryModel;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * finishStep reads values that the page processors stored in instance fields, so those processors
 * must have run on this object first; selected values are also copied into wizardModel for the
 * views, and some into the HTTP session.
 */
public class MirrorImpl extends SEWizardImpl {

    /**
     * Key under which getWizardWindowModel stores the model name; the same key is passed to the
     * superclass constructor.
     */
    public static final String MODELNAME = "MirrorWizard_ModelName";
    public static final String IMPLNAME = "MirrorWizard_ImplName";

    private static String SUCCESS_SUMMARY = "se6x20ui.wizards.volume.Mirror.VolumeAndMap";
    private static String FAILURE_SUMMARY = "se6x20ui.error.wizards.volume.Mirror.failed";
    private static String PARTIAL_SUMMARY = "se6x20ui.error.wizards.volume.Mirror.partial";
    
    /**
     * Page ids compared with WizardEvent.getPageId in nextStep and getNextPageId; the logs pool
     * page is the one getNextPageId can pass over.
     */
    static final String MIRROR_PROPERTIES_PAGE = "1";
    static final String MIRROR_COMPONENTS_PAGE = "2";
    static final String SELECT_LOGS_POOL_PAGE = "3";
    
    /**
     * Number of component slots: the menu loops read slots 2 through NUM_COMPONENTS, leaving slot
     * 1 for the base, and the summary fields run 1 through NUM_COMPONENTS.
     */
    static final int NUM_COMPONENTS = 4;
    
    /**
     * Builds the window model through the superclass helper with this class as the implementation,
     * then records which model name the wizard uses and sets wizPassPageSession to false.
     */
    public static CCWizardWindowModel getWizardWindowModel(String fwdViewBeanName,
							   String implName,
							   String modelName) {
	CCWizardWindowModel model = SEWizardImpl.getWizardWindowModel(implName,
	      "se6x20ui.wizards.volume.Mirror.Volume.Title",
	      "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorImpl",
	      fwdViewBeanName);
	model.setValue(MODELNAME, modelName);
	model.setValue("wizPassPageSession", "false");

	return model;
    }


    /**
     * factory method for wizard implementation
     * @param requestContext the request context
     * @return WizardInterface
     */
    public static WizardInterface create(RequestContext requestContext) {
	return new MirrorImpl(requestContext);
    }

    
    /**
     * Runs initializeWizard at once, so wizardModel must already hold MIRROR_OP and
     * WIZARD_VOLUME_HANDLE as default context values when the wizard is created.
     */
    public MirrorImpl(RequestContext requestContext) {
	super(requestContext, MODELNAME);
	initializeWizard();
    }

    /**
     * True when the wizard started from a plain volume (MIRROR_OP is MIRROR_EXISTING); finishStep
     * uses it to choose between createMirror and addToMirror.
     */
    private boolean newMirror = false;

    /**
     * Set on the properties page; true only for a new mirror of a Legacy base volume whose chosen
     * strategies are all LegacyVolume. It makes getNextPageId show the logs pool page and makes
     * createMirror require mirrorLogsPool.
     */
    private boolean all_VLV_Mirror = false;
    
    /**
     * Pool chosen on the logs pool page; stays null if no row was ever selected.
     */
    private StoragePoolInterface mirrorLogsPool = null;
    
    /**
     * Set only for a new mirror and null otherwise; supplies the name, description, domain and
     * capacity of the mirror.
     */
    private StorageVolumeEnt1Interface baseVolume = null;

    /**
     * Set only when adding to an existing mirror; its key identifies the target in addToMirror.
     */
    private MirroredVolumeEnt1Interface baseMirror = null;
    
    /**
     * Names already in the mirror: the base volume's name, or each existing component's name. Its
     * size offsets slot indexes on the components page and numbers the summary fields.
     */
    private ArrayList knownMirrorComponentNames = null;

    /**
     * Boxed so that null can mean not chosen; createMirror and addToMirror treat null as a missing
     * required parameter.
     */
    private Integer isolationPolicy = null;
    
    private Integer resilverPriority = null;
    
    // can be pool, volume, or legacy_volume
    private ArrayList creationStrategies = null;
    
    /**
     * Component names from the components page, matched by index with creationStrategies in
     * getSourceObjects and prepareSummaryPage.
     */
    private ArrayList newMirrorComponentNames = null;

    /**
     * Dispatches on the submitted page id; any other id falls through and returns true. Only a
     * failure on the logs pool page returns false. After the components page the model is flagged
     * so it records that page as handled.
     */
    public boolean nextStep(WizardEvent wizardEvent) {
	String pageId = wizardEvent.getPageId();
	if (pageId.equals(MIRROR_PROPERTIES_PAGE)) {
	    processMirrorPropertiesPage(wizardEvent);
	} else if (pageId.equals(MIRROR_COMPONENTS_PAGE)) {
	    processSelectMirrorComponentsPage(wizardEvent);
	    wizardModel.setValue("ProcessedSelectComponentsPage", Boolean.TRUE.toString());
	}  else if (pageId.equals(SELECT_LOGS_POOL_PAGE)) {
	    if (!processSelectMirrorLogsPoolPage(wizardEvent)) {
		return false;
	    }
	}

	return true;
    }

    /**
     * Looks up the successor from nextPages by page index. When leaving the components page with
     * all_VLV_Mirror false, it takes the successor listed one index further on, which passes over
     * the logs pool page.
     */
    public String getNextPageId(String pageId) {
	Trace.methodBegin(this, "getNextPageId");
	int page = pageIdToPage(pageId);
	String nextPageId = Integer.toString(nextPages[page][0]);
	// if not ALL VLVs, the logs pool page is skipped
	if (pageId.equals(MIRROR_COMPONENTS_PAGE) && !all_VLV_Mirror) {
	    nextPageId = Integer.toString(nextPages[page+1][0]);
	}
	return nextPageId;
    }

    /**
     * Returns an empty array for every page.
     */
    public String[] getFutureSteps(String currentPageId) {
	return new String[0];
    }

    /**
     * Session attributes set during the wizard are dropped first, so they are gone whatever path
     * the method takes afterwards.
     */
    public boolean finishStep(WizardEvent wizardEvent) {
	boolean retVal = false;
	HttpSession session = RequestManager.getSession();
	session.removeAttribute("KnownMirrorComponentNames");
	session.removeAttribute("CreationStrategies");
	session.removeAttribute("All_VLV_Mirror");

	
	// Without a configuration context nothing can be looked up; the failure is recorded on the
	// inherited transaction and false is returned.
	ConfigContext context = UIUtil.getConfigContext();
	if (context == null) {
	    Trace.error(this, "finishStep", "Configcontext is empty");
	    transaction.addFailedOperation();
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	}

	ManageMirrorServicesEnt1Interface mms = (ManageMirrorServicesEnt1Interface) ManageDataServicesFactory.getMirrorServicesManager(context);

	// The manager is initialised with the context before create, addComponent or
	// getMirroredVolumeByName is called on it.
	try {
	    mms.init(context, null, null);
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "finishStep", cme);
	    transaction.addFailedOperation();
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	}
	
	if (newMirror) {
	    retVal = createMirror(context, mms);
	} else {
	    retVal = addToMirror(context, mms);
	}


	// For a new mirror, success is confirmed by reading the mirror back under the base volume's
	// name and domain, the same name that createMirror put in props. A null result turns the
	// transaction into a failure.
	if (retVal && newMirror) {  // check created mirror
	    String name = baseVolume.getName();
	    MirroredVolumeEnt1Interface mirrorObj = null;
	    try {
		mirrorObj = (MirroredVolumeEnt1Interface) mms.getMirroredVolumeByName(name, baseVolume.getStorageDomainName());
	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "finishStep", cme);
		transaction.addFailedOperation();
		transaction.setSummary(FAILURE_SUMMARY);
		return false;
	    }
	    
	    if (null == mirrorObj) {
		Trace.error(this, "finishStep", "Error retrieving the just created mirror " +name);
		transaction.addFailedOperation(name, "se6x20ui.error.systemerror");
		transaction.setSummary(FAILURE_SUMMARY);
	    } 
	}

	// Past the init step the return value is true whatever happened; the outcome reaches the user
	// only through transaction.
	return true;
    }


    /**
     * Gathers creation parameters into Properties, marking each missing required one in
     * haveRequiredParams and adding its label to a text list for the trace. Only when all are
     * present does it call mms.create. The mirror takes the base volume's name, description,
     * domain and capacity.
     */
    private boolean createMirror(ConfigContext context, ManageMirrorServicesEnt1Interface mms) {
	
	Properties props = new Properties();
	boolean haveRequiredParams = true;
	String missingRequiredParams = null;

	String name = baseVolume.getName();
	String desc = baseVolume.getDescription();
	String domain = baseVolume.getStorageDomainName();

	boolean retVal = false;
	
	try {
	    // Name is required; an empty name counts as missing, just like null.
	    if (name != null && name.length() > 0) {
		props.put("name", name);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Name, ";
	    }

	    // Description is optional and left out when null or empty.
	    if (desc != null && desc.length() > 0) {
		props.put("description", desc);
	    }	   
					
	    // The domain name must resolve to a StorageDomainInterface object; a name the domain
	    // manager does not find is treated as missing.
	    if (domain != null && domain.length() > 0) {
		ManageStorageDomainsInterface domainMgr = ManageStorageDomainsFactory.getManager();
		domainMgr.init(UIUtil.getConfigContext(), null);
		StorageDomainInterface domainObj = null;
		domainObj = domainMgr.getItemByName(domain);
		if (domainObj != null) {
		    props.put("domain", domainObj);
		} else {
		    haveRequiredParams = false;
		    missingRequiredParams = missingRequiredParams + "Domain, ";
		}
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Domain, ";
	    }

	    // The base volume goes first in the sources, followed by the new components that
	    // getSourceObjects finds, so this vector is never empty here.
	    Vector sourcesVector = new Vector();
	    sourcesVector.add(baseVolume);
	    sourcesVector = getSourceObjects(sourcesVector, context);
	    if (sourcesVector.size() > 0) {
		props.put("sources", sourcesVector);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Sources, ";
	    }

	    if (isolationPolicy != null) {
		props.put("isolationPolicy", isolationPolicy);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Isolation Policy, ";
	    }
	    
	    if (resilverPriority != null) {
		props.put("resilverPriority", resilverPriority);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Resilver Priority, ";
	    }

	    // A logs pool is required only for an all-legacy mirror and is wrapped in a one-element
	    // Vector under logPools.
	    if (all_VLV_Mirror) {
		if (mirrorLogsPool != null) {
		    Vector tmpVector = new Vector();
		    tmpVector.add(mirrorLogsPool);
		    props.put("logPools", tmpVector);
		} else {
		    haveRequiredParams = false;
		    missingRequiredParams = missingRequiredParams + "VLV Logs Pool, ";
		}
	    }

	    // The mirror's size is taken from the base volume's capacity.
	    props.put("size", baseVolume.getCapacity());
	    
	    props.put("snamNum", new Integer("0"));

	    // On success the same substituted message becomes both the operation entry and the
	    // summary, and true is returned.
	    if (haveRequiredParams) {
		mms.create(props);
		Trace.verbose(this, "finishStep, create mirror", "Mirrored Volume '" +
			   name + "' created");
		transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.NewVolume.mirrorVolume", name));
		transaction.setSummary(UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.NewVolume.mirrorVolume", name));
		return true;
	    } else {
		Trace.error(this, "finishStep, create mirror", "Missing Parameters:" + missingRequiredParams);
		transaction.addFailedOperation("se6x20ui.error.wizards.volume.NewVolume.failed", "se6x20ui.error.wizards.volume.NewVolume.failed");
		transaction.setSummary(FAILURE_SUMMARY);
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "finishStep, create mirror", "ConfigMgmt Exception creating the mirrored volume " + name);
	    Trace.error(this, cme);
	    transaction.addFailedOperation(name, cme);
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "finishStep, create mirror", "ItemNotFound Exception creating the storage volume " + name);
	    Trace.error(this, infe);
	    transaction.addFailedOperation(name, infe);
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	}

	// Reached only when a required parameter was missing.
	return false;
    }

    /**
     * Follows the same pattern as createMirror, but sends only sources, isolation policy, resilver
     * priority and snamNum. mms.addComponent applies them to the mirror identified by baseMirror's
     * key. Sources start empty here, so at least one new component must resolve.
     */
    private boolean addToMirror(ConfigContext context, ManageMirrorServicesEnt1Interface mms) {
	Properties props = new Properties();
	boolean haveRequiredParams = true;
	String missingRequiredParams = null;

	String name = baseMirror.getName();
	String domain = baseMirror.getStorageDomainName();

	boolean retVal = false;
	
	try {
	    
	    Vector sourcesVector = new Vector();
	    sourcesVector = getSourceObjects(sourcesVector, context);
	    if (sourcesVector.size() > 0) {
		props.put("sources", sourcesVector);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Sources, ";
	    }
	    
	    if (isolationPolicy != null) {
		props.put("isolationPolicy", isolationPolicy);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Isolation Policy, ";
	    }
	    
	    if (resilverPriority != null) {
		props.put("resilverPriority", resilverPriority);
	    } else {
		haveRequiredParams = false;
		missingRequiredParams = missingRequiredParams + "Resilver Priority, ";
	    }
	    
	    // snamNum is always sent as 0, as in createMirror.
	    props.put("snamNum", new Integer("0"));
	    
	    if (haveRequiredParams) {
		mms.addComponent(baseMirror.getKey(), props);
		Trace.verbose(this, "finishStep, create mirror", "Mirrored Volume '" +
			      name + "' created");
		transaction.addSuccessfulOperation(UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.NewVolume.addToMirror", name));
		transaction.setSummary(UIUtil.getBUIString1Subst("se6x20ui.wizards.volume.NewVolume.addToMirror", name));
		return true;
	    } else {
		Trace.error(this, "finishStep, create mirror", "Missing Parameters:" + missingRequiredParams);
		transaction.addFailedOperation("se6x20ui.error.wizards.volume.NewVolume.failed", "se6x20ui.error.wizards.volume.NewVolume.failed");
		transaction.setSummary(FAILURE_SUMMARY);
	    }
	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "finishStep, create mirror", "ConfigMgmt Exception creating the mirrored volume " + name);
	    Trace.error(this, cme);
	    transaction.addFailedOperation(name, cme);
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	} catch (ItemNotFoundException infe) {
	    Trace.error(this, "finishStep, create mirror", "ItemNotFound Exception creating the storage volume " + name);
	    Trace.error(this, infe);
	    transaction.addFailedOperation(name, infe);
	    transaction.setSummary(FAILURE_SUMMARY);
	    return false;
	}

	return false;
    }
    
    /**
     * Appends one storage object per new component to sourcesVector and returns that same vector.
     * Entry i of creationStrategies is paired with entry i of newMirrorComponentNames, so the name
     * list must be at least as long. Pool strategies are looked up by name within DOMAIN_NAME, and
     * every other strategy as a volume by name alone. Lookups that return null are dropped without
     * notice, and an empty domain leaves the vector unchanged.
     */
    private Vector getSourceObjects(Vector sourcesVector, ConfigContext context) throws ConfigMgmtException, ItemNotFoundException {
	String domain = (String)wizardModel.getValue("DOMAIN_NAME");
	
	// Both managers are initialised even when the domain check below skips the loop.
	ManageStoragePoolsInterface poolsMgr = ManageStoragePoolsFactory.getManager();
	poolsMgr.init(context, null);

	ManageStorageVolumesInterface volsMgr = ManageStorageVolumesFactory.getManager();
	volsMgr.init(context, null);

	if (domain != null && domain.length() > 0) {
	    String tmpCreationStrategy = null;
	    String tmpComponentName = null;
	    // get Pool or Volume based on result from creationStrategies
	    for (int i = 0; i < creationStrategies.size(); i++) {
		tmpCreationStrategy = (String)creationStrategies.get(i);
		tmpComponentName = (String)newMirrorComponentNames.get(i);

		if (tmpCreationStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Pool")) {
		    StoragePoolInterface poolObj = null;
		    poolObj = poolsMgr.getItemByName(tmpComponentName, domain);
		    if (poolObj != null) {
			sourcesVector.add(poolObj);
		    }
		} else { // LUN or legacy_volume
		    StorageVolumeInterface volObj = null;
		    volObj = volsMgr.getItemByName(tmpComponentName);
		    if (volObj != null) {
			sourcesVector.add(volObj);
		    }
		}
	    }
	}

	return sourcesVector;
    }
    
    /**
     * Initialize the specified wizard
     */
    private void initializeWizard() {
	// Copies the static page tables from MirrorWizardData before initializePages, then decides the
	// mode from MIRROR_OP. Each value written to wizardModel here prefills the pages.
	this.wizardName = "MirrorImpl";
	this.pageClass = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorWizardData.pageClass;
	this.stepText = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorWizardData.stepText;
	this.pageTitle = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorWizardData.pageTitle;
	this.stepHelp = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorWizardData.stepHelp;
	this.stepInstruction = com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MirrorWizardData.stepInstruction;

	initializePages(NUM_COMPONENTS);

	knownMirrorComponentNames = new ArrayList();
	creationStrategies = new ArrayList();
	newMirrorComponentNames = new ArrayList();
	String domain = null, mirrorName = null;
	
	HttpSession session = RequestManager.getSession();
	
	// see what we are mirroring: existing volume or existing mirror
	String mirrorOp = (String)wizardModel.getDefaultContextValue("MIRROR_OP");
	// MIRROR_OP must be set. Any value other than MIRROR_EXISTING is taken as adding to an
	// existing mirror, and WIZARD_VOLUME_HANDLE is cast to the matching type, so the two values
	// must agree.
	if (mirrorOp.equals("MIRROR_EXISTING")) { // existing volume
	    // this is the new mirror (one volume)
	    newMirror = true;

	    wizardTitle = "se6x20ui.wizards.volume.Mirror.Volume.Title";
	    baseVolume = (StorageVolumeEnt1Interface)wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
	    mirrorName = baseVolume.getName();
	    // The base volume is the only known component of a new mirror, so it takes summary slot 1.
	    knownMirrorComponentNames.add(baseVolume.getName());
	    domain = baseVolume.getStorageDomainName();

	    
	} else {					// existing mirror
	    newMirror = false;
	    wizardTitle = "se6x20ui.wizards.volume.Mirror.Add.Title";
	    baseMirror = (MirroredVolumeEnt1Interface)wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
	    mirrorName = baseMirror.getName();
	    domain = baseMirror.getStorageDomainName();
	    
	    ArrayList knownComponents = null;

	    try {
		// An existing mirror supplies its current isolation policy and resilver priority, which
		// then prefill the pages. If the exception is raised, fields set before it keep their
		// values and the known component list stays empty.
		isolationPolicy = new Integer(baseMirror.getIsolationPolicy());
		
		resilverPriority = new Integer(baseMirror.getResilverPriority());

		knownComponents = baseMirror.getAssociatedComponents();

	    } catch (ConfigMgmtException cme) {
		Trace.error(this, "initializeWizard", "Error getting mirror components");
	    }

	    if (knownComponents != null) {
		MirrorComponentEnt1Interface mirrorComponent = null;
		// Null entries are skipped with a trace, so the name list holds only real components.
		for (int i = 0; i < knownComponents.size(); i++) {
		    mirrorComponent = (MirrorComponentEnt1Interface)knownComponents.get(i);
		    if (mirrorComponent != null) {
			knownMirrorComponentNames.add(mirrorComponent.getName());
		    } else {
			Trace.error(this, "initializeWizard", "Error getting mirror component");
		    }
		}
	    }
	}

	// The same list object is given to both the session and the model.
	session.setAttribute("KnownMirrorComponentNames", knownMirrorComponentNames);
	wizardModel.setValue("KnownMirrorComponentNames", knownMirrorComponentNames);
	wizardModel.setValue("isNewMirror", new Boolean(newMirror));
	
	if (mirrorName != null) {
	    wizardModel.setValue("MirrorNameField", mirrorName);
	}

	if (domain != null) {
	    wizardModel.setValue("DOMAIN_NAME", domain);
	}
	
	if (isolationPolicy != null) {
	    wizardModel.setValue("IsolationPolicy", isolationPolicy);
	}

	if (resilverPriority != null) {
	    wizardModel.setValue("ResilverPriority", resilverPriority);
	}

	// Reset to false at the start; nextStep sets it to true once the components page has been
	// processed.
	wizardModel.setValue("ProcessedSelectComponentsPage", Boolean.FALSE.toString());
    }
    
    
    /**
     * The resilver menu value is matched against the three RESILVER_ constants to pick a display
     * key and is also parsed as the numeric priority, so it must be a non-null decimal string. A
     * value matching none of the constants leaves ResilverField empty.
     */
    private boolean processMirrorPropertiesPage(WizardEvent wizardEvent) {
	HttpSession session = RequestManager.getSession();

	// get resilver priority
	String resilver = (String)wizardModel.getValue("ResilverMenu");
	String resilverStr = "";
	if (resilver.equals(MirrorPropertiesPageView.RESILVER_HIGH)) {
	    resilverStr = "se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.High";
	} else if (resilver.equals(MirrorPropertiesPageView.RESILVER_MED)) {
	    resilverStr = "se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.Medium";
	} else if (resilver.equals(MirrorPropertiesPageView.RESILVER_LOW)) {
	    resilverStr = "se6x20ui.wizards.volume.MirrorPropertiesPage.ResilverOption.Low";
	}
	wizardModel.setValue("ResilverField", resilverStr);
	resilverPriority = new Integer(resilver);
	
	// capture the menus
	creationStrategies.clear();

	String tmpCreateStrategy = "", tmpChild = "";

	// The flag starts true and any chosen strategy other than LegacyVolume clears it; slots left
	// at Select are skipped. Example: menus LegacyVolume, Select, Pool give strategies
	// [LegacyVolume, Pool] and false.
	all_VLV_Mirror = true;
	for (int i = 2; i <= NUM_COMPONENTS; i++) {
	    tmpChild = "Strategy"+i+"Menu";
	    tmpCreateStrategy = (String)wizardModel.getValue(tmpChild);
	    if (tmpCreateStrategy != null && !tmpCreateStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Select")) {
		creationStrategies.add(tmpCreateStrategy);
		// if a strategy is not a VLV then "all_VLV_Mirror" is false
		if (!tmpCreateStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.LegacyVolume")) {
		    all_VLV_Mirror = false;
		}
	    }
	}
	// only a new mirror of a legacy volume can be all legacy
	if (!newMirror || (newMirror && !baseVolume.getType().equals("Legacy"))) {
	    // Example: all three menus at LegacyVolume keep the flag true for a new mirror of a base
	    // of type Legacy, but the same menus give false when adding to an existing mirror.
	    all_VLV_Mirror = false;
	}

	// The flag is kept in the session as well as the field; finishStep removes it.
	session.setAttribute("All_VLV_Mirror", new Boolean(all_VLV_Mirror));

	session.setAttribute("CreationStrategies", creationStrategies);
	wizardModel.setValue("CreationStrategies", creationStrategies);

	// The filter menu value is read and written back under the same key.
	String strMirPoolFilter = (String)wizardModel.getValue("MirrorPoolsFilterMenu");
	wizardModel.setValue("MirrorPoolsFilterMenu", strMirPoolFilter);

	return true;
    }

    /**
     * Stores the isolation policy, then gathers the chosen component names for slots 2 through
     * NUM_COMPONENTS. It keeps creationStrategies in step by removing the strategy of any slot
     * left at select.
     */
    private boolean processSelectMirrorComponentsPage(WizardEvent wizardEvent) {
	HttpSession session = RequestManager.getSession();

	// save isolation policy
	String isoPolicy = (String)wizardModel.getValue("IsolationRadioButton");
	String isoPolicyStr = "se6x20ui.wizards.volume.MirrorSummaryPage.Isolation." + isoPolicy;
	wizardModel.setValue("IsolationField", isoPolicyStr);
	// A null radio value leaves isolationPolicy unchanged; any other value must parse as an
	// integer.
	if (isoPolicy != null) {
	    isolationPolicy = new Integer(isoPolicy);
	}

	// get the list of volumes/pools selected.
	newMirrorComponentNames.clear();
	
	String tmpComponentName = "", tmpChild = "";

	int StrategyCnt = 0;
	int rmIndex = 0;
	int removedCnt = 0;
	
	for (int i = 2; i <= NUM_COMPONENTS; i++) {
	    tmpChild = "ComponentMenu_"+ i;
	    tmpComponentName = (String)wizardModel.getValue(tmpChild);
	    // A slot with no value is handled the same as one set to select.
	    if (tmpComponentName == null) {
		tmpComponentName = "select";
	    }
	    if (tmpComponentName != null) {
		Trace.verbose(this, "processSelectMirrorComponentsPage", "tmpComponentName = " +
			      tmpComponentName);
		if (tmpComponentName.equals("select")) {
		    // this item was turned off, so remove its possible
		    // entry in the creationStrategy list
		    // determine index in new component array
		    rmIndex = i - knownMirrorComponentNames.size() -1 - removedCnt;
		    // needed to make sure removing doesn't go out of bounds
		    if (rmIndex >= 0 && rmIndex < creationStrategies.size()) {
			// Example: with one known component and slot 2 at select, rmIndex is 2 - 1 - 1 - 0 =
			// 0, which drops the first strategy, and removedCnt then shifts later slots down by
			// one. With two known components, slot 2 gives -1 and is skipped by the bounds check.
			creationStrategies.remove(rmIndex);
			removedCnt++;
		    }
		} else {
		    // strip off extra stuff after a | in the string
		    int vertBar = tmpComponentName.indexOf("|");
		    // Only the part before the first vertical bar is kept as the name; for example, vol1|x
		    // becomes vol1.
		    if (vertBar != -1) {
			tmpComponentName = tmpComponentName.substring(0, vertBar);
		    }
		    newMirrorComponentNames.add(tmpComponentName);
		}
	    }
	}

	// prepare summary labels
	prepareSummaryPage();

	return true;
    }

    
    /**
     * Restores the pools table from the submitted view and takes the first selected row as the
     * logs pool, resolving it by its hidden name and domain columns. With no selection,
     * mirrorLogsPool keeps its previous value. Any exception is traced and returns false, which
     * nextStep passes back.
     */
    private boolean processSelectMirrorLogsPoolPage(WizardEvent wizardEvent) {
	// restore model from view object
	StoragePoolsSummaryView view = (StoragePoolsSummaryView)
	        ((MirrorSelectLogPoolPageView)wizardEvent.getView()).getChild
	        ("StoragePoolsSummaryView");
	CCActionTable poolsTable = (CCActionTable)view.getChild(
	        "StoragePoolsSummaryTable");

	try{
	    // Table state is restored before the model's selected rows are read.
	    poolsTable.restoreStateData();
            StoragePoolsSummaryModel poolsModel = (StoragePoolsSummaryModel)
                    poolsTable.getModel();
	    
	    Integer[] selectedRows = poolsModel.getSelectedRows();
	    Trace.verbose(this, "processPoolsPage", "[" + selectedRows.length +
		          "] rows were selected");
	    
	    // only the first selected row is used (one logs pool)
	    int i = 0;
	    if (i < selectedRows.length) {
		int row = selectedRows[i];
		poolsModel.setRowIndex(row);
		String poolName = (String)poolsModel.getValue("HiddenName");
		String domainName = (String)poolsModel.getValue("HiddenDomain");
		ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
		mgr.init(UIUtil.getConfigContext(), null);
		mirrorLogsPool = mgr.getItemByName(poolName, domainName);
		Trace.verbose(this, "processSelectMirrorLogsPoolPage", "POOL_SELECTION: name=" + poolName + "; Domain=" + domainName);
		// The pool name is also put in MirrorLogsPoolField for display.
		wizardModel.setValue("MirrorLogsPoolField", poolName);
	    }
	}
	catch(Exception e){
	    Trace.error(this, "processSelectMirrorLogsPoolPage",e);
	    return false;
	}

	return true;
    }
    
    /**
     * Fills MirrorComponentField_1 through NUM_COMPONENTS. Known components come first, labelled
     * with the Volume option text; new components follow with their strategy text and a
     * new-component suffix; the remaining fields get the ComponentNone key. Example: one known and
     * two new components fill fields 1, 2 and 3, and field 4 gets ComponentNone.
     */
    private void prepareSummaryPage() {
	// populate the summary labels
	String tmpSummaryChild = "", tmpSummaryValue = "";

	String componentValueLabel = "se6x20ui.wizards.volume.MirrorSummaryPage.ComponentValue";
	
	// first the known components
	String knownComponentCreationStrategy = UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Volume");
	// start with 1
	int i = 1;
	String tmpComponentCreationStrategy = ""; 
	// After this loop, i is one past the known count, which is where the numbering of new
	// components starts.
	for (i = 1; i <= knownMirrorComponentNames.size(); i++) {
	    tmpSummaryChild = "MirrorComponentField_" + i;
	    tmpSummaryValue = UIUtil.getBUIString2Subst(componentValueLabel,
	 	   knownComponentCreationStrategy, (String)knownMirrorComponentNames.get(i-1));
	    wizardModel.setValue(tmpSummaryChild, tmpSummaryValue);
	}
	
	ArrayList overwriteComponents = new ArrayList();
	
	// new components next
	String strategy = "";
	int j; // needs to be defined for the next loop
	for (j = 0; j < creationStrategies.size(); j++) {
	    tmpSummaryChild = "MirrorComponentField_" + (i+j);
	    strategy = (String)creationStrategies.get(j);
	    tmpComponentCreationStrategy = UIUtil.getBUIString(strategy); 
	    tmpSummaryValue = UIUtil.getBUIString2Subst(componentValueLabel,
		    tmpComponentCreationStrategy, (String)newMirrorComponentNames.get(j));
	    tmpSummaryValue = tmpSummaryValue + " " + UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSummaryPage.NewComponent");
	    wizardModel.setValue(tmpSummaryChild, tmpSummaryValue);
	    // New components built from the Volume or LegacyVolume strategies are collected into the
	    // list stored under overwriteComponents.
	    if (strategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Volume") ||
		strategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.LegacyVolume")) {
		overwriteComponents.add(newMirrorComponentNames.get(j));
	    }
	}

	wizardModel.setValue("overwriteComponents", overwriteComponents);
	
	// then all others are None
	for (int k = (i+j); k <= NUM_COMPONENTS; k++) {
	    tmpSummaryChild = "MirrorComponentField_" + k;
	    wizardModel.setValue(tmpSummaryChild, "se6x20ui.wizards.volume.MirrorSummaryPage.ComponentNone");
	}
    }

}
