package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): the interstitial ad. A load with an
 * empty or null unit id fails (c), any other id loads (g); f() shows it, which opens (f) and then
 * closes (b) it. Callbacks are posted to the main looper and go to the listener set by then.
 */
public class n {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String unitId;
    public c_2 listener = new c_2();
    public boolean loaded;

    public n(Context context) {
        this.context = context;
    }

    public void d(String unitId) {
        this.unitId = unitId;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void b(f request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.c(ERROR_CODE_INVALID_REQUEST);
                } else {
                    loaded = true;
                    listener.g();
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.f();
                listener.b();
            }
        });
    }
}
