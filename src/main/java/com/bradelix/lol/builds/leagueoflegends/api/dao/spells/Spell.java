/*
 * Stores one spell as a Realm record with a name, a description, an Image and a key that serves as
 * the primary key. Each public getter and setter only forwards to the matching realmGet$ or
 * realmSet$ accessor.
 */
package com.bradelix.lol.builds.leagueoflegends.api.dao.spells;

import com.bradelix.lol.builds.leagueoflegends.api.dao.Image;

import io.realm.RealmObject;
import io.realm.com_bradelix_lol_builds_leagueoflegends_api_dao_spells_SpellRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Spell extends RealmObject implements com_bradelix_lol_builds_leagueoflegends_api_dao_spells_SpellRealmProxyInterface {

    private String name;
    private Image image;
    private String description;
    /**
     * Primary key: Realm keeps at most one stored Spell per key value.
     */
    @PrimaryKey
    private String key;

    /**
     * A Spell created with new is not a RealmObjectProxy, so it skips the injection and behaves as
     * a plain object.
     */
    public Spell() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Forwarding to realmGet$/realmSet$ rather than fields lets a managed proxy, which overrides
     * those accessors, serve values from the database.
     */
    public Image getImage() {
        return realmGet$image();
    }

    public void setImage(Image image) {
        realmSet$image(image);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Direct field reads and writes, used as they stand until the object is managed.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Image realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$image(Image value) {
        this.image = value;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }
}
