/*
 * A URLClassLoader over a single CAR file that also carries that component's security policy and
 * the URLs under which its exported resources are served. The constructor reads the CAR's
 * description, then chooses a policy: an empty one if none is declared, otherwise one built from
 * the declared policy URL. When a server is given and the CAR lists exported resources, it exports
 * the CAR if the server lacks it and builds one URL per resource. AggregatePolicy reads the policy
 * back through getPolicy.
 */
package com.sun.netstorage.mgmt.component.loader;

import com.sun.netstorage.mgmt.component.util.CARInfo;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Policy;

import org.mellenor.project.component.Loader;
import org.mellenor.project.component.Server;

//
// ComponentLoader is a specialized URL class loader
// that sets up the component's policy and also publishes
// any exported resources.
//
public class ComponentLoader
    extends URLClassLoader
    implements Loader
{
    private final CARInfo componentInfo;
    private final Policy policy;
    private final URL[] exportURLs;


    // Represents a component being loaded
    //
    // Throws
    //    ClassNotFoundException, IllegalAccessException, InstantiationException
    //    if policy file cannot be read. 
    //
    public ComponentLoader(File carFile, Server exporter, ClassLoader parent)
	throws IOException, Server.ClassServerException,
	       ClassNotFoundException, IllegalAccessException, InstantiationException
    {
	super(new URL[] { carFile.toURL() }, parent);

        if(Component.out.on()){
		Component.out.trace("Loading component from " + carFile);
	}

	componentInfo = new CARInfo(carFile);
        if(Component.out.on()){
		Component.out.trace("    component " + carFile + " package " + componentInfo.publicPackage);
		Component.out.trace("    component " + carFile + " version " + componentInfo.version);
		Component.out.trace("    component " + carFile + " ID " + componentInfo.ID);
		Component.out.trace("    component " + carFile + " policy " + componentInfo.policy);
	}

	// With no policy URL in the CAR, the component's code gets no permissions at all.
	policy = (componentInfo.policy==null) ? NullPolicy.NULL_POLICY : AggregatePolicy.policyFromURL(componentInfo.policy);


	// Starts empty, so getExportURLs never returns null, even when nothing is exported.
	URL[] urls = new URL[0];	    
	if(exporter != null &&
	   componentInfo.exportedResources != null &&
	   componentInfo.exportedResources.length > 0){
		if(Component.out.on()){
			Component.out.trace("Exporting component " + carFile);
		}

		// Presence is checked by public package and ID, so loading the same CAR twice exports it
		// only once.
		if(! exporter.isExported(componentInfo.publicPackage, componentInfo.ID)){
			// The component has not been exported yet.
			exporter.export(carFile.toURL());
		}

		String protocol = exporter.isSecure() ? "https" : "http";
		String host = exporter.getHostName();
		int port = exporter.getPort();
                String path = "/" + componentInfo.publicPackage + "/" + versionPolicy(carFile, componentInfo) + "/";
		urls = new URL[componentInfo.exportedResources.length];
		for(int i=0; i<urls.length; i++){
			urls[i] = new URL(protocol, host, port, path + componentInfo.exportedResources[i]);
		}
	}
	exportURLs = urls;
    }

    /**
     * Subclasses may replace the version path segment, for example with "*", which the class
     * server maps to any version of the package.
     */
    protected String versionPolicy(File carFile, CARInfo ci)
    {
        return ci.version;
    }

    /**
     * Returns the exported-resource URLs, not the CAR file this loader reads classes from.
     */
    public URL[] getURLs(){
	return getExportURLs();
    }

    public String getPublicPackage(){
	return componentInfo.publicPackage;
    }

    public String getID(){
	return componentInfo.ID;
    }

    public String getVersion(){
	return componentInfo.version;
    }

    public URL[] getExportURLs(){
	return exportURLs;
    }

    public Policy getPolicy(){
	return policy;
    }
}
