/*
 * Reply to an order PDF request: besides the BaseResponse fields it carries the pdf object, which
 * holds no data, and the PDF location as a string under pdf_url.
 */
package com.teltator.network.models.response.sellerMyOrdersDownloadPdf;

import com.google.gson.annotations.SerializedName;
import com.teltator.network.models.response.BaseResponse;

public class SellerMyOrderPdfResponse extends BaseResponse {

    @SerializedName("pdf")
    private Pdf mPdf;
    /**
     * Plain string; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("pdf_url")
    private String mPdfUrl;

    public Pdf getPdf() {
        return mPdf;
    }

    public void setPdf(Pdf mPdf) {
        this.mPdf = mPdf;
    }

    public String getPdfUrl() {
        return mPdfUrl;
    }

    public void setPdfUrl(String mPdfUrl) {
        this.mPdfUrl = mPdfUrl;
    }
}
