/*
 * Checks how VehicleMapper turns a stored Vehicle into a selection item. The item is a rental only
 * when expiresAt is a non-empty string. Its title is the nickname, or the plate when the nickname
 * is null or blank. It starts unchecked.
 */
package app.lpr.select

import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleJurisdiction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VehicleMapperTest {

    /**
     * Id, plate and jurisdiction are fixed, so only the nickname and expiresAt vary between cases.
     */
    private fun vehicle(nickname: String?, expiresAt: String?) = Vehicle(
        id = 7L,
        jurisdiction = JURISDICTION,
        lastUsed = "",
        licensePlateNumber = "ABC123",
        nickname = nickname,
        updated = 0L,
        expiresAt = expiresAt,
    )

    @Test
    fun rentalIsAVehicleWithAnEndDate() {
        assertTrue(VehicleMapper.fromVehicle(vehicle("Car", "2026-12-31T10:00:00Z")).isRental)
        assertFalse(VehicleMapper.fromVehicle(vehicle("Car", null)).isRental)
        assertFalse(VehicleMapper.fromVehicle(vehicle("Car", "")).isRental)
    }

    @Test
    fun titleIsTheNicknameOrElseThePlate() {
        assertEquals("Car", VehicleMapper.fromVehicle(vehicle("Car", null)).title)
        assertEquals("ABC123", VehicleMapper.fromVehicle(vehicle(null, null)).title)
        // A nickname of one space counts as blank, so the plate is shown.
        assertEquals("ABC123", VehicleMapper.fromVehicle(vehicle(" ", null)).title)
    }

    @Test
    fun mappedVehicleStartsUnchecked() {
        assertFalse(VehicleMapper.fromVehicle(vehicle("Car", null)).isChecked)
    }
}

private val JURISDICTION = VehicleJurisdiction("US", "US-NC", "North Carolina")
