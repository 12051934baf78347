/*
 * Connects the Activity Result API to IdentityActivity. createIntent puts IdentityArgs under
 * "IDENTITY_ARGS", and parseResult reads an IdentityResult from "IDENTITY_RESULT". A null intent
 * or a missing extra becomes Unauthenticated, so callers never get null, and resultCode is
 * ignored.
 */
package com.cylara.identity.android.integration

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.cylara.identity.android.activity.IdentityActivity

class IdentityContract : ActivityResultContract<IdentityArgs, IdentityResult>() {

    override fun createIntent(
        context: Context,
        input: IdentityArgs
    ) = Intent(context, IdentityActivity::class.java).apply {
        putExtra("IDENTITY_ARGS", input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): IdentityResult = when{
        intent != null -> {
            // API 33 added the class-typed getParcelableExtra, while older releases need the
            // untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("IDENTITY_RESULT", IdentityResult::class.java)
            } else {
                intent.getParcelableExtra<IdentityResult>("IDENTITY_RESULT")
            }
        }
        else -> null
 } ?: IdentityResult.Unauthenticated

    companion object
}
