package com.prinevo.tablet.common;

/**
 * Generated-style binding variable ids; they agree with the question module's (0 _all, 1 bean, 2 vm).
 */
public class BR {
  /**
   * _all (0) notifies every binding variable at once. These three ids must keep matching
   * InnerBrLookup in this module's mapper.
   */
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int vm = 2;
}
