/*
 * Runs TranslationWorker.doWork directly, three times, after setting the translation file on the
 * test server. AppStrings.genericButtonAdd must take the server's text, keep it while the file is
 * unchanged, and switch when the file changes.
 */
package com.zalnetia.translation

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.WorkerParameters
import com.app.config.ApplicationConfig
import com.app.service.TranslationWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner
import testing.Backend
import java.util.UUID

/**
 * The periodic translation refresh (TranslationWorker) against the stand-in server's file.
 */
@RunWith(AppTestRunner::class)
class TranslationRefreshTest {

    private val app = RuntimeEnvironment.getApplication()

    // The worker reads nothing of its parameters but the context; the executors stay unset.
    private fun <T> unset(type: Class<T>): T = type.cast(null)

    /**
     * Builds the parameters with a random id, empty input, no tags, run attempt 1 and an executor
     * that runs tasks on the calling thread. doWork is called directly, so each refresh finishes
     * before the assertions.
     */
    private fun refresh(): ListenableWorker.Result =
        TranslationWorker(app, WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(),
            WorkerParameters.RuntimeExtras(), 1, Runnable::run, unset(TaskExecutor::class.java),
            unset(WorkerFactory::class.java), unset(ProgressUpdater::class.java),
            unset(ForegroundUpdater::class.java))).doWork()

    @Test
    fun changedFileIsDownloadedAndUsed() {
        val server = Backend.start()
        val fileName = ApplicationConfig().fileName
        // The file is stored under the same name ApplicationConfig gives the app, so the worker
        // fetches this text.
        server.setTranslation(fileName, """{"default":{"texts":{"generic_button_add":"Add one"}}}""")

        assertEquals(ListenableWorker.Result.success(), refresh())
        assertEquals("Add one", AppStrings.genericButtonAdd)

        // Unchanged on the server: the stored file stays in use.
        assertEquals(ListenableWorker.Result.success(), refresh())
        assertEquals("Add one", AppStrings.genericButtonAdd)

        // Only the text changes, so the switch to "Add two" shows the third refresh downloaded the
        // file again.
        server.setTranslation(fileName, """{"default":{"texts":{"generic_button_add":"Add two"}}}""")
        assertEquals(ListenableWorker.Result.success(), refresh())
        assertEquals("Add two", AppStrings.genericButtonAdd)
    }
}
