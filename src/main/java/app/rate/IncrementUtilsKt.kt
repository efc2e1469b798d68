package app.rate

import kotlin.math.abs

fun findMaxIndex(list: List<Increment>): Int {
	
	// Without an explicit max, falls back to the index before the last non-billable increment
	return list
		.indexOfFirst { it.isMax }
		.takeIf { it > -1 }
	?: list
		.indexOfLast { !it.isBillable() } - 1
}

fun findMinIndex(list: List<Increment>): Int {
	
	val firstWithMin: Int = list
		.indexOfFirst { it.isMin }
		.takeIf { it > -1 }
	?: list
		.indexOfFirst { it.isBillable() }
	
	val lastBillable: Int = list.lastIndex
	
	// Never beyond the final index; an empty list gives -1.
	return firstWithMin.coerceAtMost(lastBillable)
}

fun totalDurationFor(
	list: List<Increment>,
	increment: Increment,
): Long {
	// An empty list throws NoSuchElementException. With a first start of 100 and an end of 400,
	// this gives 300.
	return abs(increment.endTime - list.first().startTime)
}
