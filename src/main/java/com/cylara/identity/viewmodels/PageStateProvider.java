/*
 * Computes page-dependent values for the data-input and success view models, with the PageName
 * given at construction steering each branch. Mode 0 builds the submit-validity StateFlow and adds
 * opt-in state on every page except UPDATE_PROFILE. Mode 1 decides whether the page has fields to
 * show or require. Mode 2, set only by the second constructor, returns the success screen's
 * external link, but only on the SUCCESS page.
 */
package com.cylara.identity.viewmodels;

import androidx.lifecycle.ViewModelKt;

import com.cylara.identity.model.DataInputFieldConfiguration;
import com.cylara.identity.model.SuccessScreenLinkConfiguration;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.SharingStarted;

public final class PageStateProvider implements Function0 {
    public final int mode;
    public final SimpleEventDispatcherViewModel viewModel;

    /**
     * Used with mode 0 or 1; viewModel must be a DataInputViewModel for those branches to cast it.
     */
    public PageStateProvider(PageName pageName, DataInputViewModel dataInputViewModel, int mode) {
        this.mode = mode;
        this.pageName = pageName;
        this.viewModel = dataInputViewModel;
    }

    /**
     * Always selects mode 2, whose branch casts viewModel to SuccessViewModel.
     */
    public PageStateProvider(SuccessViewModel successViewModel, PageName pageName) {
        this.mode = 2;
        this.viewModel = successViewModel;
        this.pageName = pageName;
    }
    public final PageName pageName;


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DataInputViewModel dataInputViewModel = (DataInputViewModel) this.viewModel;
                Flow flow = dataInputViewModel.isFirstPartyDataValid;
                // On UPDATE_PROFILE only first-party data validity counts, and optInsLazy is never
                // forced there.
                if (this.pageName != PageName.UPDATE_PROFILE) {
                    Flow optIns = (Flow) dataInputViewModel.optInsLazy.getValue();
                    flow = new FlowKt__ZipKt$combine$$inlined$unsafeFlow$1(flow, optIns, DataInputViewModel$isValidForSubmit$2$1.INSTANCE);
                }
                // Starts at false in viewModelScope, so submission reads invalid until the
                // upstream emits.
                return FlowKt.stateIn(flow, ViewModelKt.getViewModelScope(dataInputViewModel), SharingStarted.Companion.b, Boolean.FALSE);
            }
            case 1: {
                // The switch below tests the enum ordinal, so it depends on PageName's declaration
                // order; reordering the enum changes which page takes the first case.
                int ordinal = this.pageName.ordinal();
                DataInputViewModel dataInputViewModel = (DataInputViewModel) this.viewModel;
                boolean result = true;
                switch (ordinal) {
                    // For this page the result is true when at least one configured field is
                    // visible; an empty configuration list gives false.
                    case 11: {
                        // true if any configured field is visible
                        Iterable configurations = (Iterable) (List) dataInputViewModel.dataInputHelper.fieldConfigurations.getValue();
                        result = false;
                        if (!(configurations instanceof Collection) || !((Collection) configurations).isEmpty()) {
                            Iterator iterator = configurations.iterator();
                            while (iterator.hasNext()) {
                                if (((DataInputFieldConfiguration) iterator.next()).visible) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    default:
                        // Every other page defers to the remote config's required-field check.
                        result = dataInputViewModel.remoteConfigDataSource.hasRequiredDataField();
                        break;
                }
                return result;
            }
            default: {
                // The link is fetched before the page check, so the data source is queried even
                // when a non-SUCCESS page gets null.
                SuccessScreenLinkConfiguration successScreenExternalLink = ((SuccessViewModel) this.viewModel).remoteConfigDataSource.getSuccessScreenExternalLink();
                return this.pageName != PageName.SUCCESS ? null : successScreenExternalLink;
            }
        }
    }
}
