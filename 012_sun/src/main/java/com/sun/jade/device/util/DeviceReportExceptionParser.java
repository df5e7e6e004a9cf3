package com.sun.jade.device.util;

import com.sun.jade.logic.mf.MFStatus;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the outcome of a device report: the ReturnCode of its <code>report</code>
 * element ("OK" when the device answered) and, for a failed report, the Reason of its
 * <code>exception</code> element (an MFStatus value). A report that cannot be read
 * counts as "FAILURE" with the reason MFStatus.ERROR, as in ReportParser.
 */
public class DeviceReportExceptionParser {

    private String returnCode;
    private String exceptionReason;

    /**
     * Reads the return code and exception reason of <code>report</code>.
     */
    public void parse(String report) {
        returnCode = null;
        exceptionReason = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = factory.newSAXParser();
            parser.parse(new InputSource(new StringReader(report)), new DefaultHandler() {
                public void startElement(String uri, String localName, String qName,
                                         Attributes atts) {
                    if ("report".equals(qName)) {
                        returnCode = atts.getValue("ReturnCode");
                    } else if ("exception".equals(qName)) {
                        exceptionReason = atts.getValue("Reason");
                    }
                }
            });
        } catch (Exception e) {
            returnCode = "FAILURE";
            exceptionReason = MFStatus.ERROR.getMappedValue();
        }
    }

    /** The ReturnCode of the last report parsed. */
    public String getReturnCode() {
        return returnCode;
    }

    /** The Reason of the exception of the last report parsed, null without one. */
    public String getExceptionReason() {
        return exceptionReason;
    }
}
