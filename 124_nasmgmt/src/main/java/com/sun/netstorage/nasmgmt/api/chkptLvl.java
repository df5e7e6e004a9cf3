package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

public class chkptLvl  {
        /**
         * A flag to enable or disable the checkpoint level.
         */
        public int enable;
        /**
         * A descriptive label for this checkpoint level.
         * It is more or less just a convenience for display ...
         * it may change from day to day.
         */
        public String desc;
        /**
         * The list of days of the week and hour of the day
         * that checkpoints should be scheduled at this level.
         */
        public int dayHourBits;
        /**
         * The number of checkpoints to keep currently scheduled at this level.
         */
        public int keepHour;

        /**
         * desc starts empty and not null, so an encode with default values passes the length
         * check.
         */
        public chkptLvl() {
                this.desc = "";
         }

        public chkptLvl(int enable, String desc, int dayHourBits, int keepHour) {
                this.enable = enable;
                this.desc = desc;
                this.dayHourBits = dayHourBits;
                this.keepHour = keepHour;
        }

        /**
         * The same method encodes or decodes depending on m_encode, with the field order enable,
         * desc, dayHourBits, keepHour.
         */
        public int xdr_levelsc(XDR xdr) {

                if (xdr.m_encode) {
                        // Descriptions longer than 20 characters are refused before anything is
                        // written.
                        if (desc.length() > 20)   return (-1);
                        if (xdr.xdr_int(xdr.xf, enable) < 0)
                                return (-1);
                        if (xdr.xdr_string(xdr.xf, desc) == null)
                                return (-1);
                        if (xdr.xdr_int(xdr.xf, dayHourBits) < 0)
                                return (-1);
                        if (xdr.xdr_int(xdr.xf, keepHour) < 0)
                                return (-1);
                        return (0);
                } else {  // decoding on client
                        enable = xdr.xdr_int(xdr.xf, 0);
                        if (xdr.m_error)   return -1;
                        desc = xdr.xdr_string(xdr.xf, null);
                        if (xdr.m_error)   return -1;
                        dayHourBits = xdr.xdr_int(xdr.xf, 0);
                        if (xdr.m_error)   return -1;
                        keepHour = xdr.xdr_int(xdr.xf, 0);
                        if (xdr.m_error)   return -1;
                }
                return (0);
        }
}
