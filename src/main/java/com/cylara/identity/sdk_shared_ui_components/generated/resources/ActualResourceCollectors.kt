/*
 * Lazily built resource collections; each is produced by its named collector function on first
 * access, using lazy's default synchronized initialization.
 */
package com.cylara.identity.sdk_shared_ui_components.generated.resources

internal val stringResources by lazy(::assertThreadAndCollectStringResources)

internal val pluralResources by lazy(::assertThreadAndCollectPluralStringResources)

internal val drawableResources by lazy(::assertThreadAndCollectDrawableResources)

internal val fontResources by lazy(::assertThreadAndCollectFontResources)

internal val fileResources by lazy(::assertThreadAndCollectFileResources)
