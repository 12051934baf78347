// Stand-in for com.adobe.marketing.mobile.LoggingMode (Adobe Mobile SDK core, not served by the registry).
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
