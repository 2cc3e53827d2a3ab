/*
 * Integer ids, one per binding variable name, with _all at 0 and the five names numbered 1 to 5.
 */
package ch.brironex.tv.player;

public class BR {
  public static final int _all = 0;

  public static final int interaction = 1;

  public static final int mode = 2;

  public static final int pinConfig = 3;

  public static final int pinVerifier = 4;

  public static final int viewModel = 5;
}
