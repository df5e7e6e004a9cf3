/*
 * Replacement for org.apache.catalina.loader.StandardClassLoader, one of the start-up classes that
 * Catalina 4.1.36 (served) keeps apart from its jar and that no served package holds: a class
 * loader over jars whose optional packages (Extension) its child web application loaders may use.
 * Only the member that Catalina's WebappClassLoader calls.
 */
package org.apache.catalina.loader;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

public class StandardClassLoader extends URLClassLoader {

    public StandardClassLoader(URL[] repositories, ClassLoader parent) {
        super(repositories, parent);
    }

    /** The optional packages that the manifests of this loader's jars make available. */
    public Extension[] findAvailable() {
        List available = new ArrayList();
        URL[] urls = getURLs();
        for (int i = 0; i < urls.length; i++) {
            if (!urls[i].getPath().endsWith(".jar")) {
                continue;
            }
            try {
                JarInputStream jar = new JarInputStream(urls[i].openStream());
                Manifest manifest = jar.getManifest();
                jar.close();
                if (manifest != null) {
                    available.addAll(Extension.getAvailable(manifest));
                }
            } catch (IOException unreadable) {
                // a jar that cannot be read makes nothing available
            }
        }
        return (Extension[]) available.toArray(new Extension[available.size()]);
    }
}
