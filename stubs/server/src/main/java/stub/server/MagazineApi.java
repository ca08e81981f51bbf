// Part of the stand-in backend for tests and local runs.
package stub.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Magazine endpoints: book lists per account, catalogues, pages and book purchases (through Billing). Books come from books.json. */
final class MagazineApi {
    /** Books in the data file's order. */
    static final List<Book> books = load();
    /** key = userAccount, value = ids of the books it bought */
    static final Map<String, Set<Integer>> bought = new HashMap<>();

    private MagazineApi() { }

    /** A book as in books.json; catalog and pages are kept out of the list replies. */
    static final class Book {
        int bookId;
        String bookTag;
        int bookTagNum;
        String bookName;
        double bookPrices;
        boolean free;
        String bookKeyWord;
        List<Catalog> catalog;
        /** the keywords of each page, page 1 first */
        List<String> pages;
    }

    static final class Catalog {
        int catalogId, bookId, pageFrom;
        String catalogName;
    }

    /** As the app's entity/BookInfo. */
    static final class Info {
        int bookId;
        String bookTag;
        int bookTagNum;
        String bookName, converPath;
        double bookPrices;
        int isCharge;
        String bookKeyWord;
    }

    /** As the app's entity/BookContent. */
    static final class Page {
        int pageId, bookId, catalogId;
        String pageImagePath;
        int pageIndex;
        String keyWords, newKeyWords;
    }

    static void register(Map<String, Server.Handler> h) {
        h.put("GetLoginBookInfoFromAPP", p -> Store.GSON.toJson(infos(p.get("userAccount"), false)));
        h.put("GetBookInfoFromAPP", p -> Store.GSON.toJson(infos(null, false)));
        h.put("GetLoginFreeBookInfoFromAPP", p -> Store.GSON.toJson(infos(p.get("userAccount"), true)));
        h.put("GetBookCatalogFromAPP", MagazineApi::catalog);
        h.put("GetBookContentFromAPP", MagazineApi::content);
        h.put("BuyBookFromAPP", MagazineApi::buy);
    }

    private static List<Book> load() {
        try (Reader r = new InputStreamReader(MagazineApi.class.getResourceAsStream("/books.json"), StandardCharsets.UTF_8)) {
            List<Book> list = Store.GSON.fromJson(r, new TypeToken<List<Book>>() { }.getType());
            for (Book b : list) for (Catalog c : b.catalog) c.bookId = b.bookId;
            return list;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** isCharge: 2 free, 1 bought by this account, 0 not; freeOnly keeps the 1s and 2s. */
    private static List<Info> infos(String account, boolean freeOnly) {
        Set<Integer> own = account == null ? null : bought.get(account.trim());
        List<Info> out = new ArrayList<>();
        for (Book b : books) {
            Info i = new Info();
            i.bookId = b.bookId;
            i.bookTag = b.bookTag;
            i.bookTagNum = b.bookTagNum;
            i.bookName = b.bookName;
            i.converPath = Server.placeholderPng("cover-" + b.bookId + ".png", 0x3A6EA5 + b.bookId * 0x202000);
            i.bookPrices = b.bookPrices;
            i.isCharge = b.free ? 2 : own != null && own.contains(b.bookId) ? 1 : 0;
            i.bookKeyWord = b.bookKeyWord;
            if (!freeOnly || i.isCharge != 0) out.add(i);
        }
        return out;
    }

    private static Book book(String id) {
        if (id == null) return null;
        for (Book b : books) if (String.valueOf(b.bookId).equals(id.trim())) return b;
        return null;
    }

    private static String catalog(Map<String, String> p) {
        Book b = book(p.get("bookId"));
        List<Catalog> out = b == null ? new ArrayList<>() : new ArrayList<>(b.catalog);
        out.sort(Comparator.comparingInt(c -> c.pageFrom));
        return Store.GSON.toJson(out);
    }

    /** Every page of the book, numbered from 1, each under the catalogue entry it falls in. */
    private static String content(Map<String, String> p) {
        Book b = book(p.get("bookId"));
        List<Page> out = new ArrayList<>();
        if (b != null) {
            for (int n = 1; n <= b.pages.size(); n++) {
                Page pg = new Page();
                pg.pageId = b.bookId * 1000 + n;
                pg.bookId = b.bookId;
                for (Catalog c : b.catalog) if (c.pageFrom <= n) pg.catalogId = c.catalogId;
                pg.pageImagePath = Server.placeholderPng("page-" + b.bookId + "-" + n + ".png", 0xF0E0C0 - n * 0x080808);
                pg.pageIndex = n;
                pg.keyWords = b.pages.get(n - 1);
                pg.newKeyWords = b.pages.get(n - 1);
                out.add(pg);
            }
        }
        return Store.GSON.toJson(out);
    }

    /** bookIds: comma-separated ids of paid books; charges the price of those not yet owned, then records them. */
    private static String buy(Map<String, String> p) {
        Store.User u = Store.user(p);
        String ids = p.get("bookIds");
        if (u == null || ids == null || ids.trim().isEmpty()) return "false";
        Set<Integer> own = bought.computeIfAbsent(u.userAccount, k -> new HashSet<>());
        Set<Integer> add = new LinkedHashSet<>();
        double amount = 0;
        for (String id : ids.split(",")) {
            Book b = book(id);
            if (b == null || b.free) return "false";
            if (!own.contains(b.bookId) && add.add(b.bookId)) amount += b.bookPrices;
        }
        if (add.isEmpty() || !Billing.charge(u, amount)) return "false";
        own.addAll(add);
        return "true";
    }
}
