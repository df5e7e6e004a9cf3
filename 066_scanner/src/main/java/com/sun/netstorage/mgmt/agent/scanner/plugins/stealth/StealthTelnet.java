package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import ipworks.IPWorksException;
import ipworks.Telnet;
import ipworks.TelnetCommandEvent;
import ipworks.TelnetConnectedEvent;
import ipworks.TelnetDataInEvent;
import ipworks.TelnetDisconnectedEvent;
import ipworks.TelnetDoDoEvent;
import ipworks.TelnetDontEvent;
import ipworks.TelnetErrorEvent;
import ipworks.TelnetEventListener;
import ipworks.TelnetReadyToSendEvent;
import ipworks.TelnetSubOptionEvent;
import ipworks.TelnetWillEvent;
import ipworks.TelnetWontEvent;

import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.TooManyListenersException;
import java.util.logging.Level;

/**
 *
 * This class was pragmatically extended by subclassing the gui interface of this class
 * to produce a somewhat reliable Telnet Facility.  Some notes must be made regarding this :
 * <p>
 * - Sending a command and getting output :
 * <p>
 * Underlying communication occurs through both synchronous and asynhronous methods.  The
 * methods in general provide synchronous interfaces to asynchronous messages.
 * In other words (bassically), once you're connected, either put to read, or the command
 * may be sent (and a response obtained!) but never both!
 * <p>
 * - Prompt of things :
 * <p>
 * Bassically, the Initialization of this system sets a prompt, which is maintained throughout
 * the life of the session, and asynch comm management is based on data being terminated by it.
 * Users of this class, should consider the implications of altering the current prompt.
 * <p>
 * During login an exec of /bin/sh is done and a "STORMTelNET:" prompt is set.
 * Should we ever loose our connection (i.e. receive a disconnectedEvent)
 * things will be left as they are.
 * <p>
 * - End of things
 * <p>
 * In order for this method of comm to work, I assume the following :  When a command completes,
 * the prompt is guaranteed to be sent last (it is unique enough).  Received data is only
 * considered complete once it terminates with the expected token.
 * <p>
 * <b>Shortcoming</b> I am calling wait and notify methods synch on the instance,
 * must determine if tracer or get/set will cause deadlock in any of our usage
 */
public class StealthTelnet extends Telnet
    {
    /**
     * The tracer for the util
     */
    protected static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.stealth.StealthTelnet");

    //------------------------------------------------------------//
    //----------------------- --LOG/TRACE STUFF ------------------//
    //------------------------------------------------------------//

    private static final Level TRACE_DEFAULT_EVENT_LEVEL = Level.FINEST;

    private static final Level TRACE_LOGIN_LEVEL = Level.INFO;

    private static final Level TRACE_TOKEN_WAIT = Level.FINEST;

    private boolean dbout = false;
    //------------------------------------------------------------//
    //----------------------LOGIN No FAIL WARNING DEFINES --------//
    //------------------------------------------------------------//


    /**
     * The message to include when adding a debug message to RunTime Exception, when an account
     * Failure is a support warning. This will be thrown as part of the exception's debug message
     */
    private static final String MESSAGE_LOGIN_WARNING =
        "Supporting login failure warning : ";

    //-----------------------------------------------------------//
    //-------------------THE OPERATION FLAGS---------------------//
    //-----------------------------------------------------------//

    /**
     * A constant used for when setting tokenOperation, signifies that
     * the input buffer is to terminate with the token, AND THE TOKEN REMAINS
     * PART OF THE DATA
     */
    public static final int TOKEN_OPERATION_TERMINATES_NO_REMOVE = 0;

    /**
     * Signifies that the input buffer is to terminate with the token, AND THE TOKEN
     * IS NOT PART OF THE DATA
     */
    public static final int TOKEN_OPERATION_TERMINATES_REMOVE = 1;

    /**
     * Signifies that there is no TOKEN, the BUFFER MAY CONTAIN JUNK AFTER DATA,
     * OTHER THAN SPACE OR \n!!!
     */
    public static final int TOKEN_OPERATION_NO_TOKEN = 2;

    //------------------------------------------------------------//
    //--------------- TIMING STUFF -------------------------------//
    //------------------------------------------------------------//

    /**
     * The Max wait time for connecting to a remote host (20 seconds).
     */
    private static final int WAIT_CONNECT = 20000;

    /**
     * The waiting time for getting an old prompt back from issued command.
     * Used after the su, as it should fail
     */
    private static final int WAIT_FOR_OLD_PROMPT = 2000;

    /**
     * The waiting time for set prompt.  Used when setting up the new prompt.
     */
    private static final int WAIT_FOR_SET_PROMPT = 2000;

    /**
     * The waiting time for emptying the buffer down to nothing before the
     * prompt is set.
     */
    private static final int WAIT_TO_EMPTY_BUFFER = 2000;

    /**
     * The waiting time for the output of the previous command before the
     * shell is set.
     */
    private static final int WAIT_FOR_SHELL = 2000;

    /**
     * The maximum wati time for sending the password to the telnet session.
     */
    private static final int WAIT_SEND_PASSWORD = 2000;

    private static final int WAIT_SEND_USER = 2000;

    /**
     * The maximum wait for the disconnect event to arrive after a disconnect.
     */
    private static final int WAIT_TO_DISCONNECT = 2000;




    //------------------------------------------------------------//
    //---------------- EVENT STRINGS ---------------------------/--//
    //------------------------------------------------------------//

    /**
     * The string representative for the data in event (for tracing).
     */
    private static final String EVENT_DATA_IN = "dataIn";

    /**
     * The string representative for the disconnected event, used for tracing
     */
    private static final String EVENT_DISCONNECT = "disconnected";

    /**
     * The string representative for the connected event, used for tracing
     */
    private static final String EVENT_CONNECTED = "connected";

    /**
     * The string representative for the sub-options event, used for tracing
     */
    private static final String EVENT_SUB = "subOptions";

    /**
     * The string representative for the ready-to-send event, used for tracing
     */
    private static final String EVENT_READY = "readyToSend";

    /**
     * The string representative for the error event, used for tracing
     */
    private static final String EVENT_ERROR = "error";

    /**
     * The string representative for the dont event, used for tracing
     */
    private static final String EVENT_DONT = "dont";

    /**
     * The string representative for the command event, used for tracing
     */
    private static final String EVENT_COMMAND = "command";
    /**
     * The string representative for the wont event, used for tracing
     */
    private static final String EVENT_WONT = "wont";

    /**
     * The string representative for the will event, used for tracing
     */
    private static final String EVENT_WILL = "will";

    /**
     * The string representative for the do event, used for tracing
     */
    private static final String EVENT_DO = "do";

    /**
     * The default new line fragment
     */
    private static final String STRING_FRAGMENT_NEW_LINE = "\n";

    /**
     * The representative for an empty string
     */
    private static final String STRING_MT = "";

    /**
     * The general purpose Stealth Utility, shared with the stealth plugin
     */
    StealthUtility su = new StealthUtility();


    //--------------------------------------------------------//
    //------------------- INSTANCE VARIABLES-----------------//
    //--------------------------------------------------------//

    /**
     * The token representing the login prompt
     */
    private String loginToken = "ogin: ";

    /**
     * The token representing the password prompt
     */
    private String pwToken = "assword: ";

    /**
     * The host name to be connected to
     */
    private String hostName = null;

    /**
     * The user name to log in as
     */
    private String userName = null;

    /**
     * The password used for said login as
     */
    private String password = null;

    /**
     * Can be used to specify the form of the telnet login
     */
    private String protocol = null;

    /**
     * If needed, the name to su to.
     * If null or empty (and no priv password is set) the after login su procedure will be skipped
     */
    private String privUserName = null;

    /**
     * The password to use when running su, if needed, should only be set
     * if priv username is set
     */
    private String privPassword = null;

    /**
     * The buffer where all data read from stream is kept, valid contents
     * only presented as result of an API call!!! Do not set.
     */
    private StringBuffer inDataBuffer = null;

    /**
     * The lock used for syncronizing sending and receiving operations
     */
    private SendReceiveLock newSendReceiveLock = new SendReceiveLock();

    /**
     * This is kept apart from newSendReceiveLock so that the disconnect handshake cannot wake, or
     * be woken by, a command that is waiting for data.
     */
    private SendReceiveLock newDisconnectCheck = new SendReceiveLock();

    /**
     * The current token that the data being sought. The
     * next time data is received the presence of the
     * token will be searched.  When found, the
     * recipeint will be notified.  This value may be
     * null.
     */
    private String token = null;

    /**
     * The current TOKEN resolution operation.  Only defined values are
     * valid, undefined results in illegal argument exception.  See static
     * global constants
     * <ul>
     * <li>TOKEN_OPERATION_TERMINATES_NO_REMOVE
     * <li>TOKEN_OPERATION_TERMINATES_REMOVE
     * <li>TOKEN_OPERATION_NO_TOKEN
     * </ul>
     */
    private int tokenOperation = TOKEN_OPERATION_TERMINATES_NO_REMOVE;

    /**
     * The prompt waited for by sendTelnetCommand()
     */
    private String usingPrompt = null;

    /**
     * True only once we are logged in correctly.
     */
    private boolean loggedIn = false;

    /**
     * Set to true when we get data. Set to false when the
     * flag is checked or the input is reset.
     */
    private boolean dataReceived = false;

    //------------------------------------------------------------//
    //------------------------CONSTRUCTORS -----------------------//
    //-------------------------------------------------------------//

    /**
     * The empty constructor.
     * <p>
     * Note : setup is done within try/catch block, a failure to register
     * the event listener is printed and otherwise ignored.
     */
    public StealthTelnet()
        {
        super();
        try
            {
            // If listener registration fails, the object is still built, but no events are handled
            // and every wait ends by timeout.
            telnetInitialize();
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        }


    private void telnetInitialize()
                           throws TooManyListenersException
        {
        tracer.entering(this);
        TelnetEventListener listener =
            new TelnetEventListener()
            {
            public void command(TelnetCommandEvent event)
                {
                eventCommand(event);
                }

            public void connected(TelnetConnectedEvent event)
                {
                eventConnected(event);
                }

            public void dataIn(TelnetDataInEvent event)
                {
                eventDataIn(event);
                }

            public void disconnected(TelnetDisconnectedEvent disconnectedEvent)
                {
                eventDisconnected(disconnectedEvent);
                }

            public void doDo(TelnetDoDoEvent event)
                {
                eventDoDo(event);
                }

            public void dont(TelnetDontEvent event)
                {
                eventDont(event);
                }

            public void error(TelnetErrorEvent event)
                {
                eventError(event);
                }

            public void readyToSend(TelnetReadyToSendEvent event)
                {
                eventReadyToSend(event);
                }

            public void subOption(TelnetSubOptionEvent event)
                {
                eventSubOption(event);
                }

            public void will(TelnetWillEvent event)
                {
                eventWill(event);
                }

            public void wont(TelnetWontEvent event)
                {
                eventWont(event);
                }
            };
        // The listener routes every library callback to the matching event method, so subclasses
        // can override those methods.
        this.addTelnetEventListener(listener);
        tracer.exiting(this);
        } // end method telnetInitialize



    //-----------------------------------------------------------------//
    //------- PARSER USED FOR MASSAGING DATA COMING IN ----------------//
    //-----------------------------------------------------------------//

    private String filterDataInBuf(String data)
        {
        tracer.entering(this);
        if (null == data)
            {
            return null;
            }
        // StringTokenizer drops empty tokens, so runs of the removed characters simply vanish. For
        // example "a\r\n\tb" becomes "a\nb".
        StringBuffer rc = new StringBuffer(data.length());
        // drop tabs, carriage returns and nul characters
        StringTokenizer parser = new StringTokenizer(data, "\t\r\0");
        while (parser.hasMoreTokens())
            {
            rc.append(parser.nextToken());
            }
        tracer.exiting(this);
        return rc.toString();
        } // end method filterDataInBuf


    //-----------------------------------------------------------------//
    //-------------------EVENT HANDLER FOR TELNET COMMUNICATION--------//
    //------------------------------------------------------------------//


    /**
     * Required method for listening to an event from the TELNET connection.
     * @param event The event
     *
     */
    public void eventDoDo(TelnetDoDoEvent event)
        {
        try
            {
            traceEvent(EVENT_DO, event, TRACE_DEFAULT_EVENT_LEVEL);
            // Every DO is refused with WONT for the same option, so the client offers no telnet
            // options.
            setWontOption(event.optionCode);
            }
        catch (IPWorksException e)
            {
            traceEventHandleFailure(EVENT_DO, e);
            }
        } // end event do do dont event listener



    /**
     * Required method for listening to an event from the TELNET connection.
     *
     * @param event The event
     */
    public void eventWill(TelnetWillEvent event)
        {
        traceEvent(EVENT_WILL, event, TRACE_DEFAULT_EVENT_LEVEL);
        try
            {
            // Only option 38 gets a DONT; every other WILL is left to the library's default
            // handling.
            if (event.optionCode == 38)
                {
                setDontOption(38);
                }
            }
        catch (IPWorksException e)
            {
            traceEventHandleFailure(EVENT_WILL, e);
            }
        } // end event will listener method



    /**
     * Required method for the event.
     *
     * @param event
     */
    public void eventWont(TelnetWontEvent event)
        {
        traceEvent(EVENT_WONT, event, TRACE_DEFAULT_EVENT_LEVEL);
        try
            {
            // The reply is always WONT option 1, whatever option the peer declined.
            setWontOption(1);
            }
        catch (IPWorksException e)
            {
            traceEventHandleFailure(EVENT_WONT, e);
            }
        } // end event wont

    public void eventCommand(TelnetCommandEvent event)
        {
        // Answer with the received command code
        try
            {
            traceEvent(EVENT_COMMAND, event, TRACE_DEFAULT_EVENT_LEVEL);
            // The received command code is echoed back to the peer.
            setCommand(event.commandCode);
            }
        catch (IPWorksException e)
            {
            traceEventHandleFailure(EVENT_COMMAND, e);
            }
        }

    public void eventDont(TelnetDontEvent event)
        {
        // Respond to a Dont
        try
            {
            traceEvent(EVENT_DONT, event, TRACE_DEFAULT_EVENT_LEVEL);
            setWontOption(event.optionCode);
            }
        catch (IPWorksException e)
            {
            traceEventHandleFailure(EVENT_DONT, e);
            }
        }


    public void eventError(TelnetErrorEvent event)
        {
        traceEvent(EVENT_ERROR, event, Level.WARNING);
        }


    public void eventReadyToSend(TelnetReadyToSendEvent event)
        {
        traceEvent(EVENT_READY, event, TRACE_DEFAULT_EVENT_LEVEL);
        }

    public void eventSubOption(TelnetSubOptionEvent event)
        {
        traceEvent(EVENT_SUB, event, TRACE_DEFAULT_EVENT_LEVEL);
        }


    public void eventConnected(TelnetConnectedEvent event)
        {
        //user will care
        if (0 != event.statusCode)
            {
            traceEvent(EVENT_CONNECTED, event, Level.WARNING);
            }
         else
            {
            // man who cares!  lots of good info though on conenction
            traceEvent(EVENT_CONNECTED, event, TRACE_DEFAULT_EVENT_LEVEL);
            }
        }

    /**
     * We set the flag for diconnect here.
     */
    protected synchronized void eventDisconnected(TelnetDisconnectedEvent event)
        {
        traceEvent(EVENT_DISCONNECT, event, TRACE_DEFAULT_EVENT_LEVEL);
        // This only marks the session as logged out; the prompt and buffers are left as they were.
        loggedIn = false;


        // This waits on the instance monitor, which eventDataIn also uses, so data events are held
        // back for up to 250 ms. The pause gives disconnectFromRemoteHost time to register as a
        // waiter before the check below.
        try
            {
            this.wait(250);
            }
        catch (InterruptedException e)
            {  // do nothing
            }

        // A disconnect counts as expected only when disconnectFromRemoteHost is blocked waiting
        // for it; any other disconnect is traced as a warning.
        if (newDisconnectCheck.getSombodyWaiting() == false)
            {
            ESMOMUtility.traceStatement(this, tracer, "UNEXPECTED DISCONNECT",
                                        Level.WARNING);
            }
        // This is always set, even for an unexpected disconnect. disconnectFromRemoteHost clears
        // it before disconnecting, so a stale flag does not carry over.
        newDisconnectCheck.setOperationResolvedTrue();
        }

    //------------------------------------------------------------//
    //--------------------- LOGIN METHODS ----------------------//
    //-----------------------------------------------------------//


    /**
     * This is the single method that should be called.  It will connect to
     * the remote host and log in using the set user name and password.
     * It then switches to /bin/sh and sets a prompt of STORMTelNET:
     * <p>
     * If a privileged user is set, a su is done afterwards and the
     * prompt is replaced with STORMTelNET_SU:, as we propably will be doing a lot of
     * operations with the ROOT access priviliages
     *
     * @throws STConnectionException
     *  Thrown if any of the login stages failed.  The connection will
     *  have been disconnected, and supporting login warnings are
     *  added to the exception's debug messages.
     */
    public void connectToRemoteHost()
                             throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Start Connect To Remote Host",
                                    TRACE_LOGIN_LEVEL);
        loggedIn = false;
        boolean firstReceive = false;
        boolean secondTime = false;
        try
            {
            // The order matters: each step waits for the output of the step before, and the prompt
            // must be set before the su step, which compares against "STORMTelNET:".
            firstReceive = loginConnectThisTarget();
            // Success here means only that the password prompt was seen after the user name was
            // sent.
            secondTime = loginHandleUserName(userName);
            loginHandlePassword(password);
            loginSetShell();
            loginSendPrompt("STORMTelNET:");
            loginHandlePrivAccount();
            }

        // a failed login stage: report what is known, disconnect and re-throw
        catch (STConnectionException e)
            {
            RSResultWithArgs.LoginWarning warning = null;

            // the login prompt was never received
            if (false == firstReceive)
                {
                warning = new RSResultWithArgs.LoginWarning(this.hostName,
                                                            RSResult.INFO_LOGIN, "login");
                LogUtil.lognTrace(Level.WARNING, warning,
                                  tracer, getClass().getName(),
                                  "connectToRemoteHost",
                                  null);
                // we'll pass this on to the DT
                final String SUPPORTING_FAILURE_MSG =
                    MESSAGE_LOGIN_WARNING;
                ESMOMUtility.traceESMResult(this, tracer, warning, TRACE_LOGIN_LEVEL,
                                            SUPPORTING_FAILURE_MSG);

                e.addDebugMessage(MESSAGE_LOGIN_WARNING
                                  + warning.getDebugMessage());
                }

            if (false == secondTime)
                {
                warning = new RSResultWithArgs.LoginWarning(this.hostName,
                                                            RSResult.INFO_LOGIN_PW,
                                                            "password");
                LogUtil.lognTrace(Level.WARNING, warning,
                                  tracer, getClass().getName(),
                                  "connectToRemoteHost",
                                  null);
                // we'll pass this on to the DT
                final String SUPPORTING_FAILURE_MSG =
                    MESSAGE_LOGIN_WARNING;
                ESMOMUtility.traceESMResult(this, tracer, warning, TRACE_LOGIN_LEVEL,
                                            SUPPORTING_FAILURE_MSG);

                e.addDebugMessage(MESSAGE_LOGIN_WARNING
                                  + warning.getDebugMessage());
                }

            // The session is always torn down before the exception is re-thrown, so callers never
            // get a half-logged-in connection.
            disconnectFromRemoteHost();
            e.addDebugMessage("Disconnect called due to exception. Exception re-thrown");
            throw e;
            }
        // loggedIn becomes true only after every step has finished; sendTelnetCommandInternal uses
        // it to tell a dropped session apart from the login phase.
        loggedIn = true;

        if (tracer.isInfo())
            {
            tracer.infoESM(this, "LOGGED INTO TARGET : " + hostName);
            }
        tracer.exiting(this);
        } // end method connectToRemoteHost



    /**
     * Disconnect from the remote host.
     * <p>
     * This method will only disconnect if it thinks we are connected.
     * <p>
     * As the event to catch disconnect will be from the run loop,
     * we wait up to WAIT_TO_DISCONNECT ms for it, and trace a warning
     * if it did not arrive.
     */
    public void disconnectFromRemoteHost()
        {
        try
            {
            // Returning early when not connected means no wait and no warning if the link has
            // already dropped.
            if (super.isConnected() == false)
                {
                return;
                }
            newDisconnectCheck.getOperationResolved();
            disconnect();
            // Waits up to 2000 ms for eventDisconnected to resolve the check; the result is traced
            // but never thrown.
            newDisconnectCheck.startWaitOperation(WAIT_TO_DISCONNECT);
            if (newDisconnectCheck.getOperationResolved() == false)
                {
                ESMOMUtility.traceStatement(this, tracer, "no disconnect acknolodgement", Level.WARNING);
                }
            }
        catch (IPWorksException e)
            {
            // ignored
            }
        } // end method disconnectFromRemoteHost



    /**
     * Will send the user name after establishing the connection,
     * and wait for the password prompt.
     *
     * @return true if the password prompt was received after the call
     *
     * @throws STConnectionException
     * Thrown only if there's a major problem with the operation
     *
     * @throws IllegalArgumentException
     * If a null user name is set.
     */
    protected boolean loginHandleUserName(String userName)
                                   throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "User Name State", TRACE_LOGIN_LEVEL);
        boolean rc = false;


        if (null == userName)
            {
            throw new IllegalArgumentException("User Name (null)");
            }


        try
            {   // send the login
            // The result is true only if the received text ends exactly with pwToken (by default
            // "assword: ", trailing space included).
            rc = sendTelnetCommandInternal(userName, pwToken,
                                           TOKEN_OPERATION_TERMINATES_NO_REMOVE,
                                           WAIT_SEND_USER);
            }
        catch (STCommunicationException e)
            {
            throw new STConnectionException(e.getResult(), e);
            }
        tracer.exiting(this);
        return rc;
        } // end handle user login



    /**
     * Will send the password now that we have waited for the prompt to show.
     * No token is expected back, the result is not checked here.
     *
     * @throws STConnectionException
     * Thrown only if there's a major problem with the operation
     *
     * @throws IllegalArgumentException
     * If a null password is set.
     */
    private void loginHandlePassword(String password)
                              throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Password State", TRACE_LOGIN_LEVEL);
        if (null == password)
            {
            throw new IllegalArgumentException("password (null)");
            }

        try
            {
            // No token is expected after the password, so this always runs for the full wait and
            // its result is ignored; a wrong password shows up only in later steps.
            sendTelnetCommandInternal(password, null,
                                      TOKEN_OPERATION_NO_TOKEN,
                                      WAIT_SEND_PASSWORD);
            }
        catch (STCommunicationException e)
            {
            throw new STConnectionException(e.getResult(), e);
            }
        tracer.exiting(this);
        } // end loginHandlePassword




    /**
     * Waits for the output of the previous command, then switches the
     * remote session to /bin/sh.
     *
     * @throws STConnectionException
     * Thrown if the communication failed, a strong indication that the login failed.
     */
    private void loginSetShell()
                        throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Set Shell State", TRACE_LOGIN_LEVEL);
        resetForDataInput(null,
                          TOKEN_OPERATION_NO_TOKEN);
        try
            { // wait for previous command to end so we can get a clean buffer
            // This drains the greeting after login until the host has been quiet for 2000 ms;
            // later output is not waited for.
            waitForRemoteData(WAIT_FOR_SHELL, "Set Shell");


            // check for leftover data
            if (null != getInputBuffer(true))
                {
                tracer.fineESM(this, "Some curft left in input buffer before setting shell");
                }
            // switch to the Bourne shell
            sendTelnetCommandInternal(
                new StringBuffer ("exec ").append("/bin/sh").toString(),
                null,  TOKEN_OPERATION_NO_TOKEN, WAIT_SEND_PASSWORD);

            }
        catch (STCommunicationException e)
            {
            String msg =  " Exception caught during SetShell stage, strong" +
                "Indicaiton that login failed and target host disconnected.";
            ESMOMUtility.traceESMException(this, this.tracer, e, Level.SEVERE, msg);
            final STConnectionException rc =
                new STConnectionException(new RSResultWithArgs.LoginFailure(hostName), e);
            rc.addDebugMessage(msg);
            throw rc;
            }
        tracer.exiting(this);
        } // end method set shell


    /**
     * Sends the prompt set command, and wait for the command to terminate with
     * the newly set prompt at the returned input buffer end.
     *
     * @param promptToSet
     * The prompt to set
     *
     * @throws IllegalArgumentException
     * If promptToSet is set to null
     *
     * @throws STConnectionException
     * If command fails to send, or the new prompt was not received before timeout
     */
    private void loginSendPrompt(String promptToSet)
                          throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Send Prompt State", TRACE_LOGIN_LEVEL);
        if (null == promptToSet)
            {
            throw new IllegalArgumentException("promptToSet (null)");
            }
        boolean ok = false;
        resetForDataInput(null, TOKEN_OPERATION_NO_TOKEN);
        try
            {
            // take a quick check to see if there's something hanging around
            // the port.
            waitForRemoteData(WAIT_TO_EMPTY_BUFFER,
                              "buffer to empty");

            // peek at anything left over before setting the prompt
            StringBuffer buf = getInputBuffer(true);
            if (null != buf)
                {
                }
            // The command is "PS1=STORMTelNET:". It succeeds only when the shell's next prompt is
            // the new one, and then the prompt is cut from the buffer.
            ok = sendTelnetCommandInternal(new StringBuffer().append("PS1=").append(promptToSet).toString(),
                                           promptToSet, TOKEN_OPERATION_TERMINATES_REMOVE,
                                           WAIT_FOR_SET_PROMPT);
            }
        catch (STCommunicationException e)
            {
            throw new STConnectionException(e.getResult(), e);
            }


        if (false == ok)
            {
            STConnectionException e = new STConnectionException(RSResult.FAILURE_LOGIN);
            e.addDebugMessage("Failed because set prompt did not return the prompt expected : " + promptToSet);
            throw e;
            }

        // This is stored only after the prompt has been confirmed; sendTelnetCommand waits for it
        // from then on.
        usingPrompt = promptToSet;
        tracer.exiting(this);
        } // end method loginSendPrompt



    /**
     * To be called by login connect to take our privUsername and privPassword,
     * and do a su.
     * <p>
     * If we're going to use a privilaged user to do these operaitons, we'll
     * do the su behind the scenes.  When done its important to NOT call this
     * again!
     *
     * @throws STConnectionException
     */
    private void loginHandlePrivAccount()
                                 throws STConnectionException
        {
        tracer.entering(this);
        boolean oldPromptBack = false;
        // The su step runs when a non-empty priv user name is set, or when any priv password is
        // set. With a password but no name the command sent is "/usr/bin/su null".
        if ((null != privUserName  && 0 != privUserName.length())
            || null != privPassword)
            {
            ESMOMUtility.traceStatement(this, tracer, "Priv Account State", TRACE_LOGIN_LEVEL);
            try
                {
                // this will send the su command, there will be a problem if the
                // su prompt is part of the same packet as the password prompt
                sendTelnetCommandInternal(new StringBuffer().append("/usr/bin/su ").append(privUserName)
                                          .toString(), null,
                                          TOKEN_OPERATION_NO_TOKEN, WAIT_SEND_USER);
                loginHandlePassword(privPassword);


                // if the old prompt comes back, the su did not take
                oldPromptBack = sendTelnetCommandInternal("echo Test Prompt", "STORMTelNET:",
                                                          TOKEN_OPERATION_TERMINATES_NO_REMOVE,
                                                          WAIT_FOR_OLD_PROMPT);
                }
            catch (STCommunicationException e)
                {
                throw new STConnectionException(e.getResult(), e);
                }
            if (true == oldPromptBack)
                {
                STConnectionException e = new STConnectionException(RSResult.FAILURE_LOGIN);
                e.addDebugMessage("Due to getting old prompt back  after SU operation!");
                throw e;
                }

            // The new su shell gets the same exec of /bin/sh and a prompt of its own.
            loginSetShell();
            loginSendPrompt("STORMTelNET_SU:");
            }

        tracer.exiting(this);
        } // end method loginHandlePrivAccount



    /**
     * Sets the login token, which if not null replaces the default of "ogin: "
     *
     * @param token
     * The new token, with trailing space which is representative
     * of the prompt
     */
    public void setLoginToken(String token)
        {
        // A null token is ignored and the current one is kept. Tokens must match the tail of the
        // prompt exactly, trailing space included.
        if (null != token)
            {
            this.loginToken = token;
            }
        }

    /**
     * Sets the password token, which if not null replaces the default of "assword: "
     *
     * @param token
     * The new token, with trailing space which is representative
     * of the prompt
     */
    public void setPasswordToken(String token)
        {
        if (null != token)
            {
            this.pwToken = token;
            }
        }


    /**
     * Sets the host name of this telnet.
     *
     * @param hostName
     * The host name, if not meangfull the connection will be refused
     *
     */
    public void setHostName(String hostName)
        {
        this.hostName = hostName;
        }


    /**
     * @return
     * The host name set for this telnet.
     * If hasn't been set, null is returned
     */
    public String getHostName()
        {
        return hostName;
        }


    /**
     * Sets the user name value to use on this login session.
     *
     * @param userName
     * The user name to use when initiating the telnet session.
     */
    public void setUserName(String userName)
        {
        this.userName = userName;
        }


    /**
     * @return
     * The use name set as part of this telent
     */
    public String getUserName()
        {
        return userName;
        }

    /**
     * Sets the password to send to the remote host during login for the
     * current user.
     *
     * @param password
     * The password state.
     */
    public void setPassword(String password)
        {
        this.password = password;
        }

    /**
     * @return
     * The login password
     */
    public String getPassword()
        {
        return password;
        }

    /**
     * The user name of the priviliaged user who you wish to be logged in as!
     *
     * @param privUserName
     * The privileged user to su to.
     */
    public void setPrivUserName(String privUserName)
        {
        this.privUserName = privUserName;
        }


    /**
     * @return
     * The priv user name
     */
    public String getPrivUserName()
        {
        return privUserName;
        }


    /**
     * The password to use for the su to the privileged user.
     *
     * @param privPassword
     * The privileged user's password.
     */
    public void setPrivPassword(String privPassword)
        {
        this.privPassword = privPassword;
        }


    /**
     * @return
     * The priv password needed to log in as the priv user
     */
    public String getPrivPassword()
        {
        return privPassword;
        }


    /**
     * Sets the protocol.
     *
     * @param protocol
     * The comm protocol in string format
     *
     */
    public void setProtocol(String protocol)
        {
        this.protocol = protocol;
        }


    /**
     * @return
     * The prior set protocol if there is one. If not, will be null
     */
    public String getProtocol()
        {
        return protocol;
        }

    /**
     * Called to start establishing the telnet connection.  If already
     * connected, the connection is dropped first.
     *
     * @return
     * True if the login prompt was received before the wait ended.
     *
     * @throws STConnectionException
     * If the connection could not be opened, or the host is unknown.
     */
    private boolean loginConnectThisTarget()
                                    throws STConnectionException
        {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Login In State", TRACE_LOGIN_LEVEL);
        boolean ok = false;
        final boolean NO_PRE_CHECK_REQUIRED = false;
        if (null == hostName)
            {
            throw new IllegalArgumentException("HostName (null)");
            }

        // set the connection, and signify that we're expecting login now
        try
            { // if connected, we will disconnect here
            // Calling setConnected(false) drops a live connection before the reconnect, so a new
            // login never runs on an old session.
            if (super.isConnected() == true)
                {
                ESMOMUtility.traceStatement(this, tracer, "Allready connection, attempting disconnect, then reconnect",
                                            Level.WARNING);
                setConnected(NO_PRE_CHECK_REQUIRED);
                }

            // The login token is armed before connecting, so a banner that arrives at once can
            // already resolve it.
            resetForDataInput(loginToken,
                              TOKEN_OPERATION_TERMINATES_NO_REMOVE);
            this.setRemoteHost(hostName);
            setConnected(!NO_PRE_CHECK_REQUIRED);

            // now we wait for the first prompt to show up
            ok = waitForRemoteData(WAIT_CONNECT, "login req");
            }
        catch (IPWorksException e)
            {
            STConnectionException rc = null;
            // an unknown host is reported as no target
            if (null != e.getMessage()
                && (e.getMessage().
                    startsWith("java.net.UnknownHostException")))
                {
                rc = new STConnectionException(new RSResultWithArgs.NoTarget(hostName),
                                               e);
                }
            else
                {
                rc = new STConnectionException(RSResult.FAILURE_IPW, e);
                }
            throw rc;
            }
        catch (STCommunicationException e)
            {
            throw new STConnectionException(e.getResult(), e);
            }
        tracer.exiting(this);
        return ok;
        } // end method loginConnectThisTarget



    //--------------------------------------------------------//
    //------------------- DATA IN -----------------------------//
    //--------------------------------------------------------//

    /**
     * Called when data arrives from the host.  The data is filtered and
     * appended to the input buffer, and if the expected token is
     * resolved the waiting sender is woken up.
     *
     * @param event
     * The data in event
     */
    public synchronized void eventDataIn(TelnetDataInEvent event)
        {
        tracer.entering(this);
        traceEvent(EVENT_DATA_IN, event, TRACE_DEFAULT_EVENT_LEVEL);

        // This is set even when the token does not match, so the waiter can see the host is still
        // sending and wait another round.
        dataReceived = true;

        // strip out some nasty control char left over from ioctls
        String filteredData = filterDataInBuf(new String(event.text));
        if (null != inDataBuffer)
            {
            inDataBuffer.append(filteredData);
            }
        else
            {
            inDataBuffer = new StringBuffer(filteredData);
            }




        // Now see if we've got a match, if so, notify whoever we notify
        if (true == resolveTokenPresence())
            {
            tracer.finerESM(this, "Token Resolved.  Awake the sleeper");
            // This wakes the thread blocked in waitForRemoteData, which waits on the lock object,
            // not on this instance.
            newSendReceiveLock.setOperationResolvedTrue();
            }
        else
            {
            tracer.finestESM(this, "Token NOT resolved. snoozing");
            }
        tracer.exiting(this);
        } // end event data in



    /**
     * Sends a command to the remote system and will return the output of which.
     * The prompt will be stripped from the output, and the input buffer is reset.
     * <p>
     * Once this command is executed, it will wait for the prompt. System may have
     * unpredictable outcome of prompt is set to something else!
     *
     * @param command
     * Any command.  If null or empty nothing is sent, and we just wait for
     * the prompt.
     *
     * @param timeOutInMilliSeconds
     * The maximum time waiting for a response from host after the command finshes
     * it transmission.
     *
     * @return
     * The entire data received, without the prompt, not tokenized.
     * The data is a single string, with new-line characters between.
     *
     * @throws TelnetTimeoutException
     * If the operation timed out.
     *
     * @throws STCommunicationException
     * If the command could not be sent.
     */
    public String sendTelnetCommand(String command, int timeOutInMilliSeconds)
                             throws STCommunicationException

        {
        boolean ok =
            sendTelnetCommandInternal(command, usingPrompt,
                                      TOKEN_OPERATION_TERMINATES_REMOVE,
                                      timeOutInMilliSeconds);
        // When no prompt is set (usingPrompt is null) the TERMINATES_REMOVE check would fail on
        // null, so this method is usable only after connectToRemoteHost has succeeded.
        if (false == ok)
            {
            throw new TelnetTimeoutException(command);
            }

        // This takes the buffer and clears it, so a second read returns nothing. A command that
        // gives no output before the prompt returns "".
        StringBuffer buf = getInputBuffer(false);
        if (null == buf)
            {
            buf = new StringBuffer("");
            }
        // this code should shut itself off if not enabled
        if (tracer.isFinest())
            {
            StringBuffer tmp = new StringBuffer("Data Received").append(STRING_FRAGMENT_NEW_LINE);
            tmp.append("-------------").append(buf).append(STRING_FRAGMENT_NEW_LINE);
            tmp.append("End Data Received ").append(STRING_FRAGMENT_NEW_LINE);
            tracer.finestESM(this, tmp.toString());
            }
        return buf.toString();
        } // end method sendTelnetCommand


    //------------------------------------------------------------------//
    //----------------------- STORMTelNET INTERNAL COMM--------------------//
    //------------------------------------------------------------------//



    /**
     * Sends the command to the host and waits for the token.
     * <p>
     * Always terminates the command with a <code>'\n'</code>.
     *
     * @param command
     * Any command, may be null or empty, if so no command is sent, and we're just
     * waiting for data.  A newline is appended if not already at the end.
     *
     * @param prompt
     * The prompt or token which terminates the expected data.
     *
     * @param tokenOperation
     * The constant operation for the token resolution.  See global static constants
     *
     * @param timeout
     * The amount of time to wait for whatever, if < 0 it be default 1.
     *
     * @return
     * True if the token was resolved before the wait ended.
     *
     * @throws STCommunicationException
     * <ul>
     * <li>The connection is down after having logged in
     * <li>The data could not be sent
     * </ul>
     *
     */
    private boolean sendTelnetCommandInternal(String command, String prompt,
                                              int tokenOperation,
                                              int timeout)
                              throws STCommunicationException
        {
        // A closed connection counts as an error only after login. During login the send goes
        // ahead and the failure shows up as an IPWorks error or a timeout.
        if (super.isConnected() == false
            && loggedIn == true)
            {
            throw new STCommunicationException(RSResult.INFO_NOT_LOGGED_IN);
            }

        boolean rc = false;
        // A negative timeout becomes 1 ms. Zero passes through unchanged and is then handed to
        // Object.wait, where it means wait with no time limit.
        if (0 > timeout)
            {
            timeout = 1;
            }

        try
            {
            // The buffer is reset before sending, so the first reply bytes cannot arrive before
            // the token they should match has been set.
            resetForDataInput(prompt, tokenOperation);
            if (null != command && 0 != command.length())
                {
                final String NEW_LINE = STRING_FRAGMENT_NEW_LINE;
                // make sure the command ends with a new line
                if (false == command.endsWith(NEW_LINE))
                    {
                    // Appends "\n" only when missing, so "ls" goes out as "ls\n" and "ls\n" is
                    // sent unchanged.
                    command = new StringBuffer(command).append(NEW_LINE).toString();
                    }
                if (tracer.isFinest())
                    {
                    tracer.finestESM(this, "Command to Send : " + command);
                    }
                // String.getBytes uses the platform default charset.
                setDataToSend(command.getBytes());
                }
            }
        catch (IPWorksException e)
            {
            throw new STCommunicationException(RSResult.FAILURE_IPW, e);
            }
        // wait for the results of any command
        rc = waitForRemoteData(timeout, "Send Command");

        // till we work out how to really debug this thing
        if (dbout)
            {
            System.out.println(getInputBuffer(true));
            System.out.println("--------");
            }
        return rc;
        } // end method sendTelnetCommandInternal



    //------------------------------------------------------//
    //--------------------- TOKEN STUFF-------------------//
    //-----------------------------------------------------//


    /**
     * clears the input buffer for data.
     * @param token
     * The new token to set.  If null, no token resolve attempt is made,
     * clears the token.
     *
     * @param tokenOperation
     * See global static variables
     *
     */
    private synchronized void resetForDataInput(String token, int tokenOperation)
        {
        // trace anything not consumed since the last reset
        if (tracer.isFiner() && null != inDataBuffer
            && 0 != inDataBuffer.length())
            {
            StringBuffer buf = new StringBuffer("Cruft leftover in Data input Buffer").
                append(STRING_FRAGMENT_NEW_LINE);
            buf.append("-----------------------------------").
                append(STRING_FRAGMENT_NEW_LINE).append(inDataBuffer.toString()).
                append(STRING_FRAGMENT_NEW_LINE).
                append(STRING_FRAGMENT_NEW_LINE);
            ESMOMUtility.traceStatement(this, tracer, buf.toString(), Level.FINER);
            }
        // Any data still in the buffer is discarded, so output that arrives before the reset
        // cannot satisfy the new token.
        inDataBuffer = null;
        dataReceived = false;
        // clear any resolution left from the previous token
        newSendReceiveLock.getOperationResolved();
        // The token is changed under the instance lock, so a data event that is matching at the
        // same moment sees either the old token and operation or the new pair, never a mix of the
        // two.
        this.token = token;
        this.tokenOperation = tokenOperation;
        } // end method resetForDataInput


    /**
     * Called only from data in method when its determined that new data has
     * arrived
     *
     * @return
     * True if the input buffer terminates with the token
     *
     * @throws IllegalArgumentException
     * If valaue of token operation is not one of the defined values (see static)
     */
    private boolean resolveTokenPresence()
        {
        tracer.entering(this);
        boolean rc = false;

        // inDataBuffer is never null here because eventDataIn fills it before calling this, and
        // both run while holding the instance lock.
        String temp = inDataBuffer.toString();
        switch (tokenOperation)
            {
        case TOKEN_OPERATION_TERMINATES_NO_REMOVE:
            // The match is against the end of the whole buffer, so a token that shows up in the
            // middle of the output and is followed by more text does not resolve the wait.
            if (temp.endsWith(token))
                {
                rc = true;
                }
            break;

        case TOKEN_OPERATION_TERMINATES_REMOVE:
            // If the token is present, remove it from the buffer and set rc to true
            if (temp.endsWith(token))
                {
                // The token is cut out before the waiter is woken, so the caller reads the buffer
                // without the prompt.
                removeTerminatingToken();
                rc = true;
                }
            break;

        // With no token the wait can only end by timeout or by a quiet interval, and it always
        // returns false.
        case TOKEN_OPERATION_NO_TOKEN:
            // nothing to resolve
            break;

        // Any value other than the three TOKEN_OPERATION constants fails only here, on the first
        // data event after the reset, and not when the value is set.
        default:
            throw new IllegalArgumentException("TOKEN RESOLUTION OPERATION " + tokenOperation);
            }
        return rc;
        } // end method resolveTokenPresence



    private void removeTerminatingToken()
        {
        // remove last token from input buffer
        if (tracer.isFinest())
            {
            tracer.finestESM(this, "Before Cut :" + STRING_FRAGMENT_NEW_LINE
                             + "----------" + STRING_FRAGMENT_NEW_LINE +
                             inDataBuffer.toString());
            }
        String temp = inDataBuffer.toString();
        // This assumes the buffer ends with the token, which resolveTokenPresence has just
        // checked. For example, "ls\nfoo\nSTORMTelNET:" loses its last 12 characters.
        temp = temp.substring(0, temp.length() - this.token.length());
        inDataBuffer = new StringBuffer(temp);
        if (tracer.isFinest())
            {
            tracer.finestESM(this, "After Cut :" + STRING_FRAGMENT_NEW_LINE
                             + "---------" + STRING_FRAGMENT_NEW_LINE +
                             inDataBuffer.toString());
            }
        }

    /**
     * Waits up to timeout ms for the token to be resolved.  If the wait
     * ends without resolution but new data has arrived, the wait is
     * repeated, up to MAX_TIMES_TO_WAIT times.
     *
     * @param timeout
     * The amount of time to hold out for each time we wait.
     *
     * @param context
     * A qualifing context for the wiating mode we are in, only used
     * for traceing
     *
     * @return
     * TRUE if the token was resolved, FALSE otherwise.
     *
     * @throws STCommunicationException
     */
    private boolean waitForRemoteData(int timeout, String context)
                               throws STCommunicationException
        {
        // wait again as long as new data keeps arriving, up to MAX_TIMES_TO_WAIT
        final int MAX_TIMES_TO_WAIT = 20;

        int i = 0;
        if (tracer.isFinest())
            {
            tracer.finestESM(this, "Waiting for " + new Integer(timeout).toString()
                             + " on " + context);
            }
        boolean receiveOperationResolved = false;

        // exit on two things: token resolved or no new data.
        boolean newDataReceived = false;

        do
            {
            if (tracer.isFinest())
                {
                tracer.finestESM(this, "Waiting, Iteration : " +
                                 new Integer(i).toString());
                }
            // The resolved flag is cleared when the input is reset, so a token completed before or
            // between waits still counts.
            newSendReceiveLock.startWaitOperation(timeout);
            receiveOperationResolved = newSendReceiveLock.getOperationResolved();
            // Reading the flag also clears it, so each pass sees only a resolution that came after
            // the previous pass read it.
            newDataReceived = this.checkNewDataReceived();
            if (tracer.isLoggable(TRACE_TOKEN_WAIT))
                {

                }

            if (true == receiveOperationResolved)
                {
                ESMOMUtility.traceStatement(this, tracer, "TOKEN RESOLVED", TRACE_TOKEN_WAIT);
                }
            else
                {
                final String TOKEN_NOT_RESOLVED = "TOKEN NOT RESOLVED --> ";
                String traceStr = null;
                if (true == newDataReceived)
                    {
                    traceStr = new StringBuffer(TOKEN_NOT_RESOLVED).append("BUT WE GOT SOME DATA").toString();
                    }
                else
                    {
                    traceStr = new StringBuffer(TOKEN_NOT_RESOLVED).append("AND WE GOT NO ADDITIONAL DATA").toString();
                    }
                ESMOMUtility.traceStatement(this, tracer, traceStr, TRACE_TOKEN_WAIT);
                }

            // Stop on the first quiet interval: if no data arrived within one timeout, the remote
            // side is taken to be idle even though the token was never seen.
            if (true == receiveOperationResolved || false == newDataReceived)
                {
                break;
                }
            i++;
            }
        // A host that keeps sending without ever ending on the token is cut off after 20 waits, so
        // the longest wait is about 20 times the timeout (20 x 2000 ms = 40 s for the login
        // steps).
        while (newDataReceived == true
               && MAX_TIMES_TO_WAIT > i);

        // i reaches the limit only when data kept arriving on every pass and the token never
        // matched.
        if (i >= MAX_TIMES_TO_WAIT)
            {
            tracer.warningESM(this, "Wait iteration limit reached before data resolved, UNEXPECTED!");
            }
        if (tracer.isLoggable(TRACE_TOKEN_WAIT))
            {
            ESMOMUtility.traceStatement(this, tracer, "DONE WAITING!!!! (" + context + ")",
                                        TRACE_TOKEN_WAIT);
            }
        // False covers both a quiet host and the iteration limit; callers cannot tell the two
        // apart.
        return receiveOperationResolved;
        } // end method wairForRemoteData


    //---------------------------------------------//
    //--------------------------BUFFER UTILITY------------------------/-//
    //--------------------------------------------------------//

    /**
     * Returns the input data buffer as it was written, and unless asked
     * to keep it, resets it to null.
     *
     * @param keepTheBuffer
     * If true the buffer is left in place for later use, otherwise it is reset
     *
     * @return
     * The input data buffer, as it was when this was called,
     * if null, no data was received
     */
    private synchronized StringBuffer getInputBuffer(boolean keepTheBuffer)
        {
        // The caller gets the live buffer object; with keep=true, data that arrives later is added
        // to the same object.
        StringBuffer rc = inDataBuffer;
        if (false == keepTheBuffer)
            {
            inDataBuffer = null;
            }
        return rc;
        } // end methodetBuffer


    /**
     * If we received data, it is returned here as true, we reset when done.
     * No peek method, self cleaning
     *
     * @return
     * The data received state, if we've received something it returns
     * true AND the received data has gotten reset back to false
     */
    private synchronized boolean checkNewDataReceived()
        {
        // Reading the flag clears it, so each call reports only data that arrived since the last
        // check or reset.
        boolean rc = dataReceived;
        dataReceived = false;
        return rc;
        }


    /**
     * Is invoked each time this class is called back for
     * an event.  The toString is used the default trace
     * method
     *
     * @param eventName
     * The name to use for identification of the event
     *
     * @param event
     * The event
     *
     * @param traceLevel
     * The tracing level on which to report this info
     */
    private void traceEvent(String eventName, EventObject event, Level traceLevel)
        {
        // The event text is built only when the level is enabled. Any failure while tracing is
        // caught, so a callback never throws because of tracing.
        if (tracer.isLoggable(traceLevel))
            {
            try
                {
                String o2 = null;
                if (null == event)
                    {
                    o2 = "MT EVENT";
                    }
                else
                    {
                    o2 = event.toString();
                    }
                String msg =
                    new StringBuffer("Got ").append(eventName).append(" event --> ").append(o2).toString();
                ESMOMUtility.traceStatement(this, tracer, msg, traceLevel);
                }
            catch (Exception e)
                {
                tracer.exceptionESM(this, traceLevel, "ERROR Tracing Telent Event", e);
                }
            }
        }



    /**
     * If handling any event call throws exception, we trace it.
     *
     * @param eventName
     * The string representation of event which failed to be processed
     *
     * @param exception
     * The thrown exception
     *
     */
    private void traceEventHandleFailure(String eventName,
                                         IPWorksException exception)
        {
        // The exception is built only to be traced and is never thrown.
        STCommunicationException rc =
            new STCommunicationException(RSResult.FAILURE_IPW, exception);
        rc.addDebugMessage("Failure occured while handling " + eventName + " event");
        // level is warning since there's a problem, but is it fatal, who know sat this
        // point?
        ESMOMUtility.traceESMException(this, tracer, rc, Level.WARNING, null);
        } // end traceEventHandleFailure


    private class SendReceiveLock
        {
        private boolean operationResolved = false;
        private boolean somebodyWaiting = false;


        /**
         * Unless already resolved, waits until notified or the
         * timeout ends, marking that somebody is waiting meanwhile.
         * @param timeOut
         * The maximum wait in ms
         */
        public synchronized void startWaitOperation(int timeOut)
            {
            somebodyWaiting = true;
            try
                {
                // A resolution that comes before this wait starts is kept, and no wait is done.
                // Interrupts are swallowed, so the wait just ends early.
                if (false == operationResolved)
                    {
                    this.wait(timeOut);
                    }
                }
            catch (InterruptedException e)
                { // ignored
                }
            // The flag is cleared even on timeout, so getSombodyWaiting reports only a live wait.
            somebodyWaiting = false;
            }



        /**
         * @return
         * Whether somebody is currently waiting
         */
        public synchronized boolean getSombodyWaiting()
            {
            return somebodyWaiting;
            }


        /**
         * @return
         * Whether the operation was resolved; the state is reset on read.
         *
         */
        public synchronized boolean getOperationResolved()
            {
            // The read clears the flag, so every wait result can be checked only once.
            boolean rc = operationResolved;
            operationResolved = false;
            return rc;
            }


        /**
         * Marks the operation resolved and wakes up the waiters.
         *
         */
        public synchronized void setOperationResolvedTrue()
            {
            operationResolved = true;
            // notifyAll wakes all the threads blocked on this lock.
            notifyAll();
            }
        }


    void toggleDebug(boolean dbout)
        {
        this.dbout = dbout;
        }
    } // end class definition
