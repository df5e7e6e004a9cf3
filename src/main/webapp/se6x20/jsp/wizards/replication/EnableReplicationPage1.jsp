<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The enable replication wizard's address page (EnableReplicationPage1View): the port's own IP
     address, network mask and gateway. --%>
<div>Local IP address <cc:textfield name="LocalAddressField"/></div>
<div>Network mask <cc:textfield name="NetworkMaskField"/></div>
<div>Gateway <cc:textfield name="GatewayField"/></div>
