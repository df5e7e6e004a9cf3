<?xml version="1.0" encoding="UTF-8"?>
<!-- The XML template of ESMExportServlet: the page of rows that it hands (DataHelperSession.getPageAsXML:
     <page><row><cell columnref="COLUMN">value</cell>...</row>...</page>) as it is -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="/">
    <xsl:copy-of select="."/>
  </xsl:template>
</xsl:stylesheet>
