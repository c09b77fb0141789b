/*
 * Declares a single method that takes no arguments and returns an untyped Object.
 */
package ads.ipc;

public interface ValueSupplier {
    Object get();
}
