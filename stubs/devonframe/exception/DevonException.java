// Stand-in for DevOn Frame's DevonException.
package devonframe.exception;

public class DevonException extends RuntimeException {

    public DevonException(String message, Throwable cause) {
        super(message, cause);
    }
}
