package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 * <code>AlarmHandler</code> is used
 * to operate on the alarm data
 *
 */
public class AlarmHandler extends SimpleHandler implements SubcommandHandler {

    /**
     * Creates a new instance of AlarmHandler
     * <p>
     * Calls super
     *
     */
    public AlarmHandler() {
        super();
    }

    /**
     * Performs the actual command execution. Returns
     * 0 if there was no error
     *
     * @param subCommand Input from the user
     * @param out Handle back to the CLI framework to report output to the
     * user
     * @throws CLIException Thrown when no alarm id is given
     * @throws CLIExecutionException Thrown, using a defined
     * exit code, when handler needs to report errors to user.
     * @return int Exit code from command execution
     *
     */
    public int execute(final SubcommandData subCommand, final PrintWriter out)
    throws CLIException, CLIExecutionException {
        // The superclass runs first, so getLocale() holds the request's locale before any messages
        // are built.
        super.execute(subCommand, out);

        String[] alarmId = subCommand.getMultipleValueOperand(ALARM_ID);

        // ack option
        Boolean isAck = subCommand.getBooleanOption(ACK);

        // remove
        Boolean isRemove = subCommand.getBooleanOption(REMOVE);

	    // An empty or missing operand fails the whole command before either option is looked at.
	    if ((alarmId == null) || (alarmId.length < 1)) {
    	    throw new CLIException("alarm Id not found");
        }

        // When ack is set the method returns after this block, so remove is never processed in the
        // same call.
        if (null != isAck) {
            if (isAck.booleanValue()) {

                EventsDataHelper helper = new EventsDataHelper();
                AlarmDetails alarm = null;
                CLIExecutionException failure = null;

                for (int i = 0; i < alarmId.length; i++) {
                    try {
                        // The inner catch turns other errors into CLIExecutionException, but the
                        // outer Throwable catch takes that exception too, so each id is handled on
                        // its own and the loop keeps going.
                        try {

                            // lets quickly ensure this id is an integer
                            Integer.parseInt(alarmId[i]);

                            // read the alarm
                            alarm = helper.readAlarm(alarmId[i], super.getLocale());
                            if (alarm != null) {

                                // only alarms in state 0 can be acknowledged
                                int state = alarm.getState();
                                // State 0 moves to 1 on acknowledge, and 1 and 2 are the only
                                // states the remove branch accepts, so an alarm has to be
                                // acknowledged before it can be removed.
                                if ((0) == state) {

                                    // acknowledged
                                    state = 1;
                                    alarm.setState(state);
                                    helper.updateAlarm(alarm);
                                    // handlerMessagesClass is loaded on first use and then reused;
                                    // the field is unsynchronised, so concurrent callers may load
                                    // it more than once, which gives the same Class.
                                    out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.acked", new String[]{alarmId[i]}, super.getLocale()));
                                } else {

                                    // output for ignored alarm
                                    out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.unable.acked", new String[]{alarmId[i]}, super.getLocale()));
                                }
                            } else {

                                // alarm not found error
                                out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.not.found", new String[]{ alarmId[i] }, super.getLocale()));
                            }
                        } catch (NumberFormatException nfe) {
                            // alarm id is not a vaild number
                            out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.id.not.int", new String[]{alarmId[i]}, super.getLocale()));
                        } catch (Exception ex) {
                            // Only the ack branch prints the stack trace; the exception it then
                            // throws is held by the outer catch and rethrown after the loop.
                            ex.printStackTrace();
                            throw new CLIExecutionException(ex.getMessage(), ex.getCause(), 9);
                        }
                    } catch (Throwable tbl) {
                        // continue trying others
                        if (tbl instanceof CLIExecutionException) {
                            failure = (CLIExecutionException) tbl;
                        }
                        continue;
                    }
                }
                if (failure != null) {
                    throw failure;
                }
                return 0;
            }
        }

        if (null != isRemove) {
            if (isRemove.booleanValue()) {
                // Remove gets a fresh helper because the ack branch never falls through to here.
                EventsDataHelper helper = new EventsDataHelper();
                AlarmDetails alarm = null;
                CLIExecutionException failure = null;

                for (int i = 0; i < alarmId.length; i++) {
                    try {
                        try {
                            Integer.parseInt(alarmId[i]);
                            alarm = helper.readAlarm(alarmId[i], super.getLocale());
                            if (alarm != null) {

                                // only allow removal in states 1 and 2
                                int state = alarm.getState();
                                // Alarms in state 0, which are not yet acknowledged, are reported
                                // as unable to remove and are kept.
                                if ((1 == state) || (2 == state)) {

                                    // delete it
                                    helper.deleteAlarm(alarmId[i]);
                                    out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.removed", new String[]{alarmId[i]}, super.getLocale()));
                                } else {

                                    // output for ignored alarm
                                    out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.unable.removed", new String[]{alarmId[i]}, super.getLocale()));
                                }
                            } else {
                                // alarm not found error
                                out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.not.found", new String[]{alarmId[i]}, super.getLocale()));
                            }
                        } catch (NumberFormatException nfe) {

                            // alarm id is not a vaild number
                            out.println(Localize.getString(handlerMessagesClass == null ? handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages") : handlerMessagesClass, "alarm.id.not.int", new String[]{alarmId[i]}, super.getLocale()));
                        } catch (Exception ex) {
                            // The exit code 9 is reported after the loop, because the enclosing
                            // Throwable catch holds this exception and moves on to the next id.
                            throw new CLIExecutionException(ex.getMessage(), ex.getCause(), 9);
                        }
                    } catch (Throwable tbl) {

                        // ignore for others
                        if (tbl instanceof CLIExecutionException) {
                            failure = (CLIExecutionException) tbl;
                        }
                        continue;
                    }
                }
                if (failure != null) {
                    throw failure;
                }
            } else {
                // If neither option is true, nothing is done and 0 is returned.
                return 0;
            }
        }

        return (0);
    }

    private static final String ACK = "ack";
    private static final String REMOVE = "remove";
    private static final String ALARM_ID = "alarm-id";

    // cached HandlerMessages class used for message lookups
    static Class handlerMessagesClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);

        } catch (ClassNotFoundException cnfe) {
            // A missing class is rethrown as a linkage error, so Localize.getString is never
            // called with a null class.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
