/*
 * Holds the names, parent link and flags for the CIM_ZoneService class, so that callers refer to
 * its properties, methods and parameters through these constants. The class properties are
 * SessionState and RequestedSessionState. Each method is a nested interface that declares its
 * return type, a return-code table, and one nested interface per parameter. Each method also has a
 * nested Factory whose createInputs builds a CimArgumentMap from the input parameter names, and
 * whose createOutputs builds one from an integer. Nothing here holds state; every member is a
 * compile-time constant or a static factory call.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Interface fields are implicitly public static final and nested interfaces are implicitly static.
 * So every member below is reached by a qualified path such as CIM_ZoneService.AddZone.Zone.NAME,
 * without any instance.
 */
public interface CIM_ZoneService extends
        com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_Service {

    /**
     * Declaring NAME here hides any NAME inherited from the parent interface, so
     * CIM_ZoneService.NAME always resolves to this string. Inside each nested interface, that
     * interface's own NAME hides this one in turn.
     */
    static final String NAME = "CIM_ZoneService";

    /**
     * This string matches the type named in the extends clause above; if the parent changes, both
     * have to be changed together.
     */
    static final String PARENT = "CIM_Service";

    static final String DESCRIPTION = "see javadoc for description text";

    /**
     * Both flags are false, so the class is neither marked abstract nor marked terminal.
     */
    static final boolean IS_ABSTRACT = false;

    static final boolean IS_TERMINAL = false;

    /**
     * This is a class property, not a method. It carries IS_KEY and IS_READABLE/IS_WRITABLE flags,
     * where method parameters carry IS_INPUT/IS_OUTPUT instead.
     */
    public interface SessionState {
        /**
         * TYPE names the unsigned 16-bit CIM wrapper class, while the code constants below are
         * plain Java ints. The values 0 to 4 fit either form.
         */
        static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
        static final String NAME = "SessionState";
        static final String DESCRIPTION = "see javadoc for description text";
        /**
         * VALUE_MAP and VALUES are parallel arrays: entry i of one pairs with entry i of the
         * other. For example, "3" sits at index 2, which pairs it with "Ended". Because "1" is
         * absent, an index is not the same as a code, so look a code up by searching VALUE_MAP.
         */
        static final String[] VALUE_MAP = { "0", "2", "3", "4" };
        static final String[] VALUES = { "Unknown", "Starting", "Ended",
                "Not Applicable" };

        /**
         * No constant and no VALUE_MAP entry exists for 1, so a SessionState of 1 matches nothing
         * in this table.
         */
        public static final int _UNKNOWN_ = 0;
        public static final int _STARTING_ = 2;
        public static final int _ENDED_ = 3;
        public static final int _NOT_APPLICABLE_ = 4;

        /**
         * The property is readable but not writable. SessionControl below takes an input parameter
         * with the same name, RequestedSessionState, whose value table is narrower.
         */
        static final boolean IS_KEY = false;
        static final boolean IS_READABLE = true;
        static final boolean IS_REQUIRED = false;
        static final boolean IS_WRITABLE = false;
    }

    /**
     * This property lists four codes, 2 to 5. The SessionControl input of the same name lists only
     * 2 to 4, so the two interfaces cannot be used interchangeably for validation.
     */
    public interface RequestedSessionState {
        static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
        static final String NAME = "RequestedSessionState";
        static final String DESCRIPTION = "see javadoc for description text";
        /**
         * Parallel to VALUES: index 0 holds "2", which pairs with "Start". No entry exists for 0
         * or 1.
         */
        static final String[] VALUE_MAP = { "2", "3", "4", "5" };
        static final String[] VALUES = { "Start", "End", "Terminate",
                "No Change" };

        public static final int _START_ = 2;
        public static final int _END_ = 3;
        public static final int _TERMINATE_ = 4;
        /**
         * Code 5 appears only in this property's table. It is absent from
         * SessionControl.RequestedSessionState, so it is not a listed input value for that method.
         */
        public static final int _NO_CHANGE_ = 5;

        static final boolean IS_KEY = false;
        static final boolean IS_READABLE = true;
        static final boolean IS_REQUIRED = false;
        static final boolean IS_WRITABLE = false;
    }

    /**
     * Each method interface uses TYPE to name the class of the method's return value, here an
     * unsigned 32-bit integer. The VALUE_MAP/VALUES pair below decodes that return code. The
     * nested ZoneSet and Zone interfaces describe the method's parameters.
     */
    public interface AddZone {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "AddZone";
        static final String DESCRIPTION = "see javadoc for description text";
        /**
         * There are 13 entries, matching the 13 in VALUES. The last three are ranges written with
         * "..", some bounds in hex. Index 10 holds "10..0x0FFF", which pairs with "DMTF_Reserved".
         * A returned code of 12 therefore decodes only by testing it against that range string,
         * not by an exact string match.
         */
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        /**
         * Codes 0 to 9 map one to one onto the first ten VALUE_MAP entries, so for these the
         * constant equals the index.
         */
        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        /**
         * All three reserved constants equal Integer.MIN_VALUE. Comparing a returned code with
         * them cannot tell the three ranges apart, and Java rejects a switch that uses more than
         * one of them as case labels because the case values would repeat. The VALUE_MAP range
         * strings are the only place the ranges differ.
         */
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        /**
         * Java makes a class declared inside an interface implicitly public and static. It is
         * called as CIM_ZoneService.AddZone.Factory.createInputs() with no instance.
         */
        public class Factory {
            /**
             * The map is built from the input parameter names in the order the array lists them.
             * The list includes Zone even though Zone is marked not required, so the map names
             * every input whether or not the caller will supply it.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // The fully qualified path selects this method's own parameter interfaces. Several
                // methods declare parameters with the same simple names, Zone and ZoneSet, but
                // give them different required, input and output flags.
                String[] inputArgs = { CIM_ZoneService.AddZone.ZoneSet.NAME,
                        CIM_ZoneService.AddZone.Zone.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            /**
             * The integer passed here is 0, and none of this method's parameter interfaces sets
             * IS_OUTPUT to true. The methods that do declare one output parameter pass 1 instead.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        0);
            }
        }

        /**
         * This is the one required input of AddZone; Zone below is optional.
         */
        public interface ZoneSet {
            static final String NAME = "ZoneSet";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * Unlike the Zone parameter of AddZoneAlias, this one is not required. Unlike CreateZone's
         * Zone, it is an input rather than an output.
         */
        public interface Zone {
            static final String NAME = "Zone";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }

    /**
     * This method returns the same 13-entry code table as AddZone. Its two inputs are Zone and
     * ZoneAlias, and it declares no output parameter.
     */
    public interface AddZoneAlias {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "AddZoneAlias";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            /**
             * Inputs are listed as Zone then ZoneAlias, which is also their declaration order
             * below.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                String[] inputArgs = { CIM_ZoneService.AddZoneAlias.Zone.NAME,
                        CIM_ZoneService.AddZoneAlias.ZoneAlias.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            /**
             * The value 0 matches the absence of any IS_OUTPUT parameter in this method.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        0);
            }
        }

        /**
         * Here Zone is required, whereas AddZone's optional Zone carries the same NAME. Check
         * flags on the interface nested under the method being called.
         */
        public interface Zone {
            static final String NAME = "Zone";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * This is an optional input. In CreateZoneAlias, a parameter with this same name is an
         * output instead.
         */
        public interface ZoneAlias {
            static final String NAME = "ZoneAlias";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }

    /**
     * The return table for this method has no "8" (Already_Exists), so it has 12 entries instead
     * of 13.
     */
    public interface ActivateZoneSet {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "ActivateZoneSet";
        static final String DESCRIPTION = "see javadoc for description text";
        /**
         * Because "8" is absent, "9" sits at index 8 and pairs with VALUES[8],
         * "Insufficient_Resources". Reusing an index taken from the 13-entry tables would decode a
         * code wrongly here. For example, index 9 would give "DMTF_Reserved" in this table.
         */
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Insufficient_Resources",
                "DMTF_Reserved", "Method_Reserved", "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        /**
         * No _ALREADY_EXISTS_ constant is declared for this method, and the numbering jumps from 7
         * to 9.
         */
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // Both inputs are required, and they are listed ZoneSet then Activate.
                String[] inputArgs = {
                        CIM_ZoneService.ActivateZoneSet.ZoneSet.NAME,
                        CIM_ZoneService.ActivateZoneSet.Activate.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            /**
             * The value 0 matches this method declaring no output parameter.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        0);
            }
        }

        public interface ZoneSet {
            static final String NAME = "ZoneSet";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * This is the only parameter in the class typed as java.lang.Boolean. It is required, so
         * the ZoneSet named above is paired with an explicit true or false.
         */
        public interface Activate {
            static final Class TYPE = java.lang.Boolean.class;
            static final String NAME = "Activate";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }

    /**
     * This method takes one required String input and declares one output, ZoneAlias.
     */
    public interface CreateZoneAlias {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "CreateZoneAlias";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // Only CollectionAlias is listed. ZoneAlias is left out because it is output-only,
                // so the input map holds just one name.
                String[] inputArgs = { CIM_ZoneService.CreateZoneAlias.CollectionAlias.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            /**
             * The value 1 matches the single IS_OUTPUT parameter, ZoneAlias, declared below.
             */
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        1);
            }
        }

        /**
         * The parameter is typed as a plain String, unlike the unsigned CIM numeric types used for
         * codes.
         */
        public interface CollectionAlias {
            static final Class TYPE = java.lang.String.class;
            static final String NAME = "CollectionAlias";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * This parameter has no TYPE field, unlike CollectionAlias. It is output-only and does not
         * appear in createInputs.
         */
        public interface ZoneAlias {
            static final String NAME = "ZoneAlias";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = false;
            static final boolean IS_OUTPUT = true;
        }
    }

    /**
     * This method has three required inputs and one output, ZoneMembershipSettingData.
     */
    public interface CreateZoneMembershipSettingData {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "CreateZoneMembershipSettingData";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // The array order is type, ID, then collection, which differs from the declaration
                // order below where SystemSpecificCollection comes first. The map gets the order
                // written here.
                String[] inputArgs = {
                        CIM_ZoneService.CreateZoneMembershipSettingData.ConnectivityMemberType.NAME,
                        CIM_ZoneService.CreateZoneMembershipSettingData.ConnectivityMemberID.NAME,
                        CIM_ZoneService.CreateZoneMembershipSettingData.SystemSpecificCollection.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                // The value 1 matches the one output parameter, ZoneMembershipSettingData.
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        1);
            }
        }

        /**
         * This parameter is a required input. The same name appears, also required, in
         * AddZoneMembershipSettingData.
         */
        public interface SystemSpecificCollection {
            static final String NAME = "SystemSpecificCollection";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * Here ZoneMembershipSettingData is output-only. In AddZoneMembershipSettingData the same
         * name is an input, so the two interfaces' flags differ.
         */
        public interface ZoneMembershipSettingData {
            static final String NAME = "ZoneMembershipSettingData";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = false;
            static final boolean IS_OUTPUT = true;
        }

        /**
         * This is the only parameter carrying its own value table. Its VALUE_MAP has 8 entries,
         * parallel to VALUES, and index 6 is a bare ".." paired with "DMTF_Reserved".
         */
        public interface ConnectivityMemberType {
            static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
            static final String NAME = "ConnectivityMemberType";
            static final String DESCRIPTION = "see javadoc for description text";
            static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5",
                    "..", "0x8000.." };
            static final String[] VALUES = { "Unknown", "Other",
                    "PermanentAddress", "NetworkAddress", "SwitchPortID",
                    "LogicalPortGroup", "DMTF_Reserved", "Vendor_Reserved" };

            /**
             * Codes 0 to 5 equal their VALUE_MAP index, so for example 4 pairs with
             * "SwitchPortID".
             */
            public static final int _UNKNOWN_ = 0;
            public static final int _OTHER_ = 1;
            public static final int _PERMANENT_ADDRESS_ = 2;
            public static final int _NETWORK_ADDRESS_ = 3;
            public static final int _SWITCH_PORT_ID_ = 4;
            public static final int _LOGICAL_PORT_GROUP_ = 5;
            /**
             * Both reserved constants equal Integer.MIN_VALUE, so a code in either range cannot be
             * told apart from the other by comparing with these ints.
             */
            public static final int _DMTF_RESERVED_ = -2147483648;
            public static final int _VENDOR_RESERVED_ = -2147483648;

            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * The ID is a String paired with ConnectivityMemberType above; both are required inputs.
         */
        public interface ConnectivityMemberID {
            static final Class TYPE = java.lang.String.class;
            static final String NAME = "ConnectivityMemberID";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }

    /**
     * The return table lacks "7" and "8", leaving 11 entries. "9" therefore sits at index 7 and
     * pairs with "Insufficient_Resources".
     */
    public interface SessionControl {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "SessionControl";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Insufficient_Resources", "DMTF_Reserved",
                "Method_Reserved", "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        /**
         * There are no _NOT_FOUND_ or _ALREADY_EXISTS_ constants here, matching the gaps in
         * VALUE_MAP.
         */
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // The single input is RequestedSessionState. It is marked not required but is
                // still named in the map.
                String[] inputArgs = { CIM_ZoneService.SessionControl.RequestedSessionState.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                // The value 0 matches this method declaring no output parameter.
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        0);
            }
        }

        /**
         * This parameter lists codes 2 to 4 only. Code 5, "No Change", from the class property of
         * the same name is not in this table.
         */
        public interface RequestedSessionState {
            static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
            static final String NAME = "RequestedSessionState";
            static final String DESCRIPTION = "see javadoc for description text";
            static final String[] VALUE_MAP = { "2", "3", "4" };
            static final String[] VALUES = { "Start", "End", "Terminate" };

            public static final int _START_ = 2;
            public static final int _END_ = 3;
            public static final int _TERMINATE_ = 4;

            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }

    /**
     * This method takes a required ZoneName, two optional numeric inputs, and returns the new Zone
     * as its one output.
     */
    public interface CreateZone {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "CreateZone";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // All three inputs are listed, including the optional ZoneType and ZoneSubType, in
                // declaration order. The output Zone is excluded.
                String[] inputArgs = {
                        CIM_ZoneService.CreateZone.ZoneName.NAME,
                        CIM_ZoneService.CreateZone.ZoneType.NAME,
                        CIM_ZoneService.CreateZone.ZoneSubType.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                // The value 1 matches the single output parameter, Zone.
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        1);
            }
        }

        public interface ZoneName {
            static final Class TYPE = java.lang.String.class;
            static final String NAME = "ZoneName";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * There are two codes, 2 and 3, with VALUE_MAP index 0 holding "2", paired with "Default".
         * No entry exists for 0 or 1.
         */
        public interface ZoneType {
            static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
            static final String NAME = "ZoneType";
            static final String DESCRIPTION = "see javadoc for description text";
            static final String[] VALUE_MAP = { "2", "3" };
            static final String[] VALUES = { "Default", "Protocol" };

            public static final int _DEFAULT_ = 2;
            public static final int _PROTOCOL_ = 3;

            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * There are three codes, 2 to 4, where for example "4" at index 2 pairs with "IP". The
         * parameter is optional like ZoneType.
         */
        public interface ZoneSubType {
            static final Class TYPE = javax.wbem.cim.UnsignedInt16.class;
            static final String NAME = "ZoneSubType";
            static final String DESCRIPTION = "see javadoc for description text";
            static final String[] VALUE_MAP = { "2", "3", "4" };
            static final String[] VALUES = { "SCSI", "VI", "IP" };

            public static final int _SCSI_ = 2;
            public static final int _VI_ = 3;
            public static final int _IP_ = 4;

            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * Unlike the input Zone in AddZone and AddZoneAlias, this Zone is output-only.
         */
        public interface Zone {
            static final String NAME = "Zone";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = false;
            static final boolean IS_OUTPUT = true;
        }
    }

    /**
     * This method takes one required String, ZoneSetName, and declares one output, ZoneSet.
     */
    public interface CreateZoneSet {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "CreateZoneSet";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // Only the name is listed, because ZoneSet is output-only and so is left out of
                // the input map.
                String[] inputArgs = { CIM_ZoneService.CreateZoneSet.ZoneSetName.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                // The value 1 matches the single output parameter, ZoneSet.
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        1);
            }
        }

        public interface ZoneSetName {
            static final Class TYPE = java.lang.String.class;
            static final String NAME = "ZoneSetName";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * This ZoneSet is output-only. The parameters named ZoneSet in AddZone and ActivateZoneSet
         * are required inputs.
         */
        public interface ZoneSet {
            static final String NAME = "ZoneSet";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = false;
            static final boolean IS_OUTPUT = true;
        }
    }

    /**
     * Both parameters are inputs and none is an output, so createOutputs passes 0.
     */
    public interface AddZoneMembershipSettingData {
        static final Class TYPE = javax.wbem.cim.UnsignedInt32.class;
        static final String NAME = "AddZoneMembershipSettingData";
        static final String DESCRIPTION = "see javadoc for description text";
        static final String[] VALUE_MAP = { "0", "1", "2", "3", "4", "5", "6",
                "7", "8", "9", "10..0x0FFF", "0x1000..0x7777", "0x8000.." };
        static final String[] VALUES = { "Success", "Not Supported",
                "Unspecified Error", "Timeout", "Failed", "Invalid Parameter",
                "Access_Denied", "Not_Found", "Already_Exists",
                "Insufficient_Resources", "DMTF_Reserved", "Method_Reserved",
                "Vendor_Reserved" };

        public static final int _SUCCESS_ = 0;
        public static final int _NOT_SUPPORTED_ = 1;
        public static final int _UNSPECIFIED_ERROR_ = 2;
        public static final int _TIMEOUT_ = 3;
        public static final int _FAILED_ = 4;
        public static final int _INVALID_PARAMETER_ = 5;
        public static final int _ACCESS_DENIED_ = 6;
        public static final int _NOT_FOUND_ = 7;
        public static final int _ALREADY_EXISTS_ = 8;
        public static final int _INSUFFICIENT_RESOURCES_ = 9;
        public static final int _DMTF_RESERVED_ = -2147483648;
        public static final int _METHOD_RESERVED_ = -2147483648;
        public static final int _VENDOR_RESERVED_ = -2147483648;

        public class Factory {
            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createInputs() {
                // SystemSpecificCollection is listed before ZoneMembershipSettingData, matching
                // their declaration order below.
                String[] inputArgs = {
                        CIM_ZoneService.AddZoneMembershipSettingData.SystemSpecificCollection.NAME,
                        CIM_ZoneService.AddZoneMembershipSettingData.ZoneMembershipSettingData.NAME };
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        inputArgs);
            }

            public static final com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap createOutputs() {
                // The value 0 matches this method declaring no IS_OUTPUT parameter.
                return new com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap(
                        0);
            }
        }

        public interface SystemSpecificCollection {
            static final String NAME = "SystemSpecificCollection";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = true;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }

        /**
         * This parameter is an optional input, while CreateZoneMembershipSettingData declares the
         * same name as output-only.
         */
        public interface ZoneMembershipSettingData {
            static final String NAME = "ZoneMembershipSettingData";
            static final String DESCRIPTION = "see javadoc for description text";
            static final boolean IS_REQUIRED = false;
            static final boolean IS_INPUT = true;
            static final boolean IS_OUTPUT = false;
        }
    }
}
