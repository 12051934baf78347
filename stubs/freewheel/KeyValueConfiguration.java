// Stand-in for FreeWheel's ad request configuration (tv.freewheel AdManager SDK), which the registry
// does not serve: what the app puts into an ad request.
package tv.freewheel.ad.request.config;

public class KeyValueConfiguration {
    private final String key;
    private final String value;

    public KeyValueConfiguration(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }
}
