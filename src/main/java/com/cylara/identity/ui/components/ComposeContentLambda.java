/*
 * Wraps three different composable calls behind one Function2 taking a Composer and an Int, and
 * kind chooses which call to replay. Each constructor fixes kind and fills the shared slots label,
 * primary, secondary, modifier and content with the arguments of its target. invoke casts the
 * slots back and forwards them with the recorded flags plus bit 0. Kind 0 replays
 * BasicFooterTextWithLink, kind 1 IdentityTextFieldContainer and kind 2 RadarSnapShot.
 */
package com.cylara.identity.ui.components;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.components.helpers.IdentityTextFieldContainerKt;
import com.cylara.news.ui.forecast.RadarSnapShotKt;
import com.cylara.news.viewmodel.LocationViewModel;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda
        implements Function2 {
    public final int kind;
    public final String label;
    /**
     * secondary and primary are untyped because their contents differ by kind: secondary is a
     * String, TextFieldColors or ArrayList, and primary is a String or LocationViewModel.
     */
    public final Object secondary;
    public final Object primary;
    public final Modifier modifier;
    /**
     * content is a Function0 for kinds 0 and 2 and a ComposableLambdaImpl for kind 1, so it is
     * typed as kotlin.Function to hold either.
     */
    public final Function content;
    public final int changedFlags;

    public ComposeContentLambda(LocationViewModel locationViewModel, Modifier modifier, String label, ArrayList arrayList, Function0 function0, int changedFlags) {
        this.kind = 2;
        this.primary = locationViewModel;
        this.modifier = modifier;
        this.label = label;
        this.secondary = arrayList;
        this.content = function0;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(String label, String primaryText, String secondaryText, Function0 function0, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.primary = primaryText;
        this.secondary = secondaryText;
        this.content = function0;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Argument order differs from slot order here: the TextFieldColors goes into secondary and the
     * primary text into primary.
     */
    public ComposeContentLambda(String label, TextFieldColors textFieldColors, String primaryText, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.secondary = textFieldColors;
        this.primary = primaryText;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            // default covers kind 0 and any value other than 1 or 2: the footer text call, with
            // primary and secondary both cast to String.
            default: {
                Composer composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasicFooterTextWithLinkKt.BasicFooterTextWithLink((String)this.label, (String)this.primary, (String)this.secondary, (Function0)this.content, (Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)p1;
                ((Integer)p2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.content;
                IdentityTextFieldContainerKt.IdentityTextFieldContainer(this.label, (TextFieldColors)this.secondary, (String)this.primary, this.modifier, composableLambdaImpl, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 breaks out of the switch to the RadarSnapShot call below, where primary is
            // the view model and secondary the list.
            case 2:
        }
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ArrayList arrayList = (ArrayList)this.secondary;
        Function0 function0 = (Function0)this.content;
        RadarSnapShotKt.RadarSnapShot((LocationViewModel)this.primary, this.modifier, (String)this.label, arrayList, function0, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
