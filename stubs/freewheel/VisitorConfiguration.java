// Stand-in for FreeWheel's ad request configuration (tv.freewheel AdManager SDK), which the registry
// does not serve: what the app puts into an ad request.
package tv.freewheel.ad.request.config;

public class VisitorConfiguration {
    private String customId;

    public void setCustomId(String customId) { this.customId = customId; }
}
