package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public interface SniaTypes extends SlpTypes, CimomConstants {
    String SCCS_ID = "@(#)SniaTypes.java 1.3   03/12/01 SMI";


    /**
     * Class to represent a SNIA Attribute.
     */
    public static class SniaAttribute extends SlpTypes.AbstractType {
        /**
         * Each enum class keeps its own registry; constructors register into it, so the map fills
         * as the constants at the bottom of SniaTypes are created. Lookups made before that point
         * find nothing.
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns a copy of the contained items
         */
        public static final Collection toCollection() {
            // Only SniaAttribute offers toCollection; the other enum classes expose their items
            // only through getInstances.
            return SlpTypes.AbstractType.toCollection(ourItems);
        }

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final SniaAttribute[] getInstances() {
            // The cast to SniaAttribute[] holds only if the base getInstances builds its array
            // from the class passed in; passing another class here would fail at run time with
            // ClassCastException.
            return (SniaAttribute[])
                SlpTypes.AbstractType.getInstances(SniaAttribute.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return SniaAttribute item, or null if not found.
         */
        public static final SniaAttribute getInstance(String name) {
            return (SniaAttribute)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs and adds a given instance for later access.
         * A type safe enum.
         * @param name the name of the instance.
         */
        private SniaAttribute(String name) {
            // Registration happens in the super constructor, so every new SniaAttribute is added
            // to ourItems as it is built. The constructor is private, which keeps the set fixed to
            // the constants declared in SniaTypes.
            super(name, ourItems);
        }

    }

    /**
     * Class to represent the Cim Authentcation Mechanism.
     */
    public static class AuthMechanism extends SlpTypes.AbstractType {
        /**
         * "Other" and "Unknown" names also appear in CommMechanism and FunctionalProfile; this
         * causes no clash because each class looks names up only in its own map.
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final AuthMechanism[] getInstances() {
            return (AuthMechanism[])
                SlpTypes.AbstractType.getInstances(AuthMechanism.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return AuthMechanism item, or null if not found.
         */
        public static final AuthMechanism getInstance(String name) {
            return (AuthMechanism)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs and adds a given instance for later access.
         * A type safe enum.
         * @param name the name of the instance.
         */
        private AuthMechanism(String name) {
            super(name, ourItems);
        }

    }

    /**
     * Class to represent the Cim Communication Mechanism.
     */
    public static class CommMechanism extends SlpTypes.AbstractType {
        /**
         * Names here are case sensitive, so "CIM-XML" does not match CM_XML ("cim-xml").
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final CommMechanism[] getInstances() {
            return (CommMechanism[])
                SlpTypes.AbstractType.getInstances(CommMechanism.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return CommMechanism item, or null if not found.
         */
        public static final CommMechanism getInstance(String name) {
            return (CommMechanism)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs and adds a given instance for later access.
         * A type safe enum.
         * @param name the name of the instance.
         */
        private CommMechanism(String name) {
            super(name, ourItems);
        }

    }

    /**
     * Class to represent the Cim Functional Profile.
     */
    public static class FunctionalProfile extends SlpTypes.AbstractType {
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final FunctionalProfile[] getInstances() {
            return (FunctionalProfile[])
                SlpTypes.AbstractType.getInstances(FunctionalProfile.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return FunctionalProfile item, or null if not found.
         */
        public static final FunctionalProfile getInstance(String name) {
            return (FunctionalProfile)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs and adds a given instance for later access.
         * A type safe enum.
         * @param name the name of the instance.
         */
        private FunctionalProfile(String name) {
            super(name, ourItems);
        }

    }

    /**
     * Class to represent the Cim Registered Profile.
     */
    public static class RegisteredProfile extends SlpTypes.AbstractType {
        /**
         * RegisteredProfile constants must be created before any sub profile that refers to them.
         * Field initializers in this interface run in the order they are written, so moving the
         * sub profile constants above RP_SERVER, RP_ARRAY or RP_FABRIC would pass null and fail
         * during class initialization.
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final RegisteredProfile[] getInstances() {
            return (RegisteredProfile[])
                SlpTypes.AbstractType.getInstances(RegisteredProfile.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return RegisteredProfile item, or null if not found.
         */
        public static final RegisteredProfile getInstance(String name) {
            return (RegisteredProfile)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs and adds a given instance for later access.
         * A type safe enum.
         * @param name the name of the instance.
         */
        private RegisteredProfile(String name) {
            super(name, ourItems);
        }

    }

    /**
     * Class to represent an SMI-S Sub Profile.  There is no
     * SNIA property for these so this class essentially represents a name
     * constant.
     */
    public static abstract class AbstractSubProfile
        extends SlpTypes.AbstractType {

        /**
         * Formats the name for the AbstractType that incorporates the
         *   subprofile name.
         *   "&lt;RegisteredProfile_Name>:&lt;SubProfile_Name>"
         * @param mainProfile RegisteredProfile.
         * @param subProfile - subprofile name
         */
        private static final String getSubProfileName(
            RegisteredProfile mainProfile,
            String subProfile) {

            // Builds "<main>:<sub>". For example, RP_SERVER ("SNIA:Server") with "Provider" gives
            // "SNIA:Server:Provider". The main name already holds a colon, so the string cannot be
            // split back into its parts at the first colon.
            StringBuffer name = new StringBuffer();
            name.append(mainProfile.getName());
            name.append(':');
            name.append(subProfile);

            return name.toString();

        }

        /**
         * Constructs an abstract SMI-S sub profile.
         * @param mainProfile RegisteredProfile main profile.
         * @param subProfile - SMI-S subprofile
         * @param itemMap HashMap container for item.
         */
        protected AbstractSubProfile(
            RegisteredProfile mainProfile,
            String subProfile,
            Map itemMap) {

            // The lookup key is the combined name, so getInstance on a sub profile class needs the
            // full "SNIA:Server:Provider" form, not "Provider" alone. A null mainProfile throws
            // NullPointerException here before anything is registered.
            super(getSubProfileName(mainProfile, subProfile),
                  itemMap);
        }

    }


    /**
     * Class to represent a SMI-S Sub Profile.  There is no
     * SNIA property for these so this class essentially represents a name
     * constant.
     */
    public static class ServerSubProfile extends AbstractSubProfile {
        /**
         * Server, Array and Fabric sub profiles each have their own map, so the same sub name
         * under another main profile does not collide across these classes.
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final ServerSubProfile[] getInstances() {
            return (ServerSubProfile[])
                SlpTypes.AbstractType.getInstances(ServerSubProfile.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return ServerSubProfile item, or null if not found.
         */
        public static final ServerSubProfile getInstance(String name) {
            return (ServerSubProfile)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs a Server SMI-S sub profile.
         * @param subProfile SMI-S subprofile
         */
        private ServerSubProfile(RegisteredProfile mainProfile,
                                 String subProfile) {

            // Each sub profile registers under the main profile it is given. Nothing here checks
            // that mainProfile is RP_SERVER, so a server sub profile could be keyed under another
            // main profile's name.
            super(mainProfile,
                  subProfile,
                  ourItems);
        }

    }


    /**
     * Class to represent an SMI-S Sub Profile.  There is no
     * SNIA property for these so this class essentially represents a name
     * constant.
     */
    public static class ArraySubProfile extends AbstractSubProfile {
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final ArraySubProfile[] getInstances() {
            return (ArraySubProfile[])
                SlpTypes.AbstractType.getInstances(ArraySubProfile.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return ArraySubProfile item, or null if not found.
         */
        public static final ArraySubProfile getInstance(String name) {
            return (ArraySubProfile)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs an Array SMI-S sub profile.
         * @param subProfile SMI-S subprofile
         */
        private ArraySubProfile(RegisteredProfile mainProfile,
                                String subProfile) {

            super(mainProfile,
                  subProfile,
                  ourItems);
        }

    }

    /**
     * Class to represent an SMI-S Fabric Sub Profile.  There is no
     * SNIA property for these so this class essentially represents a name
     * constant.
     */
    public static class FabricSubProfile extends AbstractSubProfile {
        /**
         * No FabricSubProfile constants are declared, so getInstances returns an empty array and
         * getInstance returns null for every name.
         */
        private static final HashMap ourItems = new HashMap(23);

        /**
         * Returns an array of the AbstractType items.
         * Accesses all the underlying type safe enums.
         */
        public static final FabricSubProfile[] getInstances() {
            return (FabricSubProfile[])
                SlpTypes.AbstractType.getInstances(FabricSubProfile.class,
                                                   ourItems);
        }

        /**
         * Returns the instance associated with the parameter.
         * @param name the name take, matched case sensitive.
         * @return FabricSubProfile item, or null if not found.
         */
        public static final FabricSubProfile getInstance(String name) {
            return (FabricSubProfile)
                SlpTypes.AbstractType.getInstance(name, ourItems);
        }

        /**
         * Constructs a Fabric SMI-S sub profile.
         * @param subProfile SMI-S subprofile
         */
        private FabricSubProfile(RegisteredProfile mainProfile,
                                 String subProfile) {

            super(mainProfile,
                  subProfile,
                  ourItems);
        }

    }
    /**
     * SNIA Attributes
     */
    public static final SniaAttribute
        AUTHENTICATION_MECHANISM = new SniaAttribute(
        "AuthenticationMechanismSupported"),
        COMMUNICATION_MECHANISM = new SniaAttribute("CommunicationMechanism"),
        FUNCTIONAL_PROFILES = new SniaAttribute("FunctionalProfilesSupported"),
        INTEROP_SCHEMA_NAMESPACE = new SniaAttribute(
        "CIM_InteropSchemaNamespace"),
        MUTLIPLE_OPERATIONS =
        new SniaAttribute("MultipleOperationsSupported"),
        REGISTERED_PROFILES = new SniaAttribute("RegisteredProfilesSupported");

    /**
    * Authentication mechanisms
    */
    public static final AuthMechanism
        AM_BASIC = new AuthMechanism("Basic"),
        AM_DIGEST = new AuthMechanism("Digest"),
        AM_NONE = new AuthMechanism("None"),
        AM_OTHER = new AuthMechanism("Other"),
        AM_UNKNOWN = new AuthMechanism("Unknown");

    /**
     * Communication mechanisms
     */
    public static final CommMechanism
        CM_XML = new CommMechanism("cim-xml"),
        CM_RMI = new CommMechanism("cim-rmi"),
        CM_OTHER = new CommMechanism("Other"),
        CM_UNKNOWN = new CommMechanism("Unknown");

    /**
     * Fuctional Profile
     */
    public static final FunctionalProfile
        FP_BASIC_READ = new FunctionalProfile("Basic Read"),
        FP_BASIC_WRITE = new FunctionalProfile("Basic Write"),
        FP_SCHEMA_MANIPULATION = new FunctionalProfile("Schema Manipulation"),
        FP_INSTANCE_MANIPULATION = new FunctionalProfile(
        "Instance Manipulation"),
        FP_ASSOCIATION_TRAVERSAL = new FunctionalProfile(
        "Association Traversal"),
        FP_INDICATION = new FunctionalProfile("Indication"),
        FP_QUERY_EXECUTION = new FunctionalProfile("Query Execution"),
        FP_QUALIFIER_DECLARATION = new FunctionalProfile(
        "Qualifier Declaration"),
        FP_UNKNOWN = new FunctionalProfile("Unknown"),
        FP_OTHER = new FunctionalProfile("Other");

    /**
     * Registered Profiles
     */
    public static final RegisteredProfile
        RP_SERVER = new RegisteredProfile("SNIA:Server"),
        RP_ARRAY = new RegisteredProfile("SNIA:Array"),
        RP_FABRIC = new RegisteredProfile("SNIA:Fabric");

    /**
     * Server Sub Profiles
     */
    public static final ServerSubProfile RP_SERVER_PROVIDER =
        new ServerSubProfile(RP_SERVER, "Provider"),
        RP_SERVER_PROTOCOL_ADAPTER =
        new ServerSubProfile(RP_SERVER, "Protocol Adapter");

    /**
     * Array Sub Profiles
     * This is just as an example.
     */
    public static final ArraySubProfile RP_ARRAY_FUBAR =
        new ArraySubProfile(RP_ARRAY, "Fubar");


}
