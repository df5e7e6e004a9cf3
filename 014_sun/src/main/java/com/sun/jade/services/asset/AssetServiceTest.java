/*
 * Command-line client that connects to an RMI registry, lists its bound names, looks up the asset
 * service, prints the asset types, then walks every switch asset. For each switch summary it
 * prints the properties, shows the annotation, writes a test annotation back to the live service,
 * and shows it again. It then prints the asset's details. displayElementSummary and displayFru
 * call each other to descend through logical and physical components. A branch stops when a
 * component's details are null or its component array is null or empty.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Command line client that looks up the AssetService in an RMI registry
 * and prints asset information.
 */
public class AssetServiceTest {

    public static void displayAssetSummary(AssetService service, DeviceFlavor aFlavor)
        throws Exception {
        Identity id = new Identity("", IdentityType.SAN);
        ElementSummary [] summaries = service.getAssets(id, aFlavor);
        // Prints the array reference rather than its contents; the length on the next line is the
        // useful figure.
        System.out.println(summaries);
        if (summaries != null) {
            System.out.println(summaries.length);
        } else {
            // A null result ends the walk before any per-asset output; an empty array prints 0 and
            // the loop below does nothing.
            return;
        }
        for (int i = 0; i < summaries.length; i++) {
            ElementSummary summary = summaries[i];
            Identity anId = summary.getIdentity();
            System.out.println("IDENTITY: "+anId);
            System.out.println("TYPE: "+summary.getElementType());
            // Each property is printed as three lines: canonical name, localized name, localized
            // value.
            Property [] p = summary.getProperties().toArray();
            if (p != null) {
                int j = 0;
                for (j = 0; j < p.length; j++) {
                    System.out.println(p[j].getCanonicalName());
                    System.out.println(p[j].getLocalizedName());
                    System.out.println(p[j].getLocalizedValue());
                }
            }
            // The annotation is displayed, overwritten with test values, then displayed again so
            // the change is visible; running this client modifies the annotations stored by the
            // service.
            AssetServiceTest.displayAssetAnnotation(service, anId);
            AssetServiceTest.setAssetAnnotation(service, anId);
            AssetServiceTest.displayAssetAnnotation(service, anId);

            AssetServiceTest.displayAsset(service, anId);
        }
    }

    public static void displayAsset(AssetService service, Identity anId) throws Exception {
        System.out.println("ASSET DETAILS: "+anId);
        AssetDetails details = service.getAssetDetails(anId);
        System.out.println(details);
        System.out.println("TYPE: "+details.getElementType());
        Property [] p = details.getAssetProperties().toArray();
        int j = 0;
        System.out.println("ASSET PROPERTIES: ");
        if (p != null) {
            System.out.println(p.length);
            for (j = 0; j < p.length; j++) {
                System.out.println(p[j].getLocalizedName()+"\t\t"+
                    p[j].getLocalizedValue());
            }
        }
        // The same array variable is reused for the asset, health and control property groups,
        // each printed as a count followed by name/value lines.
        p = details.getHealthProperties().toArray();

        System.out.println("HEALTH PROPERTIES: ");
        if (p != null) {

            System.out.println(p.length);
            for (j = 0; j < p.length; j++) {
                System.out.println(p[j].getLocalizedName()+"\t\t"+
                    p[j].getLocalizedValue());
            }
        }

        p = details.getControlProperties().toArray();

        System.out.println("CONTROL PROPERTIES: ");
        if (p != null) {

            System.out.println(p.length);
            for (j = 0; j < p.length; j++) {
                System.out.println(p[j].getLocalizedName()+"\t\t"+
                    p[j].getLocalizedValue());
            }
        }


        System.out.println("LOGICAL COMPONENTS: ");
        // Each component array goes through displayElementSummary, which also recurses into every
        // component's own details.
        AssetServiceTest.displayElementSummary(service, details.getLogicalComponents());
        System.out.println("PHYSICAL COMPONENTS: ");
        AssetServiceTest.displayElementSummary(service, details.getPhysicalComponents());
    }

    public static void displayElementSummary(AssetService service, ElementSummary [] sum)
        throws Exception {

        // A null array returns without printing the count header, so that level shows only its
        // caller's heading.
        if (sum == null) {
            return;
        } else {
            System.out.println("NBR FRUS: "+sum.length);
        }
        // The first pass prints the properties of every component at this level. The second pass
        // then descends into each one, so a whole level is listed before any child details appear.
        for (int i = 0; i < sum.length; i++) {
            ElementSummary summary = sum[i];
            if (summary != null) {
                // The component's flavor prefixes each tab-separated property line, so mixed
                // component kinds can be told apart.
                ElementFlavor flavor = summary.getElementType().getFlavor();
                Property [] p = summary.getProperties().toArray();
                for (int j = 0; j < p.length; j++) {
                    System.out.println(flavor+"\t"+p[j].getCanonicalName()+
                        "\t"+p[j].getLocalizedName()+
                        "\t"+p[j].getLocalizedValue());
                }
            }
        }
        for (int i = 0; i < sum.length; i++) {
            if (sum[i] != null) {
                AssetServiceTest.displayFru(service, sum[i].getIdentity());
            }
        }
    }

    public static void displayAssetAnnotation(AssetService service, Identity anId) throws Exception {
        System.out.println("GET ASSET ANNOTATION");
        AssetAnnotation ann = service.getAssetAnnotation(anId);
        System.out.println("\t: CONTACT: "+ann.getContact());
        System.out.println("\t: DESCRIPTION: "+ann.getDescription());
        System.out.println("\t: LOCATION: "+ann.getLocation());
        SAP sap = ann.getSAP();
        // The annotation's SAP is optional and is printed only when one is set.
        if (sap != null) {
            System.out.println("\t: SAP: "+sap.getAppName()+" "+sap.getAppLocation());
        }
    }

    public static void setAssetAnnotation(AssetService service, Identity anId) throws Exception {
        AssetAnnotation ann = new AssetAnnotation(anId);
        // The current time in the contact makes each run write a distinct value. The second
        // displayAssetAnnotation call can then show whether the write took effect.
        ann.setContact("contact: "+System.currentTimeMillis());
        ann.setDescription("111");
        ann.setLocation("BROOM 7");
        // Attaches a switch-flavored SAP, so the follow-up display exercises the SAP output
        // branch.
        ann.setSAP(new SAP("sapName", "http://testhost.example", DeviceFlavor.SWITCH));
        service.setAssetAnnotation(anId, ann);
    }


    public static void displayFru(AssetService service, Identity fruId)
        throws Exception {
        System.out.println("FRU DETAILS: "+fruId);
        ElementDetails fruDetails = service.getComponentDetails(fruId);
        // Null details end this branch of the component recursion before any output beyond the
        // heading.
        if (fruDetails == null) {
            return;
        }
        Property [] p = fruDetails.getAssetProperties().toArray();
        System.out.println("ASSET PROPERTIES: ");
        if (p != null) {
            System.out.println(p.length);
            for (int j = 0; j < p.length; j++) {
                System.out.println(p[j].getLocalizedName()+"\t\t"+
                    p[j].getLocalizedValue());
            }
        }
        p = fruDetails.getHealthProperties().toArray();
        System.out.println("HEALTH PROPERTIES: ");
        if (p != null) {
            System.out.println(p.length);
            for (int j = 0; j < p.length; j++) {
                System.out.println(p[j].getLocalizedName()+"\t\t"+
                    p[j].getLocalizedValue());
            }
        }

        System.out.println("FRU LOGICAL COMPONENTS: ");
        displayElementSummary(service, fruDetails.getLogicalComponents());
        System.out.println("FRU PHYSICAL COMPONENTS: ");
        displayElementSummary(service, fruDetails.getPhysicalComponents());
        // A blank line separates one component's block from the next.
        System.out.println();
    }

    public static void main(String [] argv) throws Exception {
        // The first command-line argument, if given, overrides the default host; any further
        // arguments are ignored.
        String hostArg = "localhost";
        if (argv.length > 0) {
            hostArg = argv[0];
        }
        // The registry port comes from the shared Configuration rather than the command line, so
        // client and server must agree on it there.
        Registry registry =
            LocateRegistry.getRegistry(hostArg,
                Configuration.getRMIRegistryPort());
        System.out.println("Registry on "+hostArg+": "+registry);
        // Listing the bound names before the lookup shows what is registered if the lookup below
        // fails with NotBoundException.
        String [] list = registry.list();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                System.out.println(list[i]);
            }
        }
        AssetService service = (AssetService)
            registry.lookup("com.sun.netstorage.mgmt.esm.logic.asset.api");
        System.out.println("ASSET SERVICE: "+service);

        System.out.println("ASSET TYPES: ");
        DeviceType [] types = service.getAssetTypes();
        System.out.println(types);
        // A null type array skips the listing, and the switch walk below still runs.
        if (types != null) {
            for (int i = 0; i < types.length; i++) {
                System.out.println(types[i]);
            }
        }

        System.out.println("--------");
        System.out.println("SWITCHES: ");
        // Only switch-flavored assets are walked; other flavors are listed as types above but
        // never detailed.
        displayAssetSummary(service, DeviceFlavor.SWITCH);
    }
}
