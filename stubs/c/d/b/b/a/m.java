package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): the base type that
 * AppOpenManagerHolder extends. It carries no behaviour of its own.
 */
public class m {
}
