// Stand-in for the TWC Pangea map SDK's CameraMoveStartedEvent, posted on the map's event bus.
package com.weather.pangea.event;

public class CameraMoveStartedEvent {
}
