package com.cylara.identity.ui.providers

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel

import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

/** Shared three-argument callbacks; [id] selects which one runs. */
public class ProviderFunction(public val id: Int) :
  Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? =
    when (id) {
      // Cases 0 and 1 ignore the response and flag; they only report that passkeys are
      // unavailable.
      0 -> {
        // A mismatched argument type throws ClassCastException; each id requires exactly the types
        // cast here.
        val viewModel = p1 as PasskeyAuthenticationViewModel
        p2 as PasskeyInitResponse
        p3 as Boolean
        viewModel.showError("Passkey not avaliable on this device")
        Unit
      }
      1 -> {
        val viewModel = p1 as CreatePasskeyViewModel
        p2 as PasskeyInitResponse
        p3 as Boolean
        viewModel.showError("Passkey not avaliable on this device")
        Unit
      }
      2 -> {
        // Triangle along the top edge, pointing down to the centre.
        val path = p1 as Path
        val size = p2 as Size
        p3 as LayoutDirection
        // Starts from the path's current position, so the caller is expected to have positioned it
        // first.
        path.lineTo(0f, 0f)
        path.lineTo(size.width, 0f)
        // Apex sits one pixel right of centre; for width 100 and height 40 it lands at (51, 20).
        path.lineTo(size.width / 2 + 1, size.height / 2)
        Unit
      }
      // Ids 3, 4 and any other value route to retry predicates; an unknown id falls through to c.
      // Ktor's retry predicates: a server error (5xx) answer, or any failure but a cancellation.
      3 -> {
        p1 as HttpRequestRetry.ShouldRetryContext
        p2 as HttpRequest
        (p3 as HttpResponse).status.value in 500..599
      }
      4 -> {
        p1 as HttpRequestRetry.ShouldRetryContext
        p2 as HttpRequestBuilder
        p3 as Throwable !is CancellationException
      }
      else -> {
        p1 as HttpRequestRetry.ShouldRetryContext
        p2 as HttpRequest
        (p3 as HttpResponse).status.value in 500..599
      }
    }
}
