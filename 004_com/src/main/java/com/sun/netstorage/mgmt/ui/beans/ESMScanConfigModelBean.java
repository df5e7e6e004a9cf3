/*
 * Backs the scan-configuration details page and the unmanage confirmation popup for one or more
 * managed assets. The single-argument constructor reads the asset id and type from the
 * presentation-tier context, asks ESMCheckTypeModelBean for the subtype, and loads the first
 * configured scan's agent connection and parameter bean in one Delphi transaction. getProperty
 * serves those stored values, masking secrets, and the get...Layout methods build forms whose
 * model references carry the same property keys. setProperty validates edits into currentValues
 * and a shared ValidationException, which persistModel throws before persistInternal hands the
 * assembled values to the "esm.cr.ManageTargetTask" job. executeAction runs the unmanage flow in
 * two requests: it stores the selection under "selected.for.delete" and opens the confirmation
 * popup, then on "okAction" starts the unmanage job.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.HostingCS;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthParameter;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Model bean for the scan configuration of managed assets
 *
 */
public class ESMScanConfigModelBean extends ContextualModelBean
		implements ModelReferencePropertyProvider, PersistentModelBean,
		FrameworkActionHandler, UIActionConstants {

	/*
	 * The Resource bundle key constants
	 */
	private static final String deleteWarning =  "esm.warning.unmanage";
	/**
	 * Used by getDeletePopupPageLayout as the OK button label; cancelButton below labels the
	 * popup's cancel button and deleteWarning fills its first line.
	 */
	private static final String deleteButton = "esm.button.unmanage";
	private static final String cancelButton = "esm.button.cancel";

	/**
	 * Created only by the single-argument constructor, so listeners can be registered only on
	 * instances built that way.
	 */
	private transient PropertyChangeSupport propertySupport;

	private String dbHostPort = "1521";

	private String session; 	// user session
	/**
	 * Collects the errors from every failing setProperty call; persistModel throws it as a whole.
	 * It stays null while every value passes, and nothing in this class resets it, so one bad
	 * entry blocks persisting for the life of the bean.
	 */
	ValidationException vexc = null; 	// Will be instantiated if validation error

	/*
	 *	Reference to data layer Access module
	 */
	private UID uid;
	private DataHelper dh;

	/**
	 * Starts as the context's "esmNavAssetId" and is replaced by the first selected row on every
	 * page except the report detail page.
	 */
	private String assetId;		// UID of the asset

	/**
	 * Replaced in the constructor by the selected-row list, so the empty Vector created here only
	 * survives in no constructor path; unmanage reads it on the report summary page.
	 */
	private Vector assetIds = new Vector(); // Vector of UIDs of the selected assets

	private String assetType;
	private String subtype;

	private ArrayList esmAccessPath = new ArrayList();

	/**
	 * The last agent connection found among the configured scan's parameters, or null when there
	 * is none; getProperty turns its element name into "esmAccessPath".
	 */
	private RM_AgentConnection ac;

	/**
	 * The data bean parsed from assetId; its configured-scan association is the starting point for
	 * loading ac and param.
	 */
	private DataBean cme;
	private RM_9900Parameter param9900;
	/**
	 * The last non-agent parameter of the configured scan. When null, getProperty skips all
	 * credential keys and every layout method returns null.
	 */
	private RM_Parameter param;
	private RM_StealthParameter stealthParam;

	private DataBean[] params;

	private HashMap[] esmAccessPathList;
	/**
	 * Prefix of every model reference built by the layouts, so each field binds to a key such as
	 * "ESMScanConfigModelBean.dbHostPort".
	 */
	private String modelRef;

	/**
	 * User edits keyed by property name, filled only through setProperty; getProperty falls back
	 * to it and persistInternal builds the job values from it. Only the single-argument
	 * constructor creates it.
	 */
	private Hashtable currentValues;

    /**
     * Tracing and logging Utility
     */
    protected static ESMTracer tracer = null;
    /**
     * Both static fields are overwritten each time the single-argument constructor runs, so all
     * instances share the latest tracer and logger; the two-argument constructor does not set
     * them.
     */
    protected static Logger logger = null;


	/**
	 * This constructor will be called when we want a single details page.  Put
	 * one of the asset id(s) into getPresentationTierContext().put("esmNavAssetId",...)
	 * @param frameworkContext
	 */
	public ESMScanConfigModelBean(FrameworkContext frameworkContext)
			throws ModelBeanException {
		super(frameworkContext);
		propertySupport = new PropertyChangeSupport(this);

		/*
		 * Initialize the trace facility
		 */
		tracer = new ESMTracer(this.getClass().getName());
		logger = Logger.getLogger(this.getClass().getName());

		// Only the starting value; the selected-row check below may replace it.
		this.assetId = (String) getPresentationTierContext().get("esmNavAssetId");

        // hard-coded names
        modelRef = "ESMScanConfigModelBean";

        // Selects the branch in getScanConfigLayout, persistInternal and the cluster-member check
        // in executeAction.
        this.assetType = (String) getPresentationTierContext().get("esmNavAssetType");

        this.currentValues = new Hashtable();

        // getCurrentPageName must return a non-null page name, since the check below calls equals
        // on it.
        this.assetIds = getPresentationTierContext().getSelectedRowIdList();

        String pageName = getPresentationTierContext().getCurrentPageName();
		// Outside the report detail page the first selected row wins over the navigation id, for
		// example selection [A, B] with nav id C gives assetId A; on the detail page the nav id is
		// kept even when rows are selected.
		if (!pageName.equals("esm.page.reportdetail")) {
			if (!assetIds.isEmpty()) {
				this.assetId = (String) assetIds.elementAt(0);
			}
		}

		 /*
		  * The subtype and the scan parameters are needed for the layout;
		  * they are not loaded for the unmanage action.
		  */
		 if (!"esm.action.unmanage".equals(frameworkContext.getActionName())) {
			// On the report summary page the subtype check is skipped, so subtype stays null and
			// persistInternal's array branch then takes its non-9900 path.
			if (!pageName.equals("esm.page.reportsummary")) {
				try {
					// What type of array are we managing?
					ESMCheckTypeModelBean checker = new ESMCheckTypeModelBean();
					// we need to make a vector {assetId} so we can call performCheck
					Vector theAssetId = new Vector();
					// performCheck takes a Vector of ids, so the single asset id is wrapped in a
					// one-element Vector.
					theAssetId.add(assetId);
					subtype = checker.performCheck(theAssetId);

					tracer.infoESM(this, "Checking scan config subtype: " + subtype);
				} catch (DelphiException de) {
					tracer.warningESM(this,	"Caught delphi exception checking subtype");
					// A subtype lookup failure aborts construction with a WARNING-severity
					// exception, before any scan parameters are loaded.
					ModelBeanException modelFace = new ModelBeanException("Error connecting to ESMCheckTypeModelBean to check subtype");
					modelFace.setSeverity(ModelBeanException.Severity.WARNING);
					throw modelFace;
				}
			}

			// load the agent connection and scan config parameter for the assetOP
			Delphi delphi = new Delphi(true);
			// All loading below runs in one transaction that is committed only after every bean
			// has been read; an ESMException at any step rolls it back.
			try {
				// extract the first managedElement and instantiate it
				cme = BaseDataBean.parseESMOP(assetId, delphi);

				// Only the first associated configured scan is used; with none, ac and param stay
				// null and the layouts return null.
				DataBean[] params = cme.getAssociations("StorEdge_RM_ConfiguredScan", "Target", null, true, false);


				if (params.length > 0) {
					RM_ConfiguredScan configScan = (RM_ConfiguredScan) params[0];

					// The parameter antecedents mix agent connections and parameter beans; every
					// element that is not an agent connection is cast to RM_Parameter.
					ManagedElement[] theParams = configScan.getInstancesByRM_ConfiguredScanParameterAntecedent(null);
					tracer.infoESM(this, "ManagedElements.length: " +theParams.length);

					// ac and param are fields, so a later element of either kind overwrites an
					// earlier one and the last of each wins. For [agent X, parameter Y], pass 0
					// loads X, pass 1 loads Y and reloads X.
					for (int i=0; i<theParams.length; i++) {
						if (theParams[i] instanceof RM_AgentConnection) {
							ac = (RM_AgentConnection) theParams[i];
						} else {
							param = (RM_Parameter) theParams[i];
						}
						if (param != null) {
							// getInstance fills the bean's properties, which getProperty and the
							// layouts later read through getProperty("Name") and similar calls.
							param.getInstance();
							tracer.infoESM(this, "Param: "+ param.toStringDebug());
						}

						if (ac != null) {
							ac.getInstance();
							tracer.infoESM(this, "Agent: "+ ac.toStringDebug());
						}
					}
				}
				// Reached only when every load succeeded; the catch block below handles the
				// rollback otherwise.
				delphi.commitTransaction();

			} catch (ESMException ce) {
				try {
					// If the rollback itself fails, the thrown error still carries the original
					// ESMException message, e.g. "esm.error.database: <message>".
					delphi.rollbackTransaction();
				} catch (DelphiException de) {
					tracer.severeESM(this, "rollback failed", de);
					ModelBeanException modelFace = new ModelBeanException(
							"esm.error.database" + ": " + ce.getMessage());
					modelFace.setSeverity(ModelBeanException.Severity.SEVERE);
					throw modelFace;
				}
				// After a successful rollback the same SEVERE error is raised, so callers see one
				// error form whether or not the rollback worked.
				tracer.severeESM(this, "loading scan configuration failed", ce);
				ModelBeanException modelFace = new ModelBeanException(
						"esm.error.database" + ": " + ce.getMessage());
				modelFace.setSeverity(ModelBeanException.Severity.SEVERE);
				throw modelFace;
			} finally {
				try {
					// Runs on success and failure alike; a disconnect failure is only logged so it
					// cannot replace the exception being thrown.
					delphi.disconnectFromDatabase();
				} catch (DelphiException de) {
					tracer.severeESM(this, "disconnect failed", de);
				}
			}
		 }
	}

	/**
	 * this constructor will be called for actions if the assetIds are set already.
	 * @param frameworkContext
	 * @param theAssetIds
	 */
	public ESMScanConfigModelBean(FrameworkContext frameworkContext, Vector theAssetIds) {
		// Sets only assetIds; assetType, currentValues, param, ac and the property support stay
		// unset, so getProperty, setProperty, persistModel and the layouts need an instance from
		// the single-argument constructor.
		super(frameworkContext);
		assetIds =  theAssetIds;
	}


	public String getEsmAccessPath () {
		// Always returns an empty string, whatever setEsmAccessPath stored; the access path shown
		// on the page is served by getProperty("esmAccessPath").
		String returnString = "";
		return returnString;
	}

	public void setEsmAccessPath (ArrayList string) {
		esmAccessPath = string;
	}

	public void addPropertyChangeListener(PropertyChangeListener pcListener) {
		propertySupport.addPropertyChangeListener(pcListener);
	}

	public void removePropertyChangeListener(PropertyChangeListener pcListener) {
		propertySupport.removePropertyChangeListener(pcListener);
	}

	/**
	 * Retrieves a property
	 * get:  @see com.sun.netstorage.mgmt.data.databean.BaseDataBean.getProperty(java.lang.String)
     * @see com.sun.netstorage.mgmt.ui.framework.modelbean.ModelBean#getProperty(java.lang.String)
     */
    public Object getProperty(String string) {
    	// Checked before the param test, so the access path is served from the agent connection
    	// even when no scan parameter was loaded.
    	if ("esmAccessPath".equals(string) && ac != null) {
    		return ac.getElementName();
    	}

    	// param may be null if no scan parameter was loaded
    	if (param != null) {
    	// hi command serial number
	    	if ("hiCommandSerialNumber".equals(string)) {
		        // The serial number is never read from param; the field always starts empty.
		        return "";
		    }
		    // hi command URL
		    if ("hiCommandURL".equals(string)) {
		        // Page keys are mapped to the parameter's stored property names, here
		        // "hiCommandURL" to "HiCommandIPAddress".
		        return param.getProperty("HiCommandIPAddress");
		    }
		    // hi command user name
		    if ("hiCommandUserName".equals(string)) {
		        // Every secret key answers "*****" instead of the stored value; persistInternal
		        // later drops any value containing this mask, so an untouched password field is
		        // not sent to the job.
		        return "*****";
		    }
		    // hi command password
		    if ("hiCommandPassword".equals(string)) {
		        return "*****";
		    }
		    // switch ip
		    if ("switchIP".equals(string)) {
		        return param.getProperty("ipAddr");
		    }
		    // switch user name
		    if ("switchUserName".equals(string)) {
		        return param.getProperty("login");
		    }
		    // switch password
		    if ("switchPassword".equals(string)) {
		        return "*****";
		    }
		    // db host name
		    if ("dbHostName".equals(string)) {
		        // The database keys map onto the stored lower-case names: hostname, dbservicename,
		        // listenerport and username.
		        return param.getProperty("hostname");
		    }
		    // db host sid
		    if ("dbHostSid".equals(string)) {
		        return param.getProperty("dbservicename");
		    }
		    // db host port
		    if ("dbHostPort".equals(string)) {
		        return param.getProperty("listenerport");
		    }
		    // db account name
		    if ("dbAccountName".equals(string)) {
		        return param.getProperty("username");
		    }
		    // db host password
		    if ("dbPassword".equals(string)) {
		        return "*****";
		    }
		    // host access user name
			if ("accessUserName".equals(string)) {
			    return param.getProperty("UserName");
			}
			// host access pass word
			if ("accessPassword".equals(string)) {
			    return "*****";
			}
			// host priviliged user name
			if ("privilegedUserName".equals(string)) {
			    return param.getProperty("PrivUserName");
			}
			// host privileged pass word
			if ("privilegedPassword".equals(string)) {
			    return "*****";
			}
			// cluster ip
			if ("clusterIP".equals(string)) {
				// Cluster keys read the parameter's "InterconnectAddress" and "TargetName"
				// properties.
				return param.getProperty("InterconnectAddress");
			}
			// cluster alias
			if ("clusterAlias".equals(string)) {
				return param.getProperty("TargetName");
			}
			// 6320 array ip
			if ("arrayIP".equals(string)) {
			    return param.getProperty("ArrayIpAddr");
			}
			// 6320 array user name
			if ("arrayUserName".equals(string)) {
			    return param.getProperty("ArrayUser");
			}
			// 6320 array password
			if ("arrayPassword".equals(string)) {
			    return "*****";
			}
    	}

    	// Reached for keys not matched above, and for every key when param is null. A matched key
    	// always returns the stored value even after the user edited it; here an edit is returned,
    	// an unset key gives null once any edit exists, and "" when there are no edits at all.
    	if ((currentValues != null) && !currentValues.isEmpty()) {
    		return currentValues.get(string);
    	} else {
    		return "";

    	}
    }
    /**
     * Sets the property value
     *
     * @see com.sun.netstorage.mgmt.ui.framework.modelbean.ModelBean#setProperty(java.lang.String, java.lang.Object)
     */
    public void setProperty(String string, Object object) {
		// The port must parse as an int: "1521" is stored, while "15a1" or null records an error
		// and leaves the previous value in currentValues.
		if (string.equals("dbHostPort")) {
        	try {
        		Integer.parseInt((String) object);
        		currentValues.put(string, object);
        	} catch (NumberFormatException ne) {
        		// The first failing value creates the shared exception; later failures add their
        		// errors to the same instance.
        		if (vexc == null) {
        		    vexc = new ValidationException(
        		        "Validation error for Scan Configuration");
        		}
        		vexc.addValidationError(string, "Need non-null integer entry");
            }
		} else if (string.equals("clusterIP") ||
					string.equals("arrayIP") ||
					string.equals("switchIP")) {
			// IP values are checked by ESMUIHelper.isValidIPv4; an invalid one is recorded as an
			// error and the previous value stays in currentValues.
			ESMUIHelper helper = new ESMUIHelper();
			if (!helper.isValidIPv4((String) object)) {
				if (vexc == null) {
					vexc = new ValidationException("Validation error for Scan Configuration");
				}
				vexc.addValidationError(string, "Need valid IP address");
			} else {
				currentValues.put(string, object);
			}
		} else if ("priviligedPassword".equals(string)) {
			// Acts only when errors already exist: an error recorded under "priviligedUserName" is
			// removed when this value is null or empty. The value itself is not put into
			// currentValues.
			if (vexc != null) {
				Hashtable errors = new Hashtable();
				if (null != vexc.getValidationErrors().get("priviligedUserName")) {
					if (object == null || "".equals(object)) {
						vexc.removeValidationError("priviligedUserName");
					}
		    	}
		   	}
		} else {
			// the value is not traced, it may be a password
			tracer.infoESM(this, "Set property(): currentvalues.put: " + string);
			// Every other key, including the password keys used by the layouts, is stored without
			// any check.
			currentValues.put(string, object);
		}
	}

    /**
     * Persists the current model into the model's database.
     * @see com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean#persistModel()
     */
    public FrameworkMessage persistModel() throws ValidationException,
			PersistenceException {
		// persist the model into the database
		FrameworkMessage message = new FrameworkMessage();

		// Errors from any earlier setProperty call abort here, before any job is started.
		if (vexc != null) {// Validation errors encountered
		 	throw vexc;
		}
		try {
			message = persistInternal();

			// A job message of type 0 or 2 is turned into a PersistenceException whose text is the
			// message summary.
			if (0 == message.getMessageType()
					|| 2 == message.getMessageType()) {
			   throw new PersistenceException(message.getSummary());
			}
		} catch (IOException e) {
			throw new PersistenceException(e.getMessage());
		} catch (ESMException ce) {
			tracer.warningESM(this, "Caught ESM exception in UI: " );
			tracer.warningESM(this, "ESMException: " + ce.getMessage());
			// The job message is reset to type 0 with a fixed summary key and its toString becomes
			// the exception text; the original ESM message is only traced.
			message.setMessageType(0);
			message.setSummary("esm.error.instantiating.job.service");
			throw new PersistenceException(message.toString());
		}
		// On success the job message is not passed back; callers receive null.
		return null;
	}

    /**
     *
     * @throws IOException
     * @throws RemoteException
     * @throws ESMException
     */
    private FrameworkMessage persistInternal() throws IOException, RemoteException, ESMException {

    	// Only values that went through setProperty are copied in; a key never set yields a null
    	// entry.
    	Map values = new HashMap();
    	FrameworkMessage message = new FrameworkMessage();

    	// put values needed for all pages
    	values.put("esmNavAssetType", this.assetType);
		values.put("esmNavAssetId", this.assetId);

		// Cluster
		if ("esm.common.assettype.cluster".equals(assetType)) {
			// The access path comes from the user's edit in currentValues, not from the agent
			// connection value that getProperty shows.
			values.put("accessPath", currentValues.get("esmAccessPath"));
			values.put("clusterIP", (String) currentValues.get("clusterIP"));
			values.put("clusterAlias", (String) currentValues.get("clusterAlias"));
		}

		// host
		if ("esm.common.assettype.host".equals(assetType)) {
			values.put("accessUserName", (String) currentValues.get("accessUserName"));
	        values.put("accessPassword", (String) currentValues.get("accessPassword"));
	        // The two privileged keys are renamed for the job: page key "privilegedUserName"
	        // becomes "priviligedUserName", and the same for the password.
	        values.put("priviligedUserName", (String) currentValues.get("privilegedUserName"));
	        values.put("priviligedPassword", (String) currentValues.get("privilegedPassword"));
		}

		// array
		if ("esm.common.assettype.array".equals(assetType)) {
			// subtype is null when the bean was built on the report summary page, which sends the
			// non-9900 branch below.
			values.put("assetSubType", subtype);
			// 9900
			if ("esm.common.assettype.array.9900".equals(subtype)) {
				// For the "esm.common.assettype.array.9900" subtype the hiCommand keys are sent;
				// every other subtype sends the asset id and access path, each wrapped in a
				// one-element Vector, e.g. assetIds=[assetId] and accessPath=[edited path].
				values.put("hiCommandSerialNumber", (String) currentValues.get("hiCommandSerialNumber"));
				values.put("hiCommandURL", (String) currentValues.get("hiCommandURL"));
				values.put("hiCommandUserName", (String) currentValues.get("hiCommandUserName"));
				values.put("hiCommandPassword", (String) currentValues.get("hiCommandPassword"));
			} else {
				Vector newAssetIdsVector = new Vector();
				newAssetIdsVector.add(assetId);
				values.put("assetIds", newAssetIdsVector);
				Vector st = new Vector();
				st.add((String) currentValues.get("esmAccessPath"));
				values.put("accessPath", st);
			}
		}

		// db
		if ("esm.common.assettype.dbserver".equals(assetType)) {
			// The database keys are renamed for the job: dbHostName to "dbHost" and dbHostSid to
			// "dbService"; the others keep their names.
			values.put("dbHost", (String) currentValues.get("dbHostName"));
			values.put("dbService", (String) currentValues.get("dbHostSid"));
			values.put("dbHostPort", (String) currentValues.get("dbHostPort"));
			values.put("dbAccountName", (String) currentValues.get("dbAccountName"));
			values.put("dbPassword", (String) currentValues.get("dbPassword"));
		}

		// switch
		if ("esm.common.assettype.switch".equals(assetType)) {
			// The switch access path is sent as a plain string, unlike the array branch, which
			// wraps it in a Vector.
			values.put("accessPath", (String) currentValues.get("esmAccessPath"));
			values.put("switchIP", (String) currentValues.get("switchIP"));
			values.put("switchUserName", (String) currentValues.get("switchUserName"));
			values.put("switchPassword", (String) currentValues.get("switchPassword"));
		}

		if (values != null){
		    tracer.infoESM(this, "-Scan Config Job Values-");
		    // Keys are copied to an array first so entries can be removed inside the loop without
		    // disturbing iteration over the map.
		    Object[] keys = values.keySet().toArray();
		    Object value = null;

		    for (int temp = 0; temp < keys.length; temp++) {
		        value = values.get(keys[temp]);
		        // Only String values are checked; the Vector values from the array branch are
		        // traced as keys only and never removed.
		        if (value instanceof String) {
		        	tracer.infoESM(this, "Key: " + temp + " " + (String)keys[temp]);
		        	// password values are masked in the trace
		        	tracer.infoESM(this, "---Value: " + temp + " "
		        			+ (((String) keys[temp]).indexOf("Password") != -1 ? "*****" : values.get(keys[temp])));
		            // A null value (key never set) passes the check below and stays in the map as
		            // null.
		            String valueCheck = (String) value;
		            // masked values were not changed by the user
		            if ((valueCheck != null) && valueCheck.indexOf("*****") != -1) {
		            	// A value still holding the mask means the user left the secret unchanged,
		            	// so the key is dropped and the mask is never sent as a credential.
		            	values.remove((String) keys[temp]);
		            }
		        }
		    }
		} else {
		    tracer.infoESM(this, "values==null");
		}

		// call all the jobs
		ESMUIHelper helper = new ESMUIHelper();
		// The job result is returned unchanged; persistModel decides whether it counts as a
		// failure.
		message = helper.callJob(getPresentationTierContext(),
				"esm.cr.ManageTargetTask", values);
		return message;

	}

    /**
	 * Starts the unmanage job for the given assets
	 * @param vector
	 * @return
	 */
	public FrameworkMessage unmanage(Vector vector) {
    	FrameworkMessage message = new FrameworkMessage();

        Map values = new HashMap();

        // The context must hold "esm.framework.current.page", since equals is called on it.
        // Outside the report summary page the ids passed in are used; on it, the ids selected when
        // the bean was constructed are used.
        if (!getPresentationTierContext().get("esm.framework.current.page").equals("esm.page.reportsummary")) {
            //append selected ids to values
            values.put("assetIds", vector);
        } else {
        	if ((this.assetIds == null) || this.assetIds.isEmpty()) {
                // With nothing selected on the summary page, a type 2 message is returned and no
                // job is started.
                message.setSummary("esm.error.must.select.asset");
                message.setMessageType(2);

                return message;
            } else {
	        	values.put("assetIds", this.assetIds);
            }
        }

        if (values != null){
            tracer.infoESM(this, "-Scan Config Job Values-");

            Object[] keys = values.keySet().toArray();

            for (int temp = 0; temp < keys.length; temp++) {
                tracer.infoESM(this, "Key: " + temp + " " + (String)keys[temp]);
                // Values are traced in full here; the only key is "assetIds", which holds no
                // secret.
                tracer.infoESM(this, "---Value: " + temp + " " + values.get(keys[temp]));
            }
        } else {
            tracer.infoESM(this, "values==null");
        }

        // call the unmanage job
        ESMUIHelper helper = new ESMUIHelper();
        message = helper.callJob(getPresentationTierContext(),
                    "esm.cr.UnmanageTargetTask", values);
        // The job's own summary is kept as the detail, the summary becomes a fixed key, and a
        // refresh is requested so the page shows the change.
        message.setDetail(message.getSummary());
        message.setSummary("esm.jobs.type.unmanage");
        message.setRequiresRefresh(true);

        return message;
    }

	/**
	 * Other non-save buttons would be here.
	 * @see com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler#executeAction()
	 * @return
	 */
	public FrameworkMessage executeAction() {
		FrameworkMessage message = new FrameworkMessage();
        // The action name selects one of two phases: "esm.action.unmanage" opens the confirmation
        // popup and "okAction" runs the job.
        String action = getPresentationTierContext().getActionName();

        Vector ids = null;

        if (action.equals("esm.action.unmanage")) {
        	// Outside the report detail page the ids come from the selected rows; on the detail
        	// page the single navigation asset id is used.
        	if (!getPresentationTierContext().getCurrentPageName().equals("esm.page.reportdetail")) {
        		ids = getPresentationTierContext().getSelectedRowIdList();

	            // An empty selection returns a type 0 message with info keys and opens no popup.
	            if (ids.size() <= 0) {
	                message.setMessageType(0);
	                message.setSummary("esm.info.nothingSelected");
	                message.setDetail("esm.info.selectAssetToUnmanage");

	                return message;
	            }

	           	// make sure this host is not a member of a cluster
	            if (assetType.equals("esm.common.assettype.host")) {
	            	try {
		            	// clusterMemberCheck returns "TRUE", "FALSE" or "errorFlag"; only "TRUE"
		            	// blocks the unmanage.
		            	if ("TRUE".equals(clusterMemberCheck(ids))) {
		            		message.setMessageType(0);
		            		message.setSummary("esm.error.check.unmanage.clustermember");
		            		return message;
		            	}
	            	} catch (DelphiException de) {
	            		// A database failure during the membership check also blocks the unmanage,
	            		// with a type 0 message.
	            		tracer.warningESM(this, "esm.error.checking.clustermember.database");
	            		message.setMessageType(0);
	            		message.setSummary("esm.error.checking.clustermember.database");
	            		return message;
	            	}
	            }

        	} else {
        		ids = new Vector();
        		ids.add(getPresentationTierContext().get("esmNavAssetId"));
        	}
            // The ids are kept in the context so the later popup layout and the "okAction" request
            // can read the same selection.
            getPresentationTierContext().put("selected.for.delete", ids);

            // Now set the forward action
            Action myAction = new Action();
            myAction.setName("test2");

            Target target = new Target();
            // The forward action opens the "esm.popup.unmanage.confirm" page in a named popup
            // window and returns at once, so the close-and-reload logic below is not reached in
            // this phase.
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.popup.unmanage.confirm");
            myAction.setWindowName("unmanagewindow");
            myAction.setWindowGeometry("'width=500,height=450,resizable=yes,scrollbars=yes'");
            myAction.setTarget(target);

    	    message.setAction(myAction);

    	    return message;
	    }

        // The okAction will call the unmanage job, using the unmanage method.
	    if (action.equals("okAction")) {
	    	// Runs the unmanage job on the ids stored during the first phase.
	    	message = this.unmanage( (Vector) getPresentationTierContext().get("selected.for.delete"));
	    }

	    // errors and warnings are returned as they are; otherwise the window is closed
	    // and the summary page reloaded
	    if (message.getMessageType() == 0 || message.getMessageType() == 2) {
		    return message;
		} else {
	  	    // On success the popup is closed and the report summary page reloaded.
	  	    Action closeAction = new Action();
	        closeAction.setName("CloseWindow");
	        Target target = new Target();
	        target.setType(TargetTypeType.CLOSEANDRELOAD);
	        target.setContent("esm.page.reportsummary");
	        closeAction.setTarget(target);
    	    message.setAction(closeAction);

    	    //by getting rid of the esmNavAssetID all the
    	    //items get removed from the confirmation screen

    	    getPresentationTierContext().put("esmNavAssetId", "");

    	    return message;
		}
	}
/*
 * Layout pages
 */
	/**
	 * Returns the scan configuration layout for the current asset type
	 * @return
	 */

	public Layout getScanConfigLayout() {
		// for array
		if ("esm.common.assettype.array".equals(assetType)) {
			// Dispatches on the asset type; a null or unknown type yields null, so no
			// scan-configuration form is built.
			return getArrayScanConfigLayout();
		}
		// for cluster
		else if ("esm.common.assettype.cluster".equals(assetType)) {
			return getClusterScanConfigLayout();
		}
		// for db
		else if ("esm.common.assettype.dbserver".equals(assetType)) {
			return getDatabaseScanConfigLayout();
		}
		// for host
		else if ("esm.common.assettype.host".equals(assetType)) {
			return getHostScanConfigLayout();
		}
		// for switch
		else if ("esm.common.assettype.switch".equals(assetType)) {
			return getSwitchScanConfigLayout();
		}
		else {
			return null;
		}
	}

	public Layout getClusterScanConfigLayout() {

		// Label components are named labels + letter and fields field + letter, so each row's
		// component names stay distinct.
		String labels = "esm.details.cluster.labels";
		String field = "esm.details.cluster.ip.field";
		String type = null;

		if (param != null) {
			type = (String) param.getProperty("Name");
			tracer.infoESM(this, "Scan Type: " + (String) param.getProperty("Name"));
	    }

		// No form is built unless a scan parameter was loaded and its "Name" property is set; the
		// same rule applies to the database, array and switch layouts.
		if (type == null) {
			return null;
		}

		Layout layout = new Layout();

		Row fieldRow;
		Component comp;

		fieldRow = new Row();
		comp = null;

		comp = new Component();
		comp.setName(labels + ("a"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.cluster.alias");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "a");
		comp.setType(ComponentType.TEXTFIELD);
		// The suffix after modelRef is the key passed to getProperty and setProperty, here
		// "clusterAlias".
		comp.setModelReference(modelRef + ".clusterAlias");
		ComponentAttribute attribute = new ComponentAttribute();
		attribute.setName("size");
		attribute.setValue("40");
		comp.addComponentAttribute(attribute);
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);

		fieldRow = new Row();
		comp = null;

		comp = new Component();
		comp.setName(labels + ("b"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.access.path");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "b");
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".esmAccessPath");
		attribute = new ComponentAttribute();
		attribute.setName("size");
		attribute.setValue("40");
		comp.addComponentAttribute(attribute);
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);

        return layout;
	}

	public Layout getHostScanConfigLayout() {
		String labels = "esm.details.host.scan.config.labels";
		String field = "esm.details.host.scan.config.field";

		Layout layout = new Layout();
		Row fieldRow = new Row();
		Component comp = null;

		String type = null;
		if (param != null) {
			type = (String) param.getProperty("ESMClassName");
			tracer.infoESM(this, "Scan Type: " + (String) param.getProperty("ESMClassName"));
	    }

		// The host layout tests the parameter's "ESMClassName" instead of "Name", and the
		// comparison with that class name ignores case.
		if ((type == null) || (type.equalsIgnoreCase("StorEdge_RM_HostHBAParameter"))) {
			return null;
		} else {
			// credentials are shown unless this is HBA type
			comp = new Component();
			comp.setName(labels + ("b"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.host.access.username");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "b");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".accessUserName");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);


			fieldRow = new Row();
			comp = null;

			comp = new Component();
			comp.setName(labels + ("c"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.host.access.password");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "c");
			// Password components use the same keys that getProperty masks, so they start with
			// "*****" once a parameter is loaded.
			comp.setType(ComponentType.PASSWORDFIELD);
			comp.setModelReference(modelRef + ".accessPassword");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);


			fieldRow = new Row();
			comp = null;

			comp = new Component();
			comp.setName(labels + ("d"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.host.privileged.username");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "d");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".privilegedUserName");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);


			fieldRow = new Row();
			comp = null;

			comp = new Component();
			comp.setName(labels + ("e"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.host.privileged.password");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "e");
			comp.setType(ComponentType.PASSWORDFIELD);
			comp.setModelReference(modelRef + ".privilegedPassword");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);
	        return layout;
		}
	}

	public Layout getDatabaseScanConfigLayout() {
		String labels = "esm.details.db.scan.config.labels";
		String field = "esm.details.db.scan.config.field";
		String type = null;

		if (param != null) {
			type = (String) param.getProperty("Name");
			tracer.infoESM(this, "Scan Type: " + (String) param.getProperty("Name"));
	    }

		if (type == null) {
			return null;
		}

		Layout layout = new Layout();

		Row fieldRow = new Row();
		Component comp = null;

		// db host name
		comp = new Component();
		comp.setName(labels + ("a"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.db.host.name");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "a");
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".dbHostName");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// db host sid
		comp = new Component();
		comp.setName(labels + ("b"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.db.host.sid");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "b");
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".dbHostSid");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// db host port
		comp = new Component();
		comp.setName(labels + ("c"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.db.host.port");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "c");
		comp.setType(ComponentType.TEXTFIELD);
		// Values entered in this field are checked as integers by setProperty before they are
		// stored.
		comp.setModelReference(modelRef + ".dbHostPort");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);

		fieldRow = new Row();
		comp = null;

		// db host account name
		comp = new Component();
		comp.setName(labels + ("d"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.db.account.name");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "d");
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".dbAccountName");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// db password
		comp = new Component();
		comp.setName(labels + ("e"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.db.password");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "e");
		comp.setType(ComponentType.PASSWORDFIELD);
		comp.setModelReference(modelRef + ".dbPassword");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);

        return layout;
	}

	public Layout getArrayScanConfigLayout() {
		String labels = "esm.details.array.scan.config.labels";
		String field = "esm.details.array.scan.config.field";
		String array = "esm.details.access.path.dropDownMenu";
		String type = null;

		Layout layout = new Layout();
		Row fieldRow = new Row();
		Component comp = new Component();

		if (param != null) {
			type = (String) param.getProperty("Name");
			tracer.infoESM(this, "Scan Type: " + (String) param.getProperty("Name"));
	    }

		if (type == null) {
			return null;
		}

		// The 9900 subtype shows three hiCommand rows, the 6320 subtype three array rows, and any
		// other subtype, including null, a single access-path row.
		if ("esm.common.assettype.array.9900".equals(subtype)) {

			fieldRow = new Row();
			comp = null;

			// 9900 hi command url
			comp = new Component();
			comp.setName(labels + ("b"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.hic.url");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "b");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".hiCommandURL");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);

			fieldRow = new Row();
			comp = null;

			// 9900 hi command server user name
			comp = new Component();
			comp.setName(labels + ("c"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.hic.server.username");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "c");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".hiCommandUserName");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);


			fieldRow = new Row();
			comp = null;

			// 9900 hi command server password
			comp = new Component();
			comp.setName(labels + ("d"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.hic.server.password");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "d");
			comp.setType(ComponentType.PASSWORDFIELD);
			comp.setModelReference(modelRef + ".hiCommandPassword");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);

		} else if ("esm.common.assettype.array.6320".equals(subtype)) {

			fieldRow = new Row();
			comp = null;

			// IP address
			comp = new Component();
			comp.setName(labels + ("b"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.ip");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "b");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".arrayIP");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);

			fieldRow = new Row();
			comp = null;

			// 6320 array user name
			comp = new Component();
			comp.setName(labels + ("c"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.username");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "c");
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".arrayUserName");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);


			fieldRow = new Row();
			comp = null;

			// 6320 array password
			comp = new Component();
			comp.setName(labels + ("d"));
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.array.password");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(field + "d");
			comp.setType(ComponentType.PASSWORDFIELD);
			comp.setModelReference(modelRef + ".arrayPassword");
			fieldRow.addComponent(comp);

			layout.addRow(fieldRow);

		} else {
			// Only this branch uses the Component created at the top of the method; it serves as
			// the access-path label, named labels without a letter.
			comp.setName(labels);
			comp.setType(ComponentType.STATICTEXTFIELD);
			comp.setValue("esm.page.reportdetail.scanConfig.access.path");
			fieldRow.addComponent(comp);

			comp = new Component();
			comp.setName(labels + ("b"));
			comp.setType(ComponentType.TEXTFIELD);
			comp.setModelReference(modelRef + ".esmAccessPath");
			ComponentAttribute attribute = new ComponentAttribute();
			attribute.setName("size");
			attribute.setValue("40");
			comp.addComponentAttribute(attribute);

			fieldRow.addComponent(comp);
			layout.addRow(fieldRow);
		}

        return layout;
	}

	public Layout getSwitchScanConfigLayout() {
		String labels = "esm.details.switch.scan.config.labels";
		String field = "esm.details.switch.scan.config.field";
		String array = "esm.details.access.path.dropDownMenu";
		String type = null;

		if (param != null) {
			type = (String) param.getProperty("Name");
			tracer.infoESM(this, "Scan Type: " + (String) param.getProperty("Name"));
	    }

		if (type == null) {
			return null;
		}

		Layout layout = new Layout();

		Row fieldRow = new Row();
		Component comp = null;

		// switch access path

		comp = new Component();
		comp.setName(labels);
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.access.path");
		fieldRow.addComponent(comp);

		comp = new Component();
		// The access-path field is named with the drop-down string but is a plain 40-wide text
		// field bound to "esmAccessPath".
		comp.setName(array);
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".esmAccessPath");
		ComponentAttribute attribute = new ComponentAttribute();
		attribute.setName("size");
		attribute.setValue("40");
		comp.addComponentAttribute(attribute);

		fieldRow.addComponent(comp);
		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// switch ip address
		comp = new Component();
		comp.setName(labels + ("a"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.switch.ip.address");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "a");
		comp.setType(ComponentType.TEXTFIELD);
		// Values entered in this field are checked as IPv4 addresses by setProperty.
		comp.setModelReference(modelRef + ".switchIP");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// switch user name
		comp = new Component();
		comp.setName(labels + ("b"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.switch.username");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "b");
		comp.setType(ComponentType.TEXTFIELD);
		comp.setModelReference(modelRef + ".switchUserName");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);


		fieldRow = new Row();
		comp = null;

		// switch password
		comp = new Component();
		comp.setName(labels + ("c"));
		comp.setType(ComponentType.STATICTEXTFIELD);
		comp.setValue("esm.page.reportdetail.scanConfig.switch.password");
		fieldRow.addComponent(comp);

		comp = new Component();
		comp.setName(field + "c");
		comp.setType(ComponentType.PASSWORDFIELD);
		comp.setModelReference(modelRef + ".switchPassword");
		fieldRow.addComponent(comp);

		layout.addRow(fieldRow);
        return layout;
	}

	/**
	 * Utility method to get the options out of the access path list
	 * @return
	 */
	private Option[] getOptionList() {
		// Returns null for a null or empty list; otherwise each map's "accessPath" string serves
		// as both value and label, e.g. {accessPath="p1"} gives an option with value p1 and label
		// p1.
		if ((esmAccessPathList == null) || (esmAccessPathList.length == 0)) {
			return null;
		}
		Option[] options = new Option[esmAccessPathList.length];

		for (int i = 0; i < esmAccessPathList.length; i++) {
			Option option = new Option();
			option.setValue((String) esmAccessPathList[i].get("accessPath"));
			option.setLabel((String) esmAccessPathList[i].get("accessPath"));
			options[i] = option;
		}
		return options;
	}

	public void setCurrentComponentName(String s) {
	}
/*
 * Unmanage Popup Window
 */
    /**
     * Layout for the delete popup page
     *
     * @return <code>Layout</code>
     */
    public Layout getDeletePopupPageLayout() {
        Layout layout = new Layout();
        // Next free row index; each addRow(lineCountMark++, ...) places rows one after another
        // starting at 0.
        int lineCountMark = 0;
        Row row = new Row();

        // -----------------------------------------------------------------
        Component lang = new Component();

        lang.setType(ComponentType.STATICTEXTFIELD);
        lang.setName("deleteComfirmationLine1");
        lang.setValue(
            this.deleteWarning);
        row.addComponent(lang);

        // Row 0 holds the warning text and row 1 a blank spacer line.
        layout.addRow(lineCountMark++, row);

        // -----------------------------------------------------------------
        row = new Row();
        lang = new Component();

        lang.setType(ComponentType.STATICTEXTFIELD);
        lang.setName("deleteComfirmationLine2");
        lang.setValue("");
        row.addComponent(lang);

        layout.addRow(lineCountMark++, row);

        // -----------------------------------------------------------------
        String[] names =
            getDeleteAssetNames(
                (Vector) getPresentationTierContext().get("selected.for.delete"));

        // Names come from the ids stored by executeAction; every name except the last gets a ";"
        // suffix, so [a, b, c] shows "a;", "b;", "c".
        for (int k = 0; k < names.length; k++) {
            row = new Row();
            lang = new Component();

            lang.setType(ComponentType.STATICTEXTFIELD);
            // After the two fixed rows lineCountMark is 2, so the first name component is
            // "deleteComfirmationLine3", continuing the numbering of the fixed lines.
            lang.setName("deleteComfirmationLine" + (lineCountMark + 1));

            if (k + 1 == names.length) {
                lang.setValue(names[k]);
            } else {
                lang.setValue(names[k] + ";");
            }

            row.addComponent(lang);

            layout.addRow(lineCountMark++, row);
        }

        // -----------------------------------------------------------------
        row = new Row();
        lang = new Component();

        lang.setType(ComponentType.STATICTEXTFIELD);
        lang.setName("deleteComfirmationLine" + (lineCountMark + 1));
        lang.setValue("");
        row.addComponent(lang);

        layout.addRow(lineCountMark++, row);

        // ------------------------------------------------------------------
        row = new Row();
        Component buttonOK = null;

        Target okTarget = new Target();
        // The OK button posts the action "okAction" back to this class, which executeAction
        // handles by calling unmanage.
        okTarget.setType(TargetTypeType.SERVICE);
        okTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMScanConfigModelBean");

        Action okdeleteAction = new Action();
        okdeleteAction.setName("okAction");
        okdeleteAction.setTarget(okTarget);

        Handler handler = new Handler();
        handler.setContent(this.getClass().getName());
        okdeleteAction.setHandler(handler);

        buttonOK = new Component();
        buttonOK.setType(ComponentType.BUTTON);
        buttonOK.setName("okButton");
        buttonOK.setValue(this.deleteButton);
        buttonOK.setAction(okdeleteAction);

        row.addComponent(buttonOK);

        // ------------------------------------------------------------------
        Component buttonCancel = null;

        Target cancelTarget = new Target();
        // The cancel button only closes the popup; no job is started and the stored selection
        // stays in the context.
        cancelTarget.setType(TargetTypeType.CLOSE);
        cancelTarget.setContent("com.sun.netstorage.mgmt.ui.beans.ESMScanConfigModelBean");

        Action cancelAction = new Action();
        cancelAction.setName("buttonCancel");
        cancelAction.setTarget(cancelTarget);

        Handler cancelhandler = new Handler();
        cancelhandler.setContent(this.getClass().getName());
        cancelAction.setHandler(cancelhandler);

        buttonCancel = new Component();
        buttonCancel.setType(ComponentType.BUTTON);
        buttonCancel.setName("buttonCancel");
        buttonCancel.setValue(this.cancelButton);
        buttonCancel.setAction(cancelAction);

        row.addComponent(buttonCancel);

        // The button row takes the last index without incrementing; with two names the rows are 0
        // to 5 and the buttons sit in row 5.
        layout.addRow(lineCountMark, row);

        return layout;
    }

    /**
     * get the names of the assets to be unmanaged
     *
     * @param idvector
     *            <code>Vector</code>
     *
     * @return <code>String[]</code> names
     */
    private String[] getDeleteAssetNames(Vector idvector) {
            // One slot per id; idvector must be non-null, so "selected.for.delete" must have been
            // stored before the popup is built.
            String[] names = new String[idvector.size()];
            Delphi delphi = new Delphi();
            try {
	            	for (int i = 0; i < idvector.size(); i++) {
	            		DataBean bdb = BaseDataBean.parseESMOP(
	            				(String) idvector.get(i), delphi);
	            		// Each id is parsed into its data bean and the bean's "ElementName"
	            		// property becomes the displayed name.
	            		names[i] = (String) bdb.getProperty("ElementName");
	            	}
            } catch (Exception e) {
                 // Any failure stops the loop; slots not yet filled stay null and the partly
                 // filled array is still returned.
                 tracer.infoESM(this.getClass(), "DelphiException: ");
            } finally {
            	try {
	            	// Runs on every path; a disconnect failure is ignored so the names can still
	            	// be returned.
	            	delphi.disconnectFromDatabase();
	            } catch (DelphiException de) {
	            	// Do nothing
 	            }
            }
            return names;
        }

/*
 * Utility Methods
 */
    /**
     * Check to see which hosts are part of a cluster
     * if the host is part of a cluster, we will only
     * want to remove the cluster, and not the members
     * @param ids Vector (of ESMOPs).
     * @return TRUE if one is a member, FALSE if none is part of a cluster.
     */
	private String clusterMemberCheck(Vector ids) throws DelphiException {
		// if the RM_ParticipatingCS exists, the host is part of a cluster
		// if the RM_HostingCS exists, the RM_Disk is part of a cluster

		boolean errorFlag = false;

		// An empty id list returns "errorFlag", which callers do not treat as "TRUE".
		int count = ids.size();
		if (count < 1) {
		     tracer.infoESM(this, "No ESMOPs passed in to check.");
		     return "errorFlag";
		}

		Delphi delphi = new Delphi();
		try {
			// Unlike the other loaders in this class, this method connects explicitly before
			// parsing the ids.
			delphi.connectToDatabase();
			for (int i = 0; i < count; i++) {
				DataBean bdb = BaseDataBean.parseESMOP(
						(String) ids.get(i), delphi);
				bdb.getInstance();
				// Each id that parses to a ManagedElement is tested twice: as the Antecedent of an
				// RM_ParticipatingCS and as the Dependent of a HostingCS; any instance found sets
				// the flag.
				if (bdb instanceof ManagedElement) {
					//set up the RM_ParticipatingCS
					RM_ParticipatingCS rcmdBean = new RM_ParticipatingCS(delphi);
					rcmdBean.setAntecedent((ManagedElement) bdb);
					// A participating match sets the flag without leaving the loop, so later ids
					// are still checked, e.g. for [h1, h2] with h1 a member, h2 is still queried
					// and the result is "TRUE".
					if (rcmdBean.getMultipleInstances().length > 0) {
						errorFlag = true;
					}
				}
				if (bdb instanceof ManagedElement) {
					//set up BaseDataBean for hosting cs
					HostingCS rcmdBean = new HostingCS(delphi);
					rcmdBean.setDependent((ManagedElement) bdb);
					if  (rcmdBean.getMultipleInstances().length > 0) {
						errorFlag = true;
						// Only a hosting match stops the loop early, since the result can no
						// longer change.
						break;
					}
				}

			}

			// did we find a match?
			if (errorFlag) {
				tracer.infoESM(this, "Returning TRUE.");
				// The result is a string, not a boolean, so callers compare it with "TRUE"; a
				// DelphiException from any query propagates to the caller after the finally block
				// disconnects.
				return "TRUE";
			} else {
				tracer.infoESM(this, "Returning FALSE.");
				return "FALSE";
			}
		}

		finally {
			try {
  	        	// Disconnects on both the return and the exception path; a failure here is ignored
  	        	// so it cannot replace the result or the query's exception.
  	        	delphi.disconnectFromDatabase();
  	        } catch (DelphiException de) {
  	        	// Do nothing
  	        }
		}
	}
}
