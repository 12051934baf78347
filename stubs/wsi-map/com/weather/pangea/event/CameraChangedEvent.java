// Stand-in for the TWC Pangea map SDK's CameraChangedEvent, posted on the map's event bus.
package com.weather.pangea.event;

public class CameraChangedEvent {
}
