/*
 * Exercises repositories and the Room database against the in-process stub backend. It covers the
 * category cache (network when the cache is empty, stale or never synced, database while fresh),
 * errors that still carry cached rows, request rows that must survive the type converters, and a
 * write and read through each DAO. Tests edit backend.state to tell a network answer from a cached
 * one, and rewrite sync times through the DAO to force a refresh. load runs each repository call
 * on IO and waits for the first Resource that is not LOADING.
 */
package id.co.dorratia.data

import com.google.gson.Gson
import com.google.gson.JsonParser
import id.co.dorratia.StubBackendTest
import id.co.dorratia.load
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionPackageItem
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.model.database.ProductImage
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.utils.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class DataLayerTest : StubBackendTest() {

    /**
     * forceRefresh defaults to false, so only the state of the cache decides whether the network
     * is asked.
     */
    private fun categories(repository: BizSolutionRepository, forceRefresh: Boolean = false) =
        load { repository.getBizSolutionCategories(forceRefresh) }

    /**
     * Edits the stub's data in place, so the next network fetch returns the new name while the
     * database still holds the old one.
     */
    private fun renameFirstCategory(name: String) =
        backend.state.getAsJsonArray("categories")[0].asJsonObject.addProperty("name", name)

    @Test
    fun categoriesComeFromTheNetworkWhenTheCacheIsEmptyStaleOrNeverSyncedAndFromTheDatabaseWhileFresh() {
        val repository = BizSolutionRepository(app)

        // The database starts empty, so this first call has to go to the network; the names come
        // in the stub's order.
        val first = categories(repository)
        assertEquals(Resource.Status.SUCCESS, first.status)
        assertEquals(listOf("Kuliner", "Pertanian", "Jasa"), first.data!!.map { it.bizSolutionCategoryName })

        renameFirstCategory("Kuliner Baru")
        // A call straight after still gets the old name: while the rows are fresh, the renamed
        // category on the server is not fetched.
        assertEquals("Kuliner", categories(repository).data!!.first().bizSolutionCategoryName)

        val dao = database.bizSolutionCategoryDao()
        // Rows rewritten with a lastSync 16 minutes in the past count as stale, so the next call
        // fetches the renamed category.
        dao.inserts(dao.getBizSolutionCategories().map { it.copy(lastSync = OffsetDateTime.now().minusMinutes(16)) })
        assertEquals("Kuliner Baru", categories(repository).data!!.first().bizSolutionCategoryName)

        // a row never synced stores SQL NULL and reads back as needing a sync
        renameFirstCategory("Kuliner Lagi")
        // lastSync set to null for the rows that the assertion below reads back.
        dao.inserts(dao.getBizSolutionCategories().map { it.copy(lastSync = null) })
        assertEquals("Kuliner Lagi", categories(repository).data!!.first().bizSolutionCategoryName)
    }

    @Test
    fun aFailedCallGivesAnErrorThatStillCarriesTheCachedRows() {
        val repository = BizSolutionRepository(app)
        categories(repository)
        // With the stub stopped, the forced refresh below cannot reach the network.
        backend.stop()

        val failed = categories(repository, forceRefresh = true)

        assertEquals(Resource.Status.ERROR, failed.status)
        // The three rows cached by the first call come back inside the error Resource.
        assertEquals(3, failed.data!!.size)
    }

    @Test
    fun requestsRoundTripThroughTheConvertersWithPackageInfoStepsAndApplyData() {
        val accountRepository = AccountRepository(app)
        // Signing in first supplies the token that the request list needs.
        val token = load { accountRepository.login(AccountServiceRequest.Login("budi@desa.example", "rahasia123")) }.data!!.accountToken
        val paid = backend.state.getAsJsonArray("requests")[0].asJsonObject
        // Adds transaction_info to the first request so that the nested payment method also goes
        // through the converters.
        paid.add("transaction_info", JsonParser.parseString(
            """{"payment_number":"123","payment_total_amount":"16504000","payment_method":{"channel_id":1,"channel_name":"Transfer Bank",
               "channel_code":"CH01","method_name":"BCA Virtual Account","method_code":"BCA_VA"},"payment_status":"Menunggu Pembayaran",
               "payment_guideline":"http://x/guide","payment_proof":null}"""))

        val repository = BizSolutionRequestRepository(app)
        val fromServer = load { repository.getBizSolutionRequests(token) }.data!!

        val stored = database.bizSolutionRequestDao()
        // Both lists are sorted by request number and compared as JSON, so every converted field
        // must survive the write and the read, whatever the row order.
        val json = { requests: List<BizSolutionRequest> -> Gson().toJson(requests.sortedBy { it.bizSolutionRequestNumber }) }
        assertEquals(json(fromServer), json(stored.getBizSolutionRequests()))
        val suspended = stored.getBizSolutionRequestByReqNumber("REQ-0003")
        assertEquals("Tani Makmur", suspended.bizSolutionRequestPackageInfo.brandName)
        assertEquals("Siti Aminah", suspended.bizSolutionRequestApplyData!!.signers.single().nama)
        assertEquals("Lengkapi dokumen Perdes lalu ajukan ulang", suspended.bizSolutionRequestStepLogs.last().message)
        // REQ-0001 is the request given transaction_info above, so its nested payment method has
        // to read back.
        assertEquals("BCA_VA", stored.getBizSolutionRequestByReqNumber("REQ-0001").bizSolutionRequestTransactionInfo!!.paymentMethodInfo.methodCode)
    }

    @Test
    fun theSchemaOpensValidatedAndEveryDaoWritesAndReadsItsEntity() {
        // Each entity is written through its DAO and read back, and data class equality then
        // compares every field.
        val account = Account(0, 7, "", "Budi", "budi@desa.example", accountToken = "bearer t")
        database.accountDao().insert(account)
        database.bizSolutionDao().inserts(listOf(BizSolution(1, 2, "Kopi Desa")))
        val pack = BizSolutionPackage(3, 1, "Paket", "Isi", 12, 30, null, "100", "10",
            listOf(BizSolutionPackageRequirement(4, "Lahan")), listOf(BizSolutionPackageItem(5, "Gerobak", "100")))
        // Packages are stored under biz solution id 1, which links them to the solution inserted
        // above; category 2 then finds that solution with its packages.
        database.bizSolutionPackageDao().updateBizSolutionPackagesByBizSolutionId(1, listOf(pack))
        val product = Product(6, "SKU", 7, 1, 0, "pcs", "Kopi", "80000", "Biji", "WA", "link",
            listOf(ProductImage(1, "http://x/1.jpg")), true, OffsetDateTime.now())
        database.productDao().insert(product)
        // update replaces the row with the same key, so single() below finds only the inactive
        // copy.
        database.productDao().update(product.copy(isProductActive = false))

        assertEquals(account, database.accountDao().getAccountById())
        assertEquals("bearer t", database.accountDao().getAccountTokenById())
        assertEquals(listOf(pack), database.bizSolutionDao().getBizSolutionsWithPackagesByCategoryId(2).single().bizSolutionPackages)
        assertEquals(product.copy(isProductActive = false), database.productDao().getProducts().single())
        // An unknown id reads back as null instead of throwing.
        assertNull(database.productDao().getProductById(99))
    }
}
