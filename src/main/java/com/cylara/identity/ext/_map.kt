/*
 * Map helper that returns a LinkedHashMap typed with the receiver's key and value types.
 */
package com.cylara.identity.ext

internal fun <K, V> Map<K, V>.toLinkedHashMap(): LinkedHashMap<K, V> = LinkedHashMap<K, V>()
