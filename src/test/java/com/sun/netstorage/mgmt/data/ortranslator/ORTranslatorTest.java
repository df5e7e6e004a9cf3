/*
 * Runs ORTranslator's main with a small XSLT stylesheet, an input folder and an output folder,
 * then checks the result with JAXB through the metadata package's binding. The input folder holds
 * the stylesheet, one file with the .or.xml suffix and one without it; the test expects exactly
 * one output file and checks its class, table and first property.
 */
package com.sun.netstorage.mgmt.data.ortranslator;

import com.sun.netstorage.mgmt.data.metadata.CIMClassType;
import com.sun.netstorage.mgmt.data.metadata.ESMMetadata;
import com.sun.netstorage.mgmt.data.metadata.PropertyType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;

import junit.framework.TestCase;

/**
 * ORTranslator run as its users run it (stylesheet, input folder, output folder): each O-R
 * mapping file of the input folder becomes a table mapping file that Genevieve reads through
 * the metadata binding; other files are left alone.
 */
public class ORTranslatorTest extends TestCase {

    /**
     * Turns the class element into a CIMClass and each column into a property, copying the
     * column's key value into isPrimaryKey.
     */
    private static final String XSL =
        "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
        + "<xsl:template match=\"/class\"><ESM-metadata>"
        + "<CIMClass className=\"{@name}\" tableName=\"{@table}\" isTable=\"T\">"
        + "<xsl:for-each select=\"column\"><property propertyName=\"{@property}\""
        + " columnName=\"{@name}\" isPrimaryKey=\"{@key}\"/></xsl:for-each>"
        + "</CIMClass></ESM-metadata></xsl:template></xsl:stylesheet>";

    private static final String OR_MAP =
        "<class name=\"StorEdge_RM_Alarm\" table=\"RM_Alarm\">"
        + "<column property=\"AssetObjectPath\" name=\"Asset_OP\" key=\"T\"/>"
        + "<column property=\"Severity\" name=\"Severity\" key=\"F\"/></class>";

    private static void write(File f, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    public void testMappingFilesBecomeTableMappings() throws Exception {
        File in = Files.createTempDirectory("or").toFile();
        File out = Files.createTempDirectory("tor").toFile();
        File xsl = new File(in, "or2tor.xsl");
        write(xsl, XSL);
        write(new File(in, "StorEdge_RM_Alarm.or.xml"), OR_MAP);
        // This file has the same content under a name without the .or.xml suffix; the single
        // output file checked below shows that neither it nor the stylesheet is translated.
        write(new File(in, "notes.xml"), OR_MAP);

        ORTranslator.main(new String[] {xsl.getPath(), in.getPath(), out.getPath()});

        assertEquals(1, out.list().length);
        // The output name replaces .or.xml with .tor.xml.
        FileInputStream tor = new FileInputStream(new File(out, "StorEdge_RM_Alarm.tor.xml"));
        ESMMetadata md = (ESMMetadata) JAXBContext.newInstance(
            "com.sun.netstorage.mgmt.data.metadata").createUnmarshaller().unmarshal(tor);
        tor.close();
        CIMClassType c = md.getCIMClass();
        assertEquals("StorEdge_RM_Alarm", c.getClassName());
        assertEquals("RM_Alarm", c.getTableName());
        assertEquals(2, c.getProperty().size());
        // get(0) is the map's first column, so the properties are expected in document order.
        PropertyType key = (PropertyType) c.getProperty().get(0);
        assertEquals("AssetObjectPath", key.getPropertyName());
        assertEquals("Asset_OP", key.getColumnName());
        assertEquals("T", key.getIsPrimaryKey());
    }
}
