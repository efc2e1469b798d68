/*
 * Robolectric tests of the Room database: each runs against a fresh in-memory ParkingDb, writes
 * rows through its DAOs and reads them back, covering a zone and query-result round trip, the
 * cache cutoff on vehicle reads and the order of wallet transactions.
 */
package io.parking.core.data.db

import android.app.Application
import android.os.Looper
import androidx.room.Room
import io.parking.core.data.CachePolicy
import io.parking.core.data.query.QueryResult
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleJurisdiction
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingDbTest {
    private lateinit var db: ParkingDb

    @Before
    fun open() {
        // Main-thread queries and an inline query executor let inserts and LiveData queries run on
        // the test thread without a background pool.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ParkingDb::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun zoneAndQueryResultSurviveARoundTrip() {
        val zone = Zone(id = 7, uuid = "u-7", name = "Main Street", number = "1234", type = Zone.SPACE, updated = 5)
        db.zoneDao().insert(zone)
        val read = db.zoneDao().getZoneById(7)!!
        assertEquals(zone, read)
        assertEquals(zone.location, read.location)

        // The item ids list is stored and must come back in the same order.
        db.queryDao().insert(QueryResult("vehicle", "vehicle", arrayListOf(3L, 4L), 2, null))
        assertEquals(listOf(3L, 4L), db.queryDao().getQueryResult("vehicle", "vehicle")!!.itemIds)
    }

    @Test
    fun staleRowsAreNotLoaded() {
        val now = System.currentTimeMillis()
        db.vehicleDao().insert(vehicle(1, updated = now))
        // Two days old: 2 × 24 × 3600 × 1000 = 172,800,000 ms before now, expected to fall outside
        // the DAY cutoff that vehicle 1 passes.
        db.vehicleDao().insert(vehicle(2, updated = now - 2 * 24 * 3600 * 1000L))

        var loaded: List<Vehicle>? = null
        db.vehicleDao().getAll(CachePolicy.DAY.minValidTime()).observeForever { loaded = it }
        // Idling the main looper delivers the value posted by the query before loaded is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1L), loaded!!.map { it.id })
    }

    @Test
    fun walletTransactionsComeNewestFirst() {
        db.walletTransactionDao().insert(Wallet.Transaction(1, 5f, 5f, Wallet.Transaction.Type.CREDIT, "2026-03-02T10:00:00Z"))
        db.walletTransactionDao().insert(Wallet.Transaction(2, -1f, 4f, Wallet.Transaction.Type.DEBIT, "2026-03-01T10:00:00Z"))
        db.walletTransactionDao().insert(Wallet.Transaction(3, -2f, 2f, Wallet.Transaction.Type.DEBIT, "2026-03-03T10:00:00Z"))

        var loaded: List<Wallet.Transaction>? = null
        db.walletTransactionDao().getAll().observeForever { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()

        // Order follows the timestamps, newest first, not ids or insertion: id 3 is latest, then
        // 1, then 2.
        assertEquals(listOf(3L, 1L, 2L), loaded!!.map { it.id })
    }

    /**
     * Each vehicle gets plate ABC plus its id, so rows differ by id and plate.
     */
    private fun vehicle(id: Long, updated: Long) = Vehicle(
        id, VehicleJurisdiction("US", "US-CA", "California"), "2024-01-01", "ABC$id", null, updated, null
    )
}
