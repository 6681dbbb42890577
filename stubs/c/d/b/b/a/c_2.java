package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): the ad listener. g loaded, c(int)
 * failed, f opened, b closed, h clicked; every callback does nothing unless overridden.
 */
public class c_2 {
    public void g() {
    }

    public void c(int errorCode) {
    }

    public void f() {
    }

    public void b() {
    }

    public void h() {
    }
}
