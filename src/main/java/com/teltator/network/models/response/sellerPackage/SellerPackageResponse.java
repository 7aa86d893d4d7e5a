/*
 * Reply listing seller packages as SellerPackage objects alongside the BaseResponse fields.
 */
package com.teltator.network.models.response.sellerPackage;

import com.google.gson.annotations.Expose;
import com.teltator.network.models.response.BaseResponse;
import com.teltator.network.models.response.seller.SellerPackage;

import java.util.List;

public class SellerPackageResponse extends BaseResponse {

    @Expose
    private List<SellerPackage> packages;

    public List<SellerPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<SellerPackage> packages) {
        this.packages = packages;
    }
}
