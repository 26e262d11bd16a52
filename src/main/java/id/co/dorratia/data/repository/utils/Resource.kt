package id.co.dorratia.data.repository.utils

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: String?) {

    /**
     * Only ERROR carries an error text, and LOADING never carries data.
     */
    companion object {
        /**
         * Creates [Status.SUCCESS] resource.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESS,
                data,
                null
            )
        }

        /**
         * Creates [Status.ERROR] resource.
         */
        fun <T> error(error: String, data: T? = null): Resource<T> {
            // Data is optional, so an error can still carry cached data.
            return Resource(
                Status.ERROR,
                data,
                error
            )
        }

        /**
         * Creates [Status.LOADING] resource.
         */
        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null)
        }
    }

    /**
     * Status of the resource.
     */
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
}
