package app.extendsession

import io.parking.core.data.rate.Rate

/**
 * Selector that matches the chosen duration against the rate's available increments.
 * When a matching increment is found, it sets its increment, free minutes and
 * parking fee on the view model.
 */
class IncrementSelector(
    private val rate: Rate,
    private val viewModel: AddTimeViewModel,
) : (Long?) -> Unit {
    /**
     * Nothing is set for a null duration or when no increment matches exactly. If several
     * increments share that duration, the first one wins.
     */
    override fun invoke(duration: Long?) {
        duration?.let {
            rate.increments?.rates?.firstOrNull { item -> item.increment == duration }?.let {
                viewModel.setIncrement(it.increment)
                viewModel.setFreeMinutes(it.freeMinutes)
                viewModel.setParkingFee(it.fees.parkingFee)
            }
        }
    }
}
