/*
 * Runs one unit of database work, supplied by a subclass's run method, against a newly created
 * Delphi object, and turns every failure into a ModelBeanException marked SEVERE. doIt builds the
 * Delphi into the shared delphi field, calls run, and disconnects in its finally block. Each catch
 * records the failure twice, through the ESMTracer and through log under a resource-bundle key. It
 * then throws a fresh ModelBeanException. A few Delphi errors keep their own message key, while
 * most collapse to the generic database key.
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
 * <P>This class should be extended for any setup of Delphi.  As Delphi throws many
 * DelphiException objects, many of which are extensions, this utility lowers the impact
 * of writing a lot of error handling code.
 * This class manages:
 * <ul>
 *	<li>creating a Delphi object.</li>
 *	<li>handling any DelphiExceptions and re-throwing a generic exception.</li>
 *	<li>disconnecting from the database once the work is done.</li>
 * </ul>
 */

public abstract class HandleDelphi implements UIConstants
{
	/**
	 * Built in a field initializer, so getClass() returns the concrete subclass and trace entries
	 * carry the subclass name, not HandleDelphi.
	 */
	protected ESMTracer tracer = new ESMTracer(getClass().getName());
	/**
	 * Shared between doIt and run: doIt assigns a new Delphi before calling run, so run should
	 * read this field rather than create its own. It is null until the first doIt. After doIt
	 * returns, it still refers to the object that was just disconnected.
	 */
	protected Delphi delphi = null;
	/**
	 * Named after the concrete subclass for the same reason as the tracer. log passes this name as
	 * the source class.
	 */
	protected Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Convenience form that delegates to doIt(Object) with a null argument.
	 */
	public Object doIt() throws ModelBeanException
	{
		return doIt(null);
	}

	/**
	 * Java rejects a catch for a subclass placed after a catch for its superclass. The specific
	 * Delphi handlers must therefore stay above the DelphiException handler, and that one must
	 * stay above the Throwable handler.
	 */
	public Object doIt(Object Oparms) throws ModelBeanException
	{

		try
		{
			// A new Delphi is created on every call, so each unit of work gets its own connection
			// object, which the finally block then disconnects.
			delphi = new Delphi();
			// The result of run is returned unchanged. The finally block still runs before the
			// caller receives it, so the disconnect always follows the work.
			return run();
		}

		catch (AliasExistsException e) {
			// Every handler follows the same three steps: trace, log, then throw. The new
			// ModelBeanException is built from the message key alone, so callers see only the key
			// and severity; the underlying exception's details exist only in the trace and the
			// log.
			tracer.severeESM(this, "esm.delphi.error.aliasexists", e);
			log("esm.delphi.error.aliasexists", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.delphi.error.aliasexists");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (CouldNotConnectToDatabaseException e) {
			// Connection failures keep their own key, so the user-facing message can differ from
			// the generic database error.
			tracer.severeESM(this, 
				"esm.delphi.error.couldnotconnecttodatabase", e);
			log("esm.delphi.error.couldnotconnecttodatabase", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.delphi.error.couldnotconnecttodatabase");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (EncryptionPasswordChangedException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.encryptionpasswordchanged", e);
			log("esm.delphi.error.encryptionpasswordchanged", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.delphi.error.encryptionpasswordchanged");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (ExtrinsicMethodException e) {
			// From here on, most handlers trace and log under the specific key but throw the
			// generic esm.error.database key. The specific cause is visible in the logs but not to
			// the caller.
			tracer.severeESM(this, "esm.delphi.error.extrinsicmethod", e);
			log("esm.delphi.error.extrinsicmethod", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InsertFailedException e) {
			// Like alias-exists and connection failures, insert failures are surfaced to the
			// caller with their own key rather than the generic one.
			tracer.severeESM(this, "esm.delphi.error.insertfailed", e);
			log("esm.delphi.error.insertfailed", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.delphi.error.insertfailed");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidAliasNameException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidaliasname", e);
			log("esm.delphi.error.invalidaliasname", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidAssociationException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidassociation", e);
			log("esm.delphi.error.invalidassociation", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidAttributeNameException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidattributename", e);
			log("esm.delphi.error.invalidattributename", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidClassNameException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidclassname", e);
			log("esm.delphi.error.invalidclassname", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidSortOrderException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidsortorder", e);
			log("esm.delphi.error.invalidsortorder", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (InvalidValueException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.invalidvalue", e);
			log("esm.delphi.error.invalidvalue", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (MalformedESMOPException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.malformedesmop", e);
			log("esm.delphi.error.malformedesmop", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (MissingPrimaryKeyException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.missingprimarykey", e);
			log("esm.delphi.error.missingprimarykey", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (MustProvideColumnListException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.mustprovidecolumnlist", e);
			log("esm.delphi.error.mustprovidecolumnlist", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NestedTransactionException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.nestedtransaction", e);
			log("esm.delphi.error.nestedtransaction", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NoGroupingSourceSpecifiedException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.nogroupingsourcespecified", e);
			log("esm.delphi.error.nogroupingsourcespecified", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NoProviderException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.noprovider", e);
			log("esm.delphi.error.noprovider", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NotAliasableException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.notaliasable", e);
			log("esm.delphi.error.notaliasable", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NotConnectedToDatabaseException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.notconnectedtodatabase", e);
			log("esm.delphi.error.notconnectedtodatabase", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (NotGroupableException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.notgroupable", e);
			log("esm.delphi.error.notgroupable", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (ObjectExistsException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.objectexists", e);
			log("esm.delphi.error.objectexists", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (ReadOnlyException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.readonly", e);
			log("esm.delphi.error.readonly", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (ReferenceNotAllowedException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.referencenotallowed", e);
			log("esm.delphi.error.referencenotallowed", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (RestrictedGroupException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.restrictedgroup", e);
			log("esm.delphi.error.restrictedgroup", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (SchemaVersionNotExistsException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.schemaversionnotexists", e);
			log("esm.delphi.error.schemaversionnotexists", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (SelectingArrayException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.selectingarray", e);
			log("esm.delphi.error.selectingarray", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (TableIsNotUpdatableException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.tableisnotupdatable", e);
			log("esm.delphi.error.tableisnotupdatable", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (TransactionRequiredException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.transactionrequired", e);
			log("esm.delphi.error.transactionrequired", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (VersionMismatchException e) {
			tracer.severeESM(this, 
				"esm.delphi.error.versionmismatch", e);
			log("esm.delphi.error.versionmismatch", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (DelphiException e) {
			// Catches any DelphiException subclass not listed above, and the base type itself,
			// recording and throwing the generic database key.
			tracer.severeESM(this, "esm.error.database", e);
			log("esm.error.database", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.database");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		catch (ModelBeanException e) {
			// Lets run throw its own ModelBeanException with its own key and severity. Without
			// this handler, the Throwable handler below would replace it with esm.error.unknown.
			throw e;
		}

		catch (Throwable e) {
			// Last resort for anything else run or the Delphi constructor throws, including
			// runtime exceptions and Errors. All of these are reported under the unknown-error
			// key.
			tracer.severeESM(this, "esm.error.unknown", e);
			log("esm.error.unknown", e);
			ModelBeanException mbe = new ModelBeanException(
				"esm.error.unknown");
			mbe.setSeverity(ModelBeanException.Severity.SEVERE);
			throw mbe;
		}

		finally
		{
			// A disconnect failure is only traced: it is neither logged nor thrown. As a result,
			// it cannot replace the value being returned or the ModelBeanException already
			// propagating.
			try {
				// delphi stays null when its construction failed
				if (delphi != null)
					delphi.disconnectFromDatabase();
			} catch (DelphiException e) {
				tracer.severeESM(this, "esm.error.database.disconnect", e);
			}
		}
	}

	/**
	 * Implemented by subclasses to do the actual work with the delphi field; its return value
	 * becomes doIt's result. It may throw anything, and doIt maps what it throws to a
	 * ModelBeanException as described above.
	 */
	public abstract Object run() throws Exception;

	/**
	 * <P>This method will log the message key given & the exception.
	 */
	void log(String message, Throwable e)
	{
		// Default source-method text, used when the exception carries no stack frames, which the
		// JVM is allowed to omit.
		String methodName = "No Stack Trace Info";
		StackTraceElement stack[] = e.getStackTrace();
		// The top frame is where the exception was created. Its toString gives a form such as
		// pkg.Cls.method(Cls.java:42), which is logged as the method name.
		if (stack.length > 0)
			methodName = stack[0].toString();

		// logrb treats message as a key into the named resource bundle, so the same key used for
		// the tracer and the thrown exception resolves to localized text here. The exception is
		// attached so its stack trace appears in the log record.
		logger.logrb(Level.SEVERE, getClass().getName(), methodName,
			"com.sun.netstorage.mgmt.ui.resources.Resources", message, e);
	}



}
