/*
 * Stand-in for an obfuscated name of the reactive library the code was built with: what a
 * subscription runs, given the emitter.
 */
package c.a;

public interface g_2<T> {

    void a(f_2<T> emitter) throws Exception;
}
