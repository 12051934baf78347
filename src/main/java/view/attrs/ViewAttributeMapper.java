/*
 * Static helpers that register named view attributes with an Android PropertyMapper for layout
 * inspection, each returning the integer property ID that the mapper assigns for that name and
 * resource attribute, plus two platform toggles for a window's status bar contrast and an SSL
 * socket's session tickets.
 */
package view.attrs;

import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import com.wsi.mapsdk.R;

import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public abstract class ViewAttributeMapper {
    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTint", R.attr.buttonTint);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("buttonTintMode", R.attr.buttonTintMode);
    }

    /**
     * Unlike most mappers here, the attribute ID comes from a different R class, so both the name
     * and the ID must stay in step with that class.
     */
    public static int mapCheckMarkTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("checkMarkTint",
                com.veldato.nbcots.nbcphiladelphia.android.R.attr.checkMarkTint
        );
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
    }

    /**
     * The mapping turns each stored integer into the name shown by the inspector; mapIntEnum
     * returns the property ID just like the other mappers.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper,
                                          IntFunction mapping) {
        return propertyMapper.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, mapping);
    }

    /**
     * Turns off the system's contrast protection behind the status bar;
     * Window.setStatusBarContrastEnforced exists only from API level 29.
     */
    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Asks the platform TLS stack to use session tickets on this socket; SSLSockets is available
     * only from API level 29.
     */
    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper) {
        // Uses the same alternate R class as mapCheckMarkTint.
        return propertyMapper.mapObject("checkMarkTintMode",
                com.veldato.nbcots.nbcphiladelphia.android.R.attr.checkMarkTintMode
        );
    }

    public static int mapTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tint", R.attr.tint);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("tintMode", R.attr.tintMode);
    }

    public static int mapBaselineAligned(PropertyMapper propertyMapper) {
        // Reads the attribute ID from the framework's android.R rather than the library's R, as
        // mapBaselineAlignedChildIndex also does.
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex",
                android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTint", R.attr.drawableTint);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("drawableTintMode", R.attr.drawableTintMode);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
    }
}
