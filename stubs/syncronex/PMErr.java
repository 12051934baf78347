// Stand-in for the Syncronex pay meter client (com.syncronex.PayMeterLib), which the registry does
// not serve and whose subscription server can't be reached: the paywall stays in force, so every
// content authorisation answers "requires login" and every login is refused; no entitlement is
// ever granted or stored.
package com.syncronex.PayMeterLib;

public enum PMErr {
    LoginRefused, Cancelled
}
