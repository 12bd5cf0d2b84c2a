package com.d.a.f;

/**
 * Stand-in for the HTTP library's listener (obfuscated name com.d.a.f.c), called on the main
 * thread.
 */
public interface c<T> {
    /** Started. */
    void a(int what);

    /** The server answered, whatever its status. */
    void a(int what, h<T> response);

    /** Finished. */
    void b(int what);

    /** Failed: no answer. */
    void b(int what, h<T> response);
}
