// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

/** An ad category by its id. */
public class Category {
    private final int id;

    private Category(int id) {
        this.id = id;
    }

    public static Category valueOf(int id) {
        return new Category(id);
    }

    public int getId() {
        return id;
    }
}
