<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The enable replication wizard's review (EnableReplicationSummaryPageView): the port, its
     addresses and its links. --%>
<table>
  <tr><th>Port</th><td><cc:text name="PortNameField"/></td></tr>
  <tr><th>Local IP address</th><td><cc:text name="LocalAddressField"/></td></tr>
  <tr><th>Network mask</th><td><cc:text name="NetworkMaskField"/></td></tr>
  <tr><th>Gateway</th><td><cc:text name="GatewayField"/></td></tr>
  <tr><th>Links</th><td><cc:text name="RemoteAddress1_IPField"/> <cc:text name="RemoteAddress1_DescField"/></td></tr>
  <tr><th></th><td><cc:text name="RemoteAddress2_IPField"/> <cc:text name="RemoteAddress2_DescField"/></td></tr>
  <tr><th></th><td><cc:text name="RemoteAddress3_IPField"/> <cc:text name="RemoteAddress3_DescField"/></td></tr>
  <tr><th></th><td><cc:text name="RemoteAddress4_IPField"/> <cc:text name="RemoteAddress4_DescField"/></td></tr>
</table>
<div><cc:text name="ProgressWarningField"/></div>
