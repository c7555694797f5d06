/*
 * Reads the current product from ProductRepository's cached product response, treating an empty
 * response as none, and clears it by saving an empty ProductResponse through
 * CustomerNumberRepository. getCurrentProduct, getProduct2 and getSelectedProduct return the same
 * value as getProduct.
 */
package sa.dalnevan.vm.util;

import androidx.annotation.Nullable;

import app.repository.CustomerNumberRepository;
import app.repository.ProductRepository;

import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.type.DataSource;

public class ProductUtils {
    public static void clearProduct() {
        CustomerNumberRepository.getInstance().saveProductResponse(new ProductResponse());
    }

    public static Product getProduct() {
        return getCachedProductResponse() != null ? getCachedProductResponse().getProduct() : null;
    }

    public static Product getCurrentProduct() {
        return getProduct();
    }

    public static Product getProduct2() {
        return getProduct();
    }

    public static Product getSelectedProduct() {
        return getProduct();
    }

    public static int getProductCode2() {
        // Falls back to code 1 when no product is cached.
        return getProduct() != null ? getProduct().getProductCode() : 1;
    }

    @Nullable
    private static ProductResponse getCachedProductResponse() {
        // blockingFirst blocks the calling thread until the cache emits; getProduct runs this read
        // twice.
        ProductResponse response = ProductRepository.getInstance().getProductResponseByType(DataSource.CACHE).blockingFirst();
        return response.isNotEmptyObject() ? response : null;
    }
}
