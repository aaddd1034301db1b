/*
 * Streaming Gson adapter that builds an ItemsHolder from an item list document. read walks the
 * top-level object and hands only the "data" member to parseItems. parseItems turns each entry of
 * that object into an Item, filling nested Image and ItemCost objects field by field and skipping
 * unknown keys. Only reading does anything.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.Item;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemCost;
import com.bradelix.lol.builds.leagueoflegends.api.dao.items.ItemsHolder;

import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;

class ItemsHolderAdapter extends TypeAdapter<ItemsHolder> {

    /**
     * Serialization is not supported here; this method writes no tokens.
     */
    @Override
    public void write(JsonWriter out, ItemsHolder value) {
    }

    @Override
    public ItemsHolder read(JsonReader in) throws IOException {
        ItemsHolder holder = new ItemsHolder();
        // Lenient mode lets the reader accept JSON that strict parsing would reject, such as
        // unquoted names.
        in.setLenient(true);
        // The document must start with an object; otherwise beginObject throws
        // IllegalStateException and the whole read fails.
        in.beginObject();
        while (in.hasNext()) {
            if (in.peek() == JsonToken.END_DOCUMENT) {
                break;
            }
            if (in.peek() == JsonToken.NAME) {
                String key = in.nextName();
                // Only "data" is parsed, and any other top-level member is skipped whole,
                // including nested objects.
                if (key.equals("data")) {
                    ArrayList<Item> items = parseItems(in);
                    holder.setItems(items);
                } else {
                    in.skipValue();
                }
            } else {
                in.skipValue();
            }
            // If the member just read ended an enclosing object or array, that closing token is
            // consumed here so the loop can continue or stop.
            if (in.peek() == JsonToken.END_OBJECT) {
                in.endObject();
            }
            if (in.peek() == JsonToken.END_ARRAY) {
                in.endArray();
            }
        }
        // Closes the top-level object when the loop stopped at its end without consuming it.
        if (in.peek() == JsonToken.END_OBJECT) {
            in.endObject();
        }
        return holder;
    }

    /**
     * The "data" value is an object keyed by item id. For example, "1001": {...} yields an Item
     * with id 1001, and the items come back in document order. A key that is not a number makes
     * Integer.parseInt throw NumberFormatException, which aborts the whole read.
     */
    ArrayList<Item> parseItems(JsonReader in) throws IOException {
        ArrayList<Item> items = new ArrayList<>();
        in.beginObject();
        while (in.hasNext()) {
            int id = Integer.parseInt(in.nextName());
            in.beginObject();
            Item item = new Item();
            item.setId(id);
            // Reads until the item's closing brace, mapping known names onto setters; endObject
            // after the loop consumes that brace.
            while (in.peek() != JsonToken.END_OBJECT) {
                if (in.peek() == JsonToken.NAME) {
                    String name = in.nextName();
                    switch (name) {
                        case "name":
                            item.setName(in.nextString());
                            break;
                        case "description":
                            String description = in.nextString();
                            item.setFullDescription(description);
                            break;
                        case "plaintext": {
                            String plainText = in.nextString();
                            item.setShortDescriptionPlainText(plainText);
                            break;
                        }
                        // The image object is read key by key: x, y, w and h as ints and the other
                        // known keys as strings. Unknown keys are skipped, so new fields in the
                        // data do not break parsing.
                        case "image": {
                            in.beginObject();
                            Image image = new Image();
                            while (in.hasNext()) {
                                String imageName = in.nextName();
                                switch (imageName) {
                                    case "full":
                                        image.setFull(in.nextString());
                                        break;
                                    case "h":
                                        image.setH(in.nextInt());
                                        break;
                                    case "x":
                                        image.setX(in.nextInt());
                                        break;
                                    case "y":
                                        image.setY(in.nextInt());
                                        break;
                                    case "w":
                                        image.setW(in.nextInt());
                                        break;
                                    case "sprite":
                                        image.setSprite(in.nextString());
                                        break;
                                    case "group":
                                        image.setGroup(in.nextString());
                                        break;
                                    default:
                                        in.skipValue();
                                        break;
                                }
                            }
                            item.setImage(image);
                            in.endObject();
                            break;
                        }
                        // Only total, base and sell are kept as ints; any other gold key is
                        // skipped whatever its type.
                        case "gold": {
                            in.beginObject();
                            ItemCost cost = new ItemCost();
                            while (in.hasNext()) {
                                String costName = in.nextName();
                                switch (costName) {
                                    case "total":
                                        cost.setTotal(in.nextInt());
                                        break;
                                    case "base":
                                        cost.setBase(in.nextInt());
                                        break;
                                    case "sell":
                                        cost.setSell(in.nextInt());
                                        break;
                                    default:
                                        in.skipValue();
                                        break;
                                }
                            }
                            item.setGold(cost);
                            in.endObject();
                            break;
                        }
                        // Tags are read as a string array into a Realm list so the Item can be
                        // stored in Realm as is.
                        case "tags": {
                            in.beginArray();
                            RealmList<String> tags = new RealmList<>();
                            while (in.hasNext()) {
                                tags.add(in.nextString());
                            }
                            in.endArray();
                            item.setTags(tags);
                            break;
                        }
                        // skipValue drops the whole value of an unknown name, even when it is a
                        // nested object or array.
                        default:
                            in.skipValue();
                            break;
                    }
                }
            }
            items.add(item);
            in.endObject();
        }
        return items;
    }
}
