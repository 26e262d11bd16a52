/*
 * Sets up process-wide services when the app starts: the Fresco image pipeline, ThreeTen time-zone
 * data and a Koin dependency graph. Repositories are registered as single shared instances, and
 * view models are built from them on demand. Fresco and ThreeTen are initialised before Koin
 * starts, and nothing requested from the graph is built until something first asks for it.
 */
package id.co.dorratia

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.jakewharton.threetenabp.AndroidThreeTen
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.AppRepository
import id.co.dorratia.data.repository.BizSolutionRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.ProductRepository
import id.co.dorratia.data.repository.TransactionRepository
import id.co.dorratia.data.repository.UploadProofRepository
import id.co.dorratia.views.auth.AuthViewModel
import id.co.dorratia.views.common.dialog.payment_method.PaymentMethodPickerViewModel
import id.co.dorratia.views.main.apply_biz_package.ApplyBizPackageFormViewModel
import id.co.dorratia.views.main.biz_solution_by_category.BizSolutionByCategoryViewModel
import id.co.dorratia.views.main.biz_solution_packages.BizSolutionPackagesViewModel
import id.co.dorratia.views.main.biz_solution_request.BizSolutionRequestDetailViewModel
import id.co.dorratia.views.main.biz_solution_request_history.BizSolutionReqHistoryViewModel
import id.co.dorratia.views.main.biz_solution_request_payment.PaymentViewModel
import id.co.dorratia.views.main.home.HomeViewModel
import id.co.dorratia.views.main.product_detail.ProductDetailViewModel
import id.co.dorratia.views.main.product_list_all.ProductListAllViewModel
import id.co.dorratia.views.main.product_upload.ProductUploadViewModel
import id.co.dorratia.views.main.profile.AccountProfileViewModel
import id.co.dorratia.views.main.profile.update_email.UpdateEmailViewModel
import id.co.dorratia.views.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * Android calls onCreate once per process, before any activity starts, so everything set up here
 * is ready before the first screen needs it.
 */
class GennApp: Application() {
    override fun onCreate() {
        super.onCreate()
        // Fresco must be initialised before any of its views are inflated. Buffer memory chunks,
        // the Java transcoder and disabled native code keep the pipeline on Java code paths
        // instead of its native ones.
        Fresco.initialize(
            applicationContext,
            ImagePipelineConfig.newBuilder(applicationContext)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment()
                .setNativeCodeDisabled(true)
                .build()
        )

        // Loads the time-zone rules that the ThreeTen date-time classes read, so it has to run
        // before any zoned date or time is created.
        AndroidThreeTen.init(this)

        // Each single definition creates one shared instance the first time it is requested. Its
        // get() is resolved by type from the container when that happens, so a missing definition
        // fails at that point, not at startup.
        val repoModule = module {
            single { AppRepository(get()) }
            single { LogEventRepository(get()) }
            single { BizSolutionRepository(get()) }
            single { BizSolutionRequestRepository(get()) }
            single { AccountRepository(get()) }
            single { TransactionRepository(get()) }
            single { UploadProofRepository(get()) }
            single { ProductRepository(get()) }
        }

        // A viewModel definition builds a new instance for each ViewModelStoreOwner, and that
        // instance survives configuration changes. The number of get() calls must match the
        // constructor's parameter count, each resolved by type.
        val viewModelModule = module {
            viewModel { SplashViewModel(get(), get(), get()) }
            viewModel { HomeViewModel(get(), get(), get(), get()) }
            viewModel { BizSolutionByCategoryViewModel(get(), get(), get()) }
            viewModel { BizSolutionRequestDetailViewModel(get(), get(), get()) }
            viewModel { AccountProfileViewModel(get(), get(), get()) }
            viewModel { AuthViewModel(get(), get()) }
            viewModel { UpdateEmailViewModel(get()) }
            viewModel { BizSolutionPackagesViewModel(get(), get(), get(), get()) }
            viewModel { PaymentMethodPickerViewModel(get()) }
            viewModel { PaymentViewModel(get(), get()) }
            viewModel { ApplyBizPackageFormViewModel(get(), get(), get()) }
            viewModel { BizSolutionReqHistoryViewModel(get(), get()) }
            viewModel { ProductUploadViewModel(get(), get()) }
            viewModel { ProductListAllViewModel(get()) }
            viewModel { ProductDetailViewModel(get()) }
        }


        // startKoin creates the single global container, and calling it a second time in the same
        // process throws.
        startKoin {
            // At its default INFO level Koin 2.2.3 times module loading with a kotlin.time API that
            // later Kotlin libraries changed (IncompatibleClassChangeError), so it logs errors only.
            androidLogger(Level.ERROR)
            // Registers this Application as the Context that definitions can resolve with get().
            androidContext(this@GennApp)
            //provider modules
            modules(listOf(
                //repositories
                repoModule,

                //view model
                viewModelModule))
        }
    }
}
