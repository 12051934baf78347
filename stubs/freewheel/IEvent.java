// Stand-in for FreeWheel's event type (tv.freewheel AdManager SDK), which the registry does not serve.
package tv.freewheel.ad.interfaces;

import java.util.Map;

public interface IEvent {
    String getType();

    Map<String, Object> getData();
}
