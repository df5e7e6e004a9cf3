/*
 * Holds one controller event record whose fields follow the SCSI sense-data layout, and decodes it
 * from the XDR stream of the call object passed in. It does not extend XDR itself. xdr_ctlrEvEn
 * reads every field in declaration order and stops with -1 at the first error. In encode mode it
 * writes nothing and returns 0.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class ctlrEvEn {
        char MessageType;               /* the vast majority of these are 'S' type */
        char MessageLength;
        char TargetID;
        char Channel;                   /* the JBOD channel */
        char LogicalUnit;               /* the drive bay -- drives r nbr from 1 to 15 */
        int SequenceNumber;
        char ErrorCode;
        char Valid;                             /* is Information field set */
        char SegmentNumber;             /* 0 */
        char SenseKey;
        char ILI;
        char EOM;
        char Filemark;
        char Information[];
        char AdditionalSenseLength;     /* 0x0a when fields following are set to 0 */
        char CommandSpecificInformation[];
        char AdditionalSenseCode;       /* 0x0c 0x08 --write error; 0x3e 0x00 --reset; etc. */
        char AdditionalSenseCodeQualifier; /* 0x00 */

        public int xdr_ctlrEvEn (XDR xdr) {
                // Both four-character arrays are allocated anew on each decode so the array reads
                // below have a target; a repeated decode replaces the earlier arrays.
                if (!xdr.m_encode) {
                        // decoding (out of wire <--> XDR <--> C/JAVA)
                        Information = new char[4];
                        CommandSpecificInformation = new char[4];
                }
                // Encode mode returns 0 before any field is touched, so this record only ever
                // flows from reply to object.
                if (xdr.m_encode)
                        return (0);

                MessageType = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                MessageLength = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                TargetID = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                Channel = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                LogicalUnit = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                // SequenceNumber is declared int but decoded through xdr_char, so it only receives
                // a char-sized value.
                SequenceNumber = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                ErrorCode = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                Valid = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                SegmentNumber = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                SenseKey = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                ILI = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                EOM = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                Filemark = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                // Exactly four chars are read into Information; a negative return from the array
                // read aborts with -1.
                if (xdr.xdr_arrayChar(xdr.xf, Information, 4) < 0)
                        return -1;

                AdditionalSenseLength = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                // CommandSpecificInformation gets the same fixed four-char read, between the sense
                // length and the sense code.
                if (xdr.xdr_arrayChar(xdr.xf, CommandSpecificInformation, 4) < 0)
                        return -1;
                AdditionalSenseCode = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                AdditionalSenseCodeQualifier = xdr.xdr_char(xdr.xf, (char)0);
                if (xdr.m_error)   return -1;
                return (0);
        }
};

/*
        END OF ctlrEvEn
 */
