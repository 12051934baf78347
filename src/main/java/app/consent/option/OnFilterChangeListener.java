/*
 * Callback receiving the integer id of whichever option gets selected.
 */
package app.consent.option;

public interface OnFilterChangeListener {

    void onOptionSelected(int optionId);
}
