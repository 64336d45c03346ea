/*
 * Stand-in for an obfuscated name of the reactive library the code was built with: an emitter.
 */
package c.a;

public interface f_2<T> {

    void onNext(T value);

    void onError(Throwable error);
}
