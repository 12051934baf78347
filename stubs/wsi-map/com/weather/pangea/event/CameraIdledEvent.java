// Stand-in for the TWC Pangea map SDK's CameraIdledEvent, posted on the map's event bus.
package com.weather.pangea.event;

public class CameraIdledEvent {
}
