package app.wallet;

/**
 * Checked exception for API failures; the code passed to the two-argument constructor is not
 * stored.
 */
public final class ApiException extends Exception {
   public ApiException(String message) {
      super(message);
   }

   public ApiException(String message, int code) {
      super(message);
   }
}
