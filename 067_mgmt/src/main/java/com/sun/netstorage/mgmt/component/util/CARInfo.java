package com.sun.netstorage.mgmt.component.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * What a component archive (CAR: a jar file) says of itself in the main section of its
 * manifest: Component-Package (the public package), Component-Version, Component-ID and, when
 * present, Component-Policy (the entry of the CAR that holds its security policy) and
 * Component-Export (the entries it exports, separated by blanks).
 */
public final class CARInfo {

    public final String publicPackage;
    public final String version;
    public final String ID;
    /** The policy file inside the CAR, or null if the CAR names none. */
    public final URL policy;
    /** The exported entries, or null if the CAR exports none. */
    public final String[] exportedResources;

    /**
     * @throws IOException if the file can't be read as a jar
     * @throws IllegalArgumentException if the manifest lacks the package, version or ID
     */
    public CARInfo(File carFile) throws IOException {
        JarFile jar = new JarFile(carFile);
        try {
            Manifest manifest = jar.getManifest();
            Attributes attributes =
                manifest == null ? new Attributes() : manifest.getMainAttributes();
            publicPackage = required(attributes, "Component-Package", carFile);
            version = required(attributes, "Component-Version", carFile);
            ID = required(attributes, "Component-ID", carFile);
            String policyEntry = attributes.getValue("Component-Policy");
            policy = policyEntry == null ? null
                : new URL("jar:" + carFile.toURI().toURL() + "!/" + policyEntry);
            String exports = attributes.getValue("Component-Export");
            if (exports == null) {
                exportedResources = null;
            } else {
                StringTokenizer tokens = new StringTokenizer(exports);
                exportedResources = new String[tokens.countTokens()];
                for (int i = 0; i < exportedResources.length; i++) {
                    exportedResources[i] = tokens.nextToken();
                }
            }
        } finally {
            jar.close();
        }
    }

    private static String required(Attributes attributes, String name, File carFile) {
        String value = attributes.getValue(name);
        if (value == null || value.trim().length() == 0) {
            throw new IllegalArgumentException(carFile + ": no " + name + " in the manifest");
        }
        return value.trim();
    }
}
