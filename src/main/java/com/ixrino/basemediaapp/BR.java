/*
 * Integer ids for bindable names, matching the pairs in DataBinderMapperImpl.InnerBrLookup.
 */
package com.ixrino.basemediaapp;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int recommendation = 2;
}
