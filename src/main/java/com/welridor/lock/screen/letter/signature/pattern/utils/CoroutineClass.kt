/*
 * Runs pre-work on the main thread, the heavy step on the Default pool, then post-work back on
 * main, each starting after the one before returns.
 */
package com.welridor.lock.screen.letter.signature.pattern.utils

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shared by all three scopes; a failing child leaves its siblings running.
 */
val jobb: CompletableJob = SupervisorJob()
val mainScope = CoroutineScope(Dispatchers.Main + jobb)
val ioScope = CoroutineScope(Dispatchers.IO + jobb)
val backgroundScope = CoroutineScope(Dispatchers.Default + jobb)

fun asyncBackgroundWork(
    onPreWork: () -> Unit,
    onBackgroundWork: () -> Unit,
    onPostWork: () -> Unit
) {
    mainScope.launch {
        onPreWork()
        backgroundScope.launch {
            onBackgroundWork()
            mainScope.launch {
                onPostWork()
            }
        }
    }
}
