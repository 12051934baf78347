// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

public enum FullscreenAdSize {
    PHONE, TABLET
}
