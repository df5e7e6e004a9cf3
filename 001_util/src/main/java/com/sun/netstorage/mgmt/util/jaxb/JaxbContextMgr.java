package com.sun.netstorage.mgmt.util.jaxb;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Manages the requests for JaxbContext and Unmarshaller client requests
 * for the Common Information Model (CIM) 2.1 and translator classes.
 *
 */
public class JaxbContextMgr {

    /**
     * The singleton instance.
     */
    private static final JaxbContextMgr INSTANCE = new JaxbContextMgr();

    /*  Cached contexts and unmarshallers, created on first use.  */
    private static boolean blnCimv21Initialized = false;
    /**
     * Created once by initCimVersion21Processing and then shared by all callers; the static fields
     * are read and written only inside synchronized methods of the single instance.
     */
    private static JAXBContext contextCIMV21 = null;
    private static Unmarshaller unmarshallerCIMV21 = null;

    /**
     * Same lazy scheme as the CIM fields, set up independently.
     */
    private static boolean blnTranslatorInitialized = false;
    private static JAXBContext contextTranslator = null;
    private static Unmarshaller unmarshallerTranslator = null;

    /**
     * Member variables
     */
    static ESMTracer objESMTracer =
	new ESMTracer("com.sun.netstorage.mgmt.util.jaxb");

    /**
     * Private constructor, all callers should get access via the singleton mechanism.
     */
    private JaxbContextMgr() { }

    /**
     * Get the instance of this class. Always the same instance.
     *
     * @return the instance object of this class.
     */
    public static synchronized JaxbContextMgr getInstance() {
        // Returns the eagerly created singleton; the synchronization is not needed to create it.
        return INSTANCE;
    }

    /**
     * Initiate the processing for the Common Information Model Version 2.1 bean.
     * This will load the generated java code from binding the Common Information Model
     * Version 2.1.
     *
     * Make as synchronized to ensure that only one thread tries to initiate
     * and prevent unmarshaller threading issue.
     * @throws ESMException   Error occurred
     * @return boolean - True if successful; otherwise false
     */
    public synchronized boolean initCimVersion21Processing() throws ESMException {
	try {
	    // Runs only once; after success, later calls return true without building a new context.
	    if (false == blnCimv21Initialized) {

		contextCIMV21 =
		    JAXBContext.newInstance(
			JaxbConstants.ESM_JAXB_CIMV21_GENERATED_CLASSES_PACKAGE);

		// The flag is set only after both objects exist, so a JAXBException leaves it false and
		// the next call tries again.
		unmarshallerCIMV21 = contextCIMV21.createUnmarshaller();
		blnCimv21Initialized = true;
	    }
	} catch (JAXBException e) {
	    // The CIM failure is reported through an ESMResult key, while the translator failure below
	    // uses a plain message.
	    ESMResult esmResult = new ESMResult("F_JAXB_CONT_FAILED", true);
	    throw new ESMException(esmResult, e);
	}

	// Returns true or throws; this method never returns false.
	return blnCimv21Initialized;
    }

    /**
     * Get the JAXBContext for the Common Information Model Version 2.1 bean,
     * initializing it if needed.
     *
     * Make as synchronized to ensure that only one thread tries to initiate the
     * JAXBContext object.
     * @throws ESMException Error occurred
     * @return javax.xml.bind.JAXBContext reference.
     */
    public synchronized JAXBContext getCimVersion21Context() throws ESMException {
	if (!blnCimv21Initialized) {
	    initCimVersion21Processing();
	}
	return contextCIMV21;
    }

    /**
     * The Unmarshaller.
     * Make as synchronized to prevent threading issues.
     * @throws ESMException Error occurred
     * @return Unmarshaller to process.
     */
    public synchronized Unmarshaller getCimVersion21Unmarshaller()
	throws ESMException {
	// Every caller gets the same Unmarshaller, and JAXB unmarshallers are not thread safe, so
	// callers must not use it from several threads at once.
	if (!blnCimv21Initialized) {
	    initCimVersion21Processing();
	}
	return unmarshallerCIMV21;
    }

    /**
     * Initialize the translator both its context and unmarshalling capabilities.
     * Make as synchronized to prevent threading issues.
     * @throws ESMException   Initialization failed
     * @return boolean  True if successful; otherwise false.
     */
    public synchronized boolean initTranslatorProcessing() throws ESMException {

	try {
	    // Creation of the JAXB translation context
	    if (false == blnTranslatorInitialized) {

		// The context is built from the translator package name in JaxbConstants; a package with
		// no JAXB factory fails here.
		contextTranslator =
		    JAXBContext.newInstance(
			JaxbConstants.ESM_JAXB_TRANSLATOR_GENERATED_CLASSES_PACKAGE);

		unmarshallerTranslator = contextTranslator.createUnmarshaller();
		// Set last, so a failed creation can be retried.
		blnTranslatorInitialized = true;
	    }

	} catch (JAXBException e) {
	    throw new ESMException(
		"JaxbContextMgr.initTranslatorProcessing(...):\n" +
		"\tUnable to get JAXBContext and Unmarshaller!", e);
	}

	return blnTranslatorInitialized;
    }

    /**
     * Get the Jaxb Context for obtaining the unmarshaller and to set properties.
     * Make it as synchronized instead since it initiates two resources
     * and may access unmarshaller (the other synched resources).
     * @throws ESMException   Error occurred
     * @return javax.xml.bind.JAXBContext
     */
    public synchronized JAXBContext getTranslationContext() throws ESMException {
	try {
	    if (!blnTranslatorInitialized) {
		initTranslatorProcessing();
	    }
	} catch (ESMException e) {
	    // Wraps the init error in a second layer with this method's own message; the cause chain
	    // keeps the original JAXBException.
	    throw new ESMException(
		"JaxbContextMgr.getTranslatorContext(...):\n" +
		"\tUnable to get JAXBContext!", e);
	}
	return contextTranslator;
    }

    /**
     * Get the translator Unmarshaller, initializing it if needed.
     * Make it as synchronized instead since it initiates two resources
     * and may access unmarshaller (the other synched resources).
     * @throws ESMException Error occurred
     * @return javax.xml.bind.Unmarshaller.
     */
    public synchronized Unmarshaller getTranslationUnmarshaller() throws ESMException {
	try {
	    if (!blnTranslatorInitialized) {
		initTranslatorProcessing();
	    }
	} catch (ESMException e) {
	    throw new ESMException(
		"JaxbContextMgr.getTranslatorUnmarshaller(...):\n" + "\tUnable to get " +
		"Unmarshaller!", e);
	}
	// The same shared Unmarshaller is returned to every caller, so the caveat for the CIM
	// unmarshaller applies here too.
	return unmarshallerTranslator;
    }
}
