/*
 * Assigns fixed integer ids to bindable property names, from 0 for _all up to 5 for viewModel.
 */
package ch.brironex.tv.presentation;

public class BR {
  public static final int _all = 0;

  public static final int interaction = 1;

  public static final int mode = 2;

  public static final int pinConfig = 3;

  public static final int pinVerifier = 4;

  public static final int viewModel = 5;
}
