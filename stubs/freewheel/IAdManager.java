// Stand-in for FreeWheel's ad manager type (tv.freewheel AdManager SDK), which the registry does not
// serve.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setNetwork(int networkId);

    IAdContext newContext();
}
