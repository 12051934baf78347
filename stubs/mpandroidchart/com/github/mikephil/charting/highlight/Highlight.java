// Stand-in for MPAndroidChart's Highlight (the library is not served): one highlighted value of a chart.
package com.github.mikephil.charting.highlight;

/**
 * Holds nothing, unlike the library's, which keeps the x and y.
 */
public class Highlight {
}
