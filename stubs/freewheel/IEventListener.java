// Stand-in for FreeWheel's event listener type (tv.freewheel AdManager SDK), which the registry does
// not serve.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
    void run(IEvent event);
}
