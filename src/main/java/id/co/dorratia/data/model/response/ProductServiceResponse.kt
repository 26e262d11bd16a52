/*
 * Response shapes for product units, product lists and product creation, each extending
 * BaseResponse with its own data field.
 */
package id.co.dorratia.data.model.response

import id.co.dorratia.data.model.database.Product

class ProductServiceResponse {
    class ProductUnitResponse : BaseResponse() {
        val data: List<ProductUnit> = ArrayList()
    }

    class ProductResponse : BaseResponse() {

        val data: List<Product> = ArrayList()
    }

    class CreateProductResponse : BaseResponse() {
        var data: Product? = null
            /**
             * Outside code can read data but cannot assign it.
             */
            private set
    }

    data class ProductUnit(
        val id: Int,
        val name: String,
        val is_active: String
    )

}
