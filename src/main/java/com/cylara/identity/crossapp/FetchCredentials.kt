/*
 * Queries other apps for their signed-in profiles and merges them into one list, one profile per
 * email, newest first.
 */
package com.cylara.identity.crossapp

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchCredentials(dataSource: AndroidCrossAppDataSource): List<CrossAuthProfile> {
    val packages = dataSource.cachedPackages ?: run {
        ensureIdentitySdkStarted()
        IdentityMobileConfig.crossAppInfos.value.mapNotNull { it.androidPackageName.takeIf { packageName -> packageName != dataSource.context.applicationContext.packageName } }
    }
    
    val queryResult: suspend (String) -> Result<List<CrossAuthProfile>> = { packageName ->
        dataSource.queryAuthContract(packageName)
    }

    // Queries run concurrently but are awaited in package order, so each result's index matches
    // its package for the filter below.
    val fetchedCredentials = packages
        .map { async { queryResult(it) } }
        .map { it.await() }

    // Only packages that answered are queried again next time
    dataSource.cachedPackages = packages.filterIndexed { index, _ -> fetchedCredentials[index].isSuccess }

    // Failed packages add nothing; after sorting newest first, distinctBy keeps the first entry,
    // so a@x seen at times 5 and 9 keeps the one at 9.
    return fetchedCredentials.map { it.getOrNull().orEmpty() }
        .flatten()
        .sortedByDescending { it.authDatetime }
        .distinctBy { it.email }
}
