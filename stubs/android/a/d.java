package android.a;

/**
 * Stand-in for the data binding runtime's binding component (obfuscated name android.a.d).
 * Callers pass null; nothing is read from it.
 */
public interface d {
}
