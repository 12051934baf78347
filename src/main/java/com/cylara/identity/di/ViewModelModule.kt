package com.cylara.identity.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val viewModelModule = module {
    // Constructor parameters are resolved from the graph for each new view model.
    viewModelOf(::ResetPasswordSaveViewModel)
    viewModelOf(::ResetPasswordVerificationViewModel)
    viewModelOf(::ResetPasswordViewModel)
    viewModelOf(::SingleSSOLoginViewModel)
}
