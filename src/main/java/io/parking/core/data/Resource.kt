package io.parking.core.data

/**
 * A generic class that holds a value with its loading status.
 */
class Resource<out T>(val status: Status, val data: T? = null, val message: String? = null, val error: Error? = null) {

    fun copy(
        status: Status = this.status,
        message: String? = this.message,
        data: @UnsafeVariance T? = this.data,
        error: Error? = this.error
    ): Resource<T> = Resource(status, data, message, error)

    // The error is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a Resource.
        if (other == null || javaClass != other.javaClass) return false
        other as Resource<*>
        if (status != other.status) return false
        if (message != other.message) return false
        return data == other.data
    }

    /**
     * Leaves out error so that equal resources always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Data is printed under the name body.
        return "Resource{status=$status, message='$message', body=$data}"
    }

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(status = Status.SUCCESS, data = data, message = null, error = null)
        }

        fun <T> error(msg: String?, data: T?, error: Error?): Resource<T> {
            return Resource(status = Status.ERROR, data = data, message = msg, error = error)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(status = Status.LOADING, data = data, message = null, error = null)
        }
    }

    /**
     * Define the type of error (to have some more details of error than just a message from endpoint
     */
    class Error(val code: Int) {
        /**
         * Both ends are inclusive, so 600 counts as a server error.
         */
        fun isServerError() = (code in 500..600)
    }
}
