// Stand-in for jsqlite, the spatialite Java binding (not served): Exception.
package jsqlite;

/**
 * The checked exception of every jsqlite operation.
 */
public class Exception extends java.lang.Exception {

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
