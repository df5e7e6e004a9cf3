<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new profile wizard's review (CreateProfileSummaryPageView): what was chosen. --%>
<table>
  <tr><th>Name</th><td><cc:text name="ProfileNameField"/></td></tr>
  <tr><th>Description</th><td><cc:text name="ProfileDescField"/></td></tr>
  <tr><th>RAID level</th><td><cc:text name="RaidLevelField"/></td></tr>
  <tr><th>Segment size</th><td><cc:text name="SegSizeField"/></td></tr>
  <tr><th>Number of drives</th><td><cc:text name="NumDrivesField"/></td></tr>
  <tr><th>Array type</th><td><cc:text name="ArrayTypeField"/></td></tr>
  <tr><th>Read-ahead</th><td><cc:text name="ReadAheadField"/></td></tr>
  <tr><th>Dedicated hot spare</th><td><cc:text name="HotSpareField"/></td></tr>
  <tr><th>Virtualization strategy</th><td><cc:text name="VirtStrategyField"/></td></tr>
  <tr><th>Stripe size</th><td><cc:text name="StripeSizeField"/></td></tr>
</table>
