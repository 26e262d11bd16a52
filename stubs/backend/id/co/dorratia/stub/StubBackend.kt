// STUB BACKEND: a small working replacement of the business-solutions backend that the app's
// services call (their hosts can't be reached here). One HTTP server on this machine; its state
// (accounts, categories, solutions with packages and items, requests, payment methods, products,
// units, uploaded files) lives in memory, loaded from seed.json beside this file, and every call
// works on it. The app reaches it through the dorratia.backend.url system property.
package id.co.dorratia.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class StubBackend(seed: String = StubBackend::class.java.getResource("/seed.json")!!.readText()) {
    val state: JsonObject = JsonParser.parseString(seed).asJsonObject
    private val gson = GsonBuilder().serializeNulls().create()
    private val tokens = mutableMapOf<String, JsonObject>()
    private val files = mutableMapOf<String, ByteArray>()
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    /** Method and path of every call received, in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): StubBackend = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                try {
                    respond(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
    }

    /** One incoming call: its path parameters, body and the account its token names. */
    inner class Call(val exchange: HttpExchange, val params: List<String>) {
        val body: ByteArray = exchange.requestBody.readBytes()
        val json: JsonObject by lazy { JsonParser.parseString(String(body)).asJsonObject }
        val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ').orEmpty()
        val account: JsonObject? = tokens[token]

        /** Form and multipart fields by name; a file part is stored and stands as its address. */
        val fields: Map<String, List<String>> by lazy {
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            if (type.startsWith("multipart/")) multipart(type) else String(body).split('&').filter { it.contains('=') }
                .groupBy({ URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('='), "UTF-8") })
        }

        private fun multipart(type: String): Map<String, List<String>> {
            val result = mutableMapOf<String, MutableList<String>>()
            val reader = MultipartReader(Buffer().write(body), type.toMediaType().parameter("boundary")!!)
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val bytes = part.body.readByteArray()
                val value = if (fileName == null) String(bytes) else {
                    val path = "/files/${files.size + 1}/$fileName"
                    files[path] = bytes
                    url + path
                }
                result.getOrPut(name) { mutableListOf() }.add(value)
            }
            return result
        }

        fun field(name: String) = fields[name]?.firstOrNull().orEmpty()
    }

    private val routes: List<Triple<String, Regex, Call.() -> JsonElement>> = listOf(
        route("GET", "/v1/version") { ok(state["version"]) },
        route("GET", "/v1/account/check") { ok(state["version"]) },
        route("POST", "/prod/v1/account/login") {
            val account = accounts().find { it.str("email") == json.str("email") && it.str("password") == json.str("password") }
                ?: return@route fail(401, "Email atau kata sandi salah")
            val token = UUID.randomUUID().toString()
            tokens[token] = account
            ok(accountView(account, token), "Berhasil masuk")
        },
        route("POST", "/prod/v1/account/session") {
            authorized { account -> ok(accountView(account, token)) }
        },
        route("POST", "/prod/v1/account/password/reset") {
            val account = accounts().find { it.str("email") == json.str("email") }
                ?: return@route fail(404, "Email tidak terdaftar")
            ok(null, "Tautan untuk mengatur ulang kata sandi telah dikirim ke ${account.str("email")}")
        },
        route("POST", "/prod/v1/account/password/update") {
            authorized { account ->
                when {
                    account.str("password") != json.str("old_password") -> fail(400, "Kata sandi lama salah")
                    json.str("new_password").length < 6 -> fail(400, "Kata sandi baru minimal 6 karakter")
                    else -> {
                        account.addProperty("password", json.str("new_password"))
                        ok(null, "Kata sandi berhasil diubah")
                    }
                }
            }
        },
        route("POST", "/prod/v1/account/email/update") {
            authorized { account ->
                val email = field("email")
                when {
                    !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> fail(400, "Email tidak valid")
                    accounts().any { it !== account && it.str("email") == email } -> fail(409, "Email sudah dipakai")
                    else -> {
                        account.addProperty("email", email)
                        ok(null, "Email berhasil diubah")
                    }
                }
            }
        },
        route("GET", "/prod/v1/biz-solution/categories") { ok(state["categories"]) },
        route("GET", "/prod/v1/biz-solution/by-category-id/(\\d+)") {
            ok(JsonArray().apply { solutions().filter { it.int("category_id") == params[0].toInt() }.forEach { add(it) } })
        },
        route("GET", "/prod/v1/biz-solution/package/items/(\\d+)") {
            val (_, pack) = findPackage(params[0].toInt()) ?: return@route fail(404, "Paket tidak ditemukan")
            ok(pack["package_items"])
        },
        route("GET", "/prod/v1/biz-solution/request(?:/history)?") {
            authorized { account -> ok(requestViews(account) { true }) }
        },
        route("GET", "/prod/v1/biz-solution/running") {
            authorized { account -> ok(requestViews(account) { it.str("status") == "Sudah Berjalan" }) }
        },
        route("POST", "/prod/v1/biz-solution/request") {
            authorized { account ->
                val packageId = json.int("biz_solution_package_id")
                if (findPackage(packageId) == null) return@authorized fail(404, "Paket tidak ditemukan")
                val id = state.arr("requests").size() + 1
                val request = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("account_id", account.int("id"))
                    addProperty("package_id", packageId)
                    addProperty("request_number", "REQ-%04d".format(id))
                    add("pks_url", JsonNull.INSTANCE)
                    add("transaction_info", JsonNull.INSTANCE)
                    add("steps", JsonArray())
                }
                applyData(request)
                moveTo(request, "Diajukan", null)
                state.arr("requests").add(request)
                ok(requestView(request), "Pengajuan berhasil dikirim")
            }
        },
        route("POST", "/prod/v1/biz-solution/request/reapply") {
            authorized { account ->
                val request = requestsOf(account).find { it.int("id") == json.int("business_request_id") }
                    ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                if (request.str("status") != "Ditangguhkan") return@authorized fail(400, "Pengajuan tidak sedang ditangguhkan")
                applyData(request)
                moveTo(request, "Diajukan", "Pengajuan ulang")
                ok(requestView(request), "Pengajuan ulang berhasil dikirim")
            }
        },
        route("POST", "/prod/v1/biz-solution/request/cancel") {
            authorized { account ->
                val request = requestOf(account, json.str("request_number")) ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                moveTo(request, CANCELED, null)
                ok(null, "Pengajuan dibatalkan")
            }
        },
        route("POST", "/v1/biz-solutions/request/upload-file") {
            authorized { account ->
                val request = requestsOf(account).find { it.int("id") == field("business_request_id").toIntOrNull() }
                    ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                val data = request.obj("apply_data")
                listOf("apbdes", "badan_usaha", "musyawarah_desa").forEach { name ->
                    fields[name]?.let { data.addProperty("${name}_file", it.first()) }
                }
                ok(requestView(request), "Dokumen berhasil diunggah")
            }
        },
        route("GET", "/prod/v1/transaction/payment/methods-by-channel/(\\d+)") {
            ok(JsonArray().apply { state.arr("payment_methods").map { it.asJsonObject }.filter { it.int("payment_channel_id") == params[0].toInt() }.forEach { add(it) } })
        },
        route("POST", "/prod/v1/transaction/payment/biz-solution-request/payment-method") {
            authorized { account ->
                val request = requestOf(account, json.str("request_number")) ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                val method = state.arr("payment_methods").map { it.asJsonObject }.find { it.int("id") == json.int("payment_method_id") }
                    ?: return@authorized fail(404, "Metode pembayaran tidak ditemukan")
                val (_, pack) = findPackage(request.int("package_id"))!!
                request.addProperty("service_cost", method.int("service_fee").toString())
                val total = pack.str("package_total_price").toBigInteger() + pack.str("vat_total").toBigInteger() + method.int("service_fee").toBigInteger()
                request.add("transaction_info", JsonObject().apply {
                    addProperty("payment_number", paymentNumber(request))
                    addProperty("payment_total_amount", total.toString())
                    add("payment_method", JsonObject().apply {
                        addProperty("channel_id", method.int("payment_channel_id"))
                        addProperty("channel_name", method.str("payment_channel_name"))
                        addProperty("channel_code", "CH%02d".format(method.int("payment_channel_id")))
                        addProperty("method_name", method.str("payment_method_name"))
                        addProperty("method_code", method.str("code"))
                    })
                    addProperty("payment_status", "Menunggu Pembayaran")
                    addProperty("payment_guideline", "$url/guideline/${method.str("code")}")
                    add("payment_proof", JsonNull.INSTANCE)
                })
                moveTo(request, "Menunggu Pembayaran", null)
                ok(requestView(request), "Metode pembayaran dipilih")
            }
        },
        route("POST", "/prod/v1/transaction/payment/biz-solution-request/payment-number/([^/]+)") {
            authorized { account ->
                val request = requestOf(account, params[0]) ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                val info = request["transaction_info"].takeIf { it.isJsonObject }?.asJsonObject
                    ?: return@authorized fail(400, "Metode pembayaran belum dipilih")
                info.addProperty("payment_number", paymentNumber(request))
                ok(requestView(request), "Nomor pembayaran diterbitkan")
            }
        },
        route("POST", "/(?:prod/v1/transaction|v1/biz-solutions)/([^/]+)/uploadProof") {
            authorized { account ->
                val request = requestOf(account, params[0]) ?: return@authorized fail(404, "Pengajuan tidak ditemukan")
                val info = request["transaction_info"].takeIf { it.isJsonObject }?.asJsonObject
                    ?: return@authorized fail(400, "Metode pembayaran belum dipilih")
                val proof = fields.values.flatten().find { it.startsWith("$url/files/") }
                    ?: return@authorized fail(400, "Berkas bukti pembayaran tidak ada")
                info.addProperty("payment_proof", proof)
                info.addProperty("payment_status", "Konfirmasi Pembayaran")
                moveTo(request, "Konfirmasi Pembayaran", null)
                ok(requestView(request), "Bukti pembayaran berhasil diunggah")
            }
        },
        route("GET", "/v1/data/productUnits") { ok(state["units"]) },
        route("GET", "/v1/products") {
            authorized { account -> ok(JsonArray().apply { productsOf(account).forEach { add(productView(it)) } }) }
        },
        route("POST", "/v1/product/create") {
            authorized { account ->
                val unit = state.arr("units").map { it.asJsonObject }.find { it.int("id") == field("product_unit_id").toIntOrNull() }
                when {
                    field("name").isBlank() || field("price").isBlank() -> return@authorized fail(422, "Nama dan harga produk wajib diisi")
                    unit == null -> return@authorized fail(422, "Satuan produk tidak dikenal")
                }
                val product = JsonObject().apply {
                    addProperty("id", state.arr("products").size() + 1)
                    addProperty("user_id", account.int("id"))
                    listOf("sku", "product_unit_id", "name", "price", "description", "how_to_order").forEach { addProperty(it, field(it)) }
                    addProperty("product_unit_id", unit!!.int("id"))
                    add("images", JsonArray().apply {
                        fields["product_images[]"].orEmpty().forEachIndexed { i, image ->
                            add(JsonObject().apply { addProperty("id", i + 1); addProperty("url", image) })
                        }
                    })
                    addProperty("is_active", true)
                }
                state.arr("products").add(product)
                ok(productView(product), "Produk berhasil ditambahkan")
            }
        },
        route("POST", "/v1/product/activate") {
            authorized { account ->
                val product = productsOf(account).find { it.int("id") == json.int("product_id") }
                    ?: return@authorized fail(404, "Produk tidak ditemukan")
                product.addProperty("is_active", json["status"].asBoolean)
                ok(productView(product), if (product["is_active"].asBoolean) "Produk diaktifkan" else "Produk dinonaktifkan")
            }
        },
    )

    private fun route(method: String, path: String, handler: Call.() -> JsonElement) = Triple(method, Regex(path), handler)

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        calls.add("${exchange.requestMethod} $path")
        val file = synchronized(this) { files[path] }
        if (exchange.requestMethod == "GET" && (file != null || path.startsWith("/guideline/"))) {
            val bytes = file ?: "<html><body><h1>Panduan pembayaran</h1><p>Bayar ke nomor pembayaran ${path.substringAfterLast('/')} yang tertera, lalu unggah bukti pembayaran.</p></body></html>".toByteArray()
            return send(exchange, 200, bytes, if (file != null) "application/octet-stream" else "text/html")
        }
        val (handler, params) = routes.firstNotNullOfOrNull { (method, regex, handler) ->
            regex.matchEntire(path)?.takeIf { method == exchange.requestMethod }?.let { handler to it.groupValues.drop(1) }
        } ?: return send(exchange, 404, gson.toJson(fail(404, "Tidak ditemukan: $path")).toByteArray(), "application/json")
        val answer = synchronized(this) { Call(exchange, params).handler() }
        send(exchange, 200, gson.toJson(answer).toByteArray(), "application/json")
    }

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun ok(data: JsonElement?, message: String = "OK") = envelope(200, message, data)

    private fun fail(code: Int, message: String) = envelope(code, message, null)

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("success", code == 200)
        addProperty("message", message)
        add("data", data ?: JsonNull.INSTANCE)
    }

    private fun Call.authorized(handler: (JsonObject) -> JsonElement) =
        account?.let(handler) ?: fail(401, "Sesi berakhir, silakan masuk kembali")

    private fun accounts() = state.arr("accounts").map { it.asJsonObject }

    private fun solutions() = state.arr("solutions").map { it.asJsonObject }

    private fun findPackage(id: Int) = solutions().flatMap { s -> s.arr("packages").map { s to it.asJsonObject } }
        .find { it.second.int("id") == id }

    private fun requestsOf(account: JsonObject, keep: (JsonObject) -> Boolean = { true }) = state.arr("requests")
        .map { it.asJsonObject }.filter { it.int("account_id") == account.int("id") && keep(it) }

    private fun requestOf(account: JsonObject, number: String) = requestsOf(account).find { it.str("request_number") == number }

    private fun requestViews(account: JsonObject, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { requestsOf(account, keep).forEach { add(requestView(it)) } }

    private fun productsOf(account: JsonObject) = state.arr("products").map { it.asJsonObject }.filter { it.int("user_id") == account.int("id") }

    private fun accountView(account: JsonObject, token: String) = account.deepCopy().apply {
        remove("password")
        addProperty("token", token)
    }

    /** The request as the app reads it, with its package info built from the solution it names. */
    private fun requestView(request: JsonObject) = request.deepCopy().apply {
        val (solution, pack) = findPackage(request.int("package_id"))!!
        add("package_info", JsonObject().apply {
            addProperty("package_id", pack.int("id"))
            addProperty("package_name", pack.str("package_name"))
            addProperty("biz_solution_name", solution.str("name"))
            addProperty("company_name", solution.str("company_name"))
            addProperty("package_total_price", pack.str("package_total_price"))
            addProperty("package_total_vat", pack.str("vat_total"))
            addProperty("package_total_service_cost", request["service_cost"]?.asString ?: "0")
        })
        listOf("account_id", "package_id", "service_cost").forEach { remove(it) }
        // links that the seed gives as paths are on this server
        get("transaction_info")?.takeIf { it.isJsonObject }?.asJsonObject?.let { info ->
            listOf("payment_guideline", "payment_proof").forEach { key ->
                info[key]?.takeIf { !it.isJsonNull && it.asString.startsWith("/") }?.let { info.addProperty(key, url + it.asString) }
            }
        }
    }

    private fun Call.applyData(request: JsonObject) {
        val (_, pack) = findPackage(json.int("biz_solution_package_id"))!!
        val before = request["apply_data"]?.takeIf { it.isJsonObject }?.asJsonObject
        val requirements = pack.arr("requirements").map { it.asJsonObject }
        request.add("apply_data", JsonObject().apply {
            addProperty("biz_solution_package_id", pack.int("id"))
            listOf("alamat", "biz_latitude", "biz_longitude").forEach { addProperty(it, json.str(it)) }
            listOf("apbdes_file", "badan_usaha_file", "musyawarah_desa_file").forEach { addProperty(it, before?.str(it).orEmpty()) }
            add("penandatangan", json["penandatangan"] ?: JsonArray())
            add("outlet_requirement_ability", JsonArray().apply {
                json.arr("outlet_requirement_ability").map { it.asJsonObject }.forEach { answer ->
                    val requirement = requirements.find { it.int("id") == answer.int("biz_package_requirement_id") } ?: return@forEach
                    add(JsonObject().apply {
                        addProperty("id", requirement.int("id"))
                        addProperty("requirement", requirement.str("requirement"))
                        addProperty("status", answer.str("status"))
                    })
                }
            })
        })
    }

    private fun moveTo(request: JsonObject, status: String, message: String?) {
        request.addProperty("status", status)
        request.arr("steps").forEach { it.asJsonObject.addProperty("is_current", "0") }
        request.arr("steps").add(JsonObject().apply {
            addProperty("status", status)
            addProperty("is_current", "1")
            addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            addProperty("message", message)
        })
    }

    private fun paymentNumber(request: JsonObject) = "8808%08d".format(request.int("id") * 7919 + files.size + request.arr("steps").size())

    private fun productView(product: JsonObject) = product.deepCopy().apply {
        val unit = state.arr("units").map { it.asJsonObject }.find { it.int("id") == product.int("product_unit_id") }
        addProperty("unit", unit?.str("name").orEmpty())
        addProperty("viewers", product["viewers"]?.asInt ?: 0)
        addProperty("shareable_link", "$url/p/${product.str("sku")}")
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun JsonObject.int(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.arr(key: String) = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    private fun JsonObject.obj(key: String) = getAsJsonObject(key)

    companion object {
        private const val CANCELED = "Dibatalkan Pengguna"

        /** Runs the stub alone: the first argument is the port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("stub backend on ${backend.url}; start the app with -Ddorratia.backend.url=${backend.url}")
        }
    }
}
