package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class records multiple operations that are being performed as a part
 * of a single transaction. Each operation is specified by an action name and
 * a status. The action name represents a human readible action description
 * such as "Delete Volume; vol1" or "Create Volume; vol3". Each operation
 * can be in one of three different states: SUCCESS, FAILURE, or PENDING.
 */
public class SETransaction {

	/**
	 * A single recorded operation with its name, status and message.
	 */
	private class TransactionOperation {

		/// Instance variables
		private String name;
		/**
		 * Holds one of OP_SUCCESS, OP_FAILURE or OP_PENDING; the list builders compare this value
		 * directly.
		 */
		private int status;
		String bundleBase = null;
		private String message;  /// Any message that came with the operation

		/// Class Constants for defining status
		protected static final int OP_SUCCESS 		= 1;
		protected static final int OP_FAILURE 		= 2;
		protected static final int OP_PENDING 		= 3;

		/** This constructor stores all the parameters.
		* @param name 	This member stores the human readible name describing
		*				 what operation was performed on what object.
		* @param status This member stores the status of the operation
		*				(OP_SUCCESS, OP_FAILURE or OP_PENDING).
		* @param message Any message that came with the operation.
		*/
		public TransactionOperation(
										String name,
										int status,
										String message) 
		{
			this.name = name;
			this.status = status;
			this.message = message;
		}
	
		/**
		 * @return Gets the human-readible name of the operation.
		 */
		public String getName() {
			return this.name;
		}

		/**
		 * @return Gets the status of the operation
		 */
		public int getStatus() {
			return this.status;
		}

		/**
		 *	@return Gets the failure message that was transalated from the
		 *			exception that was thrown by the operation.
		 */
		public String getMessage() {
			return this.message;
		}
	}

	//=========================================================================
	// SETransaction Instance Variables
	//=========================================================================

	/// This list contains all added transaction operation objects
	private LinkedList operations 		= null;

	/// This variable contains the total number of added operations
	private int numOperations			= 0;

	/// This variable contains the number of added operations that succeeded
	private int numSuccess				= 0;

	/// This variable contains the number of added operations that failed
	private int numFailure				= 0;

	/// This variable contains the number of added operations in the pending state
	private int numPending				= 0;
	
	/// This variable is set to true after we've encountered and recorded the
	/// first system failure.
	private boolean systemFailure = false;

	/// This variable is the transaction summary text
	String summary = null;

	/// This variable indicates whether or not the summary uses the term 'jobs'
	/// or 'tasks'
	private boolean summaryIsJobRelated = false;

	/**
	 * A simple no-argument constructor.
	 */
	public SETransaction() {
		// The operation list must exist before clear() runs, so both constructors go through
		// initialize().
		initialize();
	}

	/** 
	 * Creates a SETransaction object; the resource bundle name is not used.
	 * @param resourceBundle This String represents the resource bundle base
	 * 						 name.
	 */
	public SETransaction(String resourceBundle) {
		// The bundle name is ignored; this constructor behaves like the no-argument one.
		initialize();
	}

	/** 
	 * This method is used by all constructors to create a SETransaction
	 * object.
	 */
	private void initialize() {
	
		this.operations	= new LinkedList();
		this.summary = new String("");
		
		clear();
	}

	/**
	 * Clears the internal strings, counters, and lists so that the transaction
	 * operation may commence.
	 */
    public void clear() {  
	
		// clear() resets systemFailure so that a reused transaction records its first system error
		// again. It leaves summaryIsJobRelated as it was.
		this.operations.clear();
		this.systemFailure = false;

		this.numOperations	= 0;
		this.numSuccess		= 0;
		this.numFailure		= 0;
		this.numPending		= 0;

		this.summary = "";
    }

	/**
	 * Adds a single Object to the "Success" list.
	 * @param name The human-readible name of the object on which an action
	 *				was performed.
	 */
    public void addSuccessfulOperation(
					   String name)
    {
		// The trace uses the English text while the stored name is localized, so logs stay
		// readable whatever the user's locale.
		Trace.verbose(this, "addSuccessfulOperation", 
			  "Name: " + 
			  UIUtil.getEnglishBUIString(name));

		TransactionOperation op = 
										new TransactionOperation(
														  UIUtil.getBUIString(name),
														  TransactionOperation.OP_SUCCESS,
														  null);

		this.operations.add(op);
		// Every add method keeps numOperations equal to the sum of the three status counters;
		// isSuccess depends on this.
		this.numOperations++;
		this.numSuccess++;
    }

    /**
     * Adds a new operation to the operation list and designates it as a
		* 'system' error.  We only add the first system error to the list to prevent
		* the list from being filled with many system errors.
		*/
    public void addFailedOperation() {

		/// Don't add any future 'system error' operations
		if (this.systemFailure == false) {
			
			Trace.verbose(this, "addFailedOperation",
				  UIUtil.getEnglishBUIString("se6x20ui.error.systemerror"));
	
			TransactionOperation op =
											new TransactionOperation(
													UIUtil.getBUIString("se6x20ui.error.systemerror.left"),
													TransactionOperation.OP_FAILURE, 
													UIUtil.getBUIString("se6x20ui.error.systemerror.right"));
	
			this.operations.add(op);
			this.numOperations++;
			this.numFailure++;
			
			// Set once, so at most one system-error entry is recorded until clear() re-arms it.
			this.systemFailure = true;
		}
    }

	/**
	 * Adds a single Object to the "Failure" list.
	 * @param name	This represents the human-readible name of the object on
	 *				which the action was performed.
	 * @param message	This represents a text message that should describe
	 *				 	why the operation failed on this object.
	 */
	
    public void addFailedOperation(
						String name, 
						String message) 
	{

		// Both name and message are treated as bundle keys and resolved to localized text before
		// they are stored.
		name = UIUtil.getBUIString(name);
		message = UIUtil.getBUIString(message);

		TransactionOperation op = 
										new TransactionOperation(
														 name,
														 TransactionOperation.OP_FAILURE,
														 message);

		this.operations.add(op);
		this.numOperations++;
		this.numFailure++;
    }

	/**
	 * Adds a single Object to the "Failure" list by translating the passed in
	 * exception to a human-readible message.
	 * @param name	The human-readible name of the object on which an action
	 *				was performed.
	 * @param exception	The exception that was thrown while performing the
	 *					operation on the object.  This exception will be
	 *					translated and added to the "Failure" list.
	 */
    public void addFailedOperation(
						String name, 
						Exception exception) 
	{
		
		String message = "";

		name = UIUtil.getBUIString(name);

		/// Common exception translation
		message = SEExceptionHelper.exceptionHelper(exception);

		TransactionOperation op = 
										new TransactionOperation(
														 name,
														 TransactionOperation.OP_FAILURE,
														 message);

		this.operations.add(op);
		this.numOperations++;
		this.numFailure++;
    }

	/**
	 * Adds a single Object to the "Pending" list.
	 * @param name	The human-readible name of the object on which an action
	 *				was performed.
	 */
    public void addPendingOperation(
					   String name)
    {
		name = UIUtil.getBUIString(name);

		TransactionOperation op = 
										new TransactionOperation(
														  name,
														  TransactionOperation.OP_PENDING,
														  null);

		this.operations.add(op);
		this.numOperations++;
		this.numPending++;
    }

	/**
	 * Determines if the series of operations is a success.  Currently success
	 * is defined as all operations returned a strict "SUCCESS".
	 * @return True if the number of success operations is equal to the number
	 *			of all operations.
	 */
    public boolean isSuccess() {
		// With no operations, 0 == 0, so an empty transaction counts as a success; use
		// isAnyOperations to tell the two apart.
		return (this.numOperations == this.numSuccess);
    }

	/**
	 * Determines if the series of operations had at least one operation.
	 * @return True if at least one operation was added.
	 */
    public boolean isAnyOperations() {
		return (this.numOperations > 0);
    }

	/**
	 * Determines if any operation returned a "SUCCESS" status.
	 * @return True if any operations returned a "SUCCESS" status.
	 */
    public boolean isAnySuccess() {
		return (this.numSuccess > 0);
    }

	/**
	 * Determines if any operation returned a "FAILURE" status.
	 * @return True if any operations returned a "FAILURE" status.
	 */
    public boolean isAnyFailure() {
		return (this.numFailure > 0);
    }

	/**
	 * Determines if any operation returned a "PENDING" status.
	 * @return True if any operations returned a "PENDING" status.
	 */
    public boolean isAnyPending() {
		return (this.numPending > 0);
    }

	/**
	 * Returns a delimited list of all operations that were succesful.
	 * @return a list of operations that were successful, delimited by ", "
	 */
    public String getDelimitedSuccessList() {
		return (getDelimitedOperationNameList(
						TransactionOperation.OP_SUCCESS));
	}

	/**
	 * Returns a delimited list of all operations that are in the "pending"
	 * state.
	 * @return a list of operations that are pending, delimited by ", "
	 */
    public String getDelimitedPendingList() {
		return (getDelimitedOperationNameList(
						TransactionOperation.OP_PENDING));
	}

	/**
	 * Returns a delimited list of all operations that failed.
	 * @return a list of operations that failed, delimited by "<BR>"
	 */
    public String getDelimitedFailureList() {

		// Failures are joined with "<BR>" because the result is shown as HTML; names and messages
		// are added without escaping.
		Trace.methodBegin(this, "getDelimitedFailureList");

		Iterator 			iter;
		TransactionOperation 	op;

        String 		failure = new String();

		/// Going through the list of operations
		iter = this.operations.iterator();

		while (iter.hasNext()) {

			/// Grab an operation
			op = (TransactionOperation)(iter.next());

			/// If the operation failed, add it to the list of failed.
			if (op.getStatus() == TransactionOperation.OP_FAILURE) {

				Trace.verbose(this, "getDelimitedFailureList",
					  "Appending: " + op.getName());

        		/// Prepend the delimiter if this this isn't the first string
        		if (failure.length() != 0) {
					/// Text failed delimiter
	                failure = failure.concat("<BR>");
        		}

				/// Verify there is a name associated with the operation
				if (op.getName()!= null) {
	
        	        /// Add the name of the failed operation
    	            failure = failure.concat(op.getName());

				} else {

					// A null name or message is replaced with this key text itself, not a resolved
					// message.
					failure = failure.concat("se6x20ui.error.unknown");

					Trace.verbose(this, "getDelimitedFailureList",
						  "Name is equal to NULL.");

				}

				// Each entry has the form "name - message", e.g. "vol1 - Disk busy<BR>vol2 -
				// Timeout".
				failure = failure.concat(" - ");

				/// Verify there is a message associated with the operation
				if (op.getMessage()!= null) {
	
        	        /// Add the message of the failed operation
    	            failure = failure.concat(op.getMessage());

				} else {

					failure = failure.concat("se6x20ui.error.unknown");

					Trace.verbose(this, "getDelimitedFailureList",
						  "Message is equal to NULL.");

				}	
				
			} else {
				Trace.verbose(this, "getDelimitedFailureList",
					  "Skipping: " + op.getName());
			}
		}

		Trace.verbose(this, "getDelimitedFailureList",
			  "Returning: " + failure);

        return (failure);
	}

	/**
	 * Private helper function to return a delimited list of operation names.
	 * @return a list of operation names that match the specified type, 
	 *			delimited by ", "
	 */
	private String getDelimitedOperationNameList(int opType) {

		Iterator 			iter;
		TransactionOperation 	op;

		// This is only the trace label. Any opType other than OP_SUCCESS is logged as the pending
		// list, but filtering still uses opType.
		String 				calledFrom = "getDelimitedPendingList";

		if (opType == TransactionOperation.OP_SUCCESS) {
			calledFrom = "getDelimitedSuccessList";
		}

		Trace.methodBegin(this, calledFrom);

        String 		success = new String();

		/// Going through the list of operations
		iter = this.operations.iterator();

		while (iter.hasNext()) {

			/// Grab an operation
			op = (TransactionOperation)(iter.next());

			/// If the operation has the requested status, add it to the list.
			if (op.getStatus() == opType) {

				Trace.verbose(this, calledFrom,
					  "Appending: " + op.getName());

        		/// Prepend the delimiter if this this isn't the first string
        		if (success.length() != 0) {
	                // Example: successes vol1, vol3 give "vol1, vol3". An empty string means none
	                // matched. A null name would be added as the text "null" by concat failing;
	                // callers are expected to pass names that resolve.
	                success = success.concat(", ");
        		}

        	    /// Add the name of the matching operation
    	        success = success.concat(op.getName());

			} else {
				Trace.verbose(this, calledFrom,
					  "Skipping: " + op.getName());
			}
		}

		Trace.verbose(this, calledFrom,
			  "Returning: " + success);

        return (success);
	}

	/**
	 * Methods for the summary text and the related boolean
	 */

	public String getSummary() {
		return this.summary;
	}

	public void setSummary(String str) {
		this.summary = str;
	}

	public void setSummaryIsJobRelated() {
		this.summaryIsJobRelated = true;
	}

	public boolean getSummaryIsJobRelated() {
		return this.summaryIsJobRelated;
	}
}
