/*
 * Integer ids for data-binding variables; DataBinderMapperImpl's InnerBrLookup maps each one back
 * to its name.
 */
package ch.brironex.tv;

public class BR {
  public static final int _all = 0;

  public static final int interaction = 1;

  public static final int mode = 2;

  public static final int pinConfig = 3;

  public static final int pinVerifier = 4;

  public static final int viewModel = 5;
}
