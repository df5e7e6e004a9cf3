package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectException;
import com.sun.netstorage.mgmt.esm.model.cim.TraceableObject;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * The base class of all Recipes.<br><br>
 *
 * A "Recipe" is a procedure executed to perform a unit of work. Each Recipe
 * can be used independent of the others or can be chained together to form
 * more complex units of work.<br><br>
 *
 * All Recipes are implemented as Runnables in order to allow for
 * asynchronous recipe execution. <br><br>
 *
 * Recipe design rules: <br>
 * <ol>
 * <li>A Recipe must run only once in the scope of its existence. Once a
 * recipe has been run, it cannot be run again. Instead, a new instance of
 * the Recipe must be created.<br><br></li>
 *
 * <li>A Recipe may have diagnostic information and the results
 * of it having run. Ie. did it succeed, why did it fail, etc.
 * Accessors are available to observe this information.<br><br></li>
 *
 * <li>A Recipe must run on a <code>CimContext</code> which is supplied
 * on its creation. This allows for the recipes to be produced once but
 * executed against a variety of different objects. This also allows for
 * a single instance of the objects to be used across multiple recipes,
 * thereby allowing state information to be propagated between recipes.
 *
 * For example:
 * A <code>SnapshotInjection</code> recipe needs a reference to the
 * <code>Snapshot.</code> The Template Engine has one for the Snapshot
 * and passes it to the <code>SnapshotInjection</code>.<br><br>
 *
 * The <code>CimContext</code> is also used as the Trace Cookie for all log
 * messages. This allows for the logger to know which recipe context each log
 * message guards.<br><br><br></li>
 *
 * <li>Each Recipe must implement the cookRecipe method. This method
 * serves as the target run method of every Recipe. It does the work that
 * gives the recipe meaning. All state evaluation and diagnostics is done
 * in the <code>run</code> method and helper methods.<br><br>
 *
 * Be aware that there is the possibility that the Recipe can be run for
 * multiple instances of the <code>CimContext</code> and therefore any static
 * member information must be synchronized.<br><br>
 *
 * A recipe can be marked as "failed" by calling <code>setFailure</code>.
 * If the cause of a failure is an Exception or Error then the
 * <code>setFailure(Throwable)</code> or
 * <code>setFailure(CimObjectException)</code> method that relates to the type
 * of exception should be called.<br><br>
 *
 * A recipe can also indicate that a valid failure has occurred instead
 * an unexpected failure by throwing a <code>RecipeStepException</code>.
 * This will indicate that a given recipe step failed in a pre-expected way
 * and the message will be set accordingly</li><br><br>
 *
 * <li>The <code>CimContext</code> object should only provide
 * <code>CimObject</code> factory, key attribute retrieval, Managed Object
 * format path generation services and mechanisms to retrieve information
 * about the environment. All other functionality needed for a Recipe to fulfill
 * its functionality should be contained within the Recipe implementation.<br>
 * <nb>This means that if a Recipe is created because of some event
 * (creation, destruction, etc) there is no reason to compare the
 * current environment with what was present at the time of construction.
 * This is because this should have been done at Recipe construction time.
 * <nb><br><br></li>
 *
 * <li>Recipe execution diagnostic information is available to any caller
 * of a Recipe. This information only becomes available once the Recipe
 * has completed its run. This information can include
 * whether or not the Recipe completed successfully and what went wrong.<br>
 * <nb><i>This is because of the unknown nature of a Recipe's runtime. In
 * general the assumption is that if a Recipe is in the execute phase then
 * not all internal information will be stable or ready for use.</i><nb><br><br>
 *
 * Failure causes should be packaged in such a way that a complete description
 * of the failure can be both observed programmatically and also be fit to
 * display to an end user or external tool.<br><br>
 *
 * </li>
 *
 * <li>A Recipe can spawn other Recipes. The <code>CimContext</code>
 * is specific to the object that spawned/created it and does not
 * propagate to the spawned objects bound <code>CimContext</code>.</li><br><br>
 *
 * <li>A user may request that a Recipe be torn down at any time. If this occurs
 * and a Recipe has been run then tear any changes the Recipe has made.
 * If a Recipe was in the process of creating something (ie. a Snapshot) then
 * stop or roll back the creation so that no new state information has been
 * created by that Recipe. If a Recipe creates 2 objects and the 2nd object
 * fails then keep the first object intact. These objects should not be
 * recreated.</li><br><br>
 *
 * <li>A Recipe must own its own state during Recipe execution. State objects
 * owned by the Recipe should not be modified by outside
 * classes during Recipe execution.<br>
 * <nb>For example: A recipe creates a list of objects (ie contextChanges) in
 * its state. If someone modifies, or in anyway changes this list during
 * execution, then the outcome of the Recipe is undetermined.<nb><br><br>
 *
 * This does not mean that State objects referenced by a Recipe are exempt
 * from external changes. For example: A recipe holds a pointer to a
 * SnapshotTemplate object. This is an intermediate object lying between
 * the actual snapshot and the Recipe. If the SnapshotTemplate changes, then
 * all the objects that reference the SnapshotTemplate object will see the
 * change. For the example the <code>SnapshotInjection</code> class:
 *
 * Whenever it creates the snapshot, it uses the getPathParameters()
 * method. In general, this will look at one of the Datarole, MaxLUN or AH
 * Strings. If the Natty Core modifies the object while
 * <code>SnapshotInjection</code> is running and there is not a
 * <code>StorageExtent</code> modification request that was queued and getting
 * ready to run then things will probably just work. If there <b>is</b> a
 * request waiting to run then it will definitely try to create the Snapshot
 * against the new string values.<br>
 * <nb><i>In general this is acceptable because the request that was
 * received was just waiting to run and would have cancelled out
 * the execution of the recipe. However any objects it was using as input
 * could have also been changed.</i><nb><br><br></li>
 *
 * <li>In general, Recipe methods that implement any aspect of the
 * <code>Runnable</code> interface cannot throw checked exceptions. Instead
 * it must encapsulate the exceptions as part of its state. The only exception
 * to this rule is initial construction of the Recipe. A Recipe may throw a
 * checked exception on construction if there is a compelling reason.
 * See execution failure design rule above for more details.</li><br><br>
 *
 * <li>A Recipe must ensure that it does any cleanup work to maintain system
 * integrity. This means closing files once they are completed with, etc.
 * However, a Template Engine may do cleanup for failed recipe execution.
 * See Template Engine for more details.</li><br><br><br>
 * </ol>
 *
 * Recipes have access to 2 types. One being the Template Engine. The other
 * being the Adapter Core. The Template Engine is the executer of a number
 * of Recipes that have an order of execution. In general, many should be
 * executable out of order. There may be cases where this cannot happen so
 * the Template Engine may be used. The second interface is the Adapter Core.
 * Since the Adapter Core is the gateway to the backend SMI-S Provider, the
 * only way the Recipe can access storage information is through it. The
 * Adapter Core acts more like a utility class than a specific interface. This
 * is mitigated by limiting what the Adapter Core does and thus in turn
 * limits access by Recipes.
 *
 * @see com.sun.netstorage.mgmt.esm.model.cim.CimContext
 */


public abstract class Recipe extends TraceableObject implements Runnable {
    /**
     * The error message to issue if a Recipe printed out a stack trace.
     */
    public final static String INTERNAL_ERROR =
        "internal error occurred: {0}";

    /**
     * The execution context of the Recipe.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.CimContext
     * @invariant myContext != null
     */
    private final CimContext myContext;

    /**
     * Constructs the Recipe
     *
     * @param theContext the execution context of the recipe
     *
     * The <code>CimContext</code> is passed into the Recipe for use while
     * it is executing. This <code>CimContext</code> cannot be
     * <code>NULL</code> and it must be a valid instance of
     * <code>CimContext</code>.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.CimContext
     *
     * @pre theContext != null
     * @post myContext != null
     * @post getContext() == theContext
     *
     * @inv myContext != null
     */
    public Recipe(CimContext theContext) {
        // Assert the preconditions
        Contract.requires(theContext != null, "theContext != null");

        // Assign what we can
        myContext = theContext;
    }

    /**
     * Get the <code>CimContext</code> for use in the cookRecipe method call.
     *
     * @return A non-<code>NULL</code> reference to a <code>CimContext</code>
     * @post RetVal != null
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.CimContext
     */
    protected final CimContext getContext() {
        // Assert the postconditions
        Contract.ensures(myContext != null, "CimContext != null");

        // Return the data
        return myContext;
    }

    /**
     * When a Recipe is run, this flag is set to true.
     *
     * @see #wasRun()
     */
    private boolean myRun = false;

    /**
     * Was the recipe run.
     *
     * @return <code>TRUE</code> if the Recipe has executed.
     * <code>FALSE</code> otherwise.
     *
     * @see #myRun
     */
    public final boolean wasRun() {
        // This stays false while cookRecipe is still executing. It is set only in the finally
        // block of run(), so it becomes true after a failed run as well as a successful one.
        return myRun;
    }

    /**
     * This method guarantees that the Recipe has indeed run.
     *
     * @see #wasRun()
     *
     * @pre true
     * @post wasRun()
     */
    protected final void checkRun() {
        // Assert the postconditions
        Contract.guarantees(wasRun(), "wasRun()");
    }

    /**
     * Marks the Recipe as having been run, whether or not it failed.
     *
     * @see #wasRun()
     * @see #setSuccess()
     * @see #setFailure(RecipeFailure)
     */
    private void setRun() {
        // This is called only from the finally block of run(), after any success or failure has
        // been recorded. Once it is set, run() never cooks the Recipe again.
        myRun = true;
    }

    /**
     * Flag to signal that the Recipe succeeded.
     *
     * @see #wasSuccess()
     */
    private boolean mySuccess = false;

    /**
     * Did the recipe complete succesfully and without failure.
     *
     * @return <CODE>TRUE</CODE> if the Recipe has succeeded.
     * <CODE>FALSE</CODE> otherwise.
     *
     * @see #setFailure(RecipeFailure)
     */
    public final boolean wasSuccess() {
        // This is true only if cookRecipe returned without throwing. A subclass that calls
        // setFailure itself and then returns normally is not marked as a success.
        return mySuccess;
    }

    /**
     * When a recipe is completed <b>without</b> a <code>RecipeFailure</code>,
     * this will become <code>true</code> and will remain until the Recipe object
     * is garbage collected.
     *
     * @see #wasSuccess()
     * @see #setFailure(RecipeFailure)
     */
    private void setSuccess() {
        // This is reached only after cookRecipe returns normally, and nothing resets it.
        mySuccess = true;
    }

    /**
     * Reference to the <code>RecipeFailure</code> if one occurred.
     *
     * @see #setFailure(RecipeFailure)
     * @see #wasFailure()
     * @see #getFailure()
     */
    private RecipeFailure myFailure = null;

    /**
     * Flag as to whether an unrecoverable failure occurred.
     *
     * @return TRUE if an error occurred. FALSE otherwise.
     *
     * @pre true
     * @post RetVal == (myFailure != null)
     */
    public final boolean wasFailure() {
        // Return whether there is a failure
        return myFailure != null;
    }

    /**
     * Provide more detailed information on the Failure.
     *
     * @return The failure that occurred. <code>NULL</code> if no
     * failure occurred.
     */
    public final RecipeFailure getFailure() {
        // This is null until a failure is recorded. A later setFailure call replaces the earlier
        // failure rather than adding to it.
        return myFailure;
    }

    /**
     * Sets the <code>RecipeFailure</code> information retrievable with
     * <code>getFailure()</code>.
     *
     * @param theFailure the failure details.
     *
     * @pre theFailure != null
     * @post myFailure == theFailure
     *
     * @pre theFailure != null
     * @post getFailure() == theFailure
     */
    protected final void setFailure(RecipeFailure theFailure) {
        // Check preconditions
        Contract.requires(theFailure != null, "theFailure != null");

        // Set the failure object
        myFailure = theFailure;

        // Log the failure for diagnostic purposes
        traceInfo(myFailure.toString());
    }

    /**
     * This method is provided as a helper method for <code>Recipe</code>
     * classes.
     *
     * @param theMessage a string explanation of the error
     *
     * @pre theMessage != null
     * @post getFailure().toString() == RETURN_CODE_ERROR + NEWLINE +
     * 		theMessage
     */
    protected final void setFailure(String theMessage) {
        // Check preconditions
        Contract.requires(theMessage != null, "theMessage != null");

        // Create Resource object with the message
        Resource res = new Resource("foo", "bar", theMessage);

        // Call the primary setFailure() method with a new RecipeFailure
        // built with the passed in Resource
        setFailure(new RecipeFailure(res));
    }

    /**
     * Set the <code>RecipeFailure</code> information as a result
     * of a <code>RecipeStepException</code>.
     *
     * @param theCause the <code>RecipeStepException</code> that signaled a
     * <code>Recipe</code> failure
     *
     * @pre theCause != null
     * @post getFailure().getCause() == theCause
     *
     * @see #setFailure(RecipeFailure)
     *
     * @see RecipeStepException
     */
    protected final void setFailure(RecipeStepException theCause) {
        // The check is made before wrapping, so a null cause never reaches a RecipeFailure.
        Contract.requires(theCause != null, "theCause != null");

        // The RecipeFailure(Throwable) constructor is used, so the failure keeps
        // RETURN_CODE_DEFAULT (hasReturnCode() is false). It holds one message built from the
        // cause.
        setFailure(new RecipeFailure(theCause));
    }

    /**
     * Set the <code>RecipeFailure</code> information as a result
     * of a <code>CimObjectException</code>.
     *
     * @param theCause the <code>CimObjectException</code> that occurred to
     * cause a <code>Recipe</code> to fail.
     *
     * @pre theCause != null
     * @post getFailure().getCause() == theCause
     *
     * @see #setFailure(RecipeFailure)
     * @see com.sun.netstorage.mgmt.esm.model.cim.CimObjectException
     */
    protected final void setFailure(CimObjectException theCause) {
        // The same null rule applies as for the other cause overloads.
        Contract.requires(theCause != null, "theCause != null");

        // This is the overload run() picks for a caught CimObjectException. The failure carries
        // the exception as its cause and has no return code.
        setFailure(new RecipeFailure(theCause));
    }

    /**
     * Set the <code>RecipeFailure</code> information as a result
     * of a general <code>Throwable</code> object.
     *
     * @param theCause the <code>Throwable</code> that occurred to
     * cause a <code>Recipe</code> to fail.
     *
     * @pre theCause != null
     * @post getFailure().getCause() == theCause
     *
     * @see #setFailure(RecipeFailure)
     */
    protected final void setFailure(Throwable theCause) {
        // This is the catch-all overload. run() reaches it for any Throwable that is neither a
        // RecipeStepException nor a CimObjectException.
        Contract.requires(theCause != null, "theCause != null");

        // The failure message is derived from the Throwable alone, through
        // RecipeMessage(Throwable).
        setFailure(new RecipeFailure(theCause));
    }

    /**
     * The helper method to be called from within the <code>Recipe</code>
     * classes. It is where all of the Recipe functionality should be
     * implemented and called from the <code>run()</code> method. This
     * method will have overhead around it to do trace around
     * <code>Recipe</code> execution, state changes and diagnostic
     * information.
     */
    protected abstract void cookRecipe();

    /**
     * Method that helps facilitate the communication of a valid failure
     * that occured while executing a recipe step.
     *
     * @param theMessage key to the resource detailing the failure
     * @param theParams Parameters for the message
     *
     * @throws RecipeStepException this is always thrown
     *
     * @see RecipeStepException
     */
    protected final void failRecipe(
        Resource theMessage,
        String[] theParams) throws RecipeStepException {
        // This always throws. RecipeStepException is unchecked, so the throws clause documents
        // intent rather than forcing callers to catch it. When it is thrown from cookRecipe, run()
        // records it through setFailure(RecipeStepException).
        throw new RecipeStepException(theMessage, theParams);
    }

    /**
     * Method that helps facilitate the communication of a valid failure
     * that occured while executing a recipe step.
     *
     * @param theMessage key to the resource detailing the failure
     *
     * @throws RecipeStepException this is always thrown
     *
     * @see RecipeStepException
     */
    protected final void failRecipe(Resource theMessage)
        throws RecipeStepException {
        // This delegates with null parameters, so the Resource text is used without substitution
        // arguments.
        throw new RecipeStepException(theMessage);
    }

    /**
     * Method that helps facilitate the communication of a valid failure
     * that occured while executing a recipe step.
     *
     * @param theMessage String detailing the failure
     *
     * @throws RecipeStepException this is always thrown
     *
     * @see RecipeStepException
     */
    protected final void failRecipe(String theMessage)
        throws RecipeStepException {
        // Create Resource object with the message
        Resource res = new Resource("fubar", "foo", theMessage);
        // The caller's string is carried as the literal text of a Resource built here, and that
        // Resource is what the exception reports.
        throw new RecipeStepException(res);
    }

    /**
     * This method is called by the Java Threading functionality to start
     * execution of the recipe.<br><br>
     *
     * It sets up all of the diagnostic information and then calls
     * <code>cookRecipe()</code>.
     *
     * @see #cookRecipe()
     * @see #getFailure()
     *
     * @pre wasRun() == false
     * @post wasRun()
     */
    public final void run() {
        // Indicate entry
        String room = traceEntry("run()");

        // If the Recipe has not been run, run it.
        if (!wasRun()) {
            // Only the first call does any work. Later calls skip this block and only trace entry
            // and return, so a Recipe cannot be cooked twice. The specific catches come before
            // Throwable so each cause reaches its matching setFailure overload. Throwable also
            // takes Errors and other runtime exceptions, so nothing escapes run().
            try {
                // Log the Recipe context
                traceRecipeStart();

                // Cook the Recipe
                cookRecipe();

                // The recipe completed successfully unless it recorded a failure
                if (!wasFailure()) {
                    setSuccess();
                }
            } catch (RecipeStepException rse) {
                // If a failure occurred, mark it
                setFailure(rse);
            } catch (CimObjectException coe) {
                // If a failure occurred, mark it
                setFailure(coe);
            } catch (Throwable t) {
                // Something very bad happened. Log it
                setFailure(t);
            } finally {
                // Mark the recipe as run, whatever the outcome
                setRun();

                // Log the Recipe context
                traceRecipeFinish();
            }
        }

        // Indicate departure
        traceReturn(room);
    }
}
