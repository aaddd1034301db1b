/*
 * Parses a JSON object of spell data into a SpellsHolder with Gson's streaming reader. read walks
 * the top-level object, passes the "data" member to parseSpells and skips every other member.
 * parseSpells reads each spell object, including its nested image object, into Spell and Image
 * values. It returns them in the order they appear, and members not named in the switches are
 * skipped.
 */
package com.bradelix.lol.builds.leagueoflegends.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.Spell;
import com.bradelix.lol.builds.leagueoflegends.api.dao.spells.SpellsHolder;

import java.io.IOException;
import java.util.ArrayList;

class SpellsAdapter extends TypeAdapter<SpellsHolder> {
    @Override
    public SpellsHolder read(JsonReader in) throws IOException {
        SpellsHolder holder = new SpellsHolder();

        // Lenient mode accepts input, such as unquoted names or trailing data, that strict parsing
        // would reject.
        in.setLenient(true);
        in.beginObject();

        while (in.hasNext() && in.peek() != JsonToken.END_DOCUMENT) {
            if (in.peek() == JsonToken.NAME) {
                switch (in.nextName()) {
                    case "data":
                        // parseSpells leaves the closing brace of "data" unread; the END_OBJECT
                        // check below consumes it.
                        holder.setSpells(parseSpells(in));
                        break;
                    default:
                        in.skipValue();
                }
            } else {
                in.skipValue();
            }

            // After "data", this consumes the brace parseSpells left open. After a skipped last
            // member, it closes the top-level object itself, which is why the loop condition also
            // checks END_DOCUMENT.
            if (in.peek() == JsonToken.END_OBJECT)
                in.endObject();
            if (in.peek() == JsonToken.END_ARRAY)
                in.endArray();
        }

        // Closes the top-level object when the loop stopped at its brace without consuming it, as
        // happens when "data" is the last member.
        if (in.peek() == JsonToken.END_OBJECT)
            in.endObject();

        return holder;
    }

    /**
     * Expects "data" to be an object whose values are spell objects. For example,
     * {"A":{"key":"4","name":"N","image":{"full":"a.png","x":0}}} gives one Spell with key "4",
     * name "N" and an image of "a.png" at x 0.
     */
    ArrayList<Spell> parseSpells(JsonReader in) throws IOException {
        ArrayList<Spell> spells = new ArrayList<>();
        in.beginObject();
        while(in.hasNext()) {
            // Each spell object is keyed by its id; the key itself is not kept
            in.nextName();
            in.beginObject();
            Spell spell = new Spell();
            while(in.peek() != JsonToken.END_OBJECT) {
                if(in.peek() == JsonToken.NAME) {
                    switch (in.nextName()) {
                        case "key":
                            // nextString also accepts a JSON number, so "key":4 is stored as "4".
                            spell.setKey(in.nextString());
                            break;
                        case "name":
                            spell.setName(in.nextString());
                            break;
                        case "description":
                            spell.setDescription(in.nextString());
                            break;
                        case "image":
                            in.beginObject();
                            Image image = new Image();
                            while(in.hasNext()) {
                                switch (in.nextName()) {
                                    case "full":
                                        image.setFull(in.nextString());
                                        break;
                                    case "sprite":
                                        image.setSprite(in.nextString());
                                        break;
                                    case "group":
                                        image.setGroup(in.nextString());
                                        break;
                                    case "x":
                                        // x, y, h and w must be JSON numbers or numeric strings;
                                        // nextInt throws on anything else.
                                        image.setX(in.nextInt());
                                        break;
                                    case "y":
                                        image.setY(in.nextInt());
                                        break;
                                    case "h":
                                        image.setH(in.nextInt());
                                        break;
                                    case "w":
                                        image.setW(in.nextInt());
                                        break;
                                    default:
                                        in.skipValue();
                                }
                            }
                            spell.setImage(image);
                            in.endObject();
                            break;
                        default:
                            in.skipValue();
                    }
                }
            }
            spells.add(spell);
            in.endObject();
        }

        return spells;
    }

    @Override
    public void write(JsonWriter out, SpellsHolder value) { }
}
