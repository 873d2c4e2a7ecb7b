package com.prinevo.tablet.question;

/**
 * Generated-style binding variable ids of this module, as its mapper lists them.
 */
public class BR {
  /**
   * Id 0 is data binding's _all, which stands for every variable. These ids must stay as the
   * mapper lists them.
   */
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int vm = 2;
}
