/*
 * Exposes a HostMF's configuration properties as asset items.
 */
package com.sun.jade.device.host.service;

import com.sun.jade.logic.asset.AssetElement;
import com.sun.jade.logic.asset.AssetHelperImpl;
import com.sun.jade.logic.asset.AssetItem;
import com.sun.jade.logic.asset.AssetItemImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class HostAssetHelper extends AssetHelperImpl {
   
  HostMF host;

  private static final String sccs_id="@(#)HostAssetHelper.java\t1.3 12/03/01 SMI";
  
  HostAssetHelper(HostMF host)
  {
    super(host);
    this.host = host;
  }

  /**
   * Returns an empty array for every element.
   */
  public AssetItem [] getProperties(AssetElement element)
  {
    return new AssetItem[0];
  }

  /**
   * Copies every host property into an AssetItemImpl. The TreeMap orders items by key, so
   * "hostname" comes before "ip". Values must be Strings, or the cast fails.
   */
  public AssetItem [] getProperties()
  {
    List props = new ArrayList();
    Properties hostProps = host.getProperties();
    Iterator i = 
      new TreeMap(hostProps).entrySet().iterator();
    while (i.hasNext()) {
      Map.Entry e = (Map.Entry)i.next();
      String key = (String)e.getKey();
      String val = (String)e.getValue();
      props.add(new AssetItemImpl(key, val));
    }
    AssetItem x[] = new AssetItem[props.size()];
    props.toArray(x);
    return x;
  }
}
