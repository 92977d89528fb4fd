// Part of the stand-in for the app's backend (local runs and tests): the question and food data
// read from stubs/backend/data, and the nutrient arithmetic behind the reports.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog {
    /** Keys of the data files that the server reads and the client never sees. */
    private static final String[] INTERNAL = {"filter", "grams", "grams_fill", "per", "amount"};
    private static final String[] MEALS = {"breakfast", "lunch", "dinner", "other"};
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /** {key, name, unit, rni}: the nutrients every food lists per 100 g, with the daily amount recommended. */
    final JsonArray nutrients;
    final Map<Integer, JsonObject> foods = new LinkedHashMap<>();
    private final JsonObject catalogs;
    private final JsonObject questions;

    Catalog() {
        JsonObject data = read("foods.json");
        nutrients = data.getAsJsonArray("nutrients");
        for (JsonElement e : data.getAsJsonArray("foods")) {
            foods.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        catalogs = data.getAsJsonObject("catalogs");
        questions = read("questions.json");
    }

    private static JsonObject read(String name) {
        try (InputStream in = Catalog.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("data file stub/backend/" + name + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The questions of a type in GetQuestionLst's shape, none for a type that it holds no questions
     * for (type 20, the exam report). A question that names a filter is served only for that filter
     * (type 8: the food category).
     */
    JsonArray questions(int type, String filter, String base) {
        JsonArray all = questions.has(String.valueOf(type))
                ? questions.getAsJsonArray(String.valueOf(type)) : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("filter") && !q.get("filter").getAsString().equals(filter)) {
                continue;
            }
            q = q.deepCopy();
            strip(q);
            if (q.has("example")) {
                q.addProperty("example", base + q.get("example").getAsString());
            }
            for (JsonElement o : q.getAsJsonArray("options")) {
                strip(o.getAsJsonObject());
            }
            out.add(q);
        }
        return out;
    }

    private static void strip(JsonObject o) {
        for (String key : INTERNAL) {
            o.remove(key);
        }
    }

    /** A question of the type whatever its filter, or null. */
    JsonObject question(int type, int id) {
        JsonArray all = questions.getAsJsonArray(String.valueOf(type));
        if (all != null) {
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject option(JsonObject question, int id) {
        for (JsonElement e : question.getAsJsonArray("options")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The food sets of catalog 1 (diary) or 3 (professional frequency) as FoodSet, or null. */
    JsonArray foodSets(int type, String base) {
        JsonArray sets = catalogs.getAsJsonArray(String.valueOf(type));
        if (sets == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < sets.size(); i++) {
            JsonObject set = sets.get(i).getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement id : set.getAsJsonArray("food")) {
                list.add(food(foods.get(id.getAsInt()), base));
            }
            JsonObject o = new JsonObject();
            o.addProperty("category", set.get("category").getAsString());
            o.addProperty("image", base + "img/set_" + type + "_" + (i + 1) + ".png");
            o.add("food", list);
            out.add(o);
        }
        return out;
    }

    /** A food in the client's Food shape. */
    static JsonObject food(JsonObject food, String base) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "unit", "unit_name"}) {
            o.add(key, food.get(key));
        }
        o.addProperty("example", base + food.get("example").getAsString());
        o.addProperty("image", base + "img/food_" + food.get("id").getAsInt() + ".png");
        return o;
    }

    /** By id first, then by exact name, then by a name that contains the given one. */
    JsonObject find(int id, String name) {
        if (foods.containsKey(id)) {
            return foods.get(id);
        }
        if (name == null || name.isEmpty()) {
            return null;
        }
        JsonObject part = null;
        for (JsonObject f : foods.values()) {
            String n = f.get("name").getAsString();
            if (n.equals(name)) {
                return f;
            }
            if (part == null && n.contains(name)) {
                part = f;
            }
        }
        return part;
    }

    JsonArray complete(String keyword, String base) {
        JsonArray out = new JsonArray();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (JsonObject f : foods.values()) {
                if (f.get("name").getAsString().contains(keyword.trim())) {
                    out.add(food(f, base));
                }
            }
        }
        return out;
    }

    /** FoodDetial: each Notr's content is the text a user reads, such as "144.0千卡/100克". */
    JsonObject detail(JsonObject food, String base) {
        JsonArray list = new JsonArray();
        JsonObject per100g = food.getAsJsonObject("per100g");
        for (JsonElement e : nutrients) {
            JsonObject n = e.getAsJsonObject();
            JsonObject notr = new JsonObject();
            notr.addProperty("element", n.get("name").getAsString());
            notr.addProperty("content", per100g.get(n.get("key").getAsString()).getAsDouble()
                    + n.get("unit").getAsString() + "/100克");
            list.add(notr);
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", food.get("name").getAsString());
        o.addProperty("recommend", food.get("recommend").getAsString());
        o.addProperty("image", base + "img/food_" + food.get("id").getAsInt() + ".png");
        o.add("list", list);
        return o;
    }

    /**
     * Average daily intake of the diary days sent with act 10305. A food entry (type 1) is known by
     * its catalog id, or else by its name in text; other entries (photos, voice) count nothing.
     */
    double[] diaryIntake(JsonArray days) {
        double[] total = new double[nutrients.size()];
        for (JsonElement day : days) {
            for (String meal : MEALS) {
                JsonElement entries = day.getAsJsonObject().get(meal);
                if (entries == null || !entries.isJsonArray()) {
                    continue;
                }
                for (JsonElement e : entries.getAsJsonArray()) {
                    JsonObject entry = e.getAsJsonObject();
                    JsonObject food = foodOf(entry);
                    if (food != null) {
                        double count = Backend.number(entry.get("count"));
                        count = Double.isNaN(count) ? 0 : count;
                        String unit = Backend.string(entry, "unit_name");
                        boolean grams = unit == null || unit.isEmpty() || unit.equals("克") || unit.equalsIgnoreCase("g");
                        add(total, food, grams ? count : count * food.get("unit").getAsDouble());
                    }
                }
            }
        }
        for (int i = 0; i < total.length; i++) {
            total[i] /= Math.max(1, days.size());
        }
        return total;
    }

    private JsonObject foodOf(JsonObject entry) {
        if (Backend.integer(entry, "type", 0) != 1) {
            return null;
        }
        if (foods.containsKey(Backend.integer(entry, "id", 0))) {
            return foods.get(Backend.integer(entry, "id", 0));
        }
        String text = Backend.string(entry, "text");
        for (JsonObject f : foods.values()) {
            if (f.get("name").getAsString().equals(text)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Daily intake estimated from food-frequency answers (types 7 and 8), per question category:
     * fixed grams a day, grams a day filled in, or times (filled count / per days) by the amount
     * filled in for one time (the category's usual portion when none was).
     */
    double[] frequencyIntake(int type, JsonArray answers) {
        Map<String, double[]> categories = new LinkedHashMap<>();
        for (JsonElement e : answers) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject q = question(type, Backend.integer(answer, "id", 0));
            JsonObject o = q == null ? null : option(q, Backend.integer(answer, "answer_id", 0));
            if (o == null || !q.has("category")) {
                continue;
            }
            JsonElement filling = answer.get("filling");
            double filled = filling != null && filling.isJsonArray() && filling.getAsJsonArray().size() > 0
                    ? parse(filling.getAsJsonArray().get(0).getAsString()) : 0;
            double[] acc = categories.computeIfAbsent(q.get("category").getAsString(), k -> new double[3]);
            if (o.has("grams")) {
                acc[0] += o.get("grams").getAsDouble();
            }
            if (o.has("grams_fill")) {
                acc[0] += filled;
            }
            if (o.has("per")) {
                acc[1] += filled / o.get("per").getAsDouble();
            }
            if (o.has("amount")) {
                acc[2] = filled;
            }
        }
        double[] daily = new double[nutrients.size()];
        for (Map.Entry<String, double[]> c : categories.entrySet()) {
            JsonArray ids = categoryFoods(c.getKey());
            if (ids == null) {
                continue;
            }
            double[] acc = c.getValue();
            double portion = 0;
            for (JsonElement id : ids) {
                portion += foods.get(id.getAsInt()).get("unit").getAsDouble() / ids.size();
            }
            double grams = acc[0] + acc[1] * (acc[2] > 0 ? acc[2] : portion);
            for (JsonElement id : ids) {
                add(daily, foods.get(id.getAsInt()), grams / ids.size());
            }
        }
        return daily;
    }

    private JsonArray categoryFoods(String category) {
        for (Map.Entry<String, JsonElement> c : catalogs.entrySet()) {
            for (JsonElement set : c.getValue().getAsJsonArray()) {
                if (set.getAsJsonObject().get("category").getAsString().equals(category)) {
                    return set.getAsJsonObject().getAsJsonArray("food");
                }
            }
        }
        return null;
    }

    private void add(double[] total, JsonObject food, double grams) {
        JsonObject per100g = food.getAsJsonObject("per100g");
        for (int i = 0; i < total.length; i++) {
            total[i] += per100g.get(nutrients.get(i).getAsJsonObject().get("key").getAsString()).getAsDouble() * grams / 100;
        }
    }

    private static double parse(String s) {
        Matcher m = NUMBER.matcher(s == null ? "" : s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /**
     * ReportDetial's point and Quota list for a daily intake. rate = intake / recommended amount;
     * level follows the app's QuotaLevel: 3 below 0.8 (不足), 2 above 1.2 (过量), else 1 (适量).
     * Each quota scores 100 less 100 per unit of distance from rate 1; point is their average.
     */
    JsonObject assess(double[] daily) {
        JsonArray list = new JsonArray();
        double sum = 0;
        for (int i = 0; i < daily.length; i++) {
            JsonObject n = nutrients.get(i).getAsJsonObject();
            String unit = n.get("unit").getAsString();
            double rni = n.get("rni").getAsDouble();
            double rate = Math.round(daily[i] / rni * 100) / 100.0;
            int level = rate < 0.8 ? 3 : rate > 1.2 ? 2 : 1;
            JsonObject quota = new JsonObject();
            quota.addProperty("name", n.get("name").getAsString());
            quota.addProperty("intake", String.format(Locale.ROOT, "%.1f%s", daily[i], unit));
            quota.addProperty("rate", (float) rate);
            quota.addProperty("level", level);
            quota.addProperty("comment", String.format(Locale.ROOT, "每日平均摄入%.1f%s，推荐%.0f%s，%s",
                    daily[i], unit, rni, unit, level == 3 ? "摄入不足" : level == 2 ? "摄入过量" : "摄入适量"));
            if (level != 1) {
                quota.addProperty("recommend", level == 3 ? "supplement" : "reduction");
            }
            list.add(quota);
            sum += Math.max(0, 100 - Math.abs(rate - 1) * 100);
        }
        JsonObject o = new JsonObject();
        o.addProperty("point", (float) (Math.round(sum / Math.max(1, daily.length) * 10) / 10.0));
        o.add("list", list);
        return o;
    }
}
