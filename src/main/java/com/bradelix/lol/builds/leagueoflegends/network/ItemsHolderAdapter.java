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

/**
 * Reads the items file by hand. Only the top-level "data" object is used, with one entry per item
 * keyed by item id; every other top-level field is skipped. write produces no output, so this
 * adapter is for reading only.
 */
class ItemsHolderAdapter extends TypeAdapter<ItemsHolder> {

    @Override
    public void write(JsonWriter out, ItemsHolder value) {
    }

    @Override
    public ItemsHolder read(JsonReader in) throws IOException {
        ItemsHolder holder = new ItemsHolder();
        in.b1(true);
        in.g();
        while (in.f0()) {
            // Reaching END_DOCUMENT ends the loop, so an exhausted stream stops the read here.
            if (in.W0() == JsonToken.END_DOCUMENT) {
                break;
            }
            if (in.W0() == JsonToken.NAME) {
                String key = in.Q0();
                // Only "data" yields items; a document without it returns a holder whose items
                // were never set.
                if (key.equals("data")) {
                    ArrayList<Item> items = parseItems(in);
                    holder.setItems(items);
                } else {
                    in.g1();
                }
            } else {
                in.g1();
            }
            if (in.W0() == JsonToken.END_OBJECT) {
                in.U();
            }
            if (in.W0() == JsonToken.END_ARRAY) {
                in.M();
            }
        }
        if (in.W0() == JsonToken.END_OBJECT) {
            in.U();
        }
        return holder;
    }

    ArrayList<Item> parseItems(JsonReader in) throws IOException {
        ArrayList<Item> items = new ArrayList<>();
        in.g();
        while (in.f0()) {
            // Each key inside "data" is the item id as text, so "1001" becomes 1001. A non-numeric
            // key throws NumberFormatException and fails the whole read.
            int id = Integer.parseInt(in.Q0());
            in.g();
            Item item = new Item();
            item.setId(id);
            // Fields are read up to the item's END_OBJECT. Unknown names fall to the default case
            // and are skipped, so extra fields in the file do not break parsing.
            while (in.W0() != JsonToken.END_OBJECT) {
                if (in.W0() == JsonToken.NAME) {
                    String name = in.Q0();
                    switch (name) {
                        case "name":
                            item.setName(in.U0());
                            break;
                        // "description" is stored as the full description and "plaintext" as the
                        // short plain-text one.
                        case "description":
                            String description = in.U0();
                            item.setFullDescription(description);
                            break;
                        case "plaintext": {
                            String plainText = in.U0();
                            item.setShortDescriptionPlainText(plainText);
                            break;
                        }
                        // The image keys h, x, y and w are read as numbers and full, sprite and
                        // group as strings; any other key is skipped.
                        case "image": {
                            in.g();
                            Image image = new Image();
                            while (in.f0()) {
                                String imageName = in.Q0();
                                switch (imageName) {
                                    case "full":
                                        image.setFull(in.U0());
                                        break;
                                    case "h":
                                        image.setH(in.E0());
                                        break;
                                    case "x":
                                        image.setX(in.E0());
                                        break;
                                    case "y":
                                        image.setY(in.E0());
                                        break;
                                    case "w":
                                        image.setW(in.E0());
                                        break;
                                    case "sprite":
                                        image.setSprite(in.U0());
                                        break;
                                    case "group":
                                        image.setGroup(in.U0());
                                        break;
                                    default:
                                        in.g1();
                                        break;
                                }
                            }
                            item.setImage(image);
                            in.U();
                            break;
                        }
                        // Only total, base and sell are kept. An item with no "gold" key never has
                        // setGold called.
                        case "gold": {
                            in.g();
                            ItemCost cost = new ItemCost();
                            while (in.f0()) {
                                String costName = in.Q0();
                                switch (costName) {
                                    case "total":
                                        cost.setTotal(in.E0());
                                        break;
                                    case "base":
                                        cost.setBase(in.E0());
                                        break;
                                    case "sell":
                                        cost.setSell(in.E0());
                                        break;
                                    default:
                                        in.g1();
                                        break;
                                }
                            }
                            item.setGold(cost);
                            in.U();
                            break;
                        }
                        // Tags are collected in order into a RealmList, the type setTags takes.
                        case "tags": {
                            in.c();
                            RealmList<String> tags = new RealmList<>();
                            while (in.f0()) {
                                tags.add(in.U0());
                            }
                            in.M();
                            item.setTags(tags);
                            break;
                        }
                        default:
                            in.g1();
                            break;
                    }
                }
            }
            items.add(item);
            in.U();
        }
        return items;
    }
}
