/*
 * Holds fixed int ids from 0 to 5, one per name; as compile-time constants they are inlined into
 * their users.
 */
package ch.brironex.tv.ui;

public class BR {
  public static final int _all = 0;

  public static final int interaction = 1;

  public static final int mode = 2;

  public static final int pinConfig = 3;

  public static final int pinVerifier = 4;

  public static final int viewModel = 5;
}
