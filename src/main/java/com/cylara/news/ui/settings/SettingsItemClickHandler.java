/*
 * Routes a selection that may be null: a non-null SettingsMenuListItem goes to onItemSelected, and
 * null calls onEmpty instead. Both kind branches are identical.
 */
package com.cylara.news.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsItemClickHandler implements Function1 {
    public final Function0 onEmpty;
    public final Function1 onItemSelected;
    public final int kind;

    public SettingsItemClickHandler(Function0 onEmpty, Function1 onItemSelected, int kind) {
        this.onEmpty = onEmpty;
        this.onItemSelected = onItemSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The cast happens before the null check. Null passes the cast, but a non-null
                // value of another type throws ClassCastException.
                SettingsMenuListItem selectedItem = (SettingsMenuListItem)value;
                // Tests value rather than the cast result, but both are the same reference.
                if (value != null) {
                    this.onItemSelected.invoke(selectedItem);
                } else {
                    this.onEmpty.invoke();
                }

                return Unit.INSTANCE;
            default:
                SettingsMenuListItem item = (SettingsMenuListItem)value;
                if (value != null) {
                    this.onItemSelected.invoke(item);
                } else {
                    this.onEmpty.invoke();
                }

                return Unit.INSTANCE;
        }
    }
}
