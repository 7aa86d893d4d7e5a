/*
 * Stand-in for the shop's REST server (not available here): what it serves besides JSON. The
 * placeholder PNGs the JSON hands out (images/<key>.png), the files the app uploaded
 * (uploads/<n>/<name>), and simple About/FAQ/Contact/Terms/Privacy/About-developer/admin/location
 * and product/shop share pages.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

public class Pages {

    private final ShopServer server;
    private final ShopStore store;

    public Pages(ShopServer server) {
        this.server = server;
        this.store = server.getStore();
    }

    public void register() {
        server.route("GET", "images/{name}", this::image);
        server.route("GET", "uploads/{n}/{name}", this::upload);
        server.route("GET", "pages/{page}", this::page);
        server.route("GET", "product/{id}", this::productPage);
        server.route("GET", "shop/{id}", this::shopPage);
    }

    /** URL of a page of this server, e.g. pageUrl("about"). */
    public static String pagePath(String page) {
        return "pages/" + page;
    }

    private Object image(ShopServer.Req r) {
        String name = r.pathParam("name");
        if (!name.endsWith(".png"))
            throw new ShopServer.HttpError(404, "No such image");
        return new ShopServer.Res(200, "image/png", server.placeholderPng(name.substring(0, name.length() - 4)));
    }

    private Object upload(ShopServer.Req r) {
        ShopStore.StoredFile file = store.files.get("uploads/" + r.pathParam("n") + "/" + r.pathParam("name"));
        if (file == null)
            throw new ShopServer.HttpError(404, "No such file");
        return new ShopServer.Res(200, file.contentType, file.bytes);
    }

    private Object page(ShopServer.Req r) {
        String page = r.pathParam("page");
        boolean ar = ShopStore.isArabic(r.param("language"));
        switch (page) {
            case "about":
                return html("About Teltator", ar ? "تلتاتور سوق للمتاجر المحلية." :
                        "Teltator is a marketplace for local shops: browse, order, pay on delivery.");
            case "faq":
                return html("FAQ", "<b>How do I pay?</b> Cash on delivery.<br><b>How do I sell?</b> Choose a package under Sell.");
            case "contact":
                return html("Contact us", "Email " + store.email + " or call +" + store.phone + ".");
            case "terms":
                return html("Terms of use", "Orders are contracts between buyer and seller. Teltator lists the shops.");
            case "privacy":
                return html("Privacy policy", "Your data is used to deliver your orders and nothing else.");
            case "developer":
                return html("About the developer", "Built for the Teltator marketplace.");
            case "admin":
                return html("Admin panel", "Shops: " + store.shops.size() + ", products: " + store.products.size()
                        + ", orders: " + store.orders.size() + ".");
            case "location":
                return html("Our location", "Teltator office, Dubai, United Arab Emirates.");
            default:
                throw new ShopServer.HttpError(404, "No such page");
        }
    }

    private Object productPage(ShopServer.Req r) {
        ShopStore.Product p = store.product(ShopStore.toInt(r.pathParam("id"), -1));
        if (p == null)
            throw new ShopServer.HttpError(404, "No such product");
        return html(p.nameEn, "<img src=\"" + (p.images.isEmpty() ? "" : server.url(p.images.get(0).path)) + "\"><br>" + p.descEn
                + "<br>" + ShopStore.money(ShopStore.unitPrice(p)) + " " + p.currency);
    }

    private Object shopPage(ShopServer.Req r) {
        ShopStore.Shop s = store.shop(ShopStore.toInt(r.pathParam("id"), -1));
        if (s == null)
            throw new ShopServer.HttpError(404, "No such shop");
        return html(s.name, "<img src=\"" + server.url(s.logo) + "\"><br>" + s.desc);
    }

    private static ShopServer.Res html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return new ShopServer.Res(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
