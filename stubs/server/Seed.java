// Part of the replacement for the app's server (which can't be had here): the Gson model of
// seed.json, the data the server starts from. URLs in it are relative to the server's base URL.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

final class Seed {
    List<User> users;
    PackInfo packInfo;
    String discoverUrl;
    int audit;
    MessageWindow messageWindow;
    Share share;
    OpenScreen openScreen;
    List<Banner> banners;
    String tagDesc;
    List<Code> tags;
    String deadlineDesc;
    List<Code> deadlines;
    Map<String, String> conditions;
    List<Product> products;
    List<HomeModule> homeModules;
    List<Festival> festivals;
    Map<String, Page> pages;

    static Seed load(String file) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, Seed.class);
    }

    static final class User { String uid, username, password; }
    static final class PackInfo { String status, findStatus, findUrl; }
    static final class MessageWindow { boolean showActivityPop; int type; String avatar, link; }
    static final class Share { String title, description, link, logUrl; }
    static final class OpenScreen { String url, androidImageUrl1080; }
    static final class Banner { String imageUrl, link; }
    static final class Code { String code, name; Code(String code, String name) { this.code = code; this.name = name; } }
    static final class MoneyRange { String title, dec; }
    static final class HomeModule { String title, flag, color; int isShow; }
    static final class Festival { String festivalName, monthDay; }
    static final class Page { String title, body; }

    static final class Product {
        String id, productName, logoUrl, features, link, repaymentWay, rateRule, overdueRule, term, deadline;
        MoneyRange moneyRange;
        int moneyRangeMin, moneyRangeMax, lendNumber, speed, rank;
        List<String> tags, conditions, label;
    }
}
