// Stand-in for FreeWheel's ad request configuration (tv.freewheel AdManager SDK), which the registry
// does not serve: what the app puts into an ad request.
package tv.freewheel.ad.request.config.utils;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
