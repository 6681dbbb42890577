package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service: the served SDK loads no ad without Google Play services, which the host lacks): the base type that
 * AppOpenManagerHolder extends. It carries no behaviour of its own.
 */
public class m {
}
