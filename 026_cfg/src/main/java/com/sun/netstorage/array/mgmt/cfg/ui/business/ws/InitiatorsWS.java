/*
 * Handles initiator list, create, delete and modify requests for a named array, both as
 * SOAP-callable methods and through the doList, doCreate, doDelete and doModify command handlers.
 * Each handler reads the -a/--array option and other options from the parsed command line, then
 * delegates to the matching public method. The public methods build a ConfigContext from the SOAP
 * context and resolve the array through the shared Initiators object. Requested names are matched
 * against the array's initiators with FilterUtil and the initiator comparator. Names that are not
 * found become ErrorBean entries for list and delete; modify throws instead.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * JavaBean for Initiator based commands.
 *
 *
 */
public class InitiatorsWS
    extends CommandProcessorBase {

    /**
     * Shared by every call on this instance; all array lookups, listing, creation, saving and
     * deletion go through it.
     */
    private Initiators bizObj = new Initiators();

    /**
     * Returns a Vector that can mix InitiatorProps and ErrorBean objects. Named initiators are
     * built with details on, and all initiators are built with details off. For example, names [a,
     * b] where only a exists give [props(a), ErrorBean(b)].
     */
    public Vector list(SOAPContext argContext,
                       String arrayName,
                       List initiatorNameList) throws UnauthorizedException, Exception {
        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context = getConfigContext(argContext);
        Vector result = new Vector();

        // The unfiltered branch uses this array; the named branch looks the array up again by
        // name.
        T4Interface array = bizObj.findArrayByName(context, arrayName);

        if ( (initiatorNameList != null) && (!initiatorNameList.isEmpty())) {
            /* list resource names specified - get specified Initiators */
            List allInitiators = bizObj.listForArray(context,
                					bizObj.findArrayByName(context,
                								arrayName));
            // Splits the requested names into initiators that were found and names with no match.
            FilteringResult fr = FilterUtil.filterNamedObjects(initiatorNameList,
                        allInitiators, BOComparators.INITIATOR_COMPARATOR);
            result = buildInitiatorList(context, fr.getFoundItems(), true);
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int j = 0; j < notFoundItems.size(); j++) {
                    // Not-found entries are appended after all found initiators and carry the key
                    // "error.objectNotFound".
                    result.add(new ErrorBean((String)notFoundItems.get(j),
                                             "error.objectNotFound"));
                }
            }
        } else {
            /* return contained Initiators */
            result = buildInitiatorList(context, bizObj.listForArray(context, array), false);
        }

        return result;
    }

    /**
     * Modify a specific Initiator.
     *
     * @param argContext SOAPContext
     * @param pwwn String
     * @param arrayName String
     * @param description String
     * @throws Exception
     */
    public void modify(SOAPContext argContext,
                       String pwwn,
                       String arrayName,
                       String description)
        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context = getConfigContext(argContext);

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // Throws ItemNotFoundException when no initiator matches the pwwn, so nothing is changed
        // or saved.
        InitiatorInterface initiator = findInitiator(pwwn,
                                                     bizObj.listForArray(context, array));

        // The description is overwritten with whatever was passed, including null when doModify
        // saw no -d option.
        initiator.setDescription(description);
        bizObj.saveInitiator(initiator);
    }

    /**
     * Create an Initiator.
     *
     * @param argContext SOAPContext
     * @param pwwns List
     * @param arrayName String
     * @throws Exception
     */
    public void create(SOAPContext argContext, List pwwns, String arrayName)
	throws Exception {
        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context = getConfigContext(argContext);

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // Initiators are created in list order, each with a single-space description and an empty
        // list, and each success is logged. On the first failure an error is logged and the
        // exception is rethrown. Later pwwns are not attempted, while earlier ones stay created.
        for (int i = 0; i < pwwns.size(); i++) {
            try {
                 bizObj.createInitiator(context, array, (String)pwwns.get(i), " " , new ArrayList());
                 LogAPI.staticLog("INITIATOR_CREATE", new String[] {(String)pwwns.get(i), arrayName}, new String[] {});
            } catch (Exception exc) {
                LogAPI.staticLog("INITIATOR_CREATE_ERROR", new String[] {(String)pwwns.get(i), arrayName}, new String[] {});
                throw exc;
            }
        }

    }

    /**
     * Delete Initiators.
     *
     * @param argContext SOAPContext
     * @param pwwns List
     * @param arrayName String
     * @return Vector of ErrorBean
     * @throws UnauthorizedException
     * @throws Exception
     */
    public Vector delete(SOAPContext argContext, List pwwns, String arrayName)
        throws UnauthorizedException, Exception {
        // Returns ErrorBeans only for names that were not found. Unknown names do not stop the
        // found initiators from being deleted, but an exception from a delete propagates and the
        // error list is lost.
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context = getConfigContext(argContext);

        Vector errors = new Vector();

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        FilteringResult filtRes = FilterUtil.filterNamedObjects(pwwns,
                                                                bizObj.listForArray(
            context, array), BOComparators.INITIATOR_COMPARATOR);
        List initiators = filtRes.getFoundItems();
        if (filtRes.hasNotFoundItems()) {
            List notFoundItems = filtRes.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String)notFoundItems.get(i),
                                         "error.objectNotFound"));
            }
        }

        for (int i = 0; i < initiators.size(); i++) {
            bizObj.delete((InitiatorInterface) initiators.get(i));
        }

        return errors;
    }

    /**
     * Find a specific initiator pwwn in a list of initiators.
     *
     * @param pwwn String
     * @param initiators List
     * @return InitiatorInterface
     * @throws Exception
     */
    private InitiatorInterface findInitiator(String pwwn, List initiators)
        throws Exception {

        // Matches by the initiator comparator and converts a missing match into
        // ItemNotFoundException instead of returning null.
        InitiatorInterface initiator = null;

        initiator = (InitiatorInterface)FilterUtil.findNamedObject(pwwn,
            initiators, BOComparators.INITIATOR_COMPARATOR);
        if (null == initiator) {
            throw new ItemNotFoundException(pwwn);

        }
        return initiator;
    }

    /**
     * for one InitiatorInterface object builds corresponding InitiatorProps.
     * @param configContext ConfigContext
     * @param initiator InitiatorInterface
     * @param showDetails boolean
     * @return InitiatorProps
     * @throws Exception
     */
    private InitiatorProps buildInitiator(ConfigContext configContext,
                                          InitiatorInterface initiator,
                                          boolean showDetails) throws Exception {
        // Copies the WWN as the pwwn, the description and the names of every group the initiator
        // belongs to.
        InitiatorProps props = new InitiatorProps();

        props.setPwwn(initiator.getWWN());
        props.setDescription(initiator.getDescription());

	List groups = initiator.getInitiatorGroups();
	// A null group list leaves the props with no groups.
	if (groups != null) {
            for (int i=0; i< groups.size(); i++) {
                InitiatorGroupInterface group =
                    (InitiatorGroupInterface)groups.get(i);
                if (null != initiator) {
                    props.addInitGroup(group.getName());
                }
            }
	}
        props.setShowDetails(showDetails);
        return props;
    }

    /**
     * for one List of InitiatorInterface object builds corresponding
     * InitiatorProps.
     * @param context ConfigContext
     * @param groups List
     * @param showDetails boolean
     * @return Vector
     * @throws Exception
     */
    private Vector buildInitiatorList(ConfigContext context,
 				      List groups,
 				      boolean showDetails) throws Exception {

        // A null input list yields an empty Vector. Each element is cast to InitiatorInterface,
        // whatever the parameter name suggests.
        Vector result = new Vector();

        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                result.add(buildInitiator(context,
            			(InitiatorInterface) groups.get(i),
                                showDetails));
            }
        }

        return result;
    }

    /**
     * Scans the options for -a or --array; the last occurrence wins, null entries are skipped and
     * a null option list is allowed. The array name stays null when the option is absent.
     */
    protected CommandResult doList(Locale locale,
                                   ParsedCommandLine pcl,
				   SOAPContext argContext)
        throws Exception {

        CommandResult result = new CommandResult();

        List options = pcl.getOptions();

        String arrayName = null;

        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);

                if (null != option && ("-a".equals(option.getName()) ||
                                       "--array".equals(option.getName()))) {

                    arrayName = option.getFirstValue();
                }
            }
        }

        // The resource values are the initiator names to list; an empty or null list lists every
        // initiator on the array.
        List initiatorNameList = pcl.getResource().getValues();

        List initGroups = list(argContext, arrayName, initiatorNameList);
        // Both the props and any ErrorBeans from list are passed to processResults together with
        // the locale.
        processResults(locale, result, initGroups);

        return result;
    }

    protected CommandResult doCreate(Locale locale,
                                     ParsedCommandLine pcl,
				     SOAPContext argContext)
        throws Exception {

        CommandResult result = new CommandResult();

        String arrayName = null;

        List initiatorNames = pcl.getResource().getValues();
        List options = pcl.getOptions();

        // Unlike doList, this loop assumes both the options list and its entries are non-null.
        for (int i = 0; i < options.size(); i++) {

            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            }
        }

        // The returned result is left empty, so a failure reaches the caller only as the exception
        // thrown by create.
        create(argContext, initiatorNames, arrayName);

        return result;
    }

    protected CommandResult doDelete(Locale locale,
                                     ParsedCommandLine pcl,
				     SOAPContext argContext)
        throws Exception {

        CommandResult result = new CommandResult();

        String arrayName = null;
        List options = pcl.getOptions();

        List initiatorNameList = pcl.getResource().getValues();

        for (int i = 0; i < options.size(); i++) {

            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            }
        }

        // Only the not-found ErrorBeans are passed on to processResults.
        List errors = delete(argContext, initiatorNameList, arrayName);
        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doModify(Locale locale,
                                     ParsedCommandLine pcl,
				     SOAPContext argContext)
        throws Exception {

        CommandResult result = new CommandResult();

        String arrayName = null;
        String description = null;

        // Only the first resource value is used, so a single initiator is modified per command.
        String pwwn = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            // Accepts -a/--array and -d/--description; the last occurrence of each wins and other
            // options are ignored.
            if ("-a".equals(option.getName())
                || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            } else if ("-d".equals(option.getName())
                       || "--description".equals(option.getName())) {
                description = option.getFirstValue();
            }
        }

        modify(argContext, pwwn, arrayName, description);

        return result;
    }
}
