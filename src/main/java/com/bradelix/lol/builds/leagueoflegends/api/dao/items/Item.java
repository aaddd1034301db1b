/*
 * A Realm-stored item record keyed by a unique id. It holds descriptions, an image, a gold cost as
 * an ItemCost, and a raw tag list. Setters fill the fields, and getters read them back.
 * getReadableTags turns the raw tags into short display labels and drops any tag it does not
 * recognize.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.items;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class Item extends RealmObject {

    private String fullDescription;

    private ItemCost gold;

    /**
     * Realm keeps id unique across stored items, so saving a second item with the same id refers
     * to the same record.
     */
    @PrimaryKey
    int id;

    private Image image;

    private String name;

    private String shortDescriptionPlainText;

    private RealmList<String> tags;

    /**
     * Realm needs a public no-argument constructor.
     */
    public Item(){

    }

    /**
     * Returns the gold field. The getter is named getCost while its setter is setGold.
     */
    public ItemCost getCost() {
        return gold;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public int getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new list on each call by walking tags in order and adding the label for each known
     * tag. Unknown tags are skipped, and duplicates are kept. For example, ["Damage", "Boots",
     * "CriticalStrike"] yields ["AD", "Crit"]. tags must be set before the call.
     */
    public List<String> getReadableTags(){
        List<String> readable = new ArrayList<>();
        for (String tag : this.tags){
            // A String switch compares with equals, so the match is case-sensitive, and "damage"
            // would fall to default.
            switch (tag){
                case "Damage":
                    readable.add("AD");
                    break;
                case "SpellDamage":
                    readable.add("AP");
                    break;
                case "ManaRegen":
                    readable.add("MP regen");
                    break;
                case "OnHit":
                    readable.add("On hit");
                    break;
                case "MagicPenetration":
                    readable.add("Magic pen");
                    break;
                case "CooldownReduction":
                    readable.add("CDR");
                    break;
                case "SpellBlock":
                    readable.add("MR");
                    break;
                case "GoldPer":
                    readable.add("Gold");
                    break;
                case "ArmorPenetration":
                    readable.add("Armor pen");
                    break;
                case "AttackSpeed":
                    readable.add("AS");
                    break;
                case "HealthRegen":
                    readable.add("HP regen");
                    break;
                case "LifeSteal":
                    readable.add("LS");
                    break;
                case "SpellVamp":
                    readable.add("Spell vamp");
                    break;
                case "CriticalStrike":
                    readable.add("Crit");
                    break;
                // Unrecognized tags are left out, so the result can be shorter than tags.
                default:
                    break;

            }
        }
        return readable;
    }

    public String getShortDescriptionPlainText() {
        return shortDescriptionPlainText;
    }

    /**
     * Returns the raw tag strings unchanged, unlike getReadableTags.
     */
    public RealmList<String> getTags(){
        return this.tags;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setGold(ItemCost gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDescriptionPlainText(String shortDescriptionPlainText) {
        this.shortDescriptionPlainText = shortDescriptionPlainText;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }
}
