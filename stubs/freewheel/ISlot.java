// Stand-in for FreeWheel's ad slot type (tv.freewheel AdManager SDK), which the registry does not
// serve: a slot plays its ads and reports its events to the context's listeners.
package tv.freewheel.ad.interfaces;

public interface ISlot {
    String getCustomId();

    IConstants.TimePositionClass getTimePositionClass();

    double getTotalDuration();

    void play();

    void pause();

    void resume();
}
