package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * What the model beans of the UI share: submitting a job to the job service and turning its result
 * into a framework message, the messages that send the browser to a page, a pop up or back to
 * the current page, the checks of entered values, and the gigabyte conversions of capacities.
 */
public class ESMUIHelper extends ContextualModelBean {

    protected ESMTracer tracer = new ESMTracer(getClass().getName());

    /** Counter the dynamic layouts number their generated component names with. */
    protected int nameCount = 0;

    private static final BigDecimal BYTES_PER_GIGABYTE = new BigDecimal(1024L * 1024L * 1024L);

    public ESMUIHelper() {
    }

    public ESMUIHelper(FrameworkContext context) {
        super(context);
    }

    /**
     * Submits the job (task) of the given name with its parameters to the job service for the
     * signed in user of the context. The message is of type 1 (done), 2 (warning) or 0 (failed),
     * with the job service's result as its summary; when the job service cannot be reached or
     * refuses the job, its user object is "esm.wizard.jobservice.error".
     */
    public FrameworkMessage callJob(ContextInfo context, String taskName, Map parameters) {
        FrameworkMessage message = new FrameworkMessage();
        ESMResult result;
        try {
            result = JobServiceFactory.getJobService().submit(context, taskName, parameters);
        } catch (Exception e) {
            tracer.severeESM(this, "callJob " + taskName, e);
            message.setMessageType(0);
            message.setSummary("esm.error.JobserviceInteraction");
            message.setDetail("esm.error.UnabletosubmitJob");
            message.setUserObject("esm.wizard.jobservice.error");
            return message;
        }
        message.setSummary(result.getLocalizedMessage());
        if (result.getSeverity() == 'F') {
            message.setMessageType(0);
        } else if (result.getSeverity() == 'W') {
            message.setMessageType(2);
        } else {
            message.setMessageType(1);
        }
        return message;
    }

    /** The job for the user signed in to the page's context. */
    public FrameworkMessage callJob(FrameworkContext context, String taskName, Map parameters) {
        EsmContextInfo info;
        try {
            info = new EsmContextInfo(context.getSsoToken());
        } catch (Exception e) {
            FrameworkMessage message = new FrameworkMessage("esm.error.alarms.SSOToken",
                "esm.error.UnabletosubmitJob", 0);
            message.setUserObject("esm.wizard.jobservice.error");
            return message;
        }
        return callJob(info, taskName, parameters);
    }

    /** The job that the parameters name under UIActionConstants.TASK_NAME. */
    public FrameworkMessage callJob(FrameworkContext context, Map parameters) {
        return callJob(context, (String) parameters.get(UIActionConstants.TASK_NAME), parameters);
    }

    /** A failed message listing the validation errors (message keys) of the exception. */
    public FrameworkMessage validation2UIMsg(ValidationException exception) {
        StringBuffer detail = new StringBuffer();
        Hashtable errors = exception.getValidationErrors();
        for (Enumeration e = errors.elements(); e.hasMoreElements();) {
            detail.append(e.nextElement());
            if (e.hasMoreElements()) {
                detail.append("<br />");
            }
        }
        return new FrameworkMessage("esm.error.validation", detail.toString(), 0);
    }

    /** Sends the browser to the page of the given name. */
    public FrameworkMessage sendToPage(FrameworkContext context, String pageName) {
        return targetMessage(TargetTypeType.PAGE, pageName, false);
    }

    /** Opens the page of the given name in a pop up window of its name. */
    public FrameworkMessage sendToPopUp(FrameworkContext context, String pageName) {
        return sendToPopUp(context, pageName, false);
    }

    /** Opens the page in a pop up window; inContext: it shares the page's context. */
    public FrameworkMessage sendToPopUp(FrameworkContext context, String pageName, boolean inContext) {
        FrameworkMessage message = targetMessage(TargetTypeType.POPUP, pageName, inContext);
        message.getAction().setWindowName(pageName);
        return message;
    }

    /**
     * Shows the current page again: a done message with no action, after which the renderer sends
     * the browser to the current page (an action to the page would have it read the posted fields
     * again, by the layout that the bean has just changed, e.g. a filter added or a new asset type).
     */
    public FrameworkMessage reloadCurrentPage(FrameworkContext context) {
        return new FrameworkMessage(null, null, 1);
    }

    /**
     * Closes the pop up and reloads the page that opened it, by an action of the given name (the callers
     * give a page's or the pressed button's name).
     */
    public FrameworkMessage closeAndReload(FrameworkContext context, String name) {
        FrameworkMessage message = targetMessage(TargetTypeType.CLOSEANDRELOAD, "", false);
        message.getAction().setName(name);
        return message;
    }

    private FrameworkMessage targetMessage(TargetTypeType type, String content, boolean inContext) {
        Target target = new Target();
        target.setType(type);
        target.setContent(content);
        Action action = new Action();
        action.setName(content);
        action.setInContext(inContext);
        action.setTarget(target);
        FrameworkMessage message = new FrameworkMessage();
        message.setMessageType(1);
        message.setAction(action);
        return message;
    }

    /** Makes the component's action call the given model bean (a service target). */
    public void actionToService(Component component, Class beanClass, boolean inContext) {
        Target target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent(beanClass.getName());
        Action action = new Action();
        action.setName(component.getName());
        action.setInContext(inContext);
        action.setTarget(target);
        component.setAction(action);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNumber(String value) {
        if (isEmpty(value)) {
            return false;
        }
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A mail address: a name, one @ and a domain with a dot, no blanks. */
    public static boolean isEmail(String value) {
        if (isEmpty(value)) {
            return false;
        }
        String address = value.trim();
        int at = address.indexOf('@');
        return at > 0 && at == address.lastIndexOf('@') && address.indexOf(' ') < 0
            && address.indexOf('.', at) > at + 1 && !address.endsWith(".");
    }

    /** One or more mail addresses, separated by commas, semicolons or blanks. */
    public static boolean validateEmailRecipients(String value) {
        if (isEmpty(value)) {
            return false;
        }
        StringTokenizer tokens = new StringTokenizer(value, ",; \t");
        if (!tokens.hasMoreTokens()) {
            return false;
        }
        while (tokens.hasMoreTokens()) {
            if (!isEmail(tokens.nextToken())) {
                return false;
            }
        }
        return true;
    }

    /** The value a password field sends back unchanged: nothing but asterisks. */
    public static boolean isAllAsterisks(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) != '*') {
                return false;
            }
        }
        return true;
    }

    /** A dotted IPv4 address: four numbers 0-255. */
    public static boolean isValidIPv4(String value) {
        if (isEmpty(value)) {
            return false;
        }
        String[] parts = value.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0 || parts[i].length() > 3 || !isNumber(parts[i])
                || !Character.isDigit(parts[i].charAt(0)) || Integer.parseInt(parts[i]) > 255) {
                return false;
            }
        }
        return true;
    }

    /** Bytes as gigabytes (1024^3 bytes), with at most three decimals. */
    public static String convertBytesToGigabytes(long bytes) {
        BigDecimal gigabytes = new BigDecimal(bytes).divide(BYTES_PER_GIGABYTE, 3,
            BigDecimal.ROUND_HALF_UP);
        return gigabytes.signum() == 0 ? "0" : gigabytes.stripTrailingZeros().toPlainString();
    }

    /** Gigabytes (a decimal number) as bytes. */
    public static long convertGigabytesToBytes(String gigabytes) {
        return new BigDecimal(gigabytes.trim()).multiply(BYTES_PER_GIGABYTE).longValue();
    }
}
