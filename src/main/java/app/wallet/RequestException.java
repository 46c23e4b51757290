/*
 * Checked exception that carries only a message.
 */
package app.wallet;

public final class RequestException extends Exception {
   public RequestException(String message) {
      super(message);
   }
}
