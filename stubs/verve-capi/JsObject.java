// Stand-in for the Verve content API client (com.vervewireless.capi), which can't be had: the
// content, request and listener types hold what the old app generation reads; see VerveImpl for
// what the client does.
package com.vervewireless.capi;

import java.util.ArrayList;
import java.util.List;

/** A named object of an item annotation; its members are JsParam and JsObject. */
public class JsObject {
    private final String name;
    private final List<Object> members = new ArrayList<Object>();

    public JsObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Object> getMembers() {
        return members;
    }
}
