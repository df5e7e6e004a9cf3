<?xml version="1.0" encoding="UTF-8"?>
<!-- The CSV template of ESMExportServlet: the page of rows that it hands (DataHelperSession.getPageAsXML:
     <page><row><cell columnref="COLUMN">value</cell>...</row>...</page>) as a line of the columns' names,
     then a line a row, each value in quotes (a quote in it doubled), the values parted by commas -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:template match="/page">
    <xsl:for-each select="row[1]/cell">
      <xsl:text>"</xsl:text><xsl:call-template name="quoted"><xsl:with-param name="text" select="@columnref"/></xsl:call-template><xsl:text>"</xsl:text>
      <xsl:if test="position() != last()">,</xsl:if>
    </xsl:for-each>
    <xsl:text>&#10;</xsl:text>
    <xsl:for-each select="row">
      <xsl:for-each select="cell">
        <xsl:text>"</xsl:text><xsl:call-template name="quoted"><xsl:with-param name="text" select="."/></xsl:call-template><xsl:text>"</xsl:text>
        <xsl:if test="position() != last()">,</xsl:if>
      </xsl:for-each>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
  <xsl:template name="quoted">
    <xsl:param name="text"/>
    <xsl:choose>
      <xsl:when test="contains($text, '&quot;')">
        <xsl:value-of select="concat(substring-before($text, '&quot;'), '&quot;&quot;')"/>
        <xsl:call-template name="quoted"><xsl:with-param name="text" select="substring-after($text, '&quot;')"/></xsl:call-template>
      </xsl:when>
      <xsl:otherwise><xsl:value-of select="$text"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>
</xsl:stylesheet>
