package com.sun.netstorage.mgmt.esm.ui.common;

public abstract class AbstractLinkValueManager extends AbstractViewInitListener {
    /**
     * Constructor.. template contructor
     */
    protected AbstractLinkValueManager() {
        super();
    }

    /**
     * Returns a properly encoded linkValue string.  Uses the
     * given information to build the string.  This method will
     * NOT return 'null'.  If it cannot create a proper linkValue
     * string, this method will raise an exception.
     *
     * @param actionString Action string.
     * @param rowId Row ID.
     * @param dataHelper Instance of TableDataHelperInterface.
     * @return String Link value string.
     * @see TableDataHelperInterface
     */
    public final String getLinkValue(String actionString, String rowId,
            TableDataHelperInterface dataHelper) {

        // Sanity check
        if ((actionString == null) ||
                (rowId == null) ||
                (actionString.length() == 0) ||
                (rowId.length() == 0) ||
                (dataHelper == null)) {
            // Empty strings are rejected as well as nulls, so the method never builds a link with
            // an empty command or row.
            throw new ApplicationErrorException("WARNING: input args should not be null: " +
                                                "\n   actionString='" + actionString + "'" +
                                                "\n   rowId='" + rowId + "'" +
                                                "\n   dataHelper='" + dataHelper + "'");
        }

        String value = null;

        // Extract command, assetType, assetID from the action string
        String command = ActionDescriptor.getCommand(actionString);
        // A per-row "assetType" value takes precedence over anything encoded in the action string.
        String assetType = dataHelper.getDataValue(rowId, "assetType");

        if ((assetType == null) || (assetType.length() == 0)) {
            // action string does not include the asset type, therefore resolve from
            // the action string
            assetType = ActionDescriptor.getAssetType(actionString, false);
            // A "use:" asset type names a row column rather than a literal type; the second call
            // with true returns that column name, which is then read from the row.
            if (assetType.startsWith("use:")) {
                assetType = ActionDescriptor.getAssetType(actionString, true);
                assetType = dataHelper.getDataValue(
                        rowId, assetType);
            }
        }

        // Same precedence as the asset type: a row value wins, then the action string.
        String assetID = dataHelper.getDataValue(rowId, "assetID");

        // When no asset ID has been resolved and no 'use:' directive is
        // given, the rowId is used as the asset ID.

        if ((assetID == null) || (assetID.length() == 0)) {
            // action string does not include the asset ID, therefore resolve from
            // the action string
            assetID = ActionDescriptor.getAssetId(actionString, false);
            // Without a "use:" directive the action string's asset ID is discarded and the row ID
            // becomes the asset ID.
            if (assetID.startsWith("use:")) {
                assetID = ActionDescriptor.getAssetId(actionString, true);
                assetID = dataHelper.getDataValue(
                        rowId, assetID);
            } else {
                // default to the rowId
                assetID = rowId;
            }
        }

        // Extract the subcomponentAssetType from the action string
        String subcomponentType = ActionDescriptor.getSubcomponentType(actionString);

        // Create a link value
        if ("alarms".equals(command)) {
            // With a severity the value is "alarms.<type>.<id>.<severity>", for example
            // "alarms.host.h1.critical"; without one the last segment is dropped.
            String severity = ActionDescriptor.getSeverity(actionString);

            if (severity != null) {
                value = command + "."
                        + UIContext.esmEncode(assetType, true) + "."
                        + UIContext.esmEncode(assetID, true) + "."
                        + severity;
            } else {
                System.err.println("WARNING: missing a severity for alarms command!");

                value = command + "."
                        + UIContext.esmEncode(assetType, true) + "."
                        + UIContext.esmEncode(assetID, true);
            }
        } else if ("lunitAlarms".equals(command) ||
                "fruAlarms".equals(command)) {

            // These commands ignore the resolution above and always read type and ID straight from
            // the row; the subcomponent type from the action string names the row column to read.
            assetType = dataHelper.getDataValue(rowId, "assetType");
            assetID = dataHelper.getDataValue(rowId, "assetID");
            subcomponentType =  dataHelper.getDataValue(rowId, subcomponentType);
            String severity = ActionDescriptor.getSeverity(actionString);

            value = command + "."
                    + UIContext.esmEncode(assetType, true) + "."
                    + UIContext.esmEncode(assetID, true) + "."
                    + UIContext.esmEncode(subcomponentType, true)
                    + ((severity != null) ? "." + severity : "");
        } else if ("lunitSummary".equals(command) ||
                "fruSummary".equals(command)) {

            // Same row-based lookup as the alarms branch, giving four dot-separated segments
            // without a severity.
            assetType = dataHelper.getDataValue(rowId, "assetType");
            subcomponentType =  dataHelper.getDataValue(rowId, subcomponentType);
            assetID = dataHelper.getDataValue(rowId, "assetID");
            String flavor = dataHelper.getDataValue(rowId, "flavor");
            // Volume rows keep the same link shape but switch the command to "volSummary".
            if (UIContextConstants.VOLUME.equals(flavor)) {
                command = "volSummary";
            }
            
            value = command + "."
                    + UIContext.esmEncode(assetType, true) + "."
                    + UIContext.esmEncode(assetID, true) + "."
                    + UIContext.esmEncode(subcomponentType, true);
        } else {
            // Default shape is "<command>.<type>.<id>", with type and ID passed through esmEncode
            // so dots in them do not split segments.
            value = command + "."
                    + UIContext.esmEncode(assetType, true) + "."
                    + UIContext.esmEncode(assetID, true);
        }

        return value;
    }

}
