/*
 * Checked exception that carries only a message, with no cause.
 */
package ch.brironex.tv.data.utils;

public class NonFatalException extends Exception {

    public NonFatalException(String message) {
        super(message);
    }
}
