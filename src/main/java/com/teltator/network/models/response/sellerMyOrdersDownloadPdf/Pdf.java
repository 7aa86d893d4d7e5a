/*
 * Empty type for the pdf key: with no fields, Gson drops whatever the object contains, so only
 * null or non-null remains.
 */
package com.teltator.network.models.response.sellerMyOrdersDownloadPdf;

public class Pdf {

}
