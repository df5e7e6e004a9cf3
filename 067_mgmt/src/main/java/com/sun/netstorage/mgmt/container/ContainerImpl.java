package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.component.loader.ComponentLoader;
import com.sun.netstorage.mgmt.component.server.ClassServer;
import com.sun.netstorage.mgmt.component.server.SecureClassServer;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecurityPermission;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.LogManager;

import javax.xml.parsers.ParserConfigurationException;

import org.mellenor.project.component.NoSuchComponentException;
import org.mellenor.project.component.Server;
import org.mellenor.project.component.TraceFacility;
import org.mellenor.project.container.Container;
import org.mellenor.project.container.Factory;
import org.mellenor.project.container.FactoryInstantiationException;
import org.mellenor.project.container.FactoryNotFoundException;
import org.xml.sax.SAXException;

/**
 * The implementation of {@link org.mellenor.project.container.Container}.
 */
public class ContainerImpl implements Container {

    /**
     * The instance being managed.
     */
    private final TransientInstanceManager transientInstanceManager;

    /**
     * The inventory of available components.  This is a per
     * container object.
     */
    private final Inventory inventory;

    /**
     * The root component directory.
     */
    private final File rootPersistenceDirectory;

    /**
     * Configuration object to track global properties.
     */
    private final Configuration configuration;

    /**
     * The security object for this container.
     */
    private final Security security;

    /**
     * The http class server-component.  Exports from export/plain.
     */
    private final ClassServer plainClassServer;

    /**
     * The http over ssl class server-component.  Exports from export/secure.
     */
    private final SecureClassServer secureClassServer;

    /**
     * The class loader cache to track loaders that resolve classes
     * to the lowest root class loader.
     */
    private final ClassLoaderCache classLoaderCache =
	new ClassLoaderCache();

    /**
     * Constructor.
     */
    public ContainerImpl(File args) throws
	IOException, NoSuchAlgorithmException, KeyManagementException,
	ParserConfigurationException, SAXException,
	FactoryInstantiationException, FactoryNotFoundException,
	ContainerException, NoSuchComponentException {

	// Get CRE container root directory
	rootPersistenceDirectory = args;

	// Get configuration from configuration.xml
	File propertiesFile =
	    new File(rootPersistenceDirectory, "configuration.xml");
	// Global settings come from configuration.xml under the root directory; every later step reads
	// this object, so it must be built first.
	configuration = new Configuration(propertiesFile);

	// Enable java.util.logging
	LogManager.getLogManager().readConfiguration();

	// Enable the trace facility
	Properties properties = new Properties();
	// StdTrace reads the "component.trace" property as its pattern, so the trace facility exists
	// before Component.err and Component.out are fetched from it.
	properties.setProperty(
	    "component.trace", configuration.tracePattern);
	// Must run before the TraceFacility singleton is queried below, or the tracers would not
	// reflect the configured pattern.
	StdTrace.initialize(properties);

	// Init the static trace
	Component.err =
	    TraceFacility.Singleton.get().getErrTracer(this.getClass().getPackage());
	// From here on code may test Component.out.on(); the factories are loaded later so they can
	// rely on these tracers.
	Component.out =
	    TraceFacility.Singleton.get().getOutTracer(this.getClass().getPackage());

	// Configure secure or insecure component environment
	if (configuration.useComponentSecurity)
	    com.sun.netstorage.mgmt.component.loader.Security.initialize();
	else
	    if (Component.out.on())
		Component.out.trace("Component security off");

	// Init the container security object
	if (Component.out.on()) Component.out.trace("Initializing security...");
	// Security must exist before the certificate trace below and before the secure class server,
	// both of which read the server chain and private key through it.
	security =
	    new Security(
		    new File(rootPersistenceDirectory, "security/subjects"),
		    configuration.credentialAlias,
		    configuration.keyStorePassword,
		    configuration.credentialAliasPassword,
		    configuration.keyStoreType,
		    configuration.keyStoreProvider);

	// Element 0 of the chain is taken as this server's own certificate; an empty chain would throw
	// here, but only when tracing is on.
	if (Component.out.on())
	    Component.out.trace("Running as " +
		(
		    getServerCertificateChain()[0]).
			getSubjectDN().getName());

	// Create the export directory; need path for class server
	File exportDir = new File(rootPersistenceDirectory, "export");
	// The result of mkdir is ignored, so a directory that already exists is fine; a directory that
	// cannot be created is not reported here.
	exportDir.mkdir();

	// Create plain export directory; need path for class server
	File plainExportDirectory = new File(exportDir, "plain");
	// Plain exports are served from export/plain; the class server needs this path to exist.
	plainExportDirectory.mkdir();

	// Create a plain class server on the plain export directory
	if (Component.out.on())
	    Component.out.trace("Starting plain class server on port "
		+ configuration.plainClassServerPort);

	// Always created, so getPlainClassServer and getExportedHostName never return through a null
	// field after construction.
	plainClassServer = new ClassServer(
	    configuration.plainClassServerPort,
	    plainExportDirectory);

	// Start the plain class server
	plainClassServer.begin();

	// Is SSL class export enabled?
	if (configuration.secureClassServerPort >= 0) {

	    // Create secure export directory; need path for class server
	    File secureExportDirectory = new File(exportDir, "secure");
	    // Created only when the secure port is zero or greater; a negative port turns SSL class
	    // export off.
	    secureExportDirectory.mkdir();

	    // Create a secure class server on the secure export directory
	    if (Component.out.on())
		Component.out.trace("Starting secure class server on port "
		    + configuration.secureClassServerPort);

	    // The chain and key are read once here; later key store changes are not seen by this
	    // server until the container restarts.
	    secureClassServer =
		new SecureClassServer(
		    configuration.secureClassServerPort,
		    secureExportDirectory,

		    // These two properties are set at container startup;
		    // they remain the same as long as the key store
		    // remains unaltered.
		    getServerCertificateChain(),
		    getServerPrivateKey());

	    // Start the secure class server
	    secureClassServer.begin();

	} else {
	    // A null value here is the signal, used in createClassLoader, that secure components
	    // cannot be loaded.
	    secureClassServer= null;
	}

	// Read the component inventory
	if (Component.out.on()) Component.out.trace("Reading component inventory...");

	// Instantiate CRE Component Inventory
	File persistenceDirectory = new File(rootPersistenceDirectory, "components");
	// Inventory.read needs the components directory, so it is created if absent.
	persistenceDirectory.mkdir();
	// The inventory is read before any class loader is built, because createClassLoader looks
	// components up in it.
	inventory = Inventory.read(persistenceDirectory, "inventory");

	// Refresh the component inventory if latest version is not current
	// Allows the inventory to stay current w/ new deployments
	if (inventory.refreshIfNeeded(persistenceDirectory.listFiles(new FilenameFilter() {
            // Only files ending in ".car" are passed to refreshIfNeeded; a null return from
            // listFiles is passed through unchanged.
            public boolean accept(File dir, String name) {
		// The match is case sensitive, so ".CAR" files are not offered to the inventory.
		return name.endsWith(".car");
	    }})))
	{
	    // A true result from refreshIfNeeded means the stored inventory was stale and has been
	    // rebuilt.
	    if (Component.out.on())
		Component.out.trace("Stale component inventory detected and rebuilt");
	}

        // The container must be registered as the Singleton
        // before the transients subsystem is initialized
        Container.Singleton.set(this);
        
	// Build up the root class loaders now
	if (Component.out.on())
	    Component.out.trace("Building root class loaders...");

	// The class loader is the *lowest* in the chain - for subsequent
	// createClassLoader calls.
	finalRootClassLoader = buildRootChain();

	// Late-bind the factories to enable the factory to use
	// Component.err, Component.out
	if (Component.out.on())
	    Component.out.trace("Loading factories...");

	// Runs after buildRootChain because each factory's class loader is parented on
	// finalRootClassLoader.
	factories = loadFactories();

	// Create and initialize the transient population.
	// The persistence directory is used to support the
	// InstanceManager's ability to delete an instance's
	// persistence subdirectory during a destroy.
	File populationDirectory =
	    new File(rootPersistenceDirectory, "population");

	// Make sure the transient persistence dir exists...
	File transientPersistenceDirectory =
	    new File(rootPersistenceDirectory, "persistence");
	// mkdirs also creates missing parents, unlike the single mkdir calls above.
	transientPersistenceDirectory.mkdirs();

	// Let's start the transients subsystem
	if (Component.out.on())
	    Component.out.trace("Creating the transient population...");

	// The container is passed in and is already the registered singleton, so the manager may call
	// back into it during initialize and synchronize.
	transientInstanceManager = new TransientInstanceManager(this);
	transientInstanceManager.initialize(
	    populationDirectory, transientPersistenceDirectory);

	// Load the transient population from transient.xml
	transientInstanceManager.synchronize(
	    new File(populationDirectory, "transient.xml"),
	    transientPersistenceDirectory,
	    populationDirectory);
    }

    // Processes the transient component instances defined in population;
    // currently does nothing.
    private void processTransientInstances()
	throws ParserConfigurationException, SAXException, IOException
    {
    }

    /**
     * Get the export host name for the class server(s).
     */
    public String getExportedHostName() {
        // Only the plain server's host name is returned, even when a secure server also runs.
        return plainClassServer.getHostName();
    }

    /**
     * Get the CA certificates that this container trusts.
     * @return
     *     The trusted CA certificates.
     */
    public X509Certificate[] getTrustedCACertificates() {
        return security.getTrustedCACertificates();
    }

    /**
     * Get the server certificate chain.
     * @return
     *     The certificate chain for this app server.
     */
    public X509Certificate[] getServerCertificateChain() {
        return security.getServerCertificateChain();
    }

    /**
     * Get the server private key.
     * @return
     *     The private key for the server certificate chain.
     */
    public PrivateKey getServerPrivateKey() {
        // With no security manager installed, any caller gets the key; otherwise the caller needs
        // SecurityPermission "Container.getServerPrivateKey".
        SecurityManager sman = System.getSecurityManager();
        if (sman != null) {
            sman.checkPermission(
                new SecurityPermission("Container.getServerPrivateKey"));
        }
        return security.getServerPrivateKey();
    }

    /**
     * Get the secure class server of the container.
     *
     * @return
     *     The secure class server, or null if SSL class server
     *     export is not enabled.
     */
    public Server getSecureClassServer() {
	// Null when secureClassServerPort was negative at startup.
	return secureClassServer;
    }

    /**
     * Get the class loader for a specific component (CAR) that
     * will subsequently be used to create a factory object.
     *
     * @param componentPackage
     *     component-package uniquely identifies a component
     * @param componentVersion
     *     component-version uniquely identifies a component
     * @throws org.mellenor.project.container.Container.ContainerException if there's a failure creating the class loader
     * @throws NoSuchComponentException thrown if the component doesn't exist
     */
    public ClassLoader getComponentClassLoader(
        String componentPackage, String componentVersion)
        throws ContainerException, NoSuchComponentException
    {
        // Null arguments are rejected as IllegalArgumentException rather than
        // NoSuchComponentException.
        if (componentPackage == null)
            throw new IllegalArgumentException("componentPackage == null");

        if (componentVersion == null)
            throw new IllegalArgumentException("componentVersion == null");

        // Build the component class loader atop the lowest root class loader
        // only, as defined by the configuration file of the container.
	return createClassLoader(
	    componentPackage, componentVersion, getLowestRootClassLoader());
    }

    /**
     * Get the plain class server of the container as a
     * {@link org.mellenor.project.component.Server}.
     *
     * @return
     *     The plain class server.
     */
    public Server getPlainClassServer() {
        return plainClassServer;
    }

    /**
     * Get the lowest root class loader in the class loader tree
     * described by this Container.
     * @return The lowest root class loader.
     */
    public ClassLoader getLowestRootClassLoader() {
        // Never null after construction: with an empty root.xml chain this is the system class
        // loader.
        return finalRootClassLoader;
    }

    /**
     * Synchronize the container's memory image with the contents of the disk.
     */
    public void synchronize() throws ContainerException {
	// The block is empty, so calls only wait for each other and change no state.
	synchronized (synchronizationLock) {
	}
    }

    /**
     * Load and parse the factories.xml file at container startup.
     */
    private Factories loadFactories()
	throws ParserConfigurationException, SAXException,
	    IOException, FactoryInstantiationException
    {
	// factories.xml is expected directly under the root directory; main checks that it exists
	// before startup.
	File factoriesFile =
	    new File(rootPersistenceDirectory, "factories.xml");

	// The provider ties each factory's class loader to this container's inventory and lowest root
	// loader.
	return new Factories(factoriesFile, new Factories.ClassLoaderProvider() {
	    public ClassLoader createFactoryClassLoader(
		String componentPackage, String componentVersion)
		    throws ContainerException, NoSuchComponentException {

		// Build a factory class loader off the lowest root class loader
		return createClassLoader(
		    componentPackage, componentVersion,
		    getLowestRootClassLoader());
	    }
	});
    }

    /**
     * Look up a factory instance by name.
     */
    Factory getFactoryInstance(String factoryName) {
	// Returns null for an unknown name.
	return factories.getFactoryInstance(factoryName);
    }

    /**
     * The factories lookup. Maps factory name to factory instance.
     */
    private final Factories factories;

    /**
     * The lowest root class loader in the class loader tree.
     * This is the root path in which components can export.
     */
    private final ClassLoader finalRootClassLoader;

    /**
     * Lock used by synchronize().
     */
    private final Object synchronizationLock = new Object();

    /**
     * Build a sufficient tree of system class loaders.
     *
     * @throws ContainerException thrown if there's a failure
     * @throws NoSuchComponentException thrown if the component doesn't exist
     *
     * @return A single system class loader configured as the parent
     * for subsequently created component class loaders.
     */
    private ClassLoader buildRootChain()
	throws ParserConfigurationException, SAXException,
	    IOException, ContainerException, NoSuchComponentException
    {
        // The container supports an optional chain of component
	// class loaders rooted by the system class loader, as an
	// (optimization) way to share code and space across all
	// class loaders that use the CREDCL.
        //
        // The chain is specified here:
        //      population/root.xml
        //
        // Note that the lowest class loader in the chain is
        // returned as the final result.  This is the root
        // path in which components can export.

	// A root population object is needed...
	File populationDir = new File(rootPersistenceDirectory, "population");

        // Parse and validate the CREDCL chain of class loaders, if
        // present.
	File rootDocument = new File(populationDir, "root.xml");
        // Entries run head to tail; each one becomes the parent of the next, so order in root.xml
        // decides delegation order.
        List headToTail = RootPopulation.parse(rootDocument);

        // Use the system class loader as default, in case
        // the CREDCL chain is missing.
        ClassLoader parentClassLoader = ClassLoader.getSystemClassLoader();

        // Chain each CAR-defined class loader onto the previous one,
        // starting from the system class loader.
        for (Iterator it = headToTail.iterator(); it.hasNext();) {

            // The version may be "*", which picks an entry by package alone.
            RootPopulation.InstanceInfo descriptor = (RootPopulation.InstanceInfo)it.next();
            // Each new loader uses the previous result as its parent, so the last one built is the
            // lowest.
            parentClassLoader =
		createClassLoader(
		    descriptor.componentPackage, descriptor.componentVersion,
		    parentClassLoader);
        }

        // With no entries this is still the system class loader.
        return parentClassLoader;
    }

    /**
     * Create a class loader for a component.
     */
    private ClassLoader createClassLoader(
	String componentPackage, String componentVersion,
	ClassLoader parentClassLoader)
	    throws ContainerException, NoSuchComponentException
    {
        // Only IllegalArgumentException and NoSuchComponentException reach the caller unchanged;
        // every other failure is wrapped in ContainerException.
        try {

            // Look up component descriptor by package and version
            InventoryEntry inventoryEntry = findComponentCAR(
                componentPackage, componentVersion);

	    // A secure component needs the secure class server
	    if (inventoryEntry.secure && getSecureClassServer() == null)
		throw new IllegalArgumentException(
		    "secure && getSecureClassServer() == null");

            // The cache is keyed by inventory entry together with parent loader, so the same CAR
            // under different parents gets separate loaders; the lock stops two threads creating
            // duplicates.
            synchronized (classLoaderCache) {

                // Get the cached component class loader
                ClassLoader componentClassLoader = classLoaderCache.get(
                    inventoryEntry, parentClassLoader);

                // Verify cache hit to avoid creating a new class loader
                if (componentClassLoader == null) {
                    // Create a component class loader
		    componentClassLoader = new ComponentLoader(
			// Open car file
			new File(inventory.getPersistenceDirectory(), inventoryEntry.file),

			// Configure class server location
			inventoryEntry.secure
			    ? getSecureClassServer()
			    : getPlainClassServer(),

			// parent
			parentClassLoader);
                }

                // Track the class loader just in case it wasn't cached already
                classLoaderCache.put(
                    inventoryEntry, parentClassLoader, componentClassLoader);

                // Caller uses final result
                return componentClassLoader;
            }

        } catch (IllegalArgumentException ex) {
            // Thrown for a secure component when no secure class server exists.
            throw ex;
        } catch (NoSuchComponentException ex) {
            throw ex;
        } catch (Exception ex) {
            // Checked exceptions such as I/O errors from ComponentLoader surface as
            // ContainerException.
            throw new ContainerException(ex);
        }
    }

    /**
     * Get inventory entry for a component.
     */
    private InventoryEntry findComponentCAR(
        String componentPackage, String componentVersion)
        throws NoSuchComponentException
    {
	// Null until one of the two lookups below assigns it.
	InventoryEntry componentCarEntry;

        // "*" means any version of the package; the entry chosen is whatever lookupByPackage
        // returns.
        if (componentVersion.equals("*"))
            componentCarEntry = inventory.lookupByPackage(
                componentPackage);
        else
            componentCarEntry = inventory.lookupByPackageVersion(
                componentPackage, componentVersion);

        // Test for error
        if (componentCarEntry == null) {
            // Both lookups signal a miss with null, which becomes this exception.
            throw new NoSuchComponentException(componentPackage, componentVersion);
        }

	return componentCarEntry;
    }

    /**
     * Start a container on the CRE root directory given as the only argument.
     */
    public static void main(String [] args) throws Exception {

	// Process args
	if (args.length != 1) {
	    // usage exits the JVM, so nothing after it runs on bad arguments.
	    usage();
	}

	// Any startup failure is printed as a stack trace and then rethrown.
	try {
	    // Confirm validity of CRE root directory
	    File creRootDirectory = new File(args[0]);

	    // Test the root CRE directory
	    if (! creRootDirectory.exists()) {

		// The message is the path followed by localized text.
		System.out.println(args[0] +
		    Localize.directoryDoesNotExist(creRootDirectory));

		// Offer usage details.
		usage();
	    }

	    // Allow this error to provoke the same generic user-friendly
	    // app server usage error, above
	    if (
		(! new File(creRootDirectory, "components").exists()) ||
		(! new File(creRootDirectory, "export").exists()) ||
		(! new File(creRootDirectory, "lib").exists()) ||
		(! new File(creRootDirectory, "configuration.xml").exists()) ||
		(! new File(creRootDirectory, "factories.xml").exists())) {

		// These five entries mark a valid root directory; lib is checked but not used by the
		// constructor.
		System.out.println(args[0] +
		    Localize.notCRE(creRootDirectory));

		// Offer usage details.
		usage();
	    }

            // Bring up the JMS implementation
            try {
                // JMS failures are reported but do not stop startup, so the container still starts without JMS.
                InitializeJMS.initialize();
            }
            catch (Exception e) {
                System.out.println(StackTrace.asString(e));
            }

	    // Create and fire up the container
	    new ContainerImpl(creRootDirectory);

	} catch (Exception ex) {
	    // Printed on stdout in addition to the rethrow, so the trace is seen even if the caller
	    // discards the exception.
	    System.out.println(StackTrace.asString(ex));
	    throw ex;
	}
    }

    /**
     * Dump a usage line.
     */
    private static void usage() {
	System.out.println(Localize.usage());
	System.out.println(Localize.usageLine1());
	System.out.println(Localize.usageLine2());
	// Exit status 1 marks a usage error.
	System.exit(1);
    }
}
