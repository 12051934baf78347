// Stand-in for FreeWheel's temporal video ad renderer view (tv.freewheel AdManager SDK), which the
// registry does not serve: the plain view a playing ad occupies in the display base.
package tv.freewheel.renderers.temporal;

import android.content.Context;
import android.view.View;

public class VideoAdView extends View {
    public VideoAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }
}
