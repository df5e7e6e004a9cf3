/*
 * Runs a unit of database work supplied by a subclass and turns any failure into a
 * ModelBeanException for the UI layer. Creating a subclass instance is itself the call that does
 * the work: the constructor creates a Delphi connector, calls the subclass's run(), and maps each
 * Delphi exception type to a message key. Each mapped failure is traced through ESMTracer, logged
 * through java.util.logging against a resource bundle, and rethrown as a ModelBeanException marked
 * SEVERE. A finally block disconnects the connector on success and on failure, so the delphi field
 * is already disconnected once the constructor has returned or thrown.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.AliasExistsException;
import com.sun.netstorage.mgmt.data.databean.CouldNotConnectToDatabaseException;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.EncryptionPasswordChangedException;
import com.sun.netstorage.mgmt.data.databean.ExtrinsicMethodException;
import com.sun.netstorage.mgmt.data.databean.InsertFailedException;
import com.sun.netstorage.mgmt.data.databean.InvalidAliasNameException;
import com.sun.netstorage.mgmt.data.databean.InvalidAssociationException;
import com.sun.netstorage.mgmt.data.databean.InvalidAttributeNameException;
import com.sun.netstorage.mgmt.data.databean.InvalidClassNameException;
import com.sun.netstorage.mgmt.data.databean.InvalidSortOrderException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.MissingPrimaryKeyException;
import com.sun.netstorage.mgmt.data.databean.MustProvideColumnListException;
import com.sun.netstorage.mgmt.data.databean.NestedTransactionException;
import com.sun.netstorage.mgmt.data.databean.NoGroupingSourceSpecifiedException;
import com.sun.netstorage.mgmt.data.databean.NoProviderException;
import com.sun.netstorage.mgmt.data.databean.NotAliasableException;
import com.sun.netstorage.mgmt.data.databean.NotConnectedToDatabaseException;
import com.sun.netstorage.mgmt.data.databean.NotGroupableException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.ReadOnlyException;
import com.sun.netstorage.mgmt.data.databean.ReferenceNotAllowedException;
import com.sun.netstorage.mgmt.data.databean.RestrictedGroupException;
import com.sun.netstorage.mgmt.data.databean.SchemaVersionNotExistsException;
import com.sun.netstorage.mgmt.data.databean.SelectingArrayException;
import com.sun.netstorage.mgmt.data.databean.TableIsNotUpdatableException;
import com.sun.netstorage.mgmt.data.databean.TransactionRequiredException;
import com.sun.netstorage.mgmt.data.databean.VersionMismatchException;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Template class used for handling Delphi related exceptions.</p>
 *
 */
public abstract class HandleDelphiVoid implements UIConstants {

    /**
     * The tracer to be used by all handler methods.
     */
    protected ESMTracer tracer = new ESMTracer(getClass().getName());

    /**
     * The delphi connector.
     */
    Delphi delphi = null;

    /**
     * Like the tracer, this is named from getClass(), which gives the runtime subclass, so log
     * records are filed under the concrete handler's class name, not under HandleDelphiVoid.
     */
    Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Constructor for the handler.
     * This runs the subclass's run method and handles all exceptions.
     * For ModelBeanExceptions, they are thrown again to be handled by the caller.
     * Otherwise, a UI ModelBeanException is thrown.
     */
    public HandleDelphiVoid() throws ModelBeanException {
        // Because run() is called from this superclass constructor, it executes before the
        // subclass's own field initializers and constructor body, so run() must not depend on
        // state those would set up.
        try {
            // The connector is assigned before run() so that run() can use the delphi field; if
            // the Delphi constructor itself throws, delphi stays null, the matching catch below
            // handles it, and the finally block skips the disconnect.
            delphi = new Delphi();
            // All work happens here; any exception it throws is matched against the catch clauses
            // below in order, and only the first matching clause runs.
            run();
        } catch (AliasExistsException e) {
            // Each Delphi handler follows the same three steps: trace, log with the specific key,
            // then throw a new SEVERE ModelBeanException. For this case the user-facing exception
            // keeps the specific alias key.
            tracer.severeESM(this, "esm.delphi.error.aliasexists", e);
            log("esm.delphi.error.aliasexists", e);
            ModelBeanException toThrow = 
                new ModelBeanException("esm.delphi.error.aliasexists");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (CouldNotConnectToDatabaseException e) {
            tracer.severeESM(this, "esm.delphi.error.couldnotconnecttodatabase",
                             e);
            // The connection failure also keeps its own key in the thrown exception, so the UI can
            // report it differently from a generic database error.
            log("esm.delphi.error.couldnotconnecttodatabase", e);
            ModelBeanException toThrow = 
                new ModelBeanException("esm.delphi.error.couldnotconnecttodatabase");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (EncryptionPasswordChangedException e) {
            tracer.severeESM(this, "esm.delphi.error.encryptionpasswordchanged",
                             e);
            // The password-changed case is one of four, with alias-exists, could-not-connect and
            // insert-failed, whose thrown exception carries the specific key rather than the
            // generic one.
            log("esm.delphi.error.encryptionpasswordchanged", e);
            ModelBeanException toThrow = 
                new ModelBeanException("esm.delphi.error.encryptionpasswordchanged");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (ExtrinsicMethodException e) {
            tracer.severeESM(this, "esm.delphi.error.extrinsicmethod", e);
            log("esm.delphi.error.extrinsicmethod", e);
            // From here on, most handlers trace and log the specific key but throw only
            // esm.error.database, so the detailed cause appears in the trace and log while the
            // user sees a generic database message.
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InsertFailedException e) {
            tracer.severeESM(this, "esm.delphi.error.insertfailed", e);
            log("esm.delphi.error.insertfailed", e);
            ModelBeanException toThrow = 
                new ModelBeanException("esm.delphi.error.insertfailed");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidAliasNameException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidaliasname", e);
            log("esm.delphi.error.invalidaliasname", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidAssociationException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidassociation", e);
            log("esm.delphi.error.invalidassociation", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidAttributeNameException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidattributename", e);
            log("esm.delphi.error.invalidattributename", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidClassNameException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidclassname", e);
            log("esm.delphi.error.invalidclassname", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidSortOrderException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidsortorder", e);
            log("esm.delphi.error.invalidsortorder", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (InvalidValueException e) {
            tracer.severeESM(this, "esm.delphi.error.invalidvalue", e);
            log("esm.delphi.error.invalidvalue", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (MalformedESMOPException e) {
            tracer.severeESM(this, "esm.delphi.error.malformedesmop", e);
            log("esm.delphi.error.malformedesmop", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (MissingPrimaryKeyException e) {
            tracer.severeESM(this, "esm.delphi.error.missingprimarykey", e);
            log("esm.delphi.error.missingprimarykey", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (MustProvideColumnListException e) {
            tracer.severeESM(this, "esm.delphi.error.mustprovidecolumnlist", e);
            log("esm.delphi.error.mustprovidecolumnlist", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NestedTransactionException e) {
            tracer.severeESM(this, "esm.delphi.error.nestedtransaction", e);
            log("esm.delphi.error.nestedtransaction", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NoGroupingSourceSpecifiedException e) {
            tracer.severeESM(this, "esm.delphi.error.nogroupingsourcespecified",
                             e);
            log("esm.delphi.error.nogroupingsourcespecified", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NoProviderException e) {
            tracer.severeESM(this, "esm.delphi.error.noprovider", e);
            log("esm.delphi.error.noprovider", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NotAliasableException e) {
            tracer.severeESM(this, "esm.delphi.error.notaliasable", e);
            log("esm.delphi.error.notaliasable", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NotConnectedToDatabaseException e) {
            // Unlike the could-not-connect case above, a not-connected failure is reported to the
            // user only as the generic database error.
            tracer.severeESM(this, "esm.delphi.error.notconnectedtodatabase", e);
            log("esm.delphi.error.notconnectedtodatabase", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (NotGroupableException e) {
            tracer.severeESM(this, "esm.delphi.error.notgroupable", e);
            log("esm.delphi.error.notgroupable", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (ObjectExistsException e) {
            tracer.severeESM(this, "esm.delphi.error.objectexists", e);
            log("esm.delphi.error.objectexists", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (ReadOnlyException e) {
            tracer.severeESM(this, "esm.delphi.error.readonly", e);
            log("esm.delphi.error.readonly", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (ReferenceNotAllowedException e) {
            tracer.severeESM(this, "esm.delphi.error.referencenotallowed", e);
            log("esm.delphi.error.referencenotallowed", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (RestrictedGroupException e) {
            tracer.severeESM(this, "esm.delphi.error.restrictedgroup", e);
            log("esm.delphi.error.restrictedgroup", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (SchemaVersionNotExistsException e) {
            tracer.severeESM(this, "esm.delphi.error.schemaversionnotexists", e);
            log("esm.delphi.error.schemaversionnotexists", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (SelectingArrayException e) {
            tracer.severeESM(this, "esm.delphi.error.selectingarray", e);
            log("esm.delphi.error.selectingarray", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (TableIsNotUpdatableException e) {
            tracer.severeESM(this, "esm.delphi.error.tableisnotupdatable", e);
            log("esm.delphi.error.tableisnotupdatable", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (TransactionRequiredException e) {
            tracer.severeESM(this, "esm.delphi.error.transactionrequired", e);
            log("esm.delphi.error.transactionrequired", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (VersionMismatchException e) {
            tracer.severeESM(this, "esm.delphi.error.versionmismatch", e);
            log("esm.delphi.error.versionmismatch", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (DelphiException e) {
            // Any DelphiException not matched by a more specific clause above ends up here and is
            // traced, logged and thrown under the generic database key.
            tracer.severeESM(this, "esm.error.database", e);
            log("esm.error.database", e);
            ModelBeanException toThrow =
                new ModelBeanException("esm.error.database");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } catch (ModelBeanException e) {
            // A ModelBeanException raised by run() is rethrown unchanged, keeping its own message
            // key and severity; this clause must stay before the Throwable clause or such
            // exceptions would be rewrapped as unknown errors.
            throw e;
        } catch (Throwable e) {
            // Catches everything left, including runtime exceptions and Errors; the new
            // ModelBeanException is built from the key only, so the original throwable reaches the
            // trace and the log but is not passed to the thrown exception.
            tracer.severeESM(this, "esm.error.unknown", e);
            log("esm.error.unknown", e);
            ModelBeanException toThrow = 
                new ModelBeanException("esm.error.unknown");
            toThrow.setSeverity(ModelBeanException.Severity.SEVERE);
            throw toThrow;
        } finally {
            try {
                // Runs after a normal return and after any of the throws above, so the connection
                // is released on every path once the Delphi constructor has succeeded.
                if (delphi != null) delphi.disconnectFromDatabase();
            } catch (DelphiException e) {
                // A disconnect failure is only traced, not logged or rethrown; letting it escape
                // from the finally block would replace the exception already being thrown from a
                // catch clause, or turn a successful run into a failure.
                tracer.severeESM(this, "esm.error.database.disconnect", e);
            }
        }
    }

    /**
     * A logging helper method.
     * Logs the given messageID at SEVERE level, using the top stack frame
     * of the throwable as the source method.
     */
    void log(String messageID, Throwable e) {
        // The caller string becomes the source-method field of the log record; it is taken from
        // the exception rather than from the current stack, so it points at where the failure
        // arose, not at this helper.
        String caller = null;
        StackTraceElement[] stackTrace = e.getStackTrace();
        // A throwable can carry an empty stack trace, so index 0 is read only when at least one
        // frame exists; otherwise a fixed placeholder text is used.
        if (stackTrace.length > 0) {
            // For example, a frame renders in the usual StackTraceElement form,
            // class.method(File.java:line), and that whole string is used as the source method.
            caller = stackTrace[0].toString();
        } else {
            caller = "No Stack Trace Info";
        }
        // logrb treats messageID as a key into the named resource bundle, so the logged text is
        // the localized message for that key, and the throwable is attached to the record so its
        // stack trace is included in the output.
        logger.logrb(Level.SEVERE, getClass().getName(), caller, "com.sun.netstorage.mgmt.ui.resources.Resources", messageID, e);
    }

    /**
     * Abstract method which will be implemented by the class which uses this template class.
     * It is this implementation of run() that will be called from the
     * constructor of this template class, which sets up the try/catch
     * block for exceptions.
     */
    public abstract void run() throws Exception;

    /**
     * Old method for running code.  It is not called by this class.
     */
    public void doIt() {
        //do nothing by default
    }
}
