/*
 * Replacement for org.apache.catalina.loader.Extension, one of the start-up classes that Catalina
 * 4.1.36 (served) keeps apart from its jar and that no served package holds: an optional package as
 * a jar's manifest names it, either made available (Extension-Name and its versions) or required
 * (Extension-List, with <alias>-Extension-Name and so on). Only the members that Catalina's
 * WebappClassLoader and WebappLoader call.
 */
package org.apache.catalina.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class Extension {

    private final String name;
    private final String specificationVersion;
    private final String implementationVendorId;
    private final String implementationVersion;

    private Extension(Attributes attributes, String prefix) {
        name = value(attributes, prefix, "Extension-Name");
        specificationVersion = value(attributes, prefix, "Specification-Version");
        implementationVendorId = value(attributes, prefix, "Implementation-Vendor-Id");
        implementationVersion = value(attributes, prefix, "Implementation-Version");
    }

    /** The optional package that the manifest's main section makes available, if any. */
    public static List getAvailable(Manifest manifest) {
        List available = new ArrayList();
        Attributes main = manifest.getMainAttributes();
        if (main.getValue("Extension-Name") != null) {
            available.add(new Extension(main, ""));
        }
        return available;
    }

    /** The optional packages that the manifest's Extension-List requires. */
    public static List getRequired(Manifest manifest) {
        List required = new ArrayList();
        Attributes main = manifest.getMainAttributes();
        String list = main.getValue("Extension-List");
        if (list != null) {
            for (StringTokenizer aliases = new StringTokenizer(list); aliases.hasMoreTokens();) {
                String prefix = aliases.nextToken() + "-";
                if (main.getValue(prefix + "Extension-Name") != null) {
                    required.add(new Extension(main, prefix));
                }
            }
        }
        return required;
    }

    /**
     * Whether this available package satisfies the required one: same name, a specification
     * version at least the one required, and, where the required one names them, the same vendor
     * and an implementation version at least the one required.
     */
    public boolean isCompatibleWith(Extension required) {
        if (name == null || !name.equals(required.name)) {
            return false;
        }
        if (required.specificationVersion != null
            && !atLeast(specificationVersion, required.specificationVersion)) {
            return false;
        }
        if (required.implementationVendorId != null) {
            if (!required.implementationVendorId.equals(implementationVendorId)) {
                return false;
            }
            if (required.implementationVersion != null
                && !atLeast(implementationVersion, required.implementationVersion)) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        return "Extension[" + name + ", specification " + specificationVersion + ", vendor "
            + implementationVendorId + ", implementation " + implementationVersion + "]";
    }

    private static String value(Attributes attributes, String prefix, String name) {
        String value = attributes.getValue(prefix + name);
        return value == null ? null : value.trim();
    }

    /** Compares dotted decimal versions, number by number; a missing number counts as 0. */
    private static boolean atLeast(String version, String wanted) {
        if (version == null) {
            return false;
        }
        StringTokenizer have = new StringTokenizer(version, ".");
        StringTokenizer want = new StringTokenizer(wanted, ".");
        try {
            while (have.hasMoreTokens() || want.hasMoreTokens()) {
                int h = have.hasMoreTokens() ? Integer.parseInt(have.nextToken()) : 0;
                int w = want.hasMoreTokens() ? Integer.parseInt(want.nextToken()) : 0;
                if (h != w) {
                    return h > w;
                }
            }
        } catch (NumberFormatException notDecimal) {
            return version.equals(wanted);
        }
        return true;
    }
}
