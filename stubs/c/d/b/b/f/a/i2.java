package c.d.b.b.f.a;

import android.graphics.drawable.Drawable;

import c.d.b.b.a.t;
import c.d.b.b.a.x.k;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): the native ad that the loader hands
 * out. a holds the headline and can be destroyed; c_4 holds the icon, or is null.
 */
public class i2 extends k {
    public final Content a;
    public final Image c_4;
    public final String body, callToAction, price, store;
    public final Double rating;
    public final t controller = new t();

    public i2(String headline, String body, String callToAction, String price, Double rating, String store, Drawable icon) {
        this.a = new Content(headline);
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.rating = rating;
        this.store = store;
        this.c_4 = icon == null ? null : new Image(icon);
    }

    @Override
    public String a() {
        return body;
    }

    @Override
    public String b() {
        return callToAction;
    }

    @Override
    public String c() {
        return price;
    }

    @Override
    public Double d() {
        return rating;
    }

    @Override
    public String e() {
        return store;
    }

    @Override
    public t f() {
        return controller;
    }

    public static class Content {
        public final String headline;
        public boolean destroyed;

        public Content(String headline) {
            this.headline = headline;
        }

        public String c() {
            return headline;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
