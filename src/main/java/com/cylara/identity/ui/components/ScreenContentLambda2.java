/*
 * Replays one of six screen-level composables through a single Function2 taking a Composer and an
 * Int. Each constructor fixes kind and packs its arguments into four untyped slots (state,
 * onClick, onChange and items) plus flag and changedFlags. invoke switches on kind, casts the
 * slots back to the types that constructor stored and forwards them. Kind 0 gives
 * BottomSheetPicker, 1 shippingAddressForm, 2 BasePasskeyScreenContent, 3 RecentLocationsSection
 * and 4 SearchView, while 5 or any other value gives reorderFeedPage. Slot names do not describe
 * their contents outside kind 0, so a kind's constructor is the reference for which slot holds
 * what.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.cylara.identity.i18n.PasskeyStrings;
import com.cylara.identity.ui.screens.passkey.BasePasskeyScreenContentKt;
import com.cylara.identity.viewmodels.AddShippingAddressViewModel;
import com.cylara.news.ui.locations.SavedRecentLocationsKt;
import com.cylara.news.ui.locations.SearchViewKt;
import com.cylara.news.ui.settings.ReorderFeedPageKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2
        implements Function2 {
    public final int kind;
    public final boolean flag;
    /**
     * state holds the caller's Object for kind 0; for kinds 1 to 5 it holds the view model,
     * PasskeyStrings, a MutableState, a Modifier or a SnapshotStateList, in that order.
     */
    public final Object state;
    /**
     * onClick is a Function0 in every kind except 4, where it carries the MutableState.
     */
    public final Object onClick;
    /**
     * onChange is a Function1 for kinds 0, 1, 4 and 5, the Modifier for kind 2, and the secondary
     * Function0 for kind 3.
     */
    public final Object onChange;
    public final int changedFlags;
    /**
     * items holds a List for kinds 0 and 3, a Modifier for kind 1, a Function0 for kind 2, and a
     * Function1 for kinds 4 and 5.
     */
    public final Object items;

    public ScreenContentLambda2(boolean flag, Object state, List list, Function0 function0, Function1 function1, int changedFlags) {
        this.kind = 0;
        this.flag = flag;
        this.state = state;
        this.items = list;
        this.onClick = function0;
        this.onChange = function1;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda2(AddShippingAddressViewModel addShippingAddressViewModel, boolean flag, Function0 function0, Function1 function1, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.state = addShippingAddressViewModel;
        this.flag = flag;
        this.onClick = function0;
        this.onChange = function1;
        this.items = modifier;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda2(PasskeyStrings passkeyStrings, boolean flag, Function0 primaryAction, Function0 secondaryAction, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.state = passkeyStrings;
        this.flag = flag;
        this.onClick = primaryAction;
        this.items = secondaryAction;
        this.onChange = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * For kind 3 the count argument is kept in changedFlags rather than a flag value; invoke
     * passes it as the first argument of RecentLocationsSection and uses a constant 1 for the
     * composer flags.
     */
    public ScreenContentLambda2(int count, boolean flag, List list, MutableState mutableState, Function0 primaryAction, Function0 secondaryAction, int unusedFlags) {
        this.kind = 3;
        this.changedFlags = count;
        this.flag = flag;
        this.items = list;
        this.state = mutableState;
        this.onClick = primaryAction;
        this.onChange = secondaryAction;
    }

    public ScreenContentLambda2(Modifier modifier, Function1 onQueryChange, boolean flag, Function1 onSelect, MutableState mutableState, int changedFlags) {
        this.kind = 4;
        this.state = modifier;
        this.onChange = onQueryChange;
        this.flag = flag;
        this.items = onSelect;
        this.onClick = mutableState;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda2(SnapshotStateList snapshotStateList, Function1 onMove, boolean flag, Function0 function0, Function1 onToggle, int changedFlags) {
        this.kind = 5;
        this.state = snapshotStateList;
        this.onChange = onMove;
        this.flag = flag;
        this.onClick = function0;
        this.items = onToggle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            // default handles kind 5 and any unknown value, replaying reorderFeedPage with state
            // as the SnapshotStateList, onChange as the move callback and items as the toggle
            // callback.
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SnapshotStateList snapshotStateList = (SnapshotStateList)this.state;
                Function0 function0 = (Function0)this.onClick;
                Function1 function1 = (Function1)this.items;
                ReorderFeedPageKt.reorderFeedPage(snapshotStateList, (Function1)this.onChange, (boolean)this.flag, (Function0)function0, (Function1)function1, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                // Kind 0 passes state on as an Object with no cast, so BottomSheetPicker receives
                // whatever the caller supplied.
                BottomSheetPickerKt.BottomSheetPicker(this.flag, this.state, (List)this.items, (Function0)this.onClick, (Function1)this.onChange, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AddShippingAddressViewModel addShippingAddressViewModel = (AddShippingAddressViewModel)this.state;
                Function1 function1 = (Function1)this.onChange;
                Modifier modifier = (Modifier)this.items;
                DataInputKt.shippingAddressForm(addShippingAddressViewModel, (boolean)this.flag, (Function0)this.onClick, (Function1)function1, (Modifier)modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PasskeyStrings passkeyStrings = (PasskeyStrings)this.state;
                // Kind 2 reads the secondary action from items and the modifier from onChange, the
                // reverse of kind 1's layout.
                Function0 function0 = (Function0)this.items;
                Modifier modifier = (Modifier)this.onChange;
                BasePasskeyScreenContentKt.BasePasskeyScreenContent((PasskeyStrings)passkeyStrings, (boolean)this.flag, (Function0)this.onClick, (Function0)function0, (Modifier)modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MutableState mutableState = (MutableState)this.state;
                Function0 primaryAction = (Function0)this.onClick;
                Function0 secondaryAction = (Function0)this.onChange;
                SavedRecentLocationsKt.RecentLocationsSection(this.changedFlags, this.flag, (List)this.items, (MutableState)mutableState, (Function0)primaryAction, (Function0)secondaryAction, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 4 leaves the switch: state is cast to Modifier and onClick to MutableState,
            // while items supplies the select callback.
            case 4:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MutableState mutableState = (MutableState)this.onClick;
        SearchViewKt.SearchView((Modifier)this.state, (Function1)this.onChange, (boolean)this.flag, (Function1)this.items, (MutableState)mutableState, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
