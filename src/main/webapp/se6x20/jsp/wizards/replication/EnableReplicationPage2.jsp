<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The enable replication wizard's links page (EnableReplicationPage2View): the addresses of the
     peers' ports that this port replicates with, each with its description. --%>
<table>
  <tr><th>Remote IP address</th><th>Description</th></tr>
  <tr><td><cc:textfield name="RemoteAddress1_IPField"/></td><td><cc:textfield name="RemoteAddress1_DescField"/></td></tr>
  <tr><td><cc:textfield name="RemoteAddress2_IPField"/></td><td><cc:textfield name="RemoteAddress2_DescField"/></td></tr>
  <tr><td><cc:textfield name="RemoteAddress3_IPField"/></td><td><cc:textfield name="RemoteAddress3_DescField"/></td></tr>
  <tr><td><cc:textfield name="RemoteAddress4_IPField"/></td><td><cc:textfield name="RemoteAddress4_DescField"/></td></tr>
</table>
