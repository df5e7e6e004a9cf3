/*
 * Keeps persisted CIM bean state for one managed device in step with what it reports, and raises
 * health events when the state changes. Incoming beans go through updateBean, which compares each
 * against its stored copy, stores it and its identity entries when it is new or different, then
 * runs evalFilters. evalFilters checks message-code filters built from device properties bundles,
 * then state-change filters built from the device's policy group, and hands matches to a filter
 * action or the policy group. The policy group and both filter lists are built once and kept in a
 * static map, so later monitors reuse the same objects.
 */
package com.sun.jade.logic.health;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.NoDataFoundException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.mediator.FilterChecker;
import com.sun.jade.mediator.FilterEvaluationException;
import com.sun.jade.mediator.FilterParseException;
import com.sun.jade.mediator.Predicate;
import com.sun.jade.message.MessageGroup;
import com.sun.jade.policy.Filter;
import com.sun.jade.policy.FilterAction;
import com.sun.jade.policy.FilterActionInfo;
import com.sun.jade.policy.PolicyException;
import com.sun.jade.policy.PolicyGroup;
import com.sun.jade.policy.PolicyServiceImpl;
import com.sun.jade.policy.StatisticInfo;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class HealthMonitor {

    /**
     * Device this monitor serves; it supplies properties, name and class name, and is passed into
     * every event and action.
     */
    private MF mf;
    private PolicyGroup pg;
    private String type; // device type
    private String name; // device name
    private String className; // device className
    /**
     * Built with a reference back to this monitor and handed out by getBeanHandler.
     */
    private HealthHandler handler;
    /**
     * Vector of com.sun.jade.mediator.Filter objects, one per policy-group filter that parsed; the
     * same Vector may be held by other monitors through mflist.
     */
    private Vector filters;
    /**
     * Vector of Properties, one per message code whose definition has a filter.property entry;
     * stays null when no message codes are configured.
     */
    private Vector msgFilters;

    private static String TAG = "Health";
    /**
     * Maps the className field value to a DevTypeData, so policy setup runs only for the first
     * monitor created with a given key.
     */
    private static HashMap mflist = new HashMap();

    /**
     * Key added to each message-code filter's Properties to carry the code it came from.
     */
    static String MSG_CODE_KEY = "_msgcode";
    static String MSG_CODE_ARGS = "args";

    /**
     * Cached lazily by initPersistence; null until the first successful lookup.
     */
    private CIMBeanPersistence persistence;

    public static final String sccs_id =
"@(#)HealthMonitor.java	1.38 02/23/04 SMI";

    /**
     * The handler is created before the policy lookup, so it exists even when no policy can be
     * loaded.
     */
    public HealthMonitor(MF mf) {
	this.mf = mf;
	this.handler = new HealthHandler(this);

		// policy data is shared per device class
        	DevTypeData dtd = (DevTypeData)mflist.get(className);

		// First monitor for this key: initPolicy fills pg, adds to the new filters Vector and may
		// create msgFilters, and only then are these references saved for sharing.
		if (dtd == null) {
        	    Report.trace.log(TAG, "Initializing policy for " + className);
                    this.filters = new Vector();
        	    this.pg = this.initPolicy(this.mf);
        	    dtd = new DevTypeData(this.pg, this.filters, this.msgFilters);
        	    mflist.put(this.className, dtd);
		} else {
			// Later monitors take the stored references rather than copies, so all of them read
			// the same lists.
			pg = dtd.getPolicyGroup();
			filters = dtd.getFilters();
			msgFilters = dtd.getMsgCodeFilters();
		}
    }

    public void updateBean(CIMBean bean) {
	updateBean(bean, null);
    }

    /**
     * The second argument is taken as the previously known state; when it is null the stored copy
     * is looked up instead.
     */
    public void updateBean(CIMBean bean, CIMBean newBean) {
        if (bean == null)
            return;

        // When the environment state is 2, incoming beans are neither stored nor evaluated.
        if (StoradeEnvironment.getState() == 2)
            return;

        try {
            // Also refreshes the name and className fields from the device before anything is
            // stored.
            initPersistence();
            CIMBean oldBean = newBean;
	    // no previous bean passed in, so look it up in persistence
            if (oldBean == null) {
		// Any lookup failure is treated the same as having no stored copy, so the bean is then
		// handled as new.
		try {
                    oldBean = persistence.retrieveBean(bean);
            	} catch (Exception e) {
		    oldBean = null;
		}
	    }

            // A bean with no earlier copy is always stored and evaluated, with a null old bean, so
            // every watched attribute counts as changed.
            if (oldBean == null) {
                // no bean exists so we'll persist on our behalf
                persistence.storeCIMBean(bean);
                persistCOPIdentity(bean);
                evalFilters(oldBean, bean);
            } else {
                // An unchanged bean is neither stored nor evaluated, which keeps repeated
                // identical reports from raising the same events again.
                if (!CIMBeanUtil.deepEquals(oldBean, bean)) {
                    // bean changed, so persist it
                    persistence.storeCIMBean(bean);
                    persistCOPIdentity(bean);
                    evalFilters(oldBean, bean);
                }
            }
        } catch (ConnectionException pe) {
            // Failures are only logged; callers get no exception and the bean may be left
            // unstored.
            Report.error.log(pe, "Error Connecting to Persistence");
        } catch (Exception e) {
            Report.error.log(e, "Error Persisting CIMBean.");
        }
    }

    /* Persists the DBID and COP identity entries for the system
     * identified by the bean's CreationClassName and Name.
     */
    private void persistCOPIdentity(CIMBean bean) {
        // Builds a key-only object path from the bean's CreationClassName and Name, so the
        // identity belongs to the owning system rather than to this exact bean.
        try {
            Properties props = bean.toProperties();
            String creationClassName = (String)props.get("CreationClassName");

            CIMObjectPath cop = new CIMObjectPath(creationClassName);
            cop.addKey("Name", new CIMValue(props.get("Name")));
            cop.addKey("CreationClassName", new CIMValue(creationClassName));

            // Subject text comes from the full path of the incoming bean, not from the key-only
            // path built above.
            String copSubject = CIMBeanUtil.getCOPSubject(bean.getCIMObjectPath());
            CIMBeanPersistence persistence;
            persistence = PersistenceService.getService().getCIMBeanPersistence();
            long dbid;
            CIMBean newBean = CIMBeanUtil.createBean(cop);
            // A negative id means no row exists yet for the key-only system bean.
            dbid = persistence.getBeanID(newBean); 
            if (dbid < 0) {
                // The key-only bean is stored first and its id read again, so the new database id
                // can be registered.
                persistence.storeCIMBean(newBean);
                dbid = persistence.getBeanID(newBean); 
                String dbidStr = Long.toString(dbid);
                Identity dbidIdentity = new Identity(dbidStr, IdentityType.DBID);
                persistDBID(dbidIdentity);
                // SYS_DBID is registered only when the system bean was created here; the COP
                // subject is registered in both branches, linked to the DBID identity.
                persistNewId(dbidIdentity, dbidStr, IdentityType.SYS_DBID);
                persistNewId(dbidIdentity, copSubject, IdentityType.COP);
            } else {
                String dbidStr = Long.toString(dbid);
                Identity dbidIdentity = new Identity(dbidStr, IdentityType.DBID);
                persistDBID(dbidIdentity);
                persistNewId(dbidIdentity, copSubject, IdentityType.COP);
            }
        }
        catch (ConnectionException om) {
            // Only connection failures are caught here; other exceptions reach the caller's
            // handler.
            Report.error.log("HealthMonitor", om, "Failed to persist COP dbid");
        }
    }

    // persist status in corresponding MSE bean
    public void updateSystemStatus(MFStatus status) {
	// Bean and subject are declared outside the try so the NoDataFoundException branch and the
	// error log can use them.
	CIMObjectPath cop = null;
	CIMBean bean = null;
	String subject = "unknown";
	try {
		// get subject from MF
		cop = new CIMObjectPath(mf.getClassName());
		cop.addKey("Name", new CIMValue(mf.getName()));
		cop.addKey("CreationClassName", new CIMValue(mf.getClassName()));
		subject = CIMBeanUtil.getCOPSubject(cop);
		// Key-only bean used as the lookup key for the stored element.
		bean = CIMBeanUtil.createBean(cop);

		initPersistence();
            	CIM_ManagedSystemElement mse =
			(CIM_ManagedSystemElement)persistence.retrieveBean(bean);

		// The clone keeps the pre-change state; passing it as the old bean lets updateBean see the
		// status change and fire filters on it.
		CIMBean oldBean = (CIMBean)mse.clone();
		// change status
		mse.setStatus(status.getMappedValue());
            	updateBean(mse, oldBean);

	} catch (NoDataFoundException ne) {
		// fail safe bean persistence if bean not found
		updateBean(bean);
	} catch (Exception e) {
		Report.error.log(e, "Unable to find/update status for "+subject);
	}
    }

    // HEALTH GROUP

    private PolicyGroup initPolicy(MF mf) {
	// Reads the device type, loads message-code filters and then state-change filters; each
	// failure is logged and the method returns whatever pg already holds, possibly null.
	try {
	    Properties props = mf.getProperties();
	    this.type = props.getProperty("type");
		
	    // get the message code filters
	    Properties devProps = DevInfo.getDeviceProperties(type);
            // Comma-separated list of message bundle bases; each is loaded as a MessageGroup and
            // its filterable codes are appended to msgFilters.
            String codes = devProps.getProperty("BASE_MESSAGE_CODE");
	    if (codes != null) {
                StringTokenizer tokens = new StringTokenizer(codes, ",");
        	Report.debug.log(TAG, "Loading message code policies "+codes);
                while (tokens.hasMoreTokens()) {
                    String bundleBase = tokens.nextToken();
                    MessageGroup mg = new MessageGroup(bundleBase);
		    setMessageCodeFilters(mg);
                }
            }

	    // get the state change filters
	    String groupName = devProps.getProperty("PolicyGroup.properties");
	    if (groupName != null) {
		PolicyServiceImpl service = PolicyServiceImpl.getService();
                ResourceBundle bundle = ResourceBundle.getBundle(groupName);
                String roleName = bundle.getString("PolicyGroup.PolicyRole");
	        pg = service.getPolicyGroup(className, roleName);
		// Fills the filters Vector from the group before it is stored for sharing.
		startPolicy(pg);
	    }
	}
	catch(java.rmi.RemoteException ex){
	    Report.error.log(ex, "Policy init failed.");
	}
	catch(PolicyException pe) {
	    Report.error.log(pe, "Policy init failed.");
	}
	catch(IllegalArgumentException ae) {
	    Report.warning.log(ae, "No policy for device.");
	}
	return pg;
    }

    /**
     * Creates msgFilters on first use, so repeated calls from several bundles append to one list.
     */
    private void setMessageCodeFilters(MessageGroup mg) {
        if (msgFilters == null)
            msgFilters = new Vector();

        // get the tree map
        TreeMap messageMap = new TreeMap(mg.getMessagePropertiesMap());
        Set set = messageMap.entrySet();
        Iterator ii = set.iterator();
        while (ii.hasNext()) {
            Map.Entry me = (Map.Entry)ii.next();
            String code = (String)me.getKey();
            Properties props = (Properties)me.getValue();
            // Only codes that name a watched property become filters; the code itself is written
            // into the same Properties object, which stays shared with the MessageGroup map.
            if (props.getProperty("filter.property") != null) {
                props.setProperty(HealthMonitor.MSG_CODE_KEY, code);
                msgFilters.add(props);
            }
        }
    }

    // Shared start policy method for devices.
    private void startPolicy(PolicyGroup pg) {
        // The group is activated before its filters are read and copied.
        pg.activate();

        Vector f = pg.getGroupFilters();
        for (int j = 0; j < f.size(); j++) {
            Filter filter1 = (Filter)f.elementAt(j);

            String query = filter1.toString();
	    String topic = filter1.getTopic();
            String filterAction = filter1.getFilterAction();

	    if (Report.trace.isEnabled(TAG))
                Report.trace.log(
		        "Filter add: " +
                        "query=" + query +
                        " topic=" + topic +
                        " type=" + type +
                        " name=" + name
                );

            try {
		// The query is the policy filter's string form; type and name are whatever the fields hold
		// when this runs.
		com.sun.jade.mediator.Filter filter =
			new com.sun.jade.mediator.Filter(query, topic, type, name);
                filter.setAction(filterAction);
                filters.add(filter);
            }
            catch(FilterParseException ex) {
		// A filter that fails to parse is left out, and the remaining filters are still added.
		Report.error.log(ex, "Filter init failed.");
            }
        }
    }

    // HEALTH GROUP

    // return the bean handler
    public BeanHandler getBeanHandler() {
	return this.handler;
    }

    public MF getDevice() {
	return this.mf;
    }


    // process messageCodeFilters
    public void evalMsgCodeFilters(CIMBean oldBean, CIMBean newBean) {

	Report.trace.log(TAG, "Evaluating message code filter.");

        // Called only when msgFilters is non-empty; newBean must be non-null here, as its class is
        // read at once.
        Class beanClass = newBean.getClass();
	// One event collects every matching message code for this bean change and is sent once at the
	// end.
	HealthEvent event = null;

        // assume we have at least one message code filter
        for (int i = 0; i < msgFilters.size(); i++) {
            Properties prop = (Properties)msgFilters.get(i);
            String property = prop.getProperty("filter.property");
            // The text before the first dot names the bean class; everything after it is the
            // attribute list.
            int index = property.indexOf(".");
            String className = property.substring(0, index);
            Object value = null;
            Class clazz = null;

            try {
                // A class name that cannot be loaded silently skips that filter.
                clazz = Class.forName("com.sun.jade.cim.bean."+className);
            } catch (Exception e) {
                continue;
            }

            // must be the same interface hierarchy to apply
            if (clazz == null || !clazz.isAssignableFrom(beanClass))
                continue;

            if (Report.debug.isEnabled(TAG))
                Report.debug.log(
                        "Evaluating message code filter "+property+
                        ":"+prop.getProperty(MSG_CODE_KEY));

            String attrName = property.substring(index+1);

	    // any one of these, | separated, means take action
	    StringTokenizer st = new StringTokenizer(attrName, "|");
            while (st.hasMoreTokens()) {

                // Only attributes whose value differs between the old and new bean go on to the
                // value checks.
                attrName = st.nextToken();

                Object newValue = null;
                if (newBean != null)
                    newValue = CIMBeanUtil.getAttributeValue(newBean, attrName);
                Object oldValue = null;
                if (oldBean != null)
                    oldValue = CIMBeanUtil.getAttributeValue(oldBean, attrName);

                if (!CIMBeanUtil.attributeEquals(newValue, oldValue)) {

		    if (Report.debug.isEnabled(TAG))
                        Report.debug.log(
                            "Bean value, "+attrName+", changed from "+oldValue+" to "+newValue);

		    // The event is created on the first changed attribute, even if no condition later
		    // matches.
		    if (event == null)
                        event = new HealthEvent(mf, oldBean, newBean);

		    // filter.previous defaults to "*", which requires a non-null old value, so with no old
		    // bean this condition fails unless set to "**" or "null".
		    String prev =
                        prop.getProperty("filter.previous");
		    if (prev == null) prev = "*";

		    if (!this.attrCheck(prev, oldValue)) {
		        // Skips to the next attribute of the same filter, not to the next filter.
		        continue;
		    }

                    // Only the first present key is used, in this order: filter.current,
                    // filter.current!, filter.over, filter.under, filter.statistics; none means
                    // any non-null new value matches.
                    String cur = prop.getProperty("filter.current");
		    if (cur != null) {
                        if (this.attrCheck(cur, newValue)) {
                            event.createMsgCodeEvent(prop);
		 	}
		    }
		    else if ((cur = prop.getProperty("filter.current!")) != null) {
			// current value is not
			if (!this.attrCheck(cur, newValue)) {
			    event.createMsgCodeEvent(prop);
			}
		    }
		    else if ((cur = prop.getProperty("filter.over")) != null) {
			// condition of OVER value is met
                        if (newValue instanceof Number) {
                            // filter.over and filter.under compare as longs; for example with
                            // filter.over=90 a new value of 95 matches and 90 does not.
                            // Non-numeric new values never match.
                            long over = Long.parseLong(cur);
                            if (((Number)newValue).longValue() > over) {
                                event.createMsgCodeEvent(prop);
                            }
			}
		    }
		    else if ((cur = prop.getProperty("filter.under")) != null) {
			// condition of UNDER value is met
                        if (newValue instanceof Number) {
                            long under = Long.parseLong(cur);
                            if (((Number)newValue).longValue() < under) {
                                event.createMsgCodeEvent(prop);
                            }
			}
		    }
		    else if ((cur = prop.getProperty("filter.statistics")) != null) {
			// statistics condition, given as diff/frequency/instances
			boolean stats_met =
				evalStatistics(cur, attrName, newValue, oldValue, oldBean, newBean);	
			if (stats_met)
                            event.createMsgCodeEvent(prop);
		    }
		    else {
			// current value is any
                        if (this.attrCheck("*", newValue)) {
                            event.createMsgCodeEvent(prop);
			}
		    }
		}
	    }
        }

        // Events are sent only for devices that are not AbstractStoradeMF; for those the matches
        // are collected but not sent.
        if (!(mf instanceof com.sun.jade.logic.mf.AbstractStoradeMF)) {
	    if (event != null) {
                event.generateEvents();
	    }
        }
    }

    /**
     * Filter text is diff/frequency/instances; missing parts default to "0", and only diff and
     * frequency affect the result.
     */
    private boolean evalStatistics(
	String filter, String attr, Object newValue, Object oldValue,
	CIMBean oldBean, CIMBean newBean) {

	StringTokenizer st = new StringTokenizer(filter, "/");
	String diff = "0";
	String freq = "0";
	String instances = "0";
	if (st.hasMoreTokens())
	    diff = st.nextToken();
	if (st.hasMoreTokens())
            freq = st.nextToken();
	if (st.hasMoreTokens())
            instances = st.nextToken();

	long diffStat = Long.parseLong(diff);
	// A non-numeric new value never satisfies a statistics condition.
	if (!(newValue instanceof Number))
	    return false;
	long curStat = ((Number)newValue).longValue();
	int freqStat = Integer.parseInt(freq);
	int instStat = Integer.parseInt(instances);

	// if frequency is 0, this is straight diff 
	if (freqStat == 0) {
	    long diffVal = ((Number)newValue).longValue() - ((Number)oldValue).longValue();
	    if (diffVal < 0)
		diffVal = diffVal * -1;

	    if (diffVal > diffStat)
		return true;
		
	} else {
		// determine diff from current and instances of statistics captured
		CIMObjectPath cimop = newBean.getCIMObjectPath();
		com.sun.jade.cim.util.ReferenceForMSE rmse =
			new com.sun.jade.cim.util.ReferenceForMSE(cimop);
		Iterator it = null;
		java.util.Date endDate = new java.util.Date();
		// For example frequency 60 makes the window start 60000 ms before now.
		java.util.Date startDate = 
			new java.util.Date(endDate.getTime() - (freqStat*1000));
		try {
			com.sun.jade.apps.persistence.service.PersistenceService persistenceService =
				com.sun.jade.apps.persistence.service.PersistenceService.getService();
	    		it = persistenceService.getStatisticsPersistence()
				.getStatisticsByAttr(rmse, startDate, endDate, attr);
		} catch (Exception e) {
			// hard error, do not try to process
		        Report.error.log(e, "Reading Statistics from persistence");
			return false;
		}
	        if (it != null) {
		    while (it.hasNext()) {
			// Here the difference is signed: current minus stored, so only a rise of more than
			// diff matches.
			long l = Long.parseLong(((StatisticInfo)it.next()).getOldValue());
			long diffV = curStat - l;
			if (diffV > diffStat) {
				return true;
			}
		    }
	        }
	}
	return false;
    }

    /**
     * Values separated by '|' are tried in turn and any match wins; the split happens only when a
     * '|' appears after the first character.
     */
    private boolean attrCheck(
        String attrValue,
        Object objectValue) {

        // | is an OR clause
        if (attrValue.indexOf('|') > 0) {

            StringTokenizer tokens = new StringTokenizer(attrValue, "|");
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                if (attrCheckOne(token, objectValue))
                    return true;
            }
            return false;
        }
        else {
            return attrCheckOne(attrValue, objectValue);
        }
    }

    private boolean attrCheckOne(
        String attrValue,
        Object objectValue) {

        // "**" matches anything including null, "*" matches any non-null value, "null" matches
        // only null; other text is compared with the value's toString.
        if ("**".equals(attrValue))
            return true;
        else if ("*".equals(attrValue)) {
            if (objectValue == null)
                return false;
            else
                return true;
        }
        else if ("null".equals(attrValue)) {
            // A non-null value against "null" falls through to a string comparison with "null".
            if (objectValue == null)
                return true;
        }
        if (objectValue == null)
            return false;
        else
            return attrValue.equals(objectValue.toString());
    }


    // process Filters
    public void evalFilters(CIMBean oldBean, CIMBean newBean) {

        // Message-code filters run first, then state-change filters; at most one state-change
        // event is raised per call.
        if (newBean == null)
            return;

	// Storade devices without an sa.ip property send no events
	Properties mfProps = null;
	if (this.mf != null) {
	    // If the properties cannot be read, evaluation carries on as if the device had them.
	    try {
		mfProps = this.mf.getProperties();
	    } catch (java.rmi.RemoteException re) {
		Report.error.log(re, "Unable to read device properties");
	    }
	    // Only Storade devices are skipped for a missing sa.ip; other devices always continue.
	    if (mfProps != null && mfProps.getProperty("sa.ip") == null &&
		(this.mf instanceof com.sun.jade.logic.mf.AbstractStoradeMF)) {
		return;
	    }
	}

	// message code filters
	if (msgFilters != null && msgFilters.size() > 0)
	    evalMsgCodeFilters(oldBean, newBean);

	// standard state change filters
	Class beanClass = newBean.getClass();

        for (int i = 0; i < filters.size(); i++) {
            com.sun.jade.mediator.Filter filter = (com.sun.jade.mediator.Filter)filters.elementAt(i);
            boolean altFilterMatch = false;
            boolean seeded = false;
            Class clazz;

            try {
                // The mediator filter's class name picks which bean types it applies to, as in the
                // message-code pass.
                clazz = Class.forName("com.sun.jade.cim.bean."+filter.getClassName());
            } catch (Exception e) {
                continue;
            }

            // must be the same interface hierarchy to apply
            if (clazz == null || !clazz.isAssignableFrom(beanClass))
                continue;

	    Vector predicates = filter.getPredicates();
	    // A filter with no predicates matches any bean of its class and ends evaluation at once.
	    if (predicates == null || predicates.size() == 0) {
		createEvent(newBean, oldBean, filter);
		return;
	    }

            // Predicates whose attribute did not change are ignored; the first changed one seeds
            // the result and each later changed one is combined with it.
            for (int j = 0; j < predicates.size(); j++) {

                Predicate predicate = (Predicate)predicates.get(j);
                String attrName = predicate.getAttributeName();
                Object newAttr = CIMBeanUtil.getAttributeValue(newBean, attrName);
		Object oldAttr = null;
		if (oldBean != null)
                    oldAttr = CIMBeanUtil.getAttributeValue(oldBean, attrName);

                // With no old bean every attribute with a value counts as changed, subject to
                // attributeEquals.
                boolean changed = !CIMBeanUtil.attributeEquals(newAttr, oldAttr);
                if (changed) {
		    if (Report.debug.isEnabled(TAG))
                        Report.debug.log(
                            "Bean value, "+predicate.getAttributeName()+ 
                            ", changed from "+oldAttr+" to "+newAttr);

		    boolean curFilterMatch;
		    // operator 7 matches any change
		    if (predicate.getOperator() == 7) {
				curFilterMatch = true;
		    } else {
                            try {
				curFilterMatch = FilterChecker.makeComparison(newAttr,
                                predicate.getOperator(),
                                predicate.getTargetValue());
                            } catch (FilterEvaluationException fe) {
				Report.error.log(fe, "Filter Evaluation Failed");
                                // A comparison error counts as no match for that predicate rather
                                // than ending the filter.
                                curFilterMatch = false;
                            }
                    }

                    if (!seeded) {
                        altFilterMatch = curFilterMatch;
                        seeded = true;
                        continue;
			}

		    // logical operator 1 combines with AND, others with OR
		    if (predicate.getLogicalOperator() == 1)
			altFilterMatch &= curFilterMatch;
		    else
			altFilterMatch |= curFilterMatch;
                    }
            }

            // The first matching filter creates the event and ends the loop, so later filters are
            // not tried for this change.
            if (altFilterMatch) {
		createEvent(newBean, oldBean, filter);
                return;
            }
        }
    }

    private CIMBeanBase cloneBean(CIMBeanBase bean) {
        if (bean == null)
            return bean;

            return (CIMBeanBase)CIMBeanUtil.createBean(bean.getCIMObjectPath());
    }  

    /**
     * A filter with an action class runs a fresh instance of that class; otherwise the beans go to
     * the shared policy group.
     */
    private void createEvent(
        CIMBean newBean,
	CIMBean oldBean,
        com.sun.jade.mediator.Filter filter) {

        String actionClass = filter.getAction();
        if (actionClass != null) {
            FilterAction filterAction = null;
            try {
                // The action class needs a public no-argument constructor and must implement
                // FilterAction.
                filterAction =
                    (FilterAction)Class.forName(actionClass).newInstance();
                // The action receives the device, the policy group, and the filter's id and topic.
                filterAction.doAction(
                    newBean,
                    oldBean,
                    new FilterActionInfo(mf, pg, filter.getFilterID(), filter.getTopic()));
            } catch (Exception e) {
            }
        } else { 
	    // The new bean is always first in the list and the old bean second only when present.
	    ArrayList beans = new ArrayList(2);
	    beans.add(newBean);
	    if (oldBean != null)
	        beans.add(oldBean);

            if (Report.debug.isEnabled(TAG))
                Report.debug.log(
                    "Evaluating State Change Event for "+filter.getTopic());
            pg.evaluate(beans);
        }
    }

    /**
     * Refreshes name and className on every call; on a RemoteException the earlier values stay.
     */
    CIMBeanPersistence initPersistence() {

    	try {
	    this.name = mf.getName();
	    this.className = mf.getClassName();
    	} catch (RemoteException re) {
    	}

    	// The persistence handle is looked up once and then reused; after a failed lookup it stays
    	// null and the next call tries again.
    	if (this.persistence != null)
            return this.persistence;
    	try {
	    this.persistence =
    		PersistenceService.getService().getCIMBeanPersistence();
    	}
    	catch(ConnectionException pe) {
        	Report.error.log(pe, "Error Finding Persistence");
        }
    	return this.persistence;
    }


    /**
     * Holds the references shared by every monitor with the same key; it stores the caller's
     * Vectors, not copies.
     */
    private static class DevTypeData {
	private PolicyGroup s_pg;
	private Vector s_filters;
	private Vector s_msg_filters;

	DevTypeData(PolicyGroup pg, Vector filters, Vector msg_filters) {
		s_pg = pg;
		s_filters = filters;
		s_msg_filters = msg_filters;
	}

	PolicyGroup getPolicyGroup() {
        	return s_pg;
	}

	Vector getFilters() {
        	return s_filters;
	}

	Vector getMsgCodeFilters() {
        	return s_msg_filters;
	}
    }

    /**
     * Registers the identity with no parent identity; failures are logged and not thrown.
     */
    public static void persistDBID(Identity identity) {
        // register
        try {
            IdentityPersistenceHelper.persistIdentity(null, identity);
        } catch( Exception e ) {
            Report.error.log(
                "HealthMonitor: Unable to register dbid:" + identity.toString());
            // not fatal
        }
    }

    /**
     * A null parent is reported through the error log, not thrown to the caller; a null new id
     * returns silently with nothing registered.
     */
    public static void persistNewId(Identity oldid, String newid, IdentityType newtype) {
        try {
            if (oldid == null) {
                throw new IllegalArgumentException();
            }
            if (newid == null) {
                return;
            }
            Report.debug.log("HealthMonitor",
                "Register " + newtype.toString() + "=" + newid);

            Identity newIdentity = new Identity(newid, newtype);   

            // Make call to identity service to persist ID
            IdentityPersistenceHelper.persistIdentity(oldid, newIdentity);
        } catch(Exception e) {
            Report.error.log(
		    "Unable to register id:" + newtype + ":" + newid, e);
            // non-fatal error
        }
    }


}
