<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new replication set wizard's peer page (CreateRepSetPage1View): the WWNs of the peer and of
     its volume that the volume replicates to. --%>
<div>Peer WWN <cc:textfield name="RepPeerWWNField"/> <cc:text name="RepPeerWWNInlineHelp"/></div>
<div>Remote volume WWN <cc:textfield name="RemoteVolumeWWNField"/> <cc:text name="RemoteVolumeWWNInlineHelp"/></div>
