<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new profile wizard's array page (CreateProfilePage2View): the settings of the arrays'
     storage that the profile asks for. --%>
<div>RAID level <cc:dropdownmenu name="RaidLevelMenu"/></div>
<div>Segment size <cc:dropdownmenu name="SegSizeMenu"/></div>
<div>Number of drives <cc:dropdownmenu name="NumDrivesMenu"/></div>
<div>Array type <cc:dropdownmenu name="ArrayTypeMenu"/></div>
<div><cc:checkbox name="ReadAheadCheckBox"/> <cc:text name="ReadAheadText" defaultValue="se6920ui.bui.profile.details.propertylable.readahead"/></div>
<div><cc:checkbox name="HotSpareCheckBox"/> <cc:text name="HotSpareText" defaultValue="se6920ui.bui.profile.details.propertylable.dedicatedhotspare"/></div>
