/*
 * Gson model holding the nullable integer read from a JSON status field.
 */
package com.cylara.news.network

import com.google.gson.annotations.SerializedName

data class Data(@SerializedName("status") private val status: Int?)
