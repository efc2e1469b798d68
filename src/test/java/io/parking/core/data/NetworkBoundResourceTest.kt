/*
 * Tests NetworkBoundResource with executors that run work on the calling thread, so most outcomes
 * are in place as soon as the fixture is built. Fixture wires the resource to a MutableLiveData
 * table, counts network calls and records each reported failure code. It also collects every
 * emitted state through a forever observer. Each test chooses the cached value, the fetch rule and
 * the answer.
 */
package io.parking.core.data

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.api.ApiResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {
    /**
     * Runs each task at once on the caller's thread.
     */
    private val direct = Executor { it.run() }
    private val executors = AppExecutors(direct, direct, direct)

    /** A resource over a fake table: [fetch] decides whether the network is asked, [answer] is its answer. */
    private inner class Fixture(cached: String?, val fetch: (String?) -> Boolean, val answer: () -> ApiResponse<String>) {
        val table = MutableLiveData(cached)
        var calls = 0
        val failures = mutableListOf<Int>()
        val states = mutableListOf<Resource<String?>>()
        val resource = object : NetworkBoundResource<String?, String>(executors) {
            override fun loadFromDb(): LiveData<String?> = table
            override fun shouldFetch(data: String?) = fetch(data)
            override fun createCall(): LiveData<ApiResponse<String>> {
                calls++
                return MutableLiveData(answer())
            }
            // postValue delivers through the main looper, so a saved result shows only after the
            // looper idles.
            override fun saveCallResult(item: String) = table.postValue(item)
            override fun onFetchFailed(error: Resource.Error) {
                failures += error.code
            }
        }.asLiveData().also { live -> live.observeForever { states += it } }
    }

    @Test
    fun freshCachedDataIsServedWithoutTheNetwork() {
        // The answer throws, so any network call would fail the test.
        val f = Fixture("cached", fetch = { it == null }, answer = { error("no call expected") })
        assertEquals(0, f.calls)
        assertEquals(Resource.success("cached"), f.states.last())
    }

    @Test
    fun staleDataIsFetchedSavedAndServed() {
        val f = Fixture(null, fetch = { it == null }, answer = { ApiResponse(Response.success("fresh")) })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, f.calls)
        assertEquals(Resource.success("fresh"), f.states.last())
    }

    @Test
    fun networkErrorKeepsCachedDataAndReportsTheCode() {
        val f = Fixture("cached", fetch = { true }, answer = { ApiResponse(Response.error<String>(404, "gone".toResponseBody())) })
        assertEquals(1, f.calls)
        assertEquals(Status.ERROR, f.states.last().status)
        assertEquals("cached", f.states.last().data)
        // A 404 is reported once without a retry, as the single call shows.
        assertEquals(listOf(404), f.failures)
    }

    @Test
    fun serverErrorsAreRetriedThenReported() {
        val f = Fixture(null, fetch = { true }, answer = { ApiResponse(Response.error<String>(503, "busy".toResponseBody())) })
        // One first call plus DEFAULT_MAX_RETRY retries; with 3 retries that is 4 calls, and the
        // failure is still reported once.
        assertEquals(1 + BaseNetworkResource.DEFAULT_MAX_RETRY, f.calls)
        assertEquals(listOf(503), f.failures)
        assertEquals(Status.ERROR, f.states.last().status)
    }
}
