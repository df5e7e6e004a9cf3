package com.sun.netstorage.nasmgmt.api;

/**
 * One sense event of a controller or a drive (the fields of ctlrEvEn, public).
 */
public class NFEvent {

    public char MessageType;
    public char MessageLength;
    public char TargetID;
    public char Channel;
    public char LogicalUnit;
    public int SequenceNumber;
    public char ErrorCode;
    public char Valid;
    public char SegmentNumber;
    public char SenseKey;
    public char ILI;
    public char EOM;
    public char Filemark;
    public char Information[];
    public char AdditionalSenseLength;
    public char CommandSpecificInformation[];
    public char AdditionalSenseCode;
    public char AdditionalSenseCodeQualifier;
}
