package com.sun.jade.device.protocol.agent;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

/**
 * Turns agent report token lists into DeviceClass objects. DeviceEventHandler calls
 * convertSubReport with the event's component name.
 */
public interface StoradeReportConverter
{
    /**
     * Convert a report to a bean.
     * @param tokens The report.
     * @return the bean representation of the report.
     */
    public DeviceClass convertReport(TokenList tokens);

    /**
     * Convert a sub-report to a bean.
     * @param tokens The report.
     * @param type The component the sub-report is about.
     * @return the bean representation of the report.
     */
    public DeviceClass convertSubReport(TokenList tokens, String type);
}
