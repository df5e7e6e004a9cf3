/*
 * Runs numbered SYMbol RPC procedures against one registered array over pooled connections,
 * retrying on certain return codes and on connection failures. execute checks out a Connection and
 * picks a handle, either for the preferred controller through handlePreferredController or for any
 * controller. It may check a StorADE lock and authorize, then makes the call and passes the filled
 * result to processResult, whose return code setReturnCode turns into the shouldRetry flag that
 * drives the loop. Connection-level failures go to getNewConnectionAndRetry, which cycles through
 * fresh pooled connections within a budget. The fields conn, sym, preferredController,
 * retryCounter and lastConfigGenNumber are shared by all these methods and persist between execute
 * calls on the same instance.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayReg;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.StoradeProxy;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.ObjectPool;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.jrpc.XDRvoid;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.MgmtClientRecordReadResult;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithOpaqueData;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.io.IOException;

import org.apache.commons.beanutils.PropertyUtils;

public class CommandProcessor {

    /**
     * Limit on retryCounter for return codes 3, 13 and 29: the counter is pre-incremented before
     * comparison, so a run of such codes allows 25 calls in total (the 25th raises the counter to
     * 25 and stops).
     */
    public static final int MAX_TRIES = 25;
    /**
     * Milliseconds slept by retryWait once more than two retries have happened.
     */
    public static final int MAX_WAIT = 500;


    /**
     * Shared single-element counter for StorADE instance ids; the array object itself is the
     * monitor the constructor synchronizes on.
     */
    public static int[] INSTANCE_ID = {0};

    /**
     * Once the counter exceeds this, new instances get id 0 and the counter stops growing: ids run
     * 1 through 1001, then every later instance gets 0.
     */
    public static int MAX_INSTANCE_ID = 1000;
    /**
     * Bean property names processResult probes by reflection when the result is not itself a
     * ReturnCode.
     */
    public static final String RETURNCODE_PROP = "returnCode";
    public static final String RETCODE_PROP = "retCode";

    String arrayId;
    String password = null;
    String[] controllers;
    String preferredController;
    /**
     * Loop condition for execute and getNewConnectionAndRetry; only setReturnCode sets it false.
     */
    boolean shouldRetry = true;
    /**
     * Counts retryable return codes within one execute; reset in execute's finally block.
     */
    int retryCounter = 0;
    SYMbolAPIClientV1 sym = null;
    /**
     * Config generation seen at the last code-29 result; -1 until the first one.
     */
    long lastConfigGenNumber = -1L;
    int instanceId;
    /**
     * Procedure last passed to execute, read by setReturnCode to skip the controller switch for
     * procedure 7.
     */
    int lastProcNumber = -1;
    /**
     * Pooled connection currently checked out, or null when none is held.
     */
    Connection conn;
    boolean allowFailover = true;
    boolean useStorade = false;
    ArrayReg arrayReg = null;



    /**
     * Loads the array registration; when none is found the password stays null. A StorADE id is
     * drawn only when the repository switch is on, otherwise instanceId keeps its default 0.
     */
    public CommandProcessor(String argArrayId) throws SEItemNotFoundException, RPCError, IOException {

        arrayId = argArrayId;
        arrayReg = ArrayRegManager.getInstance().getArrayRegistration(arrayId);
        if (arrayReg != null) {
            password = arrayReg.getPassword();
        }

        // Only the exact string "true" enables StorADE; an absent property or any other value
        // leaves it off.
        if ((Repository.getRepository().getProperty("STORADE_SWITCH") != null) &&
                "true".equals(((String)Repository.getRepository().getProperty("STORADE_SWITCH"))) ){
            useStorade = true;

            synchronized (INSTANCE_ID) {
                if (INSTANCE_ID[0] > MAX_INSTANCE_ID) {
                    instanceId = 0;
                } else {
                    INSTANCE_ID[0]++;
                    instanceId = INSTANCE_ID[0];
                }
            }
        }
        shouldRetry = true;
    }


    /**
     * Calls procedure procNumber and fills result in place; needsAuthentication adds the lock
     * check and authorize step. Every IOException, RPCError and NullPointerException leaving the
     * loop is turned into a ConfigMgmtException, and the connection always goes back to the pool
     * in finally.
     */
    public void execute(int procNumber, XDRType argument, XDRType result, boolean needsAuthentication) throws ConfigMgmtException {
        String methodName = "execute";
        Trace.methodBegin(this, methodName);
        shouldRetry = true;
        ProcedureTimeout procTimeout = new ProcedureTimeout();

        // A null argument becomes XDRvoid so sym.call always gets an encodable argument.
        if (argument == null) {
            argument = new XDRvoid();
        }

        try { // Outer try for NullPointerException

            lastProcNumber = procNumber;

            Trace.verbose(this, methodName, "Executing procedure:" + procNumber);

            // A connection left open by an earlier iteration is reused, so a code-13 controller
            // switch made in setReturnCode carries into the next call.
            while (shouldRetry) {
                if (conn == null) {
                    Trace.verbose(this, methodName, "Get connection from the pool");
                    conn = (Connection) ObjectPool.getInstance().checkOut(arrayId, "6130");
                }


                // if the preferred controller is set, then get the handle to that controller
                if (preferredController != null) {
                    // May set sym to null when failover is disallowed and the preferred controller
                    // cannot be reached; that case is handled below.
                    handlePreferredController(result);

                } else {  // normal identification of the array

                    // get the handle to any controller
                    sym = (SYMbolAPIClientV1) conn.getHandle();
                    /* if sym is null, then try once more
                    with a new connection
                     */
                    if (sym == null) {
                        // The connection with no handle is dropped from the pool and one fresh
                        // connection is tried before giving up.
                        ObjectPool.getInstance().remove(arrayId, conn);
                        conn = (Connection) ObjectPool.getInstance().checkOut(arrayId, "6130");
                        sym = (SYMbolAPIClientV1) conn.getHandle();
                        if (sym == null) {
                            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
                        }
                    }
                    // Records which controller was actually reached, so later iterations go
                    // through handlePreferredController and stay on it.
                    preferredController = conn.getCurrentControllerRef();
                }

                // With failover off, a result carrying a return code is marked 13 and execute
                // returns normally so the caller reads the failure from the result; other result
                // types raise a communication error.
                if (sym == null) {
                    Trace.error(this, methodName, "Cannot get the connection...");
                    if (!allowFailover) {
                        preferredControllerFailed(result);
                    }
                    if (result != null && !allowFailover &&
                            (result instanceof ReturnCode ||
                            result instanceof ReturnCodeWithRef ||
                            (Object) result instanceof ReturnCodeWithOpaqueData ||
                            result instanceof MgmtClientRecordReadResult)) {
                        return;
                    } else {
                        Trace.error(this, methodName, "Could not get the connection to any controller - throw exception");
                        throw  new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
                    }
                }

                try {

                    if (needsAuthentication) {
                        // The lock check uses the registration entry key and this instance's
                        // unique id; the connection is returned before the lock error is thrown.
                        if (useStorade && StoradeProxy.isLocked(arrayReg.getRegistrationEntryKey(), getUniqueObjectId())) {
                            Trace.verbose(this, methodName, "Array is locked - bail");
                            closeConnection();
                            throw new ConfigMgmtException("error.array.locked", "");
                        }
                        Trace.verbose(this, methodName, "Authorize");
                        conn.authorize();
                    }
                    // Each call gets the timeout ProcedureTimeout gives for that procedure.
                    sym.setTimeout(procTimeout.getProcTimeout(procNumber));
                    sym.call(procNumber, argument, result);

                } catch (RPCError ioe) {
                    // Oversized or rejected arguments fail at once, since a new connection would
                    // not help; any other RPCError drops the connection and retries on a new one.
                    if (ioe.getMessage().equals("XDR_MAX_LENGTH")) {
                        throw new ConfigMgmtException(ErrorCode.ERROR_MAX_OPTION_LENGTH.getKey(), ioe.getMessage());
                    } else if (ioe.getMessage().equals("ARGS_REJECTED")) {
                        throw new ConfigMgmtException("invalid.arguments", ioe.getMessage());
                    } else {
                        Trace.verbose(this, methodName, "attempt reconnect");
                        ObjectPool.getInstance().remove(arrayId, conn);
                        // getNewConnectionAndRetry makes the call itself; the loop then still runs
                        // processResult on the result it filled.
                        getNewConnectionAndRetry(procNumber, argument, result, needsAuthentication);
                    }

                } catch (IOException ioe) {
                    Trace.verbose(this, methodName, "attempt reconnect");
                    ObjectPool.getInstance().remove(arrayId, conn);
                    getNewConnectionAndRetry(procNumber, argument, result, needsAuthentication);
                }

                // Sets shouldRetry from the return code held in result.
                processResult(result);
            }

        } catch (IOException e) {
            ObjectPool.getInstance().remove(arrayId, conn);
            conn = null;
            throw  new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());

        } catch (RPCError e) {
            if (e.getMessage().equals("XDR_MAX_LENGTH")) {
                throw new ConfigMgmtException(ErrorCode.ERROR_MAX_OPTION_LENGTH.getKey(), e.getMessage());
            }
            ObjectPool.getInstance().remove(arrayId, conn);
            conn = null;
            throw  new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());

        } catch (NullPointerException npe) {
            if (allowFailover) {
                preferredController = null;
            }
            try {
                ObjectPool.getInstance().remove(arrayId, conn);
                getNewConnectionAndRetry(procNumber, argument, result, needsAuthentication);
            } catch (Exception e) {
                throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());
            }

        } finally {
            // Resetting here makes each execute start with a fresh retry budget; the connection is
            // checked back in even when an exception is on its way out.
            retryCounter = 0;
            closeConnection();
        }
        Trace.verbose(this, methodName, "Execute complete");
    }


    /**
     * Makes sym point at preferredController. If the pooled connection sits on another controller
     * it asks for the other controller's handle and checks again. A mismatch is then accepted
     * under failover or raised as an error that its own catch handles. On failure the result is
     * marked 13 and either a new any-controller connection is taken or sym is left null.
     */
    private void handlePreferredController(XDRType result) throws ConfigMgmtException {
        String methodName = "handlePreferredController";
        Trace.methodBegin(this, methodName);

        // Assumes conn is non-null; a null connection raises NullPointerException, which the
        // callers catch.
        if (!conn.getCurrentControllerRef().equals(preferredController)) {
            try {
                // handle to the other controller
                sym = conn.getHandleToOtherController();
                Trace.verbose(this, methodName, "Connected - verify controller again");
                if (!conn.getCurrentControllerRef().equals(preferredController)) {
                    // still not on the preferred controller
                    if (allowFailover)  {
                        // update the preferred controller
                        preferredController = conn.getCurrentControllerRef();
                    } else {
                        throw  new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
                    }
                }
                // Keeps preferredController equal to the controller actually reached, whichever
                // branch was taken.
                preferredController = conn.getCurrentControllerRef();

            } catch (ConfigMgmtException cmex) {
                Trace.verbose(this, methodName, "Preferred controller is set, but cannot connect to it.");
                ObjectPool.getInstance().remove(arrayId, conn);
                // The handle to the preferred controller is lost - mark the result as controller not available
                preferredControllerFailed(result);
                if (allowFailover) {
                    Trace.verbose(this, methodName, "Failover is allowed - attempt new connection to any controller");
                    conn = (Connection) ObjectPool.getInstance().checkOut(arrayId, "6130");
                    sym = (SYMbolAPIClientV1) conn.getHandle();
                    if (sym == null) {
                        Trace.error(this, methodName, "The connection to the array cannot be obtained.");
                        throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
                    }

                } else {
                    Trace.verbose(this, methodName, "Failover is not allowed");
                    // A null sym tells execute and getNewConnectionAndRetry that no usable handle
                    // exists.
                    sym = null;
                    if (result instanceof ReturnCode ||
                            result instanceof ReturnCodeWithRef ||
                            (Object) result instanceof ReturnCodeWithOpaqueData ||
                            result instanceof MgmtClientRecordReadResult) {
                        preferredControllerFailed(result);
                    } else {
                        throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
                    }

                }
            }
        } else { // the preferred controller is set and equals to the one in connection object

            // Already on the preferred controller, so the connection's own handle is used.
            sym = (SYMbolAPIClientV1) conn.getHandle();
            // should not be null

            // should equal to preferred controller
            preferredController = conn.getCurrentControllerRef();
        }

    }


    /**
     * Finds the result's return code: a ReturnCode is read directly, otherwise the returnCode and
     * then the retCode bean property are tried. XDRvoid or a result without either property gives
     * 0, which setReturnCode treats as no retry. For example MgmtClientRecordReadResult exposes
     * getRetCode, so the second lookup finds it.
     */
    private void processResult(XDRType result) throws IOException, RPCError {
        int returnCode = 0;
        if (result instanceof ReturnCode) {
            returnCode = ((ReturnCode) result).getValue();
        } else if (!(result instanceof XDRvoid)) {
            try {
                returnCode = ((ReturnCode) PropertyUtils.getProperty(result, RETURNCODE_PROP)).getValue();
            } catch (Exception e1) {
                try {
                    returnCode = ((ReturnCode) PropertyUtils.getProperty(result, RETCODE_PROP)).getValue();
                } catch (Exception e2) {
                    Trace.verbose(this, "processResult", "no ReturnCode for SYMclient result: " + result);
                    Trace.verbose(this, "processResult - no ReturnCode prop exception: ", e1.getMessage());
                    Trace.verbose(this, "processResult - no RetCode prop exception: ", e2.getMessage());
                }
            }
        }
        setReturnCode(returnCode);
    }


    /**
     * Writes 13 into the return code of the four result types that carry one; any other result
     * type is left unchanged. 13 is also the code setReturnCode answers with a switch to the other
     * controller.
     */
    private void preferredControllerFailed(XDRType result) {
        if (result instanceof ReturnCode) {
            ((ReturnCode) result).setValue(13);
        } else if (result instanceof ReturnCodeWithRef) {
            ((ReturnCodeWithRef) result).getReturnCode().setValue(13);
        } else if ((Object) result instanceof ReturnCodeWithOpaqueData) {
            ((ReturnCodeWithOpaqueData) (Object) result).getReturnCode().setValue(13);
        } else if (result instanceof MgmtClientRecordReadResult) {
            ((MgmtClientRecordReadResult) result).getRetCode().setValue(13);
        }
    }

    /**
     * Retries the call on fresh pooled connections until a result stops the retry or the budget
     * runs out. The budget is the pool size plus one, and each failed attempt lowers it. With pool
     * size 2 it starts at 3, and four IOExceptions take it to -1, so the fourth is rethrown.
     */
    private void getNewConnectionAndRetry(int procNumber, XDRType argument,
                                          XDRType result, boolean needsAuthentication)
            throws IOException, RPCError, ConfigMgmtException {
        String methodName = "getNewConnectionAndRetry";
        Trace.methodBegin(this, methodName);
        int sz = ObjectPool.getInstance().getPoolSize("6130") + 1;

        while (shouldRetry && sz >= 0) {
            try {
                conn = (Connection) ObjectPool.getInstance().checkOut(arrayId, "6130");

                // if the preferredController is set, do the handshake logic once again
                if (preferredController != null) {
                    handlePreferredController(result);
                    // A null sym here comes from the no-failover path of
                    // handlePreferredController; the attempt is counted and the loop moves on.
                    if (sym == null) {
                        Trace.verbose(this, methodName, "Cannot get to the preferred controller");
                        // drop the connection and count the attempt
                        ObjectPool.getInstance().remove(arrayId, conn);
                        conn = null;
                        sz--;
                        continue;
                    }
                }

                if (needsAuthentication) {
                    conn.authorize();
                }

                sym = (SYMbolAPIClientV1) conn.getHandle();
                sym.call(procNumber, argument, result);
                processResult(result);
                // When the result asks for another retry the connection is returned, so the next
                // pass checks out a new one; when it does not, conn stays held until execute's
                // finally.
                if (shouldRetry) {
                    closeConnection();
                }
            } catch (IOException ioe) {
                sz--;
                ObjectPool.getInstance().remove(arrayId, conn);
                if (sz < 0) {
                    throw ioe;
                }
                conn = null;
            } catch (RPCError rpc) {
                sz--;
                ObjectPool.getInstance().remove(arrayId, conn);
                if (sz < 0) {
                    throw rpc;
                }
                conn = null;

            } catch (NullPointerException npe) {
                ObjectPool.getInstance().remove(arrayId, conn);
                conn = null;
                sz--;
                if (allowFailover) {
                    preferredController = null;
                }
            }
        }
        // Reached when the budget ran out through the sym-null or NullPointerException paths.
        if (sz < 0) {
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "");
        }
    }


    /**
     * Checking in and nulling conn lets this be called more than once without returning the same
     * connection twice.
     */
    private void closeConnection() {
        String methodName = "closeConnection";
        if (conn != null) {
            ObjectPool.getInstance().checkIn(arrayId, conn);
            conn = null;
        }
    }


    /**
     * Maps a return code to shouldRetry: 3 and 29 retry after an optional wait, 13 switches to the
     * other controller, and any other code stops. All three retryable codes share retryCounter and
     * the MAX_TRIES limit.
     */
    public void setReturnCode(int retCode) throws IOException, RPCError {
        String methodName = "setReturnCode";
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName, "Setting return code:" + retCode + " with retry counter:" + retryCounter);
        }
        shouldRetry = false;

        switch (retCode) {
            case 3:
                shouldRetry = ++retryCounter < MAX_TRIES;
                retryWait();
                break;
            // Procedure 7 stops at once instead of switching; otherwise the other controller
            // becomes the preferred one, and if it cannot be reached retrying stops.
            case 13:
                shouldRetry = ++retryCounter < MAX_TRIES;
                if (lastProcNumber == 7) {
                    // don't want to tell the storage to switch controller during
                    // volume creation
                    Trace.verbose(this, methodName, "Do not force controller during volume creation");
                    shouldRetry = false;
                    break;
                }
                try {
                    sym = conn.getHandleToOtherController();
                    preferredController = conn.getCurrentControllerRef();
                } catch (ConfigMgmtException e) {
                    Trace.verbose(this, methodName, "Requested alternate controller is not available");
                    shouldRetry = false;
                }
                break;
            // Retries only while the configuration generation keeps changing: starting from -1, a
            // query returning 42 retries and stores 42, and a second 29 that again sees 42 stops.
            case 29:
                long latestNum = getCurrentConfigNumber();
                shouldRetry = ++retryCounter < MAX_TRIES && lastConfigGenNumber != latestNum;
                lastConfigGenNumber = latestNum;
                retryWait();
                break;
            default:
                shouldRetry = false;
                break;
        }
    }


    /**
     * The first two retries happen at once; from the third retryable code on, each waits MAX_WAIT
     * before the loop repeats.
     */
    private void retryWait() {
        String methodName = "retryWait";
        if (retryCounter > 2) {
            Trace.verbose(this, methodName, "Controller must be busy - sleep a little");
            try {
                Thread.sleep(MAX_WAIT);
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }


    /**
     * Queries the array's change state with the last known generation, a critical MEL sequence
     * number of -1 and a max wait of 0, and returns the current configuration generation. Without
     * a handle it swaps in a new pooled connection first. The 10 set as timeout stays on this
     * handle for later calls.
     */
    public long getCurrentConfigNumber()
            throws IOException, RPCError {
        ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();

        chgQuery.getLastKnown().setConfigGeneration(lastConfigGenNumber);
        chgQuery.getLastKnown().setLastCriticalMelSeqNumber(-1L);
        chgQuery.setMaxWait(0);

        if (sym == null) {
            if (conn != null) {
                ObjectPool.getInstance().remove(arrayId, conn);
            }
            conn = (Connection) ObjectPool.getInstance().checkOut(arrayId, "6130");
            sym = (SYMbolAPIClientV1) conn.getHandle();
            if (sym == null) {
                Trace.error(this, "getCurrentConfigNumber", "cannot connect to the array");
                throw new IOException("cannot connect to the array");
            }
        }
        sym.setTimeout(10);

        return sym.getChangeState(chgQuery).getConfigGeneration();
    }


    /**
     * Pins later execute calls to this controller; with failover off, failing to reach it shows up
     * as code 13 in the result or as an error.
     */
    public void setPreferredController(String controllerRef)
            throws SEItemNotFoundException {
        preferredController = controllerRef;
    }

    /**
     * Does nothing unless StorADE is on; the owner id is the same one execute passes to the lock
     * check.
     */
    public void setLock(int lockDuration, String lockDescription) throws ConfigMgmtException {
        if (useStorade) {
            StoradeProxy.lockResource(arrayReg.getResourceName(), getUniqueObjectId(), lockDescription, lockDuration);
        }
    }

    /**
     * Does nothing unless StorADE is on; unlocks by resource name without passing an owner id.
     */
    public void releaseLock() throws ConfigMgmtException {
        if (useStorade) {
            StoradeProxy.unlockResource(arrayReg.getResourceName());
        }
    }


    /**
     * Object's default toString (class name and hash) joined to instanceId, so instances keep
     * distinct ids even when instanceId is 0.
     */
    private String getUniqueObjectId() {
        String id = super.toString() + "."  + instanceId;
        return id;
    }


    public boolean isAllowFailover() {
        return allowFailover;
    }

    /**
     * When false, controller failures are reported through the result's return code or an error
     * instead of moving to another controller.
     */
    public void setAllowFailover(boolean allowFailover) {
        this.allowFailover = allowFailover;
    }
}
