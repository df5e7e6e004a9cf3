<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The add storage page (AddStoragePage1View, of the add storage and new pool wizards): the
     storage by trays with their disk count, the virtual disks of other pools, or a size. --%>
<div><cc:radiobutton name="ConfigRadioButtonManualTray"/>
  <cc:text name="NumDisksLabelManualTray"/> <cc:dropdownmenu name="NumDisksMenuManualTray"/></div>
<div><cc:radiobutton name="ConfigRadioButtonManualMove"/></div>
<div><cc:radiobutton name="ConfigRadioButtonAutomatic"/>
  <cc:text name="NumDisksLabelAutomatic"/> <cc:dropdownmenu name="NumDisksMenuAutomatic"/></div>
<div><cc:label name="SpecifyCapacityAutomatic"/> <cc:textfield name="UserSpecifyCapacityFieldAuto"/>
  <cc:dropdownmenu name="CapacityMenu"/> <cc:text name="SpecifyCapacityInlineHelp"/></div>
