package id.co.dorratia.data.remote.service

/**
 * The setting that points every service at another backend (the stub of this project, say):
 * when the system property is set, e.g. to http://127.0.0.1:8080, it replaces the scheme and host
 * of each service URL and the URL's path stays; unset, the URLs stay as written.
 */
const val BACKEND_URL_PROPERTY = "dorratia.backend.url"

fun serviceUrl(url: String): String {
    val backend = System.getProperty(BACKEND_URL_PROPERTY) ?: return url
    return backend.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
}
